package com.zaltetro.repositories.retrofit

//HEADERS
const val HEADER_AUTHORIZATION = "Authorization"

const val HEADER_CONTENT_TYPE = "Content-Type"

/**
 * Names from the W3C Trace Context and Baggage standards.
 */
const val HEADER_TRACE_PARENT = "traceparent"

const val HEADER_BAGGAGE = "baggage"


//LT HEADERS

const val LT_HEADER_FORWARDED_FOR = "x-lt-forwarded-for-application"

const val LT_HEADER_FORWARDED_FOR_VERSION = "x-lt-forwarded-for-application-version"

/**
 * HTTP header names match case-insensitively, so lower case is fine.
 */
const val LT_HEADER_CLICK_SESSION_ID= "x-lt-clicksessionid"

const val LT_HEADERVAL_FORWARDED_FOR = "android"
