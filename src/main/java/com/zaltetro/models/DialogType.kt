/*
 * Names the kinds of dialog the app can show.
 */
package com.zaltetro.models

enum class DialogType {
    CREDIT_FACTOR_TOOLTIP,
    INFORMATION,
    HTML_TEXT,
    ERROR,
    APP_UPDATE_REQUIRED
}
