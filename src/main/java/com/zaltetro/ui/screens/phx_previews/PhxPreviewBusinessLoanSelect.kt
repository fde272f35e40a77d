/*
 * Supplies a fixed JSON payload for one form step: a required single-choice question asking for
 * the user's industry, labelled as a business loan step. The function takes no input and reads no
 * state, so every call returns an equal string. Inside the payload, "stepSet" holds a single step
 * object. That object's "nodetype" is "select", its "validation" block marks it required with an
 * "INLST" type code, and its "enumeration" array lists the choices. Each choice has a "value", a
 * "label" and a "displayOrder". Top-level keys such as "product", "vertical" and "stepIndex" (9)
 * describe where the step belongs, and "progressbarpercentage" is 65.
 */
package com.zaltetro.ui.screens.phx_previews

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Compose runtime stability metadata for this object; the object declares no fields, so the only
 * behaviour it carries is json() building the same text each time.
 */
@StabilityInferred(parameters = 1)
object PhxPreviewBusinessLoanSelect {
    /**
     * Builds the text from a raw string literal, so the JSON needs no escaping, but any "$" added
     * to it would start a Kotlin template and must be written as ${'$'}. trimIndent drops the
     * blank first and last lines and removes the smallest common leading whitespace. Here that is
     * the eight spaces before "{", which leaves the tabs inside the JSON. In the enumeration,
     * entries appear alphabetically by label, but "displayOrder" is independent of that. Broad
     * sector entries carry 0 through 19, and the others count down from -1 to -132. An ascending
     * sort on that field would therefore put "Vitamin Retailers" (-132) first and "Wholesale
     * Trade" (19) last. Choice values must be matched exactly, including trailing underscores and
     * characters such as "&", "(" or "-".
     */
    fun json(): String {
        return """
        {
        	"stepSet": [{
        		"id": "893eaac8.ea6f48",
        		"label": "What industry are you in?",
        		"name": "Industry",
        		"topmakes": "",
        		"attributeid": "Industry",
        		"buttontext": "Continue",
        		"defaulttextvalue": "",
        		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
        		"explainbuttontext": "OK",
        		"mask": false,
        		"addons": {
        			"enabled": false,
        			"items": [{
        				"position": "left",
        				"type": "",
        				"value": ""
        			}, {
        				"position": "right",
        				"type": "",
        				"value": ""
        			}]
        		},
        		"help": "",
        		"showcontinue": true,
        		"formatter": "text",
        		"actionsafterchange": [],
        		"enumdefault": null,
        		"progressbarpercentage": 65,
        		"showProgressBar": true,
        		"placeholder": "Select an industry",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "",
        		"tooltip": {
        			"tooltiptext": "",
        			"tooltiptype": "Info",
        			"tooltiposition": "Right",
        			"tooltipdisplay": "Click",
        			"showxontooltip": false
        		},
        		"header": "<h5>Business Loan</h5>",
        		"overrideheader": false,
        		"subheader": "",
        		"overridesubheader": false,
        		"xselltext": "",
        		"processingtext": "",
        		"autofocus": false,
        		"digitspastdecimal": null,
        		"alwaysshowdecimal": false,
        		"dropdownupperbound": null,
        		"dropdownlowerbound": null,
        		"dropdownincrement": null,
        		"dyanmicdropdownsettings": null,
        		"addnext": false,
        		"shownextlabel": false,
        		"disableBack": false,
        		"hideonrevalidate": false,
        		"nodetype": "select",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"disableAutoforward": false,
        		"validation": {
        			"dataValueLength": "62",
        			"validationTypeCode": "INLST",
        			"regEx": null,
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": null,
        			"requiredMessage": "Please choose an industry.",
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
        			"verifications": [{
        				"validationtype": "",
        				"validationerrortext": "",
        				"validationerrorlevel": ""
        			}],
        			"checkboxmincount": null,
        			"checkboxmincountMessage": null,
        			"checkboxmaxcount": null,
        			"checkboxmaxcountMessage": null
        		},
        		"enumeration": [{
        			"value": "ACCOMMODATIONANDFOODSERVICES",
        			"label": "Accommodation and Food Services",
        			"displayOrder": 0
        		}, {
        			"value": "ACCOUNTANTS",
        			"label": "Accountants",
        			"displayOrder": -1
        		}, {
        			"value": "ADMINSUPPORTWASTEMGMTANDREMEDIATIONSERVICES",
        			"label": "Administrative & Support and Waste Management & Remediation Services",
        			"displayOrder": 1
        		}, {
        			"value": "ADVERTISING_AGENCIES",
        			"label": "Advertising Agencies",
        			"displayOrder": -2
        		}, {
        			"value": "AGRICULTUREFORESTRYFISHINGANDHUNTING",
        			"label": "Agriculture, Forestry, Fishing and Hunting",
        			"displayOrder": 2
        		}, {
        			"value": "AIRCRAFT_PARTS_AND_MANUFACTURING",
        			"label": "Aircraft Parts and Manufacturing",
        			"displayOrder": -3
        		}, {
        			"value": "AIRCRAFT_SALES",
        			"label": "Aircraft Sales",
        			"displayOrder": -4
        		}, {
        			"value": "AIRLINES",
        			"label": "Airlines",
        			"displayOrder": -5
        		}, {
        			"value": "ALL_MISCELLANEOUS_STORES",
        			"label": "All Miscellaneous Stores",
        			"displayOrder": -6
        		}, {
        			"value": "APPLIANCE_REPAIR",
        			"label": "Appliance Repair",
        			"displayOrder": -7
        		}, {
        			"value": "ARTENTERTAINMENTANDRECREATION",
        			"label": "Arts, Entertainment, and Recreation",
        			"displayOrder": 3
        		}, {
        			"value": "ATTORNEYS",
        			"label": "Attorneys",
        			"displayOrder": -8
        		}, {
        			"value": "ATV_SALES",
        			"label": "ATV Sales",
        			"displayOrder": -9
        		}, {
        			"value": "AUTOMOTIVE_DEALERS",
        			"label": "Automotive Dealers",
        			"displayOrder": -10
        		}, {
        			"value": "AUTOMOTIVE_PARTS_AND_ACCESSORIES",
        			"label": "Automotive Parts and Accessories",
        			"displayOrder": -11
        		}, {
        			"value": "AUTOMOTIVE_REPAIR",
        			"label": "Automotive Repair",
        			"displayOrder": -12
        		}, {
        			"value": "BAIL_BONDS",
        			"label": "Bail Bonds",
        			"displayOrder": -13
        		}, {
        			"value": "BARBER_SHOPS",
        			"label": "Barber Shops",
        			"displayOrder": -14
        		}, {
        			"value": "BEAUTY_SALONS",
        			"label": "Beauty Salons",
        			"displayOrder": -15
        		}, {
        			"value": "BEER_WINE_AND_LIQUOR_STORES",
        			"label": "Beer Wine and Liquor Stores",
        			"displayOrder": -16
        		}, {
        			"value": "BOAT_DEALERS",
        			"label": "Boat Dealers",
        			"displayOrder": -17
        		}, {
        			"value": "BROADCASTING_TV_&_RADIO",
        			"label": "Broadcasting TV & Radio",
        			"displayOrder": -18
        		}, {
        			"value": "BUILDING_AND_CONSTRUCTION_SUPPLIES",
        			"label": "Building and Construction Supplies",
        			"displayOrder": -19
        		}, {
        			"value": "CAFE_AND_BAKERIES",
        			"label": "Cafe and Bakeries",
        			"displayOrder": -20
        		}, {
        			"value": "CAMPER_DEALERSHIP",
        			"label": "Camper Dealership",
        			"displayOrder": -21
        		}, {
        			"value": "CASH_PROCESSING",
        			"label": "Cash Processing",
        			"displayOrder": -22
        		}, {
        			"value": "CATERING",
        			"label": "Catering",
        			"displayOrder": -23
        		}, {
        			"value": "CELL_PHONE_ACCESSORIES_(NO_PHONE_SALES)",
        			"label": "Cell Phone Accessories (no phone sales)",
        			"displayOrder": -24
        		}, {
        			"value": "CELL_PHONE_DEALERS",
        			"label": "Cell Phone Dealers",
        			"displayOrder": -25
        		}, {
        			"value": "CHILD_DAY_CARE_SERVICES",
        			"label": "Child Day Care Services",
        			"displayOrder": -26
        		}, {
        			"value": "CHIROPRACTORS",
        			"label": "Chiropractors",
        			"displayOrder": -27
        		}, {
        			"value": "CLOTHING_STORES",
        			"label": "Clothing Stores",
        			"displayOrder": -28
        		}, {
        			"value": "COLLECTION_AGENCIES",
        			"label": "Collection Agencies",
        			"displayOrder": -29
        		}, {
        			"value": "COMMERCIAL_CONTRACTOR",
        			"label": "Commercial Contractor",
        			"displayOrder": -30
        		}, {
        			"value": "COMPUTER_IT_TRAINING_SALES_CONSULTING_DESIGN",
        			"label": "Computer/IT training Sales Consulting Design",
        			"displayOrder": -31
        		}, {
        			"value": "CONSIGNMENT_SHOP",
        			"label": "Consignment Shop",
        			"displayOrder": -32
        		}, {
        			"value": "CONSTRUCTION",
        			"label": "Construction",
        			"displayOrder": 4
        		}, {
        			"value": "CONSTRUCTION_NEW_HOME",
        			"label": "Construction-New Home",
        			"displayOrder": -33
        		}, {
        			"value": "CONSTRUCTION_REMODELING",
        			"label": "Construction-Remodeling",
        			"displayOrder": -34
        		}, {
        			"value": "CONVENIENCE_STORES_",
        			"label": "Convenience Stores ",
        			"displayOrder": -35
        		}, {
        			"value": "CREDIT_REPAIR",
        			"label": "Credit Repair",
        			"displayOrder": -36
        		}, {
        			"value": "DANCE_YOGA_STUDIO",
        			"label": "Dance/Yoga Studio",
        			"displayOrder": -37
        		}, {
        			"value": "DENTAL_OFFICE",
        			"label": "Dental Office",
        			"displayOrder": -38
        		}, {
        			"value": "DRINKING_ESTABLISHMENTS",
        			"label": "Drinking Establishments",
        			"displayOrder": -39
        		}, {
        			"value": "EDUCATIONALSERVICES",
        			"label": "Educational Services",
        			"displayOrder": 5
        		}, {
        			"value": "ELECTRICIANS",
        			"label": "Electricians",
        			"displayOrder": -40
        		}, {
        			"value": "ELECTRONICS_STORES",
        			"label": "Electronics stores ",
        			"displayOrder": -41
        		}, {
        			"value": "ENGINE_AND_MACHINE_REPAIR",
        			"label": "Engine and Machine Repair",
        			"displayOrder": -42
        		}, {
        			"value": "ENTERTAINMENT_PRODUCERS",
        			"label": "Entertainment Producers",
        			"displayOrder": -43
        		}, {
        			"value": "ESCORT_SERVICES",
        			"label": "Escort Services",
        			"displayOrder": -44
        		}, {
        			"value": "EXTERMINATOR",
        			"label": "Exterminator",
        			"displayOrder": -45
        		}, {
        			"value": "FARMING",
        			"label": "Farming",
        			"displayOrder": -46
        		}, {
        			"value": "FINANCEANDINSURANCE",
        			"label": "Finance and Insurance",
        			"displayOrder": 6
        		}, {
        			"value": "FINANCIAL_SERVICES",
        			"label": "Financial Services",
        			"displayOrder": -47
        		}, {
        			"value": "FIREARMS_SALES",
        			"label": "Firearms Sales",
        			"displayOrder": -48
        		}, {
        			"value": "FITNESS_&_RECREATIONAL_FACILITIES",
        			"label": "Fitness & Recreational Facilities",
        			"displayOrder": -49
        		}, {
        			"value": "FOOD_SUPPLEMENT_STORE",
        			"label": "Food Supplement Store",
        			"displayOrder": -50
        		}, {
        			"value": "FORTUNE_TELLERS",
        			"label": "Fortune Tellers",
        			"displayOrder": -51
        		}, {
        			"value": "FREIGHT_BROKERS",
        			"label": "Freight Brokers",
        			"displayOrder": -52
        		}, {
        			"value": "FUNERAL_HOMES",
        			"label": "Funeral Homes",
        			"displayOrder": -53
        		}, {
        			"value": "FURNITURE_STORES",
        			"label": "Furniture Stores",
        			"displayOrder": -54
        		}, {
        			"value": "GAMBLING_ESTABLISHMENT",
        			"label": "Gambling Establishment",
        			"displayOrder": -55
        		}, {
        			"value": "GAS_STATIONS",
        			"label": "Gas Stations",
        			"displayOrder": -56
        		}, {
        			"value": "GENERAL_MERCHANDISE",
        			"label": "General Merchandise",
        			"displayOrder": -57
        		}, {
        			"value": "GIFT_NOVELTY_SOUVENIR_STORES",
        			"label": "Gift Novelty Souvenir Stores",
        			"displayOrder": -58
        		}, {
        			"value": "GOLF_COURSES_AND_COUNTRY_CLUBS",
        			"label": "Golf Courses and Country Clubs",
        			"displayOrder": -59
        		}, {
        			"value": "GRANT_WRITERS",
        			"label": "Grant Writers",
        			"displayOrder": -60
        		}, {
        			"value": "GUNS_AMMO_ARCHERY_SALES_AND_INSTRUCTION",
        			"label": "Guns Ammo Archery Sales and Instruction",
        			"displayOrder": -61
        		}, {
        			"value": "HAIR_SALONS",
        			"label": "Hair Salons",
        			"displayOrder": -62
        		}, {
        			"value": "HARDWARE_STORES",
        			"label": "Hardware Stores",
        			"displayOrder": -63
        		}, {
        			"value": "HEALTHCAREANDSOCIALASSISTANCE",
        			"label": "Health Care and Social Assistance",
        			"displayOrder": 7
        		}, {
        			"value": "HOME_BUILDERS",
        			"label": "Home Builders",
        			"displayOrder": -64
        		}, {
        			"value": "HOME_FURNISHING_STORES",
        			"label": "Home Furnishing Stores",
        			"displayOrder": -65
        		}, {
        			"value": "HOME_HEALTH_CARE_SERVICES",
        			"label": "Home Health Care Services",
        			"displayOrder": -66
        		}, {
        			"value": "HOME_REMODELING",
        			"label": "Home Remodeling",
        			"displayOrder": -67
        		}, {
        			"value": "HOTELS_AND_MOTELS",
        			"label": "Hotels and Motels",
        			"displayOrder": -68
        		}, {
        			"value": "HVAC_CONTRACTORS",
        			"label": "HVAC Contractors",
        			"displayOrder": -69
        		}, {
        			"value": "INFORMATION",
        			"label": "Information",
        			"displayOrder": 8
        		}, {
        			"value": "INSURANCE_SERVICES",
        			"label": "Insurance Services",
        			"displayOrder": -70
        		}, {
        			"value": "INTERNET_MARKETING",
        			"label": "Internet Marketing",
        			"displayOrder": -71
        		}, {
        			"value": "INVESTMENT_OPPORTUNITIES",
        			"label": "Investment Opportunities",
        			"displayOrder": -72
        		}, {
        			"value": "JANITORIAL",
        			"label": "Janitorial",
        			"displayOrder": -73
        		}, {
        			"value": "JEWELRY_STORES",
        			"label": "Jewelry Stores",
        			"displayOrder": -74
        		}, {
        			"value": "LANDSCAPING",
        			"label": "Landscaping",
        			"displayOrder": -75
        		}, {
        			"value": "LAUNDRY_&_DRY_CLEANING_SERVICES",
        			"label": "Laundry & Dry Cleaning Services",
        			"displayOrder": -76
        		}, {
        			"value": "LEGAL_SERVICES",
        			"label": "Legal Services",
        			"displayOrder": -77
        		}, {
        			"value": "LIMITED_SERVICE_RESTAURANTS",
        			"label": "Limited Service Restaurants",
        			"displayOrder": -78
        		}, {
        			"value": "LOGGING",
        			"label": "Logging",
        			"displayOrder": -79
        		}, {
        			"value": "MAGAZINE_SUBSCRIPTION",
        			"label": "Magazine Subscription",
        			"displayOrder": -80
        		}, {
        			"value": "MAIL_ORDER_COIN_SALES",
        			"label": "Mail Order Coin Sales",
        			"displayOrder": -81
        		}, {
        			"value": "MANAGEMENT_OF_COMPANIES_AND_ENTERPRISES",
        			"label": "Management of Companies and Enterprises",
        			"displayOrder": 9
        		}, {
        			"value": "MANUFACTURING",
        			"label": "Manufacturing",
        			"displayOrder": 10
        		}, {
        			"value": "MARIJUANA_DISPENSARY",
        			"label": "Marijuana Dispensary",
        			"displayOrder": -82
        		}, {
        			"value": "MARINAS",
        			"label": "Marinas",
        			"displayOrder": -83
        		}, {
        			"value": "MEDICAL_PROFESSIONALS",
        			"label": "Medical Professionals ",
        			"displayOrder": -84
        		}, {
        			"value": "MINING",
        			"label": "Mining",
        			"displayOrder": 11
        		}, {
        			"value": "MOBILE_PHONE_DEALERS",
        			"label": "Mobile Phone Dealers",
        			"displayOrder": -85
        		}, {
        			"value": "MORTGAGE_BROKERS",
        			"label": "Mortgage Brokers",
        			"displayOrder": -86
        		}, {
        			"value": "MOTOR_HOME_DEALERS",
        			"label": "Motor Home Dealers",
        			"displayOrder": -87
        		}, {
        			"value": "MOTORCYCLE_DEALERS",
        			"label": "Motorcycle Dealers",
        			"displayOrder": -88
        		}, {
        			"value": "MOVING_&_STORAGE",
        			"label": "Moving & Storage",
        			"displayOrder": -89
        		}, {
        			"value": "MUSIC_INSTRUCTION",
        			"label": "Music Instruction",
        			"displayOrder": -90
        		}, {
        			"value": "NAIL_SALONS",
        			"label": "Nail Salons",
        			"displayOrder": -91
        		}, {
        			"value": "NEW_HOME_CONSTRUCTION_AND_BUILDING",
        			"label": "New Home Construction and Building",
        			"displayOrder": -92
        		}, {
        			"value": "NON-PROFIT_ORGANIZATIONS",
        			"label": "Non-Profit Organizations",
        			"displayOrder": -93
        		}, {
        			"value": "ONLINE_RETAILER",
        			"label": "Online Retailer",
        			"displayOrder": -94
        		}, {
        			"value": "OPTOMETRISTS",
        			"label": "Optometrists",
        			"displayOrder": -95
        		}, {
        			"value": "OTHERSERVICESEXCEPTPUBLICADMINISTRATION",
        			"label": "Other Services (except Public Administration)",
        			"displayOrder": 12
        		}, {
        			"value": "PAINTING_",
        			"label": "Painting ",
        			"displayOrder": -96
        		}, {
        			"value": "PAWN_SHOPS",
        			"label": "Pawn Shops",
        			"displayOrder": -97
        		}, {
        			"value": "PAYDAY_LENDERS",
        			"label": "Payday Lenders",
        			"displayOrder": -98
        		}, {
        			"value": "PERSONAL_TRAINERS",
        			"label": "Personal Trainers",
        			"displayOrder": -99
        		}, {
        			"value": "PET_SHOP_SERVICES",
        			"label": "Pet Shop/Services",
        			"displayOrder": -100
        		}, {
        			"value": "PHOTOGRAPHY",
        			"label": "Photography",
        			"displayOrder": -101
        		}, {
        			"value": "PLUMBERS",
        			"label": "Plumbers",
        			"displayOrder": -102
        		}, {
        			"value": "POOL_SERVICES",
        			"label": "Pool Services",
        			"displayOrder": -103
        		}, {
        			"value": "PRINTING",
        			"label": "Printing",
        			"displayOrder": -104
        		}, {
        			"value": "PROFESSIONALSCIENTIFICANDTECHNICALSERVICES",
        			"label": "Professional, Scientific, and Technical Services",
        			"displayOrder": 13
        		}, {
        			"value": "PUBLICADMINISTRATION",
        			"label": "Public Administration",
        			"displayOrder": 14
        		}, {
        			"value": "PUBLISHING",
        			"label": "Publishing",
        			"displayOrder": -105
        		}, {
        			"value": "REAL_ESTATE_BROKER",
        			"label": "Real Estate Broker",
        			"displayOrder": -106
        		}, {
        			"value": "REAL_ESTATE_MANAGEMENT",
        			"label": "Real Estate Management",
        			"displayOrder": -107
        		}, {
        			"value": "REALESTATERENTALANDLEASING",
        			"label": "Real Estate Rental and Leasing",
        			"displayOrder": 15
        		}, {
        			"value": "RECYCLING",
        			"label": "Recycling",
        			"displayOrder": -108
        		}, {
        			"value": "RELIGIOUS_ORGANIZATIONS",
        			"label": "Religious Organizations",
        			"displayOrder": -109
        		}, {
        			"value": "RESTAURANTS",
        			"label": "Restaurants",
        			"displayOrder": -110
        		}, {
        			"value": "RETAILTRADE",
        			"label": "Retail Trade",
        			"displayOrder": 16
        		}, {
        			"value": "SCHOOLS",
        			"label": "Schools",
        			"displayOrder": -111
        		}, {
        			"value": "SCRAP_METAL",
        			"label": "Scrap Metal",
        			"displayOrder": -112
        		}, {
        			"value": "SECURITY",
        			"label": "Security",
        			"displayOrder": -113
        		}, {
        			"value": "SHIPPING_AND_RECEIVING",
        			"label": "Shipping and Receiving",
        			"displayOrder": -114
        		}, {
        			"value": "SPORTING_GOODS_STORES",
        			"label": "Sporting Goods Stores",
        			"displayOrder": -115
        		}, {
        			"value": "SPORTS_INSTRUCTION",
        			"label": "Sports Instruction",
        			"displayOrder": -116
        		}, {
        			"value": "STATE_GOVERNMENT_AGENCIES",
        			"label": "State Government Agencies",
        			"displayOrder": -117
        		}, {
        			"value": "STREET_VENDOR",
        			"label": "Street Vendor",
        			"displayOrder": -118
        		}, {
        			"value": "SUPERMARKETS_AND_GROCERY_STORES",
        			"label": "Supermarkets and Grocery Stores",
        			"displayOrder": -119
        		}, {
        			"value": "TATTOO_SHOP_SUPPLIES",
        			"label": "Tattoo Shop/Supplies",
        			"displayOrder": -120
        		}, {
        			"value": "TAX_PREPARATION",
        			"label": "Tax Preparation",
        			"displayOrder": -121
        		}, {
        			"value": "TAXI_AND_TRANSPORTATION_SERVICES",
        			"label": "Taxi and Transportation Services",
        			"displayOrder": -122
        		}, {
        			"value": "TEMP_OR_STAFFING",
        			"label": "Temp or Staffing  ",
        			"displayOrder": -123
        		}, {
        			"value": "TICKET_BROKERS",
        			"label": "Ticket Brokers",
        			"displayOrder": -124
        		}, {
        			"value": "TOWING",
        			"label": "Towing",
        			"displayOrder": -125
        		}, {
        			"value": "TRANSPORTATIONANDWAREHOUSING",
        			"label": "Transportation and Warehousing",
        			"displayOrder": 17
        		}, {
        			"value": "TRAVEL_AGENCY",
        			"label": "Travel Agency",
        			"displayOrder": -126
        		}, {
        			"value": "TRAVEL_CLUBS",
        			"label": "Travel Clubs",
        			"displayOrder": -127
        		}, {
        			"value": "TRUCKING_",
        			"label": "Trucking ",
        			"displayOrder": -128
        		}, {
        			"value": "UTILITIES",
        			"label": "Utilities",
        			"displayOrder": 18
        		}, {
        			"value": "VAPOR_SHOP_SERVICES",
        			"label": "Vapor Shop/Services",
        			"displayOrder": -129
        		}, {
        			"value": "VENDING",
        			"label": "Vending",
        			"displayOrder": -130
        		}, {
        			"value": "VETERINARY_SERVICES",
        			"label": "Veterinary Services",
        			"displayOrder": -131
        		}, {
        			"value": "VITAMIN_RETAILERS",
        			"label": "Vitamin Retailers",
        			"displayOrder": -132
        		}, {
        			"value": "WHOLESALETRADE",
        			"label": "Wholesale Trade",
        			"displayOrder": 19
        		}],
        		"fireandforget": false,
        		"saveformdata": true,
        		"checkboxUnselectOthersValue": null,
        		"summarysettings": {
        			"readonly": false,
        			"showeditbutton": true,
        			"label": "What industry are you in?",
        			"editbuttonlabel": "Edit Your Info",
        			"showshorthand": false,
        			"delimiter": " ",
        			"showTooltip": false,
        			"showConfirmationlabel": true,
        			"confirmationlabel": "I confirm my information is correct"
        		},
        		"rules": [{
        			"attributeId": "",
        			"condition": {
        				"type": "",
        				"value": ""
        			},
        			"action": {
        				"type": "",
        				"code": ""
        			}
        		}]
        	}],
        	"product": "business",
        	"vertical": "BUSINESSLOAN",
        	"progressbar": "fullProgressBar",
        	"stepIndex": 9,
        	"displayLanguage": "en",
        	"autoSubmitStatus": false,
        	"components": {
        		"header": null,
        		"footer": null
        	},
        	"formScripts": [],
        	"formUuid": "7f586d93-162e-4d4b-8ca5-0a4ceb48bfd5",
        	"analyticsFields": {}
        }
    """.trimIndent()
    }
}
