package com.zaltetro.ui.screens.signup

import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Test fixture standing in for the device's geocoder service (Robolectric's Geocoder knows no places): a name
 * lookup answers the known [places] whose address line contains the typed text, at most maxResults of them, after the
 * call returns (as the device's service does).
 */
@Implements(Geocoder::class)
class PlacesGeocoderShadow {
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
        val found = places.filter { it.getAddressLine(0).orEmpty().contains(locationName.trim(), ignoreCase = true) }
            .take(maxResults).toMutableList()
        // the device's geocoder service answers after the call returns, on a later turn of the main thread
        Handler(Looper.getMainLooper()).post { listener.onGeocode(found) }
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
