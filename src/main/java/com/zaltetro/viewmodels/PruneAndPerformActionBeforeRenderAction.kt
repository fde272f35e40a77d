package com.zaltetro.viewmodels

import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

/** - fills the enumeration list for the stepSetItem with the years queried from the server <br>
 * - invokes the [PhoenixViewModel.performActionAfterEngagement] for the selected modelYear
 * (if one is set)
 * */
internal class PruneAndPerformActionBeforeRenderAction(
    private val stepSetItem: StepSetItem,
    private val viewModel: PhoenixViewModel,
    private val template: String,
) {
    /**
     * Clearing first keeps repeated renders from stacking duplicate years. A null year list leaves
     * the enumeration empty, and a missing subtype puts "" in place of "{subType}". Each year gets
     * its list position as index, e.g. ["2024","2023"] gives (0,"2024","2024") and
     * (1,"2023","2023").
     */
    suspend operator fun invoke() {
        //always prune this list
        stepSetItem.enumeration?.clear()
        //prepare the model years
        stepSetItem.enumeration?.addAll(
            viewModel.phoenixRepository.getYears(
                template.replace(
                    "{subType}",
                    viewModel.submittedAnswersMap["AutomobileLoanSubType"] as String? ?: ""
                )
            )?.mapIndexed { index, year -> Enumeration(index, year, year) } ?: emptyList())

        //init modelYear if one is selected
        stepSetItem.answerValue?.let { answer ->
            (answer.value as String?)?.let { modelYear ->
                if (modelYear.isNotBlank()) {
                    // Only runs for a non-blank saved answer; null or blank values skip it.
                    viewModel.performActionAfterEngagement(
                        stepSetItem,
                        modelYear
                    )
                }
            }
        }
    }
}
