/*
 * Supplies a fixed JSON document describing a single form step that asks the user to create a
 * password. The object holds no state, and json() rebuilds the same text from a raw literal on
 * every call, so it needs no setup and no call order. The document has one entry in stepSet at
 * stepIndex 24. That entry's validation block, mask flag, help text and embedded HTML fragment
 * carry all of the step's behaviour, and each of them is only text until something parses the
 * string.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Being a Kotlin object, it has exactly one instance and no fields. Inside the document, help,
 * regEx and dataValueLength agree. The pattern ^[ -~]{6,128}$ accepts only printable ASCII from
 * space to tilde, from 6 to 128 characters. So "abc12" (5 characters) fails and "abc123" passes. A
 * 129-character entry fails even if every character is allowed, matching the dataValueLength of
 * "128". The input is masked and uses the new-password formatter.
 */
object PhxPreviewPassword {
    /**
     * The string is a raw triple-quoted literal, so sequences such as \n and \" are not Kotlin
     * escapes. They reach the JSON parser as written and are decoded there. The only template is
     * ${'$'}, which inserts a literal dollar sign as the regex end anchor. trimIndent() drops the
     * blank first and last lines and strips the eight-space common indent, which leaves the tabs.
     * In xselltext, the checkbox writes formData.FCSOptIn through the global ReduxStore. On first
     * load the script defaults that flag to true and sets formData.extra.Password; on later loads
     * it restores the checkbox and warning from state. It then loads an external tag script keyed
     * by formMeta.formUuid.
     */
    fun json(): String = """
        {
        	"stepSet": [{
        		"id": "8db562b.98d5ca",
        		"label": "Great! Your rates are ready to view. Let's create a password to save your progress.",
        		"name": "PasswordOpt-In",
        		"topmakes": "",
        		"attributeid": "Password",
        		"buttontext": "Continue",
        		"defaulttextvalue": "",
        		"emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
        		"radioButtonIconsSettings": false,
        		"explainbuttontext": "OK",
        		"mask": true,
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
        		"help": "Please enter at least 6 characters.",
        		"showcontinue": true,
        		"formatter": "new-password",
        		"actionsafterchange": [],
        		"enumdefault": null,
        		"showProgressBar": false,
        		"placeholder": "Create a password",
        		"terms": false,
        		"termschoices": "Custom",
        		"terms_conditions": "",
        		"explaintext": "<p>Your email address and password allow you to sign in to your Acme Loans account and view your offers.</p>",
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
        		"xselltext": "<div id=\"alertMessage\" class=\"ltHasError\" style=\"display: none;\">Unchecking the box below will skip free credit score account.</div>\n<div class=\"checkBoxContainer\">\n    <input type=\"checkbox\" id=\"fcsOptIn\" checked=\"checked\" name=\"pwdCheck\" value=\"on\" onclick=\"\n        {\n            window.ReduxStore.dispatch(window.formActions.change('formData.FCSOptIn',this.checked));\n            let alertMessageDiv = document.getElementById('alertMessage') || {};\n            if(this.checked) {\n                alertMessageDiv.style.display = 'none'\n            } else {\n                alertMessageDiv.style.display = 'block'\n            }\n        }\" />\n    <label for=\"fcsOptIn\">By providing the password, I am granting permission to Acme Loans, LLC to obtain my credit information from TransUnion Interactive, Inc. in order to verify my identity and to display my credit information to me.</label>\n</div>\n\n<script>//immediate load\n    let alertMessageDiv = document.getElementById('alertMessage') || {};\n    if (window.ReduxStore.getState().formData.FCSOptIn === undefined) {\n        window.ReduxStore.dispatch(window.formActions.change('formData.FCSOptIn', true));\n        window.ReduxStore.dispatch(window.formActions.change('formData.extra.Password', 'FCSOptIn'));\n    } else {\n        if (window.ReduxStore.getState().formData.FCSOptIn) {\n            document.getElementById(\"fcsOptIn\").setAttribute(\"checked\", \"checked\");\n        } else {\n            document.getElementById(\"fcsOptIn\").removeAttribute(\"checked\");\n            alertMessageDiv.style.display = 'block'\n        }\n    }\n    var s = document.createElement(\"script\");\n    s.type = \"text/javascript\";\n    s.async = !0;\n    s.src = \"https://content9.acmeloans.example/fp/tags.js?org_id=YOUR_ORG_ID&session_id=\" + window.ReduxStore.getState().formMeta.formUuid + \"&pageid=\" + encodeURIComponent(\"PHOENIX.OOWFLOW\");\n    var n = document.getElementsByTagName(\"script\")[0];\n    n.parentNode.insertBefore(s, n);\n    var ns = document.createElement(\"noscript\");\n    var n2 = document.getElementsByTagName(\"script\")[0];\n    n2.parentNode.insertBefore(ns, n2);      \n    \n    if (window.initTUBlackbox instanceof Function) {\n        window.initTUBlackbox();\n    }\n</script>",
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
        		"nodetype": "text",
        		"isDecimalAllowed": false,
        		"canSkipStep": false,
        		"showSkipStepButton": false,
        		"persistHelpText": false,
        		"disableAutoforward": false,
        		"validation": {
        			"dataValueLength": "128",
        			"validationTypeCode": "REGEX",
        			"regEx": "^[ -~]{6,128}${'$'}",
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
        		"saveformdata": false,
        		"checkboxUnselectOthersValue": null,
        		"summarysettings": {
        			"readonly": false,
        			"showeditbutton": true,
        			"label": "Great! Your rates are ready to view. Let's create a password to save your progress.",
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
        	"stepIndex": 24,
        	"displayLanguage": "en",
        	"autoSubmitStatus": false,
        	"components": {
        		"header": null,
        		"footer": null
        	},
        	"formScripts": [],
        	"formUuid": "818e9a3e-2340-4d47-a513-c99c891c3dac",
        	"analyticsFields": {}
        }
    """.trimIndent()
}
