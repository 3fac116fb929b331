package com.callaria.mingtongxue.ui.pages

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.home.HomePage
import com.callaria.mingtongxue.ui.views.BottomItemScreen
import com.callaria.mingtongxue.viewmodel.HomeViewModel
import com.callaria.mingtongxue.viewmodel.MainViewModel
import p2.d_2
import p2.v_2
import s6.b_2

/**
 * Adapts the home page to a tab-content signature. Every callback except data and refresh is
 * passed through unchanged from the constructor.
 */
class HomeTabContent(
    private val viewModel: MainViewModel,
    private val homeViewModel: HomeViewModel,
    private val onGoSaveEyeClicked: () -> Unit,
    private val onGoKnowledgeDetailClicked: (String?) -> Unit,
    private val onGoNoticeClicked: (String?, String?) -> Unit,
    private val onGoSearchClicked: () -> Unit,
    private val onGoHomeSchoolClicked: (String?) -> Unit,
    private val onGoPlayerClicked: (String?) -> Unit,
    private val onGoGrowthCenterClicked: (String?) -> Unit,
    private val onGoPointsGiftClicked: () -> Unit,
    private val navController: v_2
){

    @Composable
    operator fun invoke(topScope: AnimatedContentScope, it: d_2) {

        // The first two arguments are positional and come from the main view model, not from
        // homeViewModel.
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
                navController.a(BottomItemScreen.DATA.route){
                    // Here it is the inner lambda's receiver, which shadows the invoke parameter.
                    // These options match NavigateToStart, so keep both in step.
                    it.a(b_2.x(navController.b.h()).b.a, PopUpToInclusive)
                    it.b = true
                    it.c = true
                }
            },
            onGoPlayerClicked = onGoPlayerClicked,
            onRefreshClicked = { viewModel.refreshHomeNoticeInfo() },
            onGoGrowthCenterClicked = onGoGrowthCenterClicked,
            onGoPointsGiftClicked = onGoPointsGiftClicked
        )
    }
}
