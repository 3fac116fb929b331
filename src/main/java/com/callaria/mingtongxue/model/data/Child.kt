/*
 * Holds one child's profile, points, glasses and avatar as Compose snapshot state, so UI that
 * reads a property recomposes when it changes. Constructor values only seed that state. Underscore
 * parameters feed properties with other names or derive display titles. Derived values such as
 * certified, hasFacePic and faceAndState are recomputed only when the state they read changes.
 * Only changeAvatarBase64 and downloadFail write avatarBase64, and the value they set decides
 * faceAndState's image and label.
 */
package com.callaria.mingtongxue.model.data

import android.util.Base64
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.growthCenter.Rank
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.utils.Constant
import com.callaria.mingtongxue.utils.mingLog
import java.util.UUID

class Child(
    id: String = "",
    studentId: String = "",
    name: String = "",
    _avatar: Any? = R.drawable.pic_default_avatar,
    facePic: String = "",
    birthday: String = "",
    _gender: Int = 0,
    school: SchoolGradeClassName = SchoolGradeClassName(),
    grade: SchoolGradeClassName = SchoolGradeClassName(),
    clazz: SchoolGradeClassName = SchoolGradeClassName(),
    _noticeFlag: Int = 1,
    _isSubHomeWork: Boolean = false,
    braceletMac: String = "",
    braceletUpdateTime: String = "",
    _isStar: Boolean = false,
    _pointLevel: Rank? = null,
    _allPoints: Int = 0,
    _currentPoints: Int = 0,
    _yesterdayPoints: Int = 0,
    _todayPoints: Int = 0,
    _currentShells: Int = 0,
    _glassesType: Int = -1,
    _wearsOKGlasses: Int = -1,
    val belongStandardClass: Boolean = false,
    val level: ChildLevel = ChildLevel.Trial,  //用户等级
    val pointsWillExpire: Int = 0, //即将过期的积分数量
    val lazyKey: String = UUID.randomUUID().toString(),
) {
    var id by mutableStateOf(id)
    var studentId by mutableStateOf(studentId)
    var name by mutableStateOf(name)
    var avatar by mutableStateOf(_avatar)
    var birthday by mutableStateOf(birthday)
    var gender by mutableIntStateOf(_gender)
    /**
     * True once studentId holds any non-whitespace text; an empty or blank id counts as
     * uncertified.
     */
    val certified: Boolean by derivedStateOf { !this.studentId.isBlank() }
    var noticeFlag by mutableIntStateOf(_noticeFlag)
    var isSubHomeWork by mutableStateOf(_isSubHomeWork)

    var school: SchoolGradeClassName by mutableStateOf(school)
    var grade: SchoolGradeClassName by mutableStateOf(grade)
    var clazz: SchoolGradeClassName by mutableStateOf(clazz)
    var braceletMac by mutableStateOf(braceletMac)
    var braceletUpdateTime by mutableStateOf(braceletUpdateTime)

    var currentPoints by mutableIntStateOf(_currentPoints)
    var allPoints by mutableIntStateOf(_allPoints)
    var yesterdayPoints by mutableIntStateOf(_yesterdayPoints)
    var todayPoints by mutableIntStateOf(_todayPoints)
    var currentShells by mutableIntStateOf(_currentShells)

    var glassesType by mutableIntStateOf(_glassesType)
        private set
    var wearsOkGlasses by mutableIntStateOf(_wearsOKGlasses)
        private set

    /**
     * A glasses type from 1 to 4 maps to glassTitles at type minus one, so 3 gives glassTitles[2];
     * the default -1 or any other value gives an empty title.
     */
    var withGlasses by mutableStateOf(
        if (_glassesType in 1..4) Constant.glassTitles[_glassesType - 1] else ""
    )
        private set
    /**
     * okGlassTitles is indexed directly by 0 or 1, and the default -1 gives an empty title.
     */
    var withOKGlasses by mutableStateOf(
        if (_wearsOKGlasses in 0..1) Constant.okGlassTitles[_wearsOKGlasses] else ""
    )
        private set

    var pointLevel by mutableStateOf(_pointLevel)
    var isStar by mutableStateOf(_isStar)
    var facePic by mutableStateOf(facePic)

    /**
     * This is not a constructor value and always starts false.
     */
    var closeEyes by mutableStateOf(false)

    fun changeAvatarBase64(data: String) {
        avatarBase64 = data
    }

    fun downloadFail() {
        // The exact text "timeout" marks a failed download; downloadTimeout and faceAndState
        // compare against it.
        avatarBase64 = "timeout"
    }

    val hasFacePic: Boolean by derivedStateOf {
        // A pending or failed download still counts here when the server supplied a facePic.
        !avatarBase64.isBlank() && !downloadTimeout || !this.facePic.isBlank()
    }

    val downloadTimeout: Boolean by derivedStateOf {
        avatarBase64 == "timeout"
    }

    var avatarBase64 by mutableStateOf("")
        private set

    val faceAndState by derivedStateOf {
        mingLog("重新计算 faceAndState")
        // Branch order matters. Loaded data wins first. Without a facePic there is nothing to
        // fetch, so no label is shown. Otherwise empty data shows a loading label, and the timeout
        // marker shows a retry label. Base64.decode runs again on each recomputation.
        when {
            !avatarBase64.isBlank() && !downloadTimeout -> Pair(
                Base64.decode(avatarBase64, Base64.DEFAULT),
                ""
            )

            this.facePic.isBlank() -> Pair(null, "")
            avatarBase64.isBlank() -> Pair(null, "加载中")
            avatarBase64 == "timeout" -> Pair(null, "加载超时\n点此重试")
            else -> Pair(Base64.decode(avatarBase64, Base64.DEFAULT), "")
        }
    }

    val isMale: Boolean by derivedStateOf { gender == 1 }
    val isFemale: Boolean by derivedStateOf { gender == 2 }
    /**
     * Any value other than 1 or 2, including the default 0, counts as ungendered.
     */
    val unGender: Boolean by derivedStateOf { gender != 1 && gender != 2 }
    val hasBracelet: Boolean by derivedStateOf { !this.braceletMac.isBlank() }

    fun putWithGlasses(with: String) {
        withGlasses = with
        // The stored type is the index plus one, so the second title gives 2; an unknown title
        // also stores 1 while withGlasses keeps the given text.
        glassesType = if (Constant.glassTitles.contains(with)) {
            1 + Constant.glassTitles.indexOf(with)
        } else 1
    }

    fun putWithOKGlasses(with: String) {
        withOKGlasses = with
        // The index itself is stored here, so the first title gives 0, and an unknown title stores
        // 0.
        wearsOkGlasses = if (Constant.okGlassTitles.contains(with)) {
            Constant.okGlassTitles.indexOf(with)
        } else 0
    }

    override fun toString(): String {
        // Points, shells, bracelet and level are left out of this text.
        return "Student(id='$id', studentId='$studentId', name='$name', glasses='$withGlasses', okGlasses='$withOKGlasses', facePic=$facePic, avatar=${avatar}, birthday='$birthday', gender=$gender, certified=$certified, noticeFlag=$noticeFlag, school=$school, grade=$grade, clazz=$clazz)"
    }
}
