/*
 * Bundles an optional child with a page URL and name.
 */
package com.callaria.mingtongxue.model.data

data class JsData(
    val child: Child? = null,
    val pageUrl: String = "",
    val pageName: String = "",
)
