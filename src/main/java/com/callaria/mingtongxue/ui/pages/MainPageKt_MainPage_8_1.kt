/*
 * Holds the view models, callbacks, navController, coroutineScope and webView handed to it. When
 * invoked with a t_2 value, it calls b_2.h four times, once each for the HomePage, TrendsPage,
 * DataPage and MinePage routes. Each call gets a lambda that builds that page from the stored
 * fields. Most callbacks pass through unchanged.
 */
package com.callaria.mingtongxue.ui.pages

import android.support.v4.media.a_2
import android.webkit.WebView

import com.callaria.mingtongxue.ui.pages.childData.DataPage
import com.callaria.mingtongxue.ui.pages.childTrends.TrendsPage
import com.callaria.mingtongxue.ui.pages.home.HomePage
import com.callaria.mingtongxue.ui.pages.mine.MinePage
import com.callaria.mingtongxue.ui.views.BottomItemScreen
import com.callaria.mingtongxue.viewmodel.HomeViewModel
import com.callaria.mingtongxue.viewmodel.MainViewModel
import com.callaria.mingtongxue.viewmodel.MineViewModel

import s2.s_2
import s2.t_2
import s2.v_2

import uf.x_2

import x6.b_2

/**
 * Each constructor value is kept only to feed the page lambdas in invoke. onAddStudentClicked and
 * onGoWatchManagerClicked are each shared by two pages, and the growth-center and points-gift
 * callbacks reach both the home and mine pages.
 */
internal class MainPageKt_MainPage_8_1(
	private val viewModel: MainViewModel,
	private val homeViewModel: HomeViewModel,
	private val onGoSaveEyeClicked: () -> Unit,
	private val onGoKnowledgeDetailClicked : (id: Int?) -> Unit,
	private val onGoNoticeClicked : (id: Int?, type: Int?) -> Unit,
	private val onGoSearchClicked: () -> Unit,
	private val onGoHomeSchoolClicked : (ids: Int?) -> Unit,
	private val onGoPlayerClicked: (ids: Int?) -> Unit,
	private val onGoGrowthCenterClicked: (ids: Int?) -> Unit,
	private val onGoPointsGiftClicked: (ids: Int?) -> Unit,
	private val navController: v_2,
	private val onAddStudentClicked: () -> Unit,
	private val coroutineScope: x_2,
	private val webView: WebView,
	private val onGoDetailClicked: (id: Int?) -> Unit,
	private val onGoWatchManagerClicked: () -> Unit,
	private val mineViewModel: MineViewModel,
	private val onGoSettingsClicked: () -> Unit,
	private val onGoChildBindingClicked: () -> Unit,
	private val onGoVipTestClicked: () -> Unit,
	private val onGoVipClicked: () -> Unit,
	private val onGoGuideVideoClicked: () -> Unit,
) : Function1<t_2, Unit> {
	/**
	 * The four b_2.h calls always run in the same order: home, trends, data, mine.
	 */
	override fun invoke(mingNavHostNoAni: t_2) {
		b_2.h(
			mingNavHostNoAni,
			Page.HomePage.route,
		) {
			// Banner flows come from the MainViewModel, while other page state comes from
			// homeViewModel. onAuthSuc calls back into the MainViewModel to refresh the home
			// notice info.
			HomePage(
				bannersFlow = viewModel.notice,
				bottomBannersFlow = viewModel.visionDownNotices,
				viewModel = homeViewModel,
				onGoSaveEyeClicked = onGoSaveEyeClicked,
				onGoKnowledgeDetailClicked = onGoKnowledgeDetailClicked,
				onGoNoticeClicked = onGoNoticeClicked,
				onGoSearchClicked = onGoSearchClicked,
				onGoHomeSchoolClicked = onGoHomeSchoolClicked,
				onGoDataClicked = {
					navController.a(BottomItemScreen.DATA.route) {
						val g = s_2.g

						// The data shortcut does not use a constructor callback. It passes
						// BottomItemScreen.DATA.route to navController.a with this block, which
						// also sets b and c to true.
						a(a_2.p(navController.b.h()).b.a) {}
						b = true
						c = true
					}
				},
				onGoPlayerClicked = onGoPlayerClicked,
				onAuthSuc = { viewModel.refreshHomeNoticeInfo() },
				onGoGrowthCenterClicked = onGoGrowthCenterClicked,
				onGoPointsGiftClicked = onGoPointsGiftClicked,
			)
		}

		b_2.h(
			mingNavHostNoAni,
			Page.TrendsPage.route,
		) {
			TrendsPage(
				onAddStudentClicked = onAddStudentClicked,
			)
		}

		b_2.h(
			mingNavHostNoAni,
			Page.DataPage.route,
		) {
			// Only the data page receives coroutineScope and webView.
			DataPage(
				coroutineScope = coroutineScope,
				webView = webView,
				onAddStudentClicked = onAddStudentClicked,
				onGoDetailClicked = onGoDetailClicked,
				onGoWatchManagerClicked = onGoWatchManagerClicked
			)
		}

		b_2.h(
			mingNavHostNoAni,
			Page.MinePage.route,
		) {
			// The mine page's points callbacks take no id, so each wraps the shared id-taking
			// callback and passes null. onGoVipTestClicked feeds onGoVipCenterClicked, and
			// onGoVipClicked feeds onGoRealVipCenterClicked.
			MinePage(
				viewModel = mineViewModel,
				onGoSettingsClicked = onGoSettingsClicked,
				onGoChildBindingClicked = onGoChildBindingClicked,
				onGoWatchManagerClicked = onGoWatchManagerClicked,
				onGoVipCenterClicked = onGoVipTestClicked,
				onGoRealVipCenterClicked = onGoVipClicked,
				onGoPointsClicked = { onGoGrowthCenterClicked.invoke(null) },
				onGoGuideVideoClicked = onGoGuideVideoClicked,
				onGoPointsGiftClicked = { onGoPointsGiftClicked.invoke(null) },
			)
		}
	}
}
