/*
 * Immutable pair of a name and a URL, with value equality from the data class.
 */
package com.callaria.mingtongxue.data

data class ImageInfo(val name: String, val url: String)
