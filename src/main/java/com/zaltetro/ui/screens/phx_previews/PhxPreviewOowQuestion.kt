/*
 * Returns a fixed JSON document describing a form state with a single radio-button question,
 * produced as text by one function on a singleton object that takes no input and shares no mutable
 * state. The same three question steps are nested in several places: the top-level stepSet holds
 * only the first, while the Run_Out_of_Wallet entry of processResults and
 * relevantServerData.formDefinition each hold all three. In both of those, stepId and currentSteps
 * name the first step's attributeid. Because the document is plain text, editing one copy of a
 * step leaves the other copies unchanged, so matching copies have to be edited by hand.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * The object has no fields, so nothing is cached between calls and callers need not construct
 * anything. Within the JSON, processQuestionCount at the top level and in formState, and
 * questionCount under Run_Out_of_Wallet, are all 3, matching the three steps in formDefinition.
 * Each step offers five options, and the last is always "None of the Above". Every option has
 * displayOrder 0, so sorting on that field ties all five and leaves the list order as written.
 */
object PhxPreviewOowQuestion {
    /**
     * The literal is a raw string, so Kotlin does not process backslash escapes: sequences such as
     * \n and \" reach the JSON parser as written and become JSON escapes, which yield newlines and
     * quotes inside the HTML and script values. A dollar sign would start a string template, so
     * each amount label writes ${'$'} to emit a literal one; for example, the first option's label
     * reads "$ 40001 - $ 45000". trimIndent removes the first and last blank lines and the
     * indentation common to every line. Because this is a function rather than a stored value,
     * that trimming runs again on every call.
     */
    fun json(): String = """
        {
          "stepSet": [
            {
              "label": "What was the original amount of your most recent auto loan or lease?",
              "name": "OOW 1",
              "attributeid": "54255233",
              "mask": false,
              "help": "",
              "placeholder": "",
              "terms": false,
              "addnext": false,
              "nodetype": "radio",
              "validation": null,
              "enumeration": [
                {
                  "value": "3104585881",
                  "label": "${'$'} 40001 - ${'$'} 45000",
                  "displayOrder": 0,
                  "classnames": "OOW"
                },
                {
                  "value": "3104585883",
                  "label": "${'$'} 45001 - ${'$'} 50000",
                  "displayOrder": 0,
                  "classnames": "OOW"
                },
                {
                  "value": "3104585885",
                  "label": "${'$'} 50001 - ${'$'} 55000",
                  "displayOrder": 0,
                  "classnames": "OOW"
                },
                {
                  "value": "3104585887",
                  "label": "${'$'} 55001 - ${'$'} 60000",
                  "displayOrder": 0,
                  "classnames": "OOW"
                },
                {
                  "value": "3104585889",
                  "label": "None of the Above",
                  "displayOrder": 0,
                  "classnames": "OOW"
                }
              ],
              "isAnswered": false,
              "classnames": "OOW",
              "id": "fc9feff.97e5c1",
              "processingtext": "      <h4>\n        <strong>Verifying your identity</strong>\n      </h4>\n      <br/>\n      <h5>Thank you for your patience <br/> as this could take up to a minute</h5>",
              "header": "<style>\n .oowheader {\n    margin: 0;\n    padding-bottom: 20px;\n    font-size: 24px;\n    margin-top: 30px;\n }\n</style>\n<h3 class=\"oowheader\">\n    The following question(s) are used to verify your identity\n</h3>",
              "subheader": "",
              "xselltext": "<script>\nif(document.querySelector(\".ltFormRadioControl-1 input\")){\n            var ltskipoow = document.querySelector(\".ltFormRadioControl-1 input\")\n            ltskipoow.addEventListener(\"click\", function(){\n                window.ltLogger(2, 'FCS Client Qform Optin OOW Skipped', window.ReduxStore.getState().formMeta);\n            });\n}\n</script>",
              "explaintext": "We only ask this to verify your identity. No worries...",
              "disableBack": false
            }
          ],
          "processQuestionCount": 3,
          "verified": true,
          "resolved": true,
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
          "formUuid": "653178cb-bfe9-4807-ae8d-525cd0f1b23b",
          "processResults": [
            {
              "TargusReCheck": {
                "targusScore": 26,
                "targusRequest": {
                  "QFormUID": "653178cb-bfe9-4807-ae8d-525cd0f1b23b",
                  "ConsumerInfo": {
                    "FirstName": "Jane ",
                    "LastName": "sample ",
                    "StreetAddress": "100 Example St",
                    "City": "Anytown",
                    "State": "TX",
                    "PostalCode": "75000",
                    "HomePhone": "5555550100"
                  },
                  "ProductType": "purchase",
                  "MarketplaceUid": "6000",
                  "ForceTargusCheck": true
                },
                "targusResult": {
                  "qFormUID": "653178cb-bfe9-4807-ae8d-525cd0f1b23b",
                  "result": "PASS",
                  "grade": "D",
                  "score": 26,
                  "isSuccess": true,
                  "errorDesc": null,
                  "isNewTargusCheck": true,
                  "isDefaultedToSuccessDueToTargusExternalError": false
                },
                "verified": false,
                "revalidateAttributes": [
                  "PhoneNumber"
                ]
              }
            },
            {
              "CreditPull": {
                "verified": true,
                "calledCount": 1,
                "creditScore": 642
              }
            },
            {
              "Run_Out_of_Wallet": {
                "steps": [
                  {
                    "label": "What was the original amount of your most recent auto loan or lease?",
                    "name": "OOW 1",
                    "attributeid": "54255233",
                    "mask": false,
                    "help": "",
                    "placeholder": "",
                    "terms": false,
                    "addnext": false,
                    "nodetype": "radio",
                    "validation": null,
                    "enumeration": [
                      {
                        "value": "3104585881",
                        "label": "${'$'} 40001 - ${'$'} 45000",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585883",
                        "label": "${'$'} 45001 - ${'$'} 50000",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585885",
                        "label": "${'$'} 50001 - ${'$'} 55000",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585887",
                        "label": "${'$'} 55001 - ${'$'} 60000",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585889",
                        "label": "None of the Above",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      }
                    ],
                    "isAnswered": false,
                    "classnames": "OOW",
                    "id": "fc9feff.97e5c1",
                    "processingtext": "      <h4>\n        <strong>Verifying your identity</strong>\n      </h4>\n      <br/>\n      <h5>Thank you for your patience <br/> as this could take up to a minute</h5>",
                    "header": "<style>\n .oowheader {\n    margin: 0;\n    padding-bottom: 20px;\n    font-size: 24px;\n    margin-top: 30px;\n }\n</style>\n<h3 class=\"oowheader\">\n    The following question(s) are used to verify your identity\n</h3>",
                    "subheader": "",
                    "xselltext": "<script>\nif(document.querySelector(\".ltFormRadioControl-1 input\")){\n            var ltskipoow = document.querySelector(\".ltFormRadioControl-1 input\")\n            ltskipoow.addEventListener(\"click\", function(){\n                window.ltLogger(2, 'FCS Client Qform Optin OOW Skipped', window.ReduxStore.getState().formMeta);\n            });\n}\n</script>",
                    "explaintext": "We only ask this to verify your identity. No worries...",
                    "disableBack": false
                  },
                  {
                    "label": "Which of these street names are you associated with?",
                    "name": "54255235",
                    "attributeid": "54255235",
                    "mask": false,
                    "help": "",
                    "placeholder": "",
                    "terms": false,
                    "addnext": false,
                    "nodetype": "radio",
                    "validation": null,
                    "enumeration": [
                      {
                        "value": "3104585891",
                        "label": "Maplewood",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585893",
                        "label": "Oak Ave",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585895",
                        "label": "Pine Pkwy",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585897",
                        "label": "N Cedar Place",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585899",
                        "label": "None of the Above",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      }
                    ],
                    "isAnswered": false,
                    "classnames": "OOW",
                    "id": "fc9feff.97e5c1",
                    "processingtext": "      <h4>\n        <strong>Verifying your identity</strong>\n      </h4>\n      <br/>\n      <h5>Thank you for your patience <br/> as this could take up to a minute</h5>",
                    "header": "<style>\n .oowheader {\n    margin: 0;\n    padding-bottom: 20px;\n    font-size: 24px;\n    margin-top: 30px;\n }\n</style>\n<h3 class=\"oowheader\">\n    The following question(s) are used to verify your identity\n</h3>",
                    "subheader": "",
                    "xselltext": "<script>\nif(document.querySelector(\".ltFormRadioControl-1 input\")){\n            var ltskipoow = document.querySelector(\".ltFormRadioControl-1 input\")\n            ltskipoow.addEventListener(\"click\", function(){\n                window.ltLogger(2, 'FCS Client Qform Optin OOW Skipped', window.ReduxStore.getState().formMeta);\n            });\n}\n</script>",
                    "explaintext": "We only ask this to verify your identity. No worries..."
                  },
                  {
                    "label": "What state was your social security number issued (this could be the state in which you were born or had your first job)?",
                    "name": "54255237",
                    "attributeid": "54255237",
                    "mask": false,
                    "help": "",
                    "placeholder": "",
                    "terms": false,
                    "addnext": false,
                    "nodetype": "radio",
                    "validation": null,
                    "enumeration": [
                      {
                        "value": "3104585901",
                        "label": "Georgia",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585903",
                        "label": "Idaho",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585905",
                        "label": "Maine",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585907",
                        "label": "New Hampshire",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      },
                      {
                        "value": "3104585909",
                        "label": "None of the Above",
                        "displayOrder": 0,
                        "classnames": "OOW"
                      }
                    ],
                    "isAnswered": false,
                    "classnames": "OOW",
                    "id": "fc9feff.97e5c1",
                    "processingtext": "      <h4>\n        <strong>Verifying your identity</strong>\n      </h4>\n      <br/>\n      <h5>Thank you for your patience <br/> as this could take up to a minute</h5>",
                    "header": "<style>\n .oowheader {\n    margin: 0;\n    padding-bottom: 20px;\n    font-size: 24px;\n    margin-top: 30px;\n }\n</style>\n<h3 class=\"oowheader\">\n    The following question(s) are used to verify your identity\n</h3>",
                    "subheader": "",
                    "xselltext": "<script>\nif(document.querySelector(\".ltFormRadioControl-1 input\")){\n            var ltskipoow = document.querySelector(\".ltFormRadioControl-1 input\")\n            ltskipoow.addEventListener(\"click\", function(){\n                window.ltLogger(2, 'FCS Client Qform Optin OOW Skipped', window.ReduxStore.getState().formMeta);\n            });\n}\n</script>",
                    "explaintext": "We only ask this to verify your identity. No worries..."
                  }
                ],
                "questionCount": 3,
                "consumerSignUpSessionId": "3f2e4f71-7f1e-4f26-8d44-81821ed00a3f",
                "verified": true,
                "stepId": "54255233",
                "currentSteps": [
                  "54255233"
                ]
              }
            }
          ],
          "relevantServerData": {
            "formMeta": {
              "IdentityIsVerified": false,
              "revalidateAttributes": [
                "PhoneNumber"
              ],
              "consumerSignUpSessionId": "3f2e4f71-7f1e-4f26-8d44-81821ed00a3f"
            },
            "formData": {
              "HaveFullSSN": true
            },
            "formState": {
              "CreditIsPulled": true,
              "ConsumerIsVerifiedCount": 1,
              "processQuestionCount": 3
            },
            "formDefinition": {
              "steps": [
                {
                  "label": "What was the original amount of your most recent auto loan or lease?",
                  "name": "OOW 1",
                  "attributeid": "54255233",
                  "mask": false,
                  "help": "",
                  "placeholder": "",
                  "terms": false,
                  "addnext": false,
                  "nodetype": "radio",
                  "validation": null,
                  "enumeration": [
                    {
                      "value": "3104585881",
                      "label": "${'$'} 40001 - ${'$'} 45000",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585883",
                      "label": "${'$'} 45001 - ${'$'} 50000",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585885",
                      "label": "${'$'} 50001 - ${'$'} 55000",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585887",
                      "label": "${'$'} 55001 - ${'$'} 60000",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585889",
                      "label": "None of the Above",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    }
                  ],
                  "isAnswered": false,
                  "classnames": "OOW",
                  "id": "fc9feff.97e5c1",
                  "processingtext": "      <h4>\n        <strong>Verifying your identity</strong>\n      </h4>\n      <br/>\n      <h5>Thank you for your patience <br/> as this could take up to a minute</h5>",
                  "header": "<style>\n .oowheader {\n    margin: 0;\n    padding-bottom: 20px;\n    font-size: 24px;\n    margin-top: 30px;\n }\n</style>\n<h3 class=\"oowheader\">\n    The following question(s) are used to verify your identity\n</h3>",
                  "subheader": "",
                  "xselltext": "<script>\nif(document.querySelector(\".ltFormRadioControl-1 input\")){\n            var ltskipoow = document.querySelector(\".ltFormRadioControl-1 input\")\n            ltskipoow.addEventListener(\"click\", function(){\n                window.ltLogger(2, 'FCS Client Qform Optin OOW Skipped', window.ReduxStore.getState().formMeta);\n            });\n}\n</script>",
                  "explaintext": "We only ask this to verify your identity. No worries...",
                  "disableBack": false
                },
                {
                  "label": "Which of these street names are you associated with?",
                  "name": "54255235",
                  "attributeid": "54255235",
                  "mask": false,
                  "help": "",
                  "placeholder": "",
                  "terms": false,
                  "addnext": false,
                  "nodetype": "radio",
                  "validation": null,
                  "enumeration": [
                    {
                      "value": "3104585891",
                      "label": "Maplewood",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585893",
                      "label": "Oak Ave",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585895",
                      "label": "Pine Pkwy",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585897",
                      "label": "N Cedar Place",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585899",
                      "label": "None of the Above",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    }
                  ],
                  "isAnswered": false,
                  "classnames": "OOW",
                  "id": "fc9feff.97e5c1",
                  "processingtext": "      <h4>\n        <strong>Verifying your identity</strong>\n      </h4>\n      <br/>\n      <h5>Thank you for your patience <br/> as this could take up to a minute</h5>",
                  "header": "<style>\n .oowheader {\n    margin: 0;\n    padding-bottom: 20px;\n    font-size: 24px;\n    margin-top: 30px;\n }\n</style>\n<h3 class=\"oowheader\">\n    The following question(s) are used to verify your identity\n</h3>",
                  "subheader": "",
                  "xselltext": "<script>\nif(document.querySelector(\".ltFormRadioControl-1 input\")){\n            var ltskipoow = document.querySelector(\".ltFormRadioControl-1 input\")\n            ltskipoow.addEventListener(\"click\", function(){\n                window.ltLogger(2, 'FCS Client Qform Optin OOW Skipped', window.ReduxStore.getState().formMeta);\n            });\n}\n</script>",
                  "explaintext": "We only ask this to verify your identity. No worries..."
                },
                {
                  "label": "What state was your social security number issued (this could be the state in which you were born or had your first job)?",
                  "name": "54255237",
                  "attributeid": "54255237",
                  "mask": false,
                  "help": "",
                  "placeholder": "",
                  "terms": false,
                  "addnext": false,
                  "nodetype": "radio",
                  "validation": null,
                  "enumeration": [
                    {
                      "value": "3104585901",
                      "label": "Georgia",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585903",
                      "label": "Idaho",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585905",
                      "label": "Maine",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585907",
                      "label": "New Hampshire",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    },
                    {
                      "value": "3104585909",
                      "label": "None of the Above",
                      "displayOrder": 0,
                      "classnames": "OOW"
                    }
                  ],
                  "isAnswered": false,
                  "classnames": "OOW",
                  "id": "fc9feff.97e5c1",
                  "processingtext": "      <h4>\n        <strong>Verifying your identity</strong>\n      </h4>\n      <br/>\n      <h5>Thank you for your patience <br/> as this could take up to a minute</h5>",
                  "header": "<style>\n .oowheader {\n    margin: 0;\n    padding-bottom: 20px;\n    font-size: 24px;\n    margin-top: 30px;\n }\n</style>\n<h3 class=\"oowheader\">\n    The following question(s) are used to verify your identity\n</h3>",
                  "subheader": "",
                  "xselltext": "<script>\nif(document.querySelector(\".ltFormRadioControl-1 input\")){\n            var ltskipoow = document.querySelector(\".ltFormRadioControl-1 input\")\n            ltskipoow.addEventListener(\"click\", function(){\n                window.ltLogger(2, 'FCS Client Qform Optin OOW Skipped', window.ReduxStore.getState().formMeta);\n            });\n}\n</script>",
                  "explaintext": "We only ask this to verify your identity. No worries..."
                }
              ],
              "stepId": "54255233",
              "currentSteps": [
                "54255233"
              ]
            }
          },
          "analyticsFields": {}
        }
    """.trimIndent()
}
