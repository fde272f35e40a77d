package com.zaltetro.repositories.dto.recommendation

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import com.zaltetro.R
import java.util.UUID

/**
 * Data transfer object for a financial recommendation.
 *
 * @property id An identifier for the alert instance. Defaults to a random UUID.
 * @property backHeader An optional header for the back side of a card.
 * @property buttonText The text displayed on a call-to-action button associated with the alert.
 * @property displayCategory A human-readable category of the alert.
 * @property frontHeader The front-facing title for a card-style alert.
 * @property goal The main headline for the alert.
 * @property goalAction An optional, action-oriented phrase used together with the `isGoalActionHighlighted` flag.
 * @property proposal Optional proposal lines for the alert.
 * @property rationale An optional rationale text for the alert.
 * @property templateLayoutType Identifies the UI layout to render.
 * @property trackingInfo Analytics and tracking metadata, like "opportunityName" or "anchorPoint."
 * @property visualComponent An object describing which visual component to use.
 * @property illustration The key of the illustration to display on the card.
 * @property isGoalActionHighlighted A flag indicating whether the `goalAction` is highlighted.
 * @property potentialNewApr An optional potential new APR.
 * @property savingsPerMonth An optional savings amount per month.
 */
@Immutable data class RecommendationDto(
    val id: String = UUID.randomUUID().toString(),
    val backHeader: String? = null,
    val buttonText: String = "",
    val displayCategory: String = "",
    val frontHeader: String = "",
    val goal: String = "",
    val goalAction: String? = null,
    val proposal: List<String>? = null,
    val rationale: String? = null,
    val templateLayoutType: String = "",
    val trackingInfo: TrackingInfo = TrackingInfo(),
    val visualComponent: VisualComponent? = null,
    val illustration: String = "",
    val isGoalActionHighlighted: Boolean = false,
    val potentialNewApr: String? = null,
    val savingsPerMonth: String? = null
) {
    // Maps the illustration key to its drawable; unknown keys fall back to the "looking closely at a file" illustration.
    val illustrationForCard: Int
        /**
         * Keys match only exactly and case-sensitively, so "puzzle" or a key with stray spaces
         * gets the fallback, as does the default empty illustration. Some drawable names differ
         * from their keys, such as PUZZLE and UMBRELLA_WITH_MONEY_RAIN, so a key can't be turned
         * into a resource name by rule; adding or renaming an illustration means editing this
         * table. LOOKING_CLOSELY_AT_FILE and every unmatched key show the same drawable, so the
         * card can't tell a missing key from that one. Being a getter, the value is worked out on
         * each read and is not a constructor property, so it plays no part in equals, hashCode or
         * copy.
         */
        @DrawableRes get() = when (illustration) {
            "FISHING_FOR_COINS" -> R.drawable.illustration_fishing_for_coins
            "BANANA_PEEL" -> R.drawable.illustration_banana_peel
            "LASSO_LADY" -> R.drawable.illustration_lasso_lady
            "PUZZLE" -> R.drawable.illustration_puzzle_pieces
            "MAGICIAN_PULLING_RABBIT_OUT_OF_HAT" -> R.drawable.illustration_magician_pulling_rabbit_out_of_hat
            "FILE_CABINET_HOLDING_PAPER" -> R.drawable.illustration_file_cabinet_holding_paper
            "LIMBO_WITH_BALLOONS" -> R.drawable.illustration_limbo_with_balloons
            "EATING_A_BAD_APPLE" -> R.drawable.illustration_eating_a_bad_apple
            "DYING_PLANT" -> R.drawable.illustration_dying_plant
            "CRYSTAL_BALL" -> R.drawable.illustration_crystal_ball
            "PAPER_AIRPLANE_CRASH_WITH_SMOKE" -> R.drawable.illustration_paper_airplane_crash_with_smoke
            "PAT_YOURSELF_ON_THE_BACK" -> R.drawable.illustration_pat_yourself_on_the_back
            "HANDS_WITH_CREDIT_CARDS" -> R.drawable.illustration_hands_with_credit_cards
            "INACTIVE_CREDIT_CARD" -> R.drawable.illustration_inactive_credit_card
            "HOUSE_CASH_REGISTER" -> R.drawable.illustration_house_cash_register
            "CREDIT_OPTIONS" -> R.drawable.illustration_credit_options
            "FINGER_LIFTING_WEIGHT" -> R.drawable.illustration_finger_lifting_weight
            "WOMAN_CLIMBING_STAIRS" -> R.drawable.illustration_woman_climbing_stairs
            "FLYING_CREDIT_CARD" -> R.drawable.illustration_flying_credit_card
            "GIANT_HAMMER" -> R.drawable.illustration_giant_hammer
            "MAGNIFYING_GLASS" -> R.drawable.illustration_magnifying_glass
            "ROAD_SIGNS" -> R.drawable.illustration_road_signs
            "PAPER_AIRPLANE_GOING_DOWN" -> R.drawable.illustration_paper_airplane_going_down
            "UMBRELLA_WITH_MONEY_RAIN" -> R.drawable.illustration_umbrella_and_money_rain
            "RIDING_A_PIGGY_BANK" -> R.drawable.illustration_riding_a_piggy_bank
            "BINOCULARS_AND_STACK_OF_PAPER" -> R.drawable.illustration_binoculars_and_stack_of_paper
            "TROPHY_TOWER" -> R.drawable.illustration_trophy_tower
            "PULLING_UP_WEEDS" -> R.drawable.illustration_pulling_up_weeds
            "MONEY_BUTTERFLY_CATCHER" -> R.drawable.illustration_money_butterfly_catcher
            "WOMAN_HUGGING_HOUSE" -> R.drawable.illustration_woman_hugging_house
            "FILE_CABINET_WITH_NAME_TAG" -> R.drawable.illustration_file_cabinet_with_name_tag
            "GIANT_SUNGLASSES" -> R.drawable.illustration_giant_sunglasses
            "CREDIT_CARD_SUITCASE" -> R.drawable.illustration_credit_card_suitcase
            "GOOD_GRADE" -> R.drawable.illustration_good_grade
            "FILLING_UP_GAS_TANK" -> R.drawable.illustration_filling_up_gas_tank
            "OVERFLOWING_TUB" -> R.drawable.illustration_overflowing_tub
            "TROPHY_HOLDING_TROPHIES" -> R.drawable.illustration_trophy_holding_trophies
            "LOOKING_CLOSELY_AT_FILE" -> R.drawable.illustration_looking_closely_at_a_file
            "BALANCING_CARDS_ON_TIGHTROPE" -> R.drawable.illustration_balancing_cards_on_tightrope
            "CREDIT_CARD_STEPPING_STONES" -> R.drawable.illustration_credit_card_stepping_stones
            "WET_PAINT" -> R.drawable.illustration_wet_paint
            "BABY_CREDIT_CARD" -> R.drawable.illustration_baby_credit_card
            "CELEBRATION_TREE" -> R.drawable.illustration_celebration_tree
            "PAPER_AIRPLANE_CRASH" -> R.drawable.illustration_paper_airplane_crash
            else -> R.drawable.illustration_looking_closely_at_a_file
        }

    /**
     * The details text of a featured opportunity card: the proposal paragraphs, else the rationale.
     */
    val detailsSummary: String
        get() = proposal?.joinToString(separator = "\n\n") ?: rationale.orEmpty()

    /**
     * True for a "Personalized Tip" whose opportunity is "CREDIT_INCREASE_CC_LIMIT".
     */
    val isCommitmentCategory: Boolean
        get() = this.displayCategory == "Personalized Tip" && this.trackingInfo.opportunityName == "CREDIT_INCREASE_CC_LIMIT"

    /**
     * True if the anchorPoint in its trackingInfo is "featuredOpportunities".
     */
    fun isFeaturedOpportunity(): Boolean {
        // The match is exact and case-sensitive, so "FeaturedOpportunities" or a padded value
        // counts as not featured. Like isCommitmentCategory, this reads trackingInfo on every call
        // and stores nothing, so a copy with a different trackingInfo gives its own answer.
        // Renaming the anchor value on the sending side without changing this string makes every
        // recommendation read as not featured, with no error.
        return this.trackingInfo.anchorPoint == "featuredOpportunities"
    }
}
