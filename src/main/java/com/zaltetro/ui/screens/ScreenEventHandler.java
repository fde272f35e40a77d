/*
 * One-argument handler for four screens. The four Object fields hold whatever the chosen handler
 * needs, and invoke casts them, plus its own argument, to that handler's types. The five-argument
 * constructor takes the mode from its caller, while the edit account constructor fixes mode 1 and
 * maps its arguments onto the fields in its own order.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;
import com.zaltetro.viewmodels.EditAccountViewModel;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// One-argument event handler shared by several screens; mode selects the handler
public final class ScreenEventHandler implements Function1 {
    public final Object viewModel;
    public final Object dependency;
    public final Object extra;
    public final Object navController;
    public final int mode;

    public ScreenEventHandler(int mode, Object viewModel, Object dependency, Object extra, Object navController) {
        this.viewModel = viewModel;
        this.dependency = dependency;
        this.extra = extra;
        this.navController = navController;
        this.mode = mode;
    }

    /**
     * Stores the edit view model in dependency, the context in extra and the home view model in
     * viewModel, which is where the mode 1 branch of invoke reads them.
     */
    public ScreenEventHandler(EditAccountViewModel viewModel, Context context, NavHostController navController, HomeScreenViewModel homeScreenViewModel) {
        this.dependency = viewModel;
        this.extra = context;
        this.navController = navController;
        this.viewModel = homeScreenViewModel;
        this.mode = 1;
    }

    /**
     * Selection is a RecommendationDto for mode 0, a String for mode 1, a LazyListScope for mode 2
     * and a Boolean otherwise; a mismatch fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object selection) {
        switch (mode) {
            case 0: {
                return DashboardScreenKt$DashboardScreen$3.onRecommendationSelected((HomeScreenViewModel) viewModel, (CoroutineScope) dependency, (SpringViewModel) extra, (NavHostController) navController, (RecommendationDto) selection);
            }
            case 1: {
                return EditAccountDetailsScreenKt$EditAccountDetailsScreen$3.onSaveDetails((EditAccountViewModel) dependency, (Context) extra, (NavHostController) navController, (HomeScreenViewModel) viewModel, (String) selection);
            }
            // In mode 2, viewModel holds a List, dependency and extra hold MutableState objects,
            // and navController holds a no-argument callback.
            case 2: {
                return LoginScreenKt$TestAccountsDialog$2.testAccountItems((List) viewModel, (MutableState) dependency, (MutableState) extra, (Function0) navController, (LazyListScope) selection);
            }
            default: {
                return PhoenixScreenKt$ConfirmationCheckBox$inlineContent$1.onCheckedChange((Map) viewModel, (StepSetItem) dependency, (Function0) extra, (MutableState) navController, (Boolean) selection);
            }
        }
    }
}
