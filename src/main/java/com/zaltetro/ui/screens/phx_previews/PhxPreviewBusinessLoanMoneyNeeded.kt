/*
 * Supplies one hard-coded JSON form document as a string. It describes a single currency-formatted
 * range step asking how much money is needed, with slider settings, validation bounds and
 * messages. It also carries form-level fields such as product, vertical, step index and form UUID.
 * Nothing here parses or checks the text, so any edit must keep the JSON valid by hand.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A stateless singleton with no fields, so json() can be called any number of times and yields
 * equal text on every call.
 */
object PhxPreviewBusinessLoanMoneyNeeded {
    /**
     * The raw string keeps backslashes exactly as typed, so the doubled backslashes in the regex
     * reach a JSON parser unchanged and decode to single ones. The resulting pattern accepts
     * digits with an optional dot and one or two decimals, e.g. 25000.50 but not 25000.505. It
     * also matches an empty string, and the required flag is set separately. A $ before a digit,
     * as in $0 or $10,000, is not a Kotlin template and stays literal. trimIndent drops the blank
     * first and last lines; the opening brace sits at column zero, so no indentation is stripped.
     * Starting at 10000 and moving by 5000, the slider reaches 2000000 in exactly (2000000 -
     * 10000) / 5000 = 398 steps.
     */
    fun json() = """
{
	"stepSet": [{
		"id": "69dc9e14.eaa23",
		"headline": "",
		"subheadline": "",
		"label": "How much money do you need?",
		"sublabel": "",
		"name": "LoanAmount",
		"topmakes": "",
		"attributeid": "Amount",
		"buttontext": "Continue",
		"defaulttextvalue": "",
		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
		"radioButtonIconsSettings": false,
		"explainbuttontext": "OK",
		"mask": false,
		"addons": {
			"enabled": false,
			"items": [{
				"position": "left",
				"type": "",
				"value": "function (formData) {\n \n}"
			}, {
				"position": "right",
				"type": "",
				"value": "function (formData) {\n \n}"
			}]
		},
		"help": "",
		"showcontinue": true,
		"formatter": "currency",
		"actionsafterchange": [],
		"enumdefault": null,
		"progressbarpercentage": 20,
		"showProgressBar": true,
		"placeholder": "$0",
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
		"dropdownupperbound": "",
		"dropdownlowerbound": "",
		"dropdownincrement": "",
		"dyanmicdropdownsettings": false,
		"addnext": false,
		"shownextlabel": false,
		"disableBack": false,
		"hideonrevalidate": false,
		"nodetype": "range",
		"isDecimalAllowed": false,
		"isPasswordViewEnabled": false,
		"canSkipStep": false,
		"showSkipStepButton": false,
		"persistHelpText": false,
		"disableAutoforward": false,
		"rangecontrol": {
			"slidertype": "general",
			"initialValue": "10000",
			"rangedivider": "",
			"increment": "5000",
			"upperboundtext": "",
			"lowerboundtext": "",
			"lowerbound": "10000",
			"upperbound": "2000000",
			"boundused": "upper",
			"quickAccessValues": [],
			"quickaccessheader": "or select a common amount:",
			"sliderButtons": true
		},
		"validation": {
			"dataValueLength": "11,2",
			"validationTypeCode": "REGEX",
			"regEx": "^\\d*(\\.\\d{1,2})?$",
			"rangeLowerBound": "10000",
			"rangeUpperBound": "2000000",
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": null,
			"requiredMessage": "Please enter how much you would like to borrow.",
			"disallowdatesbefore": "",
			"disallowspecificdatesbefore": "",
			"disallowdatesbeforeMessage": "",
			"disallowdatesafter": "",
			"disallowspecificdatesafter": "",
			"disallowdatesafterMessage": "",
			"autoSuggestValidationMessage": null,
			"autoSuggestValidation": false,
			"regExMessage": null,
			"rangeLowerBoundMessage": "Business financing partners require a $10,000 minimum.",
			"rangeUpperBoundMessage": "Please enter two million dollars or less.",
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
			"showeditbutton": true,
			"label": "How much money do you need?",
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
		}],
		"isFieldReadonly": false
	}],
	"product": "business",
	"vertical": "BUSINESSLOAN",
	"progressbar": "fullProgressBar",
	"stepIndex": 2,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "fffcb08a-9204-4a34-b19b-7b2fecde93fb",
	"analyticsFields": {}
}
    """.trimIndent()
}
