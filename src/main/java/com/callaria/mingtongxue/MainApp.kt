/*
 * Builds the app's root Compose UI: it creates one navigation controller, gets three Hilt view
 * models, and registers every screen route on MingNavHost, starting at the splash page. A
 * MessageGo made of handler lambdas turns push-message clicks into navigation. Each handler first
 * writes its target child, notice, homework or class data into MingViewModel, and the destination
 * screen then reads it from there. Event-bus receivers tied to the lifecycle owner pass notice
 * refreshes, logout changes and push clicks to the model, and a destination listener marks when a
 * return to the main page must refresh notice data. The top-level go and back helpers follow the
 * same order: write state into the shared model, then navigate, often skipping the navigation when
 * that route is already on top.
 */
package com.callaria.mingtongxue

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.drake.channel.receiveEvent
import com.callaria.mingtongxue.model.data.AppPopupNoticeType
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.data.MessageGo
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.HomeSchoolPageState
import com.callaria.mingtongxue.ui.MingNavHost
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.test.TestWebPage
import com.callaria.mingtongxue.ui.views.FaceTipDialog
import com.callaria.mingtongxue.ui.views.MingAppUpdateDialog
import com.callaria.mingtongxue.ui.views.ShowMingLogoutDialog
import com.callaria.mingtongxue.ui.views.ShowMingVisitorRegisterDialog
import com.callaria.mingtongxue.ui.views.SimpleTipDialog
import com.callaria.mingtongxue.ui.views.TaskResultDialog
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.mingUiLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.BaseBleViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * Root composable. The view models are obtained once here and passed by hand to the routes that
 * need them, so every route below works on the same MingViewModel, WatchManagerViewModel and
 * HowTodoAndProtectVisionViewModel instances.
 */
@Composable
fun MainApp() {
    // rememberNavController keeps one controller across recompositions. The MessageGo handlers,
    // the destination listener and the dialog callbacks below all capture it.
    val navController = rememberNavController()
    // Serves both as the LaunchedEffect key and as the receiver for receiveEvent, so the
    // subscriptions are registered again only when the owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    val model: MingViewModel = hiltViewModel()
    val watchManagerViewModel: WatchManagerViewModel = hiltViewModel()
    val howTodoAndProtectVisionViewModel: HowTodoAndProtectVisionViewModel = hiltViewModel()


    // MessageGo takes its handlers by position. Several of them look for a child in
    // AppUser.childMembers whose id matches and which passes isMeLord(), plus either a non-blank
    // studentId or the certified flag. When no member matches, they show a toast and
    // return@MessageGo, which leaves only that lambda, so nothing is navigated.
    val messageGo = MessageGo(
        { studentId, whichDate ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.studentId.isNotBlank() && it.isMeLord() }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }

            // whichDate may be null and is passed through unchanged; goAskForLeavePage stores it
            // on the model before it opens the leave form.
            goAskForLeavePage(navController, model, childMember.child, whichDate)
        }, { noticeId, studentId ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.studentId.isNotBlank() && it.isMeLord() }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }
            // The selected child is set before navigation so the detail page opens for that child.
            // The false, false arguments open the parent view with the leave list closed.
            App.setSelectedChild(childMember)

            goSchoolNoticeDetail(false, false, model, noticeId, navController)
        }, { studentId ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.certified && it.isMeLord() }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }
            // Clears any stored child face before the editing member is set, the same order
            // goAddStudent uses, so the edit page does not pick up a face from an earlier edit.
            model.setChildFace(null)
            model.setEditingChildMember(childMember)
            navController.navigate(Page.EditStudentPage.route)
        }, { studentId ->
            model.setCurrentChildId(studentId)
            // Stores only the student id, with no membership or certification check, and then
            // opens the points gift page.
            goPointsGift(navController)
        }, {
            // Inlines goChildBinding with null info: it clears askLordInfo, and only when
            // ChildBindingPage is not already the top entry does it call inChildManagerPage and
            // navigate. This avoids stacking a second binding page.
            model.setAskLordInfo(null)
            val backStackEntry = navController.currentBackStackEntry
            if (backStackEntry?.destination?.route != Page.ChildBindingPage.route) {
                watchManagerViewModel.inChildManagerPage()
                navController.navigate(Page.ChildBindingPage.route)
            }
        }, { studentId ->
            val whichChild = AppUser.childMembers.find { it.child.id == studentId }?.child
            mingLog("whichChild: ${studentId}")
            mingLog("whichChild: ${whichChild?.name}")
            // whichChild is null when the id matches no member. In that case setCurrentChild(null)
            // still runs before the comments page opens.
            model.refreshChildren()
            model.setCurrentChild(whichChild)

            navController.navigate(Page.ViewCommentsPage.route)
        }, { homeworkId, studentId ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.certified && it.isMeLord() }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }
            App.setSelectedChild(childMember)

            // The first argument false opens the homework detail as non-teacher. goHomeWorkDetail
            // does nothing if that detail page is already on top.
            goHomeWorkDetail(false, model, homeworkId, navController)

        }, { classId, date, which ->
            model.setCurrentAttendanceClassData(Triple(classId, date, which))
            mingErrorLog(model.currentAttendanceClassData.toString())
            navController.navigate(Page.AttendancePage.route)
        }, { studentId ->
            val whichChild = AppUser.childMembers.find { it.child.id == studentId }?.child
            mingLog("whichChild: ${studentId}")
            mingLog("whichChild: ${whichChild?.name}")
            model.refreshChildren()
            model.setCurrentChild(whichChild)

            navController.navigate(Page.LeaveListPage.route)
        }, {
            navController.navigate(Page.ClassCallPage.route)
        }, { studentId ->
            val whichChild = AppUser.childMembers.find { it.child.id == studentId }?.child
            // Wraps the possibly null child with the fixed type key "SittingData" and a display
            // label, and the data detail page reads both from the model.
            model.setCurrentTypeChild(JsData(whichChild, "SittingData", "长时间近距离用眼"))
            navController.navigate(Page.DataDetailPage.route)
        }, { studentId, content ->
            model.setAskLordInfo(Pair(studentId, content))
            val backStackEntry = navController.currentBackStackEntry
            if (backStackEntry?.destination?.route != Page.ChildBindingPage.route) {
                watchManagerViewModel.inChildManagerPage()
                navController.navigate(Page.ChildBindingPage.route)
            }
        }
    )

    LaunchedEffect(lifecycleOwner) {
        // initLifecycle runs before the receivers are registered, so the watch view model is
        // already tied to this owner when the first pushed event arrives.
        watchManagerViewModel.initLifecycle(lifecycleOwner)
        // Each event tag maps to exactly one handler, which gets the event payload.
        lifecycleOwner.receiveEvent<String>("tag_notification_push") {
            onNoticeRefresh(model, it)
        }
        lifecycleOwner.receiveEvent<String>("tag_notification_push_type") {
            onChildrenRefresh(model, it)
        }
        lifecycleOwner.receiveEvent<Boolean>("tag_logout") {
            onLogoutChanged(model, it)
        }
        lifecycleOwner.receiveEvent<MingMessage>("tag_push_clicked") {
            onMessageGo(messageGo, it)
        }
    }

    // Each composable entry builds a route object and calls invoke(this, it), which passes the
    // destination's AnimatedContentScope and its NavBackStackEntry.
    MingNavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = Page.SplashPage.route
    ) {
        // The only entry that renders a page directly instead of going through a route object, and
        // it gets no model or controller.
        composable(Page.TestPage.route) { TestWebPage() }
        composable(Page.PreviewPage.route) { ArticlePreviewDestination(navController, model).invoke(this, it) }
        composable(Page.SplashPage.route) { SplashRoute(model, navController).invoke(this, it) }
        composable(Page.LoginPage.route) { MainAppLoginRoute(model, navController).invoke(this, it) }
        composable(Page.RegisterPage.route) { RegisterRoute(model, navController).invoke(this, it) }
        composable(Page.ForgotPasswordPage.route) { ForgotPasswordRoute(model, navController).invoke(this, it) }
        composable(Page.ChangePasswordPage.route) {
            MainAppChangePasswordRoute(
                navController,
                watchManagerViewModel
            ).invoke(this, it)
        }
        composable(Page.ChangePhonePage.route) { ChangePhoneRoute(navController, watchManagerViewModel).invoke(this, it) }
        composable(Page.LogoffPage.route) { LogoffRoute(navController, watchManagerViewModel).invoke(this, it) }
        composable(Page.MainPage.route) {
            MainPageDestination(
                model,
                navController,
                howTodoAndProtectVisionViewModel,
                watchManagerViewModel
            ).invoke(this, it)
        }
        composable(Page.GuideVideosPage.route) { GuideVideosDestination(navController, model).invoke(this, it) }
        composable(Page.GrowthCenterPage.route) { GrowthCenterDestination(model, navController).invoke(this, it) }
        composable(Page.EyeProtectionKnowledgeTestPage.route) {
            EyeProtectionTestDestination(
                navController
            ).invoke(this, it)
        }
        composable(Page.TrainingKnowledgeTestPage.route) {
            EyeTrainingTestDestination(
                navController
            ).invoke(this, it)
        }
        composable(Page.PointRecordPage.route) { PointRecordDestination(navController).invoke(this, it) }
        composable(Page.KnowledgeDetailPage.route) { KnowledgeDetailDestination(model, navController).invoke(this, it) }
        // The notice route also receives messageGo, so taps inside that page reuse the same
        // push-click handlers defined above.
        composable(Page.NoticePage.route) { SchoolNoticeRoute(model, messageGo, navController).invoke(this, it) }
        composable(Page.SearchPage.route) { SearchRoute(navController, model).invoke(this, it) }
        composable(Page.ProtectVisionMainPage.route) {
            HowToProtectVisionRoute(
                howTodoAndProtectVisionViewModel,
                navController,
                model
            ).invoke(this, it)
        }
        composable(Page.EyeMediaPage.route) { EyeMediaPlayerRoute(model, navController).invoke(this, it) }
        composable(Page.SettingsPage.route) { MainAppSettingsScreen(navController, model, watchManagerViewModel).invoke(this, it) }
        composable(Page.UserInfoPage.route) { MainAppUserInfoScreen(navController).invoke(this, it) }
        composable(Page.UserAccountPage.route) { MainAppUserAccountScreen(navController, watchManagerViewModel).invoke(this, it) }
        composable(Page.StudentsNoticeSettingsPage.route) {
            MainAppStudentsNoticeScreen(
                navController,
                model
            ).invoke(this, it)
        }
        composable(Page.WebViewPage.route) { MainAppWebViewScreen(model, navController).invoke(this, it) }
        composable(Page.ChildBindingPage.route) {
            ChildBindingScreen(
                model,
                navController,
                watchManagerViewModel
            ).invoke(this, it)
        }
        composable(Page.AddStudentPage.route) { AddStudentScreen(model, navController).invoke(this, it) }
        composable(Page.EditStudentPage.route) { EditStudentScreen(model, navController).invoke(this, it) }
        composable(Page.AvatarChoosePage.route) { AvatarChooseScreen(navController, model).invoke(this, it) }

        composable(Page.OptometryRecordsPage.route) {
            MainAppOptometryRecordsRoute(
                navController,
                model
            ).invoke(this, it)
        }

        composable(Page.OptometryEnteringPage.route) {
            MainAppOptometryEnteringRoute(
                navController,
                model
            ).invoke(this, it)
        }
        composable(Page.OptometryEditingPage.route) {
            MainAppOptometryEditingRoute(
                model,
                navController
            ).invoke(this, it)
        }

        composable(Page.GDPPage.route) { MainAppOptometryGdpRoute(model, navController).invoke(this, it) }
        composable(Page.AskForLeavePage.route) { AskForLeaveScreen(model, navController).invoke(this, it) }
        composable(Page.TeacherSendNoticePage.route) {
            TeacherSendNoticeScreen(
                model,
                navController
            ).invoke(this, it)
        }
        // Target of goSchoolNoticeDetail. The screen takes the notice id and the teacher and
        // leave-list flags from the model, which that helper sets just before navigating.
        composable(Page.HomeSchoolNoticeDetailPage.route) {
            HomeSchoolNoticeDetailScreen(
                model,
                navController
            ).invoke(this, it)
        }
        // The notice detail opened from the parent message list.
        composable(Page.NoticeDetailPage.route) { HomeSchoolNoticeDetailScreen(model, navController).invoke(this, it) }
        composable(Page.FeedbackSettingPage.route) { FeedbackSettingScreen(navController).invoke(this, it) }
        composable(Page.AboutUsPage.route) { AboutUsScreen(navController).invoke(this, it) }
        composable(Page.AttendancePage.route) { AttendanceScreen(model, navController).invoke(this, it) }
        composable(Page.AttendanceListPage.route) { AttendanceListScreen(model, navController).invoke(this, it) }
        composable(Page.LeaveListPage.route) { LeaveListRoute(model, navController).invoke(this, it) }
        composable(Page.ClassCallPage.route) { ClassCallRoute(navController).invoke(this, it) }
        composable(Page.TeacherCommentListPage.route) {
            TeacherCommentListRoute(
                navController,
                model
            ).invoke(this, it)
        }
        composable(Page.TeacherSendCommentPage.route) {
            TeacherSendCommentRoute(
                model,
                navController
            ).invoke(this, it)
        }
        composable(Page.TeacherMyCommentPage.route) {
            TeacherMyCommentRoute(
                model,
                navController
            ).invoke(this, it)
        }
        composable(Page.TeacherCommentRecordPage.route) {
            TeacherCommentRecordRoute(
                model,
                navController
            ).invoke(this, it)
        }
        composable(Page.NoticeListPage.route) { NoticeListRoute(model, navController).invoke(this, it) }
        composable(Page.HomeWorkDetailPage.route) { HomeworkDetailRoute(model, navController).invoke(this, it) }
        composable(Page.HomeWorkPubListPage.route) {
            HomeWorkPubListRoute(
                model,
                navController
            ).invoke(this, it)
        }
        composable(Page.HomeWorkPubPage.route) { HomeWorkPubRoute(model, navController).invoke(this, it) }
        composable(Page.MessageListPage.route) { MessageListRoute(model, navController).invoke(this, it) }
        composable(Page.ViewCommentsPage.route) { ViewCommentsRoute(model, navController).invoke(this, it) }
        composable(Page.HomeWorkSubListPage.route) { HomeWorkSubListRoute(model, navController).invoke(this, it) }
        composable(Page.SubManagePage.route) { SubManageRoute(model, navController).invoke(this, it) }
        composable(Page.SubDetailPage.route) { SubDetailRoute(model, navController).invoke(this, it) }

        composable(Page.DataDetailPage.route) {
            DataDetailRoute(
                model,
                navController
            ).invoke(this, it)
        }
        composable(Page.WatchManagerPage.route) {
            MainAppWatchManagerRoute(
                watchManagerViewModel,
                navController,
                model
            ).invoke(this, it)
        }

        // 积分兑换
        composable(Page.PointsGiftPage.route) { MainAppPointsGiftRoute(model, navController).invoke(this, it) }
        composable(Page.GiftRedeemRecordListPage.route) {
            MainAppGiftRedeemRecordListRoute(
                model,
                navController
            ).invoke(this, it)
        }
        composable(Page.GiftRedeemPage.route) { MainAppGiftRedeemRoute(model, navController).invoke(this, it) }
        composable(Page.VipTestPage.route) { MainAppVipTestRoute(navController).invoke(this, it) }
        composable(Page.KefuPage.route) { MainAppKefuRoute(model, navController).invoke(this, it) }

        composable(Page.VipPage.route) { MainAppVipRoute(navController).invoke(this, it) }
    }
    // Keyed on navController. The listener is added once and removed in onDispose, so
    // recomposition never leaves duplicate listeners attached.
    DisposableEffect(navController) {
    // For each new destination: any route in the listed group sets tempWillRefreshInMainPage.
    // Arriving at MainPage with the flag set raises needRefreshNoticeData, and any other route
    // clears the flag. Example: MainPage to NoticeListPage sets it true, and going back to
    // MainPage then triggers the refresh. MainPage to SettingsPage and back clears it first, so
    // nothing is refreshed.
    val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        when (destination.route) {
            Page.NoticePage.route, Page.AttendancePage.route, Page.NoticeListPage.route, Page.HomeWorkPubListPage.route, Page.LeaveListPage.route,
            Page.MessageListPage.route, Page.ViewCommentsPage.route, Page.HomeWorkSubListPage.route, Page.AddStudentPage.route, Page.ChildBindingPage.route,
            Page.ClassCallPage.route, Page.TeacherCommentListPage.route -> {
                model.setTempWillRefreshInMainPage(true)
            }

            Page.MainPage.route -> {
                if (model.tempWillRefreshInMainPage) {//需要刷新
                    mingUiLog("回到main")
                    model.needRefreshNoticeData.value = true
                }

            }

            else -> model.setTempWillRefreshInMainPage(false)
        }

        // Recomputed on every destination change, and true only on EditStudentPage or
        // AvatarChoosePage. The popup block below checks it so that notices never cover the
        // student editor.
        model.setInEditStudentPage(destination.route == Page.EditStudentPage.route || destination.route == Page.AvatarChoosePage.route)
    }
    navController.addOnDestinationChangedListener(listener)
    onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // Only the first entry of appPopupNotice is shown at a time. Each dialog's callback calls
    // remove or read on that entry. Popups wait while showAppPopupNotice is false or a student is
    // being edited.
    if (model.showAppPopupNotice && !model.isInEditStudentPage) {

        model.appPopupNotice.first?.let {
            when (it.type) {
                // Face, LevelUp and Star notices appear only when AppUser.hasCertifyChild is true.
                // TeacherFirstLogin has no such check, and other types render nothing.
                AppPopupNoticeType.Face -> {
                    if (AppUser.hasCertifyChild) {
                        // The first callback only removes the notice. The second removes it and
                        // then looks for the member by studentId, not by child id, and by
                        // isMeLord(), before opening the student editor with a cleared face.
                        FaceTipDialog(it.content, {
                            model.appPopupNotice.remove(it)
                        }, {
                            model.appPopupNotice.remove(it)

                            val studentMember =
                                AppUser.childMembers.find { member -> member.child.studentId == it.studentId && member.isMeLord() }
                            if (studentMember != null) {
                                model.setChildFace(null)
                                model.setEditingChildMember(studentMember)
                                navController.navigate(Page.EditStudentPage.route)
                            } else {
                                showToast("没有找到对应的学生")
                            }
                        })
                    }
                }

                AppPopupNoticeType.LevelUp -> {
                    if (AppUser.hasCertifyChild) {
                        // LevelUp passes levelImg as the dialog icon. Star below uses the same
                        // dialog without an icon, and both mark the notice read instead of
                        // removing it.
                        TaskResultDialog(it.content, icon = it.levelImg) {
                            model.appPopupNotice.read(it)
                        }
                    }
                }

                AppPopupNoticeType.Star -> {
                    if (AppUser.hasCertifyChild) {
                        TaskResultDialog(it.content) {
                            model.appPopupNotice.read(it)
                        }
                    }
                }

                AppPopupNoticeType.TeacherFirstLogin -> {
                    SimpleTipDialog("提示", it.content) {
                        model.appPopupNotice.read(it)
                    }
                }

                else -> {}
            }
        }

    }



    // Dismissing clears the will-show flag, then asks for the pop-up notices.
    MingAppUpdateDialog(
        model.showUpdateDialog, AppUser.appUpdateData
    ) {

        model.setWillShowUpdateDialog(false)
        model.getAppDialogNotice()
    }
    ShowMingLogoutDialog(
        model.showLogoutDialog
    ) {

        // The user is logged out before backLogin rebuilds the stack, and the dialog flag is reset
        // last.
        AppUser.onLogout()
        backLogin(navController, watchManagerViewModel)

        model.setShowLogoutDialog(false)
    }
    ShowMingVisitorRegisterDialog(model.showBeNewUserDialog, {
        model.setShowBeNewUserDialog(false)
    }, {
        // true opens the login page and false opens registration. In both cases the dialog is
        // hidden after the navigate call.
        if (it) {
            navController.navigate(Page.LoginPage.route)
        } else {
            navController.navigate(Page.RegisterPage.route)
        }
        model.setShowBeNewUserDialog(false)
    })
}

/**
 * Disconnects the BLE device, then clears the stack down to the login page. Example: for [Main,
 * Settings, UserAccount], backMain leaves [Main], goLoginPage pops Main, and Login is pushed,
 * giving [Login]. If MainPage is not on the stack, backMain pops nothing and only the current top
 * is replaced.
 */
fun backLogin(navHostController: NavHostController, watchManagerViewModel: BaseBleViewModel) {
    watchManagerViewModel.disConnect()
    backMain(navHostController)
    goLoginPage(navHostController)
}

fun backMain(navController: NavHostController) {
    // inclusive = false keeps MainPage itself. When MainPage is absent, popBackStack returns false
    // and the stack is left unchanged.
    navController.popBackStack(Page.MainPage.route, false)
}

fun backStack(navController: NavHostController) {
    navController.popBackStack()
}

fun goAddStudent(model: MingViewModel, navController: NavHostController) {
    // The face is reset before the add page opens, so a new student starts with no face carried
    // over from earlier.
    model.setChildFace(null)
    navController.navigate(Page.AddStudentPage.route)
}

fun goAskForLeavePage(
    navController: NavHostController,
    model: MingViewModel,
    child: Child,
    whichDate: String?,
) {
    // The child and the nullable date are stored first because the leave form reads both from the
    // model when it opens.
    model.setCurrentLeaveChild(child)
    model.setCurrentLeaveDateTime(whichDate)
    navController.navigate(Page.AskForLeavePage.route)
}


/**
 * Always writes askLordInfo, even when the binding page is already current. In that case it calls
 * onAlreadyBinding instead of navigating. The default null clears any earlier info.
 */
private fun goChildBinding(
    navController: NavHostController,
    model: MingViewModel,
    watchManagerViewModel: WatchManagerViewModel,
    askLordInfo: Pair<String, String>? = null,
    onAlreadyBinding: () -> Unit = {},
) {
    model.setAskLordInfo(askLordInfo)
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.ChildBindingPage.route) {
        watchManagerViewModel.inChildManagerPage()
        navController.navigate(Page.ChildBindingPage.route)
    } else {
        onAlreadyBinding()
    }

}

/**
 * Maps each HomeSchoolPageState to a route. Before opening a list it resets that list's matching
 * needRefresh flag to false. Qingjia, Xiaoxi, Dianping and Jihua also call refreshChildren, so
 * those pages start with a fresh child list.
 */
fun goHomeSchool(navController: NavHostController, model: MingViewModel, goWhere: HomeSchoolPageState) {
    when (goWhere) {
        HomeSchoolPageState.Kaoqin -> {
            navController.navigate(Page.AttendancePage.route)
        }

        HomeSchoolPageState.Tongzhi -> {
            model.needRefreshTeacherNoticeList.value = false
            navController.navigate(Page.NoticeListPage.route)
        }

        HomeSchoolPageState.Zuoye -> {
            model.needRefreshTeacherHomeworkList.value = false
            navController.navigate(Page.HomeWorkPubListPage.route)
        }

        HomeSchoolPageState.Hujiao -> {
            navController.navigate(Page.ClassCallPage.route)
        }

        HomeSchoolPageState.TeacherDianping -> {
            navController.navigate(Page.TeacherCommentListPage.route)
        }

        HomeSchoolPageState.Qingjia -> {
            model.needRefreshStudentLeaveList.value = false
            model.refreshChildren()
            navController.navigate(Page.LeaveListPage.route)
        }

        HomeSchoolPageState.Xiaoxi -> {
            model.needRefreshStudentNoticeList.value = false
            model.refreshChildren()
            navController.navigate(Page.MessageListPage.route)
        }

        HomeSchoolPageState.Dianping -> {
            model.refreshChildren()
            navController.navigate(Page.ViewCommentsPage.route)
        }

        HomeSchoolPageState.Jihua -> {
            model.needRefreshStudentHomeworkList.value = false
            model.refreshChildren()
            navController.navigate(Page.HomeWorkSubListPage.route)
        }

    }
}

fun goHomeWorkDetail(
    isTeacher: Boolean,
    model: MingViewModel,
    homeworkId: String,
    navController: NavHostController,
) {
    // The teacher flag and homework id are written only when navigation actually happens. A call
    // made while the detail page is on top leaves the model and stack untouched.
    mingLog("goHomeWorkDetail: $isTeacher")
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.HomeWorkDetailPage.route) {
        model.setHomeWorkIsTeacher(isTeacher)
        model.setCurrentHomeWorkId(homeworkId)
        navController.navigate(Page.HomeWorkDetailPage.route)
    }
}

fun goKnowledgeDetail(navController: NavHostController, model: MingViewModel, knowledgeDetail: KnowledgeDetail) {
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.KnowledgeDetailPage.route) {
        // The object goes in the first slot and the id slot is null. The overload at the end does
        // the reverse, so only one side of the pair is set at a time.
        model.setCurrentKnowledgeDetail(Pair(knowledgeDetail, null))
        navController.navigate(Page.KnowledgeDetailPage.route)
    }
}

fun goLoginPage(navController: NavHostController) {
    // Replaces the current top entry with LoginPage. For example, [Main, Splash] becomes [Main,
    // Login].
    navController.popBackStack()
    navController.navigate(Page.LoginPage.route)
}

fun goMainPage(navController: NavHostController, model: MingViewModel) {
    // Sets the refresh request before navigating, so the main page sees it when it composes. Then
    // the current entry is popped and MainPage is opened single-top. If MainPage is already the
    // new top, no second copy is added. change() runs after the navigate call.
    model.goMainPageRefreshChildren.value = true
    navController.popBackStack()
    navController.navigate(Page.MainPage.route) {
        launchSingleTop = true
    }
    model.change()
}

fun goMediaPlayer(navController: NavHostController) {
    navController.navigate(Page.EyeMediaPage.route)
}

/**
 * Private variant that sets no notice data. It only opens NoticePage when that page is not already
 * on top.
 */
private fun goNotice(navController: NavHostController) {
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.NoticePage.route) {
        navController.navigate(Page.NoticePage.route)
    }
}

fun goPointsGift(navController: NavHostController) {
    navController.navigate(Page.PointsGiftPage.route)
}

private fun goPreviewPage(navController: NavHostController) {
    // Replaces the current top entry with PreviewPage instead of stacking on top of it.
    navController.popBackStack()
    navController.navigate(Page.PreviewPage.route)
}

fun goProtectVision(navController: NavHostController, model: HowTodoAndProtectVisionViewModel) {
    // Selects section 1 and starts loading the hot and recommended items with true before the page
    // opens, so the screen can show them from the shared view model.
    model.putSection(1)
    model.getHotsAndRecommends(true)
    navController.navigate(Page.ProtectVisionMainPage.route)
}

fun goSchoolNoticeDetail(
    isTeacher: Boolean,
    openAskLeave: Boolean,
    model: MingViewModel,
    noticeId: String,
    navController: NavHostController,
) {
    // All three setters run only when the notice detail is not already the top entry, so a repeat
    // call cannot change the id of the notice being shown.
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.HomeSchoolNoticeDetailPage.route) {
        model.setNoticeIsTeacher(isTeacher)
        model.setNoticeOpenAskList(openAskLeave)
        model.setCurrentHomeSchoolNoticeId(noticeId)
        navController.navigate(Page.HomeSchoolNoticeDetailPage.route)
    }
}

fun goSearch(navController: NavHostController) {
    navController.navigate(Page.SearchPage.route)
}

fun goSettings(navController: NavHostController) {
    navController.navigate(Page.SettingsPage.route)
}

fun goWebViewPage(navController: NavHostController, model: MingViewModel, which: Int) {
    // The integer is stored as given, and the WebView screen decides which page to load from it.
    model.setWhichWebView(which)
    navController.navigate(Page.WebViewPage.route)
}

/**
 * Public overload. Unlike the private goNotice, it stores the notice data and vision-down list,
 * and it always navigates with no top-route check.
 */
fun goNotice(
    navController: NavHostController,
    model: MingViewModel,
    homeNoticeFullData: HomeNoticeFullData,
    visionDownNotices: List<MingMessage>,
) {
    model.setNotice(homeNoticeFullData)
    model.setVisionDownNotices(visionDownNotices)
    navController.navigate(Page.NoticePage.route)
}
/**
 * Id-based overload. It puts the id in the second slot with a null object and, like the object
 * overload, skips navigation while the knowledge detail is on top.
 */
fun goKnowledgeDetail(navController: NavHostController, model: MingViewModel, detailId: String) {
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.KnowledgeDetailPage.route) {
        model.setCurrentKnowledgeDetail(Pair(null, detailId))
        navController.navigate(Page.KnowledgeDetailPage.route)
    }
}
