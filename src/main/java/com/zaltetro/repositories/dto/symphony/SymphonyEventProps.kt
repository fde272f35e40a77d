/*
 * Carries the properties of one event as an immutable value and copies them into an Android
 * Bundle. Callers build an instance, usually with named arguments, then pass a Bundle to toBundle,
 * which fills it in place and hands the same object back. Each value is stored under a key spelled
 * like its property. Only the properties toBundle names are copied. Null values are skipped, so a
 * missing key means the value was absent.
 */
package com.zaltetro.repositories.dto.symphony

import android.os.Bundle
import com.google.gson.JsonArray
import com.zaltetro.repositories.dto.recommendation.TrackingInfo
import com.zaltetro.util.toBundle

/**
 * Only the trailing properties that declare a null default can be left out of a constructor call.
 * Every other nullable property, such as isFcs or creditSource, must still be passed explicitly,
 * even when its value is null. Being a data class, two instances with the same values are equal,
 * and copy() can change a few fields of an existing event.
 */
data class SymphonyEventProps(
    val clickSessionId: String,
    val clickedContent: String?,
    val clickUrl: String?,
    val eventName: String?,
    val pageName: String?,
    val treeAuthId: String?,
    val treatments: List<Treatment>?,
    val eventDescription: String?,
    val loginSource: String?,
    val partnerName: String?,
    val transactionIdentifier: String?,
    val sessionId: String?,
    val isUpsell: Boolean?,
    val url: String?,
    val productType: String?,
    val cardIDs: ArrayList<String>?,
    val impressionIds: ArrayList<String>?,
    val cardCategories: ArrayList<String>?,
    val cardbyCategory: JsonArray?,
    val cardCategory: String?,
    val cardID: String?,
    val impressionId: String?,
    val trackingInfo: TrackingInfo?,
    val anchorPointSelector: String?,
    val opportunityName: String?,
    val templateVersionId: String?,
    val interactionType: String? = null,
    val position: Int? = null,
    val cardPlacement: String? = null,
    val isFcs : Boolean?,
    val creditSource : String?,
    val originationPartner : String?,
    val nfcsTreeAuthId : String?,
    val originalDeeplinkUri : String? = null,
    val deeplinkUri : String? = null,
    val numOffers : Int? = null,
    val numReferrals : Int? = null,
    val numShortTermOffers : Int? = null,
    val numExpiredOffers : Int? = null,
    val numResubmitOptions : Int? = null,
    val numBanners : Int? = null,
    val duration : Long? = null,
    val daysSinceLastLogin : Int? = null,
    val deeplinkSource : String? = null,
    val appOpenUri : String? = null,
    val responseType : String? = null,
    val inAppMessageUnreadCount : Int? = null,
    val remoteConfig: Map<String, String>? = null
) {
    // Writes into the caller's Bundle rather than creating one, so a null argument makes every
    // step a no-op and null comes back. A key already in the Bundle is replaced only when the
    // matching property is non-null. Otherwise the earlier value stays. For example, if the Bundle
    // already holds "pageName" and pageName is null, the old entry is kept.
    fun toBundle(bundle: Bundle?): Bundle? {
        bundle?.run {
            // clickSessionId is the only non-nullable String here, so it is written whenever a
            // Bundle is supplied.
            putString("clickSessionId", clickSessionId)
        }
        // Each optional value follows the same pattern: let runs only for a non-null value, and
        // run only for a non-null Bundle. For clickedContent = null, no "clickedContent" key is
        // written at all. It is not stored as a null entry.
        clickedContent?.let { nonNullClickedContent ->
            bundle?.run {
                putString("clickedContent", nonNullClickedContent)
            }
        }
        clickUrl?.let { nonNullClickUrl ->
            bundle?.run {
                putString("clickUrl", nonNullClickUrl)
            }
        }

        eventName?.let { nonNullEventName ->
            bundle?.run {
                putString("eventName", nonNullEventName)
            }
        }
        pageName?.let { nonNullPageName ->
            bundle?.run {
                putString("pageName", nonNullPageName)
            }
        }
        treeAuthId?.let { nonNullTreeAuthId ->
            bundle?.run {
                putString("treeAuthId", nonNullTreeAuthId)
            }
        }

        eventDescription?.let { nonNullEventDescription ->
            bundle?.run {
                putString("eventDescription", nonNullEventDescription)
            }
        }

        loginSource?.let { nonNullLoginSource ->
            bundle?.run {
                putString("loginSource", nonNullLoginSource)
            }
        }

        partnerName?.let { nonNullPartnerName ->
            bundle?.run {
                putString("partnerName", nonNullPartnerName)
            }
        }

        transactionIdentifier?.let { nonNullTransactionIdentifier ->
            bundle?.run {
                putString("transactionIdentifier", nonNullTransactionIdentifier)
            }
        }

        sessionId?.let { nonNullSessionId ->
            bundle?.run {
                putString("sessionId", nonNullSessionId)
            }
        }

        // Only null is skipped. A false value is still written with putBoolean, so a reader can
        // tell false apart from absent by using containsKey.
        isUpsell?.let { nonNullIsUpsell ->
            bundle?.run {
                putBoolean("isUpsell", nonNullIsUpsell)
            }
        }

        url?.let {nonNullURl ->
            bundle?.run {
                putString("url", nonNullURl)
            }
        }
        // putStringArrayList accepts only an ArrayList, which is why the list properties are
        // declared as ArrayList rather than List.
        cardIDs?.let { nonNullCardIDs ->
            bundle?.run {
                putStringArrayList("cardIDs", nonNullCardIDs)
            }
        }

        cardCategory?.let { nonNullCardCategory ->
            bundle?.run {
                putString("cardCategory", nonNullCardCategory)
            }
        }
        cardID?.let { nonNullCardID ->
            bundle?.run {
                putString("cardID", nonNullCardID)
            }
        }
        impressionId?.let { nonNullImpressionId ->
            bundle?.run {
                putString("impressionId", nonNullImpressionId)
            }
        }
        anchorPointSelector?.let { nonNullAnchorPointSelector ->
            bundle?.run {
                putString("anchorPointSelector", nonNullAnchorPointSelector)
            }
        }
        opportunityName?.let { nonNullOppurtunityName ->
            bundle?.run {
                putString("opportunityName", nonNullOppurtunityName)
            }
        }
        templateVersionId?.let { nonNullTemplateVersionId ->
            bundle?.run {
                putString("templateVersionId", nonNullTemplateVersionId)
            }
        }
        interactionType?.let { nonNullInteractionType ->
            bundle?.run {
                putString("interactionType", nonNullInteractionType)
            }
        }
        // A position of 0 is written like any other number. Bundle.getInt also returns 0 for a
        // missing key, so a reader must check containsKey to tell position 0 from no position.
        position?.let { nonNullPosition ->
            bundle?.run {
                putInt("position", nonNullPosition)
            }
        }
        cardPlacement?.let { nonNullCardPlacement ->
            bundle?.run {
                putString("cardPlacement", nonNullCardPlacement)
            }
        }
        isFcs?.let { nonNullisFcs ->
            bundle?.run {
                putBoolean("isFcs", nonNullisFcs)
            }
        }
        creditSource?.let { nonNullcreditSource  ->
            bundle?.run {
                putString("creditSource", nonNullcreditSource)
            }
        }
        // The value of originationPartner is stored under the "originationPartner" key, whatever
        // the lambda parameter is called.
        originationPartner?.let { nonNunnullnfcsTreeAuth  ->
            bundle?.run {
                putString("originationPartner", nonNunnullnfcsTreeAuth)
            }
        }
        nfcsTreeAuthId?.let { nonNullnfcsTreeAuthId   ->
            bundle?.run {
                putString("nfcsTreeAuthId", nonNullnfcsTreeAuthId)
            }
        }
        originalDeeplinkUri?.let { nonNullOriginalDeeplinkUri  ->
            bundle?.run {
                putString("originalDeeplinkUri", nonNullOriginalDeeplinkUri)
            }
        }
        deeplinkUri?.let { nonNullDeeplinkUri   ->
            bundle?.run { putString("deeplinkUri", nonNullDeeplinkUri) }
        }

        // The count fields are written with putInt, so a count of zero is recorded rather than
        // dropped.
        numOffers?.let { nonNullNumOffers ->
            bundle?.run { putInt("numOffers", nonNullNumOffers) }
        }
        numReferrals?.let { nonNullNumReferrals ->
            bundle?.run { putInt("numReferrals", nonNullNumReferrals) }
        }
        numShortTermOffers?.let { nonNullnumShortTermOffers ->
            bundle?.run { putInt("numShortTermOffers", nonNullnumShortTermOffers) }
        }
        numExpiredOffers?.let { nonNullnumExpirePffers ->
            bundle?.run { putInt("numExpiredOffers", nonNullnumExpirePffers) }
        }
        numResubmitOptions?.let { nonNullnumResubmitOptions ->
            bundle?.run { putInt("numResubmitOptions", nonNullnumResubmitOptions) }
        }
        numBanners?.let { nonNullnumBanners  ->
            bundle?.run { putInt("numBanners", nonNullnumBanners) }
        }
        // duration is a Long and is stored with putLong, so it has to be read back with getLong
        // rather than getInt.
        duration?.let { nonNullduration ->
            bundle?.run { putLong("duration", nonNullduration) }
        }
        daysSinceLastLogin?.let { nonNulldaysSinceLastLogin ->
            bundle?.run { putInt("daysSinceLastLogin", nonNulldaysSinceLastLogin) }
        }
        deeplinkSource?.let { nonNullDeeplinkSource ->
            bundle?.run { putString("deeplinkSource", nonNullDeeplinkSource) }
        }
        appOpenUri?.let { nonNullAppOpenUri  ->
            bundle?.run { putString("appOpenUri", nonNullAppOpenUri) }
        }

        responseType?.let { nonNullResponseType  ->
            bundle?.run { putString("responseType", nonNullResponseType) }
        }
        inAppMessageUnreadCount?.let {nonNullInAppMessageUnreadCount  ->
            bundle?.run { putInt("inAppMessageUnreadCount", nonNullInAppMessageUnreadCount) }
        }
        // The map is turned into its own Bundle by the toBundle extension from util and nested
        // under one key. The lambda parameter shadows the property. Because of the safe call, the
        // conversion is not evaluated when the Bundle is null.
        remoteConfig?.let { remoteConfig ->
            bundle?.putBundle("remoteConfig", remoteConfig.toBundle())
        }
        // Returns the same instance that was passed in, now holding the written keys, or null if
        // null was given.
        return bundle
    }
}
