package com.zaltetro.activities;

import androidx.fragment.app.FragmentActivity;

/**
 * Kinds 0 and 1 need a SpringActivity and any other kind a SurveyActivity; a mismatch fails with
 * ClassCastException only when run.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final FragmentActivity activity;

    public ActivityRunnable(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SpringActivity.logCurrentScreenEvent((SpringActivity) this.activity);
                return;
            case 1:
                SpringActivity.navigateToLoginScreen((SpringActivity) this.activity);
                return;
            default:
                SurveyActivity.showSurvey((SurveyActivity) this.activity);
                return;
        }
    }
}
