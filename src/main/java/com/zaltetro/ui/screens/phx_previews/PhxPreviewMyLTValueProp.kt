/*
 * Holds a fixed JSON form payload for one radio-button step that asks whether the user wants a
 * free credit report, with the answers yes ("Rates + Report") and no ("Just rates"). Like the
 * home-loan preview object, the payload is a raw string returned by a single no-argument function,
 * so there is no shared state and no required call order. The step sits inside stepSet next to
 * form-level fields for product, vertical, stepIndex 7 and a formUuid; unlike the home-loan
 * payload, it has no relevantServerData block.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A stateless singleton; callers use PhxPreviewMyLTValueProp.json() directly, and each call
 * returns text with the same content.
 */
object PhxPreviewMyLTValueProp {
    /**
     * The question text is carried by header and subheader, while label is left empty. The
     * validation block sets required to true and lists repeated verification entries, each with a
     * null validationtype and an empty validationerrortext. The caller parses the returned text
     * itself; nothing here checks it.
     */
    fun json(): String {
        // Kept as a raw string so the JSON quotes need no escaping, and any dollar sign added here
        // would be read as a Kotlin template. Since the JSON lines start at column zero,
        // trimIndent only strips the blank first line and the whitespace-only last line.
        return """
{
	"stepSet": [{
		"id": "c92c4a46.13b98",
		"headline": "",
		"subheadline": "",
		"label": "",
		"sublabel": "",
		"name": "MyLTValueProp",
		"attributeid": "MyLTValueProp",
		"buttontext": "Continue",
		"explainbuttontext": "OK",
		"defaulttextvalue": "",
		"mask": false,
		"help": "",
		"showcontinue": false,
		"formatter": "text",
		"showitemsonfocus": false,
		"noitemsmatchmsg": "",
		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
		"radioButtonIconsSettings": false,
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
			"showxontooltip": false
		},
		"header": "Would you like to get a free credit report?",
		"overrideheader": false,
		"subheader": "This will not impact your credit score.",
		"overridesubheader": false,
		"xselltext": "",
		"errortext": "",
		"processingtext": "",
		"addnext": false,
		"shownextlabel": false,
		"disableBack": false,
		"nodetype": "radio",
		"validation": {
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLength": null,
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
			"regEx": null,
			"regExMessage": null,
			"rangeLowerBoundMessage": null,
			"rangeUpperBoundMessage": null,
			"verification": null,
			"verificationMessage": null,
			"verifications": [{
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}, {
				"validationtype": null,
				"validationerrortext": ""
			}]
		},
		"enumeration": [{
			"value": "yes",
			"label": "Rates + Report",
			"displayOrder": 0,
			"buttonIcon": ""
		}, {
			"value": "no",
			"label": "Just rates",
			"displayOrder": 1,
			"buttonIcon": ""
		}],
		"fireAndForget": false,
		"acceptQueryStringValue": true,
		"saveformdata": true,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"readonly": false,
			"showeditbutton": true,
			"label": "",
			"editbuttonlabel": "Edit Your Info",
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
		"canSkipStep": false,
		"isFieldReadonly": false,
		"showSkipStepButton": false,
		"controlvariation": "Default"
	}],
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 7,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "6a52cfdd-1f80-4d53-b7bd-d87296e7943d",
	"analyticsFields": {}
}
        """.trimIndent()
    }
}
