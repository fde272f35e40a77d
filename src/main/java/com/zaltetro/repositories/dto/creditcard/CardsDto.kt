/*
 * Holds one credit card's data and derives display values from it: a color for the approval-odds
 * band, bonus detail lines parsed from offer text, the first image URL, and a reward list filled
 * on demand from highlight groups.
 */
package com.zaltetro.repositories.dto.creditcard

import androidx.compose.ui.graphics.Color
import java.util.UUID

data class CardsDto (
    val id: String = "",
    val name: String? = null,

    var categoryName: String? = null,
    val issuerId: String = "",
    val brandId: String? = "",
    val links: CreditCardLinks? = null,
    val bonuses: CreditCardBonuses? = null,
    val terms: CreditCardTerms? = null,
    val content: CreditCardContent? = null,
    val rating: CreditCardRating? = null,
    var approvalOdds: String = "",
    val rewards: MutableList<Reward> = mutableListOf(),
    val generatedId: String = UUID.randomUUID().toString(),
    var issuer: CreditCardIssuersDto? = null,
    var categoryId: String? = null
) {
    /**
     * Matching ignores case, and any other value, including the empty default, falls through to
     * the last color.
     */
    fun getApprovalOddsBandColor(): Color {
        return when (approvalOdds.lowercase()) {
            "average" -> Color(0xFFFFC200)
            "good" -> Color(0xFF00C570)
            "poor" -> Color(0xFFEC164D)
            else -> Color(0xFF008382)
        }
    }

    fun getCardDetails(): MutableList<String> {
        val cardDetail: MutableList<String> = mutableListOf()
        if (!bonuses?.offerTextDetails.isNullOrBlank()) {
            val unformattedText: String = bonuses?.offerTextDetails ?: ""
            val formattedText = unformattedText.replace("<ul>", "")
            formattedText.split("<li>").forEach {
                cardDetail.add(it)
            }
            // Text before the first "<li>" becomes element 0 and is dropped; e.g. "<ul><li>A<li>B"
            // splits to ["", "A", "B"], leaving ["A", "B"].
            cardDetail.removeAt(0)
        }
        return cardDetail
    }

    fun getImageUrl(): String? {
        // Null when there are no images or the first URI is blank; later images are never checked.
        return if (this.links?.images?.getOrNull(0)?.uri.isNullOrBlank()) {
            null
        } else {
            this.links?.images?.get(0)?.uri
        }
    }

    fun storeRewardsIfEmpty(categoryId: String?) {
        // Only fills an empty list, so repeated calls add no duplicates; a category match does not
        // win over an earlier "default" group.
        if (rewards.isEmpty()) {
            // Uses the first group matching the category, or the "default" group
            this.content?.highlightGroups?.find { highlightGroupDto ->
                highlightGroupDto?.pageId != null &&
                        (highlightGroupDto.pageId == categoryId || highlightGroupDto.pageId == "default")
            }?.highlights?.forEach {
                val item = Reward(it?.label ?: "", it?.value ?: "")
                rewards.add(item)
            }
        }
    }

}
