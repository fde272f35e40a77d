/*
 * Supplies a fixed JSON payload for a single radio-button form step that asks what type of
 * property is being purchased, used as preview data. json() only returns the raw string text;
 * parsing and display happen elsewhere, so the field names and nesting are what a consumer depends
 * on. The choices are written inline in the enumeration array, each with a value code, a label and
 * a displayOrder.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A singleton object with no state, so json() may be called any number of times in any order. Its
 * stepIndex of 2 is the lowest of the three preview payloads that share the same formUuid.
 */
object PhxPreviewPropertyType {

    /**
     * The enumeration has eleven entries. Five have displayOrder 0 through 4, and six have
     * negative values from -1 to -6. The label Multi Family Home appears on two different values,
     * HIGHRISECONDO at -6 and 2TO4UNITFAM at 3, so a label alone does not identify an option. The
     * literal is not trimmed and keeps its leading spaces, which JSON parsers ignore between
     * tokens.
     */
    fun json() = """        {
	"stepSet": [{
		"id": "2a0a373d.e842a8",
		"label": "Great! What type of property are you purchasing?",
		"name": "PropertyType",
		"attributeid": "PropertyType",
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
			"value": "SINGLEFAMDET",
			"label": "Single Family Home",
			"displayOrder": 0
		}, {
			"value": "SINGLEFAMATT",
			"label": "Townhome",
			"displayOrder": 1
		}, {
			"value": "LOWRISECONDO",
			"label": "Condominium",
			"displayOrder": 2
		}, {
			"value": "HIGHRISECONDO",
			"label": "Multi Family Home",
			"displayOrder": -6
		}, {
			"value": "2TO4UNITFAM",
			"label": "Multi Family Home",
			"displayOrder": 3
		}, {
			"value": "COOP",
			"label": "Cooperative",
			"displayOrder": -2
		}, {
			"value": "MODULAR",
			"label": "Modular",
			"displayOrder": -3
		}, {
			"value": "MOBILEPERMANENT",
			"label": "Manufactured or Mobile Home",
			"displayOrder": 4
		}, {
			"value": "MOBILEMOVEABLE",
			"label": "Mobile Home (Moveable)",
			"displayOrder": -4
		}, {
			"value": "MANUFACTURED",
			"label": "Manufactured Home",
			"displayOrder": -5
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
	"stepIndex": 2,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "1ebb7779-7b63-491e-9ec6-abb8507b7749",
	"analyticsFields": {}
} """
}
