/*
 * Supplies a fixed JSON form definition with one checkbox step asking which of a list of banks the
 * user holds accounts with, plus form-level settings such as the vertical, step index, language
 * and form id. The object keeps no state, and json() builds nothing at run time, so every call
 * returns identical text and may be made in any order. Nothing here parses or checks the text, so
 * it stays well formed only if the literal is kept valid JSON by hand.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Preview for the who-do-you-bank-with step.
 */
object PhxPreviewWhoDoYouBankWith {
    /**
     * Returns a raw string. Kotlin processes no escapes in it, so \" in xselltext reaches the JSON
     * as a backslash-quote, which JSON reads as a quote inside the value. A dollar sign followed
     * by a letter or brace would become a Kotlin template, and there is no trimIndent, so the tabs
     * are kept. Validation requires at least "1" and at most "8" ticks, both held as strings
     * rather than numbers. The 15 options carry displayOrder -7 to 7, each once, but not in list
     * order: the first option has 1 and the last two have 5 and 6. Some labels repeat with
     * different value codes, so only value tells entries apart. checkboxUnselectOthersValue "0"
     * matches the value of the "None of the above" option.
     */
    fun json(): String = """{
	"stepSet": [{
		"id": "7f5d8f45.d60ca8",
		"headline": "",
		"subheadline": "",
		"label": "",
		"sublabel": "",
		"name": "WhoDoYouBankWith",
		"topmakes": "",
		"attributeid": "WhoDoYouBankWith",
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
				"value": ""
			}, {
				"position": "right",
				"type": "",
				"value": ""
			}]
		},
		"help": "",
		"showcontinue": true,
		"formatter": null,
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": false,
		"placeholder": "",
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
		"header": "<h2>Do you currently have accounts with any of the following banks?</h2>",
		"overrideheader": false,
		"subheader": "Check all that apply",
		"overridesubheader": false,
		"xselltext": "<a class=\"skip-step\" onclick=\"ReduxStore.dispatch(window.formAdvance(ReduxStore.getState().formDefinition.stepSet, 1, true));\">Skip this step</a>",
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
		"nodetype": "checkboxes",
		"isDecimalAllowed": false,
		"isPasswordViewEnabled": false,
		"canSkipStep": false,
		"showSkipStepButton": false,
		"persistHelpText": false,
		"disableAutoforward": false,
		"validation": {
			"dataValueLength": "2000",
			"validationTypeCode": "INLST",
			"regEx": null,
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": null,
			"requiredMessage": "Please select at least one option.",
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
				"validationerrortext": "Please select at least one option.",
				"validationerrorlevel": ""
			}],
			"checkboxmincount": "1",
			"checkboxmincountMessage": null,
			"checkboxmaxcount": "8",
			"checkboxmaxcountMessage": null
		},
		"enumeration": [{
			"value": "30990",
			"label": "Bank Of America",
			"displayOrder": 1
		}, {
			"value": "2968530",
			"label": "Capital One",
			"displayOrder": -1
		}, {
			"value": "GS105669",
			"label": "Chase",
			"displayOrder": 4
		}, {
			"value": "22490",
			"label": "Citibank, N.A.",
			"displayOrder": 2
		}, {
			"value": "1197173",
			"label": "Citizens Bank",
			"displayOrder": -2
		}, {
			"value": "15091990",
			"label": "Citizens Bank",
			"displayOrder": -3
		}, {
			"value": "21095",
			"label": "Discover",
			"displayOrder": -4
		}, {
			"value": "32580",
			"label": "Discover",
			"displayOrder": -5
		}, {
			"value": "1202469",
			"label": "Huntington",
			"displayOrder": -6
		}, {
			"value": "GS106828",
			"label": "Suntrust",
			"displayOrder": -7
		}, {
			"value": "32260",
			"label": "US Bank",
			"displayOrder": 3
		}, {
			"value": "1372545",
			"label": "Wells Fargo",
			"displayOrder": 0
		}, {
			"value": "0",
			"label": "None of the above",
			"displayOrder": 7
		}, {
			"value": "20445",
			"label": "USAA",
			"displayOrder": 5
		}, {
			"value": "GS107192",
			"label": "Ally Bank",
			"displayOrder": 6
		}],
		"fireandforget": false,
		"saveformdata": true,
		"checkboxUnselectOthersValue": "0",
		"summarysettings": {
			"readonly": false,
			"showeditbutton": false,
			"label": "",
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
		}],
		"isFieldReadonly": false
	}],
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 12,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "d66f4f9c-3d03-4ebf-982a-3bace79114d3",
	"relevantServerData": {
		"formData": {},
		"formMeta": {}
	},
	"analyticsFields": {}
}"""
}
