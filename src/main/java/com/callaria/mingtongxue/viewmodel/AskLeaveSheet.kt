/*
 * A closed set of sheet states for asking leave, each object carrying a fixed title string.
 */
package com.callaria.mingtongxue.viewmodel

sealed class AskLeaveSheet(val title: String) {
    data object AskChooseSheet : AskLeaveSheet("拍照")
    data object StartTimeSheet : AskLeaveSheet("开始时间")
    data object EndTimeSheet : AskLeaveSheet("结束时间")
    data object EmptySheet : AskLeaveSheet("Empty")
    data object NothingSheet : AskLeaveSheet("Nothing")
}
