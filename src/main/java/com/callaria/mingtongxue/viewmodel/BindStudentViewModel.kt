/*
 * Runs the add-child and edit-child form, where a child is matched to a student record through a
 * chain: name, then school, then grade, then class, then a student search. Each upstream choice
 * resets every field below it, clears the student id and clears the student results, so a stale
 * match never survives a change. School, grade and class lists come from BindStudentLive LiveData
 * and are copied into Compose state. putChildMember sets the mode and should run before
 * bindOrEditStudent, which checks the mode and then either binds or edits.
 */
package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.Child
import com.callaria.mingtongxue.data.ChildMember
import com.callaria.mingtongxue.data.Member
import com.callaria.mingtongxue.db.bean.request.convertToBindStudent
import com.callaria.mingtongxue.db.bean.request.convertToChildRequest
import com.callaria.mingtongxue.db.bean.response.SchoolGradeClassStudentName
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.uriToBase64
import com.callaria.mingtongxue.viewmodel.live.BindStudentLive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindStudentViewModel(
    private val ossRepository: OSSRepository,
    repository: HomeSchoolRepository
) :
    BaseViewModel() {
    /**
     * The lambda gives BindStudentLive a way to hide the loading dialog that bindOrEditStudent and
     * onAvatarChosen show.
     */
    val bindStudentLive = BindStudentLive(repository, { setShowLoadingDialog(false) })

    var showWhichSheet: AddChildSheet by mutableStateOf(AddChildSheet.NothingSheet)

    /**
     * This default is a blank child whose member is the current app user, with the user's phone as
     * member name; putChildMember replaces it when a child is loaded.
     */
    var newChildMember by mutableStateOf(
        ChildMember(
            Child(),
            Member(
                userId = App.appUser.id,
                memberName = App.appUser.phone
            ),
            arrayListOf()
        )
    )
    var selectedMember: Member? by mutableStateOf(null)

    var schools by mutableStateOf(listOf<SchoolGradeClassStudentName>())
    var grades by mutableStateOf(listOf<SchoolGradeClassStudentName>())
    var classes by mutableStateOf(listOf<SchoolGradeClassStudentName>())

    /**
     * These remember the last image that was handled, so picking the same Uri again skips the
     * repeated encoding or upload.
     */
    private var lastAvatarUri: Uri? = null
    private var lastFaceUri: Uri? = null

    /**
     * Only putChildMember can change this, because the setter is private.
     */
    var childType: ChildType by mutableStateOf(
        ChildType.AddChild
    )
        private set

    /**
     * Copying each LiveData value into mutableStateOf makes the Compose sheets recompose when new
     * lists arrive.
     */
    init {
        bindStudentLive.schools.observeForever {
            schools = it
        }
        bindStudentLive.grades.observeForever {
            grades = it
        }
        bindStudentLive.classes.observeForever {
            classes = it
        }
    }

    /**
     * Outside EditStudent mode, a student id is required unless the class name is "其他". For
     * example, class "其他" with a blank studentId passes, but a real class with a blank studentId
     * shows a toast and returns.
     */
    fun bindOrEditStudent() {
        if (childType != ChildType.EditStudent &&
            newChildMember.child.clazz.name != "其他" && newChildMember.child.studentId.isNullOrBlank()
        ) {
            showToast("未能匹配到该学生")
            return
        }
        setShowLoadingDialog(true)
        // EditChild and EditStudent both send only the converted child to editStudent, while
        // AddChild sends the whole ChildMember as a bind request.
        if (childType != ChildType.AddChild) {
            LogUtil.d("MingRepository", newChildMember.toString())
            bindStudentLive.editStudent(newChildMember.child.convertToChildRequest())
        } else {
            LogUtil.d("MingRepository", newChildMember.toString())
            bindStudentLive.bindStudent(newChildMember.convertToBindStudent())
        }
    }

    fun onAddMember(member: Member) {
        selectedMember = member
        showWhichSheet = AddChildSheet.MemberTitleSheet
    }

    fun onAvatarChosen(uri: Uri) {
        if (uri == lastAvatarUri) return
        setShowLoadingDialog(true)
        // Upload in the background, then update the child on the main thread
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // If the Uri can't be converted, the dialog is hidden here, because the Main block
                // below that would hide it never runs.
                val result = uri.uriToBase64() ?: return@withContext setShowLoadingDialog(false)
                val avatarUrl = ossRepository.uploadImageBitmap(result.first)
                LogUtil.d("MingRepository", "${avatarUrl.first},${avatarUrl.second}")
                withContext(Dispatchers.Main) {
                    if (avatarUrl.first) {
                        newChildMember.child.avatar = avatarUrl.second
                        // lastAvatarUri is set only on success, so after a failed upload the same
                        // image can be picked and tried again.
                        lastAvatarUri = uri
                    } else {
                        newChildMember.child.avatar = null
                        showToast("上传失败")
                    }
                    setShowLoadingDialog(false)
                }
            }
        }
    }

    fun onClassClicked() {
        // Classes are looked up by the grade already stored on the child, so the grade must be
        // chosen first.
        bindStudentLive.findClassesByGradeId(newChildMember.child.grade.id)
        showWhichSheet = AddChildSheet.ClassSheet
    }

    fun onClassSelect(schoolGradeClassStudentName: SchoolGradeClassStudentName) {
        newChildMember.child.clazz = schoolGradeClassStudentName
        // A new class makes any earlier student match invalid, so the match is cleared before the
        // search by class id and name.
        newChildMember.child.studentId = ""
        bindStudentLive.findStudentsByClassIdStudentName(
            newChildMember.child.clazz.id,
            newChildMember.child.name
        )
    }

    /**
     * Unlike the avatar, this keeps only the second part of the encoded pair on the child and
     * uploads nothing.
     */
    fun onFaceChosen(uri: Uri) {
        if (uri == lastFaceUri) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = uri.uriToBase64() ?: return@withContext
                newChildMember.child.avatarBase64 = result.second
                lastFaceUri = uri
            }
        }
    }

    fun onGradeClicked() {
        bindStudentLive.findGradesBySchoolId(newChildMember.child.school.id)
        showWhichSheet = AddChildSheet.GradeSheet
    }

    fun onGradeSelect(schoolGradeClassStudentName: SchoolGradeClassStudentName) {
        newChildMember.child.grade = schoolGradeClassStudentName
        // Choosing grade "其他" sets the class to "其他" too, which lets bindOrEditStudent accept a
        // blank studentId.
        if (schoolGradeClassStudentName.name == "其他") {
            newChildMember.child.clazz = SchoolGradeClassStudentName(name = "其他")
        } else {
            newChildMember.child.clazz = SchoolGradeClassStudentName()
        }
        newChildMember.child.studentId = ""
        bindStudentLive.cleanStudents()
    }

    /**
     * Schools are searched by name, so a new name clears the whole school, grade and class chain.
     */
    fun onNameChanged(limitString: String) {
        newChildMember.child.name = limitString
        newChildMember.child.school = SchoolGradeClassStudentName()
        newChildMember.child.grade = SchoolGradeClassStudentName()
        newChildMember.child.clazz = SchoolGradeClassStudentName()
        newChildMember.child.studentId = ""
        bindStudentLive.cleanStudents()
    }

    fun onSchoolClicked() {
        bindStudentLive.findSchoolsByStudentName(newChildMember.child.name)
        showWhichSheet = AddChildSheet.SchoolSheet
    }

    fun onSchoolSelect(schoolGradeClassStudentName: SchoolGradeClassStudentName) {
        newChildMember.child.school = schoolGradeClassStudentName
        // Choosing school "其他" fills both grade and class with "其他" in one step.
        if (schoolGradeClassStudentName.name == "其他") {
            newChildMember.child.grade = SchoolGradeClassStudentName(name = "其他")
            newChildMember.child.clazz = SchoolGradeClassStudentName(name = "其他")
        } else {
            newChildMember.child.grade = SchoolGradeClassStudentName()
            newChildMember.child.clazz = SchoolGradeClassStudentName()
        }
        newChildMember.child.studentId = ""
        bindStudentLive.cleanStudents()
    }

    /**
     * The mode comes from the ids: a blank child id means AddChild, a child id with a studentId
     * means EditStudent, and any other case means EditChild. In EditChild mode, the student search
     * runs again when both class id and name are present.
     */
    fun putChildMember(childMember: ChildMember) {
        newChildMember = childMember
        if (childMember.child.id.isNullOrBlank()) {
            childType = ChildType.AddChild
        } else {
            if (!childMember.child.studentId.isNullOrBlank()) {
                childType = ChildType.EditStudent
            } else {
                childType = ChildType.EditChild
                if (!childMember.child.clazz.id.isNullOrBlank() && !childMember.child.name.isNullOrBlank())
                    bindStudentLive.findStudentsByClassIdStudentName(
                        childMember.child.clazz.id,
                        childMember.child.name
                    )
            }
        }
    }
}
