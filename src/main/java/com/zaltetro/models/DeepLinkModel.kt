/*
 * Carries the parts of one deep link as an immutable value.
 */
package com.zaltetro.models

/**
 * Every field is optional and defaults to null, so callers set only what they have.
 */
data class DeepLinkModel(val deepLinkURL: String? = null,
                         val deepLinkSource: String? = null,
                         val originalDeeplinkUrl:String? = null,
                         val additionalParams : Map<String,Any>? = null,
                         val appOpenUri : String? = null)
