/*
 * Renders the loan requests component in a lazy-list row. It shifts the component 30dp up on
 * narrow layouts and passes through the loading state and the click callback.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.ui.components.LoanRequestsComponent
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto

@Composable
fun LazyItemScope.LoanRequestsItem(
    wideLayout: Boolean, isLoading: MutableState<Boolean>,
    loanRequests: List<Any>,
    onLoanRequestsClick: () -> Unit,
) {

    // The offset is 0dp on wide layouts and -30dp on narrow ones, and it is applied before width
    // and padding.
    val loanRequestsOffset = if (wideLayout) {
        0
    } else {
        -30
    }

    // The list arrives typed as Any, so filterIsInstance keeps only LoanRequestDto elements and
    // silently drops the rest. An all-dropped list still reaches the component as empty.
    LoanRequestsComponent(
        modifier = Modifier
            .offset(y = loanRequestsOffset.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 30.dp),
        loading = isLoading.value, loanRequests = loanRequests.filterIsInstance<LoanRequestDto>(),
        loanRequestsClicked = onLoanRequestsClick,
    )
}
