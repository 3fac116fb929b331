/*
 * Runs a form that either adds a child or edits an existing one. When adding, the user narrows
 * down a student record by name, then school, grade and class pickers, and then binds to it or
 * asks that record's lord for access. All form data lives in one ChildMember held in Compose
 * state, and the derived states read its child, lord and members. Each picker step clears the
 * fields below it and asks BindStudentLive for a new list, and the results come back through the
 * LiveData observers registered in init. Avatars are uploaded to OSSRepository as soon as they are
 * chosen, but faces are kept as base64 and uploaded only on submit. putChildMember loads the form,
 * and the put*Callback methods let the UI react to results and sheet changes.
 */
package com.callaria.mingtongxue.viewmodel.child

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.model.data.growthCenter.TaskResult
import com.callaria.mingtongxue.model.data.homeSchool.StudentLord
import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent
import com.callaria.mingtongxue.model.request.AskLordRequest
import com.callaria.mingtongxue.model.request.convertToBindStudent
import com.callaria.mingtongxue.model.request.convertToChildRequest
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.aesDecrypt
import com.callaria.mingtongxue.utils.aesEncrypt
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.uriToBase64WithResize
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.BindStudentLive
import kotlinx.coroutines.launch

/**
 * The HomeSchoolRepository is used only to build bindStudentLive; all school, student, bind, edit
 * and ask requests go through that wrapper.
 */
class AddStudentViewModel(
    private var ossRepository: OSSRepository,
    repository: HomeSchoolRepository,
) : BaseViewModel() {
    /**
     * The lambda passed here only hides the loading dialog, so the success paths below leave the
     * dialog open and rely on BindStudentLive to call it.
     */
    private val bindStudentLive = BindStudentLive(repository) { setShowLoadingDialog(false) }
    var schools: List<SchoolGradeClassName> by mutableStateOf(emptyList())
    var grades: List<SchoolGradeClassName> by mutableStateOf(emptyList())
    var classes: List<SchoolGradeClassName> by mutableStateOf(emptyList())
    /**
     * The setters below change the Child in place and do not replace newChildMember, so state
     * derived from its fields refreshes only if Child's own properties are snapshot state.
     */
    private var newChildMember: ChildMember by mutableStateOf(
        ChildMember(Child(), Member(id = AppUser.user.id, phone = AppUser.user.phone), ArrayList())
    )
    val student: Child by derivedStateOf { newChildMember.child }
    val lord: Member by derivedStateOf { newChildMember.lord }
    val members: SnapshotStateList<Member> by derivedStateOf { newChildMember.members }
    val allExistsMembers: List<Member> by derivedStateOf { newChildMember.allExistsMembers }
    val withGlass: String by derivedStateOf { newChildMember.child.withGlasses }
    val withOKGlass: String by derivedStateOf { newChildMember.child.withOKGlasses }
    val hasFace: Boolean by derivedStateOf { student.hasFacePic }
    /**
     * These remember the last accepted image so that picking the same one again does nothing;
     * putChildMember clears them.
     */
    private var lastAvatarUri: Uri? = null
    private var lastFace: Pair<Uri, Boolean>? = null

    //  -----  bind student
    var nameField : TextFieldValue by mutableStateOf(TextFieldValue(""))
    var selectedMember: Member? by mutableStateOf(null)
    /**
     * putChildMember sets this from student.id: a blank id means AddChild, any other id means
     * EditStudent.
     */
    var childType: ChildType by mutableStateOf(ChildType.AddChild)
        private set

    //错误处理
    var showDialog: Boolean by mutableStateOf(false)
    var allStudents: List<WillBindStudent> by mutableStateOf(emptyList())
    /**
     * associateBy keeps the last entry for a repeated studentId; chosenStudent is the match for
     * whatever selectOneStudent last stored.
     */
    private val allStudentsMap: Map<String, WillBindStudent> by derivedStateOf { allStudents.associateBy { it.studentId } }
    private val chosenStudent: WillBindStudent? by derivedStateOf { allStudentsMap[student.studentId] }
    val existLord:StudentLord? by derivedStateOf { chosenStudent?.lord }
    /**
     * Edit mode never warns. Example: two same-named candidates with birthdays A and B. A blank
     * birthday gives the "complete the birthday" warning, a birthday C gives the "correct it"
     * warning, and A gives no warning. With zero or one candidate there is no warning.
     */
    val showBirthdayWarning :Pair<Boolean, String> by derivedStateOf {
        if(childType == ChildType.EditStudent){
            Pair(false, "")
        }else {
            if (allStudents.size > 1){ //几个相同名字
                if(student.birthday.isBlank()) Pair(true, "班级存在同名孩子，请完善出生日期。")
                else {
                    val allStudentsFiltered = allStudents.map { it.birthday }
                    if(allStudentsFiltered.contains(student.birthday)) Pair(false, "")
                    else Pair(true, "班级存在同名孩子，请填写正确的出生日期。")
                }
            }else Pair(false, "")
        }
    }
    /**
     * Example: three candidates, one of them born on the typed birthday, leaves a list of one; no
     * match leaves it empty. A single candidate passes through whatever its birthday.
     */
    val allStudentsFiltered: List<WillBindStudent> by derivedStateOf {
        if (allStudents.size > 1) {
           allStudents.filter { it.birthday == student.birthday }
        } else {
            allStudents
        }
    }

    var showErrorDialog: Boolean by mutableStateOf(false)
        private set
    var errorInfo: String by mutableStateOf("")
        private set

    /**
     * Both flags enable submission in edit mode and are reset by putChildMember; editChanged
     * covers field, glasses and avatar edits, and faceChanged covers only the face.
     */
    private var editChanged: Boolean by mutableStateOf(false)
    private var faceChanged: Boolean by mutableStateOf(false)

    val hasStudentName: Boolean by derivedStateOf { student.name.isNotBlank() }
    private val hasGlassInfo: Boolean by derivedStateOf { withGlass.isNotBlank() }
    private val hasOKGlassInfo: Boolean by derivedStateOf { withOKGlass.isNotBlank() }
    val hasSchoolInfo: Boolean by derivedStateOf { student.school.name.isNotBlank() }
    val hasGradeInfo: Boolean by derivedStateOf { student.grade.name.isNotBlank() }
    private val hasClassInfo: Boolean by derivedStateOf { student.clazz.name.isNotBlank() }
    private val hasLordTitle: Boolean by derivedStateOf { lord.title.isNotBlank() }
    /**
     * first tells whether studentId matches a loaded candidate; second is the toast text shown
     * when it does not.
     */
    private val hasChosenStudent : Pair<Boolean,String>  by derivedStateOf {
        val boolean = chosenStudent != null
        Pair(boolean, "孩子信息未录入系统")
    }
    /**
     * The pair comes from ChildMember.addAble; second is shown as a toast by bindOrEditStudent
     * when first is false.
     */
    val selectMemberOk : Pair<Boolean,String>  by derivedStateOf {
        newChildMember.addAble
    }
    /*不是自己孩子或共享孩子需要人脸*/
    val needShowFace: Boolean  by derivedStateOf {
        // The && stops before chosenStudent!! unless a match exists; a face is required only when
        // the matched record has no lord yet.
        hasChosenStudent.first && !chosenStudent!!.hasLord
    }
    /**
     * Add mode needs every field, a matched student, a face when needShowFace holds, and valid
     * members. Edit mode needs some change plus both glasses answers.
     */
    val bindOrEditAble : Boolean by derivedStateOf {
        if(childType == ChildType.AddChild){
            hasStudentName && hasGlassInfo && hasOKGlassInfo && hasSchoolInfo &&
                    hasGradeInfo && hasClassInfo && hasLordTitle && hasChosenStudent.first &&
                    (if(needShowFace) hasFace else true) && selectMemberOk.first
        }else (editChanged || faceChanged) && hasGlassInfo && hasOKGlassInfo
    }


    //  -----------  bottom sheet bind student -----------
    var taskResult : TaskResult? by mutableStateOf(null)
    var showVideoTips: Boolean by mutableStateOf(false)
    /**
     * The click handlers set this to choose which bottom sheet the UI shows.
     */
    var showWhichSheet :AddChildSheet by mutableStateOf(AddChildSheet.EmptySheet)
    /**
     * These stay null until the put*Callback methods set them, and they are invoked with ?., so
     * events with no registered callback do nothing.
     */
    private var onResultCallback: (() -> Unit)? = null
    private var onShowSheetCallback: (() -> Unit)? = null
    private var onHideSheetCallback: (() -> Unit)? = null
    private var onAskCallback: (() -> Unit)? = null
    /**
     * An equal ChildMember is ignored, so calling this again keeps the current edits. A new one
     * resets the change flags and image memory, refills nameField, picks the mode and loads the
     * stored face.
     */
    fun putChildMember(childMember: ChildMember) {
        if (childMember != newChildMember){
            mingLog("put: $childMember")
            newChildMember = childMember
            editChanged = false; faceChanged = false
            lastAvatarUri = null; lastFace = null
            nameField = TextFieldValue(student.name)
            childType = if(student.id.isBlank()) ChildType.AddChild else ChildType.EditStudent
            downloadFace()
        }
    }
    /**
     * The clears cascade downward: clearing the school also clears grade and class, and clearing
     * the grade also clears class.
     */
    private fun cleanClassName() { student.clazz = SchoolGradeClassName() }
    private fun cleanGradeClassName() {
        student.grade = SchoolGradeClassName()
        cleanClassName()
    }
    private fun cleanSchoolGradeClassName() {
        student.school = SchoolGradeClassName()
        cleanGradeClassName()
    }
    /**
     * Clearing studentId drops chosenStudent, and with it existLord, needShowFace and any face
     * already captured.
     */
    private fun cleanStudentInfo(){
        selectOneStudent("")
        student.birthday = ""
        student.changeAvatarBase64("")
    }
    fun selectOneStudent(studentId:String){
        student.studentId = studentId
    }
    /**
     * Returning early on the same text keeps the selections; a real change invalidates school,
     * grade, class, the matched student and the candidate list.
     */
    fun onNameChanged(limitString: String) {
        if(student.name == limitString) return
        student.name = limitString
        cleanSchoolGradeClassName()
        cleanStudentInfo()
        bindStudentLive.cleanStudents()
    }
    /**
     * The lookup is keyed by the student's name; the list arrives later through the schools
     * observer in init.
     */
    fun onSchoolClicked(){
        bindStudentLive.findSchoolsByStudentName(student.name)
        showWhichSheet = AddChildSheet.SchoolSheet
    }
    fun onSchoolSelect(schoolGradeClassName: SchoolGradeClassName) {
        student.school = schoolGradeClassName
        cleanGradeClassName()
        cleanStudentInfo()
        bindStudentLive.cleanStudents()
    }

    fun onGradeClicked(){
        bindStudentLive.findGradesBySchoolId(student.school.id)
        showWhichSheet = AddChildSheet.GradeSheet
    }
    fun onGradeSelect(schoolGradeClassName: SchoolGradeClassName) {
        student.grade = schoolGradeClassName
        cleanClassName()
        cleanStudentInfo()
        bindStudentLive.cleanStudents()
    }

    fun onClassClicked(){
        bindStudentLive.findClassesByGradeId(student.grade.id)
        showWhichSheet = AddChildSheet.ClassSheet
    }
    /**
     * The candidate list is not cleared before the new request; it is replaced when the students
     * observer fires.
     */
    fun onClassSelect(schoolGradeClassName: SchoolGradeClassName) {
        student.clazz = schoolGradeClassName
        cleanStudentInfo()
        bindStudentLive.findStudentsByClassIdStudentName(student.clazz.id,student.name)
    }


    fun onOKGlassClicked(){
        showWhichSheet = AddChildSheet.OKGlassSheet
    }
    /**
     * Both branches yield Unit; editChanged is set only when the answer actually differs.
     */
    fun onOKGlassSelect(info: String) = if(info == withOKGlass) Unit else {
        student.putWithOKGlasses(info); editChanged = true
    }

    fun onGlassClicked(){
        showWhichSheet = AddChildSheet.GlassSheet
    }
    fun onGlassSelect(info: String) = if(info == withGlass) Unit else {
        student.putWithGlasses(info); editChanged = true
    }

    /**
     * The loading dialog shows before launch and is hidden on every path, including when the
     * conversion returns null. first is the resized byte array that gets uploaded. On failure
     * lastAvatarUri is not updated, so the same uri can be tried again.
     */
    fun onAvatarChosen(uri: Uri) {
        if (uri == lastAvatarUri) return
        setShowLoadingDialog(true)
        viewModelScope.launch {
            val resultData = uriToBase64WithResize(uri)
            resultData?.apply {
                val (success, avatarString) = ossRepository.uploadImageByteArray(first!!)
                mingLog("$success,$avatarString")
                if (success){
                    student.avatar = avatarString
                    lastAvatarUri = uri
                    editChanged = true
                }else {
                    student.avatar = null
                    showToast("上传失败:$avatarString")
                }
                setShowLoadingDialog(false)
            }?: run {
                setShowLoadingDialog(false)
            }
        }
    }


    /**
     * No upload happens here: second, the base64 string, becomes the student's face and the
     * Boolean is stored as closeEyes. A null conversion is dropped silently.
     */
    fun onFaceChosen(childFace: Pair<Uri, Boolean>) {
        if (childFace == lastFace) return
        viewModelScope.launch {
            val resultData = uriToBase64WithResize(childFace.first)
            resultData?.apply {
                student.changeAvatarBase64(second!!)
                student.closeEyes = childFace.second
                lastFace = childFace
                faceChanged = true
            }
        }
    }

    /**
     * The current base64 is cleared before the download so an old face is not shown meanwhile. The
     * downloaded text is decrypted with aesDecrypt, and downloadFail is called on failure.
     */
    fun downloadFace() {
        if (student.facePic.isNotBlank()) {
            student.changeAvatarBase64("")
            viewModelScope.launch {
                mingApiLog(student.facePic)
                val (success, base64) =
                    ossRepository.downloadFaceBase64(student.facePic)
                if (success) {
                    mingApiLog(base64)
                    student.changeAvatarBase64(base64.aesDecrypt())
                } else {
                    mingApiLog("下载失败")
                    student.downloadFail()
                }
            }
        }
    }

    /**
     * The chosen member waits in selectedMember while the title sheet is open.
     */
    fun onAddMember(member: Member){
        selectedMember = member
        showWhichSheet = AddChildSheet.MemberTitleSheet
    }
    /**
     * In add mode the matched record decides the action: no lord leads to a bind, the user's own
     * or shared record gets a toast, and any other lord opens the ask sheet. If the form is not
     * ready, add mode shows the first reason that applies, checked in this order: birthday, no
     * match, members. Edit mode shows nothing.
     */
    fun bindOrEditStudent(){
        if(bindOrEditAble){
            mingLog("chosenStudent=$chosenStudent")
            mingLog("student=$student")
            if (childType != ChildType.AddChild) {
                doEdit()
            } else chosenStudent?.apply {
                if (!hasLord) {
                    doBind()
                } else {
                    if(lordIsMe) showToast("您已经绑定过该学生了")
                    else if (sharedToMe) showToast("您已经是该学生的共享成员了")
                    else {
                        showWhichSheet = AddChildSheet.AskLordSheet
                        onShowSheetCallback?.invoke()
                    }
                }
            }
        } else if (childType == ChildType.AddChild) {
            if (showBirthdayWarning.first) showToast(showBirthdayWarning.second)
            else if(hasStudentName && hasClassInfo && !hasChosenStudent.first){
                showToast(hasChosenStudent.second)
            } else if (!selectMemberOk.first) showToast(selectMemberOk.second)
        }
    }
    /**
     * The face is encrypted with aesEncrypt before upload. facePic is written into the student
     * before conversion so the request carries it. On success the loading dialog is left for
     * bindStudentLive to hide.
     */
    private fun doBind() {
        setShowLoadingDialog(true)
        viewModelScope.launch {
            val (success, avatarString, facePicString) = ossRepository.uploadFaceBase64(student.avatarBase64.aesEncrypt())
            mingLog("$success, $avatarString, $facePicString")
            if (success) {
                student.facePic = facePicString
                mingLog("$newChildMember")
                bindStudentLive.bindStudent(newChildMember.convertToBindStudent(avatarString))
            } else {
                showToast("上传失败")
                setShowLoadingDialog(false)
            }
        }
    }

    fun closeErrorDialog() {
        showErrorDialog = false
        errorInfo = ""
    }

    /**
     * Nothing is sent without a matched record that has a lord. Inside the nested apply, childId
     * and userId resolve first against lord and then against chosenStudent, and the title is the
     * current user's own.
     */
    fun askLord() {
        chosenStudent?.apply {
            lord?.apply {
                setShowLoadingDialog(true)
                bindStudentLive.askLord(AskLordRequest(childId, userId, newChildMember.lord.title))
            }
        }
    }
    /**
     * The face is uploaded only if it exists and was changed in this session; otherwise the
     * request is built with an empty string in place of the uploaded avatar.
     */
    private fun doEdit() {
        setShowLoadingDialog(true)
        if (hasFace && faceChanged)
            viewModelScope.launch {
                val (success, avatarString, facePicString) = ossRepository.uploadFaceBase64(student.avatarBase64.aesEncrypt())
                mingLog("$success, $avatarString, $facePicString")
                if (success) {
                    student.facePic = facePicString
                    mingLog(newChildMember.toString())
                    bindStudentLive.editStudent(student.convertToChildRequest(avatarString))
                } else {
                    showToast("上传失败")
                    setShowLoadingDialog(false)
                }
            }
        else {
            mingLog(newChildMember.toString())
            bindStudentLive.editStudent(student.convertToChildRequest(""))
        }
    }

    init {
        // A null list keeps the previous schools. If a name is filled in but no school matches,
        // the user is told the child is not registered and the sheet is hidden.
        bindStudentLive.schools.observeForever { list->
            list?.let { schools = it }
            if(hasStudentName && schools.isEmpty()){
                showToast(hasChosenStudent.second)
                onHideSheetCallback?.invoke()
            }
        }
        bindStudentLive.grades.observeForever { list-> grades = list!! }
        bindStudentLive.classes.observeForever { list->
            classes = list!!
            mingLog(classes.toString())
        }
        // Exactly one candidate is selected automatically; with more, the UI must call
        // selectOneStudent.
        bindStudentLive.students.observeForever { list-> list?.apply {
            allStudents = this
            if(size == 1) selectOneStudent(this[0].studentId)
            mingApiLog(allStudents.toString())
        } }
        // On success with a chosen studentId, restoreWatch runs and the video tips open; other
        // successes toast and fire the result callback. Failure messages longer than ten
        // characters go to the error dialog, so an eleven-character message opens the dialog and a
        // ten-character one is a toast.
        bindStudentLive.bindResult.observeForever { result ->
            result?.apply {
                if (success){//成功，展示视频提示
                    if(student.studentId.isNotBlank()){
                        AppUser.user.restoreWatch()
                        showVideoTips = true
                    } else {
                        showToast(message)
                        onResultCallback?.invoke()
                    }
                }else {//失败，展示消息
                    if (message.length > 10) {
                        showErrorDialog = true
                        errorInfo = message
                    } else showToast(message)
                }
            }
        }
        // An edit reports the same way as a bind, except that success always toasts and fires the
        // result callback.
        bindStudentLive.editResult.observeForever { result ->
            result?.apply {
                if (success) {
                    showToast(message)
                    onResultCallback?.invoke()
                }else {
                    if (message.length > 10) {
                        showErrorDialog = true
                        errorInfo = message
                    } else showToast(message)
                }
            }
        }

        // A successful ask fires onAskCallback, not the result callback.
        bindStudentLive.askLordResult.observeForever { result ->
            result?.apply {
                if (success) {
                    showToast(message)
                    onAskCallback?.invoke()
                }else{
                    if (message.length > 10){
                        showErrorDialog = true
                        errorInfo = message
                    } else showToast(message)
                }
            }
        }
    }

    /**
     * Each put*Callback call replaces the callback stored before.
     */
    fun putResultCallback(callback: () -> Unit) {
        onResultCallback = callback
    }

    fun putAskCallback(callback: () -> Unit) {
        onAskCallback = callback
    }

    fun putShowSheetCallback(showCallback: () -> Unit, hideCallback: () -> Unit) {
        onShowSheetCallback = showCallback
        onHideSheetCallback = hideCallback
    }
}
