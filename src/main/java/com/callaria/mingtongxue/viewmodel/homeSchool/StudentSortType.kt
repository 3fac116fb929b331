/*
 * Sort options for student lists, each carrying its on-screen label.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

sealed class StudentSortType(val name:String) {
        data object Name:StudentSortType("首字母排序" )
        data object Shell:StudentSortType("贝壳数排序")
}
