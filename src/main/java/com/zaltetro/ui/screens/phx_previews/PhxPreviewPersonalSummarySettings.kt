/*
 * Supplies one fixed JSON document describing a nine-step form whose entries are all already
 * answered, each with a filled "value", read-only summary settings and validation rules. No Kotlin
 * types are built from it: the text is handed back as a plain String, and any parsing, grouping or
 * rendering is left to the caller. The steps cover name, address, phone, residence type and
 * employment status. They carry enough per-field settings for a caller to draw a read-only summary
 * with edit buttons. Nothing here keeps state or depends on call order.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A stateless singleton with a single member, so callers reach the JSON through the object name
 * without creating an instance. Because there are no fields, repeated calls from any thread see
 * the same text. Changing a step means editing the literal below and keeping it valid JSON, since
 * no code here checks it.
 */
object PhxPreviewPersonalSummarySettings {
    /**
     * Returns the whole form description as unparsed JSON text and takes no input, so its result
     * never varies between calls. The top level holds the "stepSet" array plus form-wide keys such
     * as product, vertical, stepIndex and displayLanguage. Callers needing typed steps must
     * deserialize the text themselves, and a syntax slip in the literal only shows up at that
     * point.
     */
    fun json(): String {
        // The raw string keeps backslashes literally, so source "\\d" reaches the JSON parser as
        // an escaped backslash and ends up as the regex \d, and "\n" inside the terms HTML becomes
        // a newline only after JSON decoding. Raw strings cannot escape a dollar sign, so ${'$'}
        // inserts one: "^\\d{5}${'$'}" yields the pattern ^\d{5}$, which "12345" matches with
        // length 5 as dataValueLength allows. The first two steps share the namegroup id and the
        // next four share the addressgroup id; the last three have no group. Text steps use REGEX
        // checks and the three select steps use INLST.
        return """{
  "stepSet": [
    {
      "id": "f9201f63.c82a5",
      "headline": "",
      "subheadline": "",
      "label": "First Name",
      "sublabel": "",
      "name": "FirstName",
      "topmakes": "",
      "attributeid": "FirstName",
      "buttontext": "Go to Results",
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
      "placeholder": "First Name",
      "terms": true,
      "termschoices": "Custom",
      "terms_conditions": "By providing my phone number and clicking on the \"Continue\" button above, I consent, acknowledge, and agree to the following: \n<ul>\n  <li>Our <a href=\"https://www.lender.example/legal/terms-of-use\" target=\"_blank\">Terms of Use</a> and <a href=\"https://www.lender.example/legal/privacy-policy\" target=\"_blank\">Privacy Policy</a> and to receive important notices, and other <a href=\"https://www.lender.example/legal/network-lenders-consent\" target=\"_blank\">communications electronically</a>.</li>\n  <li>I am providing my express written consent to share my information with ExampleCo's <a href=\"https://www.lender.example/legal/partner-list\" target=\"_blank\">Network Partners</a>, and for up to five (5) of those Network Partners, ExampleCo, and authorized third parties calling on their behalf, to deliver calls or text messages to me, including for marketing purposes, using an automatic telephone dialing system or an artificial or prerecorded voice to the phone number I have provided. I understand that I am providing this consent to receive such telephone calls even if my telephone number is currently listed on any federal, state, local, internal, or corporate Do-Not-Call (\"DNC\") Lists.</li>\n  <li>I understand that I do not have to agree to receive these types of calls or text messages as a condition of purchasing any goods or services. I understand that instead of providing consent, I may call 1-800-555-0100 to speak with an individual customer care representative.</li>\n  <li>I am providing consent and directing ExampleCo and the partners in their network to exchange information about me, my loan terms, and my account for the purpose of providing me with information about their financial services and products.</li>\n  <li>I am providing Express Written Consent under the Fair Credit Reporting Act for ExampleCo, LLC, selected dealer(s), and/or ExampleCo's <a href=\"https://www.lender.example/legal/partner-list\" target=\"_blank\">Network Partners</a> to obtain my consumer credit report from my credit profile or other information from contract Credit Bureau(s) associated with my prequalification for credit inquiry. ExampleCo may also analyze my credit report data with partners and/or ExampleCo affiliates to ensure I am being matched to products or services which are best suited to someone in my situation.</li>\n  <li><a href=\"https://www.lender.example/legal/partner-list\" target=\"_blank\">Partners</a> will contact me directly to discuss my loan options as well as to obtain additional financial information in relationship to my offer of credit I receive from them. Not all Network Partners will process my inquiry as a pre-approved offer of credit.</li>\n</ul>",
      "explaintext": "",
      "tooltip": {
        "tooltiptext": "",
        "tooltiptype": "Info",
        "tooltiposition": "Right",
        "tooltipdisplay": "Click",
        "showxontooltip": false
      },
      "header": "<div class=\"ltFormHeadlineContainer\"><h1 class=\"ltFormQuestionHeadline\">Almost there – let’s make sure we got this right!</h1></div>",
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
        "readonly": true,
        "showeditbutton": true,
        "label": "Full Name",
        "editbuttonlabel": "Edit",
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
      "isFieldReadonly": false,
      "group": {
        "id": "dc7ecdbb.c233f",
        "classname": "namegroup"
      },
      "value": "Jane"
    },
    {
      "id": "f8918b58.c60008",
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
      "placeholder": "Last Name",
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
        "readonly": true,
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
      "isFieldReadonly": false,
      "group": {
        "id": "dc7ecdbb.c233f",
        "classname": "namegroup"
      },
      "value": "Sample"
    },
    {
      "id": "e49ffc83.d56af",
      "headline": "",
      "subheadline": "",
      "label": "Street Address",
      "sublabel": "",
      "name": "StreetAddress",
      "topmakes": "",
      "attributeid": "StreetAddress",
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
      "canSkipStep": false,
      "showSkipStepButton": false,
      "persistHelpText": false,
      "disableAutoforward": false,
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
        "dataValueLengthMessage": null,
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
        "readonly": true,
        "showeditbutton": true,
        "label": "Address ",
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
      "isFieldReadonly": false,
      "group": {
        "id": "41c4cadf.3b0964",
        "classname": "addressgroup"
      },
      "value": "100 Sample St"
    },
    {
      "id": "5f968787.128ca8",
      "headline": "",
      "subheadline": "",
      "label": "City",
      "sublabel": "",
      "name": "City",
      "topmakes": "",
      "attributeid": "City",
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
      "canSkipStep": false,
      "showSkipStepButton": false,
      "persistHelpText": false,
      "disableAutoforward": false,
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
        "dataValueLengthMessage": null,
        "requiredMessage": "Please enter a valid city.",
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
        "readonly": true,
        "showeditbutton": true,
        "label": "",
        "editbuttonlabel": "Edit Your Info",
        "showshorthand": true,
        "delimiter": ",",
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
      "isFieldReadonly": false,
      "group": {
        "id": "41c4cadf.3b0964",
        "classname": "addressgroup"
      },
      "value": "SPRINGFIELD"
    },
    {
      "id": "d598410f.c1784",
      "headline": "",
      "subheadline": "",
      "label": "State",
      "sublabel": "",
      "name": "State",
      "topmakes": "",
      "attributeid": "State",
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
      "showcontinue": false,
      "formatter": "address-level1",
      "actionsafterchange": [],
      "enumdefault": null,
      "showProgressBar": false,
      "placeholder": "State",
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
      "nodetype": "select",
      "isDecimalAllowed": false,
      "isPasswordViewEnabled": false,
      "canSkipStep": false,
      "showSkipStepButton": false,
      "persistHelpText": false,
      "disableAutoforward": false,
      "validation": {
        "dataValueLength": "64",
        "validationTypeCode": "INLST",
        "regEx": null,
        "rangeLowerBound": null,
        "rangeUpperBound": null,
        "validationFormat": null,
        "required": true,
        "date": null,
        "dateMessage": null,
        "dataValueLengthMessage": null,
        "requiredMessage": "Please select a state.",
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
      "enumeration": [
        {
          "value": "AL",
          "label": "AL",
          "displayOrder": 0,
          "buttonIcon": ""
        },
        {
          "value": "AK",
          "label": "AK",
          "displayOrder": 1,
          "buttonIcon": ""
        },
        {
          "value": "AZ",
          "label": "AZ",
          "displayOrder": 2,
          "buttonIcon": ""
        },
        {
          "value": "AR",
          "label": "AR",
          "displayOrder": 3,
          "buttonIcon": ""
        },
        {
          "value": "CA",
          "label": "CA",
          "displayOrder": 4,
          "buttonIcon": ""
        },
        {
          "value": "CO",
          "label": "CO",
          "displayOrder": 5,
          "buttonIcon": ""
        },
        {
          "value": "CT",
          "label": "CT",
          "displayOrder": 6,
          "buttonIcon": ""
        },
        {
          "value": "DE",
          "label": "DE",
          "displayOrder": 7,
          "buttonIcon": ""
        },
        {
          "value": "DC",
          "label": "DC",
          "displayOrder": 8,
          "buttonIcon": ""
        },
        {
          "value": "FL",
          "label": "FL",
          "displayOrder": 9,
          "buttonIcon": ""
        },
        {
          "value": "GA",
          "label": "GA",
          "displayOrder": 10,
          "buttonIcon": ""
        },
        {
          "value": "HI",
          "label": "HI",
          "displayOrder": 11,
          "buttonIcon": ""
        },
        {
          "value": "ID",
          "label": "ID",
          "displayOrder": 12,
          "buttonIcon": ""
        },
        {
          "value": "IL",
          "label": "IL",
          "displayOrder": 13,
          "buttonIcon": ""
        },
        {
          "value": "IN",
          "label": "IN",
          "displayOrder": 14,
          "buttonIcon": ""
        },
        {
          "value": "IA",
          "label": "IA",
          "displayOrder": 15,
          "buttonIcon": ""
        },
        {
          "value": "KS",
          "label": "KS",
          "displayOrder": 16,
          "buttonIcon": ""
        },
        {
          "value": "KY",
          "label": "KY",
          "displayOrder": 17,
          "buttonIcon": ""
        },
        {
          "value": "LA",
          "label": "LA",
          "displayOrder": 18,
          "buttonIcon": ""
        },
        {
          "value": "ME",
          "label": "ME",
          "displayOrder": 19,
          "buttonIcon": ""
        },
        {
          "value": "MD",
          "label": "MD",
          "displayOrder": 20,
          "buttonIcon": ""
        },
        {
          "value": "MA",
          "label": "MA",
          "displayOrder": 21,
          "buttonIcon": ""
        },
        {
          "value": "MI",
          "label": "MI",
          "displayOrder": 22,
          "buttonIcon": ""
        },
        {
          "value": "MN",
          "label": "MN",
          "displayOrder": 23,
          "buttonIcon": ""
        },
        {
          "value": "MS",
          "label": "MS",
          "displayOrder": 24,
          "buttonIcon": ""
        },
        {
          "value": "MO",
          "label": "MO",
          "displayOrder": 25,
          "buttonIcon": ""
        },
        {
          "value": "MT",
          "label": "MT",
          "displayOrder": 26,
          "buttonIcon": ""
        },
        {
          "value": "NE",
          "label": "NE",
          "displayOrder": 27,
          "buttonIcon": ""
        },
        {
          "value": "NV",
          "label": "NV",
          "displayOrder": 28,
          "buttonIcon": ""
        },
        {
          "value": "NH",
          "label": "NH",
          "displayOrder": 29,
          "buttonIcon": ""
        },
        {
          "value": "NJ",
          "label": "NJ",
          "displayOrder": 30,
          "buttonIcon": ""
        },
        {
          "value": "NM",
          "label": "NM",
          "displayOrder": 31,
          "buttonIcon": ""
        },
        {
          "value": "NY",
          "label": "NY",
          "displayOrder": 32,
          "buttonIcon": ""
        },
        {
          "value": "NC",
          "label": "NC",
          "displayOrder": 33,
          "buttonIcon": ""
        },
        {
          "value": "ND",
          "label": "ND",
          "displayOrder": 34,
          "buttonIcon": ""
        },
        {
          "value": "OH",
          "label": "OH",
          "displayOrder": 35,
          "buttonIcon": ""
        },
        {
          "value": "OK",
          "label": "OK",
          "displayOrder": 36,
          "buttonIcon": ""
        },
        {
          "value": "OR",
          "label": "OR",
          "displayOrder": 37,
          "buttonIcon": ""
        },
        {
          "value": "PA",
          "label": "PA",
          "displayOrder": 38,
          "buttonIcon": ""
        },
        {
          "value": "RI",
          "label": "RI",
          "displayOrder": 39,
          "buttonIcon": ""
        },
        {
          "value": "SC",
          "label": "SC",
          "displayOrder": 40,
          "buttonIcon": ""
        },
        {
          "value": "SD",
          "label": "SD",
          "displayOrder": 41,
          "buttonIcon": ""
        },
        {
          "value": "TN",
          "label": "TN",
          "displayOrder": 42,
          "buttonIcon": ""
        },
        {
          "value": "TX",
          "label": "TX",
          "displayOrder": 43,
          "buttonIcon": ""
        },
        {
          "value": "UT",
          "label": "UT",
          "displayOrder": 44,
          "buttonIcon": ""
        },
        {
          "value": "VT",
          "label": "VT",
          "displayOrder": 45,
          "buttonIcon": ""
        },
        {
          "value": "VA",
          "label": "VA",
          "displayOrder": 46,
          "buttonIcon": ""
        },
        {
          "value": "WA",
          "label": "WA",
          "displayOrder": 47,
          "buttonIcon": ""
        },
        {
          "value": "WV",
          "label": "WV",
          "displayOrder": 48,
          "buttonIcon": ""
        },
        {
          "value": "WI",
          "label": "WI",
          "displayOrder": 49,
          "buttonIcon": ""
        },
        {
          "value": "WY",
          "label": "WY",
          "displayOrder": 50,
          "buttonIcon": ""
        }
      ],
      "fireandforget": false,
      "saveformdata": false,
      "checkboxUnselectOthersValue": null,
      "summarysettings": {
        "readonly": true,
        "showeditbutton": true,
        "label": "State: ",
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
      "isFieldReadonly": false,
      "group": {
        "id": "41c4cadf.3b0964",
        "classname": "addressgroup"
      },
      "value": "WI"
    },
    {
      "id": "49379978.537708",
      "headline": "",
      "subheadline": "",
      "label": "ZIP Code",
      "sublabel": "",
      "name": "ZipCode",
      "topmakes": "",
      "attributeid": "ZipCode",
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
      "formatter": "postal-code",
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
      "canSkipStep": false,
      "showSkipStepButton": false,
      "persistHelpText": false,
      "disableAutoforward": false,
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
        "dataValueLengthMessage": null,
        "requiredMessage": "Please enter a valid Zip Code.",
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
        "readonly": true,
        "showeditbutton": true,
        "label": "Zip Code: ",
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
      "isFieldReadonly": false,
      "group": {
        "id": "41c4cadf.3b0964",
        "classname": "addressgroup"
      },
      "value": "12345"
    },
    {
      "id": "e99dce5a.a541",
      "headline": "",
      "subheadline": "",
      "label": "Phone Number",
      "sublabel": "",
      "name": "PhoneNumber",
      "topmakes": "",
      "attributeid": "PhoneNumber",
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
      "formatter": "tel",
      "actionsafterchange": [],
      "enumdefault": null,
      "showProgressBar": false,
      "placeholder": "",
      "terms": false,
      "termschoices": "Custom",
      "terms_conditions": "",
      "explaintext": "",
      "tooltip": {
        "tooltiptext": "hi this is alex",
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
        "dataValueLength": "15",
        "validationTypeCode": "REGEX",
        "regEx": "1?\\s*\\W?\\s*([2-9][0-8][0-9])\\s*\\W?\\s*([2-9][0-9]{2})\\s*\\W?\\s*([0-9]{4})(\\se?x?t?(\\d*))?",
        "rangeLowerBound": null,
        "rangeUpperBound": null,
        "validationFormat": null,
        "required": true,
        "date": null,
        "dateMessage": null,
        "dataValueLengthMessage": null,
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
        "verifications": null,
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
        "readonly": true,
        "showeditbutton": true,
        "label": "Phone Number",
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
      "isFieldReadonly": false,
      "value": "5555550100"
    },
    {
      "id": "717405e3.5737cc",
      "headline": "",
      "subheadline": "",
      "label": "Do You Rent or Own Your House?",
      "sublabel": "",
      "name": "TypeOfResidence",
      "topmakes": "",
      "attributeid": "TypeOfResidence",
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
      "showcontinue": false,
      "formatter": "text",
      "actionsafterchange": [],
      "enumdefault": null,
      "showProgressBar": false,
      "placeholder": "Select one",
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
      "nodetype": "select",
      "isDecimalAllowed": false,
      "isPasswordViewEnabled": false,
      "canSkipStep": false,
      "showSkipStepButton": false,
      "persistHelpText": false,
      "disableAutoforward": false,
      "validation": {
        "dataValueLength": "30",
        "validationTypeCode": "INLST",
        "regEx": null,
        "rangeLowerBound": null,
        "rangeUpperBound": null,
        "validationFormat": null,
        "required": true,
        "date": null,
        "dateMessage": null,
        "dataValueLengthMessage": null,
        "requiredMessage": "Please provide your type of residence.",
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
      "enumeration": [
        {
          "value": "UNKNOWN",
          "label": "Unknown",
          "displayOrder": -1,
          "buttonIcon": ""
        },
        {
          "value": "OWN",
          "label": "Own",
          "displayOrder": 0,
          "buttonIcon": "lt-Mortgage"
        },
        {
          "value": "RENT",
          "label": "Rent",
          "displayOrder": 1,
          "buttonIcon": "lt-HomeCondo"
        },
        {
          "value": "OTHER",
          "label": "Other",
          "displayOrder": 2,
          "buttonIcon": "lt-HomeTownhome"
        }
      ],
      "fireandforget": false,
      "saveformdata": false,
      "checkboxUnselectOthersValue": null,
      "summarysettings": {
        "readonly": true,
        "showeditbutton": true,
        "label": "Rent or Own? ",
        "editbuttonlabel": "Edit Your Info",
        "showshorthand": true,
        "delimiter": " ",
        "showTooltip": false,
        "showConfirmationlabel": true,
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
      "isFieldReadonly": false,
      "value": "RENT"
    },
    {
      "id": "b5aec6a2.f83df8",
      "headline": "",
      "subheadline": "",
      "label": "What is Your Employment Status?",
      "sublabel": "",
      "name": "EmploymentStatus",
      "topmakes": "",
      "attributeid": "EmploymentStatus",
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
      "showcontinue": false,
      "formatter": "text",
      "actionsafterchange": [],
      "enumdefault": null,
      "showProgressBar": false,
      "placeholder": "Select one",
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
      "nodetype": "select",
      "isDecimalAllowed": false,
      "isPasswordViewEnabled": false,
      "canSkipStep": false,
      "showSkipStepButton": false,
      "persistHelpText": false,
      "disableAutoforward": false,
      "validation": {
        "dataValueLength": "30",
        "validationTypeCode": "INLST",
        "regEx": null,
        "rangeLowerBound": null,
        "rangeUpperBound": null,
        "validationFormat": null,
        "required": true,
        "date": null,
        "dateMessage": null,
        "dataValueLengthMessage": null,
        "requiredMessage": "Please select your employment status.",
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
      "enumeration": [
        {
          "value": "NOTPROVIDED",
          "label": "Not Provided",
          "displayOrder": -1,
          "buttonIcon": ""
        },
        {
          "value": "FULLTIME",
          "label": "Full Time",
          "displayOrder": 0,
          "buttonIcon": ""
        },
        {
          "value": "PARTTIME",
          "label": "Part Time",
          "displayOrder": 1,
          "buttonIcon": ""
        },
        {
          "value": "SELFEMPLOYED",
          "label": "Self-Employed",
          "displayOrder": 2,
          "buttonIcon": ""
        },
        {
          "value": "HOMEMAKER",
          "label": "Homemaker",
          "displayOrder": -2,
          "buttonIcon": ""
        },
        {
          "value": "STUDENT",
          "label": "Student",
          "displayOrder": -3,
          "buttonIcon": ""
        },
        {
          "value": "RETIRED",
          "label": "Retired",
          "displayOrder": -4,
          "buttonIcon": ""
        },
        {
          "value": "OTHER",
          "label": "Other",
          "displayOrder": 4,
          "buttonIcon": "lt-HomeTownhome"
        },
        {
          "value": "UNEMPLOYED",
          "label": "Unemployed",
          "displayOrder": 3,
          "buttonIcon": ""
        }
      ],
      "fireandforget": false,
      "saveformdata": false,
      "checkboxUnselectOthersValue": null,
      "summarysettings": {
        "readonly": true,
        "showeditbutton": true,
        "label": "Employment Status",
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
      "isFieldReadonly": false,
      "value": "PARTTIME"
    }
  ],
  "product": "personal",
  "vertical": "PERSONAL",
  "progressbar": "",
  "stepIndex": 8,
  "displayLanguage": "en",
  "autoSubmitStatus": false,
  "components": {
    "header": null,
    "footer": null
  },
  "formScripts": [
    {
      "_id": "656eb284e26fd1c83b337a54",
      "name": "TransmitSecurityScript",
      "text": ""
          }
  ],
  "formUuid": "e8c1c3a1-29bb-4961-8ba9-62a5e829d1c9",
  "analyticsFields": {}
}"""
    }
}
