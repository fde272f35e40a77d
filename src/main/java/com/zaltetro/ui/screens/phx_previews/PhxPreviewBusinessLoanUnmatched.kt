/*
 * Returns a fixed JSON description of an interstitial radio step that offers two alternative
 * options, with showcontinue set to false, together with the stored result of an earlier check.
 * The object has no state and json() has no parameters, so each call returns identical text. A
 * top-level advance flag, a processResults array and relevantServerData sit beside stepSet. Both
 * processResults and formMeta list PhoneNumber under revalidateAttributes, which is the
 * attributeid of the step returned by PhxPreviewBusinessLoanPhoneNumber.json().
 */
package com.zaltetro.ui.screens.phx_previews

object PhxPreviewBusinessLoanUnmatched {

    fun json(): String {
        // The $ in $35,000 stays literal because a Kotlin template name cannot start with a digit,
        // whereas text such as $name placed in this raw string would be interpolated. The two
        // enumeration entries are ordered by displayOrder 0 and 1. saveformdata is false here,
        // unlike the phone and signature steps, where it is true. The same formUuid value
        // reappears as the request and result form identifiers inside processResults.
        return """{
	"advance": true,
	"stepSet": [{
		"id": "455ec045.0344e",
		"label": "",
		"name": "ForcedUnmatchExperience",
		"attributeid": "ForcedUnmatchExperience",
		"actionsafterchange": [],
		"showcontinue": false,
		"disableBack": false,
		"nodetype": "radio",
		"interstitial": true,
		"showProgressBar": true,
		"validation": {
			"checkboxmincount": null,
			"checkboxmincountMessage": null,
			"checkboxmaxcount": null,
			"checkboxmaxcountMessage": null
		},
		"continueOnClick": false,
		"eraseFromHistory": false,
		"help": "",
		"persistHelpText": false,
		"explaintext": "",
		"tooltip": {},
		"header": "<h1>Hmmm… based on the info you've given, you may have better success at getting funded for your business in other ways.</h1>",
		"overrideheader": false,
		"subheader": "",
		"overridesubheader": false,
		"enumeration": [{
			"value": "personal",
			"label": "See Personal Loans",
			"enumLabelHtml": "<div class=\"ltFormRadioControlHeaderpersonal\">Other great options include ...</div>\n<p>Get up to $35,000 in as little as 24 hours. A business loan can be tricky but a personal loan can be much simpler to get.</p>",
			"displayOrder": 0,
			"eraseFromHistory": false
		}, {
			"value": "creditcard",
			"label": "View Credit Cards",
			"enumLabelHtml": "<div class=\"ltFormRadioControlHeadercreditcard\">You could also ...</div>\n<p>Get a business credit card. Choose from a variety of low interest, rewards, cash-back or miles-packed credit cards for your business.</p>",
			"displayOrder": 1,
			"eraseFromHistory": false
		}],
		"saveformdata": false,
		"optionclickable": false,
		"isXSell": true
	}],
	"product": "business",
	"vertical": "BUSINESSLOAN",
	"progressbar": "fullProgressBar",
	"stepIndex": 16,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "1b628811-5b51-4ac9-8595-50e3fac05b20",
	"processResults": [{
		"TargusReCheck": {
			"targusScore": 26,
			"targusRequest": {
				"QFormUID": "1b628811-5b51-4ac9-8595-50e3fac05b20",
				"ConsumerInfo": {
					"FirstName": "alex",
					"LastName": "sample",
					"City": "Springfield",
					"State": "NY",
					"PostalCode": "12345",
					"HomePhone": "5555550100",
					"StreetAddress": "Not Provided"
				},
				"ProductType": "business",
				"MarketplaceUid": "6000",
				"ForceTargusCheck": true
			},
			"targusResult": {
				"qFormUID": "1b628811-5b51-4ac9-8595-50e3fac05b20",
				"result": "PASS",
				"grade": "D",
				"score": 26,
				"isSuccess": true,
				"errorDesc": null,
				"isNewTargusCheck": true,
				"isDefaultedToSuccessDueToTargusExternalError": false
			},
			"verified": false,
			"revalidateAttributes": ["PhoneNumber"]
		}
	}],
	"relevantServerData": {
		"formMeta": {
			"IdentityIsVerified": false,
			"revalidateAttributes": ["PhoneNumber"],
			"targusScore": 26
		},
		"formData": {
			"BusinessAddressCity": "Springfield",
			"BusinessAddressState": "NY"
		}
	},
	"analyticsFields": {}
}"""
    }
}
