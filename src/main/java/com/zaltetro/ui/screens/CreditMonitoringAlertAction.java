/*
 * No-argument action that passes a Context and a credit-monitoring alert to one of five
 * dialAlertPhone functions, chosen by the selector given at construction. Selectors 0 to 3 map to
 * dialAlertPhone4 down to dialAlertPhone1, in reverse order, and any other value uses
 * dialAlertPhone5.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto;

import kotlin.jvm.functions.Function0;

public final class CreditMonitoringAlertAction implements Function0 {
    public final int selector;

    public CreditMonitoringAlertAction(Context context, CreditMonitoringAlertDto creditMonitoringAlertDto, int selector) {
        this.selector = selector;
        this.context = context;
        this.alertDto = creditMonitoringAlertDto;
    }

    public final Context context;
    public final CreditMonitoringAlertDto alertDto;

    @Override
    public final Object invoke() {
        // Example: selector 2 calls dialAlertPhone2, selector 0 calls dialAlertPhone4, and
        // selector 7 falls through to dialAlertPhone5.
        switch (this.selector) {
            case 0: {
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2$1$1$2$1$3.dialAlertPhone4(this.context, this.alertDto);
            }
            case 1: {
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2$1$1$2$1$3.dialAlertPhone3(this.context, this.alertDto);
            }
            case 2: {
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2$1$1$2$1$3.dialAlertPhone2(this.context, this.alertDto);
            }
            case 3: {
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2$1$1$2$1$3.dialAlertPhone1(this.context, this.alertDto);
            }
        }
        return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2$1$1$2$1$3.dialAlertPhone5(this.context, this.alertDto);
    }
}
