/*
 * Defines a family of Compose buttons that share the latoBold font and take most colors as color
 * resource IDs, which are resolved with colorResource. Each button shows an optional drawable (a
 * resource ID) and optional text, and a boolean flag such as loading or iconFirst decides whether
 * the icon comes before or after the text. Every button except AnimatedButton sets a test tag from
 * its text with the spaces removed, so UI tests can find a button by its label. The Button-based
 * variants use 40 dp rounded corners and AnimatedButton uses 5 dp. ButtonsPreview renders the
 * variants in light and night mode.
 */
package com.zaltetro.ui.components

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold

/**
 * A filled pill button whose Row holds an optional icon and optional text. The loading flag only
 * decides the order: true draws a tinted Icon before the text, and false draws the text first with
 * an Image after it. textColor and containerColor are passed to colorResource, so they must be
 * color resource IDs, not ARGB ints. A modifier from the caller replaces the default wrap-content
 * chain instead of extending it.
 */
@Composable
fun PrimaryButton(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight(),
    buttonText: String?,
    icon: Int? = null,
    fontSize: TextUnit = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_16),
    textColor: Int = R.color.white,
    containerColor: Int = R.color.zaltetro_lt_blue,
    loading: Boolean = true,
    iconTint: Color? = Color.Unspecified,
    iconModifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The corner size is clamped to half the smaller side of the button, so any button up to 80 dp
    // tall gets fully rounded ends.
    val shape = RoundedCornerShape(40.dp)

    // Button provides contentColor as LocalContentColor to its content, which is why the Text
    // calls below set no color of their own.
    val colors = ButtonDefaults.buttonColors(
        containerColor = colorResource(containerColor),
        contentColor = colorResource(textColor)
    )

    // The test tag is the text with all spaces removed, then trimmed of any other surrounding
    // whitespace, so "Primary Button" becomes "PrimaryButton". A null text gives an empty tag, so
    // every icon-only button gets the same tag "". wrapContentHeight is appended after whatever
    // modifier the caller passes.
    Button(
        onClick = onClick,
        modifier = modifier
            .testTag(tag = buttonText?.replace(" ", "")?.trim() ?: "")
            .wrapContentHeight(),
        shape = shape,
        colors = colors
    ) {
        // defaultMinSize keeps the content at least 60 dp wide, so an icon-only button (buttonText
        // null) still has a usable width, and the Row is centered inside that box.
        Box(modifier = Modifier.defaultMinSize(minWidth = 60.dp), contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // Icon-first branch. A null iconTint falls back to Color.Unspecified, which Icon
                // treats as "apply no tint", so the drawable keeps its own colors.
                if (loading) {
                    icon?.let {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = iconTint ?: Color.Unspecified
                        )
                    }
                    buttonText?.let {
                        Text(
                            text = it,
                            fontSize = fontSize,
                            fontFamily = latoBold,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // Text-first branch. Here the icon is an Image with a color filter instead of
                    // an Icon with a tint.
                    buttonText?.let {
                        Text(
                            text = it,
                            fontSize = fontSize,
                            fontFamily = latoBold,
                            textAlign = TextAlign.Center
                        )
                    }
                    // A tint filter is built only for a concrete color, and a null or
                    // Color.Unspecified iconTint gives no filter. With the default iconTint of
                    // Unspecified, neither branch recolors the icon, so both orders look the same
                    // apart from position.
                    icon?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = iconModifier,
                            colorFilter = iconTint?.takeIf { it != Color.Unspecified }?.let { ColorFilter.tint(it) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * @param loading when true the icon is placed before the text, otherwise after it
 * */
@Composable
fun PrimaryMaxSizeButton(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    onClick: () -> Unit,
    buttonText: String?,
    icon: Int?,
    fontSize: TextUnit? = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_16),
    textColor: Int = R.color.white,
    containerColor: Int = R.color.zaltetro_lt_secondary_blue,
    loading: Boolean = true
) {

    // This uses the same 40 dp pill shape as PrimaryButton. The default modifier fills the width,
    // but any modifier the caller passes drops that fillMaxWidth, while wrapContentHeight and the
    // text-based test tag are always appended.
    val shape = RoundedCornerShape(40.dp)

    val colors = ButtonDefaults.buttonColors(
        containerColor = colorResource(containerColor),
        contentColor = colorResource(textColor)
    )
    Button(
        onClick = onClick,
        modifier = modifier
            .testTag(tag = buttonText?.replace(" ", "")?.trim() ?: "")
            .wrapContentHeight(),
        shape = shape,
        colors = colors
    ) {
        // The Box fills the content width and stacks its children instead of placing them side by
        // side. The text is centered across the full width no matter where the icon is, and 6 dp
        // of vertical padding adds height around both.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp), contentAlignment = Alignment.TopStart
        ) {
            // In the loading branch the icon Image has no align modifier, so it takes the Box's
            // TopStart alignment and sits at the top-left.
            if (loading) {
                icon?.let { Image(painter = painterResource(id = it), contentDescription = null) }
                // Text is drawn only when both buttonText and fontSize are non-null. Because
                // fontSize is nullable here, passing null hides the text but keeps the icon.
                if (buttonText != null && fontSize != null) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = buttonText,
                        fontSize = fontSize,
                        fontFamily = latoBold
                    )
                }
            } else {
                if (buttonText != null && fontSize != null) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = buttonText,
                        fontSize = fontSize,
                        fontFamily = latoBold
                    )
                }
                // In the non-loading branch the icon is pinned to CenterEnd, so it sits vertically
                // centered at the right edge instead of the top-left.
                icon?.let {
                    Image(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        painter = painterResource(id = it),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * The outlined counterpart of PrimaryButton. Its container color comes from a resource, its
 * default border is 1.5 dp in the deep-blue resource color, and iconFirst (not loading) chooses
 * the order. Both orders draw an Icon, so iconTint applies in either position. Passing border =
 * null gives OutlinedButton no outline.
 */
@Composable
fun SecondaryButton(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
        .wrapContentWidth(),
    buttonText: String?,
    icon: Int? = null,
    fontSize: TextUnit = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_16),
    textColor: Int = R.color.zaltetro_lt_deep_blue,
    border: BorderStroke? = BorderStroke(1.5.dp, colorResource(R.color.zaltetro_lt_deep_blue)),
    iconFirst: Boolean = true,
    iconModifier: Modifier = Modifier,
    iconTint: Color? = null,
    containerColor: Int = R.color.transparent,
    onClick: () -> Unit,
) {
    // The provider gets an empty array, so it supplies no composition-local values and the content
    // sees the same locals as the caller.
    CompositionLocalProvider(*emptyArray<ProvidedValue<*>>()) {
        val shape = RoundedCornerShape(40.dp)
        // outlinedButtonColors sets the container and content colors from resources. The content
        // color becomes LocalContentColor for the Text and also for the Icon, but the Icon's
        // explicit tint overrides it.
        val colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colorResource(containerColor),
            contentColor = colorResource(textColor)
        )
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.testTag(tag = buttonText?.replace(" ", "")?.trim() ?: ""),
            shape = shape,
            colors = colors,
            border = border,
            content = {
                if (iconFirst) {
                    // Both branches draw the same Icon. A null iconTint falls back to
                    // Color.Unspecified, meaning no tint, so pass a color to recolor the drawable.
                    if (icon != null) {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = iconTint ?: Color.Unspecified
                        )
                    }
                    buttonText?.let {
                        Text(
                            text = it,
                            fontSize = fontSize,
                            fontFamily = latoBold,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    buttonText?.let {
                        Text(
                            text = it,
                            fontSize = fontSize,
                            fontFamily = latoBold,
                            textAlign = TextAlign.Center
                        )
                    }
                    if (icon != null) {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = iconTint ?: Color.Unspecified
                        )
                    }
                }
            }
        )
    }
}

/**
 * An outlined version of PrimaryMaxSizeButton with the same stacked Box layout and the same
 * loading-driven icon placement. textColor and borderStroke are required, and the container is
 * fixed to Color.Transparent.
 */
@Composable
fun SecondaryMaxSizeButton(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight(),
    buttonText: String?,
    icon: Int?,
    fontSize: TextUnit? = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_16),
    textColor: Int,
    borderStroke: BorderStroke,
    loading: Boolean = true,
    onClick: () -> Unit,
) {

    val shape = RoundedCornerShape(40.dp)
    // Only the content color comes from a resource. It reaches the Text through the button's
    // LocalContentColor.
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = colorResource(textColor)
    )
    // As in PrimaryMaxSizeButton, wrapContentHeight and the text-based test tag are appended after
    // whatever modifier the caller passes.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .testTag(tag = buttonText?.replace(" ", "")?.trim() ?: "")
            .wrapContentHeight(),
        shape = shape,
        colors = colors,
        border = borderStroke
    ) {
        // The Box uses 4 dp of vertical padding (6 dp in PrimaryMaxSizeButton). The text is
        // centered across the full width while the icon sits at TopStart or CenterEnd depending on
        // loading.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp), contentAlignment = Alignment.TopStart
        ) {
            if (loading) {
                icon?.let { Image(painter = painterResource(id = it), contentDescription = null) }
                // Text needs both buttonText and fontSize to be non-null, the same rule as
                // PrimaryMaxSizeButton.
                if (buttonText != null && fontSize != null) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = buttonText,
                        fontSize = fontSize,
                        fontFamily = latoBold
                    )
                }
            } else {
                if (buttonText != null && fontSize != null) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = buttonText,
                        fontSize = fontSize,
                        fontFamily = latoBold
                    )
                }
                // With loading false the icon is aligned to CenterEnd, on the right side of the
                // centered text.
                icon?.let {
                    Image(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        painter = painterResource(id = it),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * A full-width bottom bar built from a Column and a Row rather than a Material Button. It draws a
 * 2 dp black divider, then a shadowed, colored row whose centered text and optional icon handle
 * taps. buttonText is non-null here, so the tag is built without a null fallback.
 */
@Composable
fun FixedBottomButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    icon: Int? = null,
    fontSize: TextUnit = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_16),
    textColor: Int = R.color.zaltetro_lt_deep_blue,
    containerColor: Int = R.color.white,
    iconFirst: Boolean = false,
    iconTint: Color = Color.Unspecified,
    iconModifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column {
        // The divider sits outside the caller's modifier, so it always spans the full width
        // whatever modifier is passed.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 2.dp, color = colorResource(id = R.color.black))
        // Modifier order matters here. fillMaxWidth, shadow and background cover the whole bar,
        // and the padding sits inside the colored area. wrapContentWidth then centers the content,
        // and testTag and clickable apply after it, so only the centered icon-and-text area reacts
        // to taps, not the whole strip. The bottom padding is 20 dp plus getSafeBottomPadding(),
        // for example 20 + 16 = 36 dp when that call returns 16 dp.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .shadow(10.dp)
                .background(colorResource(containerColor))
                .padding(top = 20.dp, bottom = 20.dp + com.zaltetro.util.getSafeBottomPadding())
                .wrapContentWidth(Alignment.CenterHorizontally)
                .testTag(buttonText.replace(" ", "").trim())
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // iconFirst defaults to false, so the icon follows the text. spacedBy(15.dp) adds a
            // gap only between children, so a text-only bar has no extra space. The Text color is
            // set explicitly because no Button here provides a content color.
            if (iconFirst) {
                if (icon != null)
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = iconModifier,
                        tint = iconTint
                    )
                Text(
                    text = buttonText,
                    color = colorResource(textColor),
                    fontSize = fontSize,
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center
                )
            } else {
                Text(
                    text = buttonText,
                    color = colorResource(textColor),
                    fontSize = fontSize,
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center
                )
                // iconTint defaults to Color.Unspecified, which leaves the drawable untinted.
                if (icon != null)
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = iconModifier,
                        tint = iconTint
                    )
            }
        }
    }
}

/**
 * A text-only button drawn through UnderlinedText, with lineColor tied to textColor so the line
 * always matches the text.
 */
@Composable
fun HighlightedTextButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    fontSize: TextUnit = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_16),
    textColor: Color = colorResource(R.color.zaltetro_lt_deep_blue),
    highlighted: Boolean = true,
    onClick: () -> Unit
) {
    // When highlighted is true, the highlighter background is painted before the 5 dp top padding,
    // so the colored block also covers the padding above the text. When highlighted is false, an
    // empty Modifier leaves the chain unchanged.
    UnderlinedText(
        modifier = modifier
            .then(
                if (highlighted) Modifier
                    .background(
                        color = colorResource(id = R.color.zaltetro_lt_highlighter_color),
                        shape = RectangleShape
                    )
                    .padding(top = 5.dp)
                else Modifier
            )
            .testTag(tag = buttonText.replace(" ", "").trim())
            .composed {
                // composed lets the modifier call remember, keeping one MutableInteractionSource
                // per use across recompositions. indication = null removes the ripple, so a tap
                // gives no visual feedback.
                val interactionSource = remember { MutableInteractionSource() }
                clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            },
        text = buttonText,
        textColor = textColor,
        fontSize = fontSize,
        lineHeight = 1.2.em,
        fontFamily = latoBold,
        lineColor = textColor
    )
}

/**
 * Two previews render the same column, the second with UI_MODE_NIGHT_YES. showBackground keeps the
 * transparent and outlined variants visible.
 */
@Preview(name = "light mode", showBackground = true)
@Preview(name = "dark mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun ButtonsPreview() {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FixedBottomButton(
            buttonText = "Create a free account",
            onClick = {}
        )

        // These two calls compare PrimaryButton with and without an icon, both using the default
        // loading = true, so the icon comes first.
        PrimaryButton(
            buttonText = "ok",
            icon = R.drawable.checkbox,
            onClick = {}
        )
        PrimaryButton(
            buttonText = "Primary Button",
            icon = null,
            onClick = {}
        )
        PrimaryMaxSizeButton(
            onClick = {},
            buttonText = "Primary Max Size Button",
            icon = R.drawable.checkbox,
            fontSize = 15.sp,
            textColor = R.color.white,
            containerColor = R.color.zaltetro_lt_blue
        )
        // loading = false moves the icon to the CenterEnd side while the text stays centered.
        PrimaryMaxSizeButton(
            onClick = {},
            buttonText = "Primary Max Size Button",
            icon = R.drawable.checkbox,
            fontSize = 15.sp,
            textColor = R.color.white,
            containerColor = R.color.zaltetro_lt_blue,
            loading = false
        )
        SecondaryButton(
            buttonText = "Secondary Button",
            icon = R.drawable.checkbox,
            fontSize = 15.sp,
            textColor = R.color.zaltetro_lt_blue,
            border = BorderStroke(1.dp, color = colorResource(R.color.lenny_blue)),
            onClick = {}
        )
        // A SecondaryButton with no icon shows only text inside the outline.
        SecondaryButton(
            buttonText = "Secondary Button",
            icon = null,
            fontSize = 15.sp,
            textColor = R.color.zaltetro_lt_blue,
            border = BorderStroke(1.dp, color = colorResource(R.color.lenny_red)),
            onClick = {}
        )
        SecondaryMaxSizeButton(
            buttonText = "Secondary Max size Button",
            icon = R.drawable.checkbox,
            fontSize = 15.sp,
            textColor = R.color.zaltetro_lt_blue,
            borderStroke = BorderStroke(1.dp, color = colorResource(R.color.lenny_blue)),
            onClick = {}
        )

        SecondaryMaxSizeButton(
            buttonText = "Secondary Max Size Button",
            icon = R.drawable.checkbox,
            fontSize = 15.sp,
            textColor = R.color.zaltetro_lt_blue,
            borderStroke = BorderStroke(1.dp, color = colorResource(R.color.lenny_red)),
            loading = false,
            onClick = {}
        )

        HighlightedTextButton(
            buttonText = "Text Button",
            fontSize = 18.sp,
            textColor = colorResource(R.color.zaltetro_lt_blue),
            onClick = {}
        )
        // Icon-only cases with null text. The PrimaryButton relies on its 60 dp minimum content
        // width, and both buttons get an empty test tag.
        PrimaryButton(
            buttonText = null,
            icon = R.drawable.checkbox,
            textColor = R.color.white,
            containerColor = R.color.lenny_blue,
            onClick = {}
        )
        SecondaryButton(
            buttonText = null,
            icon = R.drawable.checkbox,
            textColor = R.color.lenny_red,
            onClick = {},
        )

        // loading = false on PrimaryButton draws the text first and then the icon as an Image.
        PrimaryButton(
        buttonText = "Primary Button",
        icon = R.drawable.checkbox,
        fontSize = 15.sp,
        textColor = R.color.white,
        containerColor = R.color.zaltetro_lt_blue,
        loading = false,
        onClick = {}
        )
        // iconFirst = false puts the Icon after the text.
        SecondaryButton(
            buttonText = "Secondary Button",
            icon = R.drawable.checkbox,
            fontSize = 15.sp,
            textColor = R.color.lenny_red,
            border = BorderStroke(1.dp, color = colorResource(id = R.color.Red)),
            iconFirst = false,
            onClick = {}
        )

        // Shows AnimatedButton in its loading state, with the loader before the label.
        AnimatedButton(
            loading = true,
            label = "Loader",
            fontSize = 15.sp,
            contentColorRes = R.color.white,
            containerColorRes = R.color.lenny_blue,
            onClick = {}
        )

    }


}

/**
 * A filled button with 5 dp corners that shows a 10 by 10 dp loader image from ShowLoader and an
 * optional label, separated by a 10 dp spacer. It takes no modifier, so it always wraps its
 * content and sets no test tag.
 */
@Composable
fun AnimatedButton(loading: Boolean=false,label:String?,fontSize: TextUnit?,contentColorRes:Int,containerColorRes: Int,onClick:()->Unit){
    val shape = RoundedCornerShape(5.dp)
    val colors = ButtonDefaults.buttonColors(
        containerColor = colorResource(containerColorRes),
        contentColor = colorResource(contentColorRes)
    )
    Button(
        onClick = onClick,
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = shape,
        colors = colors
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // loading true puts the loader before the label, and false puts it after. The label
            // appears only when both label and fontSize are non-null, otherwise only the loader
            // and spacer remain.
            if (loading){
                ShowLoader(
                    imageResId = R.drawable.new_loader,
                    modifier = Modifier
                        .width(10.dp)
                        .height(10.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                if (label!=null && fontSize!=null){
                    Text(
                        text = label,
                        fontSize = fontSize,
                        fontFamily = latoBold
                    )
                }

            }else{
                if (label!=null && fontSize!=null){
                    Text(
                        text = label,
                        fontSize = fontSize,
                        fontFamily = latoBold
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                ShowLoader(
                    imageResId = R.drawable.new_loader,
                    modifier = Modifier
                        .width(10.dp)
                        .height(10.dp)
                )
            }
        }
    }
}
