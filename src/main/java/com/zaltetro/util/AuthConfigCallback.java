/*
 * Receives the result of an AppAuth service-configuration fetch and passes it to
 * LennyUtilKt.handleAppAuthResult, along with login settings captured beforehand. The fields are
 * set only in the constructor, so every completion of an instance uses the client id, redirect
 * URI, context and two flags it was built with.
 */
package com.zaltetro.util;

import android.content.Context;

import com.zaltetro.viewmodels.SpringViewModel;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AuthConfigCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    public final String clientId;
    public final Context context;
    public final boolean flag;
    public final String redirectUri;
    public final SpringViewModel springViewModel;
    public final boolean useCustomFlow;

    /**
     * The constructor's parameter order differs from the order the handler receives them: the view
     * model and useCustomFlow go first, then context, clientId, flag and redirectUri.
     */
    public AuthConfigCallback(
            String clientId,
            Context context,
            boolean useCustomFlow,
            String redirectUri,
            SpringViewModel springViewModel,
            boolean flag
    ) {
        this.springViewModel = springViewModel;
        this.useCustomFlow = useCustomFlow;
        this.context = context;
        this.clientId = clientId;
        this.flag = flag;
        this.redirectUri = redirectUri;
    }

    @Override
    public final void onFetchConfigurationCompleted(AuthorizationServiceConfiguration authorizationServiceConfiguration, AuthorizationException authorizationException) {
        // The configuration and the exception are both forwarded as received, so the handler is
        // where a successful fetch and a failed one are told apart.
        LennyUtilKt.handleAppAuthResult(
                this.springViewModel,
                this.useCustomFlow,
                this.context,
                this.clientId,
                this.flag,
                this.redirectUri,
                authorizationServiceConfiguration,
                authorizationException
        );
    }
}
