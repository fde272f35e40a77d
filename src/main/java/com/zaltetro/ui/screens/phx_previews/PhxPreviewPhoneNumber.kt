/*
 * Supplies a fixed JSON document for a single phone-number form step at stepIndex 25, one past the
 * password step's 24, with its button labelled View My Rates. Like the password document, it is a
 * stateless raw string rebuilt on each json() call. Unlike that step, this one is unmasked, uses
 * the tel formatter, and sets terms and saveformdata to true. It gives the required, length,
 * pattern and verification messages the same text.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Being a Kotlin object, it has exactly one instance, holds no fields, and needs no initialisation
 * before json() is called.
 */
object PhxPreviewPhoneNumber {
    /**
     * Because the literal is raw, each \\ in regEx stays as two characters in the Kotlin string,
     * and the JSON parser turns it into one, giving \s, \W and \d. The pattern takes an optional
     * leading 1, then an area code whose first digit is 2-9 and second 0-8. After that come an
     * exchange starting 2-9, four line digits and an optional extension, with at most one non-word
     * separator between groups. "(415) 555-1234" matches and is 14 characters, within the
     * dataValueLength of 15. Unlike the password pattern, it has no ^ or $ anchors.
     */
    fun json(): String = """
        {
        	"stepSet": [{
        		"id": "e83c917.1685d7",
        		"label": "Mobile or home phone number",
        		"name": "PhoneNumberOpt-In",
        		"topmakes": "",
        		"attributeid": "PhoneNumber",
        		"buttontext": "View My Rates",
        		"defaulttextvalue": "",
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
        		"formatter": "tel",
        		"actionsafterchange": [],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "",
        		"terms": true,
        		"termschoices": "mortgageAPJornaya",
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
        		"addnext": false,
        		"shownextlabel": false,
        		"disableBack": false,
        		"hideonrevalidate": false,
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"validation": {
        			"dataValueLength": "15",
        			"validationTypeCode": "REGEX",
        			"regEx": "1?\\s*\\W?\\s*([2-9][0-8][0-9])\\s*\\W?\\s*([2-9][0-9]{2})\\s*\\W?\\s*([0-9]{4})(\\se?x?t?(\\d*))?",
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": "Please enter a valid phone number.",
        			"requiredMessage": "Please enter a valid phone number.",
        			"disallowdatesbefore": "",
        			"disallowspecificdatesbefore": "",
        			"disallowdatesbeforeMessage": "",
        			"disallowdatesafter": "",
        			"disallowspecificdatesafter": "",
        			"disallowdatesafterMessage": "",
        			"autoSuggestValidationMessage": null,
        			"autoSuggestValidation": false,
        			"regExMessage": "Please enter a valid phone number.",
        			"rangeLowerBoundMessage": null,
        			"rangeUpperBoundMessage": null,
        			"verification": null,
        			"verificationMessage": null,
        			"verificationLevel": null,
        			"verifications": [{
        				"validationtype": null,
        				"validationerrortext": "Please enter a valid phone number.",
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
        				"value": ""
        			},
        			"action": {
        				"type": null,
        				"code": "undefined"
        			}
        		}]
        	}],
        	"product": "purchase",
        	"vertical": "Mortgage.Purchase",
        	"progressbar": "",
        	"stepIndex": 25,
        	"displayLanguage": "en",
        	"autoSubmitStatus": false,
        	"components": {
        		"header": null,
        		"footer": null
        	},
        	"formScripts": [],
        	"formUuid": "c08e3b8b-3628-40bd-93df-842b17fb079c",
        	"analyticsFields": {}
        }
    """.trimIndent()
}
