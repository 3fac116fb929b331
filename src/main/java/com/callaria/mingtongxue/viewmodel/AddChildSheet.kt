/*
 * A sealed set of singleton sheets, each carrying a title string; MemberTitleSheet and TitleSheet
 * share the same title.
 */
package com.callaria.mingtongxue.viewmodel

sealed class AddChildSheet(val title: String) {
    object NothingSheet : AddChildSheet("Nothing")

    object GradeSheet : AddChildSheet("年级")

    object SchoolSheet : AddChildSheet("学校")
    object ClassSheet : AddChildSheet("班级")

    object BirthdaySheet : AddChildSheet("出生日期")

    object MemberTitleSheet : AddChildSheet("称呼")

    object TitleSheet : AddChildSheet("称呼")
}
