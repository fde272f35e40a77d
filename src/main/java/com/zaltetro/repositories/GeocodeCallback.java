/*
 * Adapts Geocoder.GeocodeListener: each onGeocode result list is passed, with the Function1 given
 * at construction, to GooglePlacesRepository.notifyGeocodeResult.
 */
package com.zaltetro.repositories;

import android.location.Geocoder;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GeocodeCallback implements Geocoder.GeocodeListener {
   public final Function1 callback;

   public GeocodeCallback(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void onGeocode(List list) {
      GooglePlacesRepository.notifyGeocodeResult(list, callback);
   }
}
