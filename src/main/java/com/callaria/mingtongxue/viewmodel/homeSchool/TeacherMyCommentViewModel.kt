/*
 * Tracks which of the teacher's classes is shown in the comment screens, and pairs each class with
 * its own ClassCommentRecordLive. Loading the classes starts at construction through
 * findTeacherClasses.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.live.ClassCommentRecordLive

class TeacherMyCommentViewModel constructor(repository: HomeSchoolRepository) :
    BaseTeacherViewModel(repository) {

    /**
     * Builds a new ClassCommentRecordLive for each class whenever this value is recomputed.
     */
    val classesNoticeData: List<TeacherCommentData> by derivedStateOf {
        classes.map {
            TeacherCommentData(it, ClassCommentRecordLive(repository = repository))
        }
    }
    var currentClassIndex by mutableIntStateOf(0)

    init {
        findTeacherClasses()
    }

    fun putClassId(classId: String, onIndexChange: (Int) -> Unit) {
        var index = classesNoticeData.indexOfFirst { it.teacherClass.classId == classId }
        // An unknown classId falls back to the first class: no match gives -1, which becomes index
        // 0.
        index = if (index == -1) 0 else index
        currentClassIndex = index
        mingLog("currentIndex: $currentClassIndex")
        onIndexChange.invoke(currentClassIndex)
    }

    fun selectClassIndex(index: Int) {
        currentClassIndex = index
    }
}
