/*
 * Keeps a teacher's classes, wraps each in a ClassNoticeData with its own TeacherNoticeListLive,
 * and forwards paging calls to the selected class. Both paging calls do nothing while no class is
 * selected.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.data.ClassNoticeData
import com.callaria.mingtongxue.db.bean.response.TeacherClass
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.TeacherNoticeListLive

class TeacherNoticeViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    private var classes by mutableStateOf(emptyList<TeacherClass>())

    val classesNoticeData by derivedStateOf {
        classes.map {
            ClassNoticeData(
                teacherClass = it,
                noticeListLive = TeacherNoticeListLive(repository)
            )
        }
    }
    var currentClass: ClassNoticeData? by mutableStateOf(null)

    fun initClasses(classes: List<TeacherClass>) {
        // Empty input and a list equal element by element to the current one are ignored, so
        // calling initClasses(listOf(a, b)) twice keeps the existing selection.
        if (classes.isNotEmpty() && this.classes != classes) {
            this.classes = classes

            if (classesNoticeData.isNotEmpty()) {
                // Reading classesNoticeData here recomputes it from the new classes, so the first
                // new wrapper becomes current.
                selectClass(classesNoticeData[0])
            }
        }
    }

    fun selectClass(clazz: ClassNoticeData) {
        currentClass = clazz
    }

    fun loadMore() {
        currentClass?.noticeListLive?.loadMore()
    }

    fun refresh() {
        currentClass?.let {
            it.noticeListLive.refresh(it.teacherClass.id)
        }
    }

}
