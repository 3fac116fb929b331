/*
 * Exposes every endpoint of a Retrofit ApiService as a suspend function, so coroutine code can
 * await server results directly instead of handling callbacks. One shared service instance
 * supplies a fresh Call for each wrapper, and the private wait extension enqueues that Call,
 * suspends, then returns the response body or throws. Network errors, conversion errors and
 * responses without a body all reach the caller as exceptions, so every wrapper must be called
 * inside error handling. A few wrappers reshape their arguments by unpacking a Pair, wrapping a
 * String in a request object, or copying fields from a view-model type. The wrappers share only
 * the service and need no particular call order.
 */
package com.callaria.mingtongxue.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.callaria.mingtongxue.ble.BatteryDataRequest
import com.callaria.mingtongxue.ble.DeviceBindRequest
import com.callaria.mingtongxue.ble.HrDataRequest
import com.callaria.mingtongxue.ble.SleepDataRequest
import com.callaria.mingtongxue.ble.StepDataRequest
import com.callaria.mingtongxue.ble.TemperatureDataRequest
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordRequest
import com.callaria.mingtongxue.model.request.AddMemberRequest
import com.callaria.mingtongxue.model.request.AddRedeemRequest
import com.callaria.mingtongxue.model.request.ApplyAskRequest
import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.model.request.AskLeaveRequest
import com.callaria.mingtongxue.model.request.AskLordRequest
import com.callaria.mingtongxue.model.request.AskParentRequest
import com.callaria.mingtongxue.model.request.Avatar64Request
import com.callaria.mingtongxue.model.request.ChangeLordRequest
import com.callaria.mingtongxue.model.request.ChildMemberRequest
import com.callaria.mingtongxue.model.request.ChildRedPointsRequest
import com.callaria.mingtongxue.model.request.ChildRequest
import com.callaria.mingtongxue.model.request.FeedbackRequest
import com.callaria.mingtongxue.model.request.NoticeAskReadRequest
import com.callaria.mingtongxue.model.request.NoticeAskReplyRequest
import com.callaria.mingtongxue.model.request.NoticeAskRequest
import com.callaria.mingtongxue.model.request.NoticeAskTopRequest
import com.callaria.mingtongxue.model.request.OptometryProfessionalDataRequest
import com.callaria.mingtongxue.model.request.ParentReadNoticeRequest
import com.callaria.mingtongxue.model.request.ParentReplyNoticeRequest
import com.callaria.mingtongxue.model.request.RedeemGiftRequest
import com.callaria.mingtongxue.model.request.SocialRequest
import com.callaria.mingtongxue.model.request.TeacherNoticeRequest
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.model.request.account.AccountRequest
import com.callaria.mingtongxue.model.request.account.EditUserInfoRequest
import com.callaria.mingtongxue.model.request.account.OneStepRegisterRequest
import com.callaria.mingtongxue.model.request.account.OneStepVerifyRequest
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskReplyRequest
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskRequest
import com.callaria.mingtongxue.model.request.homeSchool.TeacherHomeWorkRequest
import com.callaria.mingtongxue.model.request.teacherComment.TeacherCommentRequest
import com.callaria.mingtongxue.viewmodel.homeSchool.AskParentData

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * As a Kotlin object there is exactly one instance, created the first time any member is accessed.
 * It holds no mutable state beyond the service, so its functions can run from many coroutines at
 * once.
 */
object NetworkRequest {
    /**
     * Created once during that first access and reused by every wrapper. Each wrapper still asks
     * it for a new Call, because a Retrofit Call can only be executed once.
     */
    private val service = ServiceCreator.create<ApiService>()

    // Enqueues the call and suspends until the response body (or a failure) arrives.
    private suspend fun <T> Call<T>.wait(): T {
        // The continuation from suspendCoroutine must be resumed exactly once, and each callback
        // path below resumes it once. suspendCoroutine offers no cancellation hook, so cancelling
        // the awaiting coroutine leaves the enqueued Call running.
        return suspendCoroutine {
            // enqueue sends the request asynchronously, so no thread is blocked while the
            // coroutine stays suspended.
            enqueue(
                object : Callback<T> {
                    override fun onFailure(call: Call<T>, t: Throwable) {
                        // Connection failures, timeouts and converter errors arrive here and are
                        // rethrown unchanged at the suspension point, so callers can catch the
                        // original exception type.
                        it.resumeWithException(t)
                    }

                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        // Retrofit fills body() only for successful (2xx) responses. For any other
                        // status it is null and the payload sits in errorBody(), which is never
                        // read here.
                        val body = response.body()
                        if (body != null) {
                            it.resume(body)
                        } else {
                            // Error statuses and successful responses with no body, such as 204,
                            // both end here with the same message. A caller therefore cannot tell
                            // one status code from another by this exception alone.
                            it.resumeWithException(RuntimeException("response body is null"))
                        }
                    }
                },
            )
        }
    }

    /**
     * Wrappers without arguments just create the Call and await it. The result is whatever type
     * the service method declares, and any failure surfaces as an exception from wait.
     */
    suspend fun getSearchHotKeywords() = service.getSearchHotKeywords().wait()

    /**
     * The Pair is unpacked by position, so search(Pair("abc", 1)) becomes service.search("abc",
     * 1). The parameter order of the ApiService method decides what each half means, and every
     * Pair-taking wrapper below follows the same rule.
     */
    suspend fun search(request: Pair<String, Int>) = service.search(request.first, request.second).wait()

    suspend fun findVipPrices() = service.findVipPrices().wait()

    /**
     * Named arguments pin the mapping: Pair("p1", 2) sends priceId "p1" and payType 2, even if the
     * service parameters are ever reordered.
     */
    suspend fun createVipOrder(request: Pair<String, Int>) = service.createVipOrder(
        priceId = request.first,
        payType = request.second,
    ).wait()

    /**
     * An overload of createVipOrder chosen by argument type. A String lands here and goes to a
     * different service method, createPreOrder, as tradeNo, while a Pair goes to the version
     * above.
     */
    suspend fun createVipOrder(request: String) = service.createPreOrder(tradeNo = request).wait()

    suspend fun changeUserDevice(request: String) = service.changeUserDevice(request).wait()

    suspend fun getArticleList(page: Int, size: Int) = service.getArticleList(page, size).wait()

    suspend fun getArticlePreviewList(page: Int) = service.getArticlePreviewList(page).wait()

    suspend fun requestRegisterSms(phone: String) = service.requestRegisterSms(phone).wait()

    suspend fun requestForgetPasswordSms(phone: String) = service.requestForgetPasswordSms(phone).wait()

    suspend fun requestUpdatePasswordSms(phone: String) = service.requestUpdatePasswordSms(phone).wait()

    suspend fun requestUpdatePhoneSms(phone: String) = service.requestUpdatePhoneSms(phone).wait()

    suspend fun requestLogoffSms(phone: String) = service.requestLogoffSms(phone).wait()

    /**
     * Request objects are forwarded as-is. This layer adds no validation, so whatever fields the
     * caller leaves empty reach the server that way.
     */
    suspend fun oneStepRegisterLogin(request: OneStepRegisterRequest) = service.oneStepRegisterLogin(request).wait()

    suspend fun oneStepLogin(request: OneStepVerifyRequest) = service.oneStepLogin(request).wait()

    /**
     * The same AccountRequest type feeds six wrappers, from register through updatePhone. Each
     * calls its own service method, so only the fields the caller fills in decide what each
     * endpoint receives.
     */
    suspend fun register(request: AccountRequest) = service.register(request).wait()

    suspend fun login(request: AccountRequest) = service.login(request).wait()

    suspend fun logoff(request: AccountRequest) = service.logoff(request).wait()

    suspend fun forgotPassword(request: AccountRequest) = service.forgotPassword(request).wait()

    suspend fun updatePassword(request: AccountRequest) = service.updatePassword(request).wait()

    suspend fun updatePhone(request: AccountRequest) = service.updatePhone(request).wait()

    suspend fun getUserInfo() = service.getUserInfo().wait()

    suspend fun getClassStudents(classId: String) = service.getClassStudents(classId).wait()

    suspend fun getSystemNotices(page: Int) = service.getSystemNotices(page).wait()

    suspend fun unbindMember(request: String) = service.unbindMember(request).wait()

    suspend fun unbindStudent(request: String) = service.unbindStudent(request).wait()

    suspend fun findUnprocessedBindAsk(request: String) = service.findUnprocessedBindAsk(request).wait()

    suspend fun agreeBindAsk(request: ApplyAskRequest) = service.agreeBindAsk(request).wait()

    /**
     * The Boolean half is passed straight through as the second service argument, with no default
     * applied here.
     */
    suspend fun subForStudent(request: Pair<String, Boolean>) = service.subForStudent(request.first, request.second).wait()

    suspend fun addMember(request: AddMemberRequest) = service.addMember(request).wait()

    suspend fun changeLord(request: ChangeLordRequest) = service.changeLord(request).wait()

    suspend fun changeUserInfo(request: EditUserInfoRequest) = service.changeUserInfo(request).wait()

    suspend fun feedback(request: FeedbackRequest) = service.feedback(request).wait()

    /**
     * Both Strings are forwarded in the order given, so swapping first and second changes the
     * request without any compile error.
     */
    suspend fun findStudent(first: String, second: String) = service.findStudent(first, second).wait()

    suspend fun findStudentByName(first: String, second: String) = service.findStudentByName(first, second).wait()

    suspend fun findSchoolGradeClassById(request: String) = service.findSchoolGradeClassById(request).wait()

    suspend fun findSchoolsByStudentName(request: String) = service.findSchoolsByStudentName(request).wait()

    suspend fun bindStudentOrMembers(request: ChildMemberRequest) = service.bindStudentOrMembers(request).wait()

    suspend fun askLord(request: AskLordRequest) = service.askLord(request).wait()

    suspend fun editStudent(request: ChildRequest) = service.editStudent(request).wait()

    suspend fun getChildShared() = service.getChildShared().wait()

    /**
     * bindDeviceForChild and unbindDeviceForChild both call bindOrUnbindDeviceForChild with the
     * same request type. Only the contents of the DeviceBindRequest the caller builds separate a
     * bind from an unbind.
     */
    suspend fun bindDeviceForChild(request: DeviceBindRequest) = service.bindOrUnbindDeviceForChild(request).wait()

    suspend fun unbindDeviceForChild(request: DeviceBindRequest) = service.bindOrUnbindDeviceForChild(request).wait()

    suspend fun checkBindDeviceForChild(request: DeviceBindRequest) = service.checkBindDeviceForChild(request).wait()

    suspend fun readChildShared() = service.readChildShared().wait()

    suspend fun getChildMembers() = service.getChildMembers().wait()

    suspend fun getHome() = service.getHome().wait()

    suspend fun getHomePopupNotice() = service.getHomePopupNotice().wait()

    suspend fun readHomePopupNotice(request: String) = service.readHomePopupNotice(request).wait()

    /**
     * Unlike the other String-taking wrappers, this one wraps the id in ParentReadNoticeRequest
     * before sending. Callers pass only the raw string.
     */
    suspend fun parentReadNotice(request: String) = service.parentReadNotice(ParentReadNoticeRequest(request)).wait()

    suspend fun parentReplyNotice(request: ParentReplyNoticeRequest) = service.parentReplyNotice(request).wait()

    suspend fun parentDeleteReplyNotice(request: String) = service.parentDeleteReplyNotice(request).wait()

    /**
     * This takes two separate parameters rather than a Pair, and both are forwarded in order.
     */
    suspend fun recordStudentNotice(id: String, type: Int) = service.recordStudentNotice(id, type).wait()

    suspend fun avatarQualityCheck(request: Avatar64Request) = service.avatarQualityCheck(request).wait()

    suspend fun addTeachingVideoWatch() = service.addTeachingVideoWatch().wait()

    suspend fun getChildRedPoints(request: ChildRedPointsRequest) = service.getChildRedPoints(request).wait()

    suspend fun getPointTaskList(request: String) = service.getPointTaskList(request).wait()

    suspend fun getPointRecordList(request: Pair<String, Int>) = service.getPointRecordList(request.first, request.second).wait()

    suspend fun getRankList() = service.getRankList().wait()

    suspend fun getGiftList(request: String) = service.getGiftList(request).wait()

    suspend fun getTeachVideo() = service.getTeachVideo().wait()

    suspend fun addRedeemRecord(request: AddRedeemRequest) = service.addRedeemRecord(request).wait()

    suspend fun sendRedeemSms(request: AddRedeemRequest) = service.sendRedeemSms(request).wait()

    suspend fun getRedeemRecordList(request: Pair<String, Int>) = service.getRedeemRecordList(request.first, request.second).wait()

    suspend fun getUnredeemRecord(request: String) = service.getUnredeemRecord(request).wait()

    suspend fun getEyeTrainQuestion() = service.getEyeTrainQuestion().wait()

    suspend fun completeKnowledgeTest(request: Pair<String, Int>) = service.completeKnowledgeTest(request.first, request.second).wait()

    /**
     * Each list goes out as one request in the order given. There is no size check here, so an
     * empty list still causes a network call.
     */
    suspend fun saveHrData(request: List<HrDataRequest>) = service.saveHrData(request).wait()

    suspend fun saveStepData(request: List<StepDataRequest>) = service.saveStepData(request).wait()

    suspend fun saveStepDetailData(request: List<StepDataRequest>) = service.saveStepDetailData(request).wait()

    suspend fun savaTemperatureData(request: List<TemperatureDataRequest>) = service.savaTemperatureData(request).wait()

    suspend fun saveSleepData(request: List<SleepDataRequest>) = service.saveSleepData(request).wait()

    /**
     * Battery data is a single object rather than a list, unlike the other device uploads above.
     */
    suspend fun savaBatteryData(request: BatteryDataRequest) = service.savaBatteryData(request).wait()

    suspend fun getEyeProtectQuestion() = service.getEyeProtectQuestion().wait()

    suspend fun getEyeExercise() = service.getEyeExercise().wait()

    suspend fun teacherSendNotice(request: TeacherNoticeRequest) = service.teacherSendNotice(request).wait()

    suspend fun teacherDeleteNotice(request: String) = service.teacherDeleteNotice(request).wait()

    suspend fun getTeacherNotices(request: Pair<String, Int>) = service.getTeacherNotices(request.first, request.second).wait()

    suspend fun getStudentNotices(request: Pair<String, Int>) = service.getStudentNotices(request.first, request.second).wait()

    suspend fun getHomeSchoolNoticeDetail(request: String) = service.getHomeSchoolNoticeDetail(request).wait()

    suspend fun getHomeSchoolNoticeDetailParent(request: String) = service.getHomeSchoolNoticeDetailParent(request).wait()

    /**
     * All ids travel in one request, and duplicates are not removed here.
     */
    suspend fun readNotices(request: List<String>) = service.readNotices(request).wait()

    suspend fun getHomeSchoolNoticeReplyList(request: Pair<String, Int>) = service.getHomeSchoolNoticeReplyList(request.first, request.second).wait()

    suspend fun getHomeNoticeFull() = service.getHomeNoticeFull().wait()

    suspend fun getVisionDownNotice() = service.getVisionDownNotice().wait()

    suspend fun teacherSendRemind(request: TeacherRemindRequest) = service.teacherSendRemind(request).wait()

    suspend fun teacherSendRemindReply(request: TeacherRemindRequest) = service.teacherSendRemindReply(request).wait()

    suspend fun getNoticeAskList(request: Pair<String, Int>) = service.getNoticeAskList(request.first, request.second).wait()

    suspend fun commitNoticeAsk(request: NoticeAskRequest) = service.commitNoticeAsk(request).wait()

    suspend fun deleteAsk(request: String) = service.deleteAsk(request).wait()

    suspend fun teacherTopAsk(request: NoticeAskTopRequest) = service.teacherTopAsk(request).wait()

    suspend fun getNoticeAskReplyList(request: Pair<String, Int>) = service.getNoticeAskReplyList(request.first, request.second).wait()

    suspend fun commitNoticeAskRead(request: NoticeAskReadRequest) = service.commitNoticeAskRead(request).wait()

    suspend fun commitNoticeAskReply(request: NoticeAskReplyRequest) = service.commitNoticeAskReply(request).wait()

    suspend fun deleteAskReply(request: String) = service.deleteAskReply(request).wait()

    suspend fun commitClassCallRecord(request: ClassCallRecordRequest) = service.commitClassCallRecord(request).wait()

    /**
     * The Int is the only argument and is forwarded unchanged.
     */
    suspend fun getClassCallRecords(request: Int) = service.getClassCallRecords(request).wait()

    suspend fun teacherSendHomeWork(request: TeacherHomeWorkRequest) = service.teacherSendHomeWork(request).wait()

    suspend fun teacherDeleteHomeWork(request: String) = service.teacherDeleteHomeWork(request).wait()

    suspend fun getTeacherHomeWorkList(request: Pair<String, Int>) = service.getTeacherHomeWorkList(request.first, request.second).wait()

    suspend fun getStudentHomeWorkList(request: Pair<String, Int>) = service.getStudentHomeWorkList(request.first, request.second).wait()

    suspend fun commitHomeWorkAsk(request: HomeWorkAskRequest) = service.commitHomeWorkAsk(request).wait()

    suspend fun commitHomeWorkAskReply(request: HomeWorkAskReplyRequest) = service.commitHomeWorkAskReply(request).wait()

    suspend fun getHomeWorkDetail(request: String) = service.getHomeWorkDetail(request).wait()

    suspend fun getHomeWorkAskList(request: Pair<String, Int>) = service.getHomeWorkAskList(request.first, request.second).wait()

    suspend fun deleteHomeWorkAsk(request: String) = service.deleteHomeWorkAsk(request).wait()

    suspend fun readHomeWorkAsk(request: String) = service.readHomeWorkAsk(request).wait()

    suspend fun teacherTopHomeWorkAsk(request: Pair<String, Int>) = service.teacherTopHomeWorkAsk(request.first, request.second).wait()

    suspend fun getHomeWorkAskReplyList(request: Pair<String, Int>) = service.getHomeWorkAskReplyList(request.first, request.second).wait()

    suspend fun deleteHomeWorkAskReply(request: String) = service.deleteHomeWorkAskReply(request).wait()

    /**
     * Both Strings of the Pair are forwarded positionally, first then second, following the same
     * unpacking rule as the Pair<String, Int> wrappers.
     */
    suspend fun parentReadHomeWork(request: Pair<String, String>) = service.parentReadHomeWork(request.first, request.second).wait()

    suspend fun parentReadHomeWorkAsk(request: Pair<String, String>) = service.parentReadHomeWorkAsk(request.first, request.second).wait()

    suspend fun getLeaveDetail(request: String) = service.getLeaveDetail(request).wait()

    suspend fun parentGetLeaveData(request: Pair<String, Int>) = service.parentGetLeaveData(request.first, request.second).wait()

    suspend fun getTeacherLeaveDataHandled(request: Pair<String, Int>) = service.getTeacherLeaveDataHandled(request.first, request.second).wait()

    suspend fun getTeacherLeaveDataUnhandled(request: Pair<String, Int>) = service.getTeacherLeaveDataUnhandled(request.first, request.second).wait()

    suspend fun parentRevokeLeave(request: String) = service.parentRevokeLeave(request).wait()

    suspend fun approveLeave(request: ApproveLeaveRequest) = service.approveLeave(request).wait()

    suspend fun parentReadLeaves(request: String) = service.parentReadLeaves(request).wait()

    suspend fun addReadRecord(request: SocialRequest) = service.addReadRecord(request).wait()

    suspend fun getRedeemDetail(request: String) = service.getRedeemDetail(request).wait()

    suspend fun commitTeacherComment(request: TeacherCommentRequest) = service.commitTeacherComment(request).wait()

    suspend fun getClassCommentList(request: Pair<String, Int>) = service.getClassCommentList(request.first, request.second).wait()

    suspend fun getCommentStudentList(request: String) = service.getCommentStudentList(request).wait()

    /**
     * Like readNotices, every id in the list is sent in a single request.
     */
    suspend fun readTeacherComments(request: List<String>) = service.readTeacherComments(request).wait()

    suspend fun getStudentCommentList(request: Pair<String, Int>) = service.getStudentCommentList(request.first, request.second).wait()

    /**
     * Converts the view-model's AskParentData into an AskParentRequest by copying studentName,
     * memberId, dateTime and content. Only these four fields are sent.
     */
    suspend fun askParent(request: AskParentData) = service.askParent(
        AskParentRequest(
            studentName = request.studentName,
            memberId = request.memberId,
            dateTime = request.dateTime,
            content = request.content,
        ),
    ).wait()

    suspend fun parentAskForLeave(request: AskLeaveRequest) = service.parentAskForLeave(request).wait()

    suspend fun findClassSubStudents(request: String) = service.findClassSubStudents(request).wait()

    /**
     * editOptometryData and recordOptometryData take the same request type but call different
     * service methods. Which endpoint is used depends on the wrapper chosen, not on the request
     * contents.
     */
    suspend fun editOptometryData(request: OptometryProfessionalDataRequest) = service.editOptometryData(request).wait()

    suspend fun recordOptometryData(request: OptometryProfessionalDataRequest) = service.recordOptometryData(request).wait()

    suspend fun deleteOptometryData(request: String) = service.deleteOptometryData(request).wait()

    suspend fun getStudentShell(request: String) = service.getStudentShell(request).wait()

    suspend fun getAppUpdate() = service.getAppUpdate().wait()

    /**
     * Both halves are Strings forwarded in order, so the order of the ApiService parameters fixes
     * their meaning.
     */
    suspend fun getStudentTrend(request: Pair<String, String>) = service.getStudentTrend(request.first, request.second).wait()

    suspend fun getGiftInfoList() = service.getGiftInfoList().wait()

    /**
     * The RedeemGiftRequest is passed through unchanged. Like every wrapper here, it returns the
     * deserialised body or throws.
     */
    suspend fun redeemGift(request: RedeemGiftRequest) = service.redeemGift(request).wait()

    suspend fun getClassParents(request: String) = service.getClassParents(request).wait()

    suspend fun getTeacherClasses(request: String) = service.getTeacherClasses().wait()
}
