/*
 * Supplies a fixed JSON document, as text, for a single step whose nodetype is component rather
 * than a plain input field. Its componentConfig lists eleven attribute ids under prepopFields and
 * sets showSkipAccountCreationButton to true. At the top level are two processResults entries, one
 * with verified false and revalidateAttributes PhoneNumber and one with verified true and a credit
 * score of 642. The relevantServerData block splits into formMeta, formData and formState.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * A stateless object whose only member is json(), called on the single shared instance.
 */
object PhxPreviewOOWComponent {
    /**
     * The JSON starts at column 0, so trimIndent removes no indentation and only drops the blank
     * first line and the blank line before the closing quotes. The text contains no dollar signs
     * or backslashes, so it comes out exactly as typed, and stepTrace here is an empty array.
     */
    fun json() = """
{
  "advance": true,
  "stepSet": [
    {
      "id": "287faf73.79374",
      "name": "OOW",
      "nodetype": "component",
      "showSkipStepButton": false,
      "processingtext": "",
      "explaintext": "",
      "header": "",
      "overrideheader": false,
      "subheader": "",
      "overridesubheader": false,
      "xselltext": "",
      "saveformdata": true,
      "componentConfig": {
        "componentId": "649d70874a7f1450309f6dc8",
        "options": {
          "prepopFields": [
            "FirstName",
            "LastName",
            "StreetAddress",
            "ZipCode",
            "City",
            "State",
            "DOB",
            "EmailAddress",
            "Password",
            "Last4SSN",
            "termsSigned"
          ],
          "showSkipAccountCreationButton": true
        },
        "name": "lt-signup-internal-sd-off"
      },
      "disableBack": false
    }
  ],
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
  "formUuid": "64d29885-d378-4ccc-97ba-1f760b9aca9e",
  "processResults": [
    {
      "TargusReCheck": {
        "targusScore": 22,
        "targusRequest": {
          "QFormUID": "64d29885-d378-4ccc-97ba-1f760b9aca9e",
          "ConsumerInfo": {
            "FirstName": "Jane",
            "LastName": "Sample",
            "StreetAddress": "123 Example Street",
            "City": "Charlotte",
            "State": "NC",
            "PostalCode": "28217",
            "HomePhone": "5555550100"
          },
          "ProductType": "purchase",
          "MarketplaceUid": "6000",
          "ForceTargusCheck": true
        },
        "targusResult": {
          "qFormUID": "64d29885-d378-4ccc-97ba-1f760b9aca9e",
          "result": "FAIL",
          "grade": "D",
          "score": 22,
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
    }
  ],
  "stepTrace": [
    
  ],
  "relevantServerData": {
    "formMeta": {
      "IdentityIsVerified": false,
      "revalidateAttributes": [
        "PhoneNumber"
      ]
    },
    "formData": {
      "HaveFullSSN": true
    },
    "formState": {
      "CreditIsPulled": true,
      "ConsumerIsVerifiedCount": 1
    }
  },
  "analyticsFields": {}
}
""".trimIndent()
}
