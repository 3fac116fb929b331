/*
 * Holds one page of typed records along with its paging counts.
 */
package com.callaria.mingtongxue.model.data

data class MingApiPageResult<T>(
    val total: Int,
    val current: Int,
    val pages: Int,
    val size: Int,
    val records: List<T>
)
