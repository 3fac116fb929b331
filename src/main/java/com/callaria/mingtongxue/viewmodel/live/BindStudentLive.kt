/*
 * Runs a step-by-step student lookup and binding flow. Each public call writes a request into a
 * private MutableLiveData, and switchMap turns each new value into a repository call whose result
 * is exposed as mapped LiveData. Schools, grades, classes and students form a lookup chain. The
 * bind, edit and askLord results call onHideDialog before unwrapping through unifiedResult. The
 * grade, class and student lists are MediatorLiveData that show whichever came last: a reset from
 * a flag LiveData or a query result.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.AskLordRequest
import com.callaria.mingtongxue.model.request.ChildMemberRequest
import com.callaria.mingtongxue.model.request.ChildRequest
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.model.response.StudentList
import com.callaria.mingtongxue.model.response.convertToStudentList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

/**
 * 学生相关
 */
class BindStudentLive(
    repository: HomeSchoolRepository,
    onHideDialog: () -> Unit
) {

    internal val defaultName = emptyList<SchoolGradeClassName>()

    private val _studentName = MutableLiveData<String>()
    /**
     * switchMap drops the previous query's source when a new name arrives, so only the latest
     * search feeds schools.
     */
    private val _schools = _studentName.switchMap {
        repository.findSchoolsByStudentName(it)
    }
    val schools = _schools.map {
        // If unifiedResult returns null or has no result, schools emits null.
        it.unifiedResult()?.result
    }

    private val _schoolId = MutableLiveData<String>()
    /**
     * Starts as true so grades begins with defaultName. Setting true again still dispatches, which
     * resets the list.
     */
    private val _userDefaultGrade = MutableLiveData(true)
    private val _grades = _schoolId.switchMap {
        repository.findGradesBySchoolId(it)
    }
    val grades = MediatorLiveData<List<SchoolGradeClassName>>().apply {
        addSource(_userDefaultGrade) {
            value = defaultName
        }
        addSource(_grades) {
            // A null result leaves the current list unchanged, while an empty list is replaced by
            // defaultName.
            it.unifiedResult()?.result?.let { result ->
                value = if (result.isEmpty()) defaultName else result
            }
        }
    }

    private val _gradeId = MutableLiveData<String>()
    private val _userDefaultClass = MutableLiveData(true)
    private val _classes = _gradeId.switchMap {
        repository.findClassesByGradeId(it)
    }
    //根据年级ID查询班级
    val classes = MediatorLiveData<List<SchoolGradeClassName>>().apply {
        addSource(_userDefaultClass) {
            value = defaultName
        }
        addSource(_classes) {
            it.unifiedResult()?.result?.let { result ->
                value = if (result.isEmpty()) defaultName else result
            }
        }
    }

    private val _classIdStudentName = MutableLiveData<Pair<String, String>>()
    private val _userDefaultClassId = MutableLiveData(true)
    private val _students = _classIdStudentName.switchMap {
        repository.findStudentByClassIdStudentNameV1(
            it.first, it.second
        )
    }

    //根据班级ID、学生名字查询学生
    val students = MediatorLiveData<List<StudentList>>().apply {
        addSource(_userDefaultClassId) {
            value = emptyList<StudentList>()
        }
        addSource(_students) {
            it.unifiedResult()?.let { apiResult ->
                value = apiResult.result?.convertToStudentList()
            }
        }
    }

    private val _bindStudent = MutableLiveData<ChildMemberRequest>()
    private val _bindResult = _bindStudent.switchMap {
        repository.bindStudentAndMembers(
            it
        )
    }
    //绑定家长与学生
    val bindResult = _bindResult.map {
        // onHideDialog runs inside map, so it fires for each emitted result, and only while
        // bindResult is observed.
        onHideDialog()
        it.unifiedResult(showFailureMessage = false)
    }


    private val _editStudent = MutableLiveData<ChildRequest>()
    private val _editResult = _editStudent.switchMap {
        repository.editStudent(
            it
        )
    }
    //编辑孩子信息
    val editResult = _editResult.map {
        onHideDialog()
        it.unifiedResult()
    }


    /**
     * Writes _askLord, which is declared below but is initialized when the object is built, before
     * any call can run.
     */
    fun askLord(data: AskLordRequest) {
        _askLord.value = data
    }

    private val _askLord = MutableLiveData<AskLordRequest>()
    private val _askLordResult = _askLord.switchMap {
        repository.askLord(
            it
        )
    }
    val askLordResult = _askLordResult.map {
        onHideDialog()
        it.unifiedResult(showFailureMessage = false)
    }


    /**
     * 绑定家长与学生
     */
    fun bindStudent(data: ChildMemberRequest) {
        mingLog("bindStudent=$data")
        _bindStudent.value = data
    }


    fun findSchoolsByStudentName(studentName: String) {
        // Names shorter than two characters are ignored, so "A" runs no query and "Al" does.
        if (studentName.length > 1) _studentName.value = studentName
    }

    fun findGradesBySchoolId(schoolId: String) {
        // Resets grades to defaultName before the check, so a blank schoolId still clears the list
        // but runs no query.
        _userDefaultGrade.value = true
        if (!schoolId.isBlank()) _schoolId.value = schoolId
    }

    fun findClassesByGradeId(gradeId: String) {
        _userDefaultClass.value = true
        if (!gradeId.isBlank()) _gradeId.value = gradeId
    }

    fun cleanStudents() {
        mingLog("清空学生数据")
        // Only the list is emptied; a later emission from _students would fill it again.
        _userDefaultClassId.value = true
    }

    /**
     * 查找学生
     */
    fun findStudentsByClassIdStudentName(classId: String, studentName: String) {
        mingLog("查找学生")
        _userDefaultClassId.value = true
        // Both values must be non-blank, or students stays empty after the reset above.
        if (!classId.isBlank() && !studentName.isBlank()) _classIdStudentName.value =
            Pair(classId, studentName)
    }


    fun editStudent(data: ChildRequest) {
        _editStudent.value = data
    }



}
