/*
 * Holds the single record id string returned for a prize record.
 */
package com.callaria.mingtongxue.model.response.pointsGift

data class SimplePrizeRecordResponse(
    val recordId: String
)
