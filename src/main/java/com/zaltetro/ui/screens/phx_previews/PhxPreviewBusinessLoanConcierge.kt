/*
 * Supplies a fixed JSON document that describes one read-only text step of a business-loan form,
 * with the result of a lenders match check attached. Each call to json() builds the text from a
 * raw string literal, so there is no shared state and no call order to keep. Inside the payload,
 * the step's defaulttextvalue holds the placeholder {numberOfMatchedLenders}. The same count, 10,
 * appears in three places: the step's value, the match-check entry in processResults, and
 * relevantServerData.formMeta.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Declared as a Kotlin object, so there is exactly one instance and callers reach json() without
 * constructing anything.
 */
object PhxPreviewBusinessLoanConcierge {
    /**
     * Returns the payload as a string; parsing it gives stepIndex 14, a single entry in stepSet
     * and a single entry in processResults. The closing brace sits at column zero, so the smallest
     * common indent is zero and trimIndent strips no leading tabs; nested lines keep their tab
     * indentation. The first line is the opening brace rather than a blank line, so trimIndent
     * keeps it too. Changing the lender count means editing all three places where 10 appears, or
     * the step's value will disagree with the match-check result and formMeta.
     */
    fun json(): String = """{
	"advance": true,
	"stepSet": [{
		"id": "827aae89.62868",
		"headline": "",
		"subheadline": "",
		"label": "Lenders Matched Greater than Zero",
		"sublabel": "",
		"name": "Concierge",
		"attributeid": "Concierge",
		"buttontext": "Continue",
		"explainbuttontext": "OK",
		"defaulttextvalue": "{numberOfMatchedLenders}",
		"mask": false,
		"help": "",
		"showcontinue": true,
		"formatter": "text",
		"showitemsonfocus": false,
		"noitemsmatchmsg": "",
		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
		"radioButtonIconsSettings": false,
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": true,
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
		"errortext": "",
		"processingtext": "",
		"addnext": false,
		"shownextlabel": false,
		"disableBack": false,
		"nodetype": "text",
		"validation": {
			"required": false,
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
			}]
		},
		"enumeration": [],
		"fireAndForget": false,
		"acceptQueryStringValue": true,
		"saveformdata": true,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"readonly": false,
			"showeditbutton": true,
			"label": "Lenders Matched Greater than Zero",
			"editbuttonlabel": "Edit Your Info",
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
		"canSkipStep": false,
		"isFieldReadonly": true,
		"showSkipStepButton": false,
		"controlvariation": null,
		"autofocus": false,
		"value": "10"
	}],
	"product": "business",
	"vertical": "BUSINESSLOAN",
	"progressbar": "fullProgressBar",
	"stepIndex": 14,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "d6bad736-db5a-41ae-8802-7ecc135f4fd2",
	"processResults": [{
		"Snapcap_LendersMatchCheck": {
			"numberOfMatchedLenders": 10,
			"requestData": {
				"Product": "business",
				"FormUuid": "d6bad736-db5a-41ae-8802-7ecc135f4fd2",
				"Vertical": "BUSINESSLOAN",
				"leadType": "UnifiedFlow",
				"leadAffiliate": "ExampleCo",
				"LineOfBusiness": "ExampleCo",
				"BusinessType": "SOLEPROPRIETORSHIP",
				"Amount": "10000",
				"BusinessLoanPurpose": "EXPANSION",
				"BusinessLoanTiming": "1WEEK",
				"BusinessInceptionDate": "02/12/2000",
				"LastMonthRev": "125000",
				"AnnualRevenue": 1500000,
				"EstimatedCreditRating": "EXCELLENT",
				"MonthsInBusiness": "12monthsandlonger",
				"ShouldShowPersonalXSell": false,
				"BusinessName": "samplebiz",
				"Industry": "ACCOMMODATIONANDFOODSERVICES",
				"BusinessAddressZipCode": "00000",
				"BusinessAddressCity": "Sampletown",
				"BusinessAddressState": "NC",
				"FirstName": "Jane ",
				"LastName": "doe",
				"PhoneNumber": "5555550100",
				"formId": "bl_35",
				"formUuid": "d6bad736-db5a-41ae-8802-7ecc135f4fd2",
				"isComplete": "N"
			}
		}
	}],
	"relevantServerData": {
		"formMeta": {
			"numberOfMatchedLenders": 10
		},
		"formData": {}
	},
	"analyticsFields": {}
}""".trimIndent()
}
