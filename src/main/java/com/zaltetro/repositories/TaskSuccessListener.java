/*
 * Play services success listener that forwards a task's result, together with the stored callback,
 * to one of two handlers chosen by kind.
 */
package com.zaltetro.repositories;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zaltetro.activities.DispatchingFunction1;

import kotlin.jvm.functions.Function1;

public final class TaskSuccessListener implements OnSuccessListener {
   public final int kind;
   /**
    * The callback's real class must match kind: PredictionsResponseHandler for 0 and
    * DispatchingFunction1 otherwise; a mismatch fails with ClassCastException only when the task
    * succeeds.
    */
   public final Function1 callback;

   public TaskSuccessListener(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object var1) {
      // kind 0 serves the predictions request, any other value the repository's own lookup
      switch (kind) {
         case 0:
            GooglePlacesRepository$getPredictions$2$1.forwardPredictions((PredictionsResponseHandler)this.callback, var1);
            return;
         default:
            GooglePlacesRepository.handleLookupSuccess((DispatchingFunction1)this.callback, var1);
            return;
      }
   }
}
