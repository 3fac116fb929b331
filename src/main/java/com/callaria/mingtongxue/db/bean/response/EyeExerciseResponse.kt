/*
 * Describes one eye exercise entry with its video, text and counters; every field has a default.
 */
package com.callaria.mingtongxue.db.bean.response

data class EyeExerciseResponse(
    val id: String = "", val video: String = "", val imgUrl: String? = null,
    val duration: String = "", val createTime: String = "", val name: String = "",
    val remark: String = "", val watchCount: Int = 0, val synopsis: String = "",
    val frequency: String = "", val rate: Float = 4.5f, val effect: String = "",
    val type: Int = 0)
