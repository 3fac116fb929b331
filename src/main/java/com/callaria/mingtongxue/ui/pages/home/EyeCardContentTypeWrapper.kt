/*
 * Maps a grid index to a content type by applying contentType to items[index].
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.EyeExercise

class EyeCardContentTypeWrapper(private val contentType: (EyeExercise) -> Any?, private val items: List<EyeExercise>) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
