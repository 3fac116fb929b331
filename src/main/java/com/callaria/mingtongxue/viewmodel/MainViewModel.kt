/*
 * Keeps the home screen's state: the child list, the notice header, the vision notices and two
 * confirmation dialogs. In init it observes ChildLive, HomeNoticeLive and ChangeUserInfoLive
 * forever and copies each result into Compose state and into AppUser. The screen starts loads
 * through refreshChildren, refreshHomeNoticeInfo and newUserLogout. Each dialog flow pairs a
 * method that stores a pending notice id or store path with a close method that clears it.
 */
package com.callaria.mingtongxue.viewmodel

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.model.response.convertToChildMemberList
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.ChangeUserInfoLive
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import com.callaria.mingtongxue.viewmodel.live.HomeNoticeLive
import com.callaria.mingtongxue.viewmodel.live.TeacherNoticeListLive

class MainViewModel(
    repo: HomeSchoolRepository,
    userRepo: AccountRepository,
) : BaseViewModel() {

    // 是新用户还是老用户
    val isNewUser by derivedStateOf { AppUser.isVisitorUser }

    /**
     * Becomes true when a children result arrives, whether or not it succeeded. refreshChildren
     * and newUserLogout set it back to false.
     */
    var childrenLoaded by mutableStateOf(false)

    /**
     * True only when the latest children result reported success. A failed or null result leaves
     * it false while childrenLoaded turns true.
     */
    var childrenInfoGot by mutableStateOf(false)

    /**
     * Built with the application context and owned by this view model; onCleared destroys it.
     */
    @SuppressLint("StaticFieldLeak")
    val webView = WebView(App.context)

    // 通知信息
    var notice by mutableStateOf(HomeNoticeFullData())

    /**
     * Replaced only by non-null vision results, so a null emission keeps the previous list.
     */
    var visionDownNotices by mutableStateOf<List<MingMessage>>(emptyList())

    private val homeNoticeLive = HomeNoticeLive(repo)

    private val noticeListLive = TeacherNoticeListLive(repo)

    var isShowDeleteNoticeDialog by mutableStateOf(false)
        private set

    var isShowGoStoreAskDialog by mutableStateOf(false)
        private set

    // 待删除通知的id
    private var willDeleteNoticeId: String? by mutableStateOf(null)

    // 待去商城的path
    private var willGoStorePath: String? by mutableStateOf(null)

    // 切换设备
    private val userLive = ChangeUserInfoLive(userRepo)

    private val childLive = ChildLive(repo)

    /**
     * Resets the header and the vision list to empty defaults. It runs at creation and again in
     * newUserLogout, so notices from the previous account are not shown.
     */
    private fun mockNotice() {
        notice = HomeNoticeFullData()
        visionDownNotices = emptyList()
    }

    init {
        mockNotice()
        // 获取孩子
        childLive.childMembersResult.observeForever {
            // 保存孩子信息到AppUser里
            it?.result?.convertToChildMemberList()?.let { memberList ->
                AppUser.childMembers.apply {
                    // Clearing before addAll replaces the shared AppUser list instead of appending
                    // to it. A null result skips both steps and keeps the old list.
                    clear()
                    addAll(memberList)
                }
            }
            // These flags are set for every emission, including null or failed ones, so the
            // loading dialog is always hidden once any answer comes back.
            AppUser.childMembersLoaded = true
            childrenLoaded = true
            childrenInfoGot = it?.success == true
            setShowLoadingDialog(false)
        }
        // 首页通知头
        homeNoticeLive.homeNoticeInfo.observeForever {
            if (it != null) {
                notice = it
            }
        }
        // 视力通知
        homeNoticeLive.visionDownInfo.observeForever {
            if (it != null) {
                visionDownNotices = it
            }
        }
        // 切换设备
        userLive.changeDeviceResult.observeForever {
            // Any change-device result, successful or not, hides the loading dialog and runs the
            // callback stored by newUserLogout. If no callback was stored, nothing further
            // happens.
            setShowLoadingDialog(false)
            logoutCallback?.invoke()
        }
    }

    // 关闭窗口，重置待删除信息
    fun closeNoticeDialog() {
        isShowDeleteNoticeDialog = false
        willDeleteNoticeId = null
    }

    // 删除通知
    fun deleteNotice() {
        // The delete request is sent only when an id is pending, and the dialog closes either way.
        willDeleteNoticeId?.let { noticeId ->
            noticeListLive.teacherDeleteNotice(noticeId)
        }
        // 后关闭窗口
        isShowDeleteNoticeDialog = false
    }

    /**
     * Stores the target path and opens the ask dialog; closeGoStoreAskDialog clears both.
     */
    fun selectProduct(path: String) {
        willGoStorePath = path
        isShowGoStoreAskDialog = true
    }

    fun closeGoStoreAskDialog() {
        isShowGoStoreAskDialog = false
        willGoStorePath = null
    }

    fun goStore() {
        if (willGoStorePath != null) {
            App.iwxapi
        }
    }

    /**
     * Set by newUserLogout and invoked by the changeDeviceResult observer in init.
     */
    private var logoutCallback: (() -> Unit)? = null

    /**
     * Stores the callback, shows loading, clears the notices, requests a device change and resets
     * the child flags. The callback runs later, when the device change result arrives.
     */
    fun newUserLogout(callback: () -> Unit) {
        logoutCallback = callback
        setShowLoadingDialog(true)
        mockNotice()
        userLive.changeDevice("")
        childrenLoaded = false
        childrenInfoGot = false
    }

    // 刷新孩子信息
    fun refreshChildren() {
        // 原先孩子都没获取到，出现加菊花效果
        if (AppUser.isNoPermissionUser) {
            // The spinner is shown only for no-permission users; the child observer hides it again
            // when a result comes in.
            setShowLoadingDialog(true)
        }
        childrenInfoGot = false
        childrenLoaded = false
        childLive.refreshChildren()
    }

    fun refreshHomeNoticeInfo() {
        // 非游客刷新消息
        if (!isNewUser) {
            homeNoticeLive.loadHomeNoticeInfo()
            homeNoticeLive.loadVisionDownInfo()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the WebView created at construction, since nothing else holds or destroys it.
        webView.destroy()
    }
}
