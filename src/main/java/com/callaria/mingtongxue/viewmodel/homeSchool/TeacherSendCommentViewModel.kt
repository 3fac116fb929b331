/*
 * Sends a teacher comment with a shell change for one student and applies the result locally.
 * putStudent must be called first with a callback. send checks the current CommentManager's text,
 * shows a loading dialog and commits a request through CommentStudentLive. The commitResult
 * observer adjusts the student's shells by goalShells on success, calls the callback, and hides
 * the dialog on every emission.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.request.teacherComment.TeacherCommentRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.CommentStudentLive

class TeacherSendCommentViewModel constructor(
    repository: HomeSchoolRepository,
) : BaseViewModel() {
    private val live = CommentStudentLive(repository = repository)
    private var currentStudent: ShellStudent? by mutableStateOf(null)
    private var sendCallback: (() -> Unit)? = null
    var whichSheet by mutableStateOf<TeacherCommentSheet>(TeacherCommentSheet.EmptySheet)
    val commentManagers = listOf(
        CommentManager(TeacherCommentType.Award),
        CommentManager(TeacherCommentType.Improve)
    )
    /**
     * Starts on the Award manager, the first entry in commentManagers.
     */
    var currentCommentManager by mutableStateOf(commentManagers.first())

    init {
        live.commitResult.observeForever {
            if (it != null) {
                if (it.success) {
                    currentStudent?.let { student ->
                        student.shell += currentCommentManager.goalShells
                        // Clamped at 0, so a student with 3 shells and goalShells of -5 ends at 0
                        // rather than -2.
                        if (student.shell < 0) {
                            student.shell = 0
                        }
                    }
                    sendCallback?.invoke()
                }
            }
            // Runs for every emission, including null or failed results, so the dialog opened in
            // send is closed.
            setShowLoadingDialog(false)
        }
    }

    fun putStudent(student: ShellStudent, callback: () -> Unit) {
        currentStudent = student
        sendCallback = callback
    }

    fun selectCommentType(manager: CommentManager) {
        currentCommentManager = manager
    }

    fun selectSheet(sheet: TeacherCommentSheet) {
        this.whichSheet = sheet
    }

    fun send() {
        // Blank text stops here, before any words are saved or the dialog is shown.
        if (currentCommentManager.commentText.isBlank())
            return
        currentCommentManager.saveLocalMethodWords()
        // With no student set, nothing is sent and no dialog appears.
        currentStudent?.let {
            setShowLoadingDialog(true)
            live.commitTeacherComment(
                TeacherCommentRequest(
                    studentId = it.studentId,
                    content = currentCommentManager.commentText,
                    type = currentCommentManager.type.value,
                    shellNum = currentCommentManager.sendShells,
                    measure = currentCommentManager.methodText
                )
            )
        }
    }
}
