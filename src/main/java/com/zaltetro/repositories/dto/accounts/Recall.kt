/*
 * Carries one vehicle recall record: vehicle identity, campaign and component details, production
 * window, summaries and a read flag.
 */
package com.zaltetro.repositories.dto.accounts

/**
 * Every property is mutable and defaults to null, so partial records construct; dates stay
 * unparsed strings.
 */
data class Recall(
     var vehicleId:Int? = null,
     var year:Int? = null,
     var make:String? = null,
     var model:String? = null,
     var trim:String? = null,
     var campaignNumber:String? = null,
     var componentDesc:String? = null,
     var componentId:String? = null,
     var manufactureBeginDate:String? = null,
     var manufactureEndDate:String? = null,
     var potentialNumUnitsAffected:Int? = null,
     var recallInitiator:String? = null,
     var reportReceivedDate:String? = null,
     var defectSummary:String? = null,
     var consequenceSummary:String? = null,
     var correctiveSummary:String? = null,
     var isRead:Boolean? = null
)
