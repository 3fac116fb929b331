/*
 * Drives the teacher's homework management screen. Once the teacher's classes are loaded, each
 * class is wrapped with its own homework list loader. Deleting takes two steps: selectHomework
 * marks an item within a class, then deleteHomeWork deletes it in that class.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.TeacherHomeWorkListLive

/**
 * 作业管理 ViewModel
 */
class HomeWorkPubViewModel(repository: HomeSchoolRepository) :
    BaseTeacherViewModel(repository) {

    /**
     * The class whose item was last selected; while it is null, deleteHomeWork does nothing.
     */
    private var willDeleteHomework by mutableStateOf<ClassHomeWorkData?>(null)

    /**
     * Recomputed whenever classes changes, and each recomputation builds new wrappers and loaders
     * for every class.
     */
    val classesNoticeData by derivedStateOf {
        classes.map {
            ClassHomeWorkData(it, TeacherHomeWorkListLive(repository))
        }
    }

    /**
     * 选择删除某条作业。
     *
     * @param homeWorkData 所在班级
     * @param homeworkId 要删除的作业id
     */
    fun selectHomework(
        homeWorkData: ClassHomeWorkData,
        homeworkId: String,
    ) {
        homeWorkData.selectDeleteId(homeworkId)
        // The id is stored on the class wrapper, and only the wrapper is kept here.
        willDeleteHomework = homeWorkData
    }

    fun deleteHomeWork() {
        willDeleteHomework?.deleteNotice()
    }

    /**
     * Starts loading the classes that classesNoticeData is derived from.
     */
    init {
        findTeacherClasses()
    }
}
