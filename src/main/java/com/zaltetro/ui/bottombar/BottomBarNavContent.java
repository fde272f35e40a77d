/*
 * Function1 that captures eight objects and, by kind, either registers the home destinations on a
 * NavGraphBuilder or reports a toggled Phoenix enumeration with its new boolean value. The invoke
 * argument changes meaning with kind: it is a NavGraphBuilder for 0 and a Boolean otherwise. The
 * eight Object slots are reinterpreted per kind, so the eighth holds an LTApiRepository in the
 * graph case but a MutableState in the toggle case.
 */
package com.zaltetro.ui.bottombar;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import com.zaltetro.repositories.AuthStateRepository;
import com.zaltetro.repositories.LTApiRepository;
import com.zaltetro.repositories.ZalteTroWebUtilsRepository;
import com.zaltetro.repositories.dto.phoenix.form.Enumeration;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.ui.screens.PhoenixScreenKt;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class BottomBarNavContent implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final Object seventh;
   public final Object eighth;

   /**
    * kind is the last parameter; the eight slots are stored in order without checks, so a wrong
    * type surfaces only as ClassCastException when invoke runs.
    */
   public BottomBarNavContent(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
         Object seventh, Object eighth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.eighth = eighth;
   }

   @Override
   public final Object invoke(Object var1) {
      // kind 0 builds the home navigation graph, any other value handles a toggled Phoenix enumeration
      switch (kind) {
         case 0:
            {
               LTApiRepository apiRepository = (LTApiRepository) this.eighth;
               NavGraphBuilder builder = (NavGraphBuilder) var1;
               // The builder received by invoke is passed last, after all the captured
               // dependencies.
               return BottomBarHomeNavGraphKt.registerHomeDestinations((Context) first, (NavHostController) second,
                     (NavHostController) third, (SpringViewModel) fourth, (HomeScreenViewModel) fifth,
                     (AuthStateRepository) sixth, (ZalteTroWebUtilsRepository) seventh, apiRepository, builder);
            }
         default:
            {
               // A null Boolean argument throws NullPointerException on unboxing before the toggle
               // handler is reached.
               boolean booleanValue = (Boolean) var1;
               return PhoenixScreenKt.onEnumerationToggled((Enumeration) first, (SnapshotStateMap) second,
                     (String) third, (StepSetItem) fourth, (String) fifth, (Boolean) sixth, (String) seventh,
                     (MutableState) this.eighth, booleanValue);
            }
      }
   }
}
