/*
 * One-argument function whose four Object fields are cast according to variant. Variant 0 takes a
 * selected menu-option String and calls onMenuOptionSelected with a view model, a context and two
 * NavHostController values. Any other value builds card items into the LazyListScope passed to
 * invoke, using a key list, two Function2 values and a list state.
 */
package com.zaltetro.ui.screens.creditcard;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuOptionHandler implements Function1 {
    public final int variant;
    /**
     * The field names fit variant 0. For other variants the four fields hold, in order, a
     * SnapshotStateList, two Function2 values and a LazyListState.
     */
    public final Object $viewModel;
    public final Object $context;
    public final Object $scope;
    public final Object $navController;

    public MenuOptionHandler(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.variant = i;
        this.$viewModel = obj;
        this.$context = obj2;
        this.$scope = obj3;
        this.$navController = obj4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // $scope and $navController are both cast to NavHostController and passed third
                // and fourth.
                return CreditCardScreenKt$CreditCardScreen$2$1$1$1.onMenuOptionSelected((SpringViewModel) this.$viewModel, (Context) this.$context, (NavHostController) this.$scope, (NavHostController) this.$navController, (String) obj);
            default:
                return CreditCardScreenKt$CreditCardScreenContent$3$3$1$1.buildCardItems((SnapshotStateList) this.$viewModel, (Function2) this.$context, (Function2) this.$scope, (LazyListState) this.$navController, (LazyListScope) obj);
        }
    }
}
