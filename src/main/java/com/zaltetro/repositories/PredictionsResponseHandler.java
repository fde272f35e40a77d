/*
 * Function1 wrapper that casts its argument to FindAutocompletePredictionsResponse and passes it,
 * with the stored callback, to handlePredictionsResponse, returning that call's result.
 */
package com.zaltetro.repositories;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import kotlin.jvm.functions.Function1;

public final class PredictionsResponseHandler implements Function1 {
   public final Function1 callback;

   public PredictionsResponseHandler(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object var1) {
      // An argument of any other type fails here with ClassCastException.
      return GooglePlacesRepository$getPredictions$2$1.handlePredictionsResponse(this.callback, (FindAutocompletePredictionsResponse)var1);
   }
}
