// Stand-in for the Glassbox session-analytics SDK's Glassbox (com.clarisite.mobile, not served): keeps the custom
// events reported in this process, in order, as the SDK would queue them for its server.
package com.clarisite.mobile

object Glassbox {
    val reportedEvents: MutableList<Pair<String, Map<String, *>>> = mutableListOf()

    @JvmStatic
    fun reportCustomEvent(eventName: String, properties: Map<String, *>?) {
        synchronized(reportedEvents) { reportedEvents.add(eventName to (properties ?: emptyMap<String, Any>())) }
    }
}
