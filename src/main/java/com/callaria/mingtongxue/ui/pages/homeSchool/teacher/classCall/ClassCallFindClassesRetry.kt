/*
 * Retry callback that reloads the teacher's classes through the same view model call as
 * ClassCallFindClassesAction.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

/**
 * 用途：重新加载教师的班级列表。
 */
class ClassCallFindClassesRetry(private val viewModel: ClassCallViewModel): () -> Unit {
    override fun invoke() {
        viewModel.findTeacherClasses()
    }
}
