/*
 * Builds skeleton loading placeholders for the app's screens out of Spacers, cards and Text, each
 * painted with a Brush that the caller passes in. getShimmerBrush, also reachable through the
 * shimmerBrush property, runs an endless transition and returns a light-gray linear gradient whose
 * end point slides diagonally. Each Shimmer* composable takes that brush as a parameter instead of
 * making its own, so a screen can get one brush and hand it to several placeholders, which then
 * pulse in step. Many bars are sized with shimmerEdge, which sets a width fraction and rounds the
 * corners before the background is drawn.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource

/** The shimmer brush as a value, read where a placeholder is drawn. */
val shimmerBrush: Brush
    /**
     * The JvmName is required because a getter for shimmerBrush would compile to
     * getShimmerBrush(), the same JVM signature as the function below in the same file class. Each
     * read of this property is a separate composable call, so reading it at two call sites creates
     * two independent transitions rather than one shared animation.
     */
    @Composable @JvmName("readShimmerBrush") get() = getShimmerBrush()

/**
 * A shimmer placeholder bar: [durationMillis] of the available width (1f is all of it), with
 * corners rounded by [offset] dp.
 */
fun Modifier.shimmerEdge(offset: Float, durationMillis: Float = 1f): Modifier =
    fillMaxWidth(durationMillis).clip(RoundedCornerShape(offset.dp))

/**
 * The returned brush changes on every frame of the transition, so callers read it during
 * composition and pass the same instance to every placeholder that should pulse together. Offsets
 * are in pixels within each painted element, so every bar starts its gradient at its own top-left
 * corner.
 */
@Composable
fun getShimmerBrush(): Brush {
    // Define a list of colors for the shimmer effect. The colors are defined using
    // lightGray color with different alpha values, which creates a shimmer-like appearance.
    val shimmerColors = listOf(
        Color.LightGray.copy(alpha = 0.9f),
        Color.LightGray.copy(alpha = 0.5f),
        Color.LightGray.copy(alpha = 0.9f)
    )

    // Create an InfiniteTransition object using rememberInfiniteTransition().
    // This allows the animation to repeat indefinitely.
    val transition = rememberInfiniteTransition()

    // Use the animateFloat() function to animate a float value ('translateAnim')
    // that is used to move the shimmer effect diagonally.
    val translateAnim by transition.animateFloat(
        // The initial value is 0f (beginning of the layout).
        initialValue = 0f,
        // The target value is 2000f, which controls how far the shimmer animation will go.
        targetValue = 2000f,
        // AnimationSpec describes how the animation will behave with tween function.
        animationSpec = infiniteRepeatable(
            // The tween function runs for 1000 ms with fast-out-linear-in easing.
            animation = tween(
                durationMillis = 1000,
                easing = FastOutLinearInEasing,
            ),
        ),
        label = "",
    )

    // Create the linear gradient brush using the shimmerColors.
    // The start and end parameters define the starting and ending points of the gradient effect.
    // The 'translateAnim' value is used to create the diagonal movement of the shimmer.
    return Brush.linearGradient(
        colors = shimmerColors,
        // Start and end points for the gradient. They define the position of the gradient along the Offset.
        start = Offset(0f, 0f),
        end = Offset(translateAnim, translateAnim)
    )
}

/**
 * Skeleton for the suggested-cards section: three text bars, a horizontal row of card
 * placeholders, then a heading bar and three more bars. Because padding comes before shimmerEdge,
 * each width fraction applies to the space left after the 20 dp side insets. For example, on a 360
 * dp wide column a 0.4 bar is (360 − 40) × 0.4 = 128 dp wide.
 */
@Composable
fun ShimmerForSuggestedCards(brush : Brush) {
    Column {
        Spacer(modifier = Modifier
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp)
            .height(20.dp)
            .shimmerEdge(10f, 1.0f)
            .background(brush))
        Spacer(modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 20.dp)
            .height(20.dp)
            .shimmerEdge(10f, 0.4f)
            .background(brush))
        Spacer(modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 20.dp)
            .height(20.dp)
            .shimmerEdge(10f, 0.3f)
            .background(brush))

        // The vertical padding gives 20 dp above and below the row of card placeholders,
        // separating it from the bars around it.
        LazyRow(modifier=Modifier.padding(vertical = 20.dp))
        {
            // repeat runs inside the LazyRow builder, so it registers three separate items.
            // SuggestedCardShimmerItem(brush) returns something that is invoked with the item's
            // LazyItemScope.
            repeat(3) {
                item { SuggestedCardShimmerItem(brush)(this) }
            }
        }

        // This bar is 30 dp tall and full width, taller than the 20 dp text bars around it.
        Spacer(modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 20.dp)
            .height(30.dp)
            .shimmerEdge(10f, 1.0f)
            .background(brush)
            .align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp)
            .height(20.dp)
            .shimmerEdge(10f, 0.3f)
            .background(brush))
        Spacer(modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 20.dp)
            .height(20.dp)
            .shimmerEdge(10f, 0.8f)
            .background(brush))
        Spacer(modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 20.dp)
            .height(70.dp)
            .shimmerEdge(10f, 0.9f)
            .background(brush))
    }
}

@Composable
fun ShimmerForCreditCards(brush: Brush) {
    // A 50 dp full-width strip is painted square with no clipping, followed by a lazy list of
    // placeholders.
    Column {
        Spacer(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth(1.0f)
                .background(brush))
        LazyColumn(horizontalAlignment= Alignment.CenterHorizontally) {
            // A single leading placeholder is followed by five more. The second call also receives
            // the item index from items(5), from 0 to 4.
            item { CreditCardShimmerItemColumn(brush)(this) }
            items(5) { CreditCardShimmerItem(brush)(this, it) }
        }
    }

}

/**
 * The order of modifiers on the chart block matters. padding(bottom) is applied before height, so
 * the element takes 200 dp of space but only the inner 180 dp is painted.
 */
@Composable
fun ShimmerCreditHistoryGraph(brush: Brush) {
    Column(modifier= Modifier
        .wrapContentHeight()
        .padding(horizontal = 20.dp)
    ) {
        // Fixed-height Spacers with no background act only as vertical gaps between the painted
        // bars.
        Spacer(modifier= Modifier.height(30.dp))
        Spacer(modifier = Modifier
            .height(20.dp)
            .shimmerEdge(10f,0.7f)
            .background(brush))
        Spacer(modifier= Modifier.height(15.dp))
        Spacer(modifier = Modifier
            .height(20.dp)
            .shimmerEdge(10f,0.4f)
            .background(brush))
        Spacer(modifier= Modifier.height(15.dp))
        // RectangleShape gives the chart placeholder square corners, unlike the rounded bars above
        // it.
        Spacer(modifier= Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .height(180.dp)
            .clip(shape = RectangleShape)
            .background(brush))
    }
}

@Composable
fun ShimmerForCreditAlerts(brush: Brush) {
    // The bottom padding of 30 dp separates this single 100 dp alert card placeholder from
    // whatever follows it.
    Column(modifier= Modifier.padding(start= 20.dp, top = 0.dp, end = 20.dp, bottom = 30.dp)
    ) {
        Spacer(modifier = Modifier.height(100.dp).shimmerEdge(10f,1.0f).background(brush))
    }
}

/**
 * Skeleton for a score block: a label bar, a 100 × 60 dp score box, a second label, a full-width
 * pill and an 80 dp trailing gap.
 */
@Composable
fun ShimmerCreditScore(brush: Brush) {
    Column(modifier= Modifier
        .wrapContentHeight()
        .padding(top = 15.dp)) {
        Spacer(modifier = Modifier
            .height(15.dp)
            .shimmerEdge(10f,0.3f)
            .background(brush))
        Spacer(modifier= Modifier.height(10.dp))
        // size fixes the box at 100 × 60 dp first, so the fillMaxWidth(1f) inside shimmerEdge can
        // only fill those 100 dp and does not stretch the box.
        Spacer(modifier = Modifier
            .size(100.dp,60.dp)
            .shimmerEdge(10f)
            .background(brush)
        )
        Spacer(modifier= Modifier.height(10.dp))
        Spacer(modifier= Modifier
            .height(15.dp)
            .shimmerEdge(10f,0.4f)
            .background(brush))
        Spacer(modifier= Modifier.height(10.dp))
        // A 50 dp corner radius on a 30 dp tall bar is larger than the shape can hold.
        // RoundedCornerShape scales the corners down to fit, which turns the bar into a pill.
        Spacer(modifier= Modifier
            .height(30.dp)
            .shimmerEdge(50f,1.0f)
            .background(brush))
        Spacer(modifier= Modifier.height(80.dp))
    }
}

@Composable
fun ShimmerForCreditFactors(brush: Brush) {


    // A full-width header of three bars is followed by a white elevated card that holds the row
    // placeholders.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        Spacer(modifier = (Modifier
            .height(20.dp)
            .shimmerEdge(10f, 1.0f))
            .background(brush = brush))
        // The header bars narrow from 100% to 50% to 40% width, like a title followed by shorter
        // lines of text.
        Spacer(modifier = (Modifier
            .padding(top = 10.dp)
            .height(20.dp)
            .shimmerEdge(10f,0.5f))
            .background(brush=brush))
        Spacer(modifier = (Modifier
            .padding(top = 5.dp)
            .height(20.dp)
            .shimmerEdge(10f,0.4f))
            .background(brush=brush))

        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White)
        ) {
            // Six placeholder rows, each followed by a divider
            repeat(6) {
                // Each row gets its own padded Column holding two full-width bars, so the 16 dp
                // padding insets both bars from the card's edges.
                Column(modifier = Modifier
                    .padding(16.dp)) {
                    Spacer(modifier = (Modifier
                        .padding(top = 5.dp)
                        .height(20.dp)
                        .shimmerEdge(10f, 1.0f))
                        .background(brush=brush))
                    Spacer(modifier = (Modifier
                        .padding(top = 15.dp)
                        .height(20.dp)
                        .shimmerEdge(10f, 1.0f))
                        .background(brush=brush))
                }


                // The divider sits inside the repeat loop, so it is drawn after every row,
                // including the last one.
                HorizontalDivider(modifier = Modifier.height(2.dp))
            }
        }
    }
}

/**
 * Only the end padding is zero, so the content runs to the right edge of the screen.
 */
@Composable
fun ShimmerForRecommendations(brush: Brush) {
    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 20.dp,
            end = 0.dp,
            bottom = 20.dp
        )
    ) {
        Spacer(
            modifier = (Modifier
                .height(30.dp)
                .shimmerEdge(10f, 0.8f))
                .background(brush)
        )
        // Row measures its children in order, so the first tile takes 80% of the row width. The
        // second tile then fills what is left after its 10 dp start padding. For example, on a 340
        // dp row that leaves 340 − 272 − 10 = 58 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = (Modifier
                .height(500.dp)
                .shimmerEdge(10f, 0.8f))
                .background(brush))
            Spacer(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .height(500.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth()
                    .background(brush)
            )
        }
    }
}

/**
 * This has the same header bar and padding as ShimmerForRecommendations, but shows a single 80%
 * wide, 500 dp tile instead of a row of two.
 */
@Composable
fun ShimmerForFeaturedOpportunity(brush: Brush) {
    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 20.dp,
            end = 0.dp,
            bottom = 20.dp
        )
    ) {
        Spacer(
            modifier = (Modifier
                .height(30.dp)
                .shimmerEdge(10f, 0.8f))
                .background(brush)
        )
        Spacer(
            modifier = (Modifier
                .padding(top = 30.dp)
                .height(500.dp)
                .shimmerEdge(10f, 0.8f))
                .background(brush)
        )
    }
}

@Composable
fun ShimmerForSimulator(modifier: Modifier = Modifier,brush: Brush) {
    Column(modifier=modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The tile is clipped before fillMaxWidth, which is still correct because the clip takes
        // the bounds of the final laid-out size.
        Spacer(
            modifier = Modifier
                .height(450.dp)
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .background(brush)
        )
    }
}

@Composable
fun ShimmerForCardRow(modifier:Modifier=Modifier.padding(top=15.dp),brush: Brush) {
    val percentages = listOf(0.4f, 0.7f, 0.6f) // 40%, 70%, 60%
    Column(modifier=modifier) {
        // Only bars after the first get the 5 dp top gap, so there is no space above the first
        // bar. The rounded shape is passed to background instead of being clipped.
        percentages.forEachIndexed { index, percent ->
            Spacer(
                modifier = Modifier
                    .then(if (index != 0) Modifier.padding(top = 5.dp) else Modifier)
                    .fillMaxWidth(percent)
                    .height(15.dp)
                    .background(
                        brush = brush, shape = RoundedCornerShape(
                            8.dp
                        )
                    )
            )
        }
    }
}


@Composable
fun ShimmerForAccountScreen(brush: Brush) {
    // The heading is real text, not a placeholder, so the screen title stays visible while the
    // account cards are loading.
    Column(modifier=Modifier.padding(top = 30.dp).padding(horizontal = 20.dp)) {
        Text(
            text = "Your Accounts",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Center
        )
    // Each of the four card placeholders is preceded by its own 20 dp spacer, so there is also a
    // gap between the heading and the first card.
    repeat(4) {
        Spacer(Modifier.height(20.dp))
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.elevatedCardElevation(5.dp)
        ) {
            Column(modifier = Modifier.padding(15.dp)) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(15.dp)
                        .background(
                            brush,
                            RoundedCornerShape(8.dp)
                        )
                )
                // padding comes before height and background, so only the 15 dp bar is painted,
                // with a 15 dp unpainted gap above and below it. That makes the element 45 dp tall
                // in total.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .padding(vertical = 15.dp)
                        .height(15.dp)
                        .background(
                            brush,
                            RoundedCornerShape(8.dp)
                        )
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.3f)
                        .height(15.dp)
                        .background(
                            brush,
                            RoundedCornerShape(8.dp)
                        )
                )
            }
        }
    }
    }
}

@Composable
fun ShimmerForAccountDetails(brush: Brush) {
    // In the first block, fillMaxWidth(0.8f) runs before shimmerEdge's fillMaxWidth(1f), so the
    // block is 80% wide. The column's centering then places it in the middle.
    Column(modifier=Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(200.dp)
                .shimmerEdge(8f)
                .background(brush)
        )
        // The blocks below the first are full width with 8 dp rounded corners and 20 dp of space
        // above each. Only their heights differ.
        Spacer(
            modifier = Modifier
                .padding(top = 20.dp)
                .height(250.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(brush)

        )

        Spacer(
            modifier = Modifier
                .padding(top = 20.dp)
                .height(150.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(brush)

        )

        Spacer(
            modifier = Modifier
                .padding(top = 20.dp)
                .height(180.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(brush)

        )
        Spacer(
            modifier = Modifier
                .padding(top = 20.dp)
                .height(120.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(brush)

        )
        Spacer(
            modifier = Modifier
                .padding(top = 20.dp)
                .height(250.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(brush)

        )
    }
}

/**
 * Placeholder for the two-line quip text. It emits sibling elements without a container of its
 * own, so the caller's layout decides how they are stacked.
 */
@Composable
fun ShimmerQuipText(brush: Brush) {
    Spacer(modifier = Modifier.height(10.dp))
    repeat(2) {
        // The height of each placeholder line comes from the 32 font-size dimension and
        // dmSerif400, so it matches the height of a real line of that text style.
        Text(
            text = "",
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(brush)
        )
        Spacer(Modifier.height(15.dp))
    }
}

@Composable
@Preview(showBackground = true)
fun ShimmerPreview(){
    // The preview passes a fixed gradient instead of the animated brush, so the layout can be seen
    // in the preview without the animation running.
    ShimmerForRecommendations(
        Brush.linearGradient(
            listOf(
                Color.LightGray.copy(alpha = 0.9f),
                Color.LightGray.copy(alpha = 0.4f),
                Color.LightGray.copy(alpha = 0.9f)
            )
        )
    )
}
