/*
 * Play services failure listener that sends a task's exception to one of two handlers chosen by
 * kind.
 */
package com.zaltetro.repositories;

import com.google.android.gms.tasks.OnFailureListener;

public final class TaskFailureListener implements OnFailureListener {
   /**
    * Set once at construction; only 0 is special, so negative or larger values all reach
    * handleLookupFailure.
    */
   public final int kind;

   public TaskFailureListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onFailure(Exception var1) {
      // kind 0 serves the predictions request, any other value the repository's own lookup
      switch (kind) {
         case 0:
            GooglePlacesRepository$getPredictions$2$1.logPredictionError(var1);
            return;
         default:
            GooglePlacesRepository.handleLookupFailure(var1);
            return;
      }
   }
}
