package com.zaltetro.repositories.dto.appversioncheck

/**
 * Top level object of the app version check data, holding the Android update settings.
 */
data class AppVersionCheckDto(val android: UpdateContainer?)
