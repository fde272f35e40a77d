/*
 * Supplies a fixed JSON description of one text-input form step that collects a phone number,
 * returned as a single Kotlin raw string. The object keeps no state, and json() takes no
 * parameters and contains no templates, so every call yields the same text and calls may happen in
 * any order. The payload nests one entry in stepSet beside form-level keys such as product,
 * vertical, stepIndex and formUuid. That step carries its own validation block, consent HTML under
 * terms_conditions and summarysettings for the review screen.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Declared as a Kotlin object, so there is exactly one instance and callers reach the text as
 * PhxPreviewBusinessLoanPhoneNumber.json() without constructing anything.
 */
object PhxPreviewBusinessLoanPhoneNumber {

    /**
     * The literal is a triple-quoted raw string, so Kotlin applies no escapes. The \n and \"
     * sequences in the consent HTML and the doubled backslashes in regEx reach the caller exactly
     * as typed, and only a JSON parser turns them into newlines, quotes and single backslashes;
     * for example \\s becomes \s after parsing. A $ followed by a letter or { placed anywhere in
     * this text would start string interpolation.
     */
    fun json(): String {
        // The validation block pairs validationTypeCode REGEX with the regEx pattern and lists 15
        // under dataValueLength. Traced on (234) 567-8901: ( fits the first \W?; 234 fills the
        // first group because its first digit lies in 2 to 9 and its second in 0 to 8; ) and the
        // space fit \W? and \s*; 567 fills the second group; - fits \W?; and 8901 fills the
        // four-digit group, for 14 characters in all. An area code such as 291 fails the first
        // group because 9 lies outside 0 to 8.
        return """{
	"stepSet": [{
		"id": "4e68f721.f9ac78",
		"headline": "",
		"subheadline": "",
		"label": "What's the best way to reach you",
		"sublabel": "",
		"name": "PhoneNumber",
		"topmakes": "",
		"attributeid": "PhoneNumber",
		"buttontext": "",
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
		"formatter": "tel",
		"actionsafterchange": [],
		"enumdefault": null,
		"progressbarpercentage": 90,
		"showProgressBar": true,
		"placeholder": "",
		"terms": true,
		"termschoices": "Custom",
		"terms_conditions": "By clicking “Continue” above, I understand and agree to the following:\n<ul>\n  \n  <li>I provide my express written consent to receive calls and text messages, including for marketing purposes, from Sample Finance, Sample Finance’s <a href=\"https://www.samplefinance.example/legal/partner-list\" target=\"_blank\">Network Partners</a>, and any authorized third party calling or texting on behalf of Sample Finance or its <a href=\"https://www.samplefinance.example/legal/partner-list\" target=\"_blank\">Network Partners</a>, including calls and texts made through automated means such as autodialers, selection systems, and prerecorded or artificial voice recordings, even if my number is listed on any company-specific, state, or federal Do-Not-Call list. Message and data rates may apply. Consent is not required as a condition to use Sample Finance’s services. You may call 1-800-555-0100 to speak with a customer care representative or use Sample Finance’s <a href=\"https://www.samplefinance.example/business/small/\" target=\"_blank\">LoanExplorer</a>.</li>\n   \n  <li>I authorize Sample Finance to share my information with its <a href=\"https://www.samplefinance.example/legal/partner-list\" target=\"_blank\">Network Partners</a>, and they may further share my information with their partners. Sample Finance and its <a href=\"https://www.samplefinance.example/legal/partner-list\" target=\"_blank\">Network Partners</a> may exchange information about me, including my loan terms and account.</li>\n    \n  <li>I agree to Sample Finance’s <a href=\"https://www.samplefinance.example/legal/terms-of-use\" target=\"_blank\">Terms of Use</a>, <a href=\"https://www.samplefinance.example/legal/privacy-policy\" target=\"_blank\">Privacy Policy</a>, and to receive <a href=\"https://www.samplefinance.example/legal/network-lenders-consent\" target=\"_blank\">communications electronically</a>.</li>\n\n</ul>",
		"explaintext": "",
		"tooltip": {
			"tooltiptext": "",
			"tooltiptype": "Info",
			"tooltiposition": "Right",
			"tooltipdisplay": "Click",
			"showxontooltip": false
		},
		"header": "<h5>Business Loans</h5>",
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
		"nodetype": "text",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"showSkipStepButton": false,
		"persistHelpText": false,
		"disableAutoforward": false,
		"validation": {
			"dataValueLength": "15",
			"validationTypeCode": "REGEX",
			"regEx": "1?\\s*\\W?\\s*([2-9][0-8][0-9])\\s*\\W?\\s*([2-9][0-9]{2})\\s*\\W?\\s*([0-9]{4})(\\se?x?t?(\\d*))?",
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": null,
			"requiredMessage": "Please enter a valid phone number.",
			"disallowdatesbefore": "",
			"disallowspecificdatesbefore": "",
			"disallowdatesbeforeMessage": "",
			"disallowdatesafter": "",
			"disallowspecificdatesafter": "",
			"disallowdatesafterMessage": "",
			"autoSuggestValidationMessage": null,
			"autoSuggestValidation": false,
			"regExMessage": "Please enter a valid phone number.",
			"rangeLowerBoundMessage": null,
			"rangeUpperBoundMessage": null,
			"verification": null,
			"verificationMessage": null,
			"verificationLevel": null,
			"verifications": [{
				"validationtype": "phone",
				"validationerrortext": "Please enter a valid phone number.",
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
			"label": "What's the best way to reach you",
			"editbuttonlabel": "Edit Your Info",
			"showshorthand": false,
			"delimiter": " ",
			"showTooltip": false,
			"showConfirmationlabel": false,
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
	"stepIndex": 12,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "bc543472-6c86-4cef-84f0-be9798702727",
	"analyticsFields": {}
}"""
    }
}
