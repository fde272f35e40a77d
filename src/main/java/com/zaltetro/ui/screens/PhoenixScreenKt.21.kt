/*
 * Renders one form step in which the user picks a vehicle make from the step's enumeration, shown
 * as a two-column grid of cards. The current choice comes from the single-value answers map or,
 * failing that, from the step's own stored answer. It is compared by label to mark the chosen card
 * and to show that make's logo. For the "Automobile.Purchase" vertical, a New/Used selector is
 * drawn above the grid. Each change of that selector, and the first composition, calls
 * fetchVehicleMakes. The list shows at most six makes until the user expands it with the See More
 * / See Less button.
 */
package com.zaltetro.ui.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.Coil.imageLoader
import coil.compose.AsyncImage
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.util.NonLazyGrid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun PhxVehicleMakeStep(
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any?>,
    isTest: Boolean,
    vertical: String,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any?>, String) -> Unit,
    fetchVehicleMakes: (Boolean) -> Unit
) {

    val context = LocalContext.current

    // The answer is looked up under the step's name and cast to String. A missing key gives null,
    // and the fallback further down then applies.
    var selectedItem = singleValueAnswers.get(key = stepSetItem.name) as String?

    val viewMore = remember(key1 = stepSetItem.attributeid) {
        mutableStateOf(
            value = stepSetItem.enumeration?.size?.let { enumerationSize ->
                enumerationSize > 6
            } == true
        )
    }

    LaunchedEffect(key1 = selectedItem) {
        // indexOfFirst gives -1 when no label matches, and a null enumeration gives 0. Neither
        // reaches 6, so in those cases the list stays as it is. For example, with ten makes and
        // the selected one at index 8, the list expands to all ten.
        val index = stepSetItem.enumeration?.indexOfFirst { it.label == selectedItem } ?: 0
        // When the selected make's index is 6 or above, the full list is shown so its card is not
        // hidden behind the six-item cutoff.
        if (index >= 6) {
            viewMore.value = false
        }
    }

    // This fallback runs after the effect above is keyed, so the effect's key is only the value
    // from the answers map.
    if (selectedItem == null) {
        selectedItem = stepSetItem.answerValue?.value as String?
    }

    // Only "UsedCarPurchase" in the answers gives 1 (Used). "NewCarPurchase", a missing key or any
    // other value gives 0 (New). The value is read once for each attributeid, so later changes to
    // the answers map do not reset a choice the user has made.
    val cardType =
        remember(key1 = stepSetItem.attributeid) {
            mutableIntStateOf(
                value = if (singleValueAnswers.get(key = "AutomobileLoanSubType")
                        ?.equals(other = "NewCarPurchase") == true
                ) {
                    //New
                    0
                } else if (singleValueAnswers.get(key = "AutomobileLoanSubType")
                        ?.equals(other = "UsedCarPurchase") == true
                ) {
                    //Used
                    1
                } else {
                    //New
                    0
                }
            )
        }

    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The New/Used selector exists only for this vertical. Other verticals show the grid
        // alone, and the make fetch below then always gets false.
        if (vertical == "Automobile.Purchase") {
            //NewCar/UsedCar

            if (isTest.not()) {
                //New Car/Used Card Type
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // Tapping this card sets New. Only the selected card gets the green border,
                    // and the other card's border is transparent.
                    OutlinedCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .clickable { cardType.intValue = 0 },
                        shape = RoundedCornerShape(size = 5.dp),
                        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
                        elevation = CardDefaults.outlinedCardElevation(defaultElevation = 8.dp),
                        border = BorderStroke(
                            width = 1.5.dp,
                            color = if (cardType.intValue == 0) {
                                colorResource(id = R.color.zaltetro_lt_green)
                            } else {
                                Color.Transparent
                            }
                        )
                    ) {

                        Column(
                            modifier = Modifier.padding(all = 10.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Text(
                                text = stringResource(id = R.string._new),
                                style = com.zaltetro.ui.theme.Typography.labelMedium,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )

                            Text(
                                text = stringResource(id = R.string.lorem_ipsum),
                                style = com.zaltetro.ui.theme.Typography.labelSmall,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                modifier = Modifier.padding(top = 10.dp),
                            )
                        }

                    }

                    // The Used card mirrors the New card, with the value 1.
                    OutlinedCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .clickable { cardType.intValue = 1 },
                        shape = RoundedCornerShape(size = 5.dp),
                        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
                        elevation = CardDefaults.outlinedCardElevation(defaultElevation = 8.dp),
                        border = BorderStroke(
                            width = 1.5.dp,
                            color = if (cardType.intValue == 1) {
                                colorResource(id = R.color.zaltetro_lt_green)
                            } else {
                                Color.Transparent
                            }
                        )
                    ) {

                        Column(
                            modifier = Modifier.padding(all = 10.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Text(
                                text = stringResource(id = R.string.used),
                                style = com.zaltetro.ui.theme.Typography.labelMedium,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )

                            Text(
                                text = stringResource(id = R.string.lorem_ipsum),
                                style = com.zaltetro.ui.theme.Typography.labelSmall,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                modifier = Modifier.padding(top = 10.dp),
                            )
                        }

                    }
                }
            } else {
                //New Car/Used Button Type
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    buttonText = "New",
                    containerColor = if (cardType.intValue == 0) {
                        R.color.zaltetro_lt_green_darken_2
                    } else {
                        R.color.zaltetro_lt_deep_blue
                    },
                    border = BorderStroke(
                        width = 1.5.dp,
                        color = colorResource(
                            id = if (cardType.intValue == 0) {
                                R.color.zaltetro_lt_green_darken_2
                            } else {
                                R.color.zaltetro_lt_deep_blue
                            }
                        )
                    ),
                    textColor = if (cardType.intValue == 0) {
                        R.color.zaltetro_lt_green_lighten_3
                    } else {
                        R.color.white
                    }
                ) {
                    // Choosing a type in the button layout also collapses the list back to six
                    // items. The card layout leaves viewMore untouched.
                    cardType.intValue = 0
                    viewMore.value = true
                }

                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    buttonText = "Used",
                    containerColor = if (cardType.intValue == 1) {
                        R.color.zaltetro_lt_green_darken_2
                    } else {
                        R.color.zaltetro_lt_deep_blue
                    },
                    border = BorderStroke(
                        width = 1.5.dp,
                        color = colorResource(
                            id = if (cardType.intValue == 1) {
                                R.color.zaltetro_lt_green_darken_2
                            } else {
                                R.color.zaltetro_lt_deep_blue
                            }
                        )
                    ),
                    textColor = if (cardType.intValue == 1) {
                        R.color.zaltetro_lt_green_lighten_3
                    } else {
                        R.color.white
                    },
                ) {
                    cardType.intValue = 1
                    viewMore.value = true
                }
            }
        }

        // This runs on first composition and again whenever the type changes. It passes true only
        // for a New purchase in "Automobile.Purchase", so Used, and every other vertical, pass
        // false.
        LaunchedEffect(key1 = cardType.intValue) {
            val hasNewCarPurchase = vertical == "Automobile.Purchase" &&
                    cardType.intValue == 0

            fetchVehicleMakes(hasNewCarPurchase)
        }

        // When collapsed, the count is capped at six: ten makes show 6, and four makes still show
        // 4. When expanded, every entry is shown. A null enumeration gives 0 items in either case.
        NonLazyGrid(
            columns = 2,
            itemCount = if (viewMore.value) {
                minOf(6, stepSetItem.enumeration?.size ?: 0)
            } else {
                stepSetItem.enumeration?.size ?: 0
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
        ) { index ->

            val dispatcher = Dispatchers.IO.limitedParallelism(parallelism = 10)

            // The index is always below itemCount, and itemCount never exceeds the enumeration
            // size, so get stays in range whenever the enumeration is non-null.
            val phxVehicleMakeInfo = stepSetItem.enumeration?.get(index = index)

            // An entry without a makeId gets no card; nothing is drawn in its grid slot.
            if (phxVehicleMakeInfo?.makeId != null) {
                OutlinedCard(
                    modifier = Modifier
                        .testTag(tag = phxVehicleMakeInfo.label)
                        .padding(all = 8.dp)
                        // Engagement is reported before the answer is submitted. The answer
                        // maps the attribute id to the make label, with the subtype derived from
                        // the current card type and the make's id.
                        .then(NoRippleClickableModifier(phxVehicleMakeInfo, fieldEngaged, stepSetItem, continueActionMapAnswer, cardType)(Modifier)),
                    shape = RoundedCornerShape(size = 10.dp),
                    colors = CardDefaults.outlinedCardColors(
                        containerColor = if (selectedItem == phxVehicleMakeInfo.label) {
                            if (isTest) {
                                colorResource(id = R.color.zaltetro_lt_green_lighten_3)
                            } else {
                                Color.White
                            }
                        } else {
                            Color.White
                        }
                    ),
                    elevation = CardDefaults.outlinedCardElevation(defaultElevation = 0.dp),
                    border = if (isTest) {
                        if (selectedItem == phxVehicleMakeInfo?.label) {
                            BorderStroke(
                                width = 1.5.dp,
                                color = colorResource(
                                    id = R.color.zaltetro_lt_green_darken_2
                                )
                            )
                        } else {
                            BorderStroke(
                                width = 1.5.dp,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }
                    } else {
                        if (selectedItem == phxVehicleMakeInfo?.label) {
                            BorderStroke(
                                width = 1.5.dp,
                                color = colorResource(id = R.color.zaltetro_lt_green)
                            )
                        } else {
                            BorderStroke(
                                width = 1.5.dp,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }
                    }
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {

                        // The label takes 85% of the row. The box after it fills what is left and
                        // holds the logo against the end.
                        Box(
                            modifier = Modifier.fillMaxWidth(fraction = 0.85f),
                            contentAlignment = Alignment.CenterStart
                        ) {

                            Text(
                                text = phxVehicleMakeInfo.label,
                                style = com.zaltetro.ui.theme.Typography.labelMedium,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth()
                                    .padding(all = 20.dp)
                            )
                        }

                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd
                        ) {

                            // A logo is shown only on the selected card, and only if that card is
                            // the first entry carrying the selected label. With duplicate labels,
                            // every matching card gets the selected colours, but only the first
                            // one shows the logo.
                            if (selectedItem?.equals(other = phxVehicleMakeInfo.label) == true &&
                                stepSetItem.enumeration
                                    ?.indexOfFirst { it.label == selectedItem } == index
                            ) {
                                // The make's logo, with the auto-loan icon while it loads or when
                                // it fails.
                                AsyncImage(
                                    modifier = Modifier
                                        .size(size = 40.dp)
                                        .padding(horizontal = 20.dp),
                                    model = phxVehicleMakeInfo.logoUrl,
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                    imageLoader = imageLoader(context = context),
                                    placeholder = painterResource(id = R.drawable.ic_auto_loan),
                                    error = painterResource(id = R.drawable.ic_auto_loan),
                                    onSuccess = { it1 ->
                                        // These logos are redrawn with a tint off the main thread
                                        if ((phxVehicleMakeInfo.label == "Ford") || (phxVehicleMakeInfo.label == "John Deere")) {
                                            CoroutineScope(context = dispatcher).launch {
                                                // A drawable without an intrinsic size reports -1
                                                // here.
                                                val width =
                                                    it1.result.drawable.intrinsicWidth
                                                val height =
                                                    it1.result.drawable.intrinsicHeight

                                                // Both sizes are raised to at least 1, because
                                                // Bitmap.createBitmap rejects a zero or negative
                                                // size. Here "vertical" holds the width and hides
                                                // the composable's vertical parameter inside this
                                                // block, while "horizontal" holds the height.
                                                val vertical = width.coerceAtLeast(minimumValue = 1)
                                                val horizontal =
                                                    height.coerceAtLeast(minimumValue = 1)
                                                // The ARGB_8888 bitmap is created blank at the
                                                // logo's intrinsic size. The canvas below draws into
                                                // it.
                                                val bitmap = vertical.let { width1 ->
                                                    horizontal.let { height1 ->
                                                        Bitmap.createBitmap(
                                                            width1,
                                                            height1,
                                                            Bitmap.Config.ARGB_8888
                                                        )
                                                    }
                                                }
                                                val canvas = bitmap?.let { Canvas(it) }
                                                // A second, mutable ARGB_8888 copy of that bitmap is
                                                // made, and it is what gets drawn onto the canvas.
                                                val mutableBitmap = bitmap?.let {
                                                    it.copy(Bitmap.Config.ARGB_8888, true)
                                                }

                                                val p = Paint()
                                                // The colour is read through the Android context,
                                                // because composable colorResource cannot be called
                                                // inside this coroutine.
                                                val black =
                                                    context.getColor(R.color.zaltetro_lt_green_darken_2)

                                                // SRC_IN keeps each source pixel's alpha and
                                                // replaces its colour with the given one. Every
                                                // non-transparent pixel is therefore drawn in that
                                                // single colour, and transparent areas stay
                                                // transparent.
                                                val filter =
                                                    PorterDuffColorFilter(
                                                        black,
                                                        PorterDuff.Mode.SRC_IN
                                                    )
                                                p.colorFilter = filter

                                                // The copy is drawn at the origin with the filtered
                                                // paint. Its size matches the canvas bitmap, so it
                                                // covers the whole canvas.
                                                canvas?.drawBitmap(
                                                    mutableBitmap!!,
                                                    0f,
                                                    0f,
                                                    p
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // The toggle appears only when there are more than six makes, the same test that sets
        // viewMore's first value. Its text reads "See More" while the list is collapsed. Each tap
        // flips between six items and all of them.
        if (stepSetItem.enumeration?.size?.let { enumerationSize ->
                enumerationSize > 6
            } == true) {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                buttonText = if (viewMore.value) "See More" else "See Less",
                onClick = { viewMore.value = viewMore.value.not() }
            )
        }

    }
}
