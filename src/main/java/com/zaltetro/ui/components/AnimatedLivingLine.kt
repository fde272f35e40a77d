/*
 * Shows an animated vector drawable as an image and plays it from start to end when it is shown. A
 * saveable atEnd flag drives the painter: it starts at initiallyAtEnd, a one-shot effect flips it
 * to true after the image is first composed, and hiding the image sets it back to false so the
 * next showing plays again.
 */
package com.zaltetro.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.zaltetro.R

@Preview(showBackground = true)
@Composable
fun AnimatedLivingLinePreview() {
    Column(verticalArrangement =  Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AnimatedLivingLine()
    }
}


/**
 * Loads an AnimatedVectorDrawable and animates it.
 */
@Composable
fun AnimatedLivingLine(modifier:Modifier = Modifier, @DrawableRes resId: Int = R.drawable.avd_living_line, visible:Boolean = true, initiallyAtEnd: Boolean = false){
    // rememberSaveable keeps the flag across configuration changes, so a finished animation stays
    // on its last frame instead of replaying.
    val atEnd = rememberSaveable { mutableStateOf(initiallyAtEnd) }
    if(visible) {
        Image(
            painter = rememberAnimatedVectorPainter(
            animatedImageVector = AnimatedImageVector.animatedVectorResource(resId),
            atEnd = atEnd.value
        ),
            contentDescription = "Timer",
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )
        if(atEnd.value.not()){
            // Keyed on Unit, the effect runs once while this branch is composed; after the flip
            // the branch leaves composition, and onDispose has nothing to release.
            DisposableEffect(Unit) {
                atEnd.value = atEnd.value.not()
                onDispose { }
            }
        }
    }else{
         atEnd.value = false
    }
}
