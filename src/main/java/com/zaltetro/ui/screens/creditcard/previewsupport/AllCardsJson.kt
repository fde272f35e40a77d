package com.zaltetro.ui.screens.creditcard.previewsupport

/**
 * Local preview JSON for a whole card response: the three preview cards in one "cards" list.
 */
object AllCardsJson {
    fun json(): String = """{
      "cards": [
        ${CardJson_DiscoverIt.json()},
        ${CardJson_CapitalOnePlatinum.json()},
        ${CardJson_CitiDiamondPreferred.json()}
      ]
    }"""
}
