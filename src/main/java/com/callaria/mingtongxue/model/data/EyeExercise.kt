/*
 * Holds one eye-exercise video's details, with watchCount kept as Compose state so the UI reading
 * it updates when it changes. The type code drives the derived flags, and lazyKey defaults to a
 * fresh random UUID for each instance.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import java.util.UUID

class EyeExercise(
    val id: String = "",  //眼保健操 id
    val name: String = "",   //视频名称
    val imgUrl: Any ="", //视频封面图片
    val videoUrl: String = "", //视频 nosKey
    val synopsis: String = "", //视频简介
    val frequency: String = "", //频率
    val rate: Float = 4.5f,  //评分
    val effect: String = "", //功效
    val duration: String = "03:16", //时长
    val type: Int = 1,  //类型 1 眼操、3 若视、4 讲解
    watchCount: Int = 0, //浏览数量
    val lazyKey: String = UUID.randomUUID().toString(),
) {
    /**
     * The constructor parameter only sets the starting value, and later changes live in this
     * state.
     */
    var watchCount by mutableIntStateOf(watchCount)

    /**
     * Types 1, 3 and 4 each set exactly one of these three flags.
     */
    val isTeachingVideo by derivedStateOf { type == 4 }
    val isYancaoVideo by derivedStateOf { type == 1 }
    val isRuoshiVideo by derivedStateOf { type == 3 }
    /**
     * For example, type 2 leaves the three flags above false, so this is true.
     */
    val isSimpleVideo: Boolean by derivedStateOf { !(isTeachingVideo || isYancaoVideo || isRuoshiVideo) }

    /**
     * Lists the three type flags but leaves out isSimpleVideo and lazyKey.
     */
    override fun toString(): String {
        return "EyeExercise(id='$id', name='$name', imgUrl=$imgUrl, videoUrl='$videoUrl', synopsis='$synopsis', " +
                "frequency='$frequency', rate=$rate, effect='$effect', duration='$duration', type=$type, " +
                "watchCount=$watchCount, isTeachingVideo=$isTeachingVideo, isYancaoVideo=$isYancaoVideo, " +
                "isRuoshiVideo=$isRuoshiVideo)"
    }
}
