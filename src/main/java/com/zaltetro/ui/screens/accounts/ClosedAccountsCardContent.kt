/*
 * Renders a collapsible "Closed" card as a composable function of ColumnScope, so it can be placed
 * inside a caller's Column. It filters the shared SnapshotStateList with
 * filterClosedAccountsPredicate and shows a header with the closed-account count and an arrow. It
 * keeps an expanded flag in saveable state, which the header row toggles. While the card is
 * expanded, an AnimatedVisibility in the caller's column shows one AccountDisplay per closed
 * account, and each row forwards its clicks to onClick. The list is filtered once for the count
 * and again when the rows are built.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.filterClosedAccountsPredicate
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable

/**
 * Because the class implements the composable ColumnScope function type, an instance can be passed
 * wherever such a composable lambda is expected.
 */
class ClosedAccountsCardContent (
    private val cards: SnapshotStateList<AccountsDto>,
    private val onClick: (String) -> Unit
) : @Composable (ColumnScope) -> Unit {

   @Composable
    override fun invoke(colScope: ColumnScope) {
        // rememberSaveable keeps the expanded flag across configuration changes, and the card
        // always starts collapsed.
        val expandedCard : MutableState<Boolean> = rememberSaveable { mutableStateOf(false)}
        // Filtering reads the SnapshotStateList during composition, so adding or removing accounts
        // recomposes the card and the count follows.
        val closedAccountsList: List<AccountsDto> =
            cards.filter { accountsDto -> filterClosedAccountsPredicate(accountsDto) }
        val closedAccountsListSize = closedAccountsList.size
        Column(
            modifier = Modifier
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // The whole header row is the click target, and each click inverts the
                        // flag with no ripple.
                        expandedCard.value = !expandedCard.value
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Closed",
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold,
                    )
                    Row(
                        modifier = Modifier
                            .padding(top = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cancel_circle),
                            contentDescription = "hidden",
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        )
                        // Exactly one closed account reads "1 account". Any other count uses the
                        // plural, so 0 reads "0 accounts" and 3 reads "3 accounts".
                        val accoutsLabel =
                            if(closedAccountsListSize == 1) "1 account"
                            else "$closedAccountsListSize accounts"
                        Text(
                            text = accoutsLabel,
                            modifier = Modifier
                                .padding(start = 5.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoBold,
                        )
                    }
                }
                // The weighted spacer takes all remaining width, which pushes the arrow to the far
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // The arrow points the other way when expanded (180 degrees) and switches
                // instantly, because the rotation is not animated.
                val rotationState = if (expandedCard.value) 180f else 0f
                Icon(
                    painter = painterResource(id = R.drawable.ic_expand_arrow),
                    contentDescription = "expand",
                    modifier = Modifier.rotate(rotationState),
                    tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                )
            }
        }

        // The call is made on the caller's ColumnScope, so the list appears as a sibling below the
        // padded header column rather than inside it. It expands and fades in on entry, and fades
        // out and shrinks on exit.
        colScope.AnimatedVisibility(
            visible = expandedCard.value,
            enter = expandVertically() + fadeIn(),
            exit = fadeOut() + shrinkVertically(),
            content = { ClosedAccountsList() }
        )
    }


    /**
     * Used as the AnimatedVisibility content, so the rows are composed only while the card is
     * visible or animating.
     */
    @Composable
    private fun AnimatedVisibilityScope.ClosedAccountsList() =
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The closed filter runs again here, and rows keep the order the accounts have in
            // cards.
            cards
                .filter { account ->
                    filterClosedAccountsPredicate(account)
                }
                .forEach { account ->
                    AccountDisplay(
                        account,
                        accountClicked = onClick
                    )
                }
        }
}
