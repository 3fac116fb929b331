/*
 * Declares the Retrofit contract between the app and its backend. Each method maps one HTTP
 * endpoint to a Kotlin function and returns an unexecuted Call, which the caller must execute or
 * enqueue before any request is sent. Most methods default an Authorization header to
 * AppUser.user.bearerToken. The jeecg-boot paths instead send AppUser.user.token in an APP_TOKEN
 * header, and the login, registration and pre-login SMS calls send no token. Kotlin evaluates
 * these defaults each time a method is called, so the current user's token is read per request.
 * Single results come wrapped in ApiResult and paged lists in PageListResult, and bodies are
 * encoded by the converter configured on the Retrofit instance.
 */
package com.callaria.mingtongxue.network

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.ble.BatteryDataRequest
import com.callaria.mingtongxue.ble.DeviceBindRequest
import com.callaria.mingtongxue.ble.HrDataRequest
import com.callaria.mingtongxue.ble.SleepDataRequest
import com.callaria.mingtongxue.ble.StepDataRequest
import com.callaria.mingtongxue.ble.TemperatureDataRequest
import com.callaria.mingtongxue.model.data.TestData
import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordRequest
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordResponse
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
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.AppUpdateResponse
import com.callaria.mingtongxue.model.response.ArticlePostResponse
import com.callaria.mingtongxue.model.response.ChildMemberResponse
import com.callaria.mingtongxue.model.response.ChildRedPointsResponse
import com.callaria.mingtongxue.model.response.ClassStudents
import com.callaria.mingtongxue.model.response.EyeExerciseResponse
import com.callaria.mingtongxue.model.response.HomeGiftInfo
import com.callaria.mingtongxue.model.response.HomeNoticeFullResponse
import com.callaria.mingtongxue.model.response.HomeNoticeSchoolResponse
import com.callaria.mingtongxue.model.response.HomeResponse
import com.callaria.mingtongxue.model.response.HomeWorkDetailResponse
import com.callaria.mingtongxue.model.response.HomeWorkQuestionReplyResponse
import com.callaria.mingtongxue.model.response.HomeWorkQuestionResponse
import com.callaria.mingtongxue.model.response.HotKeywordResponse
import com.callaria.mingtongxue.model.response.LeaveDataResponse
import com.callaria.mingtongxue.model.response.MemberResponse
import com.callaria.mingtongxue.model.response.NoticeQuestionReplyResponse
import com.callaria.mingtongxue.model.response.NoticeQuestionResponse
import com.callaria.mingtongxue.model.response.NoticeReplyResponse
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.model.response.StudentNoticeResponse
import com.callaria.mingtongxue.model.response.StudentResponse
import com.callaria.mingtongxue.model.response.StudentTrendResponse
import com.callaria.mingtongxue.model.response.SubStudentsResponse
import com.callaria.mingtongxue.model.response.SystemNoticeResponse
import com.callaria.mingtongxue.model.response.TeacherClassResponse
import com.callaria.mingtongxue.model.response.TeacherHomeWorkResponse
import com.callaria.mingtongxue.model.response.TeacherLeaveDataResponse
import com.callaria.mingtongxue.model.response.TeacherNoticeDetailResponse
import com.callaria.mingtongxue.model.response.TeacherNoticeResponse
import com.callaria.mingtongxue.model.response.VipPriceGroupResponse
import com.callaria.mingtongxue.model.response.account.AppUserResponse
import com.callaria.mingtongxue.model.response.account.UserResponse
import com.callaria.mingtongxue.model.response.growthCenter.AppPopupResponse
import com.callaria.mingtongxue.model.response.growthCenter.KnowledgeTestCommitResponse
import com.callaria.mingtongxue.model.response.growthCenter.KnowledgeTestResponse
import com.callaria.mingtongxue.model.response.growthCenter.PointRecordResponse
import com.callaria.mingtongxue.model.response.growthCenter.PointTaskResponse
import com.callaria.mingtongxue.model.response.growthCenter.RankResponse
import com.callaria.mingtongxue.model.response.pointsGift.PrizeRecordResponse
import com.callaria.mingtongxue.model.response.pointsGift.PrizeResponse
import com.callaria.mingtongxue.model.response.pointsGift.RedeemGiftDetailResponse
import com.callaria.mingtongxue.model.response.pointsGift.SimplePrizeRecordResponse
import com.callaria.mingtongxue.model.response.teacherComment.CommentBodyResponse
import com.callaria.mingtongxue.model.response.teacherComment.ShellStudentResponse
import com.callaria.mingtongxue.ui.pages.vip.TradeResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

interface ApiService {

    /**
     *  账户管理
     * */
    @POST("app/appLogin")
    fun login(@Body accountBody: AccountRequest): Call<ApiResult<AppUserResponse>>

    // Sends no token because it is used before a session exists, and returns the same
    // AppUserResponse payload as login, so both login paths can be handled by the same caller
    // code.
    @POST("app/appOneKeyLogin")
    fun oneStepLogin(@Body verifyRequest: OneStepVerifyRequest): Call<ApiResult<AppUserResponse>>

    // Registers and signs in with one request. Unlike register, its payload is typed as
    // AppUserResponse, so the user record can be decoded straight from this response.
    @POST("app/appOneKeyRegister")
    fun oneStepRegisterLogin(@Body registerRequest: OneStepRegisterRequest): Call<ApiResult<AppUserResponse>>

    // Takes the same AccountRequest type as login, but its payload is typed Any, so callers get
    // only the ApiResult wrapper and no typed user.
    @POST("app/appRegister")
    fun register(@Body accountBody: AccountRequest): Call<ApiResult<Any>>

    // Sent without a token like the other pre-login calls. The matching SMS code request for this
    // flow is requestForgetPasswordSms.
    @POST("app/appForgetPassword")
    fun forgotPassword(@Body forgetPasswordRequest: AccountRequest): Call<ApiResult<Any>>

    // The token default is evaluated from AppUser.user.bearerToken at the moment of the call, not
    // when the service is created. A token replaced after a new login is used by the next call,
    // and passing token explicitly overrides it.
    @POST("app/appUpdatePassword")
    fun updatePassword(
        @Body updatePasswordRequest: AccountRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // A GET that carries the phone number as a query parameter and authenticates the request,
    // unlike the register and forgot-password code requests.
    @GET("app/sms/appLogoffCode")
    fun requestLogoffSms(
        @Query("phone") phone: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts the AccountRequest body with the current bearer token; the payload is untyped, so
    // success is read from the ApiResult wrapper only.
    @POST("app/logoff")
    fun logoff(
        @Body logoffRequest: AccountRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Shares the AccountRequest body type with login, logoff and password calls; which fields this
    // endpoint reads is decided by the server.
    @POST("app/updatePhone")
    fun updatePhone(
        @Body updatePhoneRequest: AccountRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Pre-login code request, so no Authorization header is attached.
    @GET("app/sms/appRegisterCode")
    fun requestRegisterSms(@Query("phone") phone: String): Call<ApiResult<Any>>

    // Pre-login code request with no Authorization header, mirroring requestRegisterSms.
    @GET("app/sms/appForgetPasswordCode")
    fun requestForgetPasswordSms(@Query("phone") phone: String): Call<ApiResult<Any>>

    // Unlike the register and forgot-password code requests, this one is authenticated, so it
    // needs a signed-in user whose token is in AppUser.user.
    @GET("app/sms/appUpdatePasswordCode")
    fun requestUpdatePasswordSms(@Query("phone") phone: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,): Call<ApiResult<Any>>

    // Authenticated code request, like requestUpdatePasswordSms; the phone query value is the
    // number the code is sent to.
    @GET("app/sms/appUpdatePhoneCode")
    fun requestUpdatePhoneSms(@Query("phone") phone: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,): Call<ApiResult<Any>>

    // The only parameter is the token, so calling it with no arguments fetches the record for
    // whichever user AppUser.user currently holds.
    @GET("app/getUserInfo")
    fun getUserInfo(@Header("Authorization") token: String = AppUser.user.bearerToken): Call<ApiResult<UserResponse>>

    // The EditUserInfoRequest is sent as the body; the result payload is untyped.
    @POST("app/editAppUser")
    fun changeUserInfo(@Body editUserInfoRequest: EditUserInfoRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,): Call<ApiResult<Any>>

    // A POST with no body: clientId and clientType travel in the query string. clientType defaults
    // to 0 when the caller omits it.
    @POST("xm/appUser/updateClientId")
    fun changeUserDevice(
        @Query("clientId") clientId: String,
        @Query("clientType") clientType: Int = 0,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    /**
     *  测试
     * */
    @GET("testget/{number}")
    fun getTest(@Path("number") number: Int): Call<TestData>

    // The String is handed to the configured converter as the body, and the response is decoded as
    // TestData directly rather than inside an ApiResult.
    @POST("testpost")
    fun postTest(@Body body: String): Call<TestData>

    // Headers given in the @Headers annotation are fixed at compile time and sent on every call of
    // headerTest.
    @GET("testheader")
    @Headers(
        value = [
            "User-Agent: okhttp",
            "Cache-Control: max-age=0"
        ]
    )
    fun headerTest(): Call<TestData>

    // Sends the same two header names as headerTest, but their values are supplied per call as
    // parameters.
    @GET("testheader1")
    fun headerTest1(
        @Header("User-Agent") ua: String,
        @Header("Cache-Control") cache: String,
    ): Call<TestData>

    /**
     * 首页资讯
     * */
    @GET("app/home")
    fun getHome(@Header("Authorization") token: String = AppUser.user.bearerToken): Call<ApiResult<HomeResponse>>

    // The type argument is sent under the query name section. pageNum is required, pageSize
    // defaults to 10, and the response is a PageListResult rather than an ApiResult.
    @GET("app/article/getXmArticlePage")
    fun getArticleList(
        @Query("section") type: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<ArticlePostResponse>>

    // Same paging shape as getArticleList but without a section filter, so page 2 with the
    // defaults asks for items 11 to 20 if the server counts pages from 1.
    @GET("app/article/getAppXmArticlePage")
    fun getArticlePreviewList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<ArticlePostResponse>>

    /**
     * 首页社交
     * */
    @POST("app/discover/initiateAsk")
    fun askParent(
        @Body askParentRequest: AskParentRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    /**
     * 首页系统消息
     * */
    @GET("app/systemNotice/list")
    fun getSystemNotices(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<SystemNoticeResponse>>

    // The whole id list becomes the request body, so marking several notices read takes one
    // request instead of one per id.
    @POST("app/systemNotice/readStatus")
    fun readNotices(
        @Body ids: List<String>,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    /**
     * 学生管理
     * */
    @GET("app/child/getChildAndMembers")
    fun getChildMembers(@Header("Authorization") token: String = AppUser.user.bearerToken): Call<ApiResult<List<ChildMemberResponse>>>

    // A POST whose only data is the childId query parameter; no body is sent.
    @POST("app/child/unBindStudent")
    fun unbindStudent(
        @Query("childId") childId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The memberId argument is sent under the query name id.
    @POST("app/child/unBindMember")
    fun unbindMember(
        @Query("id") memberId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts the ChildRequest body with the current bearer token; the payload is untyped.
    @POST("app/child/editStudent")
    fun editStudent(
        @Body childRequest: ChildRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts an AddMemberRequest body; the result carries no typed payload, so a refresh with
    // getChildMembers is needed to see the new member.
    @POST("app/child/addMemberInfo")
    fun addMember(
        @Body addMemberRequest: AddMemberRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // One endpoint handles both student and member binding, with the content of ChildMemberRequest
    // deciding which.
    @POST("app/child/bindStudent")
    fun bindStudentOrMembers(
        @Body childBody: ChildMemberRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a ChangeLordRequest body; the reply payload is untyped.
    @POST("app/child/transferLord")
    fun changeLord(
        @Body changeLordRequest: ChangeLordRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The argument named childId is sent as the studentName query value, so callers pass a name
    // here, not an id.
    @GET("app/schoolClass/getSchoolInfo")
    fun findSchoolsByStudentName(@Query("studentName") childId: String,
                                 @Header("Authorization") token: String = AppUser.user.bearerToken,): Call<ApiResult<List<SchoolGradeClassName>>>

    // Returns the same SchoolGradeClassName list type as findSchoolsByStudentName, looked up by a
    // single id instead of a name.
    @GET("app/schoolClass/getGradeOrClassInfo")
    fun findSchoolGradeClassById(@Query("id") id: String,
                                 @Header("Authorization") token: String = AppUser.user.bearerToken,): Call<ApiResult<List<SchoolGradeClassName>>>

    // Queries by class and student name, decoding results as WillBindStudent. findStudentByName
    // hits the same path with a v1 suffix and a different element type.
    @GET("app/child/queryStudentByClassIdAndStudentName")
    fun findStudent(
        @Query("classId") classId: String,
        @Query("studentName") name: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<WillBindStudent>>>

    // Same query parameters as findStudent, but the v1 path returns StudentResponse elements, so
    // the two results are not interchangeable.
    @GET("app/child/queryStudentByClassIdAndStudentName/v1")
    fun findStudentByName(
        @Query("classId") classId: String,
        @Query("studentName") name: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<StudentResponse>>>

    // The payload is a Boolean, so the caller reads a yes/no answer for the given child id from
    // ApiResult.
    @GET("app/userChildApply/getAppBindApplyInfo")
    fun findUnprocessedBindAsk(
        @Query("id") childId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Boolean>>

    // Posts the ApplyAskRequest body; the parameter name approvedRequest is shared with askLord
    // though the body types differ.
    @POST("app/userChildApply/applyResult")
    fun agreeBindAsk(
        @Body approvedRequest: ApplyAskRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts an AskLordRequest body to the apply-add endpoint.
    @POST("app/userChildApply/add")
    fun askLord(
        @Body approvedRequest: AskLordRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    /**
     * 知识测试
     * */
    @GET("app/testQuestions/generate")
    fun getEyeTrainQuestion(
        @Query("kind") kind: Int = 1,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<KnowledgeTestResponse>>>

    // Same path as getEyeTrainQuestion; the two differ only in the default kind, 2 here and 1
    // there. Passing kind explicitly makes either method fetch either set.
    @GET("app/testQuestions/generate")
    fun getEyeProtectQuestion(
        @Query("kind") kind: Int = 2,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<KnowledgeTestResponse>>>

    // Takes no input but the token and returns a list of EyeExerciseResponse items.
    @GET("xm/eyeExerciseVideo/getEyeExerciseAndCount")
    fun getEyeExercise(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<EyeExerciseResponse>>>

    // A POST with neither body nor query parameters; the server records the watch against the user
    // identified by the token.
    @POST("xm/eyeExerciseVideo/addWatchTime")
    fun addTeachingVideoWatch(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Returns the same EyeExerciseResponse element type as getEyeExercise from a different path.
    @GET("app/getTeachVideo")
    fun getTeachVideo(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<EyeExerciseResponse>>>

    // DELETE with the question id in the query string rather than in the path.
    @DELETE("app/schoolNotice/xmSchoolNoticeQuestion/delete")
    fun deleteAsk(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Fetches a notice by id and decodes it as TeacherNoticeDetailResponse.
    @GET("app/schoolNotice/queryById")
    fun getHomeSchoolNoticeDetail(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<TeacherNoticeDetailResponse>>

    // Returns the same detail type as getHomeSchoolNoticeDetail, but the id query value is matched
    // by the parent path's lookup, so the two ids are not interchangeable.
    @GET("app/schoolNotice/parentQueryNoticeByReplyId")
    fun getHomeSchoolNoticeDetailParent(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<TeacherNoticeDetailResponse>>

    // Pages the replies to one notice, with the notice id sent as noticeId and pageSize defaulting
    // to 10.
    @GET("app/schoolNotice/xmSchoolNoticeReply/getReplyPage")
    fun getHomeSchoolNoticeReplyList(
        @Query("noticeId") id: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<NoticeReplyResponse>>

    // The id argument is sent as questionId, so this pages the replies under one question, not
    // under a notice.
    @GET("app/schoolNotice/xmSchoolNoticeAsk/list")
    fun getNoticeAskReplyList(
        @Query("questionId") id: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<NoticeQuestionReplyResponse>>

    // Deletes one question reply by id through a DELETE with a query parameter.
    @DELETE("app/schoolNotice/xmSchoolNoticeAsk/delete")
    fun deleteAskReply(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a NoticeAskReplyRequest body; the result payload is untyped.
    @POST("app/schoolNotice/xmSchoolNoticeAsk/add")
    fun commitNoticeAskReply(
        @Body request: NoticeAskReplyRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts the NoticeAskReadRequest body to the question-record read endpoint.
    @POST("app/schoolNotice/xmSchoolNoticeQuestionRecord/readStatus")
    fun commitNoticeAskRead(
        @Body request: NoticeAskReadRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Pages the questions under a notice; the id argument is sent as noticeId.
    @GET("app/schoolNotice/xmSchoolNoticeQuestion/queryPageList")
    fun getNoticeAskList(
        @Query("noticeId") id: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<NoticeQuestionResponse>>

    // Returns a plain list in ApiResult, not a page, so no pageNum is needed.
    @GET("app/systemNotice/getVisionDownNotice")
    fun getVisionDownNotice(@Header("Authorization") token: String = AppUser.user.bearerToken): Call<ApiResult<List<HomeNoticeSchoolResponse>>>

    // Posts a NoticeAskRequest body to the question add endpoint.
    @POST("app/schoolNotice/xmSchoolNoticeQuestion/add")
            /**
     * 提问
     * */
    fun commitNoticeAsk(
        @Body request: NoticeAskRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a NoticeAskTopRequest body; the result payload is untyped.
    @POST("app/schoolNotice/topQuestion")
    fun teacherTopAsk(
        @Body topRequest: NoticeAskTopRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts the TeacherNoticeRequest body to the notification endpoint.
    @POST("app/schoolNotice/initiateNotification")
    fun teacherSendNotice(
        @Body noticeRequest: TeacherNoticeRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // userId defaults to AppUser.user.id and pageSize to 10, both read when the call is made.
    // Because they follow the required classId and pageNum, a positional call needs only those
    // two.
    @GET("app/schoolNotice/getNotificationPage")
    fun getTeacherNotices(
        @Query("classId") classId: String,
        @Query("pageNum") pageNum: Int,
        @Query("userId") id: String = AppUser.user.id,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<TeacherNoticeResponse>>

    // Pages notices for one student; childId is sent under the query name studentId.
    @GET("app/schoolNotice/getParentsNoticePage")
    fun getStudentNotices(
        @Query("studentId") childId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<StudentNoticeResponse>>

    // Returns all members for the class in one list rather than a page.
    @GET("app/schoolNotice/getMemberByClassId")
    fun getClassParents(
        @Query("classId") classId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<MemberResponse>>>

    // Deletes a notice by id via a DELETE with a query parameter.
    @DELETE("app/schoolNotice/delete")
    fun teacherDeleteNotice(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a TeacherRemindRequest body to the initiateRemind endpoint.
    @POST("app/schoolNotice/initiateRemind")
    fun teacherSendRemind(
        @Body remindRequest: TeacherRemindRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Sends exactly the same path and body type as teacherSendRemind; only the method name
    // differs.
    @POST("app/schoolNotice/initiateRemind")
    fun teacherSendRemindReply(
        @Body remindRequest: TeacherRemindRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a ParentReplyNoticeRequest body to the replyTeacher endpoint.
    @POST("app/schoolNotice/xmSchoolNoticeReply/replyTeacher")
    fun parentReplyNotice(
        @Body request: ParentReplyNoticeRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // A POST with the reply id in the query string and no body.
    @POST("app/schoolNotice/xmSchoolNoticeReply/clearReply")
    fun parentDeleteReplyNotice(
        @Query("replyId") replyId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a ParentReadNoticeRequest body; the result payload is untyped.
    @POST("app/schoolNotice/xmSchoolNoticeReply/schoolNoticeRead")
    fun parentReadNotice(
        @Body request: ParentReadNoticeRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The id argument is sent as questionId on this DELETE.
    @DELETE("app/classAssignmentNotice/xmClassAssignmentQuestion/delete")
    fun deleteHomeWorkAsk(
        @Query("questionId") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The id argument is sent as askId here, unlike deleteHomeWorkAsk, which uses questionId.
    @DELETE("app/classAssignmentNotice/ask/delete")
    fun deleteHomeWorkAskReply(
        @Query("askId") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // A GET that carries both the question id and an integer status; the status value is passed
    // through unchanged.
    @GET("app/classAssignmentNotice/top")
    fun teacherTopHomeWorkAsk(
        @Query("questionId") id: String,
        @Query("status") status: Int,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Fetches one homework item by id and decodes it as HomeWorkDetailResponse.
    @GET("app/classAssignmentNotice/queryClassAssignmentById")
    fun getHomeWorkDetail(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<HomeWorkDetailResponse>>

    // Pages the replies under one homework question; the id argument is sent as questionId.
    @GET("app/classAssignmentNotice/queryAsksByQuestionId")
    fun getHomeWorkAskReplyList(
        @Query("questionId") id: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<HomeWorkQuestionReplyResponse>>

    // Posts a HomeWorkAskRequest body to the question add endpoint.
    @POST("app/classAssignmentNotice/xmClassAssignmentQuestion/add")
    fun commitHomeWorkAsk(
        @Body request: HomeWorkAskRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a HomeWorkAskReplyRequest body to the ask add endpoint.
    @POST("app/classAssignmentNotice/xmClassAssignmentAsk/add")
    fun commitHomeWorkAskReply(
        @Body request: HomeWorkAskReplyRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // A POST whose noticeId and childId both travel as query parameters, with no body.
    @POST("app/classAssignmentNotice/updateReadStatus")
    fun parentReadHomeWork(
        @Query("noticeId") noticeId: String,
        @Query("childId") childId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Takes the same two query values as parentReadHomeWork but targets a separate unread-record
    // path. readHomeWorkAsk uses a similar path with noticeId only.
    @POST("app/classAssignmentNotice/xmClassAssignmentNoticeTeacherUnlookRecord/deleteUnReadRecordJiazhangByNoticeId")
    fun parentReadHomeWorkAsk(
        @Query("noticeId") noticeId: String,
        @Query("childId") childId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Pages homework by class id and decodes items as TeacherHomeWorkResponse.
    @GET("app/classAssignmentNotice/queryClassAssignmentByClassId")
    fun getTeacherHomeWorkList(
        @Query("classId") classId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<TeacherHomeWorkResponse>>

    // Uses the same response element type as getTeacherHomeWorkList but filters by childId, so one
    // list view can render either result.
    @GET("app/classAssignmentNotice/queryClassAssignmentByChildId")
    fun getStudentHomeWorkList(
        @Query("childId") childId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<TeacherHomeWorkResponse>>

    // Pages the questions under a homework notice; the id argument is sent as noticeId.
    @GET("app/classAssignmentNotice/xmClassAssignmentQuestion/list")
    fun getHomeWorkAskList(
        @Query("noticeId") id: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<HomeWorkQuestionResponse>>

    // Posts a TeacherHomeWorkRequest body to the publish endpoint.
    @POST("app/classAssignmentNotice/publishClassAssignmentNotice")
    fun teacherSendHomeWork(
        @Body request: TeacherHomeWorkRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Deletes a homework notice by id via a DELETE with a query parameter.
    @DELETE("app/classAssignmentNotice/deleteClassAssignmentNotice")
    fun teacherDeleteHomeWork(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The Boolean is written into the query string, so one method both subscribes and unsubscribes
    // depending on subscribe.
    @POST("app/classAssignmentNotice/subscribeClassAssignment")
    fun subForStudent(
        @Query("childId") childId: String,
        @Query("subscribe") subscribe: Boolean,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Returns a single SubStudentsResponse for the class rather than a list.
    @GET("app/classAssignmentNotice/querySubscribeChildByClassId")
    fun findClassSubStudents(
        @Query("classId") classId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<SubStudentsResponse>>

    // Pages leave records for one child with pageSize defaulting to 10.
    @GET("app/leaveDetail/getLeaveDetailPage")
    fun parentGetLeaveData(
        @Query("childId") childId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<LeaveDataResponse>>

    // Shares its path with getTeacherLeaveDataHandled; the two differ only in defaults, status 0
    // with pageSize 100 here versus status -1 with pageSize 10 there.
    @GET("app/leaveDetail/getTeacherLeaveDetailPage")
    fun getTeacherLeaveDataUnhandled(
        @Query("classId") classId: String,
        @Query("pageNum") pageNum: Int,
        @Query("status") status: Int = 0,
        @Query("pageSize") pageSize: Int = 100,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<LeaveDataResponse>>

    // Returns the detail as TeacherLeaveDataResponse, a different type from the LeaveDataResponse
    // items in the page lists.
    @GET("app/leaveDetail/queryById")
    fun getLeaveDetail(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<TeacherLeaveDataResponse>>

    // Same endpoint as getTeacherLeaveDataUnhandled with status defaulting to -1 and pageSize to
    // 10. Passing status explicitly turns either method into the other apart from page size.
    @GET("app/leaveDetail/getTeacherLeaveDetailPage")
    fun getTeacherLeaveDataHandled(
        @Query("classId") classId: String,
        @Query("pageNum") pageNum: Int,
        @Query("status") status: Int = -1,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<LeaveDataResponse>>

    // A GET that revokes a leave record; the id is sent as leaveDetailId.
    @GET("app/leaveDetail/revoke")
    fun parentRevokeLeave(
        @Query("leaveDetailId") leaveDetailId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Unlike readNotices, the ids go as one query string value, so the caller must build that
    // string in the form the server expects.
    @POST("app/leaveDetail/readStatusBatch")
    fun parentReadLeaves(
        @Query("ids") ids: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts an AskLeaveRequest body to the parents' leave add endpoint.
    @POST("app/leaveDetail/parentsLeave/add")
    fun parentAskForLeave(
        @Body request: AskLeaveRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts an ApproveLeaveRequest body to the audit endpoint.
    @POST("app/leaveDetail/audit")
    fun approveLeave(
        @Body request: ApproveLeaveRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Takes no input but the token; the teacher is identified by the token alone.
    @GET("app/classCall/getClassByTeacherId")
    fun getTeacherClasses(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<TeacherClassResponse>>>

    // Returns one ClassStudents object for the class id, not a list.
    @GET("app/classCall/getStudentsByClassId")
    fun getClassStudents(
        @Query("classId") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<ClassStudents>>

    // Posts a ClassCallRecordRequest body; the result payload is untyped.
    @POST("app/classCall/insertClassCallRecord")
    fun commitClassCallRecord(
        @Body request: ClassCallRecordRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Pages records with pageSize defaulting to 10 and no class filter, so scope comes from the
    // token.
    @GET("app/classCall/findCall30DayRecords")
    fun getClassCallRecords(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<ClassCallRecordResponse>>

    // Uses the same AddRedeemRequest body type as addRedeemRecord, so one request object can feed
    // both calls.
    @POST("xm/redeem/sendExchangeCode")
    fun sendRedeemSms(
        @Body redeemRequest: AddRedeemRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a RedeemGiftRequest body to the verifyCode endpoint.
    @POST("xm/redeem/verifyCode")
    fun redeemGift(
        @Body redeemGiftRequest: RedeemGiftRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Unlike sendRedeemSms, the payload decodes to SimplePrizeRecordResponse, so the created
    // record is returned.
    @POST("xm/redeem/single/save")
    fun addRedeemRecord(
        @Body redeemRequest: AddRedeemRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<SimplePrizeRecordResponse>>

    // Pages comments for a class with pageSize defaulting to 10.
    @GET("app/studentCommentDetail/getCommentByClassId")
    fun getClassCommentList(
        @Query("classId") classId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<CommentBodyResponse>>

    // Same response type as getClassCommentList, filtered by student; childId is sent as
    // studentId.
    @GET("app/studentCommentDetail/getCommentByStudentId")
    fun getStudentCommentList(
        @Query("studentId") childId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<CommentBodyResponse>>

    // Returns the class's students as ShellStudentResponse items in one list.
    @GET("app/studentCommentDetail/getStudentsByClassId")
    fun getCommentStudentList(
        @Query("classId") classId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<ShellStudentResponse>>>

    // The payload is a bare Int total for the student.
    @GET("app/studentCommentDetail/getTotalShellNumByStudentId")
    fun getStudentShell(
        @Query("studentId") childId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Int>>

    // Elements are typed Any, so no field-level decoding is done on them.
    @GET("app/memberShareNotice/noReadList")
    fun getChildShared(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<Any>>>

    // A GET with only the token; the server knows what to mark from the user identity.
    @GET("app/memberShareNotice/read")
    fun readChildShared(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // As with readNotices, the list of ids is the request body.
    @POST("app/studentCommentDetail/editReadStatus")
    fun readTeacherComments(
        @Body ids: List<String>,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The student id is placed in the URL path, not the query string.
    @GET("xm/prize/student/List/{studentId}")
    fun getGiftList(
        @Path("studentId") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<PrizeResponse>>>

    // Pages redeem records; childId is sent as studentId.
    @GET("xm/redeem/list")
    fun getRedeemRecordList(
        @Query("studentId") childId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<PrizeRecordResponse>>

    // The student id fills the path segment; the payload decodes to SimplePrizeRecordResponse.
    @GET("xm/redeem/check/show/{studentId}")
    fun getUnredeemRecord(
        @Path("studentId") childId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<SimplePrizeRecordResponse>>

    // Takes no input but the token and returns a list of AppPopupResponse items.
    @GET("app/popupNotice/queryPopupNoticeAndCreateTakePhotoTask")
    fun getHomePopupNotice(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<AppPopupResponse>>>

    // A POST with the popup id in the query string and no body.
    @POST("app/popupNotice/read")
    fun readHomePopupNotice(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Carries only noticeId, unlike parentReadHomeWorkAsk, which also sends childId.
    @POST("app/classAssignmentNotice/xmClassAssignmentNoticeTeacherUnlookRecord/deleteUnReadRecordByNoticeId")
    fun readHomeWorkAsk(
        @Query("noticeId") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The date is sent as a raw String, so its format is whatever the caller builds.
    @GET("app/studentDynamic/queryStudentDynamicByStudentId")
    fun getStudentTrend(
        @Query("studentId") childId: String,
        @Query("date") date: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<StudentTrendResponse>>>

    // Pages score records for a student with pageSize defaulting to 10.
    @GET("app/studentScoreRecord/pageListByStudentId")
    fun getPointRecordList(
        @Query("studentId") childId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<PointRecordResponse>>

    // Both values travel in the query string; completeTaskId is an Int while studentId is a
    // String.
    @POST("app/testQuestions/completeTest")
    fun completeKnowledgeTest(
        @Query("studentId") studentId: String,
        @Query("completeTaskId") completeTaskId: Int,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<KnowledgeTestCommitResponse>>

    // Returns the task list for one student; childId is sent as studentId.
    @GET("app/scoreRule/queryStudentTask")
    fun getPointTaskList(
        @Query("studentId") childId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<PointTaskResponse>>>

    // Takes no input but the token and returns the full rank list.
    @GET("app/rank/all")
    fun getRankList(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<RankResponse>>>

    // Takes no input but the token and returns HomeGiftInfo items.
    @GET("app/getAwardChildList")
    fun getGiftInfoList(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<HomeGiftInfo>>>

    // The record id is substituted into the URL path.
    @GET("xm/redeem/detail/{recordId}")
    fun getRedeemDetail(
        @Path("recordId") recordId: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<RedeemGiftDetailResponse>>

    // Returns one HomeNoticeFullResponse object from the V2 notice count endpoint.
    @GET("app/systemNotice/getNoticeNumV2")
    fun getHomeNoticeFull(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<HomeNoticeFullResponse>>

    // type defaults to 1, and the value is forwarded to the server unchanged.
    @GET("app/appUpdate/getLastVersion")
    fun getAppUpdate(
        @Query("type") type: Int = 1,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<AppUpdateResponse>>

    // A POST whose body carries the request object and whose payload is a list of
    // ChildRedPointsResponse.
    @POST("app/systemNotice/getChildRedPointByChildIds")
    fun getChildRedPoints(
        @Body request: ChildRedPointsRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<ChildRedPointsResponse>>>

    // Takes no input but the token and returns the keyword list.
    @GET("app/search/xmSearchKeyword/getAll")
    fun getSearchHotKeywords(
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<List<HotKeywordResponse>>>

    // The search word is sent under the query name name; results are paged articles of the same
    // type as getArticleList.
    @GET("app/search")
    fun search(
        @Query("name") word: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<PageListResult<ArticlePostResponse>>

    // Posts a SocialRequest body to the browse add endpoint.
    @POST("app/browse/add")
    fun addReadRecord(
        @Body request: SocialRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // The body is a list, so many sleep records are uploaded in one request.
    @POST("app/bracelet/saveSleep")
    fun saveSleepData(
        @Body request: List<SleepDataRequest>,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Takes a list of StepDataRequest like saveStepDetailData; only the endpoint differs.
    @POST("app/bracelet/saveStep")
    fun saveStepData(
        @Body request: List<StepDataRequest>,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Same body type as saveStepData but sent to the step detail endpoint.
    @POST("app/bracelet/saveStepDetail")
    fun saveStepDetailData(
        @Body request: List<StepDataRequest>,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Uploads a list of heart rate records in one request.
    @POST("app/bracelet/savaHeartRate")
    fun saveHrData(
        @Body request: List<HrDataRequest>,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Uploads a list of temperature records in one request.
    @POST("app/bracelet/savaTemperature")
    fun savaTemperatureData(
        @Body request: List<TemperatureDataRequest>,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Unlike the other device uploads, the body is a single object rather than a list.
    @POST("app/bracelet/saveOrUpdateBattery")
    fun savaBatteryData(
        @Body request: BatteryDataRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Shares the DeviceBindRequest body type with bindOrUnbindDeviceForChild, so the same object
    // can be checked first and then submitted.
    @POST("app/bracelet/baseAnyChildBindBracelet")
    fun checkBindDeviceForChild(
        @Body request: DeviceBindRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // One endpoint handles both binding and unbinding, with the DeviceBindRequest content deciding
    // which.
    @POST("app/bracelet/bindOrUnbindStudentBracelet")
    fun bindOrUnbindDeviceForChild(
        @Body request: DeviceBindRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // A POST with childId and an integer noticeFlag in the query string and no body.
    @POST("app/child/updateChildNoticeFlag")
    fun recordStudentNotice(
        @Query("childId") childId: String,
        @Query("noticeFlag") noticeFlag: Int,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Saving returns a KnowledgeTestCommitResponse payload, the same type the knowledge test
    // completion returns.
    @POST("app/optometry/save")
    fun recordOptometryData(
        @Body request: OptometryProfessionalDataRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<KnowledgeTestCommitResponse>>

    // Uses PUT with the same body type as recordOptometryData; the payload here is untyped.
    @PUT("app/optometry/edit")
    fun editOptometryData(
        @Body request: OptometryProfessionalDataRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Deletes a record by id via a DELETE with a query parameter.
    @DELETE("app/optometry/delete")
    fun deleteOptometryData(
        @Query("id") id: String,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a FeedbackRequest body; the result payload is untyped.
    @POST("xm/problemFeedback/feedback")
    fun feedback(
        @Body request: FeedbackRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // Posts a TeacherCommentRequest body to the comment save endpoint.
    @POST("app/studentCommentDetail/save")
    fun commitTeacherComment(
        @Body request: TeacherCommentRequest,
        @Header("Authorization") token: String = AppUser.user.bearerToken,
    ): Call<ApiResult<Any>>

    // @Url makes fileUrl the full request URL instead of a path under the base URL, and @Streaming
    // lets the caller read the body as it arrives rather than after it is loaded into memory. No
    // auth header is attached.
    @GET
    @Streaming
    fun downloadFile(
        @Url fileUrl: String,
    ): Call<ResponseBody>

    /**
     *  获取VIP价格信息
     * */
    @GET("jeecg-boot/api/xmMemberType/xmMemberType/queryMemberTypeAndPrice")
    fun findVipPrices(@Header("APP_TOKEN") token: String = AppUser.user.token): Call<ApiResult<List<VipPriceGroupResponse>>>

    /**
     *  创建订单
     * */
    @GET("jeecg-boot/api/xmOrder/xmOrder/memberShip/add")
    fun createVipOrder(
        @Header("APP_TOKEN") token: String = AppUser.user.token,
        @Query("productId") priceId: String,
        @Query("transactionType") payType: Int
    ): Call<ApiResult<String>>

    /**
     *  配置預訂單
     * */
    @GET("jeecg-boot/api/xmOrder/xmOrder/memberShip/createPreOrder")
    fun createPreOrder(
        @Header("APP_TOKEN") token: String = AppUser.user.token,
        @Query("tradeNo") tradeNo: String
    ): Call<ApiResult<TradeResponse>>

    // Like the other jeecg-boot paths, it authenticates with the raw AppUser.user.token in an
    // APP_TOKEN header rather than the bearer form in Authorization.
    @POST("jeecg-boot/app/avatarQualityCheck")
    fun avatarQualityCheck(
        @Body request: Avatar64Request,
        @Header("APP_TOKEN") token: String = AppUser.user.token,
    ): Call<ApiResult<Any>>
}
