/*
 * Wraps one page of records with its total, current, pages and size counts.
 */
package com.callaria.mingtongxue.db.bean.response

data class PageListData<T>(
    val total: Int = 0,
    val current: Int = 0,
    val pages: Int = 0,
    val size: Int = 0,
    val records: List<T>,
)
