/*
 * Holds a form's tracking attributes in a mutable data class, whose generated equals, hashCode and
 * copy cover every field.
 */
package com.zaltetro.repositories.dto.phoenix.form

/**
 * Only ClickSessionId and TreeAnonymousTransientUid have no default and must be passed; device and
 * esourceid have defaults and can never be null.
 */
data class TrackProperties(
    var ClickSessionId: String,
    var PhoenixMTAIDSource: String? = null,
    var TreeAnonymousTransientUid: String,
    var adunit: String? = null,
    var campaignname: String? = null,
    var cchannel: String? = "offline",
    var cepage: String? = "/",
    var channel: String? = null,
    var csource: String? = "source.example",
    var device: String = "Mobile",
    var esourceid: String = "6139516",
    var icid: String? = null,
    var isTrackingReady: Boolean = true,
    var mtaid: String? = null,
    var partner: String? = null,
    var productclass: String? = null,
    var productsubclass: String? = null,
    var producttype: String? = null,
    var spid: String? = null,
    var subchannel: String? = null
)
