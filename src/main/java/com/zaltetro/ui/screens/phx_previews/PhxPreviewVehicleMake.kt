/*
 * Supplies a fixed JSON document that describes one required form step for picking a vehicle make
 * from an enumerated list. Alongside the step it carries form-level fields such as product,
 * vertical, step index and previously saved form data. A stateless singleton exposes the text
 * through a single function, so callers share no state and need no particular call order. The
 * result is handed back as a string, and parsing it is left to the caller.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * The object holds no fields, so every json() call yields the same text and concurrent callers
 * cannot interfere with one another. Any edit to the payload changes what every caller receives.
 */
object PhxPreviewVehicleMake {

    /**
     * The payload is a raw string, so sequences such as \n and \" reach the JSON parser unchanged,
     * while a $ followed by a name or brace would become a Kotlin template. trimIndent() drops the
     * blank first and last lines and the shared leading spaces. In enumeration, array order
     * differs from displayOrder, since the entry with 0 follows the one with 14. Sorting ascending
     * by that field therefore puts the -1 entry first, then the six entries numbered 0 to 5. Every
     * value fits the 64-character dataValueLength, and the longest is 27.
     */
    fun json(): String {
        /*
        language=json5
         */
        return """
            {
                "stepSet": [
                    {
                        "id": "a4d2973f.2ca748",
                        "label": "",
                        "name": "VehicleMake",
                        "topmakes": "Chevrolet, Dodge, Ford, Honda, Nissan, Toyota",
                        "attributeid": "VehicleMake",
                        "buttontext": "Continue",
                        "defaulttextvalue": "",
                        "emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
                        "explainbuttontext": "OK",
                        "mask": false,
                        "addons": {
                            "enabled": false,
                            "items": [
                                {
                                    "position": "left",
                                    "type": "",
                                    "value": "function (formData) {\n \n}"
                                },
                                {
                                    "position": "right",
                                    "type": "",
                                    "value": "function (formData) {\n \n}"
                                }
                            ]
                        },
                        "help": "",
                        "showcontinue": false,
                        "formatter": "text",
                        "actionsafterchange": [],
                        "enumdefault": null,
                        "showProgressBar": false,
                        "placeholder": "",
                        "terms": false,
                        "termschoices": "Custom",
                        "terms_conditions": "",
                        "explaintext": "This information helps us match you with the right lenders for you.",
                        "tooltip": {
                            "tooltiptext": "",
                            "tooltiptype": "Info",
                            "tooltiposition": "Right",
                            "tooltipdisplay": "Click",
                            "showxontooltip": false
                        },
                        "header": "What's the make of the car?",
                        "overrideheader": false,
                        "subheader": "Having these details helps us find better lending matches, but don't worry, these decisions don't have to be final.",
                        "overridesubheader": false,
                        "xselltext": "<div class=\"ltVehicleMake ltInfoSecure\">\n    Your information is secured\n</div>\n<div class=\"ltVehicleMake ltTrademarkNotice\">\n    All product names, logos, and brands are property of their respective owners. All company, product and service names used in this website are for identification purposes only. Use of these names, logos, and brands does not imply endorsement.\n</div>",
                        "processingtext": "",
                        "autofocus": false,
                        "digitspastdecimal": null,
                        "alwaysshowdecimal": false,
                        "dropdownupperbound": "",
                        "dropdownlowerbound": "",
                        "dropdownincrement": "",
                        "dyanmicdropdownsettings": false,
                        "addnext": false,
                        "shownextlabel": false,
                        "disableBack": false,
                        "hideonrevalidate": false,
                        "nodetype": "vehicleMake",
                        "isDecimalAllowed": false,
                        "canSkipStep": false,
                        "persistHelpText": false,
                        "disableAutoforward": false,
                        "validation": {
                            "dataValueLength": "64",
                            "validationTypeCode": "INLST",
                            "regEx": null,
                            "rangeLowerBound": null,
                            "rangeUpperBound": null,
                            "validationFormat": null,
                            "required": true,
                            "date": null,
                            "dateMessage": null,
                            "dataValueLengthMessage": null,
                            "requiredMessage": null,
                            "disallowdatesbefore": "",
                            "disallowspecificdatesbefore": "",
                            "disallowdatesbeforeMessage": "",
                            "disallowdatesafter": "",
                            "disallowspecificdatesafter": "",
                            "disallowdatesafterMessage": "",
                            "autoSuggestValidationMessage": null,
                            "autoSuggestValidation": false,
                            "regExMessage": null,
                            "rangeLowerBoundMessage": null,
                            "rangeUpperBoundMessage": null,
                            "verification": null,
                            "verificationMessage": null,
                            "verificationLevel": null,
                            "verifications": [
                                {
                                    "validationtype": null,
                                    "validationerrortext": "",
                                    "validationerrorlevel": ""
                                }
                            ],
                            "checkboxmincount": null,
                            "checkboxmincountMessage": null,
                            "checkboxmaxcount": null,
                            "checkboxmaxcountMessage": null
                        },
                        "enumeration": [
                            {
                                "value": "UNKNOWN",
                                "label": "Unknown",
                                "displayOrder": -1
                            },
                            {
                                "value": "ACURA",
                                "label": "Acura",
                                "displayOrder": 6
                            },
                            {
                                "value": "ALFAROMEO",
                                "label": "Alfa Romeo",
                                "displayOrder": 7
                            },
                            {
                                "value": "AMERICANMOTORS",
                                "label": "American Motors",
                                "displayOrder": 8
                            },
                            {
                                "value": "ASTONMARTIN",
                                "label": "Aston Martin",
                                "displayOrder": 9
                            },
                            {
                                "value": "AUDI",
                                "label": "Audi",
                                "displayOrder": 10
                            },
                            {
                                "value": "BENTLEY",
                                "label": "Bentley",
                                "displayOrder": 11
                            },
                            {
                                "value": "BMW",
                                "label": "BMW",
                                "displayOrder": 12
                            },
                            {
                                "value": "BUICK",
                                "label": "Buick",
                                "displayOrder": 13
                            },
                            {
                                "value": "CADILLAC",
                                "label": "Cadillac",
                                "displayOrder": 14
                            },
                            {
                                "value": "CHEVROLET",
                                "label": "Chevrolet",
                                "displayOrder": 0
                            },
                            {
                                "value": "CHRYSLER",
                                "label": "Chrysler",
                                "displayOrder": 15
                            },
                            {
                                "value": "DAEWOO",
                                "label": "Daewoo",
                                "displayOrder": 16
                            },
                            {
                                "value": "DAIHATSU",
                                "label": "Daihatsu",
                                "displayOrder": 17
                            },
                            {
                                "value": "DODGE",
                                "label": "Dodge",
                                "displayOrder": 1
                            },
                            {
                                "value": "FERRARI",
                                "label": "Ferrari",
                                "displayOrder": 18
                            },
                            {
                                "value": "EAGLE",
                                "label": "Eagle",
                                "displayOrder": 19
                            },
                            {
                                "value": "FIAT",
                                "label": "Fiat",
                                "displayOrder": 20
                            },
                            {
                                "value": "FORD",
                                "label": "Ford",
                                "displayOrder": 2
                            },
                            {
                                "value": "GEO",
                                "label": "Geo",
                                "displayOrder": 21
                            },
                            {
                                "value": "GENERALMOTORS",
                                "label": "General Motors",
                                "displayOrder": 22
                            },
                            {
                                "value": "GMC",
                                "label": "GMC",
                                "displayOrder": 23
                            },
                            {
                                "value": "HONDA",
                                "label": "Honda",
                                "displayOrder": 3
                            },
                            {
                                "value": "HYUNDAI",
                                "label": "Hyundai",
                                "displayOrder": 24
                            },
                            {
                                "value": "INFINITI",
                                "label": "Infiniti",
                                "displayOrder": 25
                            },
                            {
                                "value": "ISUZU",
                                "label": "Isuzu",
                                "displayOrder": 26
                            },
                            {
                                "value": "JAGUAR",
                                "label": "Jaguar",
                                "displayOrder": 27
                            },
                            {
                                "value": "JEEP",
                                "label": "Jeep",
                                "displayOrder": 28
                            },
                            {
                                "value": "KIA",
                                "label": "Kia",
                                "displayOrder": 29
                            },
                            {
                                "value": "LANDROVER",
                                "label": "Land Rover",
                                "displayOrder": 30
                            },
                            {
                                "value": "LEXUS",
                                "label": "Lexus",
                                "displayOrder": 31
                            },
                            {
                                "value": "LINCOLN",
                                "label": "Lincoln",
                                "displayOrder": 32
                            },
                            {
                                "value": "LOTUS",
                                "label": "Lotus",
                                "displayOrder": 33
                            },
                            {
                                "value": "MAZDA",
                                "label": "Mazda",
                                "displayOrder": 34
                            },
                            {
                                "value": "MERCEDESBENZ",
                                "label": "Mercedes-Benz",
                                "displayOrder": 35
                            },
                            {
                                "value": "MERCURY",
                                "label": "Mercury",
                                "displayOrder": 36
                            },
                            {
                                "value": "MERKUR",
                                "label": "Merkur",
                                "displayOrder": 37
                            },
                            {
                                "value": "MG",
                                "label": "MG",
                                "displayOrder": 38
                            },
                            {
                                "value": "MITSUBISHI",
                                "label": "Mitsubishi",
                                "displayOrder": 39
                            },
                            {
                                "value": "NISSANDATSUN",
                                "label": "Nissan/Datsun",
                                "displayOrder": 4
                            },
                            {
                                "value": "OLDSMOBILE",
                                "label": "Oldsmobile",
                                "displayOrder": 40
                            },
                            {
                                "value": "PEUGEOT",
                                "label": "Peugeot",
                                "displayOrder": 41
                            },
                            {
                                "value": "PLYMOUTH",
                                "label": "Plymouth",
                                "displayOrder": 42
                            },
                            {
                                "value": "PONTIAC",
                                "label": "Pontiac",
                                "displayOrder": 43
                            },
                            {
                                "value": "PORSCHE",
                                "label": "Porsche",
                                "displayOrder": 44
                            },
                            {
                                "value": "ROLLSROYCE",
                                "label": "Rolls-Royce",
                                "displayOrder": 45
                            },
                            {
                                "value": "RENAULT",
                                "label": "Renault",
                                "displayOrder": 46
                            },
                            {
                                "value": "SAAB",
                                "label": "Saab",
                                "displayOrder": 47
                            },
                            {
                                "value": "SATURN",
                                "label": "Saturn",
                                "displayOrder": 48
                            },
                            {
                                "value": "STERLING",
                                "label": "Sterling",
                                "displayOrder": 49
                            },
                            {
                                "value": "SUBARU",
                                "label": "Subaru",
                                "displayOrder": 50
                            },
                            {
                                "value": "SUZUKI",
                                "label": "Suzuki",
                                "displayOrder": 51
                            },
                            {
                                "value": "TOYOTA",
                                "label": "Toyota",
                                "displayOrder": 5
                            },
                            {
                                "value": "TRIUMPH",
                                "label": "Triumph",
                                "displayOrder": 52
                            },
                            {
                                "value": "VOLKSWAGEN",
                                "label": "Volkswagen",
                                "displayOrder": 53
                            },
                            {
                                "value": "VOLVO",
                                "label": "Volvo",
                                "displayOrder": 54
                            },
                            {
                                "value": "AMERICANEAGLEMOTORCYCLE",
                                "label": "American Eagle Motorcycle",
                                "displayOrder": 55
                            },
                            {
                                "value": "AMERICANIRONHORSEMOTORCYCLE",
                                "label": "American Ironhorse Motorcycle",
                                "displayOrder": 56
                            },
                            {
                                "value": "APRILIAMOTORCYCLE",
                                "label": "Aprilia Motorcycle",
                                "displayOrder": 57
                            },
                            {
                                "value": "BIGDOGMOTORCYCLE",
                                "label": "Big Dog Motorcycle",
                                "displayOrder": 58
                            },
                            {
                                "value": "BMWMOTORCYCLE",
                                "label": "BMW Motorcycle",
                                "displayOrder": 59
                            },
                            {
                                "value": "BOSSHOSSMOTORCYCLE",
                                "label": "Boss Hoss Motorcycle",
                                "displayOrder": 60
                            },
                            {
                                "value": "BOURQETMOTORCYCLE",
                                "label": "Bourqet Motorcycle",
                                "displayOrder": 61
                            },
                            {
                                "value": "BUELLMOTORCYCLE",
                                "label": "Buell Motorcycle",
                                "displayOrder": 62
                            },
                            {
                                "value": "CALIFORNIAMOTORCYCLE",
                                "label": "California Motorcycle",
                                "displayOrder": 63
                            },
                            {
                                "value": "DUCATIMOTORCYCLE",
                                "label": "Ducati Motorcycle",
                                "displayOrder": 64
                            },
                            {
                                "value": "HARLEYDAVIDSONMOTORCYCLE",
                                "label": "Harley Davidson Motorcycle",
                                "displayOrder": 65
                            },
                            {
                                "value": "HONDAMOTORCYCLE",
                                "label": "Honda Motorcycle",
                                "displayOrder": 66
                            },
                            {
                                "value": "INDIANMOTORCYCLE",
                                "label": "Indian Motorcycle",
                                "displayOrder": 67
                            },
                            {
                                "value": "KAWASAKIMOTORCYCLE",
                                "label": "Kawasaki Motorcycle",
                                "displayOrder": 68
                            },
                            {
                                "value": "PANZERMOTORCYCLE",
                                "label": "Panzer Motorcycle",
                                "displayOrder": 69
                            },
                            {
                                "value": "SUZUKIMOTORCYCLE",
                                "label": "Suzuki Motorcycle",
                                "displayOrder": 70
                            },
                            {
                                "value": "TITANMOTORCYCLE",
                                "label": "Titan Motorcycle",
                                "displayOrder": 71
                            },
                            {
                                "value": "TRIUMPHMOTORCYCLE",
                                "label": "Triumph Motorcycle",
                                "displayOrder": 72
                            },
                            {
                                "value": "ULTRACYCLEMOTORCYCLE",
                                "label": "Ultra Cycle Motorcycle",
                                "displayOrder": 73
                            },
                            {
                                "value": "YAMAHAMOTORCYCLE",
                                "label": "Yamaha Motorcycle",
                                "displayOrder": 74
                            },
                            {
                                "value": "SCION",
                                "label": "Scion",
                                "displayOrder": 75
                            },
                            {
                                "value": "HUMMER",
                                "label": "Hummer",
                                "displayOrder": 76
                            },
                            {
                                "value": "MINI",
                                "label": "MINI",
                                "displayOrder": 77
                            },
                            {
                                "value": "MASERATI",
                                "label": "Maserati",
                                "displayOrder": 78
                            },
                            {
                                "value": "MAYBACH",
                                "label": "Maybach",
                                "displayOrder": 79
                            },
                            {
                                "value": "SMART",
                                "label": "smart",
                                "displayOrder": 80
                            },
                            {
                                "value": "NISSAN",
                                "label": "Nissan",
                                "displayOrder": 81
                            },
                            {
                                "value": "LAMBORGHINI",
                                "label": "Lamborghini",
                                "displayOrder": 82
                            },
                            {
                                "value": "MCLAREN",
                                "label": "McLaren",
                                "displayOrder": 83
                            },
                            {
                                "value": "SRT",
                                "label": "SRT",
                                "displayOrder": 84
                            },
                            {
                                "value": "KAWASAKI",
                                "label": "Kawasaki",
                                "displayOrder": 85
                            },
                            {
                                "value": "CODA",
                                "label": "CODA",
                                "displayOrder": 86
                            },
                            {
                                "value": "FISKER",
                                "label": "Fisker",
                                "displayOrder": 87
                            },
                            {
                                "value": "FREIGHTLINER",
                                "label": "Freightliner",
                                "displayOrder": 88
                            },
                            {
                                "value": "GENESIS",
                                "label": "Genesis",
                                "displayOrder": 89
                            },
                            {
                                "value": "MORGAN",
                                "label": "MORGAN",
                                "displayOrder": 90
                            },
                            {
                                "value": "PANOZ",
                                "label": "Panoz",
                                "displayOrder": 91
                            },
                            {
                                "value": "RAM",
                                "label": "Ram",
                                "displayOrder": 92
                            },
                            {
                                "value": "SALEEN",
                                "label": "SALEEN",
                                "displayOrder": 93
                            },
                            {
                                "value": "TESLA",
                                "label": "Tesla",
                                "displayOrder": 94
                            }
                        ],
                        "fireandforget": false,
                        "saveformdata": true,
                        "checkboxUnselectOthersValue": null,
                        "summarysettings": {
                            "readonly": false,
                            "showeditbutton": true,
                            "label": "",
                            "editbuttonlabel": "Edit Your Info",
                            "showshorthand": false,
                            "delimiter": " ",
                            "showTooltip": false,
                            "showConfirmationlabel": false,
                            "confirmationlabel": "I confirm my information is correct"
                        },
                        "rules": [
                            {
                                "attributeId": "",
                                "condition": {
                                    "type": null,
                                    "value": "",
                                    "lowerBound": "",
                                    "upperBound": ""
                                },
                                "action": {
                                    "type": null,
                                    "code": "undefined",
                                    "updateText": "",
                                    "formatter": null,
                                    "attributeToUpdate": "",
                                    "updatedAttributeValue": ""
                                }
                            }
                        ]
                    }
                ],
                "product": "automobile.purchase",
                "vertical": "Automobile.Purchase",
                "progressbar": "",
                "stepIndex": 5,
                "displayLanguage": "en",
                "autoSubmitStatus": false,
                "components": {
                    "header": null,
                    "footer": null
                },
                "formScripts": [
                    {
                        "_id": "656eb284e26fd1c83b337a54",
                        "name": "TransmitSecurityScript",
                        "text": ""
                                }
                ],
                "formUuid": "966cd913-875a-40e5-a385-389ee2c4ca25",
                "relevantServerData": {
                    "formMeta": {},
                    "formData": {
                        "PurchasePrice": 2223
                    }
                },
                "analyticsFields": {}
            }
        """.trimIndent()
    }
}
