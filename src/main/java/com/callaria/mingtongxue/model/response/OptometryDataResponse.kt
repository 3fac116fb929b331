package com.callaria.mingtongxue.model.response

/**
 * 验光数据响应模型
 */
data class OptometryDataResponse(
    val id: String = "",
    val leftMyopia: String = "",   //左眼近视度数
    val leftAstigmia: String = "", //左眼散光度数
    val leftAxis: String = "",     //左眼轴位
    val rightMyopia: String = "",  //右眼近视度数
    val rightAstigmia: String = "",//右眼散光度数
    val rightAxis: String = "",    //右眼轴位
    val pupilDistance: String = "",//瞳距
    val testingTime: String = "",
    val optometryInstitutions: String = "",
    val remark: String = "",
)
