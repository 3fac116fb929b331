/*
 * Returns a back-press lambda. Calling it runs backDefault on the view model later, not during
 * composition.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

@Composable
internal fun ClassCallBackPressAction(viewModel: ClassCallViewModel) = {
    viewModel.backDefault()
}
