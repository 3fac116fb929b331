/*
 * Draws a full-width button, 48dp below the content above it, that subscribes to the homework
 * plans of the current student's grade and class through the view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel

class SubscribeButtonItem(private val currentStudent: StudentHomeWorkData, private val viewModel: HomeWorkSubViewModel) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The label puts the grade name and class name side by side with no separator.
        MingButton(
            text = "订阅${currentStudent.child.grade.name}${currentStudent.child.clazz.name}的作业计划",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp)
        ) {
            // The click only delegates to subForStudent; this item keeps no state of its own.
            viewModel.subForStudent()
        }
    }

}
