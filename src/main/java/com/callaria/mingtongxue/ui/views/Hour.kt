/*
 * Groups an hour's text, value and index; equality compares all three.
 */
package com.callaria.mingtongxue.ui.views

private data class Hour(val text: String, val value: Int, val index: Int)
