/*
 * Supplies a fixed form response as JSON text in which the street-address entry fails validation
 * while the zip code and city entries pass. The payload holds three text steps in "stepSet", each
 * with its own regex validation and messages. "formMeta" names the first step's id as the current
 * "stepSet" and lists the three step names joined by "|". "formData" gives each field's entered
 * value with a valid flag and error messages, and only StreetAddress is false. The top-level
 * "valid" is 0, matching that failed field.
 */
package com.zaltetro.ui.screens.phx_previews

// Sample form response whose street address fails validation, used by previews.
object PhxPreviewAddressValidationError {
    /**
     * Builds the text from a raw string and runs trimIndent on every call, which removes the
     * shared leading whitespace and the blank first and last lines. Raw strings keep backslashes
     * as written, so "\\d" reaches the JSON parser, which decodes it to the regex token \d. A "$"
     * stays literal only while no letter or brace follows it. For example, the street regex's
     * lookahead (?=.*\d) needs a digit, so "Elm Street" fails it. "28206" matches the zip regex
     * ^\d{5}$.
     */
    fun json() = """
        {
        	"stepSet": [{
        		"id": "e8b33958.cdf32",
        		"label": "What is your current street address?",
        		"name": "StreetAddress",
        		"attributeid": "StreetAddress",
        		"buttontext": "Continue",
        		"defaulttextvalue": "",
        		"mask": false,
        		"addons": {
        			"items": [{
        				"position": "left"
        			}, {
        				"position": "right"
        			}]
        		},
        		"help": "",
        		"showcontinue": true,
        		"formatter": "street-address",
        		"actionsafterchange": [],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "Street Address",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "",
        		"tooltip": {
        			"tooltiptext": "",
        			"tooltiptype": "Info",
        			"tooltiposition": "Right"
        		},
        		"header": "",
        		"overrideheader": false,
        		"subheader": "",
        		"overridesubheader": false,
        		"xselltext": "",
        		"processingtext": "",
        		"addnext": true,
        		"shownextlabel": false,
        		"disableBack": false,
        		"hideonrevalidate": false,
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"validation": {
        			"dataValueLength": "64",
        			"validationTypeCode": "REGEX",
        			"regEx": "^(?=.*\\d)[0-9a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF,\\-]+(?:\\s[0-9a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF,\\-#.]+)+$",
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": "Please enter a valid street address.",
        			"requiredMessage": "Please enter a valid street address.",
        			"disallowdatesbefore": "",
        			"disallowspecificdatesbefore": "",
        			"disallowdatesbeforeMessage": "",
        			"disallowdatesafter": "",
        			"disallowspecificdatesafter": "",
        			"disallowdatesafterMessage": "",
        			"autoSuggestValidationMessage": null,
        			"autoSuggestValidation": false,
        			"regExMessage": "Please enter a valid street address.",
        			"rangeLowerBoundMessage": null,
        			"rangeUpperBoundMessage": null,
        			"verification": null,
        			"verificationMessage": null,
        			"verificationLevel": null,
        			"verifications": [{
        				"validationtype": null,
        				"validationerrortext": "",
        				"validationerrorlevel": ""
        			}],
        			"checkboxmincount": null,
        			"checkboxmincountMessage": null,
        			"checkboxmaxcount": null,
        			"checkboxmaxcountMessage": null
        		},
        		"enumeration": [],
        		"fireandforget": false,
        		"saveformdata": false,
        		"checkboxUnselectOthersValue": null,
        		"summarysettings": {
        			"readonly": false,
        			"showeditbutton": false,
        			"label": "",
        			"editbuttonlabel": "Edit Your Info",
        			"showshorthand": false,
        			"delimiter": " ",
        			"showTooltip": false,
        			"showConfirmationlabel": false
        		}
        	}, {
        		"id": "757d26a5.3a8938",
        		"label": "",
        		"name": "ZipCode",
        		"attributeid": "ZipCode",
        		"buttontext": "Continue",
        		"defaulttextvalue": "",
        		"mask": false,
        		"addons": {
        			"items": [{
        				"position": "left"
        			}, {
        				"position": "right"
        			}]
        		},
        		"help": "",
        		"showcontinue": true,
        		"formatter": "postal-code",
        		"actionsafterchange": [{
        			"name": "Populate City/State from Consumer Zip",
        			"pid": "5a6b531b946cda050077147c",
        			"product": "all",
        			"tags": ["Process", "Action", "CanTargetElement"],
        			"urlpath": "/api/enrich/forZip",
        			"httpmethod": "POST",
        			"data": "model",
        			"requestMap": [{
        				"paramname": "ZipCode",
        				"attributename": "formData.ZipCode"
        			}],
        			"saveMap": [{
        				"paramname": "city",
        				"statename": "formData.City"
        			}, {
        				"paramname": "state",
        				"statename": "formData.State"
        			}, {
        				"paramname": "citystate",
        				"statename": "formData.CityState"
        			}],
        			"runat": "serveronly",
        			"actionafterchangetext": "{City}, {State}",
        			"targetStep": "ZipCode",
        			"targetProperty": ""
        		}],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "Enter Zip",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "",
        		"tooltip": {
        			"tooltiptext": "",
        			"tooltiptype": "Info",
        			"tooltiposition": "Right"
        		},
        		"header": "",
        		"overrideheader": false,
        		"subheader": "",
        		"overridesubheader": false,
        		"xselltext": "",
        		"processingtext": "",
        		"addnext": true,
        		"shownextlabel": false,
        		"disableBack": false,
        		"hideonrevalidate": false,
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"validation": {
        			"dataValueLength": "5",
        			"validationTypeCode": "REGEX",
        			"regEx": "^\\d{5}$",
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": "Please enter a valid Zip Code.",
        			"requiredMessage": "Please enter a valid Zip Code.",
        			"disallowdatesbefore": "",
        			"disallowspecificdatesbefore": "",
        			"disallowdatesbeforeMessage": "",
        			"disallowdatesafter": "",
        			"disallowspecificdatesafter": "",
        			"disallowdatesafterMessage": "",
        			"autoSuggestValidationMessage": null,
        			"autoSuggestValidation": false,
        			"regExMessage": "Please enter a valid Zip Code.",
        			"rangeLowerBoundMessage": null,
        			"rangeUpperBoundMessage": null,
        			"verification": null,
        			"verificationMessage": null,
        			"verificationLevel": null,
        			"verifications": [{
        				"validationtype": "zip",
        				"validationerrortext": "Please enter a valid Zip Code.",
        				"validationerrorlevel": ""
        			}],
        			"checkboxmincount": null,
        			"checkboxmincountMessage": null,
        			"checkboxmaxcount": null,
        			"checkboxmaxcountMessage": null
        		},
        		"enumeration": [],
        		"fireandforget": false,
        		"saveformdata": false,
        		"checkboxUnselectOthersValue": null,
        		"summarysettings": {
        			"readonly": false,
        			"showeditbutton": true,
        			"label": "",
        			"editbuttonlabel": "Edit Your Info",
        			"showshorthand": false,
        			"delimiter": " ",
        			"showTooltip": false,
        			"showConfirmationlabel": false
        		},
        		"value": "28206"
        	}, {
        		"id": "da79fe6.debf58",
        		"label": "",
        		"name": "City",
        		"attributeid": "City",
        		"buttontext": "Continue",
        		"defaulttextvalue": "",
        		"mask": false,
        		"addons": {
        			"items": [{
        				"position": "left"
        			}, {
        				"position": "right"
        			}]
        		},
        		"help": "",
        		"showcontinue": true,
        		"formatter": "address-level2",
        		"actionsafterchange": [],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "City",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "",
        		"tooltip": {
        			"tooltiptext": "",
        			"tooltiptype": "Info",
        			"tooltiposition": "Right"
        		},
        		"header": "",
        		"overrideheader": false,
        		"subheader": "",
        		"overridesubheader": false,
        		"xselltext": "",
        		"processingtext": "",
        		"addnext": false,
        		"shownextlabel": false,
        		"disableBack": false,
        		"hideonrevalidate": false,
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"validation": {
        			"dataValueLength": "64",
        			"validationTypeCode": "REGEX",
        			"regEx": "^[\\S+.{1,128}][^,\\d]*$",
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": "Please enter a valid City.",
        			"requiredMessage": "Please enter a valid City.",
        			"disallowdatesbefore": "",
        			"disallowspecificdatesbefore": "",
        			"disallowdatesbeforeMessage": "",
        			"disallowdatesafter": "",
        			"disallowspecificdatesafter": "",
        			"disallowdatesafterMessage": "",
        			"autoSuggestValidationMessage": null,
        			"autoSuggestValidation": false,
        			"regExMessage": "Please enter a valid City.",
        			"rangeLowerBoundMessage": null,
        			"rangeUpperBoundMessage": null,
        			"verification": null,
        			"verificationMessage": null,
        			"verificationLevel": null,
        			"verifications": [{
        				"validationtype": null,
        				"validationerrortext": "Please enter a valid City.",
        				"validationerrorlevel": ""
        			}],
        			"checkboxmincount": null,
        			"checkboxmincountMessage": null,
        			"checkboxmaxcount": null,
        			"checkboxmaxcountMessage": null
        		},
        		"enumeration": [],
        		"fireandforget": false,
        		"saveformdata": false,
        		"checkboxUnselectOthersValue": null,
        		"summarysettings": {
        			"readonly": false,
        			"showeditbutton": true,
        			"label": "",
        			"editbuttonlabel": "Edit Your Info",
        			"showshorthand": false,
        			"delimiter": " ",
        			"showTooltip": false,
        			"showConfirmationlabel": false
        		},
        		"value": "Charlotte"
        	}],
        	"formMeta": [{
        		"valid": true,
        		"key": "action",
        		"value": 1
        	}, {
        		"valid": true,
        		"key": "autoSubmit",
        		"value": false
        	}, {
        		"valid": true,
        		"key": "autoSubmitStatus",
        		"value": false
        	}, {
        		"valid": true,
        		"key": "clientTimeStamp",
        		"value": "1689347135"
        	}, {
        		"valid": true,
        		"key": "currentquestionanswered",
        		"value": "pii-field|pii-field|Charlotte"
        	}, {
        		"valid": true,
        		"key": "currentquestionasked",
        		"value": "StreetAddress|ZipCode|City"
        	}, {
        		"valid": true,
        		"key": "displayLanguage",
        		"value": "en"
        	}, {
        		"valid": true,
        		"key": "fieldEngagedCount",
        		"value": 7
        	}, {
        		"valid": true,
        		"key": "formId",
        		"value": "purch_lt5_hs_nopw"
        	}, {
        		"valid": true,
        		"key": "formUuid",
        		"value": "f82749bd-28db-4ef8-81ed-2017899fa8bd"
        	}, {
        		"valid": true,
        		"key": "insideFlow",
        		"value": false
        	}, {
        		"valid": true,
        		"key": "previousquestionasked",
        		"value": "StreetAddress|ZipCode|City"
        	}, {
        		"valid": true,
        		"key": "previousquestionsanswer",
        		"value": "pii-field|pii-field|Charlotte"
        	}, {
        		"valid": true,
        		"key": "product",
        		"value": "purchase"
        	}, {
        		"valid": true,
        		"key": "stepSet",
        		"value": "e8b33958.cdf32"
        	}, {
        		"valid": true,
        		"key": "treeAuthId",
        		"value": ""
        	}, {
        		"valid": true,
        		"key": "vertical",
        		"value": "Mortgage.Purchase"
        	}, {
        		"valid": true,
        		"key": "vid",
        		"value": "standard-mortgage-dark | standard-layout | none"
        	}, {
        		"valid": true,
        		"key": "trackProperties",
        		"value": {
        			"TreeAnonymousTransientUid": "eQ18AuhLTjm-A4-oyPuWfE",
        			"cchannel": "offline",
        			"cepage": "/",
        			"csource": "lender.example",
        			"device": "Mobile",
        			"esourceid": "6139516",
        			"isTrackingReady": true,
        			"mtaid": "LTAPP",
        			"clickSessionId": "c57d4781-28f8-409b-8575-f22a41051fe3"
        		}
        	}],
        	"formData": [{
        		"valid": false,
        		"key": "StreetAddress",
        		"value": "Elm Street",
        		"errMessages": ["Invalid data entered"]
        	}, {
        		"valid": true,
        		"key": "ZipCode",
        		"value": "28206",
        		"errMessages": []
        	}, {
        		"valid": true,
        		"key": "City",
        		"value": "Charlotte",
        		"errMessages": []
        	}],
        	"formState": [],
        	"valid": 0,
        	"product": "purchase",
        	"vertical": "Mortgage.Purchase",
        	"progressbar": "",
        	"stepIndex": 21,
        	"displayLanguage": "en",
        	"autoSubmitStatus": false,
        	"components": {
        		"header": null,
        		"footer": null
        	},
        	"formScripts": [],
        	"formUuid": "f82749bd-28db-4ef8-81ed-2017899fa8bd",
        	"analyticsFields": {}
        }
    """.trimIndent()
}
