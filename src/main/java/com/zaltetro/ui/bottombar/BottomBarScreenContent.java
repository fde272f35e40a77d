/*
 * Recomposes one of nine screen or content composables chosen by kind, passing up to five captured
 * objects, the stored changed value, and the Composer and Integer it is invoked with. Three typed
 * constructors fix kind at 7 for the profile screen, 1 for the dashboard and 3 for the edit
 * account details screen, while a general constructor takes any kind with untyped slots. Each
 * slot's type depends on kind, and several cases read the slots out of their declared order, so
 * the constructor that fills the slots and the case that reads them must agree.
 */
package com.zaltetro.ui.bottombar;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.repositories.dto.creditcard.CardsDto;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.ui.screens.DashboardScreenKt;
import com.zaltetro.ui.screens.EditAccountDetailsScreenKt;
import com.zaltetro.ui.screens.PhoenixScreenKt;
import com.zaltetro.ui.screens.creditcard.CreditCardDetailScreenKt;
import com.zaltetro.ui.screens.creditcard.CreditCardFilterKt;
import com.zaltetro.ui.screens.settings.ProfileScreenKt;
import com.zaltetro.ui.screens.settings.SettingsScreenKt;
import com.zaltetro.viewmodels.EditAccountViewModel;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.ProfileViewModel;
import com.zaltetro.viewmodels.PromptBiometricViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomBarScreenContent implements Function2 {
   /**
    * Selects the case in invoke; 0 to 7 each have a case, and every other value, negatives
    * included, reaches the settings content.
    */
   public final int kind;
   public final Object second;
   public final Object third;
   /**
    * Declared after second and third, but the typed constructors use it for the view model that
    * does not fit the navigation slots: ProfileViewModel, PromptBiometricViewModel or
    * EditAccountViewModel.
    */
   public final Object first;
   public final Object fourth;
   public final Object fifth;
   public final int changed;

   /**
    * Example: passing a nav controller, home nav controller, profile, spring and home view models
    * stores them in second, third, first, fourth and fifth, and case 7 hands them to
    * showProfileScreen in that same parameter order.
    */
   public BottomBarScreenContent(NavHostController navController, NavHostController homeNavController,
         ProfileViewModel profileViewModel, SpringViewModel springViewModel, HomeScreenViewModel homeViewModel,
         int changed) {
      kind = 7;
      this.second = navController;
      this.third = homeNavController;
      this.first = profileViewModel;
      this.fourth = springViewModel;
      this.fifth = homeViewModel;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // kind selects which composable body is recomposed
      switch (kind) {
         // Reachable only through the general constructor, which must put a Context in first.
         case 0:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               return BottomBarHomeNavGraphKt.recomposeHomeNavGraph((Context) first, (NavHostController) second,
                     (NavHostController) third, (SpringViewModel) fourth, (HomeScreenViewModel) fifth, changed,
                     composer, intValue);
            }
         case 1:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               // Receives the PromptBiometricViewModel from first as its last captured argument,
               // after the navigation and view model slots.
               return DashboardScreenKt.recomposeDashboardScreen((NavHostController) second,
                     (NavHostController) third, (SpringViewModel) fourth, (HomeScreenViewModel) fifth,
                     (PromptBiometricViewModel) first, changed, composer, intValue);
            }
         case 2:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               return EditAccountDetailsScreenKt.recomposeEditAccountDetailsContent((AccountsDto) first,
                     (MutableState) second, (MutableState) third, (Function1) fourth, (Function0) fifth, changed,
                     composer, intValue);
            }
         case 3:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               // Slots are read as second, fifth, first, fourth, third, matching the edit account
               // constructor, which stores the account id string in third.
               return EditAccountDetailsScreenKt.recomposeEditAccountDetailsScreen((NavHostController) second,
                     (HomeScreenViewModel) fifth, (EditAccountViewModel) first, (SpringViewModel) fourth,
                     (String) third, changed, composer, intValue);
            }
         case 4:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               // All five slots are passed in order; four are Maps and third is the StepSetItem.
               return PhoenixScreenKt.recomposePhoenixStep((Map) first, (Map) second, (StepSetItem) third,
                     (Map) fourth, (Map) fifth, changed, composer, intValue);
            }
         case 5:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               return CreditCardDetailScreenKt.recomposeCreditCardDetailContent((Function2) first,
                     (Function2) second, (Function1) third, (Function1) fourth, (CardsDto) fifth, changed, composer,
                     intValue);
            }
         case 6:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               return CreditCardFilterKt.recomposeCreditCardFilter((SnapshotStateList) first,
                     (SnapshotStateList) second, (String) third, (Function2) fourth, (Function1) fifth, changed,
                     composer, intValue);
            }
         // Only the profile constructor sets this kind, though the general constructor can also
         // select it.
         case 7:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               return ProfileScreenKt.showProfileScreen((NavHostController) second, (NavHostController) third,
                     (ProfileViewModel) first, (SpringViewModel) fourth, (HomeScreenViewModel) fifth, changed,
                     composer, intValue);
            }
         default:
            {
               Composer composer = (Composer) var1;
               int intValue = (Integer) var2;
               // Also reached for 8 and any unlisted kind, which expects a State in first and four
               // Function1 values.
               return SettingsScreenKt.recomposeSettingsScreenContent((State) first, (Function1) second,
                     (Function1) third, (Function1) fourth, (Function1) fifth, changed, composer, intValue);
            }
      }
   }

   public BottomBarScreenContent(NavHostController navController, NavHostController homeNavController,
         SpringViewModel springViewModel, HomeScreenViewModel homeViewModel,
         PromptBiometricViewModel promptBiometricViewModel, int changed) {
      // The dashboard case reads first as PromptBiometricViewModel, so that is where this
      // constructor places it.
      kind = 1;
      this.second = navController;
      this.third = homeNavController;
      this.fourth = springViewModel;
      this.fifth = homeViewModel;
      this.first = promptBiometricViewModel;
      this.changed = changed;
   }

   public BottomBarScreenContent(NavHostController navController, HomeScreenViewModel homeViewModel,
         EditAccountViewModel editAccountViewModel, SpringViewModel springViewModel, String accountId,
         int changed) {
      // accountId goes in third, which case 3 casts back to String.
      kind = 3;
      this.second = navController;
      this.fifth = homeViewModel;
      this.first = editAccountViewModel;
      this.fourth = springViewModel;
      this.third = accountId;
      this.changed = changed;
   }

   /**
    * Stores the slots unchecked in parameter order with kind last; a value of the wrong type fails
    * only when invoke casts it.
    */
   public BottomBarScreenContent(Object first, Object second, Object third, Object fourth, Object fifth,
         int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
   }
}
