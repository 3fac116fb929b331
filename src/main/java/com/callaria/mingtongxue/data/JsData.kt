/*
 * Immutable bundle of an optional Child with a page URL and a page name.
 */
package com.callaria.mingtongxue.data

data class JsData(val child: Child? = null, val pageUrl: String = "", val pageName: String = "")
