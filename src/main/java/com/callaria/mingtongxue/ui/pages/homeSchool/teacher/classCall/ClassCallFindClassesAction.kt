/*
 * Turns the view model's class-list load into a no-argument callback that UI code can take.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

/**
 * 用途：加载教师的班级列表。
 */
class ClassCallFindClassesAction(private val viewModel: ClassCallViewModel): () -> Unit {
    override fun invoke() {
        viewModel.findTeacherClasses()
    }
}
