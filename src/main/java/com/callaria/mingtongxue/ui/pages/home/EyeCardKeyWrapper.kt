/*
 * Maps a grid index to an item key by applying key to items[index].
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.EyeExercise

class EyeCardKeyWrapper(private val key: (EyeExercise) -> Any, private val items: List<EyeExercise>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
