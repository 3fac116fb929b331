/*
 * Plain value record for a student's creator, holding their user id, nickname and phone.
 */
package com.callaria.mingtongxue.model.data.homeSchool

data class StudentLord(val userId: String, val nickName: String, val phone: String)
