/*
 * Supplies one fixed card payload as text; the single method returns a raw string literal, so
 * callers parse the JSON themselves and nothing here checks it. Raw strings process no backslash
 * escapes, so \r\n\t in the description and review stay as literal backslash pairs in the Kotlin
 * string. They become line breaks and tabs only once a JSON parser reads them. The card carries
 * two links, two images of the same 234 by 148 size and uri, one impression pixel and three
 * benefits. The only highlight group uses pageId "default" with three label and value pairs, while
 * the flat highlights list stays empty.
 */
package com.zaltetro.ui.screens.creditcard.previewsupport

/**
 * Local preview JSON for the Citi Diamond Preferred card, kept as one raw string so a preview can
 * be built without network access. Text values keep their HTML markup and entities ("<sup>",
 * "&nbsp;", "&#39;", "&reg;"); nothing here unescapes them. Almost every "value" field is an empty
 * string with "type" "none", and every "limits" object is empty, so the readable amounts exist
 * only in the matching "text" fields. The card carries two rating shapes: content.rating holds
 * numbers such as 4.5, while the top-level rating holds "overall" as the string "5" next to a
 * "count" of 0.
 */
object CardJson_CitiDiamondPreferred {
    fun json(): String = """{
      "id": "citi-diamond-preferred-card",
      "name": "Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card",
      "issuerId": "citi",
      "brandId": "mastercard",
      "links": {
        "redirectTo": "https://tracking.staging.sample.example:443/track/click?targeturl=https%3A%2F%2Foffers.staging.sample.example%2Fredirect%2Fciti-diamond-preferred-card%3Fcrid%3D75b37212-fa18-41a8-9e2e-edb8253b925e%26csid%3Db6dbb560-3b56-4c2b-921a-bea516fffce1%26cvid%3D52b39ac6-a8b3-487a-a5c4-b6dff7e28590%26mylt_clk%3D%257BTrackingToken%257D&productid=5&partnerid=67865530&clickSessionId=b6dbb560-3b56-4c2b-921a-bea516fffce1&partnerName=OfferPartner&vertical=CreditCard&sourceSystem=mylt&transactionIdentifier=b6dbb560-3b56-4c2b-921a-bea516fffce1",
        "bankTerms": "https://click.linksynergy.com:443/fs-bin/click?id=PUBLISHER_ID&offerid=1251719.2776&type=3&subid=0&crid=75b37212-fa18-41a8-9e2e-edb8253b925e&csid=b6dbb560-3b56-4c2b-921a-bea516fffce1&cvid=52b39ac6-a8b3-487a-a5c4-b6dff7e28590&mylt_clk=%7BTrackingToken%7D",
        "images": [
          {
            "size": {
              "width": 234,
              "height": 148
            },
            "type": "original",
            "uri": "https://cdn.offers.example/uploads/images/items/5183.png",
            "alternateText": "Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card"
          },
          {
            "size": {
              "width": 234,
              "height": 148
            },
            "type": "main",
            "uri": "https://cdn.offers.example/uploads/images/items/5183.png",
            "alternateText": "Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card"
          }
        ],
        "impressionPixels": [
          "https://observatory.staging.sample.example/api/v1/view/card/dot.png?cid=citi-diamond-preferred-card&cp=27&req=3cf6162e-77b2-4f0c-a47d-a7142544e50d&imp=4a6aee8d-2caa-4553-89c1-c984ae8172b5&vid=5ab08701-422f-43ae-b593-cc1516a1d21f&sesid=960409a5-43c2-4cbd-b412-298eaaa45056&sid=sampleportal&oid=646e1ba05c2cfb7092d44267&1690895450803=1"
        ]
      },
      "bonuses": {
        "offerTextDetails": "<ul><li>0% Intro APR for 21 months on balance transfers from date of first transfer and 0% Intro APR for 12 months on purchases from date of account opening. After that the variable APR will be 17.99% - 28.74%, based on your creditworthiness. Balance transfers must be completed within 4 months of account opening.</li><li>There is a balance transfer fee of either $5 or 5% of the amount of each transfer, whichever is greater</li><li>Get free access to your FICO® Score online.</li><li>With Citi Entertainment®, get special access to purchase tickets to thousands of events, including concerts, sporting events, dining experiences and more.</li></ul>",
        "rewards": [
          {
            "text": "rewardType"
          },
          {
            "text": "RewardsRate"
          }
        ],
        "benefits": [
          {
            "id": "concierge-service",
            "name": "Concierge Service"
          },
          {
            "id": "extended-warranty",
            "name": "Extended Warranty Program"
          },
          {
            "id": "purchase-protection",
            "name": "Purchase Protection"
          }
        ]
      },
      "terms": {
        "creditNeeded": {
          "min": 660,
          "max": 850,
          "rating": "excellent-good"
        },
        "securityDepositNeeded": false,
        "fees": {
          "annual": {
            "value": "",
            "text": "${'$'}0",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "introAnnual": {
            "value": "",
            "text": "None",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "cashAdvance": {
            "value": "",
            "text": "5% of each cash advance; ${'$'}10 minimum",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "foreignExchange": {
            "value": "",
            "text": "3%",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "introBalanceTransferApr": {
            "value": "",
            "text": "0% for 21 months on Balance Transfers",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "signUpBonus": {
            "value": "",
            "text": "N/A",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "rewardsRate": {
            "value": "",
            "text": "N/A",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          }
        },
        "balanceTransfer": {
          "penaltyApr": {
            "value": "",
            "text": "Up to 29.99% Variable",
            "type": "none"
          },
          "fee": {
            "value": "",
            "text": "Balance transfer fee applies with this offer 5% of each balance transfer; ${'$'}5 minimum.",
            "type": "none"
          },
          "lateFee": {
            "value": "",
            "text": "None",
            "type": "none"
          }
        },
        "cashAdvanceGoToRate": {
          "value": "",
          "text": "29.99% (Variable)",
          "type": "none",
          "limits": {}
        },
        "balanceTransferGoToRate": {
          "value": "",
          "text": "17.99% - 28.74% (Variable)",
          "type": "none",
          "limits": {}
        },
        "purchaseGoToRate": {
          "value": "",
          "text": "17.99% - 28.74% (Variable)",
          "type": "none",
          "limits": {}
        }
      },
      "content": {
        "title": "Citi® Diamond Preferred® Card",
        "description": "<p>\r\n\tFor those looking for a credit card with a low interest rate and lengthy promotional purchase and balance transfer period, the Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card, from our partner Citi, card could be a great choice for you. This card offers an incredible intro APR of 0% for 21 months on Balance Transfers and 0% for 12 months on Purchases along with no annual fee. Not only is the regular APR of&nbsp;17.99% - 28.74% (Variable) highly competitive amongst other offers, but the Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card also offers a multitude of cardholder perks.</p>\r\n<p>\r\n\tThis card offers free access to cardholders&#39; FICO&reg; Scores. Overall, the Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card is a great offer for anyone looking for a simple credit card that offers a long 0% intro APR and no annual fee.</p>\r\n",
        "review": {
          "expert": "<p>\r\n\tFor those looking for a credit card with a low interest rate and lengthy promotional purchase and balance transfer period, the Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card, from our partner Citi, card could be a great choice for you. This card offers an incredible intro APR of 0% for 21 months on Balance Transfers and 0% for 12 months on Purchases along with no annual fee. Not only is the regular APR of${'\u00a0'}17.99% - 28.74% (Variable) highly competitive amongst other offers, but the Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card also offers a multitude of cardholder perks.</p>\r\n<p>\r\n\tThis card offers free access to cardholders' FICO® Scores. Overall, the Citi<sup>®</sup> Diamond Preferred<sup>®</sup> Card is a great offer for anyone looking for a simple credit card that offers a long 0% intro APR and no annual fee.</p>\r\n",
          "good": "This card offers an industry-leading promotional intro periods that could save you hundreds if you're currently stuck under high interest credit card debt.",
          "notSoGood": "If you are interested in cash back or rewards, this card isn't for you. ",
          "bottomLine": "This card is a great choice for those looking to save by avoiding considerable interest rate expenses on high card balances. "
        },
        "rating": {
          "introAPR": 5.0,
          "benefits": 3.5,
          "fees": 5.0,
          "regularAPR": 4.5,
          "overall": 5.0
        },
        "keywords": [],
        "highlightGroups": [
          {
            "pageId": "default",
            "highlights": [
              {
                "value": "0% for 12 months on Purchases ",
                "label": "Intro Purchase APR"
              },
              {
                "value": "0% for 21 months on Balance Transfers",
                "label": "Intro Balance Transfer APR"
              },
              {
                "value": "17.99% - 28.74% (Variable)",
                "label": "Regular Purchase & BT APR"
              }
            ]
          }
        ],
        "highlights": []
      },
      "rating": {
        "overall": "5",
        "count": 0,
        "fiveStars": 0,
        "fourStars": 0,
        "threeStars": 0,
        "twoStars": 0,
        "oneStar": 0,
        "timeline": "Over the past 60 Days!"
      },
      "approvalOdds": ""
    }"""
}
