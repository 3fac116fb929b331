/*
 * Turns the two-argument key function into an index lookup by passing the index together with
 * items[index].
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.EyeExercise

class EyeCardKeyMapper(private val key: (index: Int, item: EyeExercise) -> Any, private val items: List<EyeExercise>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
