/*
 * Turns typed text into addresses through the platform Geocoder. Every public method goes through
 * geocode, which always calls back with a list, and then maps the Address results into
 * predictions, place details or coordinates. Results arrive on the Geocoder listener rather than
 * as return values, and getPlacePredictions turns that callback into a suspend call. A prediction
 * the user picks is resolved by geocoding its text again, limited to one result.
 */
package com.zaltetro.repositories

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.Location
import com.zaltetro.models.googlePlaces.PlaceDetails
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Address autocomplete, place details and geocoding for the address fields, on the platform's Geocoder (the Places
 * SDK is not served here). A prediction's id is the full address line, which getPlaceDetails looks up again.
 * Failures are logged; predictions then come back empty, while details and locations are not delivered.
 */
class GooglePlacesRepository(private val context: Context) {

    /**
     * onResult gets the geocoder's addresses, or an empty list in three cases: no geocoder is
     * present, the listener reports an error, or the call throws. Callers therefore only have to
     * handle an empty list.
     */
    private fun geocode(query: String, maxResults: Int, onResult: (List<Address>) -> Unit) {
        // Answers at once, without building a Geocoder, when the device has no geocoding backend.
        if (!Geocoder.isPresent()) return onResult(emptyList())
        try {
            Geocoder(context).getFromLocationName(query, maxResults, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) = onResult(addresses)
                override fun onError(errorMessage: String?) {
                    Timber.e(errorMessage)
                    onResult(emptyList())
                }
            })
        } catch (e: Exception) {
            // A throw while creating or starting the lookup is logged and treated like a lookup
            // with no match.
            Timber.e(e)
            onResult(emptyList())
        }
    }

    fun getPredictions(query: String, callback: (MutableList<AutoCompletePrediction>) -> Unit) {
        geocode(query, MAX_PREDICTIONS) { addresses ->
            callback(addresses.mapNotNull { it.getAddressLine(0) }.map { AutoCompletePrediction(it, it) }.toMutableList())
        }
    }

    /**
     * Resumes once per call, because geocode answers on every path, errors included.
     */
    suspend fun getPlacePredictions(query: String): List<AutoCompletePrediction> =
        suspendCoroutine { continuation -> getPredictions(query) { continuation.resume(it) } }

    /**
     * Missing address parts become empty strings. The street joins number and name with a space,
     * so "12" and "Main St" give "12 Main St", and a missing number gives just "Main St".
     */
    fun getPlaceDetails(placeId: String, callback: (PlaceDetails) -> Unit) {
        geocode(placeId, 1) { addresses ->
            addresses.firstOrNull()?.let { address ->
                callback(
                    PlaceDetails(
                        zipcode = address.postalCode.orEmpty(),
                        city = address.locality.orEmpty(),
                        streetAddress = listOfNotNull(address.subThoroughfare, address.thoroughfare).joinToString(" "),
                        state = address.adminArea.orEmpty()
                    )
                )
            }
        }
    }

    fun getLatLngFromAddress(context: Context, addressText: String, callback: (Location) -> Unit) {
        geocode(addressText, 1) { addresses ->
            addresses.firstOrNull()?.let { callback(Location(it.latitude, it.longitude)) }
        }
    }

    companion object {
        /**
         * Upper bound on the number of autocomplete matches asked of the geocoder.
         */
        private const val MAX_PREDICTIONS = 5
    }
}
