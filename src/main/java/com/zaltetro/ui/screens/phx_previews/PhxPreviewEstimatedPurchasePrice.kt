/*
 * Supplies a fixed JSON document describing one form step: a required, currency-formatted range
 * question about the estimated purchase price, with a slider from 0 to 2000000 that starts at
 * 225000. The object holds no state and does no parsing. Its one function hands back the whole
 * text, so any change to the step means editing the literal itself. The text carries the step's
 * labels and button text, a range control split into price buckets, validation limits, and
 * form-level fields such as the product, vertical and step index.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Declared as an object, so the text is reached without an instance through
 * PhxPreviewEstimatedPurchasePrice.json(). The JSON is hand-written inside a Kotlin string, so the
 * compiler does not check it, and a missing comma or brace only shows up when the text is parsed.
 * The slider limits in rangecontrol (lowerbound 0, upperbound 2000000) are repeated as
 * rangeLowerBound and rangeUpperBound under validation, and nothing ties the two together, so a
 * change to one must be copied to the other.
 */
object PhxPreviewEstimatedPurchasePrice {
    /**
     * Returns the same text on every call, since nothing in it depends on arguments or state. Each
     * ${'$'} in the literal is a template expression whose value is the character $. This is the
     * usual way to put a dollar sign in a Kotlin raw string, which has no backslash escapes, so
     * upperboundtext comes out as $2M+ and lowerboundtext as $0. Tabs and mixed indentation inside
     * the literal are whitespace between JSON tokens and do not change the parsed result.
     */
    fun json():String{
        // The rangeSteps array splits the price scale into consecutive buckets that widen as the
        // price grows: steps of 10000 up to 100000, 20000 up to 200000, 50000 up to 1000000 and
        // 500000 up to 2000000, then a last bucket starting at 2000001. Each bucket's lowrange
        // picks up one above the previous highrange, its targetvalue sits at about its middle, and
        // its slidertemplate spells the range for display. For example, the initialValue of 225000
        // falls in the 200001 to 250000 bucket, whose targetvalue is also 225000.
        return ("""{
	"stepSet": [{
		"id": "c9a197ed.e15658",
		"label": "What is the estimated purchase price?",
		"sublabel": " subleable What is the estimated purchase price?",
		"name": "PurchasePrice",
		"attributeid": "PurchasePrice",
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
		"formatter": "currency",
		"actionsafterchange": [],
		"enumdefault": null,
		"showProgressBar": false,
		"placeholder": "",
		"terms": false,
		"termschoices": "Custom",
		"terms_conditions": "",
		"explaintext": "",
		"tooltip": {},
		"header": "jsdnl lksdlknsd ljsldknlsd ljsdlnsld nlsdns dnln sd",
        "subheader":"subhedrr auyhs ",
		"xselltext": "",
		"processingtext": "",
		"addnext": false,
		"shownextlabel": false,
		"disableBack": false,
		"hideonrevalidate": false,
		"nodetype": "range",
		"rangecontrol": {
			"slidertype": "advanced",
			"upperboundtext": "${'$'}2M+",
			"rangedivider": "to",
			"lowerboundtext": "${'$'}0",
			"boundused": "lower",
			"lowerbound": "0",
			"upperbound": "2000000",
			"initialValue": "225000",
			"increment": "1",
			"rangeSteps": [{
				"lowrange": "1",
				"highrange": "10000",
				"targetvalue": "5000",
				"helptemplate": "",
				"slidertemplate": "${'$'}1 to ${'$'}10,000"
			}, {
				"lowrange": "10,001",
				"highrange": "20000",
				"targetvalue": "15000",
				"helptemplate": "",
				"slidertemplate": "${'$'}10,001 to  ${'$'}20,000"
			}, {
				"lowrange": "20001",
				"highrange": "30000",
				"targetvalue": "25000",
				"helptemplate": "",
				"slidertemplate": "${'$'}20,001 to ${'$'}30,000"
			}, {
				"lowrange": "30001",
				"highrange": "40000",
				"targetvalue": "35000",
				"helptemplate": "",
				"slidertemplate": "${'$'}30,001 to ${'$'}40,000"
			}, {
				"lowrange": "40001",
				"highrange": "50000",
				"targetvalue": "45000",
				"helptemplate": "",
				"slidertemplate": "${'$'}40,001 to ${'$'}50,000"
			}, {
				"lowrange": "50001",
				"highrange": "60000",
				"targetvalue": "55000",
				"helptemplate": "",
				"slidertemplate": "${'$'}50,001 to ${'$'}60,000"
			}, {
				"lowrange": "60001",
				"highrange": "70000",
				"targetvalue": "65000",
				"helptemplate": "",
				"slidertemplate": "${'$'}60,001 to ${'$'}70,000"
			}, {
				"lowrange": "70001",
				"highrange": "80000",
				"targetvalue": "75000",
				"helptemplate": "",
				"slidertemplate": "${'$'}70,001 to ${'$'}80,000"
			}, {
				"lowrange": "80001",
				"highrange": "90000",
				"targetvalue": "85000",
				"helptemplate": "",
				"slidertemplate": "${'$'}80,001 to ${'$'}90,000"
			}, {
				"lowrange": "90001",
				"highrange": "100000",
				"targetvalue": "95000",
				"helptemplate": "",
				"slidertemplate": "${'$'}90,001 to ${'$'}100,000"
			}, {
				"lowrange": "100001",
				"highrange": "120000",
				"targetvalue": "110000",
				"helptemplate": "",
				"slidertemplate": "${'$'}100,001 to ${'$'}120,000"
			}, {
				"lowrange": "120001",
				"highrange": "140000",
				"targetvalue": "130000",
				"helptemplate": "",
				"slidertemplate": "${'$'}120,001 to ${'$'}140,000"
			}, {
				"lowrange": "140001",
				"highrange": "160000",
				"targetvalue": "150000",
				"helptemplate": "",
				"slidertemplate": "${'$'}140,001 to ${'$'}160,000"
			}, {
				"lowrange": "160001",
				"highrange": "180000",
				"targetvalue": "170000",
				"helptemplate": "",
				"slidertemplate": "${'$'}160,001 to ${'$'}180,000"
			}, {
				"lowrange": "180001",
				"highrange": "200000",
				"targetvalue": "190000",
				"helptemplate": "",
				"slidertemplate": "${'$'}180,001 to  ${'$'}200,000"
			}, {
				"lowrange": "200001",
				"highrange": "250000",
				"targetvalue": "225000",
				"helptemplate": "",
				"slidertemplate": "${'$'}200,001 to ${'$'}250,000"
			}, {
				"lowrange": "250001",
				"highrange": "300000",
				"targetvalue": "275000",
				"helptemplate": "",
				"slidertemplate": "${'$'}250,001 to ${'$'}300,000"
			}, {
				"lowrange": "300001",
				"highrange": "350000",
				"targetvalue": "325000",
				"helptemplate": "",
				"slidertemplate": "${'$'}300,001 to ${'$'}350,000"
			}, {
				"lowrange": "350001",
				"highrange": "400000",
				"targetvalue": "375000",
				"helptemplate": "",
				"slidertemplate": "${'$'}350,001 to ${'$'}400,000"
			}, {
				"lowrange": "400001",
				"highrange": "450000",
				"targetvalue": "425000",
				"helptemplate": "",
				"slidertemplate": "${'$'}400,001 to ${'$'}450,000"
			}, {
				"lowrange": "450001",
				"highrange": "500000",
				"targetvalue": "475000",
				"helptemplate": "",
				"slidertemplate": "${'$'}450,001 to ${'$'}500,000"
			}, {
				"lowrange": "500001",
				"highrange": "550000",
				"targetvalue": "525000",
				"helptemplate": "",
				"slidertemplate": "${'$'}500,001 to ${'$'}550,000"
			}, {
				"lowrange": "550001",
				"highrange": "600000",
				"targetvalue": "575000",
				"helptemplate": "",
				"slidertemplate": "${'$'}550,001 to ${'$'}600,000"
			}, {
				"lowrange": "600001",
				"highrange": "650000",
				"targetvalue": "625000",
				"helptemplate": "",
				"slidertemplate": "${'$'}600,001 to ${'$'}650,000"
			}, {
				"lowrange": "650001",
				"highrange": "700000",
				"targetvalue": "675000",
				"helptemplate": "",
				"slidertemplate": "${'$'}650,001 to ${'$'}700,000"
			}, {
				"lowrange": "700001",
				"highrange": "750000",
				"targetvalue": "725000",
				"helptemplate": "",
				"slidertemplate": "${'$'}700,001 to ${'$'}750,000"
			}, {
				"lowrange": "750001",
				"highrange": "800000",
				"targetvalue": "775000",
				"helptemplate": "",
				"slidertemplate": "${'$'}750,001 to ${'$'}800,000"
			}, {
				"lowrange": "800001",
				"highrange": "850000",
				"targetvalue": "825000",
				"helptemplate": "",
				"slidertemplate": "${'$'}800,001 to ${'$'}850,000"
			}, {
				"lowrange": "850001",
				"highrange": "900000",
				"targetvalue": "875000",
				"helptemplate": "",
				"slidertemplate": "${'$'}850,001 to ${'$'}900,000"
			}, {
				"lowrange": "900001",
				"highrange": "950000",
				"targetvalue": "925000",
				"helptemplate": "",
				"slidertemplate": "${'$'}900,001 to ${'$'}950,000"
			}, {
				"lowrange": "950001",
				"highrange": "1000000",
				"targetvalue": "975000",
				"helptemplate": "",
				"slidertemplate": "${'$'}950,001 to ${'$'}1,000,000"
			}, {
				"lowrange": "1000001",
				"highrange": "1500000",
				"targetvalue": "1250000",
				"helptemplate": "",
				"slidertemplate": "${'$'}1,000,001 to ${'$'}1,500,000"
			}, {
				"lowrange": "1500001",
				"highrange": "2000000",
				"targetvalue": "1750000",
				"helptemplate": "",
				"slidertemplate": "${'$'}1,500,001 to ${'$'}2,000,000"
			}, {
				"lowrange": "2000001",
				"highrange": "",
				"targetvalue": "2000001",
				"helptemplate": "",
				"slidertemplate": "Over ${'$'}2 million"
			}]
		},
		"validation": {
			"dataValueLength": "11,2",
			"validationTypeCode": null,
			"regEx": null,
			"rangeLowerBound": "0",
			"rangeUpperBound": "2000000",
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
			"verifications": null,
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
			"delimiter": " ",
			"showTooltip": false,
			"showConfirmationlabel": false
		}
	}],
	"product": "purchase",
	"vertical": "Mortgage.Purchase",
	"progressbar": "",
	"stepIndex": 10,
	"displayLanguage": "en",
	"autoSubmitStatus": false,
	"components": {
		"header": null,
		"footer": null
	},
	"formScripts": [],
	"formUuid": "6a52cfdd-1f80-4d53-b7bd-d87296e7943d",
	"analyticsFields": {}
}""")
    }
}
