/*
 * Holds a fixed JSON form payload for one radio-button step that asks which kind of home loan the
 * user wants, with Purchase, Refinance, Home Equity and Reverse Mortgage as the choices. The text
 * sits inline as a raw string and is handed out through one no-argument function, so there is no
 * state and no call order to respect, and every call yields the same text. The payload puts one
 * step definition inside stepSet next to form-level fields: product, vertical, stepIndex 1, a
 * formUuid, and a relevantServerData block that carries an ICode value in formData.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A singleton with no fields, so callers reach the payload directly as
 * PhxPreviewHomeLoanType.json() without creating an instance.
 */
object PhxPreviewHomeLoanType {
    /**
     * Returns the payload as plain text and leaves parsing to the caller; nothing here checks that
     * the JSON is well formed, so an edit that breaks the syntax only shows up where the string is
     * parsed.
     */
    fun json(): String {
        // A raw string does not process backslash escapes, so the \n sequences inside the addons
        // values reach the caller as backslash-n, which a JSON parser reads as a newline escape;
        // in a normal quoted string they would become real line breaks inside a JSON string, which
        // JSON does not allow. Any dollar sign added to this text would be read as a Kotlin string
        // template. Because the JSON lines start at column zero, trimIndent removes no indentation
        // and only drops the blank first line and the whitespace-only last line.
        return """
{
	"stepSet": [{
		"id": "ab6997e6.d94588",
		"headline": "",
		"subheadline": "",
		"label": "What type of home loan are you looking for?",
		"sublabel": "",
		"name": "HomeLoanType",
		"topmakes": "",
		"attributeid": "HomeLoanType",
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
		"showcontinue": false,
		"formatter": "text",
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
		"header": "",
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
		"disableBack": true,
		"hideonrevalidate": false,
		"nodetype": "radio",
		"isDecimalAllowed": false,
		"isPasswordViewEnabled": false,
		"canSkipStep": false,
		"showSkipStepButton": false,
		"persistHelpText": false,
		"disableAutoforward": false,
		"validation": {
			"dataValueLength": "50",
			"validationTypeCode": "INLST",
			"regEx": null,
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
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
			"regExMessage": null,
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
		"enumeration": [{
			"value": "PURCHASE",
			"label": "Purchase",
			"displayOrder": 0,
			"buttonIcon": "lt5Mortgage"
		}, {
			"value": "REFINANCE",
			"label": "Refinance",
			"displayOrder": 1,
			"buttonIcon": "lt5Refinance"
		}, {
			"value": "HOMEEQUITY",
			"label": "Home Equity",
			"displayOrder": 2,
			"buttonIcon": "lt5HomeEquity"
		}, {
			"value": "REVERSE",
			"label": "Reverse Mortgage",
			"displayOrder": -1,
			"buttonIcon": "lt5ReverseMortgage"
		}],
		"fireandforget": false,
		"saveformdata": true,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"readonly": false,
			"showeditbutton": true,
			"label": "What type of home loan are you looking for?",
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
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 1,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "1ebb7779-7b63-491e-9ec6-abb8507b7749",
	"relevantServerData": {
		"formMeta": {},
		"formData": {
			"ICode": "testicode"
		}
	},
	"analyticsFields": {}
} 
        """.trimIndent()
    }
}
