/*
 * Wraps the home tab's page as a composable function object that the navigation host calls with an
 * AnimatedContentScope and a back-stack entry. Construction fixes the two view models, the
 * navigation controller and most click callbacks. On each composition it passes the main view
 * model's notice values and those callbacks to HomePage. Two handlers are built here instead of
 * being passed in: the data shortcut navigates to the data bottom tab, and refresh asks the main
 * view model to reload home notice info.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.HomeSchoolPageState
import com.callaria.mingtongxue.ui.pages.home.HomePage
import com.callaria.mingtongxue.ui.views.BottomItemScreen
import com.callaria.mingtongxue.viewmodel.HomeViewModel
import com.callaria.mingtongxue.viewmodel.MainViewModel

class HomeTabContent(
    private val viewModel: MainViewModel,
    private val homeViewModel: HomeViewModel,
    private val onGoSaveEyeClicked: () -> Unit,
    private val onGoKnowledgeDetailClicked: (KnowledgeDetail) -> Unit,
    private val onGoNoticeClicked: (HomeNoticeFullData, List<MingMessage>) -> Unit,
    private val onGoSearchClicked: () -> Unit,
    private val onGoHomeSchoolClicked: (HomeSchoolPageState) -> Unit,
    private val onGoPlayerClicked: (EyeExercise) -> Unit,
    private val onGoGrowthCenterClicked: (Child?) -> Unit,
    private val onGoPointsGiftClicked: (String?) -> Unit,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(topScope: AnimatedContentScope, it: NavBackStackEntry) {

        // viewModel.notice and viewModel.visionDownNotices are read on each composition and passed
        // by position as HomePage's first two arguments.
        HomePage(
            viewModel.notice,
            viewModel.visionDownNotices,
            homeViewModel = homeViewModel,
            onGoSaveEyeClicked = onGoSaveEyeClicked,
            onGoKnowledgeDetailClicked = onGoKnowledgeDetailClicked,
            onGoNoticeClicked = onGoNoticeClicked ,
            onGoSearchClicked = onGoSearchClicked,
            onGoHomeSchoolClicked = onGoHomeSchoolClicked,
            onGoDataClicked = {
                // The navigation options live in NavigateToStart.
                navController.navigate(BottomItemScreen.DATA.route, NavigateToStart(navController))
            },
            onGoPlayerClicked = onGoPlayerClicked,
            onRefreshClicked = { viewModel.refreshHomeNoticeInfo() },
            onGoGrowthCenterClicked = onGoGrowthCenterClicked,
            onGoPointsGiftClicked = onGoPointsGiftClicked
        )
    }
}
