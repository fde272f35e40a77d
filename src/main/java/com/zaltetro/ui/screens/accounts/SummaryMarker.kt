/*
 * Draws one map marker at the given position.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.Composable

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

internal class SummaryMarker(
    val position: LatLng
) {

    @Composable
    operator fun invoke() {
        // MarkerState is built anew on each composition and is not remembered.
        Marker(
            state = MarkerState(position = position)
        )
    }
}
