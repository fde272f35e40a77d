/*
 * No-argument action that binds a PhoenixViewModel and a NavHostController to one of two
 * navigation functions, giving each both captured objects. Selector 0 calls goBack, and any other
 * value calls onPhoenixScreenNavigate.
 */
package com.zaltetro.ui.screens;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.PhoenixViewModel;

import kotlin.jvm.functions.Function0;

public final class PhoenixScreenAction implements Function0 {
    public PhoenixScreenAction(PhoenixViewModel vm, NavHostController navController, int selector) {
        viewModel = vm;
        this.selector = selector;
        this.navController = navController;
    }

    public final PhoenixViewModel viewModel;
    public final int selector;
    public final NavHostController navController;

    @Override
    public final Object invoke() {
        // Only 0 is special-cased, so every nonzero selector, including negatives, goes through
        // onPhoenixScreenNavigate.
        switch (this.selector) {
            case 0:
                return PhoenixScreenKt$PhoenixScreen$5.goBack(viewModel, navController);
            default:
                return PhoenixScreenKt.onPhoenixScreenNavigate(viewModel, navController);
        }
    }
}
