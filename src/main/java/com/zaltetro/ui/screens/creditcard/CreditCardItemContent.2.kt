package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.ui.components.CreditCard

/**
 * Implements (LazyListScope) -> Unit so an instance can be passed wherever a list-building block
 * is expected, like the one createWhyLessCardTooltip returns.
 */
class CreditCardItemContent(
    private val items: List<CardsDto>,
    private val ratesAndFeesClicked: (ratesAndFeesData: String, cardName: String, buttonTemplates: CardsDto) -> Unit,
    private val approvalOddsTooltipClicked: (toolTipText: String?) -> Unit,
    private val seeCardDetailsClicked: (creditLink: String, creditCardButtonTemplateDto: CardsDto) -> Unit,
    private val applyNowClicked: (creditLink: String, offerDetacheid: String, creditCardButtonTemplateDto: CardsDto) -> Unit,
) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Adds one lazy item per card in list order; an empty list adds nothing. No key is given,
        // so items are identified by position.
        scope.items(items) { card ->
            CreditCard(
                card,
                ratesAndFeesClicked,
                approvalOddsTooltipClicked,
                seeCardDetailsClicked,
                applyNowClicked,
                true,
                null,
            )
        }

    }

}
