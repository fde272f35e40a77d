package com.zaltetro.repositories.dto.appversioncheck

/**
 * The integer version code (as a string) below which an update is required, with its message.
 */
data class RequiredUpdate(val minimumVersion: String?, val message: String?)
