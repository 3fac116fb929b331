package com.callaria.mingtongxue

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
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

@Composable
fun MainApp() {
    val navController = rememberNavController()
    val lifecycleOwner = LocalLifecycleOwner.current
    val model: MingViewModel = viewModel()
    val watchManagerViewModel: WatchManagerViewModel = viewModel()
    val howTodoAndProtectVisionViewModel: HowTodoAndProtectVisionViewModel = viewModel()


    // Handlers are passed by position, so their order must follow MessageGo's parameters. Handlers
    // that act on a specific child only accept a child the user is lord of (isMeLord). Leave and
    // school-notice handlers also need a non-blank studentId. Face and homework handlers need a
    // certified child. If nothing matches, a toast is shown and nothing is opened.
    val messageGo = MessageGo(
        { studentId, whichDate ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.studentId.isNotBlank() && it.isMeLord }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }

            goAskForLeavePage(navController, model, childMember.child, whichDate)
        }, { noticeId, studentId ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.studentId.isNotBlank() && it.isMeLord }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }
            // The selected child is set before navigating so the detail page opens for that child.
            App.setSelectedChild(childMember)

            goSchoolNoticeDetail(false, false, model, noticeId, navController)
        }, { studentId ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.certified && it.isMeLord }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }
            // The face held in the model is reset before the edit page opens for this member.
            model.setChildFace(null)
            model.setEditingChildMember(childMember)
            navController.navigate(Page.EditStudentPage.route)
        }, { studentId ->
            model.setCurrentChildId(studentId)
            goPointsGift(navController)
        }, {
            model.setAskLordInfo(null)
            val backStackEntry = navController.currentBackStackEntry
            // Skips navigation when binding is already on top, so the page is never stacked on
            // itself.
            if (backStackEntry?.destination?.route != Page.ChildBindingPage.route) {
                watchManagerViewModel.inChildManagerPage()
                navController.navigate(Page.ChildBindingPage.route)
            }
        }, { studentId ->
            val whichChild = AppUser.childMembers.find { it.child.id == studentId }?.child
            mingLog("whichChild: ${studentId}")
            mingLog("whichChild: ${whichChild?.name}")
            model.refreshChildren()
            model.setCurrentChild(whichChild)

            navController.navigate(Page.ViewCommentsPage.route)
        }, { homeworkId, studentId ->
            val childMember =
                AppUser.childMembers.find { it.child.id == studentId && it.child.certified && it.isMeLord }
            if (childMember == null) {
                showToast("无法完成操作")
                return@MessageGo
            }
            App.setSelectedChild(childMember)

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
            // The data key and title are fixed for this push type.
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

    // Keyed on lifecycleOwner, so receivers are registered once per owner, not on every
    // recomposition.
    LaunchedEffect(lifecycleOwner) {
        watchManagerViewModel.initLifecycle(lifecycleOwner)
        // Each event tag maps to exactly one handler. The event payload is ignored.
        lifecycleOwner.receiveEvent<Any>("tag_notification_push") {
            handleNotificationPush(model)
        }
        lifecycleOwner.receiveEvent<Any>("tag_notification_push_type") {
            handleNotificationPushType(model)
        }
        lifecycleOwner.receiveEvent<Any>("tag_logout") {
            handleLogout(model)
        }
        lifecycleOwner.receiveEvent<Any>("tag_push_clicked") {
            handlePushClicked(messageGo)
        }
    }

    MingNavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = Page.SplashPage.route
    ) {
        composable(Page.TestPage.route) { TestPageContent() }
        composable(Page.PreviewPage.route) { PreviewPageContent(navController, model) }
        composable(Page.SplashPage.route) { SplashPageContent(model, navController) }
        composable(Page.LoginPage.route) { LoginPageContent(model, navController) }
        composable(Page.RegisterPage.route) { RegisterPageContent(model, navController) }
        composable(Page.ForgotPasswordPage.route) { ForgotPasswordPageContent(model, navController) }
        composable(Page.ChangePasswordPage.route) {
            ChangePasswordPageContent(
                navController,
                watchManagerViewModel
            )
        }
        composable(Page.ChangePhonePage.route) { ChangePhonePageContent(navController, watchManagerViewModel) }
        composable(Page.LogoffPage.route) { LogoffPageContent(navController, watchManagerViewModel) }
        composable(Page.MainPage.route) {
            MainPageContent(
                model,
                navController,
                howTodoAndProtectVisionViewModel,
                watchManagerViewModel
            )
        }
        composable(Page.GuideVideosPage.route) { GuideVideosPageContent(navController, model) }
        composable(Page.GrowthCenterPage.route) { GrowthCenterPageContent(model, navController) }
        composable(Page.EyeProtectionKnowledgeTestPage.route) {
            EyeProtectionKnowledgeTestPageContent(
                navController
            )
        }
        composable(Page.TrainingKnowledgeTestPage.route) {
            TrainingKnowledgeTestPageContent(
                navController
            )
        }
        composable(Page.PointRecordPage.route) { PointRecordPageContent(navController) }
        composable(Page.KnowledgeDetailPage.route) { KnowledgeDetailPageContent(model, navController) }
        composable(Page.NoticePage.route) { NoticePageContent(model, messageGo, navController) }
        composable(Page.SearchPage.route) { SearchPageContent(navController, model) }
        composable(Page.ProtectVisionMainPage.route) {
            ProtectVisionMainPageContent(
                howTodoAndProtectVisionViewModel,
                navController,
                model
            )
        }
        composable(Page.EyeMediaPage.route) { EyeMediaPageContent(model, navController) }
        composable(Page.SettingsPage.route) { SettingsPageContent(navController, model, watchManagerViewModel) }
        composable(Page.UserInfoPage.route) { UserInfoPageContent(navController) }
        composable(Page.UserAccountPage.route) { UserAccountPageContent(navController, watchManagerViewModel) }
        composable(Page.StudentsNoticeSettingsPage.route) {
            StudentsNoticeSettingsPageContent(
                navController,
                model
            )
        }
        composable(Page.WebViewPage.route) { WebViewPageContent(model, navController) }
        composable(Page.ChildBindingPage.route) {
            ChildBindingPageContent(
                model,
                navController,
                watchManagerViewModel
            )
        }
        composable(Page.AddStudentPage.route) { AddStudentPageContent(model, navController) }
        composable(Page.EditStudentPage.route) { EditStudentPageContent(model, navController) }
        composable(Page.AvatarChoosePage.route) { AvatarChoosePageContent(navController, model) }

        composable(Page.OptometryRecordsPage.route) {
            OptometryRecordsPageContent(
                navController,
                model
            )
        }

        composable(Page.OptometryEnteringPage.route) {
            OptometryEnteringPageContent(
                navController,
                model
            )
        }
        composable(Page.OptometryEditingPage.route) {
            OptometryEditingPageContent(
                model,
                navController
            )
        }

        composable(Page.GDPPage.route) { GDPPageContent(model, navController) }
        composable(Page.AskForLeavePage.route) { AskForLeavePageContent(model, navController) }
        composable(Page.TeacherSendNoticePage.route) {
            TeacherSendNoticePageContent(
                model,
                navController
            )
        }
        composable(Page.HomeSchoolNoticeDetailPage.route) {
            HomeSchoolNoticeDetailPageContent(
                model,
                navController
            )
        }
        composable(Page.FeedbackSettingPage.route) { FeedbackSettingPageContent(navController) }
        composable(Page.AboutUsPage.route) { AboutUsPageContent(navController) }
        composable(Page.AttendancePage.route) { AttendancePageContent(model, navController) }
        composable(Page.AttendanceListPage.route) { AttendanceListPageContent(model, navController) }
        composable(Page.LeaveListPage.route) { LeaveListPageContent(model, navController) }
        composable(Page.ClassCallPage.route) { ClassCallPageContent(navController) }
        composable(Page.TeacherCommentListPage.route) {
            TeacherCommentListPageContent(
                navController,
                model
            )
        }
        composable(Page.TeacherSendCommentPage.route) {
            TeacherSendCommentPageContent(
                model,
                navController
            )
        }
        composable(Page.TeacherMyCommentPage.route) {
            TeacherMyCommentPageContent(
                model,
                navController
            )
        }
        composable(Page.TeacherCommentRecordPage.route) {
            TeacherCommentRecordPageContent(
                model,
                navController
            )
        }
        composable(Page.NoticeListPage.route) { NoticeListPageContent(model, navController) }
        composable(Page.HomeWorkDetailPage.route) { HomeWorkDetailPageContent(model, navController) }
        composable(Page.HomeWorkPubListPage.route) {
            HomeWorkPubListPageContent(
                model,
                navController
            )
        }
        composable(Page.HomeWorkPubPage.route) { HomeWorkPubPageContent(model, navController) }
        composable(Page.MessageListPage.route) { MessageListPageContent(model, navController) }
        composable(Page.ViewCommentsPage.route) { ViewCommentsPageContent(model, navController) }
        composable(Page.HomeWorkSubListPage.route) { HomeWorkSubListPageContent(model, navController) }
        composable(Page.SubManagePage.route) { SubManagePageContent(model, navController) }
        composable(Page.SubDetailPage.route) { SubDetailPageContent(model, navController) }

        composable(Page.DataDetailPage.route) {
            DataDetailPageContent(
                model,
                navController
            )
        }
        composable(Page.WatchManagerPage.route) {
            WatchManagerPageContent(
                watchManagerViewModel,
                navController,
                model
            )
        }

        // 积分兑换
        composable(Page.PointsGiftPage.route) { PointsGiftPageContent(model, navController) }
        composable(Page.GiftRedeemRecordListPage.route) {
            GiftRedeemRecordListPageContent(
                model,
                navController
            )
        }
        composable(Page.GiftRedeemPage.route) { GiftRedeemPageContent(model, navController) }
        composable(Page.VipTestPage.route) { VipTestPageContent(navController) }
        composable(Page.KefuPage.route) { KefuPageContent(model, navController) }

        composable(Page.VipPage.route) { VipPageContent(navController) }
    }
    // Registered on the controller, so it runs for every destination change. Opening one of the
    // listed pages marks the main page for a refresh. Returning to MainPage then asks for fresh
    // notice data. Any other destination clears the mark, so an unlisted page visited in between
    // cancels the refresh.
    navController.addOnDestinationChangedListener { _, destination, _ ->
        when (destination.route) {
            Page.NoticePage.route, Page.AttendancePage.route, Page.NoticeListPage.route, Page.HomeWorkPubListPage.route, Page.LeaveListPage.route,
            Page.MessageListPage.route, Page.ViewCommentsPage.route, Page.HomeWorkSubListPage.route, Page.AddStudentPage.route, Page.ChildBindingPage.route,
            Page.ClassCallPage.route, Page.TeacherCommentListPage.route -> {
                model.setTempWillRefreshInMainPage(true)
            }

            Page.MainPage.route -> {
                // The mark is not cleared here. It stays set until some unlisted destination
                // resets it.
                if (model.tempWillRefreshInMainPage) {//需要刷新
                    mingUiLog("回到main")
                    model.needRefreshNoticeData.value = true
                }

            }

            else -> model.setTempWillRefreshInMainPage(false)
        }

        // The avatar picker is opened from the edit flow, so it counts as editing too. Pop-up
        // notices below stay hidden on both pages.
        model.setInEditStudentPage(destination.route == Page.EditStudentPage.route || destination.route == Page.AvatarChoosePage.route)
    }

    // Only the head of the notice queue is shown. The next one appears after this one is removed
    // or read.
    if (model.showAppPopupNotice && !model.isInEditStudentPage()) {

        model.appPopupNotice.first?.let {
            when (it.type) {
                AppPopupNoticeType.Face -> {
                    // Without a certified child, nothing is shown and the notice is not consumed.
                    if (AppUser.hasCertifyChild) {
                        // Both buttons remove the notice first. The second then opens the matching
                        // student's edit page.
                        FaceTipDialog(it.content, {
                            model.appPopupNotice.remove(it)
                        }, {
                            model.appPopupNotice.remove(it)

                            val studentMember =
                                AppUser.childMembers.find { member -> member.child.studentId == it.studentId && member.isMeLord }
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
                        TaskResultDialog(it.content, levelImg = it.levelImg) {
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



    // Dismissing only clears the will-show flag.
    MingAppUpdateDialog(
        model.showUpdateDialog, AppUser.appUpdateData
    ) {

        model.setWillShowUpdateDialog(false)
        model.appDialogNotice
    }
    ShowMingLogoutDialog(
        model.showLogoutDialog
    ) {

        // User state is cleared before navigation. backLogin then disconnects the device and
        // rebuilds the stack with Login on top.
        AppUser.onLogout()
        backLogin(navController, watchManagerViewModel)

        model.setShowLogoutDialog(false)
    }
    ShowMingVisitorRegisterDialog(model.showBeNewUserDialog, {
        model.setShowBeNewUserDialog(false)
    }, {
        // true opens Login, false opens Register. The dialog is closed after navigating.
        if (it) {
            navController.navigate(Page.LoginPage.route)
        } else {
            navController.navigate(Page.RegisterPage.route)
        }
        model.setShowBeNewUserDialog(false)
    })
}

/**
 * Order matters. Disconnect first, then pop to MainPage, then replace the top with Login.
 */
fun backLogin(navController: NavHostController, model: BaseBleViewModel) {
    model.disConnect()
    backMain(navController)
    goLoginPage(navController)
}

fun backMain(navController: NavHostController) {
    // Keeps MainPage (inclusive = false). If MainPage is not on the stack, nothing is popped.
    navController.popBackStack(Page.MainPage.route, false)
}

fun backStack(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * The face is reset so the add page starts without one.
 */
fun goAddStudent(model: MingViewModel, navController: NavHostController) {
    model.setChildFace(null)
    navController.navigate(Page.AddStudentPage.route)
}

/**
 * Child and date are stored before navigating, because the leave page reads them from the model.
 */
fun goAskForLeavePage(
    navController: NavHostController,
    model: MingViewModel,
    child: Child,
    whichDate: String,
) {
    model.setCurrentLeaveChild(child)
    model.setCurrentLeaveDateTime(whichDate)
    navController.navigate(Page.AskForLeavePage.route)
}


/**
 * askLordInfo is stored even when binding is already open. onAlreadyBinding runs only in that
 * case.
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
 * Student-side pages (Qingjia, Xiaoxi, Dianping, Jihua) refresh the child list before opening.
 * Teacher-side pages do not. The list refresh flags are set to false before the page opens.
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

/**
 * If the detail page is already on top, the new id and role are dropped, not applied to the open
 * page.
 */
fun goHomeWorkDetail(
    isTeacher: Boolean,
    model: MingViewModel,
    homeworkId: String,
    navController: NavHostController,
) {
    mingLog("goHomeWorkDetail: $isTeacher")
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.HomeWorkDetailPage.route) {
        model.setHomeWorkIsTeacher(isTeacher)
        model.setCurrentHomeWorkId(homeworkId)
        navController.navigate(Page.HomeWorkDetailPage.route)
    }
}

/**
 * Overload by object: the pair carries the detail and a null id. The id overload below does the
 * reverse, so exactly one side is set.
 */
private fun goKnowledgeDetail(navController: NavHostController, model: MingViewModel, knowledgeDetail: KnowledgeDetail) {
    val backStackEntry = navController.currentBackStackEntry
    // If the page is already on top, the new detail is dropped.
    if (backStackEntry?.destination?.route != Page.KnowledgeDetailPage.route) {
        model.setCurrentKnowledgeDetail(Pair(knowledgeDetail, null))
        navController.navigate(Page.KnowledgeDetailPage.route)
    }
}

fun goLoginPage(navController: NavHostController) {
    // The current top entry is replaced by Login, so Back does not return to it.
    navController.popBackStack()
    navController.navigate(Page.LoginPage.route)
}

fun goMainPage(navController: NavHostController, model: MingViewModel) {
    // Set before navigating, so the main page sees the request when it composes.
    model.goMainPageRefreshChildren.value = true
    // Removes the current entry first, so Back cannot return to it. launchSingleTop then avoids a
    // second MainPage when it is already on top.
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
 * Does not set notice data. It only opens NoticePage when it is not already on top.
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
    // Replaces the current top entry with the preview page.
    navController.popBackStack()
    navController.navigate(Page.PreviewPage.route)
}

fun goProtectVision(navController: NavHostController, model: HowTodoAndProtectVisionViewModel) {
    // Section 1 and the hot/recommend load are requested before navigating. The page opens while
    // loading may still be in progress.
    model.putSection(1)
    model.getHotsAndRecommends(true)
    navController.navigate(Page.ProtectVisionMainPage.route)
}

/**
 * Role, ask-leave flag and id are all skipped when the detail page is already on top.
 */
fun goSchoolNoticeDetail(
    isTeacher: Boolean,
    openAskLeave: Boolean,
    model: MingViewModel,
    noticeId: String,
    navController: NavHostController,
) {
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
    // The web view page reads this value to decide what to show.
    model.setWhichWebView(which)
    navController.navigate(Page.WebViewPage.route)
}

/**
 * Notice data is stored before navigating. Unlike the private goNotice, this always pushes a new
 * NoticePage.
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
 * Overload by id: the pair carries a null detail and the id.
 */
private fun goKnowledgeDetail(navController: NavHostController, model: MingViewModel, detailId: String) {
    val backStackEntry = navController.currentBackStackEntry
    if (backStackEntry?.destination?.route != Page.KnowledgeDetailPage.route) {
        model.setCurrentKnowledgeDetail(Pair(null, detailId))
        navController.navigate(Page.KnowledgeDetailPage.route)
    }
}
