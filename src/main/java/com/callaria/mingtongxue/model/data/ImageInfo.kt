/*
 * Pairs a display name with the URL of one image.
 */
package com.callaria.mingtongxue.model.data

data class ImageInfo(
    val name: String,
    val url: String
)
