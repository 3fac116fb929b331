/*
 * Converts every growth-record response into a PointRecord, keeping the list's order and length.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.PointRecord

fun List<PointRecordResponse>.convertToPointRecordList(): List<PointRecord> {
    return this.map {
        it.convertToPointRecord()
    }
}
