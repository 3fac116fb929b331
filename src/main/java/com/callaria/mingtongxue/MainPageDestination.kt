package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.MainPage
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * Navigation content for the main page. It holds the view models and controller so each MainPage
 * callback can read shared state and navigate.
 */
internal class MainPageDestination(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
    private val howTodoAndProtectVisionViewModel: HowTodoAndProtectVisionViewModel,
    private val watchManagerViewModel: WatchManagerViewModel,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        composableSourceHash: Int
    ) {
        // Trace start and end both check isTraceInProgress, so an end is never emitted without its
        // start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                592391308, composableSourceHash, -1,
                "com.callaria.mingtongxue.MainApp.<anonymous>.<anonymous> (MainApp.kt:448)"
            )
        }
        MainPage(
            viewModel = viewModel,
            goMainPageRefreshChildren = viewModel.goMainPageRefreshChildren,
            navToStore = viewModel.navToStore,
            needRefreshNoticeData = viewModel.needRefreshNoticeData,
            action1 = mainAppAction1(
                viewModel = viewModel,
                navHostController = navHostController,
                howTodoAndProtectVisionViewModel = howTodoAndProtectVisionViewModel
            ),
            action2 = mainAppAction2(viewModel, navHostController),
            action3 = mainAppAction3(viewModel, navHostController),
            action4 = mainAppAction4(viewModel, navHostController),
            action5 = mainAppAction5(viewModel, navHostController),
            action6 = {
                if (AppUser.isVisitorUser()) {
                    // Visitor accounts cannot open these flows. Each guarded action only raises
                    // the new-user dialog instead.
                    viewModel.showBeNewUserDialog = true
                } else {
                    viewModel.askLordInfo = null
                    // Skips the push when the binding page is already current, so repeated taps
                    // don't stack duplicate entries.
                    if (navHostController.currentBackStackEntry?.destination?.route != Page.ChildBindingPage.route) {
                        // Called before navigate so the watch manager is in child-manager mode
                        // when the binding page opens.
                        watchManagerViewModel.inChildManagerPage()
                        navHostController.navigate(Page.ChildBindingPage.route)
                    }
                }
            },
            action7 = {
                if (AppUser.isVisitorUser()) {
                    viewModel.showBeNewUserDialog = true
                } else {
                    goAddStudent(viewModel, navHostController)
                    // Flags the child list for a refresh once the add-student flow has been
                    // opened.
                    viewModel.needRefreshChildren = true
                }
            },
            action8 = { homeSchoolState ->
                if (AppUser.isVisitorUser()) {
                    viewModel.showBeNewUserDialog = true
                } else {
                    goHomeSchool(navHostController, viewModel, homeSchoolState)
                }
            },
            action9 = { eyeExercise ->
                if (AppUser.isVisitorUser()) {
                    viewModel.showBeNewUserDialog = true
                } else {
                    // goMediaPlayer takes only the controller, so the chosen exercise must be
                    // stored on the shared view model first.
                    viewModel.currentEyeExercise = eyeExercise
                    goMediaPlayer(navHostController)
                }
            },
            action10 = mainAppAction10(viewModel, navHostController),
            action11 = mainAppAction11(viewModel, watchManagerViewModel, navHostController),
            action12 = mainAppAction12(viewModel, navHostController),
            action13 = mainAppAction13(viewModel, navHostController),
            action14 = mainAppAction14(viewModel, navHostController),
            action15 = mainAppAction15(viewModel, navHostController),
            action16 = mainAppAction16(viewModel, navHostController),
            action17 = mainAppAction17(viewModel, navHostController),
            action18 = mainAppAction18(viewModel, navHostController),
            action19 = mainAppAction19(),
            composer = composer,
            changed = 8,
            changed1 = 0,
            changed2 = 3072,
            defaultsChanged = 16
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
