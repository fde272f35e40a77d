/*
 * Holds one mutable record of form-session metadata, whose fields mostly default to null so an
 * instance can be built from any subset of named arguments.
 */
package com.zaltetro.repositories.dto.phoenix.form

/**
 * Being a data class, equality, hashing, copy and toString cover every property; autoSubmitStatus,
 * treeAuthId and vid start non-null, so omitting them never yields null.
 */
data class FormMeta(
        var autoSubmit: Boolean?=null,
        var autoSubmitStatus: Boolean = false,
        var clientTimeStamp: String?=null,
        var currentquestionanswered: String?=null,
        var currentquestionasked: String?=null,
        var displayLanguage: String?=null,
        var fieldEngagedCount: Int?=null,
        var formId: String?=null,
        var formUuid: String?=null,
        var insideFlow: Boolean?=null,
        var previousquestionasked: String?=null,
        var previousquestionsanswer: String?=null,
        var product: String?=null,
        var stepSet: String?=null,
        var treeAuthId: String?="",
        var vertical: String?=null,
        var vid: String?= "none | none | none",
        var APScriptLoaded: Boolean? = null,
        var APTokenCreated: Boolean? = null,
        var APTokenIsClaimed: Boolean? = null,
        var APTokenClaimAttempts: Int? = null,
        var leadtcpatokenAP: String? = null,
        var AutomobileLoanSubType: String? = null
)
