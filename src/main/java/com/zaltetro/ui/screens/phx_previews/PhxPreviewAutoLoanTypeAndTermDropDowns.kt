/*
 * Returns one fixed JSON document that describes a form with two select steps: the type of auto
 * loan and the loan term in months. Each step carries its option list, its default, its current
 * value, validation settings and summary labels. Around the steps sit form-level fields such as
 * the product, a step index of 1, header markup, one process result recording a lookup that failed
 * with status 404, and server form data. The object keeps no state and its function returns the
 * same text on every call, so no call order matters. Parsing and checking the text are left to the
 * caller.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Declared as an object so the payload is reached as PhxPreviewAutoLoanTypeAndTermDropDowns.json()
 * with no instance to build. The stepSet array holds the loan-type step first and the term step
 * second. Each step's value equals its enumdefault and names one of its listed options: Purchase
 * for the type and 60 for the term. The term options run from 12 to 84 in steps of 12, so seven
 * entries carry displayOrder 0 through 6, and 60 sits at displayOrder 4 with the label 5 years.
 * These values are JSON strings, not numbers.
 */
object PhxPreviewAutoLoanTypeAndTermDropDowns {
    /**
     * Uses an expression body over a raw triple-quoted string, so quotes need no escaping and
     * backslashes stay literal. The \" in the header markup and the \n in the stack text therefore
     * reach the JSON reader as JSON escape sequences, not as Kotlin ones. Tabs are kept because
     * trimIndent is not applied, and JSON ignores them as whitespace. A dollar sign followed by a
     * letter or brace would be read as a string template, so adding one needs ${'$'}. The literal
     * is a constant, so each call yields equal text, and nothing a caller does with the result
     * changes later calls.
     */
    fun json() = """{
	"advance": true,
	"stepSet": [{
		"id": "2f4c6a6c.030116",
		"label": "Type of loan?",
		"name": "AutomobileLoanType",
		"attributeid": "AutomobileLoanType",
		"buttontext": "Continue",
		"explainbuttontext": "OK",
		"defaulttextvalue": "",
		"mask": false,
		"help": "",
		"showcontinue": true,
		"formatter": "text",
		"showitemsonfocus": false,
		"noitemsmatchmsg": "",
		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
		"actionsafterchange": [],
		"enumdefault": "Purchase",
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
		"header": "",
		"overrideheader": false,
		"subheader": "",
		"overridesubheader": false,
		"xselltext": "",
		"errortext": "",
		"processingtext": "",
		"addnext": true,
		"shownextlabel": true,
		"disableBack": true,
		"nodetype": "select",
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
			}]
		},
		"enumeration": [{
			"value": "Purchase",
			"label": "New Car Purchase",
			"displayOrder": 0
		}, {
			"value": "Refinance",
			"label": "Used Car Purchase",
			"displayOrder": 1
		}, {
			"value": "BUYOUTLEASE",
			"label": "Lease Buy Out",
			"displayOrder": 2
		}],
		"fireAndForget": false,
		"acceptQueryStringValue": true,
		"saveformdata": true,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"readonly": false,
			"showeditbutton": true,
			"label": "Type of loan?",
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
		"value": "Purchase"
	}, {
		"id": "a338a89b.acb4d8",
		"label": "Loan Term?",
		"name": "RequestedLoanTermInMonths",
		"topmakes": "",
		"attributeid": "RequestedLoanTermInMonths",
		"buttontext": "Continue",
		"defaulttextvalue": "",
		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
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
		"showcontinue": false,
		"formatter": "text",
		"actionsafterchange": [],
		"enumdefault": "60",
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
		"dropdownupperbound": null,
		"dropdownlowerbound": null,
		"dropdownincrement": null,
		"dyanmicdropdownsettings": null,
		"addnext": false,
		"shownextlabel": false,
		"disableBack": false,
		"hideonrevalidate": false,
		"nodetype": "select",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"persistHelpText": false,
		"disableAutoforward": false,
		"validation": {
			"dataValueLength": "3",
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
			"value": "12",
			"label": "1 year",
			"displayOrder": 0
		}, {
			"value": "24",
			"label": "2 years",
			"displayOrder": 1
		}, {
			"value": "36",
			"label": "3 years",
			"displayOrder": 2
		}, {
			"value": "48",
			"label": "4 years",
			"displayOrder": 3
		}, {
			"value": "60",
			"label": "5 years",
			"displayOrder": 4
		}, {
			"value": "72",
			"label": "6 years",
			"displayOrder": 5
		}, {
			"value": "84",
			"label": "7 years",
			"displayOrder": 6
		}],
		"fireandforget": false,
		"saveformdata": true,
		"checkboxUnselectOthersValue": null,
		"summarysettings": {
			"readonly": false,
			"showeditbutton": true,
			"label": "Loan Term?",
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
				"formatter": null
			}
		}],
		"value": "60"
	}],
	"product": "automobile.purchase",
	"vertical": "Automobile.Purchase",
	"progressbar": "",
	"stepIndex": 1,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": "<a href=\"https://www.company.example/legal/advertising-disclosures-offers?disclosures=00001,00057,00058,00059,00099,00101\" class=\"disclosures\" target=\"_blank\">Disclosures</a>",
		"footer": null
	},
	"formScripts": [],
	"formUuid": "f8e585a2-e680-4b71-a7a0-033ecfc5ffb3",
	"processResults": [{
		"ConsumerProfile": {
			"stack": "StatusCodeError: GET https://consumer.staging.company.example/api/Consumer//profile?fields=treeAuthId%2Cgoal%2Cgoals%2CemploymentStatusCode%2CveteranStatusCode%2CbusinessOwnerStatusCode%2CdecisionMakerStatusCode%2CresidenceStatusCode%2CownedCards%2CdebtAmount%2CmonthlyIncome%2CmonthlyExpense%2CselfRatedCreditBand%2CannualIncome%2CsavingAmount%2CfinancialSituation%2CcreditAnalyzerUser%2CisTestUser%2CoriginationPartner%2CcreditSource%2CisFcs%2CfcsStatusDate%2ClastActivityDateTime%2ClastMobileActivityDateTime%2CcreditProviderTermsAccepted%2CfirstName%2ClastName%2CmiddleName%2CstreetAddress%2Ccity%2Cstate%2CzipCode%2Cbirthdate%2Cphone%2Cssn%2Cemail%2CenrichedSsn%2CsubscriberIds%2CcurrentLogInApp%2CcurrentLogInDateTime%2ClastLogInApp%2ClastLogInDateTime%2ClastLogOutDateTime failed with status code 404\n    at wrapErrorResponse (/usr/src/app/phoenix-events/remoteCall.js:32:31)\n    at /usr/src/app/phoenix-events/remoteCall.js:375:24\n    at process.processTicksAndRejections (node:internal/process/task_queues:95:5)",
			"message": "GET https://consumer.staging.company.example/api/Consumer//profile?fields=treeAuthId%2Cgoal%2Cgoals%2CemploymentStatusCode%2CveteranStatusCode%2CbusinessOwnerStatusCode%2CdecisionMakerStatusCode%2CresidenceStatusCode%2CownedCards%2CdebtAmount%2CmonthlyIncome%2CmonthlyExpense%2CselfRatedCreditBand%2CannualIncome%2CsavingAmount%2CfinancialSituation%2CcreditAnalyzerUser%2CisTestUser%2CoriginationPartner%2CcreditSource%2CisFcs%2CfcsStatusDate%2ClastActivityDateTime%2ClastMobileActivityDateTime%2CcreditProviderTermsAccepted%2CfirstName%2ClastName%2CmiddleName%2CstreetAddress%2Ccity%2Cstate%2CzipCode%2Cbirthdate%2Cphone%2Cssn%2Cemail%2CenrichedSsn%2CsubscriberIds%2CcurrentLogInApp%2CcurrentLogInDateTime%2ClastLogInApp%2ClastLogInDateTime%2ClastLogOutDateTime failed with status code 404",
			"name": "StatusCodeError",
			"statusCode": 404
		}
	}],
	"relevantServerData": {
		"formMeta": {},
		"formData": {
			"PassedOutOfWallet": false
		}
	},
	"analyticsFields": {}
}"""
}
