/*
 * Holds one fixed sample card offer as JSON text, which callers get from json() on a stateless
 * singleton; nothing here parses it. The document nests the card's identifiers and name, tracking,
 * terms and image links, HTML offer text with placeholder reward entries, terms with a credit
 * score band of 540 to 659, written content and review text, numeric content ratings, and a
 * star-rating tally where every count is zero. Each fee and rate entry leaves value empty, puts
 * its display wording in text and uses type none.
 */
package com.zaltetro.ui.screens.creditcard.previewsupport

/**
 * As an object there is one shared instance, and because json() builds its result only from
 * constants, every call returns equal text.
 */
object CardJson_CapitalOnePlatinum {
    fun json(): String = """{
      "id": "standard-platinum",
      "name": "Capital One Platinum Credit Card",
      "issuerId": "capital-one",
      "brandId": "mastercard",
      "links": {
        "redirectTo": "https://tracking.example:443/track/click?targeturl=https%3A%2F%2Fcards.example%2Fredirect%2Fstandard-platinum%3Fcrid%3D75b37212-fa18-41a8-9e2e-edb8253b925e%26csid%3Db6dbb560-3b56-4c2b-921a-bea516fffce1%26cvid%3D52b39ac6-a8b3-487a-a5c4-b6dff7e28590%26mylt_clk%3D%257BTrackingToken%257D&productid=5&clickSessionId=b6dbb560-3b56-4c2b-921a-bea516fffce1&partnerName=CardPartner&vertical=CreditCard&sourceSystem=mylt&transactionIdentifier=b6dbb560-3b56-4c2b-921a-bea516fffce1",
        "bankTerms": "https://disclosures.example:443/disclosure.23384.en-US.pdf?crid=75b37212-fa18-41a8-9e2e-edb8253b925e&csid=b6dbb560-3b56-4c2b-921a-bea516fffce1&cvid=52b39ac6-a8b3-487a-a5c4-b6dff7e28590&mylt_clk=%7BTrackingToken%7D",
        "images": [
          {
            "size": {
              "width": 320,
              "height": 202
            },
            "type": "original",
            "uri": "https://images.example/uploads/images/items/4710.jpg",
            "alternateText": "Capital One Platinum Credit Card"
          },
          {
            "size": {
              "width": 320,
              "height": 202
            },
            "type": "main",
            "uri": "https://images.example/uploads/images/items/4710.jpg",
            "alternateText": "Capital One Platinum Credit Card"
          }
        ],
        "impressionPixels": [
          "https://metrics.example/api/v1/view/card/dot.png?cid=standard-platinum&cp=26&req=3cf6162e-77b2-4f0c-a47d-a7142544e50d&imp=4a6aee8d-2caa-4553-89c1-c984ae8172b5&vid=5ab08701-422f-43ae-b593-cc1516a1d21f&sesid=960409a5-43c2-4cbd-b412-298eaaa45056&sid=myportal&oid=646e1b91600f81131a84da8c&1690895450803=1"
        ]
      },
      "bonuses": {
        "offerTextDetails": "<ul><li>No annual or hidden fees. See if you're approved in seconds</li><li>Be automatically considered for a higher credit line in as little as 6 months</li><li>Help build your credit through responsible use of a card like this</li><li>Enjoy peace of mind with $0 Fraud Liability so that you won't be responsible for unauthorized charges</li><li>Monitor your credit score with CreditWise from Capital One. It's free for everyone</li><li>Get access to your account 24 hours a day, 7 days a week with online banking from your desktop or smartphone, with Capital One's mobile app</li><li>Check out quickly and securely with a contactless card, without touching a terminal or handing your card to a cashier. Just hover your card over a contactless reader, wait for the confirmation, and you're all set</li><li>Pay by check, online or at a local branch, all with no fee - and pick the monthly due date that works best for you</li><li>For Capital One products listed on this page, some of the benefits are provided by Visa® or Mastercard® and may vary by product. See the respective Guide to Benefits for details, as terms and exclusions apply</li></ul>",
        "rewards": [
          {
            "text": "rewardType"
          },
          {
            "text": "RewardsRate"
          }
        ],
        "benefits": []
      },
      "terms": {
        "creditNeeded": {
          "min": 540,
          "max": 659,
          "rating": "fair-limited"
        },
        "securityDepositNeeded": false,
        "fees": {
          "annual": {
            "value": "",
            "text": "$0",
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
            "text": "3% of the amount of the cash advance, but not less than $3",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "foreignExchange": {
            "value": "",
            "text": "None",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "introBalanceTransferApr": {
            "value": "",
            "text": "N/A",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "signUpBonus": {
            "value": "",
            "text": "No bonus",
            "type": "none",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "rewardsRate": {
            "value": "",
            "text": "Non-rewards Card",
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
            "text": "None",
            "type": "none"
          },
          "fee": {
            "value": "",
            "text": "$0 at this Transfer APR",
            "type": "none"
          },
          "lateFee": {
            "value": "",
            "text": "Up to $40",
            "type": "none"
          }
        },
        "cashAdvanceGoToRate": {
          "value": "",
          "text": "30.49% (Variable)",
          "type": "none",
          "limits": {}
        },
        "balanceTransferGoToRate": {
          "value": "",
          "text": "30.49% (Variable)",
          "type": "none",
          "limits": {}
        },
        "purchaseGoToRate": {
          "value": "",
          "text": "30.49% (Variable)",
          "type": "none",
          "limits": {}
        }
      },
      "content": {
        "title": "Capital One® Platinum Credit Card",
        "description": "<p>\r\n\tThe Capital One Platinum Credit Card is made for those who want a card with Platinum Mastercard benefits, but only have average credit and cannot qualify for a better card option. There is no annual fee for this card, which is pretty rare for a card that doesn&#39;t require excellent credit to get approved.&nbsp;There is no balance transfer fee, which is nice, but there&#39;s also no intro balance transfer APR, so the APR sits at 30.49% (Variable).</p>\r\n<p>\r\n\tThe real reason to get the Capital One Platinum Credit Card is to have a real Mastercard with features like text alerts to keep you informed about your account, $0 Fraud Liability if your card is lost or stolen, travel accident insurance, an extended warranty program, and more.</p>\r\n",
        "review": {
          "expert": "<p>\r\n\tThe Capital One Platinum Credit Card is made for those who want a card with Platinum Mastercard benefits, but only have average credit and cannot qualify for a better card option. There is no annual fee for this card, which is pretty rare for a card that doesn't require excellent credit to get approved.${'\u00a0'}There is no balance transfer fee at the 30.49% (Variable) balance transfer APR.</p>\r\n<p>\r\n\tThe real reason to get the Capital One Platinum Credit Card is to have a real Mastercard with features like text alerts to keep you informed about your account, $0 Fraud Liability if your card is lost or stolen, travel accident insurance, an extended warranty program, and more.</p>\r\n",
          "good": "The good thing about this particular card is that it allows someone to have a genuine Mastercard when they do not really have great credit. It's a great first-time credit card.",
          "notSoGood": "The interest rate is high and if you carry a balance that can get really expensive, really fast. You should pay your balance in full each month with this card because of the 30.49% (Variable) APR.",
          "bottomLine": "If you have fair credit then this card gives you a way to enjoy the perks and features of a Mastercard, despite your less than stellar credit. The interest rate is pretty high, but there is no annual fee, no surcharge for doing a balance transfer, and you have access to some helpful account management tools."
        },
        "rating": {
          "introAPR": 2.0,
          "benefits": 2.0,
          "fees": 3.0,
          "regularAPR": 3.0,
          "overall": 3.0
        },
        "keywords": [
          "Capital one platinum",
          "capital one platinum mastercard",
          "platinum credit card",
          "credit cards",
          "compare cards"
        ],
        "highlightGroups": [
          {
            "pageId": "default",
            "highlights": [
              {
                "value": "Be automatically considered for a higher credit line in as little as 6 months",
                "label": "Credit Line Increase"
              },
              {
                "value": "${'$'}0",
                "label": "Annual Fee"
              },
              {
                "value": "30.49% (Variable)",
                "label": "Regular Purchase APR"
              }
            ]
          }
        ],
        "highlights": []
      },
      "rating": {
        "overall": "3",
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
