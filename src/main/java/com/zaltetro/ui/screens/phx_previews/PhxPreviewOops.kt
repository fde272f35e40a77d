/*
 * Supplies a fixed JSON document that describes a four-step form screen, handed out as one string
 * by the single function on a singleton object. Nothing is parsed, fetched or computed here. The
 * text goes unchanged to whoever calls json(), and every call yields the same content. The object
 * holds no state and the function takes no arguments, so there is no call order to respect.
 * Changing the sample means editing the literal directly and keeping it valid JSON.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A Kotlin object declaration gives one instance, created on first access and shared by all
 * callers. It declares no properties, so it serves only as a namespace for json(). Callers reach
 * it as PhxPreviewOops.json() without constructing anything.
 */
object PhxPreviewOops {

	/**
	 * Returns a non-null String whose top level has a stepSet array plus product, vertical,
	 * stepIndex (27), displayLanguage ("en"), a components block with null header and footer, and
	 * an empty formScripts list and analyticsFields map. The four steps share the same key layout:
	 * id, an Oops-prefixed name with a matching attributeid, a formatter, a nested validation
	 * block, summarysettings, a prefilled value and foundInSession set to true. The
	 * dataValueLength limits are quoted strings ("64", "5", "50", "50"), not numbers, so a typed
	 * reader must accept strings there. Only the first and third steps carry showLabel.
	 */
	fun json(): String {
		// This is a triple-quoted raw string, so no escapes are processed and inner double quotes
		// need no backslash. Tabs and line breaks stay in the text because neither trimIndent nor
		// trimMargin is applied, which JSON readers treat as ordinary whitespace. A dollar sign
		// followed by a name or brace would start a template, so any literal dollar added later
		// needs the ${'$'} form. The braces in "{City}, {State}" stay plain text because no dollar
		// precedes them. The second step alone has an actionsafterchange entry that sends ZipCode
		// from formData and saves city, state and citystate back into formData fields. Only the
		// last step sets addnext to false.
		return """{
	"stepSet": [{
		"id": "cc7f8a98.ee96d",
		"label": "Street Address",
		"name": "OopsStreetAddress",
		"attributeid": "StreetAddress",
		"buttontext": "Confirm",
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
		"header": "<h2>Oops!</h2>",
		"overrideheader": false,
		"subheader": "<h3>Some details you provided may not be correct. Double-check your information to get the best rates.</h3>",
		"overridesubheader": false,
		"xselltext": "",
		"processingtext": "",
		"addnext": true,
		"shownextlabel": false,
		"disableBack": false,
		"hideonrevalidate": true,
		"nodetype": "text",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"persistHelpText": false,
		"validation": {
			"dataValueLength": "64",
			"validationTypeCode": "REGEX",
			"regEx": "",
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": "Please enter a street address containing one space between the street number and the street name.",
			"requiredMessage": "Please enter a street address containing one space between the street number and the street name.",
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
				"validationtype": "",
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
			"showConfirmationlabel": false
		},
		"value": "444 gggg",
		"foundInSession": true,
		"showLabel": true
	}, {
		"id": "21fed35e.fc4c9c",
		"label": "",
		"name": "OopsZipCode",
		"attributeid": "ZipCode",
		"buttontext": "Confirm",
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
		"placeholder": "ZipCode",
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
		"hideonrevalidate": true,
		"nodetype": "text",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"persistHelpText": false,
		"validation": {
			"dataValueLength": "5",
			"validationTypeCode": "REGEX",
			"regEx": "",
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
			"showConfirmationlabel": false
		},
		"value": "90210",
		"foundInSession": true,
		"": "Beverly Hills, CA"
	}, {
		"id": "b325a62c.c6406",
		"label": "Your Name",
		"name": "OopsFirstName",
		"attributeid": "FirstName",
		"buttontext": "Confirm",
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
		"formatter": "given-name",
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": false,
		"placeholder": "First Name",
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
		"hideonrevalidate": true,
		"nodetype": "text",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"persistHelpText": false,
		"validation": {
			"dataValueLength": "50",
			"validationTypeCode": "REGEX",
			"regEx": "",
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
				"validationtype": "",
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
			"showConfirmationlabel": false
		},
		"value": "ggg",
		"foundInSession": true,
		"showLabel": true
	}, {
		"id": "a6c57aa8.5470a8",
		"label": "",
		"name": "OopsLastName",
		"attributeid": "LastName",
		"buttontext": "Confirm",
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
		"formatter": "family-name",
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": false,
		"placeholder": "Last Name",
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
		"hideonrevalidate": true,
		"nodetype": "text",
		"isDecimalAllowed": false,
		"canSkipStep": false,
		"persistHelpText": false,
		"validation": {
			"dataValueLength": "50",
			"validationTypeCode": "REGEX",
			"regEx": "",
			"rangeLowerBound": null,
			"rangeUpperBound": null,
			"validationFormat": null,
			"required": true,
			"date": null,
			"dateMessage": null,
			"dataValueLengthMessage": null,
			"requiredMessage": "Please enter your full first and last name.",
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
				"validationtype": "",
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
			"showConfirmationlabel": false
		},
		"value": "hhh",
		"foundInSession": true
	}],
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 27,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "7406f37e-0ae1-4950-bdc9-c75ab0d4b874",
	"analyticsFields": {}
}"""
	}
}
