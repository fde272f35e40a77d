/*
 * Supplies the Discover it® Cash Back payload as one raw JSON string, with the same field layout
 * as the Citi Diamond Preferred preview but with many typed fields filled in. Here "value" often
 * holds a machine-readable figure beside the display "text": the annual fee has value "0" with
 * type "dollar", and the intro balance transfer APR has value "0", type "percent" and a period of
 * "15" months. Range fields write value as "low - high" and repeat the bounds in limits, so "16.99
 * - 27.99" pairs with min 16.99 and max 27.99. content has no description, an empty review object
 * and the title "name".
 */
package com.zaltetro.ui.screens.creditcard.previewsupport

/**
 * Local preview JSON for Discover it® Cash Back.
 * Text values keep their HTML markup ("<ul>", "<sup>" etc.).
 */
object CardJson_DiscoverIt {
    fun json(): String = """{
      "id": "discover-it",
      "name": "Discover it<sup>®</sup> Cash Back",
      "issuerId": "discover",
      "brandId": "discover",
      "links": {
        "redirectTo": "https://tracking.staging.sample.example:443/track/click?targeturl=https%3A%2F%2Foffers.staging.sample.example%2Fredirect%2Fdiscover-it%3Fcrid%3D75b37212-fa18-41a8-9e2e-edb8253b925e%26csid%3Db6dbb560-3b56-4c2b-921a-bea516fffce1%26cvid%3D52b39ac6-a8b3-487a-a5c4-b6dff7e28590%26mylt_clk%3D%257BTrackingToken%257D&productid=5&clickSessionId=b6dbb560-3b56-4c2b-921a-bea516fffce1&partnerName=OfferPartner&vertical=CreditCard&sourceSystem=mylt&transactionIdentifier=b6dbb560-3b56-4c2b-921a-bea516fffce1",
        "bankTerms": "https://offers.staging.sample.example:443/redirect/discover-it?btu=true&crid=75b37212-fa18-41a8-9e2e-edb8253b925e&csid=b6dbb560-3b56-4c2b-921a-bea516fffce1&cvid=52b39ac6-a8b3-487a-a5c4-b6dff7e28590&mylt_clk=%7BTrackingToken%7D",
        "images": [
          {
            "size": {
              "width": 300,
              "height": 188
            },
            "type": "main",
            "uri": "https://cdn-cards.staging.sample.example/card/discover-it_default_main.jpg",
            "alternateText": "Discover it<sup>®</sup> Cash Back"
          },
          {
            "size": {
              "width": 95,
              "height": 60
            },
            "type": "thumbnail",
            "uri": "https://cdn-cards.staging.sample.example/card/discover-it_default_thumbnail.jpg",
            "alternateText": "Discover it<sup>®</sup> Cash Back"
          },
          {
            "size": {
              "width": 300,
              "height": 188
            },
            "type": "original",
            "uri": "https://cdn-cards.staging.sample.example/card/discover-it_default_original.png",
            "alternateText": "Discover it<sup>®</sup> Cash Back"
          }
        ],
        "impressionPixels": [
          "https://observatory.staging.sample.example/api/v1/view/card/dot.png?cid=discover-it&cp=25&req=3cf6162e-77b2-4f0c-a47d-a7142544e50d&imp=4a6aee8d-2caa-4553-89c1-c984ae8172b5&vid=5ab08701-422f-43ae-b593-cc1516a1d21f&sesid=960409a5-43c2-4cbd-b412-298eaaa45056&sid=sampleportal&oid=646e1b7a401351cce164dc54&1690895450803=1"
        ]
      },
      "bonuses": {
        "offerTextDetails": "<ul><li>INTRO OFFER: Unlimited Cashback Match – only from Discover. Discover will automatically match all the cash back you’ve earned at the end of your first year! There’s no minimum spending or maximum rewards. You could turn $150 cash back into $300.</li><li>Earn 5% cash back on everyday purchases at different places each quarter like Amazon.com, grocery stores, restaurants, and gas stations, up to the quarterly maximum when you activate. Plus, earn unlimited 1% cash back on all other purchases - automatically.</li><li>Discover could help you reduce exposure of your personal information online by helping you remove it from select people-search sites that could sell your data. It’s free, activate with the mobile app.</li><li>Every $1 you earn in cash back is $1 you can redeem.</li><li>Get a 0% intro APR for 15 months on purchases. Then 16.99% to 27.99% Standard Variable Purchase APR applies, based on credit worthiness.</li><li>No annual fee. Late fee tho${'\u00a0'}None the first time you pay late. After that, up to $41. Test</li><li>Click through to Discover’s website to see terms and conditions.</li></ul>",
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
            "id": "fraud-liability-protection",
            "name": "$0 Fraud Liability"
          }
        ]
      },
      "terms": {
        "creditNeeded": {
          "min": 720,
          "max": 850,
          "rating": "excellent-good"
        },
        "securityDepositNeeded": false,
        "fees": {
          "annual": {
            "value": "0",
            "text": "${'$'}0",
            "type": "dollar",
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
            "text": "Either ${'$'}10 or 5% of the amount of each cash advance, whichever is greater.",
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
            "value": "0",
            "text": "0% Intro APR for 15 months",
            "type": "percent",
            "period": {
              "value": "15",
              "type": "months"
            }
          },
          "signUpBonus": {
            "value": "Unlimited Cashback Match",
            "text": "Unlimited Cashback Match – only from Discover. Discover will automatically match all the cash back you’ve earned at the end of your first year! There’s no minimum spending or maximum rewards. You could turn $150 cash back into $300. ",
            "type": "dollars",
            "period": {
              "value": "",
              "type": "none"
            }
          },
          "rewardsRate": {
            "value": "",
            "text": "5% cash back on everyday purchases at different places each quarter like Amazon.com, grocery stores, restaurants, and gas stations, up to the quarterly maximum when you activate. Plus, earn unlimited 1% cash back on all other purchases - automatically",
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
            "value": "3 - 5",
            "text": "3% intro balance transfer fee, up to 5% fee on future balance transfers (see terms)*",
            "type": "range"
          },
          "lateFee": {
            "value": "41.",
            "text": "None the first time you pay late. After that, up to $41. Test",
            "type": "dollar"
          }
        },
        "cashAdvanceGoToRate": {
          "value": "29.99",
          "text": "29.99% Variable APR",
          "type": "percent",
          "limits": {
            "min": 29.99,
            "max": 0.0
          }
        },
        "balanceTransferGoToRate": {
          "value": "16.99 - 27.99",
          "text": "16.99% - 27.99% Variable APR",
          "type": "range",
          "limits": {
            "min": 16.99,
            "max": 27.99
          }
        },
        "purchaseGoToRate": {
          "value": "16.99 - 27.99",
          "text": "16.99% - 27.99% Variable APR",
          "type": "range",
          "limits": {
            "min": 16.99,
            "max": 27.99
          }
        }
      },
      "content": {
        "title": "name",
        "review": {},
        "rating": {
          "introAPR": 4.5,
          "benefits": 4.0,
          "fees": 4.5,
          "regularAPR": 4.5,
          "overall": 4.5
        },
        "keywords": [],
        "highlightGroups": [
          {
            "pageId": "default",
            "highlights": [
              {
                "value": "0% Intro APR for 15 months on purchases and balance transfers, then 16.99% - 27.99% Variable APR.",
                "label": "0% Intro APR"
              },
              {
                "value": "5% cash back on everyday purchases at different places each quarter like Amazon.com, grocery stores, restaurants, and gas stations, up to the quarterly maximum when you activate. Plus, earn unlimited 1% cash back on all other purchases - automatically",
                "label": "Rewards Rate"
              },
              {
                "value": "Unlimited Cashback Match – only from Discover. Discover will automatically match all the cash back you’ve earned at the end of your first year! There’s no minimum spending or maximum rewards. You could turn $150 cash back into $300. ",
                "label": "Sign-Up Bonus"
              }
            ]
          }
        ],
        "highlights": []
      },
      "rating": {
        "overall": "4.5",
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
