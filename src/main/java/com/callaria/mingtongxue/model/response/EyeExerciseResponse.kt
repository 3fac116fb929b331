/*
 * Carries one eye-exercise video entry as received. Every field is nullable and has a default, so
 * missing fields still build an object.
 */
package com.callaria.mingtongxue.model.response

/**
 * type defaults to 0 here, but convertToEyeExercise turns a null type into 1.
 */
data class EyeExerciseResponse(
    val id: String? = "",
    val video: String? = "",
    val imgUrl: String? = null, // 图片
    val duration: String? = "",//时长
    val createTime: String? = "",
    val name: String? = "",
    val remark: String? = "",
    val watchCount: Int? = 0,       //观看人次
    val synopsis: String? = "", // 简介
    val frequency: String? = "", // 频次
    val rate: Float? = 4.5f, // 评分
    val effect: String? = "", // 护眼效果
    val type: Int? = 0
)
