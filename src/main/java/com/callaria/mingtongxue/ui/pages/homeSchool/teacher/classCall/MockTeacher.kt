/*
 * Pairs the teacher id used in MQTT topics with a display name.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

data class MockTeacher(val id: String, val name: String)
