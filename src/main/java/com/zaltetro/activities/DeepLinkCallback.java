package com.zaltetro.activities;

import com.zaltetro.models.DeepLinkModel;

import kotlin.jvm.functions.Function1;

/**
 * Captures the activity, deep-link model and link so a later one-argument callback can finish
 * handling; that argument must be a String or null.
 */
public final class DeepLinkCallback implements Function1 {
    public final SpringActivity activity;
    public final DeepLinkModel deepLinkModel;
    public final String link;

    public DeepLinkCallback(SpringActivity springActivity, DeepLinkModel deepLinkModel, String str) {
        this.activity = springActivity;
        this.deepLinkModel = deepLinkModel;
        this.link = str;
    }

    @Override
    public final Object invoke(Object obj) {
        return SpringActivity.handleDeepLink(this.activity, this.deepLinkModel, this.link, (String) obj);
    }
}
