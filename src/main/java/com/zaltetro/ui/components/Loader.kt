/*
 * Composable loading screens for several app states, drawn only from app resources with no state
 * shared between them. LeafLoader centres an image on a white screen through ShowLoader, which
 * loads a resource with Coil through a GIF-capable decoder, or shows a white circular spinner when
 * no resource is given. ShowCreditPullUpdateLoader is a full-screen overlay that takes taps and
 * shows a title, a tilted note and a cropped illustration. ShowHomeScreenLoader and
 * ShowSignUpCompletedLoader stack an icon or text around a ProgressBar, passing it 2000 and 5000
 * respectively, and LoadingAnimation is a small tinted spinner.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.theme.rockSaltRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.safeTopPadding

/**
 * Passes a non-null resource id, so ShowLoader always takes its Coil image branch here and never
 * the spinner; the 200 by 100 dp modifier bounds that image.
 */
@Composable
fun LeafLoader() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.White)),
        contentAlignment = Alignment.Center
    ) {
        ShowLoader(
            R.drawable.logo_leaf,
            modifier = Modifier
                .width(200.dp)
                .height(100.dp)
        )
    }
}

/**
 * Previews only the credit-pull overlay, centred in a full-size box.
 */
@Preview(showBackground = true)
@Composable
fun LoaderPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ShowCreditPullUpdateLoader()
    }
}

/**
 * Full-screen overlay meant to sit above other content while a credit pull updates.
 */
@Composable
fun ShowCreditPullUpdateLoader() {

    Box(
        Modifier
            .fillMaxSize()
            .composed {
                // composed lets remember create one MutableInteractionSource per modified element.
                // A clickable with an empty handler and no indication consumes taps on the whole
                // overlay, so nothing beneath receives them, and no ripple shows.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Do nothing - essentially blocks touch propagation
                }
            }
            .background(colorResource(R.color.zaltetro_lt_green_lighten_2)),
        contentAlignment = Alignment.TopStart
    ) {
        // safeTopPadding is added first, then the fixed 20 dp sides and 30 dp top and bottom on
        // top of it.
        Column(
            Modifier
                .fillMaxSize()
                .padding(top = safeTopPadding)
                .padding(horizontal = 20.dp, vertical = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.spring_logo),
                contentDescription = "logo",
                colorFilter = ColorFilter.tint(color = Color.White)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the title all width left after the icon, so a long title wraps
                // rather than pushing the icon out of the row.
                Text(
                    text = "Updating your financial dashboard",
                    Modifier
                        .weight(1f)
                        .padding(top = 15.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_48),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start,
                    lineHeight = 1.1.em,
                )
                // offset moves only where the icon is drawn, 15 dp left and 10 dp down, without
                // changing the space the row measures for it.
                Image(
                    painter = painterResource(id = R.drawable.ic_three_lines),
                    contentDescription = "",
                    modifier = Modifier.offset(x = -(15).dp, y = 10.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                )
            }

            // The -2 degree rotation tilts the text when drawn but leaves its layout box and the
            // 30 dp gap above it unchanged.
            Text(
                text = "this will just take\na few seconds... ",
                Modifier
                    .padding(top = 30.dp)
                    .rotate(-2f),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = rockSaltRegular,
                textAlign = TextAlign.Center,
                lineHeight = 1.2.em,
            )
        }
        // Aligned to the Box's bottom-end corner. Because offset follows rotate in the chain, the
        // 70 dp shifts apply inside the -25 degree layer and follow the tilted axes, pushing the
        // 300 dp tall illustration partly off the corner.
        Image(
            painter = painterResource(id = R.drawable.illustration_puzzle_pieces),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .height(300.dp)
                .rotate(-25f)
                .offset(x = (70).dp, y = (70).dp),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun ShowHomeScreenLoader() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_zaltetro_leaf),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .size(50.dp)
                .align(Alignment.Start)
        )
        // (0..2) is inclusive, so the index is 0, 1 or 2; the welcomeText array must hold at least
        // three entries or the lookup below throws.
        val random = (0..2).random()
        val s = stringArrayResource(R.array.welcomeText)[random]
        Text(
            text = s,
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 20.dp),
            color = colorResource(R.color.black),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
            lineHeight = 1.1.em,
        )
        // Same 20 dp side padding and 30 dp height as the sign-up loader, but passes 2000 where
        // that one passes 5000.
        ProgressBar(
            Modifier
                .padding(horizontal = 20.dp)
                .height(30.dp),
            2000
        )
    }

}

/**
 * With a resource id, draws it through Coil; with null, draws a white 3 dp spinner instead. The
 * caller's modifier goes to whichever of the two is shown.
 */
@Composable
fun ShowLoader(imageResId: Int? = null, modifier: Modifier = Modifier) {

    // Read once here so the ImageLoader builder has a Context.
    val context = LocalContext.current

    imageResId?.let {
        // Configure Coil's ImageLoader with GIF decoder
        val imageLoader = ImageLoader.Builder(context)
            .components {
                // Exactly one decoder factory is registered for each device, chosen by the SDK
                // level when the loader is built.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())  // For Android 9 (Pie) and above
                } else {
                    add(GifDecoder.Factory())  // For older versions
                }
            }
            .build()

        // The request's data is the Int resource id. Size.ORIGINAL asks Coil to decode at the
        // image's own pixel size instead of the modifier's bounds, and crossfade fades the image
        // in once it loads.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageResId)
                    .crossfade(true)
                    .size(coil.size.Size.ORIGINAL)
                    .build(), imageLoader = imageLoader
            ),
            contentDescription = "Loader",
            modifier = modifier
        )
    } ?: run {
        // Reached only when imageResId is null, through the elvis run block.
        CircularProgressIndicator(
            modifier = modifier,
            color = Color.White,
            strokeWidth = 3.dp
        )
    }

}

/**
 * Verification screen that puts the progress bar above two blocks of text instead of below them as
 * the home loader does.
 */
@Composable
fun ShowSignUpCompletedLoader() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProgressBar(
            Modifier
                .padding(horizontal = 20.dp)
                .height(30.dp),
            5000
        )
        Text(
            text = "We are verifying your identity. This may take a few seconds.",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 30.dp),
            color = colorResource(R.color.black),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
            lineHeight = 1.1.em,
        )
        // IntrinsicSize.Max sets the height to the text's largest intrinsic height for the full
        // width.
        Text(
            text = "You’re on your way to making the most of your credit score and unlocking a world of financial potential. Let’s grow together. 🌱",
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(R.color.black),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start,
        )
    }
}

/** The spinner shown inside a card while a web page loads. */
@Composable
fun LoadingAnimation() {
    // The 20 dp padding around the 40 dp indicator makes it take 80 dp in each direction.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(20.dp)
            .size(40.dp),
        color = colorResource(R.color.zaltetro_lt_blue)
    )
}
