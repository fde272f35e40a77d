/*
 * Holds two captured objects and a changed value, and when invoked with a Composer and an Integer
 * it reruns one of five composable bodies picked by kind. The same two Object slots carry
 * different types for each kind, so whoever builds it must pair kind with matching values: kind 1
 * expects two Function1 values, while kind 3 expects a SpringViewModel and a Function2. Any kind
 * outside 0 to 3 falls to the forgot-password content.
 */
package com.zaltetro.ui.bottombar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.zaltetro.ui.components.DialogKt;
import com.zaltetro.ui.components.LifecycleComposableKt;
import com.zaltetro.ui.components.SpringBottomSheetKt;
import com.zaltetro.ui.screens.signup.ForgotPasswordScreenKt;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomBarItemContent implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final int changed;

   /**
    * Argument order differs from field order: changed comes first, then kind, then the two slots.
    */
   public BottomBarItemContent(int changed, int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      int kind = this.kind;
      Composer composer = (Composer) var1;
      // A null Integer throws NullPointerException on unboxing, and a non-Composer first argument
      // throws ClassCastException.
      int intValue = (Integer) var2;
      // kind selects which composable body is recomposed
      switch (kind) {
         case 0:
            return BottomHomeNavItemKt.recomposeHomeBottomNavigationBar((NavController) first,
                  (HomeScreenViewModel) second, changed, composer, intValue);
         case 1:
            return DialogKt.recomposeDialog((Function1) first, (Function1) second, changed, composer, intValue);
         case 2:
            return LifecycleComposableKt.recomposeLifecycleComposable((Function0) first, (Function0) second, changed,
                  composer, intValue);
         case 3:
            return SpringBottomSheetKt.recomposeSpringBottomSheet((SpringViewModel) first, (Function2) second,
                  changed, composer, intValue);
         default:
            return ForgotPasswordScreenKt.recomposeForgotPasswordContent((MutableState) first, (Function1) second,
                  changed, composer, intValue);
      }
   }
}
