/*
 * Returns a fixed JSON description of one text step in which the user types a full name as a
 * digital signature, along with its HTML header, placeholder and consent paragraph. The object
 * keeps no state and the literal has no templates, so json() returns identical text on every call.
 * Besides the step itself, the payload carries form-level keys and a relevantServerData block
 * whose formData holds one pre-filled value.
 */
package com.zaltetro.ui.screens.phx_previews

object PhxPreviewBusinessLoanSignYourName {

    /**
     * Takes no arguments and reads no outside state, so the whole result is the literal below.
     */
    fun json(): String {
        // The regEx requires a letter first, followed by 1 to 99 characters drawn from letters,
        // apostrophe, hyphen, dot and whitespace, so an accepted name is 2 to 100 characters long,
        // in line with dataValueLength 100. For example, A B passes as A plus two more characters.
        // A lone A fails because it lacks a second character, and 4B fails at its first character.
        // The backslashes are doubled because the raw string passes them through unchanged and
        // JSON parsing halves them.
        return """{
	"stepSet": [{
		"id": "15b8e316.def4fd",
		"label": "",
		"name": "DigitalSignature",
		"topmakes": "",
		"attributeid": "DigitalSignature",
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
		"formatter": "text",
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": true,
		"placeholder": "Type full name here",
		"terms": true,
		"termschoices": "Custom",
		"terms_conditions": "<div class=\"ltFormsTermsConditions\"><p>By signing above, you confirm that all information and documents provided are true, accurate, and complete; we may use the information you provided for any permissible purpose; and that you authorize Sample Finance, its agents, partners, and lenders to receive credit reports and any other information from third parties to verify any information provided on the Application.</p>",
		"explaintext": "",
		"tooltip": {
			"tooltiptext": "",
			"tooltiptype": "Info",
			"tooltiposition": "Right"
		},
		"header": "<h5>Business Loan</h5>\n<div class=\"ltFormQuestion DigitalSignature\">Sign your application</div>\n<p>Type your name below as your digital signature.</p>",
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
			"dataValueLength": "100",
			"validationTypeCode": "REGEX",
			"regEx": "^[a-zA-Z]{1}[a-zA-Z'\\-\\.\\s]{1,99}$",
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": "Please enter your name in 100 characters or less.",
			"requiredMessage": "Please type your full name.",
			"disallowdatesbefore": "",
			"disallowspecificdatesbefore": "",
			"disallowdatesbeforeMessage": "",
			"disallowdatesafter": "",
			"disallowspecificdatesafter": "",
			"disallowdatesafterMessage": "",
			"autoSuggestValidationMessage": null,
			"autoSuggestValidation": false,
			"regExMessage": "Please type your full name.",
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
	"stepIndex": 25,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "98dd0e5c-b5cc-4369-80bb-705ea8e67f83",
	"relevantServerData": {
		"formMeta": {},
		"formData": {
			"CreditPullDisclaimerIndicator": 1
		}
	},
	"analyticsFields": {}
}"""
    }
}
