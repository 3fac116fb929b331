/*
 * Exposes the home-school features as one-line methods, each handing its argument unchanged to the
 * HomeSchoolNetwork function of the same name. Each call is wrapped in BaseRepository's fire or
 * fireDelay with Dispatchers.IO, and the method returns whatever that wrapper builds. No method
 * here reads, checks or reshapes its input or the network result, so any validation or mapping has
 * to live in HomeSchoolNetwork or in the caller. The class declares no fields and needs no call
 * order. The five school, grade, class and student lookups and getClassParents use fire; every
 * other method uses fireDelay.
 */
package com.callaria.mingtongxue.repository

import androidx.compose.runtime.internal.StabilityInferred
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
import kotlinx.coroutines.Dispatchers

/**
 * The fire and fireDelay helpers come from BaseRepository. Moving a method from one to the other
 * changes only which wrapper runs the block, while the network call inside stays the same. Both
 * are always given Dispatchers.IO here, so the network functions run on the blocking-IO pool
 * rather than on the caller's dispatcher.
 */
@StabilityInferred(parameters = 1)
class HomeSchoolRepository : BaseRepository() {
    /**
     * Many methods here take the same Pair payload. Only the HomeSchoolNetwork function chosen
     * decides how it is used, so passing it to the wrong method still compiles.
     */
    fun subForStudent(data: Pair<String, Boolean>) = fireDelay(Dispatchers.IO) {
        // The Pair is forwarded whole. This method never reads its String and Boolean halves, so
        // their order and meaning are set entirely by the network function.
        HomeSchoolNetwork.subForStudent(data)
    }

    fun changeLord(data: ChangeLordRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.changeLord(data)
    }

    /**
     * Like changeLord, this passes a typed request object straight through. Any required fields
     * must already be filled in by the caller, because nothing here checks them.
     */
    fun askLord(data: AskLordRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.askLord(data)
    }

    /**
     * Unlike the school, grade, class and student lookups further down, this find method goes
     * through fireDelay rather than fire.
     */
    fun findUnprocessedBindAsk(data: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.findUnprocessedBindAsk(data)
    }

    /**
     * Deleting needs only the id string, while recording and editing below take a full
     * OptometryProfessionalDataRequest.
     */
    fun deleteOptometryData(optometryId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.deleteOptometryData(optometryId)
    }

    fun recordOptometryData(data: OptometryProfessionalDataRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.recordOptometryData(data)
    }

    /**
     * Record and edit take the same request type, so only the method called decides whether
     * HomeSchoolNetwork receives it through recordOptometryData or editOptometryData. The compiler
     * will not catch a mix-up between the two.
     */
    fun editOptometryData(data: OptometryProfessionalDataRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.editOptometryData(data)
    }

    /**
     * This is one of the few Pair payloads with two Strings rather than a String and an Int, so it
     * cannot be swapped with the paged list methods by accident.
     */
    fun getStudentTrend(data: Pair<String, String>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getStudentTrend(data)
    }

    fun unbindStudent(childId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.unbindStudent(childId)
    }

    /**
     * Takes no argument, so whatever identifies the child must be resolved inside
     * HomeSchoolNetwork.readChildShared.
     */
    fun readChildShared() = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.readChildShared()
    }

    fun getStudentHomeWorkList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getStudentHomeWorkList(data)
    }

    fun getTeacherClasses(teacherId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getTeacherClasses(teacherId)
    }

    fun parentReadHomeWork(data: Pair<String, String>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentReadHomeWork(data)
    }

    /**
     * Has the same Pair<String, String> shape as parentReadHomeWork, so the two are told apart
     * only by the method name.
     */
    fun parentReadHomeWorkAsk(data: Pair<String, String>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentReadHomeWorkAsk(data)
    }

    fun readHomeWorkAsk(noticeId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.readHomeWorkAsk(noticeId)
    }

    fun teacherSendHomeWork(data: TeacherHomeWorkRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherSendHomeWork(data)
    }

    /**
     * The teacher list and the student list above share the Pair<String, Int> type. Both halves go
     * through untouched to different network functions.
     */
    fun getTeacherHomeWorkList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getTeacherHomeWorkList(data)
    }

    fun teacherDeleteHomeWork(homeWorkId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherDeleteHomeWork(homeWorkId)
    }

    fun getHomeWorkDetail(homeWorkId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getHomeWorkDetail(homeWorkId)
    }

    fun parentGetLeaveData(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentGetLeaveData(data)
    }

    fun parentAskForLeave(askLeaveRequest: AskLeaveRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentAskForLeave(askLeaveRequest)
    }

    /**
     * Revoking takes only the leave id. Any check on whether the leave can still be revoked is not
     * made here.
     */
    fun parentRevokeLeave(leaveId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentRevokeLeave(leaveId)
    }

    fun getTeacherLeaveDataHandled(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getTeacherLeaveDataHandled(data)
    }

    /**
     * Handled and unhandled teacher leave lists are separate methods with an identical
     * Pair<String, Int> argument. Choosing the method is what selects the list.
     */
    fun getTeacherLeaveDataUnhandled(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getTeacherLeaveDataUnhandled(data)
    }

    /**
     * An approval is sent as one ApproveLeaveRequest. Nothing here reads its fields, so the
     * decision it carries is built by the caller.
     */
    fun approveLeave(data: ApproveLeaveRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.approveLeave(data)
    }

    fun getLeaveDetail(noticeId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getLeaveDetail(noticeId)
    }

    fun parentReadLeaves(leaveId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentReadLeaves(leaveId)
    }

    fun teacherDeleteNotice(noticeId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherDeleteNotice(noticeId)
    }

    fun parentReadNotice(noticeId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentReadNotice(noticeId)
    }

    fun getHomeSchoolNoticeDetailParent(noticeId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getHomeSchoolNoticeDetailParent(noticeId)
    }

    fun parentReplyNotice(data: ParentReplyNoticeRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentReplyNotice(data)
    }

    /**
     * Removes a reply by its id alone, separately from parentReplyNotice, which creates one from a
     * full request.
     */
    fun parentDeleteReplyNotice(replyId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.parentDeleteReplyNotice(replyId)
    }

    fun getHomeSchoolNoticeReplyList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getHomeSchoolNoticeReplyList(data)
    }

    fun getHomeSchoolNoticeDetail(noticeId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getHomeSchoolNoticeDetail(noticeId)
    }

    fun getChildMembers() = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getChildMembers()
    }

    /**
     * The lookups from here through findStudentByClassIdStudentNameV1 take the ids of successive
     * levels: a student name, then schoolId, gradeId and classId. Each uses fire instead of
     * fireDelay.
     */
    fun findSchoolsByStudentName(studentName: String) = fire(Dispatchers.IO) {
        HomeSchoolNetwork.findSchoolsByStudentName(studentName)
    }

    fun findGradesBySchoolId(schoolId: String) = fire(Dispatchers.IO) {
        HomeSchoolNetwork.findGradesBySchoolId(schoolId)
    }

    fun findClassesByGradeId(gradeId: String) = fire(Dispatchers.IO) {
        HomeSchoolNetwork.findClassesByGradeId(gradeId)
    }

    /**
     * Both String parameters are forwarded by position, so calling with classId and studentName
     * swapped still compiles and reaches the network with the values reversed.
     */
    fun findStudentByClassIdStudentName(classId: String, studentName: String) =
        fire(Dispatchers.IO) {
            HomeSchoolNetwork.findStudentByClassIdStudentName(classId, studentName)
        }

    /**
     * This takes the same two arguments as the method above and differs only in the network
     * function it calls. The caller's choice between the two decides which one runs.
     */
    fun findStudentByClassIdStudentNameV1(classId: String, studentName: String) =
        fire(Dispatchers.IO) {
            HomeSchoolNetwork.findStudentByClassIdStudentNameV1(classId, studentName)
        }

    fun findClassSubStudents(classId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.findClassSubStudents(classId)
    }

    fun commitTeacherComment(data: TeacherCommentRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.commitTeacherComment(data)
    }

    /**
     * The list is forwarded as given. An empty or duplicate-filled list reaches
     * HomeSchoolNetwork.readTeacherComments without being filtered here.
     */
    fun readTeacherComments(ids: List<String>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.readTeacherComments(ids)
    }

    fun getCommentStudentList(classId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getCommentStudentList(classId)
    }

    fun getClassCommentList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getClassCommentList(data)
    }

    /**
     * This is the only class-level method that uses fire. The other class queries, such as
     * getClassStudents and getCommentStudentList, use fireDelay.
     */
    fun getClassParents(classId: String) = fire(Dispatchers.IO) {
        HomeSchoolNetwork.getClassParents(classId)
    }

    fun addMember(data: AddMemberRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.addMember(data)
    }

    fun unbindMember(memberId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.unbindMember(memberId)
    }

    /**
     * The child id and the version number go through as two separate arguments, not as a Pair.
     */
    fun recordStudentNotice(childId: String, version: Int) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.recordStudentNotice(childId, version)
    }

    fun getClassStudents(classId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getClassStudents(classId)
    }

    fun deleteAsk(askId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.deleteAsk(askId)
    }

    fun deleteAskReply(replyId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.deleteAskReply(replyId)
    }

    /**
     * Homework ask replies and notice ask replies are deleted through separate methods, even
     * though both take just a reply id string.
     */
    fun deleteHomeWorkAskReply(replyId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.deleteHomeWorkAskReply(replyId)
    }

    fun deleteHomeWorkAsk(askId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.deleteHomeWorkAsk(askId)
    }

    fun teacherTopHomeWorkAsk(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherTopHomeWorkAsk(data)
    }

    /**
     * Topping a notice ask takes a typed NoticeAskTopRequest, while topping a homework ask takes
     * a Pair payload. The two calls cannot share an argument.
     */
    fun teacherTopAsk(data: NoticeAskTopRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherTopAsk(data)
    }

    fun getNoticeAskList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getNoticeAskList(data)
    }

    fun getHomeWorkAskList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getHomeWorkAskList(data)
    }

    /**
     * The notice and homework reply lists take the same Pair<String, Int> type. Only the method
     * name selects which kind of ask is queried.
     */
    fun getNoticeAskReplyList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getNoticeAskReplyList(data)
    }

    fun getHomeWorkAskReplyList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getHomeWorkAskReplyList(data)
    }

    fun commitNoticeAskReply(data: NoticeAskReplyRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.commitNoticeAskReply(data)
    }

    fun commitHomeWorkAsk(data: HomeWorkAskRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.commitHomeWorkAsk(data)
    }

    fun commitHomeWorkAskReply(data: HomeWorkAskReplyRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.commitHomeWorkAskReply(data)
    }

    fun teacherSendRemind(data: TeacherRemindRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherSendRemind(data)
    }

    /**
     * Sending a remind and sending a remind reply both take TeacherRemindRequest, so the same
     * object type can reach either network function.
     */
    fun teacherSendRemindReply(data: TeacherRemindRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherSendRemindReply(data)
    }

    fun getStudentShell(studentId: String) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getStudentShell(studentId)
    }

    fun commitNoticeAskRead(data: NoticeAskReadRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.commitNoticeAskRead(data)
    }

    fun getTeacherNotices(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getTeacherNotices(data)
    }

    fun commitNoticeAsk(data: NoticeAskRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.commitNoticeAsk(data)
    }

    fun getStudentNotices(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getStudentNotices(data)
    }

    fun teacherSendNotice(data: TeacherNoticeRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.teacherSendNotice(data)
    }

    fun getHomeNoticeFull() = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getHomeNoticeFull()
    }

    fun getStudentCommentList(data: Pair<String, Int>) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getStudentCommentList(data)
    }

    /**
     * Unlike the other paged lists, this takes only an Int and no id string alongside it.
     */
    fun getClassCallRecords(page: Int) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getClassCallRecords(page)
    }

    fun commitClassCallRecord(data: ClassCallRecordRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.commitClassCallRecord(data)
    }

    /**
     * The ChildRedPointsRequest is passed as is, and any result is returned to the caller without
     * being read here.
     */
    fun getChildRedPoints(data: ChildRedPointsRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getChildRedPoints(data)
    }

    fun editStudent(data: ChildRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.editStudent(data)
    }

    /**
     * This is the only method whose argument type, AskParentData, comes from the viewmodel package
     * rather than the request model classes.
     */
    fun askParent(data: AskParentData) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.askParent(data)
    }

    fun getVisionDownNotice() = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.getVisionDownNotice()
    }

    /**
     * The Avatar64Request is forwarded without any size or format check in this class.
     */
    fun avatarQualityCheck(data: Avatar64Request) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.avatarQualityCheck(data)
    }

    fun bindStudentAndMembers(data: ChildMemberRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.bindStudentAndMembers(data)
    }

    /**
     * Agreeing to a bind ask takes an ApplyAskRequest and forwards it unchanged, ending the chain
     * of one-line wrappers.
     */
    fun agreeBindAsk(data: ApplyAskRequest) = fireDelay(Dispatchers.IO) {
        HomeSchoolNetwork.agreeBindAsk(data)
    }
}
