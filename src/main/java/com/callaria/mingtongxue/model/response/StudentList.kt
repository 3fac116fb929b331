package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent

/**
 * An entry of the student search list (convertToStudentList).
 */
typealias StudentList = WillBindStudent
