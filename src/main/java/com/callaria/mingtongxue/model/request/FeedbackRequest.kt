/*
 * Feedback payload whose fields are all nullable; voices defaults to null if omitted.
 */
package com.callaria.mingtongxue.model.request

data class FeedbackRequest(val pictures: String?, val problemDescription: String?, val voices: String? = null)
