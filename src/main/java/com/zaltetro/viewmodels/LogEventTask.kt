/*
 * Builds one event record with a fresh random id, the current UTC timestamp and the model's click
 * session id, then sends it through the model's repository.
 */
package com.zaltetro.viewmodels

import com.google.gson.Gson
import com.zaltetro.repositories.dto.symphony.SymphonyEventDto
import com.zaltetro.repositories.dto.symphony.SymphonyEventProps
import java.time.Instant
import java.util.UUID

class LogEventTask(
    private val eventType: String,
    private val model: SpringViewModel,
    private val partner: String,
    private val props: SymphonyEventProps
) {
    suspend fun run() {
        val SymphonyEventDto = SymphonyEventDto(
            UUID.randomUUID().toString(),
            eventType,
            model.clickSessionId,
            Instant.now().toString(),
            partner,
            props
        )
        // Gson turns the DTO into a JSON object tree, and the click session id is also passed
        // alongside it.
        model.ltApiRepository.rrxLogEvent(Gson().toJsonTree(SymphonyEventDto).asJsonObject, model.clickSessionId)
    }
}
