/*
 * Supplies a factory that builds a camera position state centred on the given place at zoom level
 * 18.
 */
package com.zaltetro.ui.screens.accounts

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class PlaceCameraPositionState(private val place: LatLng) : () -> CameraPositionState {
    override fun invoke() = CameraPositionState().apply {
        position = CameraPosition.fromLatLngZoom(place, 18f)
    }
}
