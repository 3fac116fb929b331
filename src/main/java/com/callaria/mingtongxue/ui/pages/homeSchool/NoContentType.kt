/*
 * Returns null for any item, which gives every item the same content type.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

object NoContentType: Function1<Any?, Nothing?> {
    override fun invoke(id: Any?): Nothing? {
        return null
    }
}
