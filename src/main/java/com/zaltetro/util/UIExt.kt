/*
 * Small helpers shared across the app: Compose sizing and window-inset padding, HTML-to-text
 * cleanup, lazy-list visibility checks, route building for navigation, modifiers, number
 * formatting and date conversion. Pixel conversions read the system display metrics, and date
 * conversions use the system default time zone, so results follow device settings rather than any
 * passed-in context. Several functions only delegate to a sibling. The safe padding properties
 * call the padding functions, getVisibleItemIndices wraps visibleItems, and the top-level navigate
 * functions call the NavHostController extensions. toDateOrNull depends on the date formats held
 * in Constants.
 */
package com.zaltetro.util

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.zaltetro.navigation.Screen
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone
import kotlin.math.max
import timber.log.Timber
import androidx.annotation.DimenRes

/**
 * Divides out the user's font scale so the sp size, once Compose scales it back up, renders at the
 * dimension's dp size. For example, 16dp at fontScale 1.3 becomes about 12.3sp, which is drawn as
 * 16dp.
 */
@Composable
fun fontDimensionResource(@DimenRes id: Int) =
    (dimensionResource(id) / LocalDensity.current.fontScale).value.sp

// Turns list items into bullets and strips script, noscript and style content before parsing.
fun String.formatHtml(): CharSequence {

    // Each list item gets a colored bullet and a tab, and each item end becomes two line breaks,
    // so items stay separated once parsed as legacy HTML.
    var fString = this.replace("<li>", "<font color=\"#101F30\">•</font>\t")
    fString = fString.replace("</li>", "<br><br>")

    val sIndex = fString.indexOf("<script>")
    val endIndex = fString.indexOf("</script>")
    // The check requires the opening tag to exist and to come no later than the closing one. With
    // no closing tag, endIndex is -1, the range is empty and nothing is removed. Only the first
    // block is affected, from the opening tag up to where the closing tag starts.
    if (sIndex in 0..endIndex) {
        fString = fString.removeRange(sIndex, endIndex)
    }

    val nSIndex = fString.indexOf("<noscript>")
    val nEndIndex = fString.indexOf("</noscript>")
    if (nSIndex in 0..nEndIndex) {
        fString = fString.removeRange(nSIndex, nEndIndex)
    }

    val sTIndex = fString.indexOf("<style>")
    val sTEndIndex = fString.indexOf("</style>")
    if (sTIndex in 0..sTEndIndex) {
        fString = fString.removeRange(sTIndex, sTEndIndex)
    }

    val parsedStringHtml = HtmlCompat.fromHtml(fString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // Trimming drops the leading and trailing whitespace, including the breaks added after the
    // last list item.
    return parsedStringHtml.trim()
}

fun Resources.getFloatDimension(dimensResourceId: Int): Float {
    val typedValue = TypedValue()
    // References are resolved before the raw data is read as a float, so this suits resources
    // stored as plain float values.
    getValue(dimensResourceId, typedValue, true)
    return typedValue.float
}

/**
 * Multiplies by density and truncates toward zero. At density 2.75, 10 becomes 27.
 */
val Int.px: Int
    get() = (this * (Resources.getSystem().displayMetrics.density)).toInt()

/**
 * Only the navigation bar inset counts here, while the top padding below uses all system bars.
 */
@Composable
fun getSafeBottomPadding(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

@Composable
fun getSafeTopPadding(): Dp = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

val safeBottomPadding: Dp
    /**
     * The JVM name keeps this getter from clashing with the getSafeBottomPadding function, which
     * has the same JVM signature.
     */
    @Composable @JvmName("safeBottomPadding") get() = getSafeBottomPadding()

val safeTopPadding: Dp
    @Composable @JvmName("safeTopPadding") get() = getSafeTopPadding()

/**
 * Truncating division: 27 at density 2.75 is 9.8, which gives 9. A round trip through toPx can
 * therefore lose a unit.
 */
val Int.toDp: Int
    get() = (this / (Resources.getSystem().displayMetrics.density)).toInt()

/**
 * Unlike the Int versions, this keeps the fractional pixels and accepts any Number through
 * toFloat.
 */
val Number.toPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(),
        Resources.getSystem().displayMetrics
    )

val Int.toPx: Int
    get() = (this * (Resources.getSystem().displayMetrics.density)).toInt()

@Composable
fun LazyListState.getVisibleItemIndices(threshold: Int): List<Int> {
    // The remember has no key, so the threshold seen at first composition is the one the derived
    // state keeps using.
    val reportVisibleItems by remember {
        // The derived state is recomputed when layoutInfo changes, and readers are notified only
        // when the resulting index list differs.
        derivedStateOf {
            if (layoutInfo.visibleItemsInfo.isEmpty()) {
                emptyList()
            } else {
                visibleItems(threshold.toFloat()).map { it.index }
            }
        }
    }
    return reportVisibleItems
}

// Keeps the items whose visible part, in percent of their size, reaches the threshold.
fun LazyListState.visibleItems(itemVisiblePercentThreshold: Float): List<LazyListItemInfo> {
    return layoutInfo.visibleItemsInfo.filter {
        // This is the part of the item cut off above the viewport start. For an item at offset -50
        // with size 200 in a 0..1000 viewport, 50 pixels are hidden.
        val startOffset = max(layoutInfo.viewportStartOffset - it.offset, 0)
        val endOffset = max(it.size + it.offset - layoutInfo.viewportEndOffset, 0)
        val itemSize = it.size
        val difference = (startOffset + endOffset).toFloat()
        // Continuing that example, 50 hidden of 200 gives 100 - 25 = 75 percent visible, so the
        // item passes a threshold of 75 or less.
        val diff = 100.0f - (difference * 100.0f / itemSize)
        val result = max(diff, 0.0f)
        result >= itemVisiblePercentThreshold
    }
}

fun LazyListScope.safeBottomSpace() {
    // Adds one trailing item to the list. It uses the navigation bar inset when there is one,
    // otherwise a fixed 16dp gap.
    item {
        if (getSafeBottomPadding().value > 0) {
            Spacer(modifier = Modifier.height(getSafeBottomPadding()))
        }
        else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Replaces the {argName} placeholder in the route with argValue, inserted as is. Route
 * "detail/{id}" with id "42" becomes "detail/42". If the placeholder is missing, the route is used
 * unchanged.
 */
fun NavHostController.navigateWithArgument(screen: Screen, argName: String, argValue: String, builder: NavOptionsBuilder.() -> Unit) = navigate(
    screen.route.replace(
        "{$argName}",
        argValue
    ), navOptions(builder)
)

fun NavHostController.navigateWithArgument(screen: Screen, argName: String, argValue: String) = navigate(
    screen.route.replace(
        "{$argName}",
        argValue
    )
)

/**
 * navigateWithArgument called with the controller as first argument.
 */
@JvmName("navigateWithArgumentOf")
fun navigateWithArgument(
    navController: NavHostController,
    screen: Screen,
    destinationArgumentKey: String,
    destinationArgumentData: String,
    builder: NavOptionsBuilder.() -> Unit = {}
) = navController.navigateWithArgument(screen, destinationArgumentKey, destinationArgumentData, builder)

/**
 * navigateWithMultipleArgument called with the controller as first argument.
 */
@JvmName("navigateWithMultipleArgumentOf")
fun navigateWithMultipleArgument(navController: NavHostController, screen: Screen, map: Map<String, String>) =
    navController.navigateWithMultipleArgument(screen, map)

/**
 * Keeps the route up to its last "?" and rebuilds the query from the map in its iteration order.
 * Route "search?q={q}" with map q=a,p=2 gives "search?q=a&p=2". An empty map leaves a bare
 * trailing "?".
 */
fun NavHostController.navigateWithMultipleArgument(screen: Screen, map : Map<String, String>) {
    var urlForNavigation = screen.route
    urlForNavigation = "${urlForNavigation.substringBeforeLast("?")}?"
    map.forEach {
        urlForNavigation += "${it.key}=${it.value}&"
    }
    navigate(urlForNavigation.removeSuffix("&"))
}

/**
 * composed gives each use site its own remembered interaction source. A null indication removes
 * the ripple while still handling clicks.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
}

fun String.parseHtml(): String {
    // Unlike formatHtml, this strips no tags and adds no bullets, and converting to String drops
    // any styling spans.
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).trim().toString()
}

@JvmName("removeTrailingSlashOf")
fun removeTrailingSlash(url: String): String = url.removeTrailingSlash()

fun String.removeTrailingSlash(): String {
    // Removes a single slash only, so "a//" becomes "a/".
    if (this.endsWith("/")) {
        return this.dropLast(1)
    }
    return this
}

/**
 * The content keeps its layout space while hidden, unlike leaving it out of composition.
 */
fun Modifier.visible(visible: Boolean) = if (visible) this else this.then(Invisible)

/**
 * Measures its content and keeps its space but places nothing, so the content is not drawn.
 */
object Invisible : LayoutModifier {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {}
    }
}

/**
 * A rounded surface: clips to corners of borderRadius, fills with backgroundColor, then applies modifier (e.g.
 * inner padding).
 */
fun Modifier.roundedSurface(borderRadius: Dp, modifier: Modifier = Modifier, backgroundColor: Color): Modifier =
    this.clip(RoundedCornerShape(borderRadius)).background(backgroundColor).then(modifier)

/**
 * Null gives an empty string. "0.##" keeps at most two decimals and drops trailing zeros, so 3.10
 * gives "3.1" and 3.0 gives "3". DecimalFormat uses the default locale's separators.
 */
fun Float?.removeTrailingZeroesAndConvertToString(): String {

    if (this == null) {
        return ""
    }
    val formatter = DecimalFormat("0.##")
    return formatter.format(this)
}

fun Double?.removeTrailingZeroesAndConvertToString(digitsAfterDecimal: Int = 2): String {

    if (this == null) {
        return ""
    }
    val digitPattern = "#"
    var pattern = "0."
    // Builds "0." followed by one "#" per allowed decimal, so 3 gives "0.###" and 1.2500 formats
    // as "1.25".
    for (i in 0 until digitsAfterDecimal) {
        pattern += digitPattern
    }
    val formatter = DecimalFormat(pattern)
    return formatter.format(this)
}

fun Double.round(): Double {
    var bd = BigDecimal.valueOf(this)
    // Works on the shortest decimal form of the value and rounds toward positive infinity: 1.001 gives 1.01 and
    // -1.234 gives -1.23.
    bd = bd.setScale(2, RoundingMode.CEILING)
    return bd.toDouble()
}

fun LocalDate.toDate():  Date {
    // The date is anchored at midnight in the system default zone.
    return Date.from(this.atStartOfDay(ZoneId.systemDefault())
        .toInstant())

}

fun Date.toLocalDate(): LocalDate {
    // The instant is read in the system default zone and the time of day is dropped. A round trip
    // through toDate returns the same date while the zone stays unchanged.
    return this.toInstant()
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}

fun Map<String, Any>.toBundle(): Bundle {
    // Each entry becomes a key–value pair. bundleOf throws IllegalArgumentException for value
    // types a Bundle cannot hold.
    return bundleOf(*toList().toTypedArray())
}

// Tries each known format in turn; only dates read with one of the first two formats
// are shifted by the system zone's raw offset.
fun String?.toDateOrNull(): Date? {

    var date: Date? = null
    // Starts true and is cleared once the first two formats have failed, so later formats keep
    // their parsed instant.
    var shouldTreatAsUTC = true

    if (this == null) {
        return null
    }

    try {
        date = Constants.ISO_8601_DATE_FORMAT.parse(this)
    }
    catch (t: Throwable) {
        try {
            date = Constants.ISO_8601_DATE_FORMAT_DATE_REPORTED_AND_DATE_OPENED.parse(this)
        }
        catch (t: Throwable) {
            shouldTreatAsUTC = false
            try {
                date = Constants.ISO_8601_DATE_FORMAT_PAYMENT_HISTORY_AND_LAST_LAST_PAYMENT_DATE.parse(this)
            }
            catch (t: Throwable) {
                try {
                    date = Constants.ISO_8601_DATE_FORMAT_LAST_UPDATED_1.parse(this)
                }
                catch (t: Throwable) {
                    try {
                        date = Constants.ISO_8601_DATE_FORMAT_LAST_UPDATED_2.parse(this)
                    }
                    catch (t: Throwable) {
                        try {
                            date = Constants.ISO_8601_DATE_FORMAT_LAST_UPDATED_3.parse(this)
                        }
                        catch (t: Throwable) {
                            try {
                                date = Constants.ISO_8601_DATE_FORMAT_LOAN_REQUESTS_DATE.parse(this)
                            }
                            catch (t: Throwable) {
                                try {
                                    date = Constants.ISO_MONTH_DATE_SHORT_FORMAT.parse(this)
                                }
                                catch (t: Throwable) {
                                    try {
                                        date = Constants.ISO_8601_DATE_FORMAT_NO_TIME.parse(this)
                                    }
                                    catch (t: Throwable) {
                                        // When every format fails, the input and the last error
                                        // are logged and null is returned.
                                        Timber.e("$this $t")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    if (date != null && shouldTreatAsUTC)  {
        val timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
        // The raw offset excludes daylight saving. In a UTC+2 zone, 7,200,000 ms are added, moving
        // the instant two hours later.
        return Date(date.time + timeZone.rawOffset)
    }
    return date
}
