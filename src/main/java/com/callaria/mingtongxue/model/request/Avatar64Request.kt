/*
 * Wraps a single avatar64 string in a request data class.
 */
package com.callaria.mingtongxue.model.request

data class Avatar64Request(val avatar64: String)
