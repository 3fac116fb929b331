/*
 * Each sheet kind is a singleton whose title is fixed through the base constructor, so a when over
 * AddChildSheet can list every case.
 */
package com.callaria.mingtongxue.viewmodel.child

sealed class AddChildSheet(val title: String){
    data object EmptySheet: AddChildSheet("Empty")
    data object BirthdaySheet: AddChildSheet("出生日期")
    data object GradeSheet: AddChildSheet("年级")
    data object ClassSheet: AddChildSheet("班级")
    data object SchoolSheet: AddChildSheet("学校")
    data object TitleSheet: AddChildSheet("称呼")

    data object GlassSheet: AddChildSheet("佩戴眼镜情况")
    data object OKGlassSheet: AddChildSheet("是否佩戴角膜塑形镜(OK镜)")
    /**
     * MemberTitleSheet has the same title as TitleSheet but is a separate object, so equality
     * checks still tell them apart.
     */
    data object MemberTitleSheet: AddChildSheet("称呼")
    data object AskLordSheet: AddChildSheet("提示")
}
