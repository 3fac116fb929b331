/*
 * Lists a teacher's classes, which the base view model loads at construction, and tracks which
 * class is selected. Each class is wrapped with its own CommentStudentLive, and currentClass picks
 * the wrapper at currentClassIndex.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.viewmodel.live.CommentStudentLive

class TeacherCommentListViewModel(repository: HomeSchoolRepository):
    BaseTeacherViewModel(repository){

    /**
     * Rebuilt whenever the classes it reads change. Each rebuild creates new wrappers and new live
     * objects, so per-class state is not carried over.
     */
    private val classesNoticeDataState = derivedStateOf {
        classes.mapTo(ArrayList()) {
            ClassShellStudent(it, CommentStudentLive(repository))
        }
    }
    val classesNoticeData:List<ClassShellStudent>
            get() = classesNoticeDataState.value


    private val currentClassIndexState = mutableIntStateOf(0)
    var currentClassIndex:Int
            get() = currentClassIndexState.intValue
            set(value) { currentClassIndexState.intValue = value }

    private val currentClassState = derivedStateOf {
        // the index may be out of range for the current class list
        try {
            // With two classes, index 2 yields null; an empty list yields null even at index 0.
            classesNoticeData[currentClassIndex]
        }catch (e:Exception){
            e.log()
            null
        }
    }
    val currentClass:ClassShellStudent?
            get() = currentClassState.value

    init {
        findTeacherClasses()
    }

    fun selectClassIndex(index: Int) {
        currentClassIndexState.intValue = index
    }


}
