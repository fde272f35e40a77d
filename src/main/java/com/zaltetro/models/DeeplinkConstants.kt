/*
 * Patterns shared for recognising the app's deep links.
 */
package com.zaltetro.models

object DeeplinkConstants {
    /**
     * The s is optional, so http and https both match, with any chain of subdomain labels before
     * the host.
     */
    const val MYLT_HTTPS_PREFIX = "https?://([\\w\\d]+\\.)*loanportal\\.example"
    const val CUSTOM_SCHEME_PREFIX = "LoanPortal://navigate"
    /**
     * Matches a port such as :8080.
     */
    val PORT_REGEX = Regex(":[0-9]+")
}
