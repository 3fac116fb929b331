/*
 * Reports a null content type for each index; reading items[index] first makes bad indexes throw.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.EyeExercise

class EyeCardContentTypeMapper(
    private val items: List<EyeExercise>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
