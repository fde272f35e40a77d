/*
 * Declares an empty open base class that API model classes can extend.
 */
package com.norrimex.trustedform.sdk.api.data.model

open class BaseApiModel
