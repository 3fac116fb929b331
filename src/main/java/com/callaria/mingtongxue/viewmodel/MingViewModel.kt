/*
 * Acts as the app-wide shared view model. It carries the current selections and needRefresh flags
 * that screens pass to each other, and it runs the start-up checks. Those checks are the push
 * device id sync, the one-time child load, and the update check, which then leads to the popup
 * notice. Observers registered in init write the results into AppUser. The update observer decides
 * between the update dialog, a background APK download and the popup notice. It calls
 * getAppDialogNotice only when no update dialog will be shown, so the two dialogs are sequenced.
 */
package com.callaria.mingtongxue.viewmodel

import android.content.Context
import android.media.MediaScannerConnection
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.AppPopupNotice
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.ProgressListener
import com.callaria.mingtongxue.utils.ProgressResponseBody
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.mingPushLog
import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent
import com.callaria.mingtongxue.viewmodel.live.AppPopupNoticeLive
import com.callaria.mingtongxue.viewmodel.live.AppUpdateLive
import com.callaria.mingtongxue.viewmodel.live.ChangeUserInfoLive
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * These constants are the values stored in whichWebView to pick which page the web view screen
 * opens. The default of 0 matches PrivacyPolicyWebView.
 */
const val PrivacyPolicyWebView = 0

const val UserServiceAgreementWebView = 1

const val ForeignExpertsWebView = 3

const val PointRuleWebView = 4

class MingViewModel(
    repository: AccountRepository,
    schoolRepository: HomeSchoolRepository,
    systemRepository: SystemNoticeRepository
) :
    BaseViewModel() {

    /**
     * A plain field rather than Compose state, so changing it does not trigger recomposition.
     */
    var tempWillRefreshInMainPage = false

    /**
     * Held as State objects so other screens can read and set .value to ask another page to
     * reload. The needRefresh fields below follow the same pattern.
     */
    val goMainPageRefreshChildren = mutableStateOf(false)

    var whichWebView by mutableIntStateOf(0)

    val needRefreshNoticeData = mutableStateOf(false)

    var notice by mutableStateOf(HomeNoticeFullData())

    var visionDownNotices by mutableStateOf<List<MingMessage>>(emptyList())

    var forgotPhone by mutableStateOf("")

    var registerPn by mutableStateOf("")

    /**
     * Starts as a pair of nulls until a screen stores a real selection.
     */
    var currentKnowledgeDetail by mutableStateOf<Pair<*, *>>(
        Pair(
            null,
            null
        )
    )

    var currentLeaveChild by mutableStateOf(Child())

    var currentLeaveDateTime by mutableStateOf<String?>(null)

    val needRefreshClassLeaveData = mutableStateOf(false)

    var currentTeacherClass by mutableStateOf(TeacherClass())

    var noticeIsTeacher by mutableStateOf(false)

    var currentHomeSchoolNoticeId by mutableStateOf("")

    var noticeOpenAskList by mutableStateOf(false)

    var homeWorkIsTeacher by mutableStateOf(false)

    var currentHomeWorkId by mutableStateOf("")

    val needRefreshTeacherNoticeList = mutableStateOf(false)

    val needRefreshTeacherHomeworkList = mutableStateOf(false)

    val needRefreshStudentHomeworkList = mutableStateOf(false)

    var editingOptometryData by mutableStateOf<OptometryProfessionalData?>(null)


    var gdpData by mutableStateOf("")

    var editingChildMember by mutableStateOf<ChildMember?>(null)
    var currentAttendanceClassData by mutableStateOf<Triple<*, *, *>?>(null)
    var currentAttendanceClass by mutableStateOf(TeacherClass())
    var childFace by mutableStateOf<Pair<*, *>?>(null)

    var needRefreshChildren by mutableStateOf(false)

    private val changeUserInfoLive: ChangeUserInfoLive = ChangeUserInfoLive(repository)

    var askLordInfo by mutableStateOf<Pair<*, *>?>(null)

    private val childLive: ChildLive = ChildLive(schoolRepository)

    val needRefreshStudentNoticeList = mutableStateOf(false)

    // 请假申请列表是否需要刷新
    val needRefreshStudentLeaveList = mutableStateOf(false)

    private val appUpdateLive: AppUpdateLive = AppUpdateLive(systemRepository)

    val appPopupNotice = AppPopupNotice(
        AppPopupNoticeLive(systemRepository)
    )

    var isInEditStudentPage by mutableStateOf(false)

    /**
     * The popup shows only while the notice wants to be shown and the logout dialog is closed, so
     * a logout dialog hides it. The log line runs every time this value is recomputed.
     */
    val showAppPopupNotice by derivedStateOf {
        mingLog("appPopupNotice.show=${appPopupNotice.show}, showLogoutDialog=${showLogoutDialog}")
        appPopupNotice.show && !showLogoutDialog
    }

    var currentClassId by mutableStateOf("")

    var currentShellStudent by mutableStateOf<ShellStudent?>(null)

    /**
     * A plain field rather than Compose state, so screens do not recompose when it changes.
     */
    var jiaoxueEyeExercise = EyeExercise()

    var currentEyeExercise by mutableStateOf(EyeExercise())

    var currentTypeChild by mutableStateOf(JsData())

    var kefuUrl by mutableStateOf("")

    /**
     * Reads the push service device id into the activity and compares it with the stored clientId.
     * A device change is sent only when the id is not blank, differs from clientId and the user is
     * not a visitor. On success, the observer in init copies the id into clientId, so a later call
     * with the same id sends nothing.
     */
    fun change() {
        App.activity?.deviceToken = PushServiceFactory.getCloudPushService().deviceId
        val deviceToken2Temp = App.activity?.deviceToken ?: ""
        mingPushLog("deviceToken2:${deviceToken2Temp}")
        mingPushLog("userClientId:${AppUser.user.clientId}")
        mingPushLog("")
        if (!deviceToken2Temp.isBlank() && deviceToken2Temp != AppUser.user.clientId && !AppUser.isVisitorUser) {
            changeUserInfoLive.changeDevice(deviceToken2Temp)
        }
    }

    /**
     * Waits 1600 ms inside viewModelScope before checking for updates, so clearing the view model
     * during the wait cancels the check.
     */
    fun getAppUpdate() {
        viewModelScope.launch {
            delay(1600L)
            appUpdateLive.getAppUpdate()
        }
    }

    fun getAppDialogNotice() {
        appPopupNotice.refresh()
    }

    /**
     * Loads children only while AppUser.childMembersLoaded is false. The childMembers observer
     * sets it true on the first emission, so later calls do nothing; refreshChildren bypasses that
     * flag.
     */
    fun loadChildren() {
        if (!AppUser.childMembersLoaded) {
            if (!AppUser.isVisitorUser) {
                mingLog("loadChildren")
                childLive.refreshChildren()
            }
        }
    }

    fun refreshChildren() {
        if (!AppUser.isVisitorUser) {
            mingLog("refreshChildren")
            childLive.refreshChildren()
        }
    }

    val navToStore = mutableStateOf(false)

    val willHujiaoClassId = mutableStateOf("")

    var currentChild by mutableStateOf<Child?>(null)

    var currentRedeemDetail by mutableStateOf<RedeemDetailData?>(null)

    var currentChildId by mutableStateOf<String?>(null)

    val needRefreshPointGiftData = mutableStateOf(false)

    // Setter forms the navigation code calls; the JVM names keep clear of the property setters.
    @JvmName("changeAskLordInfo") fun setAskLordInfo(value: Pair<*, *>?) { askLordInfo = value }
    @JvmName("changeChildFace") fun setChildFace(value: Pair<*, *>?) { childFace = value }
    @JvmName("changeCurrentAttendanceClassData") fun setCurrentAttendanceClassData(value: Triple<*, *, *>?) { currentAttendanceClassData = value }
    @JvmName("changeCurrentChild") fun setCurrentChild(value: Child?) { currentChild = value }
    @JvmName("changeCurrentChildId") fun setCurrentChildId(value: String?) { currentChildId = value }
    @JvmName("changeCurrentHomeSchoolNoticeId") fun setCurrentHomeSchoolNoticeId(value: String) { currentHomeSchoolNoticeId = value }
    @JvmName("changeCurrentHomeWorkId") fun setCurrentHomeWorkId(value: String) { currentHomeWorkId = value }
    @JvmName("changeCurrentKnowledgeDetail") fun setCurrentKnowledgeDetail(value: Pair<*, *>) { currentKnowledgeDetail = value }
    @JvmName("changeCurrentLeaveChild") fun setCurrentLeaveChild(value: Child) { currentLeaveChild = value }
    @JvmName("changeCurrentLeaveDateTime") fun setCurrentLeaveDateTime(value: String?) { currentLeaveDateTime = value }
    @JvmName("changeCurrentRedeemDetail") fun setCurrentRedeemDetail(value: RedeemDetailData?) { currentRedeemDetail = value }
    @JvmName("changeCurrentTypeChild") fun setCurrentTypeChild(value: JsData) { currentTypeChild = value }
    @JvmName("changeEditingChildMember") fun setEditingChildMember(value: ChildMember?) { editingChildMember = value }
    @JvmName("changeHomeWorkIsTeacher") fun setHomeWorkIsTeacher(value: Boolean) { homeWorkIsTeacher = value }
    @JvmName("changeJiaoxueEyeExercise") fun setJiaoxueEyeExercise(value: EyeExercise) { jiaoxueEyeExercise = value }
    @JvmName("changeNotice") fun setNotice(value: HomeNoticeFullData) { notice = value }
    @JvmName("changeNoticeIsTeacher") fun setNoticeIsTeacher(value: Boolean) { noticeIsTeacher = value }
    @JvmName("changeNoticeOpenAskList") fun setNoticeOpenAskList(value: Boolean) { noticeOpenAskList = value }
    @JvmName("changeTempWillRefreshInMainPage") fun setTempWillRefreshInMainPage(value: Boolean) { tempWillRefreshInMainPage = value }
    @JvmName("changeVisionDownNotices") fun setVisionDownNotices(value: List<MingMessage>) { visionDownNotices = value }
    @JvmName("changeWhichWebView") fun setWhichWebView(value: Int) { whichWebView = value }
    @JvmName("changeInEditStudentPage") fun setInEditStudentPage(value: Boolean) { isInEditStudentPage = value }

    init {
        changeUserInfoLive.changeDeviceResult.observeForever { result ->
            showLoadingDialog = false
            if (result != null && result.success) {
                val deviceToken2Temp = App.activity?.deviceToken
                if (deviceToken2Temp != null) {
                    AppUser.user.clientId = deviceToken2Temp
                }
            }
        }

        childLive.childMembers.observeForever { list ->
            if (list != null) {
                AppUser.childMembers.clear()
                AppUser.childMembers.addAll(list)
            }
            AppUser.childMembersLoaded = true
        }

        appUpdateLive.appUpdate.observeForever { dto ->
            if (dto != null) {
                AppUser.appUpdateData = dto
                if (dto.isNewVersion) {
                    // If isAppExist is true, the update dialog is shown right away and no download
                    // starts. Otherwise the APK is downloaded in the background and the dialog is
                    // shown when the download reports it is done.
                    if (dto.isAppExist()) {
                        willShowUpdateDialog = true
                    } else {
                        val ctx: Context = App.context
                        // 后台下载新版本 apk
                        viewModelScope.launch {
                            // Named so every failure branch can leave the IO block early with
                            // return@download. After each failure the update dialog is hidden and
                            // the popup notice is requested instead.
                            withContext(Dispatchers.IO) download@{
                                val appUrl = dto.appUrl
                                val outputDir = File(ctx.filesDir, "Apks")
                                if (!outputDir.exists() && !outputDir.mkdirs()) {
                                    mingLog("目录创建失败")
                                    willShowUpdateDialog = false
                                    getAppDialogNotice()
                                    return@download
                                }
                                val outputFile = File(outputDir, dto.apkName)
                                // Rejects an apkName that resolves outside the Apks folder. For
                                // example, "../a.apk" resolves to filesDir/a.apk, which does not
                                // start with filesDir/Apks/, so the download is skipped.
                                if (!outputFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                                    mingLog("文件名无效")
                                    willShowUpdateDialog = false
                                    getAppDialogNotice()
                                    return@download
                                }
                                mingLog("即将下载 apk 到 " + outputFile.path)
                                try {
                                    val request = Request.Builder().url(appUrl).build()

                                    // A per-call client whose interceptor wraps the response body
                                    // in ProgressResponseBody. That listener sets
                                    // willShowUpdateDialog when it reports done and logs the
                                    // percent otherwise.
                                    val re = OkHttpClient.Builder()
                                        .addInterceptor { chain ->
                                            val response = chain.proceed(chain.request())
                                            response.newBuilder()
                                                .body(
                                                    ProgressResponseBody(
                                                        response.body!!,
                                                        object : ProgressListener {
                                                            override fun update(percent: Float, done: Boolean) {
                                                                if (done) {
                                                                    willShowUpdateDialog = true
                                                                } else {
                                                                    mingLog("progress:$percent")
                                                                }
                                                            }
                                                        })
                                                )
                                                .build()
                                        }.build()
                                        .newCall(request)
                                        .execute()
                                    // On an unsuccessful status, the response is closed and any
                                    // file at the output path is removed. Then, on the main
                                    // thread, the update dialog is hidden and the popup notice is
                                    // requested.
                                    if (!re.isSuccessful) {
                                        re.close()
                                        mingLog("响应失败，删除${outputFile.path}")
                                        withContext(Dispatchers.IO) {
                                            if (!outputFile.delete()) {
                                                mingLog("文件删除失败")
                                            }
                                        }
                                        withContext(Dispatchers.Main) {
                                            mingLog(re.message)
                                            willShowUpdateDialog = false
                                            getAppDialogNotice()
                                        }
                                        return@download
                                    }

                                    // Streams the body into the file. The use blocks close both
                                    // streams even if copying throws. A null body writes no file.
                                    re.body?.byteStream()?.use { i ->
                                        FileOutputStream(outputFile).use { os ->
                                            i.copyTo(os)
                                        }
                                    }
                                    // Passes the saved APK path to the media scanner, with no MIME
                                    // type and no completion callback.
                                    MediaScannerConnection.scanFile(
                                        ctx,
                                        arrayOf(outputFile.toString()),
                                        null,
                                        null
                                    )
                                } catch (e: Exception) {
                                    // Any exception from the request, the copy or the scan is
                                    // caught here. The partial file is deleted, and the app falls
                                    // back to the popup notice on the main thread.
                                    mingLog("异常信息: " + e.message)
                                    withContext(Dispatchers.IO) {
                                        mingLog("下载失败，删除" + outputFile.path)
                                        if (!outputFile.delete()) {
                                            mingLog("文件删除失败")
                                        }
                                    }
                                    withContext(Dispatchers.Main) {
                                        willShowUpdateDialog = false
                                        getAppDialogNotice()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    willShowUpdateDialog = false
                    getAppDialogNotice()
                }
            } else {
                getAppDialogNotice()
            }
        }
    }

}
