/*
 * Supplies one hard-coded JSON form document as a string. It describes a single text step asking
 * what share of the business the user owns, with a number formatter, explanatory text, regex and
 * range validation, and summary settings. It also carries form-level fields. The string is
 * returned as is, so any change must keep the JSON valid by hand.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A stateless singleton that holds no fields, so calls to json() share nothing and return equal
 * text.
 */
object PhxPreviewBusinessLoanOwnershipPercentage {
    /**
     * trimIndent only removes the blank first and last lines here, since the opening brace has no
     * indentation. The regex has three alternatives: one or two digits not starting with zero, a
     * lone 0, or 100. So 7, 45 and 100 pass, while 05, 101 and 12.5 fail, which agrees with
     * rangeUpperBound 100 and dataValueLength 3. The curly quotes inside explaintext are ordinary
     * characters in both Kotlin and JSON and need no escaping.
     */
    fun json() = """
{
	"stepSet": [{
		"id": "2db2cd21.cbfbe2",
		"label": "How much of the business do you own?",
		"name": "OwnershipPercent",
		"attributeid": "OwnershipPercent",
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
		"formatter": "number",
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": true,
		"placeholder": "%",
		"terms": false,
		"termschoices": "Custom",
		"terms_conditions": "",
		"explaintext": "Please tell us how much of the business you own today; if you are a sole proprietor or have “no” partners indicate 100%.",
		"tooltip": {
			"tooltiptext": "",
			"tooltiptype": "Info",
			"tooltiposition": "Right"
		},
		"header": "<h5>Business Loan</h5>",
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
			"dataValueLength": "3",
			"validationTypeCode": "REGEX",
			"regEx": "^[1-9][0-9]?$|^0$|^100$",
			"rangeLowerBound": "0",
			"rangeUpperBound": "100",
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": null,
			"requiredMessage": "Please enter your ownership percentage.",
			"disallowdatesbefore": "",
			"disallowspecificdatesbefore": "",
			"disallowdatesbeforeMessage": "",
			"disallowdatesafter": "",
			"disallowspecificdatesafter": "",
			"disallowdatesafterMessage": "",
			"autoSuggestValidationMessage": null,
			"autoSuggestValidation": false,
			"regExMessage": null,
			"rangeLowerBoundMessage": "Please enter a number from -100.",
			"rangeUpperBoundMessage": "Please enter 100% or less.",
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
		"saveformdata": true,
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
		},
		"showLabel": true
	}],
	"product": "business",
	"vertical": "BUSINESSLOAN",
	"progressbar": "fullProgressBar",
	"stepIndex": 18,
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
