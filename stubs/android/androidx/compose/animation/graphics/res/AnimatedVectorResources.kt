// Stand-in for androidx.compose.animation:animation-graphics (not served by the registry): reads an
// <animated-vector> drawable's android:drawable and paints that vector. The animators are not played: the painter
// shows the vector as drawn, whatever atEnd says.
package androidx.compose.animation.graphics.res

import androidx.annotation.DrawableRes
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import org.xmlpull.v1.XmlPullParser

private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(@DrawableRes id: Int): AnimatedImageVector {
    val resources = LocalContext.current.resources
    return remember(id) {
        val parser = resources.getXml(id)
        var drawableId = 0
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "animated-vector") {
                drawableId = parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0)
                break
            }
        }
        parser.close()
        AnimatedImageVector(drawableId)
    }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter =
    rememberVectorPainter(ImageVector.vectorResource(animatedImageVector.drawableId))
