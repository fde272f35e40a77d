// Stand-in for androidx.compose.animation:animation-graphics (not served by the registry): the animated image vector
// of an <animated-vector> drawable, holding the resource id of the vector it animates.
package androidx.compose.animation.graphics.vector

import androidx.annotation.DrawableRes

class AnimatedImageVector internal constructor(@DrawableRes val drawableId: Int) {
    companion object
}
