/*
 * Registers the home, trends, data, mine and store destinations on a navigation graph builder, and
 * wires each screen to the view models and callbacks given at construction. Home, trends and data
 * contents are function objects created once per invoke and then called from their destination's
 * composable lambda. Mine and store are composed inline instead. Several callbacks are shared
 * between destinations, for example onAddStudentClicked for trends and data, and
 * onGoWatchManagerClicked for data and mine.
 */
package com.callaria.mingtongxue.ui.pages

import android.webkit.WebView
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.HomeSchoolPageState
import com.callaria.mingtongxue.ui.pages.mine.MinePage
import com.callaria.mingtongxue.ui.pages.store.MingPinStorePage
import com.callaria.mingtongxue.viewmodel.HomeViewModel
import com.callaria.mingtongxue.viewmodel.MainViewModel
import com.callaria.mingtongxue.viewmodel.MineViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed wherever a nav graph builder
 * lambda is expected. Each call registers the routes below on the given builder.
 */
class MainNavGraph(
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
    private val navController: NavHostController,
    private val onAddStudentClicked: () -> Unit,
    private val scope: CoroutineScope,
    private val webView: WebView,
    private val onGoDetailClicked: (JsData) -> Unit,
    private val onGoWatchManagerClicked: () -> Unit,
    private val mineViewModel: MineViewModel,
    private val onGoSettingsClicked: () -> Unit,
    private val onGoChildBindingClicked: () -> Unit,
    private val onGoVipTestClicked: () -> Unit,
    private val onGoVipClicked: () -> Unit,
    private val onGoGuideVideoClicked: () -> Unit,
    private val onGoKefuClicked: (String) -> Unit
    ): (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // HomeTabContent is created outside the composable lambda, so every composition of the
        // home route registered by this call reuses the same instance. It takes the largest set of
        // callbacks and is the only content that receives navController.
        val home = HomeTabContent(
                viewModel = viewModel,
                homeViewModel = homeViewModel,
                onGoSaveEyeClicked = onGoSaveEyeClicked,
                onGoKnowledgeDetailClicked = onGoKnowledgeDetailClicked,
                onGoNoticeClicked = onGoNoticeClicked,
                onGoSearchClicked = onGoSearchClicked,
                onGoHomeSchoolClicked = onGoHomeSchoolClicked,
                onGoPlayerClicked = onGoPlayerClicked,
                onGoGrowthCenterClicked = onGoGrowthCenterClicked,
                onGoPointsGiftClicked = onGoPointsGiftClicked,
                navController = navController)
        // this is the composable lambda's receiver scope and it is the back stack entry; both are
        // forwarded to the tab content, and the same pattern is used for trends and data.
        builder.composable(Page.HomePage.route) { home(this, it) }
        // Trends needs only the add-student callback.
        val trends = TrendsTabContent(onAddStudentClicked = onAddStudentClicked)
        builder.composable(Page.TrendsPage.route) { trends(this, it) }
        // Data is the only destination that receives the coroutine scope and the WebView held by
        // this graph.
        val data = DataTabContent(
                pageScope = scope,
                web_view = webView,
                onAddStudentClicked = onAddStudentClicked,
                onGoDetailClicked = onGoDetailClicked,
                onGoWatchManagerClicked = onGoWatchManagerClicked)
        builder.composable(Page.DataPage.route) { data(this, it) }
        // Mine gets mineViewModel rather than viewModel. Its points-gift entry calls
        // onGoPointsGiftClicked with null, while home receives that callback unchanged.
        builder.composable(Page.MinePage.route) {
            // From this page the growth center always opens with no child (null). The home page instead
            // receives the one-argument callback unchanged.
            MinePage(mineViewModel,
                onGoSettingsClicked = onGoSettingsClicked,
                onGoChildBindingClicked = onGoChildBindingClicked,
                onGoWatchManagerClicked = onGoWatchManagerClicked,
                onGoVipTestClicked = onGoVipTestClicked,
                onGoVipClicked = onGoVipClicked,
                // The no-arg callback is kept across recompositions while the growth-center callback is unchanged
                onGoGrowthCenterClicked = remember(onGoGrowthCenterClicked) {
                    GrowthCenterAction(onGoGrowthCenterClicked)
                },
                onGoGuideVideoClicked = onGoGuideVideoClicked,
                onGoPointsGiftClicked = { onGoPointsGiftClicked(null) }
            )
        }
        // The store tab (BottomItemScreen.MINGPIN), reached from the bottom bar and from navToStore.
        builder.composable(Page.MingPinH5StorePage.route) {
            // The store page gets the main view model and onGoKefuClicked, which takes a String.
            MingPinStorePage(viewModel, onGoKefuClicked)
        }
    }
}
