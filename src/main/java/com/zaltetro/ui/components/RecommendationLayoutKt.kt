/*
 * Shows a stack of recommendations as one flippable card inside a nested list, and reports views,
 * clicks and dismissals through callbacks. RecommendationCard holds per-card state: which face is
 * up, the position in the stack, the dismiss and expand flags, and a peek rotation. It passes two
 * composable faces to FlipCard, which animates a Y rotation and picks the face to draw from the
 * current angle. A tap on the summary face goes through flipCard, which waits for an optional
 * parent-list scroll to item 3 and only then locks user scrolling and turns the card. A tap on the
 * detail face turns it back and restores scrolling through the caller-owned arrangementValue and
 * userScrollEnabled states.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.ui.theme.rockSaltRegular as RockSaltRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getVisibleItemIndices
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.toPx
import com.zaltetro.util.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Negative offset passed to animateScrollToItem, so the target item stops that far below the start
 * of the viewport instead of flush with it. It is computed once when the file loads, through the
 * toPx extension, and is exposed through getScrollOffset.
 */
private val scrollOffset = -35.dp.value.toPx.toInt()
/**
 * Minimum height of every card, applied in FlipCard through heightIn.
 */
private val cardHeight = 200.dp

/**
 * Draws the entry at stackIndex in recommendationStack. The card starts on the colored summary
 * face, and a tap flips it to the detail face. Dismissing either moves to the next entry with a
 * peek animation or, on the last entry, hands cardIndex to onDismissClicked. cardIndex is this
 * card's position in lazyListState, which is scrolled to it when isVisible is false.
 * parentListState is the outer list.
 */
@Composable
fun RecommendationCard(
    modifier: Modifier = Modifier,
    parentListState: LazyListState,
    arrangementValue: MutableState<Float>,
    lazyListState: LazyListState,
    cardIndex: Int,
    userScrollEnabled: MutableState<Boolean>,
    isVisible: Boolean,
    recommendationStack: MutableList<RecommendationDto>,
    visibleCardIndicesSet: MutableSet<String>,
    onDismissClicked: (Int) -> Unit,
    recommendationClicked: (RecommendationDto) -> Unit,
    logViewEvent: (Int, Int) -> Unit, //base , index
    logClickEvent: (String, RecommendationDto) -> Unit,
    logDismissEvent: (RecommendationDto) -> Unit
) {
    // Drives FlipCard's target angle. Every flip, in either direction, replaces it with .next.
    val cardFace = remember { mutableStateOf(CardFace.Front) }
    // Scrolls launched from click handlers run in this composition-bound scope, so they are
    // cancelled if the card leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Expanded state of the "why this matters" rationale under the summary face. flipCard resets
    // it, and a scroll of lazyListState collapses it.
    val showExpandedContent = remember { mutableStateOf(false) }
    // Set by the three-lines icon. While it is true, the summary content is hidden, the card is
    // highlighted, and the "get back to this later" branch runs the advance-or-dismiss effect,
    // which clears it again.
    val showBack = remember { mutableStateOf(false) }
    // rememberSaveable keeps the stack position across activity recreation. The other flags here
    // restart at their defaults.
    val stackIndex = rememberSaveable { mutableIntStateOf(0) }
    // Set when a dismiss advances the stack. It starts the 180-to-0 peek rotation below and is
    // cleared when the rotation ends.
    val showRationale  = remember { mutableStateOf(false)}
    // Declared var so the peek branch can swap in an Animatable that starts at 180. Outside a peek
    // it is re-read as this one at 0, which leaves the Box unrotated.
    var animatedPeek = remember { Animatable(0f) }
    // Null when stackIndex is past the end of the list.
    val currentRecommendation  = recommendationStack.getOrNull(stackIndex.intValue)

    // Log views of the stacked cards only while the recommendation section (item 3) is on screen
    if (!visibleCardIndicesSet.contains(currentRecommendation?.id)) {
        // This runs during composition, not in an effect, so it fires on every recomposition that
        // passes both checks. Repeat logging is held back only by visibleCardIndicesSet, which
        // this function reads but never adds to.
        val parentVisibleIndices = parentListState.getVisibleItemIndices(80).takeIf { it.isNotEmpty() }
        if (parentVisibleIndices != null && parentVisibleIndices.any { it == 3 }) {
            // Example: at stack index 1, with parent items 2 and 3 and inner items 0 and 1
            // visible, this sends logViewEvent(0, 1) and then logViewEvent(1, 1).
            lazyListState.getVisibleItemIndices(80).forEach {
                logViewEvent(it, stackIndex.intValue)
            }
        }
    }
    val visibleIndices = parentListState.getVisibleItemIndices(80).takeIf { it.isNotEmpty() }
    // True only when item 3 is the first visible parent item. Visible items [2, 3] give false, so
    // a flip then scrolls the parent list before turning the card.
    val isSecondCardVisible = visibleIndices?.getOrNull(0) == 3

    if (showRationale.value) {
        // This remember lives inside the branch, so its slot is dropped when showRationale goes
        // false. Each later peek therefore starts from a fresh Animatable at 180.
        animatedPeek = remember { Animatable(180f) }
        // Keyed on the Animatable instance, so the animation starts once per new peek and is not
        // restarted by recompositions.
        LaunchedEffect(animatedPeek) {
            // A linear run from 180 to 0 over 700 ms crosses 90 degrees at 350 ms. The card stays
            // invisible for the first half and then swings into view.
            animatedPeek.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 700, easing = LinearEasing)
            )
        }

        // Reading value here makes composition follow each animation frame. When it lands on 0,
        // the flag is cleared, the branch leaves composition, and animatedPeek reverts to the
        // outer Animatable at 0.
        if (animatedPeek.value == 0f) {
            showRationale.value = false
        }
    }


    // The outer box carries the peek rotation, so the whole card swings during a peek.
    Box(
        modifier
            .padding(bottom = 10.dp)
            .sizeIn(minWidth = 200.dp, minHeight = 200.dp)
            .graphicsLayer {
                rotationY = animatedPeek.value
                // Scaling camera distance by density keeps the perspective of the Y rotation
                // similar across screen densities.
                cameraDistance = 12f * density
                // At 90 degrees or more, the layer is turned away from the viewer and is drawn
                // fully transparent.
                alpha = if (animatedPeek.value < 90f) 1f else 0f
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Nothing is drawn when stackIndex is out of range.
        recommendationStack.getOrNull(stackIndex.intValue)?.let { recommendation ->
            val face = cardFace.value
            // The FlipCard highlight follows the dismiss flag.
            val shouldHighlight = showBack.value

            // The lambda passed as frontContent is the detail face, and backContent is the colored
            // summary face. FlipCard decides which one to compose from the animated angle.
            FlipCard(
                modifier = Modifier
                    .testTag(recommendation.trackingInfo.templateVersionId ?: "test_tag_recommendation"),
                index = cardIndex,
                cardFace = face,
                frontContent = {
                    Column(
                        modifier = Modifier
                            .visible(!showBack.value)
                            .fillMaxHeight()
                            .padding(16.dp)
                            .noRippleClickable {
                                // Turning back from the detail face writes 10 and re-enables
                                // scrolling, undoing the 30 and false that flipCard wrote.
                                arrangementValue.value = 10f
                                userScrollEnabled.value = true
                                cardFace.value = cardFace.value.next
                                // Scrolls the inner list to this card only when the caller reports
                                // it as not visible.
                                if (!isVisible) {
                                    coroutineScope.launch {
                                        lazyListState.animateScrollToItem(cardIndex)
                                    }
                                }
                            }
                    ) {
                        // Remembered inside this face, so it starts false each time the face
                        // enters composition. The rationale then animates in again.
                        val showDetails = remember { mutableStateOf(false) }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
                                contentDescription = "back",
                                colorFilter = ColorFilter.tint(Color.Black)
                            )
                            Text(
                                text = recommendation.displayCategory.uppercase(),
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontFamily = LatoBold,
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                textAlign = TextAlign.Start
                            )
                        }
                        // The remember has no key, so the header is read once each time this face
                        // enters composition. A null header shows empty text.
                        val backHeader = remember { recommendation.backHeader ?: "" }
                        Text(
                            text = backHeader,
                            modifier = Modifier.padding(top = 15.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontFamily = DmSerif400,
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_30),
                            textAlign = TextAlign.Start,
                            lineHeight = 1.1.em
                        )
                        // Proposal paragraphs are joined with a blank line between them. A null
                        // list gives empty text, read once per entry into composition.
                        val proposal = remember { recommendation.proposal?.joinToString(separator = "\n\n") ?: "" }
                        Text(
                            text = proposal,
                            modifier = Modifier.padding(top = 15.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontFamily = LatoRegular,
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                            textAlign = TextAlign.Start,
                        )
                        // Expands and fades the rationale in over 500 ms once showDetails turns
                        // true.
                        AnimatedVisibility(
                            visible = showDetails.value,
                            enter = expandVertically(animationSpec = tween(500)) + fadeIn(animationSpec = tween(500))
                        ) {
                            Text(
                                text = recommendation.rationale ?: "",
                                modifier = Modifier.padding(top = 15.dp),
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontFamily = LatoRegular,
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                textAlign = TextAlign.Start,
                            )
                        }
                        // The effect is keyed on Unit, so it runs once per entry into this branch.
                        // It flips showDetails after the first frame, so the entry animation is
                        // seen.
                        if (cardFace.value == CardFace.Back) {
                            LaunchedEffect(Unit) {
                                showDetails.value = true
                            }
                        }
                        // The weighted spacer takes the remaining height of the column, which
                        // pushes the button to the bottom.
                        Spacer(Modifier.weight(1f))
                        // Blank button text hides the button. The commitment copy below sets its
                        // button text to empty.
                        if (recommendation.buttonText.isNotBlank()) {
                            PrimaryButton(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 20.dp),
                                recommendation.buttonText
                            ) {
                                // For commitment recommendations, a copy with commitment wording
                                // is appended to the stack. Its displayCategory "Commitment"
                                // lowercases to "commitment", which selects that palette on the
                                // summary face.
                                if (recommendation.isCommitmentCategory) {
                                    recommendationStack.add(
                                        recommendation.copy(
                                            frontHeader = "Your next steps\u2026",
                                            buttonText = "",
                                            displayCategory = "Commitment",
                                            backHeader = "You\u2019ve committed to this action!",
                                            proposal = listOf(
                                                "You\u2019ve committed to contacting your credit card company to request a credit limit increase. Doing this can help improve your credit utilization ratio, which is a key factor for your credit score.",
                                                "Remember to keep your spending roughly the same (if you spend more, it could defeat the purpose!)."
                                            )
                                        )
                                    )
                                    arrangementValue.value = 10f
                                    // The index bump and the flip wait for the optional scroll to
                                    // finish. Adding 1 shows the next entry in the list, which is
                                    // the appended copy when this card was the last one. The face
                                    // then turns back to the summary.
                                    coroutineScope.launch {
                                        if (!isVisible) {
                                            lazyListState.animateScrollToItem(cardIndex)
                                        }
                                        stackIndex.intValue += 1
                                        cardFace.value = cardFace.value.next
                                        userScrollEnabled.value = true
                                    }
                                }
                                // Runs for every button press, including commitment ones, without
                                // waiting for the launched coroutine.
                                recommendationClicked(recommendation)
                            }
                        }
                    }
                },
                backContent = {
                    Column(
                        modifier = Modifier
                            .visible(!showBack.value)
                            .animateContentSize()
                    ) {
                        // These are declared without values and assigned in every branch of the
                        // when, so the compiler treats them as definitely assigned.
                        val backgroundColor: Color
                        val contentColor: Color
                        val accentColor: Color
                        // Matching ignores case because of lowercase. Unknown categories fall to
                        // else, which uses the same three values as "recommended action".
                        when (recommendation.displayCategory.lowercase()) {
                            "recommended action" -> {
                                backgroundColor = remember { Color(0xFF09D785) }
                                contentColor = remember { Color(0xFF101F30) }
                                accentColor = remember { Color(0xFF101F30) }
                            }
                            "credit health" -> {
                                backgroundColor = remember { Color(0xFFDEFF85) }
                                contentColor = remember { Color(0xFF101F30) }
                                accentColor = remember { Color(0xFF101F30) }
                            }
                            "recommended product" -> {
                                backgroundColor = colorResource(R.color.zaltetro_lt_blue_darken_3)
                                contentColor = colorResource(R.color.white)
                                accentColor = remember { Color(0xFF09D785) }
                            }
                            "personalized tip" -> {
                                backgroundColor = colorResource(R.color.zaltetro_lt_teal)
                                contentColor = colorResource(R.color.white)
                                accentColor = colorResource(R.color.zaltetro_lt_highlighter_color)
                            }
                            "credit alert" -> {
                                backgroundColor = remember { Color(0xFFFFA994) }
                                contentColor = remember { Color(0xFF101F30) }
                                accentColor = remember { Color(0xFF101F30) }
                            }
                            "commitment" -> {
                                backgroundColor = remember { Color(0xFFFFFFFF) }
                                contentColor = remember { Color(0xFF101F30) }
                                accentColor = remember { Color(0xFF101F30) }
                            }
                            else -> {
                                backgroundColor = remember { Color(0xFF09D785) }
                                contentColor = remember { Color(0xFF101F30) }
                                accentColor = remember { Color(0xFF101F30) }
                            }
                        }
                        // The material Card supplies the rounded corners and a 2 dp elevation. The
                        // inner Column paints the category color.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(6.dp),
                            elevation = 2.dp
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(backgroundColor)
                                    .noRippleClickable {
                                        // A tap on the summary logs "flipCard" and starts the
                                        // flip. flipCard changes the face only after the parent
                                        // scroll job completes.
                                        logClickEvent("flipCard", recommendation)
                                        flipCard(
                                            coroutineScope,
                                            parentListState,
                                            arrangementValue,
                                            showExpandedContent,
                                            userScrollEnabled,
                                            cardFace,
                                            isSecondCardVisible
                                        )
                                    }
                                    .padding(16.dp)
                            ) {
                                Text(
                                    text = recommendation.displayCategory.uppercase(),
                                    color = accentColor,
                                    fontFamily = LatoBold,
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    textAlign = TextAlign.Start
                                )
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 15.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // This inner clickable takes taps on the button text itself.
                                    // It opens the recommendation without flipping the card.
                                    Text(
                                        text = recommendation.buttonText,
                                        modifier = Modifier.noRippleClickable {
                                            recommendationClicked(recommendation)
                                        },
                                        color = contentColor,
                                        fontFamily = LatoBold,
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16)
                                    )
                                    // Starts the dismiss flow handled in the showBack branch
                                    // below.
                                    Image(
                                        painter = painterResource(R.drawable.ic_three_lines),
                                        contentDescription = null,
                                        modifier = Modifier.noRippleClickable {
                                            showBack.value = true
                                        },
                                        colorFilter = ColorFilter.tint(contentColor)
                                    )
                                }
                            }
                        }
                        // The "why this matters" section appears only when the rationale is
                        // non-null and non-blank.
                        if (!recommendation.rationale.isNullOrBlank()) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(IntrinsicSize.Min)
                                    .padding(horizontal = 20.dp, vertical = 5.dp)
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .noRippleClickable {
                                            // Toggles the rationale. The arrow below turns 180
                                            // degrees while it is open.
                                            showExpandedContent.value = !showExpandedContent.value
                                        },
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "why this matters",
                                        modifier = Modifier.rotate(-2f),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontFamily = RockSaltRegular,
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        textAlign = TextAlign.Start,
                                    )
                                    Image(
                                        painter = painterResource(R.drawable.ic_expand_arrow),
                                        contentDescription = "expand",
                                        modifier = remember(showExpandedContent.value) {
                                            // Keyed on the expanded flag, so the rotation modifier
                                            // is rebuilt only when the flag changes.
                                            Modifier.rotate(if (showExpandedContent.value) 180f else 0f)
                                        },
                                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                                    )
                                }
                                if (showExpandedContent.value) {
                                    // Keyed on the recommendation, so advancing to another stack
                                    // entry refreshes the text.
                                    val rationale = remember(recommendation) { recommendation.rationale }
                                    Text(
                                        text = rationale,
                                        modifier = Modifier.padding(top = 6.dp, bottom = 10.dp),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontFamily = LatoRegular,
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        textAlign = TextAlign.Start,
                                        lineHeight = 1.1.em
                                    )
                                    // Logged once each time the rationale opens.
                                    LaunchedEffect(Unit) {
                                        logClickEvent("showRationale", recommendation)
                                    }
                                }
                            }
                        }
                    }
                    if (showBack.value) {
                        // Centered over the summary content, which is hidden while the dismiss
                        // flag is set.
                        Column(
                            modifier = Modifier
                                .width(IntrinsicSize.Max)
                                .height(IntrinsicSize.Max)
                                .align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row {
                                Text(
                                    text = "we\u2019ll get back\nto this later!",
                                    modifier = Modifier.rotate(-2f),
                                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                                    fontFamily = RockSaltRegular,
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                    textAlign = TextAlign.Center,
                                )
                                Image(
                                    painter = painterResource(R.drawable.ic_three_lines),
                                    contentDescription = "",
                                    modifier = Modifier.offset(x = (-5).dp, y = (-20).dp),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                                )
                            }
                            // Runs once per dismiss. It logs first, then advances with a peek if
                            // another entry remains, or hands cardIndex to onDismissClicked.
                            // Example: with 3 entries, lastIndex is 2, so index 1 moves to 2,
                            // while at index 2 the card is dismissed. Clearing showBack afterwards
                            // removes this branch and shows the content again.
                            LaunchedEffect(Unit) {
                                logDismissEvent(recommendation)
                                if (stackIndex.intValue < recommendationStack.lastIndex) {
                                    stackIndex.intValue += 1
                                    showRationale.value = true
                                } else {
                                    onDismissClicked(cardIndex)
                                }
                                showBack.value = false
                            }
                        }
                    }
                    if (showExpandedContent.value && lazyListState.isScrollInProgress) {
                        // Checked during composition: when the inner list starts scrolling while
                        // the rationale is open, it collapses.
                        showExpandedContent.value = false
                    }
                },
                lazyListState = lazyListState,
                highlighted = shouldHighlight
                )
        }

    }
}
/**
 * Draws one of two faces on a Card turned about its Y axis toward cardFace.angle. The face and the
 * width are chosen from the animated angle, not the target, so both switch mid-turn as the angle
 * crosses -90 or -270. The highlighted flag switches the colors, the border and the elevation. The
 * back face's measured height becomes the minimum height of the front face.
 */
@Composable
fun FlipCard(
    modifier: Modifier = Modifier,
    index: Int,
    cardFace: CardFace,
    frontContent: @Composable () -> Unit = {},
    backContent: @Composable () -> Unit = {},
    lazyListState: LazyListState,
    highlighted: Boolean
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Read once, because remember has no key. Later configuration values are not picked up by this
    // instance.
    val screenWidth = remember { configuration.screenWidthDp.dp }


    // Holds a Dp: the last measured height of backContent. It is used as the minimum height of
    // frontContent, so the card does not shrink when it turns, and is 100.dp until the first
    // measurement.
    val cardHeightPx = remember { mutableStateOf(100.dp) }

    // A linear 600 ms turn toward the target angle. The width and face checks below read the
    // intermediate value on each frame.
    val rotation by animateFloatAsState(
        targetValue = cardFace.angle,
        animationSpec = tween(durationMillis = 600, easing = LinearEasing),
        label = ""
    )

    // Card width is capped at 400 dp only on screens wider than 450 dp. Otherwise it matches the
    // screen width.
    val cardWidth = if (screenWidth > 450.dp) 400.dp else screenWidth

    // When highlighted, the card gets a 25 percent alpha green tint, a 1 dp green border and no
    // elevation. Otherwise it is white with 5 dp elevation.
    Card(
        modifier = modifier.shadow(
            elevation = 0.dp ,
            shape = RoundedCornerShape(12.dp)
        )
           .padding(bottom = 35.dp)
            .heightIn(min = cardHeight)
            .width(
                remember(rotation) {
                    // Outside (-270, -90] the card is 85 percent of cardWidth, and inside that
                    // range it widens to the screen minus 40 dp. A 411 dp screen gives 349.35 dp
                    // and 371 dp. A 600 dp screen gives 340 dp and 560 dp.
                    if (rotation > -90f || rotation <= -270f) {
                        cardWidth * 0.85f
                    } else {
                        screenWidth - 40.dp
                    }
                }
            )
            .graphicsLayer {
                rotationY = rotation
                cameraDistance = 12f * this.density
            },
        backgroundColor = if(highlighted)  colorResource(R.color.zaltetro_lt_green_lighten_1).copy(alpha=0.25f ) else colorResource(R.color.white),
        shape = RoundedCornerShape(12.dp),
        border = if(highlighted) BorderStroke(1.dp, colorResource(R.color.zaltetro_lt_green_lighten_1)) else null,
        elevation = if (highlighted)  (0.dp) else (5.dp)
    ) {
        // The same angle range as the width. frontContent gets an extra 180 degree Y rotation so
        // its content is not mirrored while the card is turned past 90 degrees.
        if (rotation <= -90f && rotation > -270f) {
            Box(
                modifier = Modifier
                    .heightIn(min = cardHeightPx.value)
                    .graphicsLayer { rotationY = 180f }
            ) {
                frontContent()
            }
        } else {
            Box(
                modifier = Modifier.onGloballyPositioned {
                    // Converts the measured pixel height to Dp with the current density and stores
                    // it for the other face.
                    cardHeightPx.value = with(density) { it.size.height.toDp() }
                }
            ) {
                backContent()
            }
        }
    }
}
@Preview(showBackground = true)
@Composable
fun RecommendationCardPreview() {
    // Preview with one sample recommendation and no-op callbacks. mutableFloatStateOf fits the
    // MutableState<Float> parameter.
    RecommendationCard(
        modifier = Modifier,
        parentListState = rememberLazyListState() ,
        arrangementValue =remember { mutableFloatStateOf(10f) } ,
        lazyListState = rememberLazyListState(),
        cardIndex = 0,
        userScrollEnabled = remember { mutableStateOf(true) },
        isVisible = false,
        recommendationStack = mutableListOf(
            RecommendationDto(
                "0",
                "Add a new rewards card",
                "Explore Rewards Card Options",
                "Credit Health",
                "Here's an easy way to increase your available credit",
                "Are you still using that starter credit card? It\u2019s time to lose the training wheels and get more from your purchases with a new rewards card. Adding a new card can help increase your available credit ratio and help you turn everyday purchases into major rewards.",
                null,
                listOf("Adding a new rewards card can help increase your overall credit limit, which can help improve your score. Just make sure to pay off your balance to keep your available credit utilization ratio low."),
                " Hir this is Alex and rationale",
                "Wincard",
                illustration = "PULLING_UP_WEEDS"
            )),
        visibleCardIndicesSet = remember { mutableSetOf() },
        onDismissClicked = {},
        recommendationClicked = {},
        logViewEvent = {x,i -> },
        logClickEvent = {x,i->},
        logDismissEvent = {}
    )
}
/**
 * Gives other callers the same offset that flipCard uses for the parent scroll.
 */
fun getScrollOffset() = scrollOffset

/**
 * Launches a parent-list scroll to item 3 at scrollOffset when isVisible is false. The job's
 * completion handler then writes the flip state. The handler runs however the job ends, including
 * by cancellation, so the state changes happen even if the scroll is interrupted. When isVisible
 * is true, the job has nothing to wait for and ends at once.
 */
fun flipCard(
    coroutineScope : CoroutineScope,
    parentListState: LazyListState,
    arrangementValue: MutableState<Float>,
    showExpandedContent: MutableState<Boolean>,
    userScrollEnabled: MutableState<Boolean>,
    cardFace : MutableState<CardFace>,
    isVisible: Boolean
) {
    coroutineScope.launch {
        if(!isVisible) {
            parentListState.animateScrollToItem(
                index = 3,
                scrollOffset = scrollOffset
            )

        }
    }.invokeOnCompletion {

        // The 30 written here pairs with the 10 written when the detail face is tapped. User
        // scrolling stays off until that tap.
        arrangementValue.value = 30f
        showExpandedContent.value = false
        userScrollEnabled.value = false
        cardFace.value = cardFace.value.next
    }
}
