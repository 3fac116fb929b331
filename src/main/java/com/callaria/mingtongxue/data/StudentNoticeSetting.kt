/*
 * Immutable data class pairing a title string with an integer flag; equality and copy cover both
 * fields.
 */
package com.callaria.mingtongxue.data

data class StudentNoticeSetting(val title: String, val flag: Int)
