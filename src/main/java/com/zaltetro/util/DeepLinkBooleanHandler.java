/*
 * Holds a deep link's path, query and host strings plus a controller and view model. When given a
 * Boolean, it calls HandleDeepLinkKt.navigateShoppingScreen with all of them.
 */
package com.zaltetro.util;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class DeepLinkBooleanHandler implements Function1 {
    public final SpringViewModel springViewModel;
    public final String deepLinkPath;
    public final String deepLinkQuery;
    public final String deepLinkHost;
    public final NavHostController navController;

    /**
     * The controller comes second here but last in the call made by invoke.
     */
    public DeepLinkBooleanHandler(final SpringViewModel springViewModel, final NavHostController navController, final String deepLinkPath, final String deepLinkQuery, final String deepLinkHost) {
        this.springViewModel = springViewModel;
        this.deepLinkPath = deepLinkPath;
        this.deepLinkQuery = deepLinkQuery;
        this.deepLinkHost = deepLinkHost;
        this.navController = navController;
    }

    @Override
    public final Object invoke(final Object o) {
        // A non-Boolean argument throws ClassCastException, while null passes the cast and reaches
        // navigateShoppingScreen.
        return HandleDeepLinkKt.navigateShoppingScreen(this.springViewModel, this.deepLinkPath, this.deepLinkQuery, this.deepLinkHost, this.navController, (Boolean)o);
    }
}
