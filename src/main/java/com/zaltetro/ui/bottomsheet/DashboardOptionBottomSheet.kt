/*
 * Builds a dashboard bottom-sheet menu: a white surface with rounded top corners holding a column
 * of icon rows, separated by dividers, and a closing outlined button. Every row hands its own
 * displayed title string to the caller's setValue through setDashboardOptionResult, and the button
 * does the same with its label text. So the caller tells choices apart by the visible,
 * resource-based text rather than by an id. The inbox row appears only when isMobileInboxEnabled()
 * returns true, and the update row only when isUpdateAvailable is true.
 */
package com.zaltetro.ui.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.application.LennyApplication
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.isMobileInboxEnabled

/**
 * Wraps the menu content in a full-width white Surface whose 16dp rounding is applied to the top
 * corners only; all three parameters are passed through unchanged.
 */
@Composable
fun DashboardMenuBottomSheet(
    isUpdateAvailable: Boolean,
    inboxCount: Int,
    setValue: (String) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = Color.White
    ) {
        DashboardOptionContentScreen(
            isUpdateAvailable = isUpdateAvailable,
            inboxCount = inboxCount,
            setValue = setValue
        )
    }
}

@Composable
fun DashboardOptionContentScreen(
    isUpdateAvailable: Boolean,
    inboxCount: Int,
    setValue: (String) -> Unit
) {


    // The bottom padding comes from the dimension named for the bottom navigation bar height, so
    // the button ends that far above the column's lower edge.
    Column(
        modifier = Modifier
            .padding(bottom = dimensionResource(id = R.dimen.bottom_navigation_bar_height)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HomeScreenListItem(
            icon = R.drawable.ic_menu_loan_request,
            title = stringResource(R.string.home_menu_credit_report),
        ) {
            // it is the row's title as resolved by stringResource, so the value setValue receives
            // is the text on screen, not a fixed key.
            setDashboardOptionResult(it, setValue)
        }
        AddDivider()

        HomeScreenListItem(
            icon = R.drawable.ic_menu_dispute_center,
            title = stringResource(R.string.home_menu_dispute_center),
        ) {
            setDashboardOptionResult(it, setValue)
        }
        AddDivider()

        // The inbox row and its divider are added or dropped together, which keeps dividers from
        // doubling up; inboxCount becomes the badge, and a count of 0 or less shows none.
        if(isMobileInboxEnabled()){
            HomeScreenListItem(
                icon = R.drawable.ic_alerts,
                title = stringResource(R.string.home_menu_mobile_inbox),
                badgeCount = inboxCount,
            ) {
                setDashboardOptionResult(it, setValue)
            }
            AddDivider()
        }

        HomeScreenListItem(
            icon = R.drawable.ic_menu_settings,
            title = stringResource(R.string.home_menu_settings),
        ) {
            setDashboardOptionResult(it, setValue)
        }
        AddDivider()

        HomeScreenListItem(
            icon = R.drawable.ic_menu_help,
            title = stringResource(R.string.home_menu_help),
        ) {
            setDashboardOptionResult(it, setValue)
        }
        AddDivider()

        // The optional update row sets isNewFeature, so it shows the "NEW" label beside its title.
        if(isUpdateAvailable) {
            HomeScreenListItem(
                icon = R.drawable.ic_menu_update_available,
                title = stringResource(R.string.home_menu_update_available),
                isNewFeature = true,
            ) {
                setDashboardOptionResult(it, setValue)
            }
            AddDivider()
        }

        // Log out is the last row and gets no divider after it; the button follows directly.
        HomeScreenListItem(
            icon = R.drawable.ic_menu_log_out,
            title = stringResource(R.string.home_menu_log_out),
        ) {
            setDashboardOptionResult(it, setValue)
        }

        // Clicking the button reports the text of the same string resource as its label, but it
        // reads it through LennyApplication.context instead of stringResource.
        SecondaryButton(
            modifier = Modifier
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(5.dp)),
            buttonText = stringResource(R.string.home_menu_get_a_new_loan),
            textColor = R.color.zaltetro_lt_blue,
            border = BorderStroke(1.5.dp, colorResource(R.color.zaltetro_lt_blue)),
            onClick = {
                setDashboardOptionResult(
                    LennyApplication.context.getString(R.string.home_menu_get_a_new_loan),
                    setValue
                )
            }
        )

    }
}

/**
 * Single point through which every menu choice reaches setValue; it forwards the string unchanged.
 */
private fun setDashboardOptionResult(value: String, setValue: (String) -> Unit) {
    setValue(value)
}

/**
 * One full-width menu row: an 18dp tinted icon, then the title, then an optional "NEW" label and
 * an optional count badge.
 */
@Composable
fun HomeScreenListItem(
    icon: Int,
    title: String,
    badgeCount: Int = 0,
    isNewFeature: Boolean = false,
    onItemClick: (String) -> Unit
) {
    // clickable comes before background and padding, so the touch area covers the 12dp and 20dp
    // padding too, and a tap anywhere on the row calls onItemClick(title).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(title) }
            .wrapContentHeight()
            .background(colorResource(R.color.white))
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.size(18.dp),
            tint = colorResource(R.color.zaltetro_lt_deep_blue)
        )

        // SpaceBetween pins the title to the left and the last extra to the right; if both the
        // label and a badge showed, the label would sit between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )

            // The label gets 30dp of horizontal padding inside a highlighted box with 15 percent
            // rounded corners.
            if (isNewFeature) {
                Text(
                    text = "NEW",
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(
                            colorResource(R.color.zaltetro_lt_highlighter_color),
                            shape = RoundedCornerShape(15)
                        )
                        .padding(horizontal = 30.dp, vertical = 5.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center
                )
            }

            // Example: inboxCount = 2 gives the text "2", centered in a 30dp-wide salmon box with
            // 20 percent rounded corners; a count of 0 adds nothing.
            if (badgeCount > 0) {
                Text(
                    text = badgeCount.toString(),
                    modifier = Modifier
                        .width(30.dp)
                        .background(
                            colorResource(R.color.zaltetro_lt_salmon),
                            shape = RoundedCornerShape(20)
                        )
                        .padding(3.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun AddDivider() {
    // The 20dp start and end padding match the rows' horizontal padding, so each line is inset by
    // the same amount as the icons.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(
                start = 20.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 0.dp
            ),
        color = colorResource(R.color.zaltetro_grey)
    )
}

@Composable
@Preview
fun DashboardOptionContentScreenPreview() {
    // Renders with isUpdateAvailable = true and a count of 2; whether the badge row appears still
    // depends on isMobileInboxEnabled().
    DashboardOptionContentScreen(true, 2) {}
}
