/*
 * Supplies a fixed JSON document, as text, describing one form step that asks for a first and a
 * last name. The object keeps no state, and its one function returns the same raw-string literal
 * each time, after trimIndent drops the blank first and last lines and the 8-space indent the
 * lines share. The document's stepSet holds two text-type nodes, each with its own regex
 * validation, required message, summary settings and placeholder rule and addon entries. After
 * stepSet come step-level values such as stepIndex 5, displayLanguage en, a formScripts entry and
 * a stepTrace entry recording an ERR_INVALID_ARG_TYPE message with its stack.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * Being an object, it has a single shared instance, so json() is called on it without
 * construction. The two nodes differ as data. The first carries the headline, buttontext Continue,
 * addnext true and saveformdata true. The second has an empty headline and buttontext, addnext
 * false and saveformdata false, and its summary label "Last Name: " has showshorthand true.
 */
object PhxPreviewName {

    fun json() = """
        {
          "stepSet": [
            {
              "id": "3120222b.bc441e",
              "headline": "What Is Your Name?",
              "subheadline": "",
              "label": "First Name",
              "sublabel": "",
              "name": "FirstName",
              "topmakes": "",
              "attributeid": "FirstName",
              "buttontext": "Continue",
              "defaulttextvalue": "",
              "emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
              "radioButtonIconsSettings": false,
              "explainbuttontext": "OK",
              "mask": false,
              "addons": {
                "enabled": false,
                "items": [
                  {
                    "position": "left",
                    "type": "",
                    "value": "function (formData) {\n \n}"
                  },
                  {
                    "position": "right",
                    "type": "",
                    "value": "function (formData) {\n \n}"
                  }
                ]
              },
              "help": "",
              "showcontinue": true,
              "formatter": "given-name",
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
              "addnext": true,
              "shownextlabel": true,
              "disableBack": false,
              "hideonrevalidate": false,
              "nodetype": "text",
              "isDecimalAllowed": false,
              "isPasswordViewEnabled": false,
              "canSkipStep": true,
              "showSkipStepButton": false,
              "persistHelpText": false,
              "disableAutoforward": false,
              "validation": {
                "dataValueLength": "50",
                "validationTypeCode": "REGEX",
                "regEx": "^[a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF]{1}[a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF'\\-\\.\\s]{1,49}${'$'}",
                "rangeLowerBound": null,
                "rangeUpperBound": null,
                "validationFormat": null,
                "required": true,
                "date": null,
                "dateMessage": null,
                "dataValueLengthMessage": null,
                "requiredMessage": "Please enter valid first name.",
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
                "verifications": [
                  {
                    "validationtype": null,
                    "validationerrortext": "",
                    "validationerrorlevel": ""
                  }
                ],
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
                "showeditbutton": true,
                "label": "Full name",
                "editbuttonlabel": "Edit Your Info",
                "showshorthand": false,
                "delimiter": " ",
                "showTooltip": false,
                "showConfirmationlabel": false,
                "confirmationlabel": "I confirm my information is correct"
              },
              "rules": [
                {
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
                }
              ],
              "securityMessages": [
                {
                  "icon": "",
                  "securityMessage": ""
                }
              ],
              "isFieldReadonly": false
            },
            {
              "id": "1b60ba14.0ba886",
              "headline": "",
              "subheadline": "",
              "label": "Last Name",
              "sublabel": "",
              "name": "LastName",
              "topmakes": "",
              "attributeid": "LastName",
              "buttontext": "",
              "defaulttextvalue": "",
              "emptylistitemsmsg": "<span>We could not retrieve any results. Please </span><a href='#'>go back </a><span> or try with different inputs.</span>",
              "radioButtonIconsSettings": false,
              "explainbuttontext": "OK",
              "mask": false,
              "addons": {
                "enabled": false,
                "items": [
                  {
                    "position": "left",
                    "type": "",
                    "value": "function (formData) {\n \n}"
                  },
                  {
                    "position": "right",
                    "type": "",
                    "value": "function (formData) {\n \n}"
                  }
                ]
              },
              "help": "",
              "showcontinue": true,
              "formatter": "family-name",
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
              "nodetype": "text",
              "isDecimalAllowed": false,
              "isPasswordViewEnabled": false,
              "canSkipStep": true,
              "showSkipStepButton": false,
              "persistHelpText": false,
              "disableAutoforward": false,
              "validation": {
                "dataValueLength": "50",
                "validationTypeCode": "REGEX",
                "regEx": "^[a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF]{1}[a-zA-Z\\u00C0-\\u024F\\u1E00-\\u1EFF'\\-\\.\\s]{1,49}${'$'}",
                "rangeLowerBound": null,
                "rangeUpperBound": null,
                "validationFormat": null,
                "required": true,
                "date": null,
                "dateMessage": null,
                "dataValueLengthMessage": null,
                "requiredMessage": "Please enter valid last name.",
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
                "verifications": [
                  {
                    "validationtype": null,
                    "validationerrortext": "",
                    "validationerrorlevel": ""
                  }
                ],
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
                "label": "Last Name: ",
                "editbuttonlabel": "Edit Your Info",
                "showshorthand": true,
                "delimiter": " ",
                "showTooltip": false,
                "showConfirmationlabel": false,
                "confirmationlabel": "I confirm my information is correct"
              },
              "rules": [
                {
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
                }
              ],
              "securityMessages": [
                {
                  "icon": "",
                  "securityMessage": ""
                }
              ],
              "isFieldReadonly": false
            }
          ],
          "product": "personal",
          "vertical": "PERSONAL",
          "progressbar": "",
          "stepIndex": 5,
          "displayLanguage": "en",
          "autoSubmitStatus": false,
          "components": {
            "header": null,
            "footer": null
          },
          "formScripts": [
            {
              "_id": "656eb284e26fd1c83b337a54",
              "name": "TransmitSecurityScript"
            }
          ],
          "formUuid": "1a457c34-abb5-4eaf-9e23-233b2bcfcffd",
          "stepTrace": [
            {
              "stack": "TypeError [ERR_INVALID_ARG_TYPE]: LongTerm Storage Mapping: The \"url\" argument must be of type string. Received undefined\n    at new NodeError (node:internal/errors:400:5)\n    at validateString (node:internal/validators:163:11)\n    at Url.parse (node:url:176:3)\n    at Object.urlParse [as parse] (node:url:147:13)\n    at isNonComplianceMarketplace (/usr/src/app/phoenix-mapper/personalMarketplace.js:11:22)\n    at Object.map (/usr/src/app/phoenix-mapper/formstoreLegacy.js:570:25)\n    at /usr/src/app/phoenix-mapper/server.js:38:32\n    at new Promise (<anonymous>)\n    at Object.formStoreLegacy (/usr/src/app/phoenix-mapper/server.js:37:12)\n    at /usr/src/app/phoenix-form-actions/formHandlers/formstore.js:33:16",
              "message": "LongTerm Storage Mapping: The \"url\" argument must be of type string. Received undefined",
              "code": "ERR_INVALID_ARG_TYPE"
            }
          ],
          "analyticsFields": {}
        }
        """.trimIndent()
}
