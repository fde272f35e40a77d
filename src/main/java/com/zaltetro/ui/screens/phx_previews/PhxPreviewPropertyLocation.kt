/*
 * Supplies a fixed JSON payload for a single form step that asks which city and state the property
 * will be in, used as preview data. The object's one function returns the text of a raw string
 * literal. Nothing here parses or changes it, so any caller must parse it itself. In the payload,
 * the combobox step starts with an empty enumeration. It also declares an after-change action that
 * sends the typed text to a lookup path and saves the returned matches back into that same
 * enumeration, so the list of choices is not written in this text.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A Kotlin object holds no state of its own, so json() needs no setup and may be called in any
 * order. Its stepIndex of 4 puts it after the property-type payload (2) and the property-use
 * payload (3), which share its formUuid.
 */
object PhxPreviewPropertyLocation {

    /**
     * The literal is returned without trimIndent, so it starts with spaces before the opening
     * brace and ends with a space after the closing one; JSON parsers skip whitespace between
     * tokens. Placeholders such as {PropertyAddressCity} and {input} stay literal because a Kotlin
     * raw string only interpolates after a dollar sign, so adding a $ to this text would change
     * it. The requestMap ties the {input} segment of the path to formData.CityState.
     * minimumCharactersRequired and autosuggest are stored as the JSON strings "3" and "true", not
     * as a number and a boolean, so a reader must convert them.
     */
    fun json() = """        {
	"stepSet": [{
		"id": "670fb114.a8a6e",
		"headline": "",
		"subheadline": "",
		"label": "In what city will the property be located?",
		"sublabel": "",
		"name": "CityState",
		"attributeid": "CityState",
		"buttontext": "Continue",
		"explainbuttontext": "OK",
		"defaulttextvalue": "",
		"mask": false,
		"help": "(If your city is not listed, please try another close-by city)",
		"showcontinue": true,
		"formatter": "text",
		"showitemsonfocus": false,
		"noitemsmatchmsg": "",
		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
		"radioButtonIconsSettings": false,
		"actionsafterchange": [{
			"name": "City/State Property Lookup",
			"pid": "fa6b531b946cda0500771483",
			"product": ["purchase", "refinance", "refi", "ReverseMortgage", "HomeEquity"],
			"tags": ["Action", "TokenizedMap"],
			"data": "model",
			"text": "{PropertyAddressCity}, {PropertyAddressState}",
			"property": "enumeration",
			"requestMap": [{
				"paramname": "input",
				"attributename": "formData.CityState"
			}],
			"saveMap": [{
				"paramname": "matches",
				"statename": "formState.formStep.CityState.enumeration"
			}],
			"runat": "any",
			"httpmethod": "GET",
			"urlpath": "/api/enrich/citystateForInput/{input}",
			"autosuggest": "true",
			"actionafterchangetext": "{PropertyAddressCity}, {PropertyAddressState}",
			"targetStep": "CityState",
			"targetProperty": "enumeration",
			"minimumCharactersRequired": "3",
			"isApiAbortable": false
		}],
		"enumdefault": null,
		"showProgressBar": false,
		"placeholder": "City, State",
		"terms": false,
		"termschoices": "Custom",
		"terms_conditions": "",
		"explaintext": "",
		"tooltip": {
			"tooltiptext": "",
			"showxontooltip": false
		},
		"header": "",
		"overrideheader": false,
		"subheader": "",
		"overridesubheader": false,
		"xselltext": "",
		"errortext": "",
		"processingtext": "",
		"addnext": false,
		"shownextlabel": false,
		"disableBack": false,
		"nodetype": "combobox",
		"validation": {
			"dataValueLength": null,
			"validationTypeCode": null,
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
			"autoSuggestValidationMessage": "Please provide a valid property city and state (ex. New York City, NY)",
			"autoSuggestValidation": true,
			"regExMessage": null,
			"rangeLowerBoundMessage": null,
			"rangeUpperBoundMessage": null,
			"verification": null,
			"verificationMessage": null,
			"verifications": [{
				"validationtype": null,
				"validationerrortext": ""
			}]
		},
		"enumeration": [],
		"fireAndForget": false,
		"saveformdata": false,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"readonly": false,
			"showeditbutton": false,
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
		"showSkipStepButton": false
	}],
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 4,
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
