/*
 * Turns the main page into a navigation destination. Each time the nav host renders the entry,
 * invoke builds MainPage from MingViewModel state and wires every click callback. Most callbacks
 * are separate click objects built from the view model and nav controller. The inline callbacks
 * first check AppUser.isVisitorUser: for a visitor they only raise the new-user dialog, and for
 * anyone else they navigate.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.MainPage
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * Implements the composable function type, so an instance can be handed to the nav graph directly
 * as a destination's content.
 */
internal class MainPageDestination(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
    private val howTodoAndProtectVisionViewModel: HowTodoAndProtectVisionViewModel,
    private val watchManagerViewModel: WatchManagerViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Neither argument is read; the page is built only from the constructor's view models and
     * controller, and each recomposition creates fresh click objects.
     */
    @Composable
    override fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        MainPage(
            mingViewModel = viewModel,
            refreshChildren = viewModel.goMainPageRefreshChildren,
            navToStore = viewModel.navToStore,
            needRefreshNoticeData = viewModel.needRefreshNoticeData,
            onGoSaveEyeClicked = ProtectVisionClick(
                viewModel = viewModel,
                navHostController = navHostController,
                howTodoAndProtectVisionViewModel = howTodoAndProtectVisionViewModel
            ),
            onGoKnowledgeDetailClicked = KnowledgeDetailClick(viewModel, navHostController),
            onGoNoticeClicked = NoticeClick(viewModel, navHostController),
            onGoSearchClicked = SearchClick(viewModel, navHostController),
            onGoSettingsClicked = SettingsClick(viewModel, navHostController),
            onGoChildBindingClicked = {
                if (AppUser.isVisitorUser) {
                    // A visitor gets only the dialog and no navigation; the other inline callbacks
                    // below follow the same rule.
                    viewModel.showBeNewUserDialog = true
                } else {
                    // askLordInfo is reset on every tap by a non-visitor, even when the route
                    // check below then skips navigation.
                    viewModel.askLordInfo = null
                    // Comparing against the current route means a repeated tap on the binding page
                    // neither pushes a second copy nor calls inChildManagerPage again.
                    if (navHostController.currentBackStackEntry?.destination?.route != Page.ChildBindingPage.route) {
                        // The watch view model is told before the navigate call, so its state is
                        // set before the new destination is shown.
                        watchManagerViewModel.inChildManagerPage()
                        navHostController.navigate(Page.ChildBindingPage.route)
                    }
                }
            },
            onAddStudentClicked = {
                if (AppUser.isVisitorUser) {
                    viewModel.showBeNewUserDialog = true
                } else {
                    goAddStudent(viewModel, navHostController)
                    // The refresh flag is raised after the navigation call returns; nothing in
                    // this class reads it.
                    viewModel.needRefreshChildren = true
                }
            },
            onGoHomeSchoolClicked = { homeSchoolState ->
                if (AppUser.isVisitorUser) {
                    viewModel.showBeNewUserDialog = true
                } else {
                    goHomeSchool(navHostController, viewModel, homeSchoolState)
                }
            },
            onGoPlayerClicked = { eyeExercise ->
                if (AppUser.isVisitorUser) {
                    viewModel.showBeNewUserDialog = true
                } else {
                    // The chosen exercise is stored on the shared view model because goMediaPlayer
                    // receives only the controller.
                    viewModel.currentEyeExercise = eyeExercise
                    goMediaPlayer(navHostController)
                }
            },
            onGoDetailClicked = DataDetailClick(viewModel, navHostController),
            onGoWatchManagerClicked = WatchManagerClick(viewModel, watchManagerViewModel, navHostController),
            onGoVipTestClicked = VipTestClick(viewModel, navHostController),
            onGoVipClicked = VipClick(viewModel, navHostController),
            onGoKefuClicked = KefuClick(viewModel, navHostController),
            onGoGrowthCenterClicked = GrowthCenterClick(viewModel, navHostController),
            onGoPointsGiftClicked = PointsGiftClick(viewModel, navHostController),
            onGoGuideVideoClicked = GuideVideosClick(viewModel, navHostController),
            onGoFirstBingStudentClicked = AddStudentClick(viewModel, navHostController),
            onNewUserLogout = LogoffClick,
        )
    }
}
