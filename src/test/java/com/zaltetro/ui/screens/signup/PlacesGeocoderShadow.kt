package com.zaltetro.ui.screens.signup

import android.location.Address
import android.location.Geocoder
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Test fixture standing in for the device's geocoder service (Robolectric's Geocoder knows no places): a name
 * lookup answers the known [places] whose address line contains the typed text, at most maxResults of them.
 */
@Implements(Geocoder::class)
class PlacesGeocoderShadow {
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(places.filter { it.getAddressLine(0).orEmpty().contains(locationName.trim(), ignoreCase = true) }
            .take(maxResults).toMutableList())
    }

    companion object {
        val places: MutableList<Address> = CopyOnWriteArrayList()

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true

        @JvmStatic
        @Resetter
        fun reset() = places.clear()
    }
}
