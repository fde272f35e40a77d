/*
 * Checks DeepLink.matches against sample URLs. Web links on the site's hosts resolve to their
 * entries with or without www, a port, a trailing slash or a query, and so do links in the app's
 * own scheme. Other hosts, extra path segments, a splitter URL and null give null. The entries'
 * requiresAuth flag is also checked.
 */
package com.zaltetro.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DeepLinkTest {

    @Test
    fun matchesWebAndSchemeLinksToTheirEntries() {
        assertEquals(DeepLink.CREDIT_REPORT, DeepLink.matches("https://www.loanportal.example/app/creditreport")?.deepLink)
        assertEquals(DeepLink.HOMEBASE_CREDITFACTORS, DeepLink.matches("https://spring.loanportal.example:8443/app/homebase/creditfactors/")?.deepLink)
        // Paths with variable segments, such as an issuer name here or an account id below, still
        // match their entry.
        assertEquals(DeepLink.OFFERS_CREDIT_CARD, DeepLink.matches("https://loanportal.example/app/offers/creditcards/issuer/chase?ctauid=7")?.deepLink)
        assertEquals(DeepLink.CREDIT_FACTORS, DeepLink.matches("LoanPortal://navigate/creditfactors/paymenthistory/simulator")?.deepLink)
        assertEquals(DeepLink.OFFERS_MORTGAGE_REFINANCE, DeepLink.matches("https://www.loanportal.example/app/offers/mortgage/refinance?creditscore=good")?.deepLink)
        assertEquals(DeepLink.SPECIFIC_ACCOUNT, DeepLink.matches("https://www.loanportal.example/app/accounts/abc123/edit")?.deepLink)
        assertEquals(DeepLink.SIGN_UP_ERROR, DeepLink.matches("https://www.loanportal.example/app/signuperror?code=ltCfdFailed")?.deepLink)
        assertEquals(DeepLink.SIGN_UP, DeepLink.matches("https://www.loanportal.example/app/signup")?.deepLink)
    }

    @Test
    fun marksWhichLinksNeedALoginAndRejectsOthers() {
        assertTrue(DeepLink.matches("https://www.loanportal.example/app/settings")!!.deepLink.requiresAuth)
        assertFalse(DeepLink.matches("https://www.loanportal.example/app/logout")!!.deepLink.requiresAuth)
        assertFalse(DeepLink.matches("https://www.loanportal.example/app/form/personal-mobileapp")!!.deepLink.requiresAuth)
        assertNull(DeepLink.matches("https://www.other.example/app/creditreport"))
        // One extra segment after a known path gives no match, so the whole path must match, not
        // just a prefix.
        assertNull(DeepLink.matches("https://www.loanportal.example/app/creditreport/extra"))
        assertNull(DeepLink.matches("https://splitter.company.example/api/split?spid=crm"))
        // Null input returns null rather than throwing.
        assertNull(DeepLink.matches(null))
    }
}
