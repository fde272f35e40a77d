package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.ui.components.AnimatedCounter
import com.zaltetro.ui.components.AnimatedLivingLine
import com.zaltetro.ui.components.CreditScore
import com.zaltetro.ui.components.DottedBackground
import com.zaltetro.ui.components.ShimmerCreditScore
import com.zaltetro.ui.components.getRandomFloatValues
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.ui.theme.rockSaltRegular as RockSaltRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.visible
import java.util.Date
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

@Composable
fun CreditScoreErrorState() {
    // Remembered so the segment layout stays the same across recompositions and is only
    // regenerated when the error state re-enters composition.
    val randomValue =
        remember {
            getRandomFloatValues(23.5f, 40.5f, 150)
        }
    val color = colorResource(R.color.zaltetro_lt_deep_blue)
    Text(
        text = "---",
        modifier =
            Modifier
                .wrapContentSize()
                .offset(0.dp, (-35).dp),
        color = color,
        fontSize = fontDimensionResource(R.dimen.figma_common_font_80),
        fontFamily = DmSerif400,
    )
    // NaN is passed because there is no score to mark on the scale.
    CreditScore(
        modifier =
            Modifier
                .height(130.dp)
                .offset(0.dp, (-50).dp),
        score = Float.NaN,
        segmentAreas = randomValue,
        shouldAnimate = true,
    )
}

@Composable
fun CreditScoreSection(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    creditScoreHistory: CreditScoreHistoryDto?,
    date: Date?,
    creditScoreCalculation: (String) -> Unit,
    shouldAnimate: Boolean,
    isLoginPopupVisible: Boolean,
    animationEndedListener: () -> Unit,
) {
    val boxAlignment = Alignment.TopStart
    Box(
        modifier =
            modifier
                .height(IntrinsicSize.Min),
        contentAlignment = boxAlignment,
    ) {
        // Both flags are saveable so they survive configuration changes and process recreation.
        var isCreditScoreVisible by rememberSaveable { mutableStateOf(false) }
        var animateScore by rememberSaveable { mutableStateOf(shouldAnimate) }
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            if (isLoading) {
                // Hides the band label and arrow while the shimmer placeholder is shown.
                isCreditScoreVisible = false
                ShimmerCreditScore(getShimmerBrush())
            } else {
                // Read once when this branch enters composition. Later history updates do not
                // change it while the branch stays composed.
                val currentScore =
                    remember {
                        creditScoreHistory?.weekly?.firstOrNull()?.score
                    }
                val yourCreditScoreLabel = remember { "YOUR CREDIT SCORE" }

                Text(
                    text = yourCreditScoreLabel,
                    modifier = Modifier.padding(top = 15.dp),
                    color = colorResource(R.color.zaltetro_lt_gray_darken_2),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = LatoRegular,
                    letterSpacing = 1.1.sp,
                    textAlign = TextAlign.Center,
                )
                // A null score falls back to 0, which is outside 300..850, so missing history and
                // out-of-range scores both show the error state.
                if ((currentScore ?: 0) in 300..850) {
                    val currentCreditScore = remember { currentScore ?: 0 }
                    // Saved with the screen so the target survives recreation independently of the
                    // remembered current score.
                    val endValue by
                        rememberSaveable { mutableFloatStateOf(currentCreditScore.toFloat()) }
                    // The animation starts from the bottom of the scale only when animating
                    var startScoreValue by
                        rememberSaveable {
                            // When animating, the counter starts at the bottom of the scale. For a
                            // score of 720 it climbs 420 points over 2000 ms, about 0.21 per ms.
                            mutableFloatStateOf(if (shouldAnimate) 300f else currentCreditScore.toFloat())
                        }
                    val scoreCalculatedDate = rememberSaveable { formatCreditDate(date) }
                    val animatedScore = remember { Animatable(startScoreValue) }
                    val randomValues = rememberSaveable { listOf<Float>() }
                    val creditScoreDifference =
                        rememberSaveable {
                            creditScoreHistory.creditScoreChange()
                        }
                    var showDownArrowAnimation by rememberSaveable { mutableStateOf(false) }
                    // Null history or fewer than two weekly entries counts as a single reading.
                    val texCs =
                        if ((creditScoreHistory?.weekly?.size ?: 0) < 2) {
                            "LAST UPDATED ON "
                        } else {
                            "NO CHANGE SINCE "
                        }
                    AnimatedCounter(animatedScore.value.toInt()) { scoreText ->
                        Text(
                            text = scoreText.toString(),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_80),
                            fontFamily = DmSerif400,
                        )
                    }
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .offset(
                                    0.dp,
                                    -dimensionResource(R.dimen.credit_score_clip_height),
                                ).background(Color.White),
                    ) {
                        DottedBackground()
                    }
                    CreditScoreChangeText(
                        score = creditScoreDifference,
                        label = texCs,
                        dateText = scoreCalculatedDate,
                        onClick = {
                            showDownArrowAnimation = false
                        },
                        onCalculate = creditScoreCalculation,
                    )
                    // This block only stays in composition while the counter is short of the
                    // target. Once it is reached, the effect is dropped and not relaunched.
                    if (animatedScore.value != endValue) {
                        // Keyed on the remembered Animatable, so it launches once per entry into
                        // this branch. Leaving composition mid-run cancels it into the catch
                        // below.
                        LaunchedEffect(animatedScore) {
                            try {
                                animatedScore.animateTo(
                                    targetValue = endValue,
                                    animationSpec = tween(2000, easing = LinearEasing),
                                )
                            } catch (e: Exception) {
                                // When interrupted, the next animation starts from the target
                                if (e is CancellationException) {
                                    // The start value is saveable, so after recreation the
                                    // Animatable is built at the target and the counter does not
                                    // replay from 300.
                                    startScoreValue = endValue
                                }
                            }
                        }
                        animateScore = false
                    }
                    CreditScore(
                        modifier =
                            Modifier
                                .offset(0.dp, -dimensionResource(R.dimen.credit_bar_offset))
                                .then(
                                    if (showDownArrowAnimation) {
                                        Modifier
                                            .requiredHeight(45.dp)
                                    } else {
                                        Modifier.wrapContentHeight()
                                    },
                                ),
                        score = endValue,
                        segmentAreas = randomValues,
                        shouldAnimate = shouldAnimate,
                        animationEndedListener =
                            animationEndedListener,
                    )
                    // Reaching the target reveals the band label and arrow overlay. It also pins
                    // the start value so a recreated screen begins at the final score.
                    if (animatedScore.value == endValue) {
                        startScoreValue = endValue
                        if (!isCreditScoreVisible) {
                            isCreditScoreVisible = true
                        }
                    }
                } else {
                    // Hides the band label and arrow when there is no valid score.
                    isCreditScoreVisible = false
                    CreditScoreErrorState()
                    // No score animation runs in the error state, so the end listener fires after
                    // a fixed one-second delay instead, once per entry into this branch.
                    LaunchedEffect(Unit) {
                        delay(1000)
                        animationEndedListener()
                    }
                }
            }
        }
        // This overlay sits on the right edge of the box. Both its visible modifier and the inner
        // AnimatedVisibility use the same condition, so it also stays hidden under the login
        // popup.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(end = 25.dp)
                    .offset(0.dp, (-50).dp)
                    .visible(isCreditScoreVisible && !isLoginPopupVisible)
                    .wrapContentWidth(Alignment.End)
                    .wrapContentHeight(Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            AnimatedVisibility(
                visible = isCreditScoreVisible && !isLoginPopupVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Uses the first weekly score, or 0 when the list is empty. Null history gives an
                // empty band.
                val creditScoreText =
                    creditScoreHistory?.getCreditScoreBand(
                        creditScoreHistory.weekly.firstOrNull()?.score ?: 0,
                    ) ?: ""
                Text(
                    text = "your score\nis '$creditScoreText'",
                    modifier =
                        Modifier
                            .rotate(-2f),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    textAlign = TextAlign.Center,
                    lineHeight = 1.3.em,
                    fontFamily = RockSaltRegular,
                )
            }
            AnimatedLivingLine(
                Modifier
                    .padding(end = 10.dp)
                    .size(30.dp),
                R.drawable.avd_down_arrow,
                visible =
                    isCreditScoreVisible &&
                        !isLoginPopupVisible,
                reverse = shouldAnimate,
            )
        }
    }
}
