/*
 * Builds the loan tab with Jetpack Compose. LoanScreen puts the top bar around the content; the
 * bar's menu action goes to onMenuClicked, which logs a click and asks SpringViewModel to show a
 * bottom sheet holding the loan menu. LoanScreenContent draws from two snapshot lists its caller
 * owns, so it recomposes when loans or requests change. It reports taps only through the callbacks
 * and the optional view model. In staging builds it adds a test form card that opens
 * TestFormIdsDialog, and the two share one remembered form id state.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zaltetro.R
import com.zaltetro.models.AppUpdate
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.filterLoanPredicate
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.ui.components.GetNewLoanOptions
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.isStagingBuild
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.returnSixMonthsBeforeToday
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel
import java.util.Locale

@Composable
fun LoanScreen(
    parentNavController: NavHostController,
    childNavController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel
) {

    val context = LocalContext.current
    // The cast requires isUpdateAvailable to hold an AppUpdate at composition time; any other
    // value, null included, throws while the screen composes.
    val appUpdate = springViewModel.isUpdateAvailable.value as AppUpdate
    // Reading intValue during composition subscribes this screen to the count, so the badge
    // recomposes when the unread count changes.
    val unreadMessageCount = springViewModel.unreadMessageCount.intValue

    // appUpdate and context are captured by the action lambda as they stood at this composition; a
    // later update value reaches the menu only after LoanScreen recomposes.
    SpringTopAppBar(
        trailingVisible = true,
        onActionClick = { onMenuClicked(springViewModel = springViewModel,
            parentNavController = parentNavController,
            appUpdate = appUpdate,
            context = context,
            childNavController = childNavController) },
        badgeCount = unreadMessageCount,
        content = {
            LoanScreenContentLambda(parentNavController, childNavController, homeScreenViewModel, springViewModel).invoke()
        })

}

/**
 * The click is logged before the sheet is requested, so the logged unread count is the one current
 * at the tap.
 */
private fun onMenuClicked(springViewModel: SpringViewModel,
                          parentNavController: NavHostController,
                          appUpdate: AppUpdate,
                          context: Context,
                          childNavController: NavHostController) {

    springViewModel.logClickEvent(
        clickedContent = "Menu",
        inAppMessageUnreadCount = springViewModel.unreadMessageCount.intValue
    )

    // The lambda is handed to showBottomSheet rather than run here; LoanScreenMenuLambda is built
    // and invoked only when that lambda itself is invoked.
    springViewModel.showBottomSheet({
        LoanScreenMenuLambda(
            model = springViewModel,
            controller = parentNavController,
            update = appUpdate,
            context = context,
            childNavController = childNavController
        ).invoke()
    })

}

/**
 * springViewModel is nullable so the preview can render without one; it is only used to log clicks
 * from the new loan options.
 */
@Composable
fun LoanScreenContent(
    springViewModel: SpringViewModel?,
    parentNavController: NavHostController,
    loanRequests: SnapshotStateList<LoanRequestDto>,
    accounts: SnapshotStateList<AccountsDto>,
    accountClicked: (String) -> Unit,
    loanRequestClicked: (String) -> Unit,
    launchTestForm: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    // The same text serves as the request card title and as the argument given to
    // loanRequestClicked when that card's row is tapped.
    var requestAccount = remember { "Existing Loan Requests" }

    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(30.dp))
        // The heading appears only when at least one account matches filterLoanPredicate, so an
        // empty accounts list shows no heading.
        if (accounts.any { filterLoanPredicate(it) }) {
            Text(
                text = "Your Loans",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = DmSerif400
            )
        }

        // The request summary card is composed only when there is at least one loan request, which
        // is why the count text below never has to handle zero.
        if (loanRequests.size > 0) {
            OutlinedCard(
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 0.dp, start = 0.dp, bottom = 20.dp, top = 8.dp),
                shape = RoundedCornerShape(10.dp),
                elevation = CardDefaults.outlinedCardElevation(defaultElevation = 0.dp),
                border = BorderStroke(1.5.dp, colorResource(R.color.zaltetro_lt_deep_blue))
            ) {
                Column(modifier = Modifier.padding(15.dp)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable { loanRequestClicked.invoke(requestAccount) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = requestAccount,
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                fontFamily = LatoBold
                            )
                            // The date text comes from returnSixMonthsBeforeToday and is
                            // recomputed on every recomposition of this block.
                            Text(
                                text = "Since ${returnSixMonthsBeforeToday()}",
                                modifier = Modifier.padding(top = 5.dp),
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                fontFamily = LatoRegular
                            )
                            // Picks singular or plural: a size of 1 gives "You have 1 request",
                            // and a size of 3 gives "You have 3 requests".
                            val reqStr = if (loanRequests.size == 1) " request" else " requests"
                            Text(
                                text = "You have ${loanRequests.size}$reqStr",
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                                fontFamily = DmSerif400
                            )
                        }
                        // The weighted spacer takes all the free width, which pushes the arrow to
                        // the row's far end.
                        Spacer(Modifier.weight(1f))
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                            contentDescription = "expand",
                            modifier = Modifier.rotate(270f),
                            colorFilter = ColorFilter.tint(color = colorResource(R.color.zaltetro_lt_deep_blue))
                        )
                    }
                }
            }
        }

        // This card is always composed, whether or not any account passed the filter used for the
        // heading above.
        LoanAccountsCard(
            title = "Current Loans",
            accounts = accounts,
            accountClicked = accountClicked
        )

        Text(
            text = "Request New Loan",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = DmSerif400,
            modifier = Modifier.padding(bottom = 5.dp)
        )
        val background = colorResource(R.color.zaltetro_lt_green_lighten_2)
        // Uppercasing with Locale.ROOT keeps the label the same on every device locale, so
        // language rules such as the Turkish dotted i do not change the letters.
        val title = "May the best loan win\u2122".uppercase(Locale.ROOT)

        val headingColor = colorResource(R.color.zaltetro_lt_deep_blue)

        Text(
            text = title,
            color = headingColor,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
            fontFamily = LatoBold,
            letterSpacing = 1.2.sp,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .drawBehind {
                    // drawBehind comes before padding in the chain, so the rounded background
                    // fills the padded area too. The 50 pixel corner radius makes short, one-line
                    // text look like a pill.
                    drawRoundRect(
                        color = background,
                        cornerRadius = CornerRadius(50f, 50f)
                    )
                }
                .padding(horizontal = 25.dp, vertical = 0.dp)
        )

        // Each event string that GetNewLoanOptions reports is forwarded to logLoanClickEvent,
        // which ignores it when there is no view model.
        GetNewLoanOptions(
            parentNavController = parentNavController,
            setValue = { event -> logLoanClickEvent(springViewModel, event) }
        )

        // This block runs only on staging builds, so its remembered state exists only there.
        if (isStagingBuild()) {
            // The MutableState object itself is passed to TestFormIdsDialog, so a value written
            // through it there shows up in this card's second Text.
            val formId = remember { mutableStateOf(TextFieldValue("")) }
            var testFormIdsVisible by remember { mutableStateOf(false) }

            OutlinedCard(
                modifier = Modifier
                    .padding(bottom = 30.dp)
                    .fillMaxWidth(),
                colors = CardDefaults.outlinedCardColors(containerColor = Color.White)
            ) {
                Column(modifier = Modifier.padding(15.dp)) {
                    Text(
                        text = "Test Form",
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        modifier = Modifier.clickable { testFormIdsVisible = true }
                    )
                    // Tapping the second Text passes the current form id text to launchTestForm.
                    Text(
                        text = formId.value.text,
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        modifier = Modifier.clickable { launchTestForm(formId.value.text) }
                    )
                }
            }
            // The dialog stays in composition only while the flag is true; the dismiss callback
            // clears the flag, which removes the dialog.
            if (testFormIdsVisible) {
                TestFormIdsDialog(formId) {
                    testFormIdsVisible = false
                }
            }
        }
    }
}

/**
 * An early return on null lets the preview, which has no view model, run the same click path
 * without logging.
 */
private fun logLoanClickEvent(springViewModel: SpringViewModel?, view: String) {

    if (springViewModel == null) {
        return
    }

    springViewModel.logClickEvent(
        clickedContent = view
    )

}

/**
 * With one default LoanRequestDto and no accounts, the preview shows the request card reading "You
 * have 1 request" and no "Your Loans" heading.
 */
@Preview(showBackground = true)
@Composable
fun LoanScreenPreview() {
    val navController = rememberNavController()
    val loanRequests = remember {
        mutableStateListOf(
            LoanRequestDto()
        )
    }
    val accounts = remember { mutableStateListOf<AccountsDto>() }

    LoanScreenContent(
        springViewModel = null,
        parentNavController = navController,
        loanRequests = loanRequests,
        accounts = accounts,
        accountClicked = {},
        loanRequestClicked = {},
        launchTestForm = {}
    )
}

/**
 * With usePlatformDefaultWidth off, the dialog is not held to the platform's default width. A tap
 * outside triggers onDismissRequest, which calls dismissDialog so the caller can drop its
 * visibility flag.
 */
@Composable
fun TestFormIdsDialog(formId: MutableState<TextFieldValue>, dismissDialog: () -> Unit) {
    Dialog(
        onDismissRequest = { dismissDialog() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = true
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "Test Form IDs")
        }
    }
}
