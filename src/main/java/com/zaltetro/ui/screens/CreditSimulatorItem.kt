/*
 * Chooses what the credit simulator slot of a lazy list shows. While loading it shows a shimmer
 * placeholder. Otherwise it shows a CreditSimulator card built from the first user alert whose
 * opportunity name suits the current credit factor. Only four factor IDs have matching
 * opportunities. Any other ID, a null factor, an empty alert list or no matching alert renders
 * nothing, so the slot stays empty.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.useralert.UserAlertDto
import com.zaltetro.ui.components.ShimmerForSimulator
import com.zaltetro.ui.components.getShimmerBrush

/**
 * showShimmer is read during composition, so changing its value recomposes this item.
 */
internal class CreditSimulatorItem(
    private val showShimmer: MutableState<Boolean>,
    private val alerts: List<UserAlertDto>,
    private val factor: CreditFactor?,
    private val index: Int?,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // when (true) tests its branches top to bottom, so the shimmer is shown even when alerts
        // are present.
        when (true) {
            showShimmer.value -> ShimmerForSimulator(
                modifier = Modifier.padding(top = 30.dp),
                brush = getShimmerBrush(),
            )

            alerts.isNotEmpty() -> {
                val creditFactorID = factor?.creditFactorID
                val creditFactorIdMatches =
                    creditFactorID == "age-of-credit" ||
                            creditFactorID == "payment-history" ||
                            creditFactorID == "available-credit" ||
                            creditFactorID == "utilization"

                if (creditFactorIdMatches) {
                    // Age-of-credit and utilization each accept one opportunity name.
                    // Available-credit and payment-history accept either of two names, and
                    // whichever appears first in alerts wins. For example, alerts ordered as
                    // 60_DAYS_PAST_DUE then ON_TIME_PAYMENTS select the past-due alert.
                    val selectedAlert = when (creditFactorID) {
                        "age-of-credit" -> alerts.firstOrNull {
                            it.opportunityName == "CREDIT_SIMULATOR_CLOSE_OLDEST_CARD"
                        }

                        "utilization" -> alerts.firstOrNull {
                            it.opportunityName == "CREDIT_SIMULATOR_GET_A_NEW_CREDIT_CARD"
                        }

                        "available-credit" -> alerts.firstOrNull {
                            it.opportunityName == "CREDIT_SIMULATOR_TRANSFER_CREDIT_BALANCES" ||
                                    it.opportunityName == "CREDIT_SIMULATOR_INCREASE_CREDIT_CARD_LIMIT"
                        }

                        "payment-history" -> alerts.firstOrNull {
                            it.opportunityName == "CREDIT_SIMULATOR_ON_TIME_PAYMENTS" ||
                                    it.opportunityName == "CREDIT_SIMULATOR_60_DAYS_PAST_DUE"
                        }

                        else -> null
                    }

                    // index is passed as currentScore and may be null.
                    selectedAlert?.let { userAlertDto ->
                        CreditSimulator(
                            currentScore = index,
                            userAlertDto = userAlertDto,
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
