/*
 * Holds one child record from a response, with every field except createTime nullable, and turns
 * it into a Child model through convertToChild. The conversion swaps each null for a fixed
 * fallback, builds the school, grade and class levels in that order, and derives the rank and
 * avatar.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.growthCenter.Rank
import com.callaria.mingtongxue.model.response.ChildResponseKt.makeSchoolGradeClassStudentName
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.toBoolean

/**
 * Defaults apply only to omitted arguments; an explicit null still reaches convertToChild, so it
 * repeats the fallbacks.
 */
data class ChildResponse(
    val id: String? = "",
    val studentId: String? = "",
    val name: String? = "",
    val avatar: String? = "",
    val facePic: String? = "",
    val birthday: String? = "",
    val gender: Int? = 0,
    val noticeFlag: Int? = 0,
    val createTime: String = "",
    val classId: String? = "",
    val className: String? = "",
    val gradeId: String? = "",
    val gradeName: String? = "",
    val schoolId: String? = "",
    val schoolName: String? = "",
    val baseSubscribeClassAssignment: Any? = 0,
    val braceletMac: String? = null,
    val curScore: Int? = 0,
    val totalScore: Int? = 0,
    val rankImg: String? = "",
    val level: Int? = 0,
    val lastDayScore: Int? = 0,
    val todayScore: Int? = 0,
    val shellNum: Int? = 0,
    val baseProtectEyeStar: Any? = 0,
    val baseStandard: Boolean? = false,
    val soonExpireScore: Int? = 0,
    val glassesType: Int? = -1,
    val wearsOkGlasses: Int? = -1
) {
    fun convertToChild(): Child {
        // School -> grade -> class: a level is only filled when the level above has an id
        val grade = makeSchoolGradeClassStudentName(schoolId, schoolName)

        // A blank school id makes the grade level come from nulls even when gradeId is set.
        val class1 = if (grade.id.isBlank()) {
            makeSchoolGradeClassStudentName(null, null)
        } else {
            makeSchoolGradeClassStudentName(gradeId, gradeName)
        }
        // The same gate one level down: className is used only when the grade level has a
        // non-blank id.
        val student = if (class1.id.isBlank()) {
            makeSchoolGradeClassStudentName(null, null)
        } else {
            makeSchoolGradeClassStudentName(classId, className)
        }

        // A null level gives no Rank, while level 0 still creates one; a null rankImg becomes an
        // empty URL.
        val rank = level?.let {
            Rank(
                imgUrl = rankImg ?: "",
                level = it
            )
        }
        return Child(
            id = id ?: "",
            studentId = studentId ?: "",
            name = name ?: "",
            _avatar = if (avatar.isNullOrBlank()) {
                R.drawable.pic_default_avatar
            } else {
                avatar.fullOssUrl()
            },
            facePic = facePic ?: "",
            birthday = birthday ?: "",
            _gender = gender ?: 0,
            _noticeFlag = noticeFlag ?: 0,
            _isSubHomeWork = baseSubscribeClassAssignment.toBoolean(),
            braceletMac = braceletMac ?: "",
            _isStar = baseProtectEyeStar.toBoolean(),
            _pointLevel = rank,
            _allPoints = totalScore ?: 0,
            _currentPoints = curScore ?: 0,
            _yesterdayPoints = lastDayScore ?: 0,
            _todayPoints = todayScore ?: 0,
            _currentShells = shellNum ?: 0,
            belongStandardClass = baseStandard ?: false,
            _glassesType = glassesType ?: -1,
            _wearsOKGlasses = wearsOkGlasses ?: -1,
            pointsWillExpire = soonExpireScore ?: 0,
            school = grade,
            grade = class1,
            clazz = student
        )
    }
}
