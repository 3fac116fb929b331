/*
 * Holds a paged response whose fields are all nullable, and converts it into a MingApiResult that
 * wraps a MingApiPageResult.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.MingApiPageResult
import com.callaria.mingtongxue.model.data.MingApiResult

data class PageListResult<T>(
    val total: Int? = 0,
    val current: Int? = 0,
    val pages: Int? = 0,
    val size: Int? = 0,
    val code: Int? = 0,
    val msg: String? = null,
    val rows: List<T>? = null,
) {

    /**
     * Null counts become 0, a null msg becomes an empty string, and null rows become an empty
     * records list. The Int? fields default to 0 but can still be null when null is passed
     * explicitly.
     */
    fun convertToMingApiResult(): MingApiResult<MingApiPageResult<T>> {

        val data = MingApiPageResult(
            total = this.total ?: 0,
            current = this.current ?: 0,
            pages = this.pages ?: 0,
            size = this.size ?: 0,
            records = this.rows ?: emptyList(),
        )

        return MingApiResult(this.code ?: 0, this.msg ?: "", data)
    }
}
