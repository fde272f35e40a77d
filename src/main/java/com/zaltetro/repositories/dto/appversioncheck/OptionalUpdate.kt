package com.zaltetro.repositories.dto.appversioncheck

/**
 * The integer version code (as a string) below which an optional update is offered, with its message.
 */
data class OptionalUpdate(val optionalVersion: String?, val message: String?)
