/*
 * Supplies a fixed JSON text describing one form step that asks for a down payment share,
 * presented as a range node with a percent formatter and an advanced slider. The single function
 * builds nothing at run time: it hands back the literal, so there is no shared state and no call
 * order to respect, and any decoding is left to the caller. The text holds one stepSet entry plus
 * form-level fields such as product, vertical, displayLanguage and stepIndex 11. The step is not
 * required and cannot be skipped, and its rules array holds one entry whose fields are all empty
 * or null.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A Kotlin object, so there is one instance created on first access; it keeps no fields, and
 * json() is its only member, so it can be called from anywhere without setup.
 */
object PhxPreviewDownPaymentPercentage {
	
	/**
	 * Returns the complete step document as a single string. Nothing here parses or checks it, so
	 * any edit to the literal must keep brackets, commas and quotes balanced or the caller's
	 * parser is the first place the error shows up. Values are read exactly as typed:
	 * validation.rangeLowerBound 0 and rangeUpperBound 90 repeat the rangecontrol lowerbound and
	 * upperbound, so the two pairs should change together.
	 */
	fun json(): String {
		// The raw triple-quoted string keeps backslashes as typed, so each addons value's \n
		// reaches a JSON parser as an escape it decodes to a newline, not as a raw line break,
		// which JSON forbids inside strings. The rangeSteps buckets are fractions: the
		// initialValue 0.2000 falls in the bucket with lowrange 0.1600 and highrange 0.2000,
		// labelled "16 to 20%" with targetvalue 0.2000, while the 0 and 90 bounds count whole
		// percent in steps of 1. Only the first bucket has helptemplate text; changing a bucket
		// means keeping its range, target and label in agreement.
		return """{
	"stepSet": [{
		"id": "a46597eb.0ea43",
		"label": "How much are you putting down as a down payment?",
		"name": "DownPaymentPercent",
		"topmakes": "",
		"attributeid": "DownPaymentPercent",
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
		"formatter": "percent",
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
		"disableBack": false,
		"hideonrevalidate": false,
		"nodetype": "range",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"showSkipStepButton": false,
		"persistHelpText": false,
		"disableAutoforward": false,
		"rangecontrol": {
			"slidertype": "advanced",
			"upperboundtext": "90%",
			"rangedivider": "to",
			"lowerboundtext": "0%",
			"boundused": "lower",
			"lowerbound": "0",
			"upperbound": "90",
			"initialValue": "0.2000",
			"increment": "1",
			"rangeSteps": [{
				"lowrange": "0",
				"highrange": "0.0500",
				"targetvalue": "0.0500",
				"helptemplate": "Lenders tend to want a down payment of at least 6-20%. The larger your down payment amount, the more loan offers you're likely to get.",
				"slidertemplate": "0 to 5%"
			}, {
				"lowrange": "0.0600",
				"highrange": "0.1000",
				"targetvalue": "0.1000",
				"helptemplate": "",
				"slidertemplate": "6 to 10%"
			}, {
				"lowrange": "0.1100",
				"highrange": "0.1500",
				"targetvalue": "0.1500",
				"helptemplate": "",
				"slidertemplate": "11 to 15%"
			}, {
				"lowrange": "0.1600",
				"highrange": "0.2000",
				"targetvalue": "0.2000",
				"helptemplate": "",
				"slidertemplate": "16 to 20%"
			}, {
				"lowrange": "0.2100",
				"highrange": "0.3000",
				"targetvalue": "0.3000",
				"helptemplate": "",
				"slidertemplate": "21 to 30%"
			}, {
				"lowrange": "0.3100",
				"highrange": "0.4000",
				"targetvalue": "0.4000",
				"helptemplate": "",
				"slidertemplate": "31 to 40%"
			}, {
				"lowrange": "0.4100",
				"highrange": "0.5000",
				"targetvalue": "0.5000",
				"helptemplate": "",
				"slidertemplate": "41 to 50%"
			}, {
				"lowrange": "0.5100",
				"highrange": "0.6000",
				"targetvalue": "0.6000",
				"helptemplate": "",
				"slidertemplate": "51 to 60%"
			}, {
				"lowrange": "0.6100",
				"highrange": "0.7000",
				"targetvalue": "0.7000",
				"helptemplate": "",
				"slidertemplate": "61 to 70%"
			}, {
				"lowrange": "0.7100",
				"highrange": "0.8000",
				"targetvalue": "0.8000",
				"helptemplate": "",
				"slidertemplate": "71 to 80%"
			}, {
				"lowrange": "0.8100",
				"highrange": "0.9000",
				"targetvalue": "0.9000",
				"helptemplate": "",
				"slidertemplate": "81 to 90%"
			}, {
				"lowrange": "0.91",
				"highrange": "1",
				"targetvalue": "0.9100",
				"helptemplate": "",
				"slidertemplate": "Greater than 90%"
			}]
		},
		"validation": {
			"dataValueLength": "9,4",
			"validationTypeCode": null,
			"regEx": null,
			"rangeLowerBound": "0",
			"rangeUpperBound": "90",
			"validationFormat": null,
			"required": false,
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
		"enumeration": [],
		"fireandforget": false,
		"saveformdata": false,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"readonly": false,
			"showeditbutton": false,
			"label": "",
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
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 11,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "4c2fd7e2-4721-4ad0-a2aa-ffbd4f462513",
	"analyticsFields": {}
}"""
	}
	
}
