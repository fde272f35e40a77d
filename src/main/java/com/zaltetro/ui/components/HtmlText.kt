/*
 * Hosts a MaterialTextView in Compose. The factory builds the view once with its font and link
 * handling, and update reapplies text, links and style on every pass. Size and colours are written
 * only when specified, so one that later becomes Unspecified keeps the value set earlier. Line
 * spacing is applied as a pure multiplier with no added spacing.
 */
package com.zaltetro.ui.components

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView
import com.zaltetro.R

/**
 * Text given as HTML (or already parsed into spans) shown in a text view, so its links are live:
 * a click opens the link, or goes to [onLinkClick] when given. [textAlignment] takes the View
 * values (4 centre, 2 start).
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    text: CharSequence,
    color: Color = Color.Unspecified,
    linkColor: Color = Color.Unspecified,
    lineHeight: Float = 1f,
    lineSpacingMultiplier: Float = lineHeight,
    maxLines: Int = Int.MAX_VALUE,
    textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    onLinkClick: ((String) -> Unit)? = null,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            MaterialTextView(context).apply {
                // Set only in the factory, so the typeface is not reapplied on updates.
                typeface = ResourcesCompat.getFont(context, R.font.latoregular)
                // Without a LinkMovementMethod the view does not pass taps on to its URL or
                // clickable spans.
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        update = { view ->
            val spanned = if (text is Spanned) text else HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.text = if (onLinkClick == null) spanned else SpannableString(spanned).apply {
                // The spans are replaced in a copy, so a Spanned passed in is left unchanged. Each
                // URL span's start, end and flags are read before it is removed, so a link over
                // characters 5 to 12 gets its clickable span over the same range.
                getSpans(0, length, URLSpan::class.java).forEach { span ->
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = onLinkClick(span.url)
                    }, getSpanStart(span), getSpanEnd(span), getSpanFlags(span))
                    // Removing the URLSpan leaves only the new clickable span on that range, so a
                    // tap reaches onLinkClick instead of opening the link.
                    removeSpan(span)
                }
            }
            if (fontSize.isSpecified) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
            if (color.isSpecified) view.setTextColor(color.toArgb())
            if (linkColor.isSpecified) view.setLinkTextColor(linkColor.toArgb())
            view.setLineSpacing(0f, lineSpacingMultiplier)
            view.maxLines = maxLines
            view.textAlignment = textAlignment
        }
    )
}
