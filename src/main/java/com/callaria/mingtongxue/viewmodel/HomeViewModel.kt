/*
 * Holds Compose state for the home screen by combining data loaded through HomeLive and EyeLive
 * with the current AppUser into banners, suggestion lists, eye-exercise groups, gifts and a
 * notification-prompt flag. The init block starts loading and subscribes to each LiveData, copying
 * every non-null value into snapshot state that the derivedStateOf properties recompute from. The
 * notification prompt needs checkNotiPermission to run first, because it stores the Context that
 * askNoticePermission uses and sets the closed flag.
 */
package com.callaria.mingtongxue.viewmodel

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.BannerData
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.response.HomeGiftInfo
import com.callaria.mingtongxue.model.response.convertToEyeExerciseList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.live.EyeLive
import com.callaria.mingtongxue.viewmodel.live.HomeLive

class HomeViewModel(repository: SocialRepository) : BaseViewModel() {
    private var context: Context? = null
    /**
     * Keeps only certified children for whom isMeLord() is true.
     */
    private val showMyChildren by derivedStateOf {
        AppUser.childMembers
            .filter { it.child.certified && it.isMeLord() }
    }
    private var noticePermissionClosed by mutableStateOf(false)
    private var iDontCareNoticePermission by mutableStateOf(false)
    /**
     * True only for non-visitor users who have not called iDontCare and whose last check found the
     * permission not granted.
     */
    val showNoticePermissionClosed by derivedStateOf {
        val isNoAuth = !AppUser.isVisitorUser
        // 注册用户才检测
        if (isNoAuth && !iDontCareNoticePermission) {
            noticePermissionClosed
        } else false
    }
    /**
     * The Boolean says whether the list was cut: 5 children give true with the first 3, while
     * exactly 4 give false with all 4.
     */
    val children by derivedStateOf {
        if (showMyChildren.size > 4) {
            // 最多放3个孩子
            true to showMyChildren.take(3)
        } else {
            // 看几个是几个
            false to showMyChildren
        }
    }

    var notice by mutableStateOf(HomeNoticeFullData())
        private set

    private var _banners by mutableStateOf(listOf<BannerData>())
    /**
     * Remote banners come first, followed by local image banners: users with a certified child get
     * three extra banners indexed 1 to 3, and everyone else gets only the VIP one.
     */
    val banners by derivedStateOf {
        val banner5 = R.mipmap.pic_vip_data
        if (AppUser.hasCertifyMyChild) {
            _banners + listOf(
                BannerData(icon = banner5, index = 1),
                BannerData(icon = R.mipmap.pic_growth_center, index = 2),
                BannerData(icon = R.mipmap.pic_points_gift, index = 3)
            )
        } else {
            _banners + listOf(
                BannerData(icon = banner5, index = 1)
            )
        }
    }
    val suggests1 = mutableStateListOf<KnowledgeDetail>()
    val suggests3 = mutableStateListOf<KnowledgeDetail>()

    private var exercises by mutableStateOf(listOf<EyeExercise>())
    val yancao by derivedStateOf {
        exercises.filter { it.isYancaoVideo }
    }
    val ruoshi by derivedStateOf {
        exercises.filter { it.isRuoshiVideo }
    }
    val jiaoxue by derivedStateOf {
        // first throws when there is no teaching video, so the message is logged and jiaoxue
        // becomes null.
        try {
            exercises.first { it.isTeachingVideo }
        } catch (e: Exception) {
            mingLog(e.message ?: "")
            null
        }
    }

    private val eyeLive = EyeLive(repository)
    val homeLive = HomeLive(repository)

    var homeGifts by mutableStateOf(listOf<HomeGiftInfo>())
        private set

    init {
        refreshHomeInfo()
        // These observers are registered without a lifecycle owner, so they receive every update
        // whether or not a screen is showing.
        homeLive.homeInfo.observeForever {
            if (it != null) {
                // An empty banner list keeps the banners shown before, while both suggestion lists
                // are always replaced.
                if (it.banner.isNotEmpty()) {
                    _banners = it.banner
                }
                suggests1.clear()
                suggests1 += it.hot1
                suggests3.clear()
                suggests3 += it.hot3
            }
        }
        homeLive.homeGifts.observeForever {
            if (it != null) {
                homeGifts = it
            }
        }
        eyeLive.eyeExercises.observeForever {
            if (it != null) {
                exercises = it.convertToEyeExerciseList()
            }
        }
    }

    /**
     * Does nothing until checkNotiPermission has stored a context; both outcomes re-check the real
     * grant state so the prompt flag follows the result.
     */
    fun askNoticePermission() {
        val ctx = context
        if (ctx != null) {
            XXPermissions.with(ctx)
                // 申请单个权限
                .permission(Permission.POST_NOTIFICATIONS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        checkNotiPermission(ctx)
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        checkNotiPermission(ctx)
                    }
                })
        }
    }

    /**
     * Saves the context for askNoticePermission and sets the closed flag to the opposite of the
     * current grant state.
     */
    fun checkNotiPermission(context: Context) {
        this.context = context
        noticePermissionClosed = !XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS)
        mingLog("通知权限已赋予？${!noticePermissionClosed}")
    }

    /**
     * Hides the prompt for the rest of this ViewModel's life; nothing here sets the flag back.
     */
    fun iDontCare() {
        iDontCareNoticePermission = true
    }

    fun putNoticeData(noticeFullData: HomeNoticeFullData) {
        notice = noticeFullData
    }

    /**
     * Starts the three loads; their results arrive through the observers set up in init.
     */
    fun refreshHomeInfo() {
        homeLive.getHomeInfo()
        homeLive.getHomeGifts()
        eyeLive.loadEyeExercises()
    }

}
