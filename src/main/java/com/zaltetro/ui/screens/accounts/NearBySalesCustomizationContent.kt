/*
 * Builds the nearby-sales filter dialog: sliders for search radius and timeframe, tap-to-select
 * cells for bedrooms and bathrooms, and a range slider for square footage. The stateless
 * composable keeps local Compose state for what each control shows. On every change it also writes
 * the value straight into the NearBySalesCriteria object it was given, so that object holds the
 * edits. The wrapper class reads that object from AccountsViewModel, hides the dialog and lifts
 * the background blur on close, and on apply also calls fetchNearBySales for the account. Local
 * state starts at fixed defaults and is overwritten from the criteria after the first composition.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.viewmodels.AccountsViewModel
import com.zaltetro.viewmodels.SpringViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import kotlin.math.roundToInt

/**
 * Binds the stateless dialog to the two view models and to a visibility flag shared with the
 * caller as MutableState; both callbacks end with that flag set to false.
 */
class NearBySalesCustomizationContent(
    private val accountsViewModel: AccountsViewModel,
    private val springViewModel: SpringViewModel,
    private val account: AccountsDto,
    private val showCustomizationDialog: MutableState<Boolean>
): @Composable () -> Unit {
    /**
     * Apply path. The controls have already changed the criteria fields in place, so this only
     * closes the dialog and requests a fresh nearby-sales fetch for the account. The String it
     * receives is the button text passed up from the dialog.
     */
    private fun applyCustomization(
        springViewModel: SpringViewModel,
        accountsViewModel: AccountsViewModel,
        account: AccountsDto,
        showCustomizationDialog: MutableState<Boolean>,
        accountId : String
    ) {
        // Visibility goes false and the blur is lifted before fetchNearBySales is called; these
        // are the same two steps the close path takes, so apply differs from close only by the
        // fetch.
        showCustomizationDialog.value = false
        springViewModel.unBlurBackground()
        accountsViewModel.fetchNearBySales(account)
    }

    /**
     * Close path: resets visibility and blur like apply, but without fetching. Values the controls
     * already wrote into the criteria object stay as written, because nothing here restores them.
     */
    private fun dismissCustomizationDialog(
        springViewModel: SpringViewModel,
        showCustomizationDialog: MutableState<Boolean>
    ) {
        showCustomizationDialog.value = false
        springViewModel.unBlurBackground()
    }
    @Composable
    override fun invoke() {
        // Reads the current criteria object on each composition and hands that same instance to
        // the dialog, which mutates its fields rather than replacing it.
        val nearBySalesCriteria = accountsViewModel.nearBySalesCriteria.value
        // Resolves to the top-level composable function, not to this class's constructor, because
        // only the function's parameters match these named arguments. The close handler is passed
        // as visibleIndices.
        NearBySalesCustomizationContent(
            nearBySalesCriteria = nearBySalesCriteria,
            applyButtonText = "Apply",
            applyClicked = { id ->
                applyCustomization(
                    springViewModel = springViewModel,
                    accountsViewModel = accountsViewModel,
                    account = account,
                    showCustomizationDialog = showCustomizationDialog,
                    accountId = id
                )
            },
            visibleIndices = {
                dismissCustomizationDialog(
                    springViewModel = springViewModel,
                    showCustomizationDialog = showCustomizationDialog
                )
            },
        )
    }
}

/**
 * Holds only remembered display state. It takes the criteria to edit, the text for the apply
 * button, a callback that receives that text on apply, and visibleIndices, which the close icon
 * calls.
 */
@Composable
fun NearBySalesCustomizationContent(
    nearBySalesCriteria: NearBySalesCriteria,
    applyButtonText: String,
    applyClicked: (String) -> Unit,
    visibleIndices: () -> Unit
) {

    // Scrolls vertically so every control and the button stay reachable when the dialog is shorter
    // than its content. Padding comes after fillMaxWidth, so it insets the content inside the full
    // width.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // Display state for the radius slider; 1 is only the first-frame value until the effect
        // below copies radiusInMiles in.
        var radiusSliderValue by remember { mutableFloatStateOf(1F) }
        // Display state for the timeframe slider, likewise a placeholder until timeInMonths is
        // copied in.
        var timeFrameSliderValue by remember { mutableFloatStateOf(1F) }
        // Starts as the full 0 to 5000 range, the same bounds the range slider and its end labels
        // use.
        var squareFootageValue  by remember { mutableStateOf(0F..5000F) }
        // 0 is the value the "Any" cell treats as selected; the bedroom cells compare against this
        // to pick their highlight.
        var bedroomsSelected by remember { mutableIntStateOf(0) }
        // Selected bathroom cell value, 0 to 4, compared by each bathroom cell to decide whether
        // it is filled.
        var bathroomsSliderSelected  by remember { mutableIntStateOf(0) }

        // Initialise the controls once from the current criteria
        LaunchedEffect(Unit) {
             // Runs after the first composition, so the first frame shows the defaults above.
             // Because it is keyed on Unit, it does not re-read a different criteria object passed
             // on a later recomposition.
             radiusSliderValue = nearBySalesCriteria.radiusInMiles.toFloat()
             // timeInMonths is kept as a whole number and widened to Float here for the slider.
             timeFrameSliderValue = nearBySalesCriteria.timeInMonths.toFloat()
             // Missing bounds fall back to the slider ends: min null with max 3000 gives
             // 0F..3000F, and both null gives 0F..5000F.
             squareFootageValue = (nearBySalesCriteria.minHeatedSquareFootage ?: 0).toFloat()..
                     (nearBySalesCriteria.maxHeatedSquareFootage ?: 5000).toFloat()
            // Null bedroom or bathroom counts become 0, which highlights the "Any" cell.
            bedroomsSelected = nearBySalesCriteria.maxNumberOfBedrooms ?: 0
            bathroomsSliderSelected = nearBySalesCriteria.minNumberOfBathrooms ?: 0
        }

        // Header and close icon share one full-width Box so the icon can sit at the right end of
        // the title line.
        Box(modifier = Modifier.fillMaxWidth()) {
            Header("Customize")

            // The 12dp right and 12dp upward offset pushes the icon partly into the column's 20dp
            // padding, toward the dialog corner. Tapping it runs visibleIndices, the close
            // handler.
            IconButton(
                onClick = visibleIndices,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(12.dp, (-12).dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                )
            }
        }

        // Radius slider: 8 steps are the stops strictly between the ends, giving 10 stops over
        // 1..10, one mile apart.
        CriteriaSlider(radiusSliderValue, 1f..10f, 8, Modifier.padding(top = 20.dp)) {
            // Both writes are needed: the state moves the thumb and causes recomposition, and the
            // field carries the value in the shared criteria object.
            radiusSliderValue = it
            // Stored as whole miles; roundToInt absorbs float error at a stop, so 6.9999F would
            // still become 7.
            nearBySalesCriteria.radiusInMiles = it.roundToInt()
        }

        // SpaceBetween pins "1" and "10" under the slider ends and places the caption group
        // between them.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Static end label; it must be kept in step with the 1..10 range passed to the slider
            // above.
            Text(
                text = "1",
                fontFamily = LatoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),

            )

            Row(modifier = Modifier) {
                Text(
                    text = "Radius: ",
                    fontFamily = LatoBold,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                )
                // Reads the criteria field, not the slider state. It still follows a drag because
                // the same callback changes radiusSliderValue, which this function reads, so it
                // recomposes. A value of 1 gives "1 mile", and 5 gives "5 miles".
                Text(
                    text =  if (nearBySalesCriteria.radiusInMiles == 1) "1 mile" else "${nearBySalesCriteria.radiusInMiles} miles",
                    fontFamily = LatoRegular,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),

                )
            }

            Text(
                text = "10",
                fontFamily = LatoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),

            )
        }

        // Timeframe slider: 22 steps give 24 stops over 1..24, one month apart.
        CriteriaSlider(timeFrameSliderValue, 1f..24f, 22, Modifier.padding(top = 30.dp)) {
            timeFrameSliderValue = it
            // Written as whole months; a thumb at 13F stores 13, which the label below then shows.
            nearBySalesCriteria.timeInMonths = it.roundToInt()
        }

        // Laid out like the radius row: minimum at the left, the live value in the middle, maximum
        // at the right.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Static bound matching the lower end of the 1..24 timeframe range; "24" at the right
            // end must match the upper end.
            Text(
                text = "1",
                fontFamily = LatoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),

                )

            Row(modifier = Modifier) {
                Text(
                    text = "Timeframe: ",
                    fontFamily = LatoBold,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                )
                // Same singular rule as the radius label: 1 gives "1 month", and 12 gives "12
                // months".
                Text(
                    text =  if (nearBySalesCriteria.timeInMonths == 1) "1 month" else "${nearBySalesCriteria.timeInMonths} months",
                    fontFamily = LatoRegular,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),

                    )
            }

            Text(
                text = "24",
                fontFamily = LatoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),

                )
        }

        // Bedrooms row: a bold caption followed by five cells, with spacedBy putting 10dp between
        // the caption and the cell group.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically

        ) {

            Text(
                text = "Bedrooms: ",
                fontFamily = LatoBold,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            )

            // weight(1f) gives the cell group all the width left after the caption; each cell's
            // own weight(1f) then splits it into five equal parts.
            Row(modifier = Modifier.weight(1f).wrapContentWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {

                // Pattern shared by every bedroom and bathroom cell. Each is 40dp tall with a 1dp
                // secondary-blue border, taps without a ripple, and is filled secondary blue only
                // when its value equals the selected count.
                Box(
                    modifier = Modifier
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .height(40.dp)
                        .weight(1f)
                        .composed {
                            // composed is needed because the MutableInteractionSource is created
                            // with remember, which requires a composable context. indication =
                            // null suppresses the press ripple. "Any" stores 0 in
                            // maxNumberOfBedrooms, not null.
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.maxNumberOfBedrooms = 0
                                    bedroomsSelected = 0
                                }

                            )
                        }
                        .then(
                            if (bedroomsSelected == 0) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    // A selected cell shows bold white text on the filled background; any other
                    // cell shows regular deep-blue text with no fill. For values 0 to 4 exactly
                    // one cell looks selected, while a stored 6 highlights none.
                    Text(
                        text = "Any",
                        fontFamily = if (bedroomsSelected == 0) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bedroomsSelected == 0)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            // Stores 1 in both the criteria field and the highlight state within
                            // one click, so the cell is filled on the next frame and the criteria
                            // already hold 1.
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.maxNumberOfBedrooms = 1
                                    bedroomsSelected = 1
                                }

                            )
                        }
                        .then(
                            if (bedroomsSelected == 1) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    // This text and the fill condition above must compare against the same number
                    // the click handler stores, or the highlight lands on the wrong cell.
                    Text(
                        text = "1+",
                        fontFamily = if (bedroomsSelected == 1) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bedroomsSelected == 1)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                // The 2+, 3+ and 4+ cells repeat the same pattern; only the stored number and the
                // compared value change, and all three uses must match the label.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.maxNumberOfBedrooms = 2
                                    bedroomsSelected = 2
                                }

                            )
                        }
                        .then(
                            if (bedroomsSelected == 2) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "2+",
                        fontFamily = if (bedroomsSelected == 2) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bedroomsSelected == 2)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.maxNumberOfBedrooms = 3
                                    bedroomsSelected = 3
                                }

                            )
                        }
                        .then(
                            if (bedroomsSelected == 3) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "3+",
                        fontFamily = if (bedroomsSelected == 3) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bedroomsSelected == 3)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.maxNumberOfBedrooms = 4
                                    bedroomsSelected = 4
                                }

                            )
                        }
                        .then(
                            if (bedroomsSelected == 4) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "4+",
                        fontFamily = if (bedroomsSelected == 4) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bedroomsSelected == 4)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

            }

        }

        // Bathrooms row mirrors the bedrooms row but writes minNumberOfBathrooms and
        // bathroomsSliderSelected; its caption spacing is 5dp instead of 10dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Bathrooms: ",
                fontFamily = LatoBold,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            )
            // Cells here use weight(0.2f) instead of 1f. Weights are relative, so five cells of
            // 0.2 still split the group width evenly.
            Row(modifier = Modifier.weight(1f).wrapContentWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(0.2f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            // "Any" stores 0 in minNumberOfBathrooms; a null read at start also
                            // shows as "Any", so 0 and null look the same here.
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.minNumberOfBathrooms = 0
                                    bathroomsSliderSelected = 0
                                }

                            )
                        }
                        .then(
                            if (bathroomsSliderSelected == 0) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "Any",
                        fontFamily = if (bathroomsSliderSelected == 0) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bathroomsSliderSelected == 0)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(0.2f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            // Field first, then highlight state, as in every cell; both land in
                            // the same click, so the order has no visible effect.
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.minNumberOfBathrooms = 1

                                    bathroomsSliderSelected = 1
                                }

                            )
                        }
                        .then(
                            if (bathroomsSliderSelected == 1) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "1+",
                        fontFamily = if (bathroomsSliderSelected == 1) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bathroomsSliderSelected == 1)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(0.2f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {

                                    nearBySalesCriteria.minNumberOfBathrooms = 2

                                    bathroomsSliderSelected = 2
                                }

                            )
                        }
                        .then(
                            if (bathroomsSliderSelected == 2) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "2+",
                        fontFamily = if (bathroomsSliderSelected == 2) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bathroomsSliderSelected == 2)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(0.2f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.minNumberOfBathrooms = 3

                                    bathroomsSliderSelected = 3
                                }

                            )
                        }
                        .then(
                            if (bathroomsSliderSelected == 3) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "3+",
                        fontFamily = if (bathroomsSliderSelected == 3) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bathroomsSliderSelected == 3)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(0.2f)
                        .border(
                            1.dp,
                            colorResource(id = R.color.zaltetro_lt_secondary_blue),
                            RectangleShape
                        )
                        .composed {
                            // Highest choice. There is no cell above 4+, so a criteria value above
                            // 4 leaves no bathroom cell highlighted until one is tapped.
                            clickable(enabled = true,
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    nearBySalesCriteria.minNumberOfBathrooms = 4
                                    bathroomsSliderSelected = 4
                                }

                            )
                        }
                        .then(
                            if (bathroomsSliderSelected == 4) Modifier.background(
                                colorResource(id = R.color.zaltetro_lt_secondary_blue),
                                RectangleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = "4+",
                        fontFamily = if (bathroomsSliderSelected == 4) LatoBold else LatoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = if (bathroomsSliderSelected == 4)  Color.White else colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                }

            }

        }

        // Square-footage range slider: 99 steps give 101 stops over 0..5000, 50 sq ft apart.
        // Dragging the lower thumb to 1250F stores minHeatedSquareFootage = 1250, while the max
        // keeps its own rounded end. The colours repeat CriteriaSlider's so all three sliders look
        // alike.
        RangeSlider(value = squareFootageValue,
            onValueChange = { newValues ->
                squareFootageValue = newValues
                nearBySalesCriteria.minHeatedSquareFootage = newValues.start.roundToInt()
                nearBySalesCriteria.maxHeatedSquareFootage = newValues.endInclusive.roundToInt()
            },
            valueRange = 0.0f..5000f,
            steps = 99,
            colors = SliderDefaults.colors(
                thumbColor = colorResource(id = R.color.zaltetro_lt_secondary_blue),
                activeTrackColor = colorResource(id = R.color.zaltetro_lt_secondary_blue),
                inactiveTrackColor =  colorResource(id = R.color.zaltetro_lt_deep_blue).copy(alpha = 0.2f),
                inactiveTickColor = Color.Transparent,
                activeTickColor = Color.Transparent
            ),
            modifier = Modifier.padding(top = 30.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The "0" and "5000" end labels must match the valueRange given to the range slider.
            Text(
                text = "0",
                fontFamily = LatoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            )

            Row(modifier = Modifier) {
                Text(
                    text = "Square Footage: ",
                    fontFamily = LatoBold,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),

                    )
                // Shows the stored bounds with the same 0 and 5000 fallbacks as the initial range,
                // so an untouched null bound reads as the slider end; like the other labels, it
                // reads the criteria fields.
                Text(
                    text =  "${nearBySalesCriteria.minHeatedSquareFootage ?: 0} - ${nearBySalesCriteria.maxHeatedSquareFootage ?: 5000}",
                    fontFamily = LatoRegular,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),

                    )

            }

            Text(
                text = "5000",
                fontFamily = LatoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            )
        }

        // Passes its own label text to applyClicked; through the wrapper class this is "Apply",
        // which reaches applyCustomization as accountId.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            buttonText = applyButtonText,
            onClick = { applyClicked(applyButtonText) },

        )

    }
}

/**
 * The customization's slider: secondary-blue thumb and active track, faded deep-blue inactive
 * track, no tick marks.
 */
@Composable
private fun CriteriaSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    modifier: Modifier,
    onValueChange: (Float) -> Unit
) {
    // Value, callback and range pass straight through; the caller owns the state and decides which
    // fields a moved value updates.
    Slider(
        value = value,
        onValueChange = onValueChange,
        valueRange = valueRange,
        steps = steps,
        colors = SliderDefaults.colors(
            thumbColor = colorResource(id = R.color.zaltetro_lt_secondary_blue),
            activeTrackColor = colorResource(id = R.color.zaltetro_lt_secondary_blue),
            inactiveTrackColor =  colorResource(id = R.color.zaltetro_lt_deep_blue).copy(alpha = 0.2f),
            inactiveTickColor = Color.Transparent,
            activeTickColor = Color.Transparent

        ),
        modifier = modifier
    )
}
