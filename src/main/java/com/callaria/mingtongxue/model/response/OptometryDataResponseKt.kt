/*
 * Maps optometry response objects to the local OptometryData model, either one at a time or as a
 * whole list that reuses the single-record mapping.
 */
@file:JvmName("OptometryDataResponseKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.OptometryData

/**
 * 将验光数据响应转换为本地数据模型
 */
// 反序列化时字段可能为 null，统一回退为空字符串
fun OptometryDataResponse.convertToOptometryData(): OptometryData {
    // Left-eye values go to the L-prefixed properties and right-eye values to the R-prefixed ones.
    return OptometryData(
        id = id ?: "",
        LS = leftMyopia ?: "",
        LC = leftAstigmia ?: "",
        LA = leftAxis ?: "",
        RS = rightMyopia ?: "",
        RC = rightAstigmia ?: "",
        RA = rightAxis ?: "",
        PD = pupilDistance ?: "",
        dateTime = testingTime ?: "",
        institution = optometryInstitutions ?: "",
        remarks = remark ?: ""
    )
}

/**
 * 批量转换验光数据列表
 */
fun List<OptometryDataResponse>.convertToOptometryDataList(): List<OptometryData> {
    // The result keeps the input's order and size, so an empty list gives an empty list.
    return map { it.convertToOptometryData() }
}
