/*
 * Supplies a fixed JSON text for the address step of a mortgage purchase form, with three fields
 * in order: street address, ZIP code and city. Each field carries its label, placeholder,
 * formatter, regex validation and error messages. The ZIP field also declares a server-side action
 * that posts the ZIP and saves the returned city, state and combined city/state into form data. No
 * network or parsing happens here; callers receive only the string.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Mock JSON for the address step in the purchase flow
 */
object PhxPreviewAddress {
    /**
     * The expression body calls trimIndent on every call, so each call returns a freshly trimmed
     * String. trimIndent drops the blank first and last lines and removes the shared leading
     * indent of eight spaces, keeping the tabs inside. Because a raw string does not process
     * escapes, each doubled backslash reaches the JSON parser unchanged, and JSON decoding then
     * turns it into a single backslash. The ${'$'} template inserts a literal dollar sign as the
     * end anchor. For example, the ZIP pattern decodes to ^\d{5}$, which accepts 12345 and rejects
     * 1234.
     */
    fun json() = """
        {
        	"stepSet": [{
                "value": "test address",
        		"id": "ed037094.14b62",
        		"label": "What is your current street address?",
        		"name": "StreetAddress",
        		"attributeid": "StreetAddress",
        		"buttontext": "Continue",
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
        		"showcontinue": true,
        		"formatter": "street-address",
        		"actionsafterchange": [],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "Street Address",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "",
        		"tooltip": {
        			"tooltiptext": "",
        			"tooltiptype": "Info",
        			"tooltiposition": "Right"
        		},
        		"header": "",
        		"overrideheader": false,
        		"subheader": "",
        		"overridesubheader": false,
        		"xselltext": "",
        		"processingtext": "",
        		"addnext": true,
        		"shownextlabel": false,
        		"disableBack": false,
        		"hideonrevalidate": false,
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"validation": {
        			"dataValueLength": "64",
        			"validationTypeCode": "REGEX",
        			"regEx": "^(?=.*\\d)[0-9a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF,\\-]+(?:\\s[0-9a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF,\\-#.]+)+${'$'}",
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": "Please enter a valid street address.",
        			"requiredMessage": "Please enter a valid street address.",
        			"disallowdatesbefore": "",
        			"disallowspecificdatesbefore": "",
        			"disallowdatesbeforeMessage": "",
        			"disallowdatesafter": "",
        			"disallowspecificdatesafter": "",
        			"disallowdatesafterMessage": "",
        			"autoSuggestValidationMessage": null,
        			"autoSuggestValidation": false,
        			"regExMessage": "Please enter a valid street address.",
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
        			"showConfirmationlabel": false
        		}
        	}, {
        		"id": "1ed83983.768576",
        		"label": "",
        		"name": "ZipCode",
        		"attributeid": "ZipCode",
        		"buttontext": "Continue",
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
        		"showcontinue": true,
        		"formatter": "postal-code",
        		"actionsafterchange": [{
        			"name": "Populate City/State from Consumer Zip",
        			"pid": "5a6b531b946cda050077147c",
        			"product": "all",
        			"tags": ["Process", "Action", "CanTargetElement"],
        			"urlpath": "/api/enrich/forZip",
        			"httpmethod": "POST",
        			"data": "model",
        			"requestMap": [{
        				"paramname": "ZipCode",
        				"attributename": "formData.ZipCode"
        			}],
        			"saveMap": [{
        				"paramname": "city",
        				"statename": "formData.City"
        			}, {
        				"paramname": "state",
        				"statename": "formData.State"
        			}, {
        				"paramname": "citystate",
        				"statename": "formData.CityState"
        			}],
        			"runat": "serveronly",
        			"actionafterchangetext": "{City}, {State}",
        			"targetStep": "ZipCode",
        			"targetProperty": ""
        		}],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "Enter Zip",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "",
        		"tooltip": {
        			"tooltiptext": "",
        			"tooltiptype": "Info",
        			"tooltiposition": "Right"
        		},
        		"header": "",
        		"overrideheader": false,
        		"subheader": "",
        		"overridesubheader": false,
        		"xselltext": "",
        		"processingtext": "",
        		"addnext": true,
        		"shownextlabel": false,
        		"disableBack": false,
        		"hideonrevalidate": false,
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"validation": {
        			"dataValueLength": "5",
        			"validationTypeCode": "REGEX",
        			"regEx": "^\\d{5}${'$'}",
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": "Please enter a valid Zip Code.",
        			"requiredMessage": "Please enter a valid Zip Code.",
        			"disallowdatesbefore": "",
        			"disallowspecificdatesbefore": "",
        			"disallowdatesbeforeMessage": "",
        			"disallowdatesafter": "",
        			"disallowspecificdatesafter": "",
        			"disallowdatesafterMessage": "",
        			"autoSuggestValidationMessage": null,
        			"autoSuggestValidation": false,
        			"regExMessage": "Please enter a valid Zip Code.",
        			"rangeLowerBoundMessage": null,
        			"rangeUpperBoundMessage": null,
        			"verification": null,
        			"verificationMessage": null,
        			"verificationLevel": null,
        			"verifications": [{
        				"validationtype": "zip",
        				"validationerrortext": "Please enter a valid Zip Code.",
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
        			"showeditbutton": true,
        			"label": "",
        			"editbuttonlabel": "Edit Your Info",
        			"showshorthand": false,
        			"delimiter": " ",
        			"showTooltip": false,
        			"showConfirmationlabel": false
        		}
        	}, {
        		"id": "fafaa38c.15463",
        		"label": "",
        		"name": "City",
        		"attributeid": "City",
        		"buttontext": "Continue",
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
        		"showcontinue": true,
        		"formatter": "address-level2",
        		"actionsafterchange": [],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "City",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "",
        		"tooltip": {
        			"tooltiptext": "",
        			"tooltiptype": "Info",
        			"tooltiposition": "Right"
        		},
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
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"persistHelpText": false,
        		"validation": {
        			"dataValueLength": "64",
        			"validationTypeCode": "REGEX",
        			"regEx": "^[\\S+.{1,128}][^,\\d]*${'$'}",
        			"rangeLowerBound": null,
        			"rangeUpperBound": null,
        			"validationFormat": null,
        			"required": true,
        			"date": null,
        			"dateMessage": null,
        			"dataValueLengthMessage": "Please enter a valid City.",
        			"requiredMessage": "Please enter a valid City.",
        			"disallowdatesbefore": "",
        			"disallowspecificdatesbefore": "",
        			"disallowdatesbeforeMessage": "",
        			"disallowdatesafter": "",
        			"disallowspecificdatesafter": "",
        			"disallowdatesafterMessage": "",
        			"autoSuggestValidationMessage": null,
        			"autoSuggestValidation": false,
        			"regExMessage": "Please enter a valid City.",
        			"rangeLowerBoundMessage": null,
        			"rangeUpperBoundMessage": null,
        			"verification": null,
        			"verificationMessage": null,
        			"verificationLevel": null,
        			"verifications": [{
        				"validationtype": null,
        				"validationerrortext": "Please enter a valid City.",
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
        			"showeditbutton": true,
        			"label": "",
        			"editbuttonlabel": "Edit Your Info",
        			"showshorthand": false,
        			"delimiter": " ",
        			"showTooltip": false,
        			"showConfirmationlabel": false
        		}
        	}],
        	"product": "purchase",
        	"vertical": "Mortgage.Purchase",
        	"progressbar": "",
        	"stepIndex": 21,
        	"displayLanguage": "en",
        	"autoSubmitStatus": false,
        	"components": {
        		"header": null,
        		"footer": null
        	},
        	"formScripts": [],
        	"formUuid": "9c220add-b59b-4399-810f-de78f43074ff",
        	"relevantServerData": {
        		"formData": {},
        		"formMeta": {}
        	},
        	"analyticsFields": {}
        }
    """.trimIndent()
}
