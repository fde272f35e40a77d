package com.zaltetro.ui.screens.phx_previews

/**
 * Being a Kotlin object, it is a single instance with no fields, so callers reach the function
 * directly through the object name. Nothing is cached: the JSON lives only inside the string
 * literal of the function below. Any edit to the data is therefore an edit to that literal, and
 * the text must stay valid JSON. Nothing in Kotlin checks this when it compiles, so a missing
 * comma or quote shows up only when some caller parses the result.
 */
object PhxPreviewBusinessLoanHomeAddress {
    /**
     * Each call evaluates the raw string template and runs trimIndent on it, so every caller gets
     * an equal but newly built string. trimIndent drops the blank first line after the opening
     * quotes and the blank last line before the closing quotes. The JSON lines start at column
     * zero, so the shared indent is zero and the tabs inside the document stay in place. The
     * result therefore begins with the opening brace and ends with the closing brace.
     */
    fun json(): String {
        return """
{
	"stepSet": [{
		"id": "dd32828d.1ee29",
		"label": "What's your home address?",
		"name": "StreetAddressLine1",
		"attributeid": "StreetAddressLine1",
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
		"showProgressBar": true,
		"placeholder": "Street address",
		"terms": false,
		"termschoices": "Custom",
		"terms_conditions": "",
		"explaintext": "",
		"tooltip": {},
		"header": "<h5>Business Loan</h5>",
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
			"dataValueLengthMessage": "Please enter a street address of 64 characters or less.",
			"requiredMessage": "Please enter a valid street address.",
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
				"validationtype": null,
				"validationerrortext": ""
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
			"label": "What's your home address?",
			"editbuttonlabel": "Edit Your Info",
			"showshorthand": false,
			"delimiter": " ",
			"showTooltip": false,
			"showConfirmationlabel": false
		},
		"showLabel": true
	}, {
		"id": "4572a1c9.15f11",
		"label": "",
		"name": "StreetAddressLine2",
		"attributeid": "StreetAddressLine2",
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
		"formatter": "address-line2",
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": true,
		"placeholder": "Apartment",
		"terms": false,
		"termschoices": "Custom",
		"terms_conditions": "",
		"explaintext": "",
		"tooltip": {},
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
		"validation": {
			"dataValueLength": "64",
			"validationTypeCode": null,
			"regEx": null,
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": false,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": "Please enter 64 characters or less.",
			"requiredMessage": "Please enter a valid suite or apartment number.",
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
				"validationtype": null,
				"validationerrortext": ""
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
			"delimiter": " ",
			"showTooltip": false,
			"showConfirmationlabel": false
		}
	}, {
		"id": "74689a1c.c99274",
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
			"targetProperty": "help"
		}],
		"enumdefault": null,
		"showProgressBar": true,
		"placeholder": "ZIP Code",
		"terms": false,
		"termschoices": "Custom",
		"terms_conditions": "",
		"explaintext": "",
		"tooltip": {},
		"header": "",
		"overrideheader": false,
		"subheader": "",
		"overridesubheader": false,
		"xselltext": "<div class=\"disclosureText\"><p>As part of our underwriting process, we will look at your credit score. This is not a hard credit check, will not register as an inquiry and will not adversely affect your credit. You understand that by clicking on the Continue button immediately following this notice that you are providing 'written instructions' to ExampleLender under the Fair Credit Reporting Act authorizing ExampleLender and its subsidiaries to obtain information from your personal credit profile or other information from Experian. You acknowledge by clicking the Continue button that you are a business owner and are personally liable for this business transaction. You authorize ExampleLender to obtain such information solely to conduct a pre-qualification for credit.</p> <a href=\"\" target=\"_blank\">Electronic Transaction Disclosure</a></div>",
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
			"dataValueLength": "5",
			"validationTypeCode": "REGEX",
			"regEx": "^\\d{5}${'$'}",
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": "Please enter a valid ZIP Code.",
			"requiredMessage": "Please enter a valid ZIP Code.",
			"disallowdatesbefore": "",
			"disallowspecificdatesbefore": "",
			"disallowdatesbeforeMessage": "",
			"disallowdatesafter": "",
			"disallowspecificdatesafter": "",
			"disallowdatesafterMessage": "",
			"autoSuggestValidationMessage": null,
			"autoSuggestValidation": false,
			"regExMessage": "Please enter a valid ZIP Code.",
			"rangeLowerBoundMessage": null,
			"rangeUpperBoundMessage": null,
			"verification": null,
			"verificationMessage": null,
			"verificationLevel": null,
			"verifications": [{
				"validationtype": "stateCodeFromZip",
				"validationerrortext": "Please enter a valid ZIP Code.",
				"validationerrorlevel": ""
			}],
			"checkboxmincount": null,
			"checkboxmincountMessage": null,
			"checkboxmaxcount": null,
			"checkboxmaxcountMessage": null
		},
		"enumeration": [],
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
			"showConfirmationlabel": false
		}
	}],
	"product": "business",
	"vertical": "BUSINESSLOAN",
	"progressbar": "fullProgressBar",
	"stepIndex": 21,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "98dd0e5c-b5cc-4369-80bb-705ea8e67f83",
	"analyticsFields": {}
}
""".trimIndent()
    }
}
