/*
 * Holds a child's profile as Compose snapshot state, so any UI that reads a property recomposes
 * when it changes. Each constructor argument seeds a state holder, with avatar64 seeding
 * avatarBase64. The derived values (certification, the three gender flags and the decoded avatar
 * bytes) recompute only when the properties they read change.
 */
package com.callaria.mingtongxue.data

import android.util.Base64
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.db.bean.response.SchoolGradeClassStudentName

class Child(
  id: String = "",
  studentId: String = "",
  name: String = "",
  avatar: Any? = R.drawable.pic_default_avatar,
  avatar64: String = "",
  birthday: String = "",
  gender: Int = 0,
  school: SchoolGradeClassStudentName = SchoolGradeClassStudentName(),
  grade: SchoolGradeClassStudentName = SchoolGradeClassStudentName(),
  clazz: SchoolGradeClassStudentName = SchoolGradeClassStudentName(),
  noticeFlag: Int = 1,
  isSubHomeWork: Boolean = false
) {
  var id: String by mutableStateOf(id)
  var studentId: String by mutableStateOf(studentId)
  var name: String by mutableStateOf(name)
  var avatar: Any? by mutableStateOf(avatar)
  var birthday: String by mutableStateOf(birthday)
  var gender: Int by mutableIntStateOf(gender)//1-男 2-女
  /**
   * Certified once studentId has any non-whitespace text, so both "" and "  " give false.
   */
  val certified: Boolean by derivedStateOf {
    this.studentId.isNotBlank()
  }

  var noticeFlag: Int by mutableIntStateOf(noticeFlag)
  var isSubHomeWork: Boolean by mutableStateOf(isSubHomeWork)

  //班级信息
  var school: SchoolGradeClassStudentName by mutableStateOf(school)
  var grade: SchoolGradeClassStudentName by mutableStateOf(grade)
  var clazz: SchoolGradeClassStudentName by mutableStateOf(clazz)

  //图片的Base64
  var avatarBase64 by mutableStateOf(avatar64)
  /**
   * A blank string gives null; otherwise android.util.Base64 decodes the text, and malformed input
   * makes the decode throw IllegalArgumentException.
   */
  val face: ByteArray? by derivedStateOf {
    if (avatarBase64.isBlank()) {
      null
    } else {
      Base64.decode(avatarBase64, Base64.DEFAULT)
    }
  }

  val isMale by derivedStateOf {
    this.gender == 1
  }

  val isFemale by derivedStateOf {
    this.gender == 2
  }

  /**
   * True for the default 0 and for any value other than 1 or 2, so exactly one of isMale, isFemale
   * and unGender holds.
   */
  val unGender by derivedStateOf {
    this.gender != 1 && this.gender != 2
  }

  /**
   * Leaves out avatarBase64 and isSubHomeWork.
   */
  override fun toString(): String {
    return "Student(id='$id', studentId='$studentId', name='$name', avatar=$avatar, birthday='$birthday', gender=$gender, certified=$certified, noticeFlag=$noticeFlag, school=$school, grade=$grade, clazz=$clazz)"
  }
}
