/*
 * Builds a click handler lambda that calls backDefault on the view model only when invoked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

@Composable
internal fun ClassCallBackAction(
    viewModel: ClassCallViewModel
) = {
    viewModel.backDefault()
}
