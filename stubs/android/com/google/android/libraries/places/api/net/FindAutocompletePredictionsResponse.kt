// Stand-in for Google Places' FindAutocompletePredictionsResponse (com.google.android.libraries.places:places, not
// served): the code only casts to it.
package com.google.android.libraries.places.api.net

abstract class FindAutocompletePredictionsResponse
