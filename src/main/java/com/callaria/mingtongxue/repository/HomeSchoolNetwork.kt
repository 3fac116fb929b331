/*
 * Exposes each home-school request as a suspend function that returns one Result. Every wrapper
 * passes a request body to emitted, which runs it against a throwaway LiveDataScope that only
 * records what is emitted, and hands the last recorded value back to the caller. A body gets that
 * scope as an explicit argument, as the explicit receiver of a this. call, or with no mention in
 * the call text. The object keeps no state between calls, because each call gets its own holder.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordRequest
import com.callaria.mingtongxue.model.request.AddMemberRequest
import com.callaria.mingtongxue.model.request.ApplyAskRequest
import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.model.request.AskLeaveRequest
import com.callaria.mingtongxue.model.request.AskLordRequest
import com.callaria.mingtongxue.model.request.Avatar64Request
import com.callaria.mingtongxue.model.request.ChangeLordRequest
import com.callaria.mingtongxue.model.request.ChildMemberRequest
import com.callaria.mingtongxue.model.request.ChildRedPointsRequest
import com.callaria.mingtongxue.model.request.ChildRequest
import com.callaria.mingtongxue.model.request.NoticeAskReadRequest
import com.callaria.mingtongxue.model.request.NoticeAskReplyRequest
import com.callaria.mingtongxue.model.request.NoticeAskRequest
import com.callaria.mingtongxue.model.request.NoticeAskTopRequest
import com.callaria.mingtongxue.model.request.OptometryProfessionalDataRequest
import com.callaria.mingtongxue.model.request.ParentReplyNoticeRequest
import com.callaria.mingtongxue.model.request.TeacherNoticeRequest
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskReplyRequest
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskRequest
import com.callaria.mingtongxue.model.request.homeSchool.TeacherHomeWorkRequest
import com.callaria.mingtongxue.model.request.teacherComment.TeacherCommentRequest
import com.callaria.mingtongxue.viewmodel.homeSchool.AskParentData
import kotlinx.coroutines.DisposableHandle

/**
 * 家校接口：每个调用执行对应的请求体（*FireDelay 等），把它发出的那一个 Result 交给 fire / fireDelay
 */
object HomeSchoolNetwork {

    /**
     * Runs body to completion within the caller's coroutine and returns what it emitted. This
     * turns a LiveData-style body into a plain suspend call that needs no observer or lifecycle.
     * An exception thrown by body is not caught here; it reaches the caller unchanged.
     */
    private suspend fun <T> emitted(body: suspend LiveDataScope<Result<T>>.() -> Unit): Result<T> {
        // The holder is local to one call, so concurrent wrapper calls never see each other's
        // values. It stays null until the body's first emit.
        var result: Result<T>? = null
        object : LiveDataScope<Result<T>> {
            /**
             * Lets the body read back what it has already emitted: null before the first emit, and
             * after that the latest value.
             */
            override val latestValue get() = result
            /**
             * Each emit overwrites the previous one, so if a body emits twice, only the second
             * value is returned.
             */
            override suspend fun emit(value: Result<T>) { result = value }
            /**
             * Forwarding another LiveData is not supported, so bodies must emit plain values.
             */
            override suspend fun emitSource(source: LiveData<Result<T>>): DisposableHandle =
                throw UnsupportedOperationException()
        }.body()
        // If the body returns without emitting, the !! throws NullPointerException instead of
        // returning an empty result.
        return result!!
    }

    /**
     * Here the scope is passed as an explicit first argument. The wrapper's Result type is
     * inferred from what that body emits.
     */
    suspend fun subForStudent(data: Pair<String, Boolean>) = emitted { subForStudentFireDelay(this, data) }
    suspend fun changeLord(data: ChangeLordRequest) = emitted { changeLordFireDelay(this, data) }
    /**
     * The call text here passes only the request. The wrapper still returns a value only if this
     * body emits into the scope.
     */
    suspend fun askLord(data: AskLordRequest) = emitted { askLordFireDelay(data) }
    suspend fun findUnprocessedBindAsk(data: String) = emitted { findUnprocessedBindAskFireDelay(this, data) }
    suspend fun deleteOptometryData(optometryId: String) = emitted { emitDeleteOptometryData(optometryId) }
    suspend fun recordOptometryData(data: OptometryProfessionalDataRequest) = emitted { recordOptometryDataFireDelay(this, data) }
    /**
     * The call passes two arguments, so it cannot resolve to this one-argument member and does not
     * recurse into itself.
     */
    suspend fun editOptometryData(data: OptometryProfessionalDataRequest) = emitted { editOptometryData(this, data) }
    suspend fun getStudentTrend(data: Pair<String, String>) = emitted { getStudentTrendFireDelay(this, data) }
    suspend fun unbindStudent(childId: String) = emitted { homeSchoolRepositoryUnbindStudentFireDelay(childId) }
    /**
     * Inside the lambda, this is the LiveDataScope, so this.readChildShared() resolves to a
     * function on the scope, not to this zero-argument member.
     */
    suspend fun readChildShared() = emitted { this.readChildShared() }
    suspend fun getStudentHomeWorkList(data: Pair<String, Int>) = emitted { getStudentHomeWorkListFireDelay(this, data) }
    suspend fun getTeacherClasses(teacherId: String) = emitted { getTeacherClassesFireDelay(this, teacherId) }
    /**
     * The same explicit-receiver form passes the pair through unchanged. The later this. wrappers
     * follow the same rule.
     */
    suspend fun parentReadHomeWork(data: Pair<String, String>) = emitted { this.parentReadHomeWork(data) }
    suspend fun parentReadHomeWorkAsk(data: Pair<String, String>) = emitted { this.parentReadHomeWorkAsk(data) }
    suspend fun readHomeWorkAsk(noticeId: String) = emitted { this.readHomeWorkAsk(noticeId) }
    suspend fun teacherSendHomeWork(data: TeacherHomeWorkRequest) = emitted { this.teacherSendHomeWork(data) }
    suspend fun getTeacherHomeWorkList(data: Pair<String, Int>) = emitted { this.getTeacherHomeWorkList(data) }
    suspend fun teacherDeleteHomeWork(homeWorkId: String) = emitted { teacherDeleteHomeWorkFireDelay(this, homeWorkId) }
    /**
     * A body that only fetches a detail must still emit, or the call fails at the !!.
     */
    suspend fun getHomeWorkDetail(homeWorkId: String) = emitted { fireHomeWorkDetail(homeWorkId) }
    suspend fun parentGetLeaveData(data: Pair<String, Int>) = emitted { this.parentGetLeaveData(data) }
    /**
     * The request object reaches the body untouched. Nothing here checks or copies its fields.
     */
    suspend fun parentAskForLeave(askLeaveRequest: AskLeaveRequest) = emitted { this.parentAskForLeave(askLeaveRequest) }
    suspend fun parentRevokeLeave(leaveId: String) = emitted { this.parentRevokeLeave(leaveId) }
    suspend fun getTeacherLeaveDataHandled(data: Pair<String, Int>) = emitted { this.getTeacherLeaveDataHandled(data) }
    suspend fun getTeacherLeaveDataUnhandled(data: Pair<String, Int>) = emitted { this.getTeacherLeaveDataUnhandled(data) }
    suspend fun approveLeave(data: ApproveLeaveRequest) = emitted { approveLeaveFireDelay(data) }
    suspend fun getLeaveDetail(noticeId: String) = emitted { fireLeaveDetail(noticeId) }
    suspend fun parentReadLeaves(leaveId: String) = emitted { this.parentReadLeaves(leaveId) }
    suspend fun teacherDeleteNotice(noticeId: String) = emitted { this.teacherDeleteNotice(noticeId) }
    suspend fun parentReadNotice(noticeId: String) = emitted { this.parentReadNotice(noticeId) }
    suspend fun getHomeSchoolNoticeDetailParent(noticeId: String) = emitted { homeSchoolNoticeDetailParentFireDelay(noticeId) }
    suspend fun parentReplyNotice(data: ParentReplyNoticeRequest) = emitted { this.parentReplyNotice(data) }
    suspend fun parentDeleteReplyNotice(replyId: String) = emitted { this.parentDeleteReplyNotice(replyId) }
    suspend fun getHomeSchoolNoticeReplyList(data: Pair<String, Int>) = emitted { homeSchoolNoticeReplyListFireDelay(data) }
    suspend fun getHomeSchoolNoticeDetail(noticeId: String) = emitted { homeSchoolNoticeDetailFireDelay(noticeId) }
    suspend fun getChildMembers() = emitted { getChildMembersFireDelay(this) }
    /**
     * The two-argument call resolves to a function that takes the scope, not to this member. The
     * same holds for the grade, class and student lookups below.
     */
    suspend fun findSchoolsByStudentName(studentName: String) = emitted { findSchoolsByStudentName(this, studentName) }
    suspend fun findGradesBySchoolId(schoolId: String) = emitted { findGradesBySchoolId(this, schoolId) }
    suspend fun findClassesByGradeId(gradeId: String) = emitted { findClassesByGradeId(this, gradeId) }
    /**
     * The class id and student name reach the body in the order given. The V1 wrapper below
     * differs only in which body it runs.
     */
    suspend fun findStudentByClassIdStudentName(classId: String, studentName: String) =
        emitted { findStudentByClassIdStudentNameFire(this, classId, studentName) }
    suspend fun findStudentByClassIdStudentNameV1(classId: String, studentName: String) =
        emitted { findStudentByClassIdStudentNameV1Fire(this, classId, studentName) }
    suspend fun findClassSubStudents(classId: String) = emitted { findClassSubStudents(this, classId) }
    suspend fun commitTeacherComment(data: TeacherCommentRequest) = emitted { fireCommitTeacherComment(data) }
    suspend fun readTeacherComments(ids: List<String>) = emitted { readTeacherCommentsFireDelay(this, ids) }
    suspend fun getCommentStudentList(classId: String) = emitted { this.getCommentStudentList(classId) }
    suspend fun getClassCommentList(data: Pair<String, Int>) = emitted { this.getClassCommentList(data) }
    suspend fun getClassParents(classId: String) = emitted { this.getClassParents(classId) }
    suspend fun addMember(data: AddMemberRequest) = emitted { addMemberFireDelay(data) }
    suspend fun unbindMember(memberId: String) = emitted { homeSchoolRepositoryUnbindMemberFireDelay(memberId) }
    /**
     * Both values follow the scope in the order given. No check is made that version is positive.
     */
    suspend fun recordStudentNotice(childId: String, version: Int) = emitted { recordStudentNoticeFireDelay(this, childId, version) }
    suspend fun getClassStudents(classId: String) = emitted { this.getClassStudents(classId) }
    suspend fun deleteAsk(askId: String) = emitted { emitDeleteAsk(askId) }
    suspend fun deleteAskReply(replyId: String) = emitted { emitDeleteAskReply(replyId) }
    suspend fun deleteHomeWorkAskReply(replyId: String) = emitted { emitDeleteHomeWorkAskReply(replyId) }
    suspend fun deleteHomeWorkAsk(askId: String) = emitted { emitDeleteHomeWorkAsk(askId) }
    suspend fun teacherTopHomeWorkAsk(data: Pair<String, Int>) = emitted { homeSchoolRepositoryTeacherTopHomeWorkAskFireDelay(data) }
    suspend fun teacherTopAsk(data: NoticeAskTopRequest) = emitted { homeSchoolRepositoryTeacherTopAskFireDelay(data) }
    /**
     * The Pair wrappers forward both parts of the pair as one argument and leave their meaning to
     * the body.
     */
    suspend fun getNoticeAskList(data: Pair<String, Int>) = emitted { fireNoticeAskList(data) }
    suspend fun getHomeWorkAskList(data: Pair<String, Int>) = emitted { homeWorkAskListFireDelay(data) }
    suspend fun getNoticeAskReplyList(data: Pair<String, Int>) = emitted { fireNoticeAskReplyList(data) }
    suspend fun getHomeWorkAskReplyList(data: Pair<String, Int>) = emitted { homeWorkAskReplyListFireDelay(data) }
    suspend fun commitNoticeAskReply(data: NoticeAskReplyRequest) = emitted { fireCommitNoticeAskReply(data) }
    suspend fun commitHomeWorkAsk(data: HomeWorkAskRequest) = emitted { commitHomeWorkAskFireDelay(this, data) }
    suspend fun commitHomeWorkAskReply(data: HomeWorkAskReplyRequest) = emitted { fireCommitHomeWorkAskReply(data) }
    suspend fun teacherSendRemind(data: TeacherRemindRequest) = emitted { this.teacherSendRemind(data) }
    suspend fun teacherSendRemindReply(data: TeacherRemindRequest) = emitted { this.teacherSendRemindReply(data) }
    /**
     * Uses the explicit-scope form, like the other wrappers whose body takes this as an argument.
     */
    suspend fun getStudentShell(studentId: String) = emitted { getStudentShellFireDelay(this, studentId) }
    suspend fun commitNoticeAskRead(data: NoticeAskReadRequest) = emitted { fireCommitNoticeAskRead(data) }
    suspend fun getTeacherNotices(data: Pair<String, Int>) = emitted { this.getTeacherNotices(data) }
    suspend fun commitNoticeAsk(data: NoticeAskRequest) = emitted { fireCommitNoticeAsk(data) }
    suspend fun getStudentNotices(data: Pair<String, Int>) = emitted { getStudentNoticesFireDelay(this, data) }
    suspend fun teacherSendNotice(data: TeacherNoticeRequest) = emitted { this.teacherSendNotice(data) }
    suspend fun getHomeNoticeFull() = emitted { this.getHomeNoticeFull() }
    suspend fun getStudentCommentList(data: Pair<String, Int>) = emitted { fireStudentCommentList(data) }
    /**
     * Unlike the Pair wrappers, this takes a bare Int and passes it on as given.
     */
    suspend fun getClassCallRecords(page: Int) = emitted { this.getClassCallRecords(page) }
    suspend fun commitClassCallRecord(data: ClassCallRecordRequest) = emitted { commitClassCallRecordFireDelay(this, data) }
    suspend fun getChildRedPoints(data: ChildRedPointsRequest) = emitted { getChildRedPointsFireDelay(this, data) }
    /**
     * Passes two arguments, so it resolves to the scope-taking function, not to this member, and
     * does not recurse.
     */
    suspend fun editStudent(data: ChildRequest) = emitted { editStudent(this, data) }
    suspend fun askParent(data: AskParentData) = emitted { askParentFireDelay(data) }
    suspend fun getVisionDownNotice() = emitted { this.getVisionDownNotice() }
    suspend fun avatarQualityCheck(data: Avatar64Request) = emitted { avatarQualityCheckFireDelay(this, data) }
    suspend fun bindStudentAndMembers(data: ChildMemberRequest) = emitted { bindStudentAndMembersFireDelay(this, data) }
    /**
     * Like every wrapper here, it returns only the last value the body emitted.
     */
    suspend fun agreeBindAsk(data: ApplyAskRequest) = emitted { agreeBindAskFireDelay(data) }
}
