package com.zaltetro.ui.screens.accounts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.filterClosedAccountsPredicate

internal class ClosedAccountsCardContent(
    private val cards: SnapshotStateList<AccountsDto>,
    private val onClick: (String) -> Unit
) {

    /**
     * The AnimatedVisibilityScope receiver lets this run as AnimatedVisibility content. The body
     * never uses the scope.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() =
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading the snapshot list subscribes this Column to it, so adding or removing cards
            // recomposes the rows. If no card is closed, an empty padded Column is left.
            cards
                .filter { account ->
                    filterClosedAccountsPredicate(account)
                }
                .forEach { account ->
                    AccountDisplay(
                        account,
                        onClick = onClick
                    )
                }
        }

}
