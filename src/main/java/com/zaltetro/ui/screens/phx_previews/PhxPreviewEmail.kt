/*
 * Supplies a fixed JSON text describing one form step that asks for an email address as a required
 * text node, checked by a regular expression and limited to 150 characters. json() returns the
 * literal unchanged, with no state or call order; stepIndex is 24, and saveformdata is true with
 * an edit button in the summary settings.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * One shared instance with no fields; json() is the only member.
 */
object PhxPreviewEmail {
	
	/**
	 * Returns the step document as one string; nothing here parses it.
	 */
	fun json(): String {
		// Inside this raw string the regEx's doubled backslashes stay doubled, so JSON decoding
		// turns each \\ into the single backslash the pattern needs, and ${'$'} is a Kotlin
		// template yielding a literal dollar sign, the pattern's end anchor. The same message text
		// appears under dataValueLengthMessage, regExMessage and verifications, so changing the
		// wording means changing each copy.
		return """{
	"stepSet": [{
		"id": "df1e2b97.71ced",
		"label": "What is your email?",
		"name": "EmailAddress",
		"attributeid": "EmailAddress",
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
		"help": " We take your privacy seriously",
		"showcontinue": true,
		"formatter": "email",
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": false,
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
		"addnext": false,
		"shownextlabel": true,
		"disableBack": false,
		"hideonrevalidate": false,
		"nodetype": "text",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"validation": {
			"dataValueLength": "150",
			"validationTypeCode": "REGEX",
			"regEx": "^((?:[^<>()\\[\\]\\\\.,;:\\s@\"]+(?:\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(?:\".+\"))@(?:(?:\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|((?:[a-zA-Z\\-0-9]+\\.)+([a-zA-Z]{2,})))${'$'}",
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": "Please enter a valid email address.",
			"requiredMessage": "Please enter a valid email address",
			"disallowdatesbefore": "",
			"disallowspecificdatesbefore": "",
			"disallowdatesbeforeMessage": "",
			"disallowdatesafter": "",
			"disallowspecificdatesafter": "",
			"disallowdatesafterMessage": "",
			"autoSuggestValidationMessage": null,
			"autoSuggestValidation": false,
			"regExMessage": "Please enter a valid email address.",
			"rangeLowerBoundMessage": null,
			"rangeUpperBoundMessage": null,
			"verification": null,
			"verificationMessage": null,
			"verificationLevel": null,
			"verifications": [{
				"validationtype": "",
				"validationerrortext": "Please enter a valid email address.",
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
			"label": "What is your email?",
			"editbuttonlabel": "Edit Your Info",
			"showshorthand": false,
			"delimiter": " ",
			"showTooltip": false,
			"showConfirmationlabel": false
		}
	}],
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 24,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "faf1c64f-4725-48ce-a423-ccccc6725a4f",
	"analyticsFields": {}
}"""
	}
	
}
