// Stand-in for Google Places' FetchPlaceResponse (com.google.android.libraries.places:places, not served): the code
// only casts to it.
package com.google.android.libraries.places.api.net

abstract class FetchPlaceResponse
