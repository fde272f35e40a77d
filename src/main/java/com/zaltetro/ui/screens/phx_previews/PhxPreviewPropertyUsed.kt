/*
 * Supplies a fixed JSON payload for a radio-button form step that asks how the property will be
 * used, as preview data. json() returns the literal text after trimIndent. The step lists its four
 * choices inline, each with a value code, a label and a displayOrder.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A stateless singleton. Its stepIndex of 3 sits between the property-type payload (2) and the
 * property-location payload (4), and all three share the same formUuid.
 */
object PhxPreviewPropertyUsed {

    /**
     * trimIndent removes the smallest indent shared by the non-blank lines. Here the opening and
     * closing brace lines start at column zero, so that smallest indent is zero and the inner tab
     * indentation is kept as written. The enumeration has NOTPROVIDED at displayOrder -1 and three
     * options at 0, 1 and 2. The step is marked required with saveformdata true.
     */
    fun json() = """{
	"stepSet": [{
		"id": "371e2206.c6882e",
		"label": "How will this property be used?",
		"name": "PropertyUse",
		"attributeid": "PropertyUse",
		"buttontext": "",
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
		"tooltip": {},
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
		"nodetype": "radio",
		"validation": {
			"dataValueLength": "128",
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
				"validationerrortext": ""
			}],
			"checkboxmincount": null,
			"checkboxmincountMessage": null,
			"checkboxmaxcount": null,
			"checkboxmaxcountMessage": null
		},
		"enumeration": [{
			"value": "NOTPROVIDED",
			"label": "Not Provided",
			"displayOrder": -1
		}, {
			"value": "OWNEROCCUPIED",
			"label": "Primary Home",
			"displayOrder": 0
		}, {
			"value": "SECONDHOME",
			"label": "Secondary Home",
			"displayOrder": 1
		}, {
			"value": "INVESTMENTPROPERTY",
			"label": "Rental Property",
			"displayOrder": 2
		}],
		"fireandforget": false,
		"saveformdata": true,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"delimiter": " ",
			"showTooltip": false,
			"showConfirmationlabel": false
		}
	}],
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 3,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "1ebb7779-7b63-491e-9ec6-abb8507b7749",
	"analyticsFields": {}
}""".trimIndent()
}
