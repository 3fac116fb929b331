/*
 * Keeps a class's student list in Compose state and orders it by pinyin or by shell count. It also
 * splits the name-sorted list into letter groups. Construction asks live to fetch the students,
 * then subscribes to live.students with observeForever, so each non-null emission replaces the
 * stored list. The sorted list and the letter groups then recompute on their own. Changing the
 * sort type only switches the ordering and never fetches again.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.LetterData
import com.callaria.mingtongxue.viewmodel.live.CommentStudentLive

class ClassShellStudent(val teacherClass: TeacherClass, val live: CommentStudentLive) {
    val sortTypes = listOf(StudentSortType.Name, StudentSortType.Shell)
    var currentSortType by mutableStateOf(sortTypes[0])
    private val useShellSort by derivedStateOf { currentSortType == StudentSortType.Shell }
    private var classStudents by mutableStateOf(listOf<ShellStudent>())
    /**
     * sortedBy is stable, so after reversing, students with equal shells come out in the reverse
     * of their incoming order.
     */
    val students by derivedStateOf {
        if (useShellSort) {
            // Most shells first
            classStudents.sortedBy { it.shell }.asReversed()
        } else {
            classStudents.sortedBy { it.pinyin }
        }
    }
    /**
     * Each entry covers one run of neighbouring students whose first characters match when
     * uppercased. For example, first characters a, A, b give ("A", 0, 2) and ("B", 2, 3). In shell
     * mode, or with no students, the list is empty. A null first character is grouped under the
     * text "null".
     */
    val letterList by derivedStateOf {
        val list = mutableListOf<LetterData>()
        if (students.isNotEmpty() && !useShellSort) {
            var index = 0
            var lastLetter: Char? = students[0].firstChar?.uppercaseChar()
            for (i in 1 until students.size) {
                if (students[i].firstChar?.uppercaseChar() != lastLetter) {
                    list.add(LetterData(lastLetter.toString(), index, i))
                    index = i
                    lastLetter = students[i].firstChar?.uppercaseChar()
                }
            }
            list.add(LetterData(lastLetter.toString(), index, students.size))
        }
        list
    }

    fun changeSorted(type: StudentSortType) {
        currentSortType = type
    }

    init {
        refresh()
        live.students.observeForever {
            // Null emissions are ignored, so the previous list stays on screen.
            if (it != null) {
                classStudents = it
            }
        }
    }

    fun refresh() {
        live.getStudents(teacherClass.classId)
    }
}
