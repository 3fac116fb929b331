/*
 * Bundles nullable navigation callbacks that all default to null, so a caller supplies only the
 * handlers it needs, and any use must null-check or call them with ?.invoke.
 */
package com.callaria.mingtongxue.model.data

/**
 * copy() lets a caller replace a single handler while keeping the others.
 */
data class MessageGo(
    val onGoAskLeaveClicked: ((String?, String?) -> Unit)? = null,
    val onGoHomeSchoolNoticeDetailClicked: ((String, String?) -> Unit)? = null,
    val onGoEditStudentClicked: ((String?) -> Unit)? = null,
    val onGoPointGiftClicked: ((String?) -> Unit)? = null,
    val onGoChildManagerClicked: (() -> Unit)? = null,
    val onGoStudentCommentClicked: ((String?) -> Unit)? = null,
    val onGoStudentHomeworkClicked: ((String, String?) -> Unit)? = null,
    val onGoAttendanceClicked: ((String?, String?, String?) -> Unit)? = null,
    val onGoLeaveListClicked: ((String?) -> Unit)? = null,
    val onGoClassCallClicked: (() -> Unit)? = null,
    val onGoNearWorkClicked: ((String?) -> Unit)? = null,
    val onGoChildManagerAskLordClicked: ((String?, String) -> Unit)? = null
)
