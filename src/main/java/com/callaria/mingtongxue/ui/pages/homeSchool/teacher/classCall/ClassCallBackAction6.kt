/*
 * Returns the lambda used as the empty-state refresh handler. Invoking it calls backDefault on the
 * view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

@Composable
internal fun ClassCallEmptyClickAction(viewModel: ClassCallViewModel) = {
    viewModel.backDefault()
}
