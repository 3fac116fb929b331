// Part of the stand-in backend for local runs and tests (not the real server): the JSON shapes shared
// by several areas, with the field names of the app's model/response classes.
package com.callaria.mingtongxue.stub

/** UserResponse. */
fun userJson(u: User) = linkedMapOf(
    "id" to u.id, "account" to u.phone, "password" to null, "realName" to u.realName, "nickName" to u.nickName,
    "sex" to u.sex, "avatar" to u.avatar, "teacherId" to u.teacherId, "clientId" to u.clientId, "official" to u.official,
    "vipTypeId" to u.vipTypeId, "vipExpireTime" to u.vipExpireTime, "bindTime" to u.bindTime, "watchTime" to u.watchTime,
)

/** MemberResponse; the avatar is the member's own when the phone has an account. */
fun State.memberJson(m: Member) = linkedMapOf(
    "id" to m.id, "userId" to m.userId, "nickName" to m.nickName,
    "avatar" to (users[m.userId]?.avatar ?: ""), "phone" to m.phone,
)

/** ChildResponse as seen by [viewer] (the notice flag is the viewer's own). */
fun State.childJson(c: Child, viewer: User?): Map<String, Any?> {
    val clazz = classes[c.classId]
    val grade = clazz?.let { grades[it.gradeId] }
    val school = clazz?.let { schools[it.schoolId] }
    val rank = growth.rankOf(c.totalScore)
    return linkedMapOf(
        "id" to c.id, "studentId" to c.studentId, "name" to c.name, "avatar" to c.avatar, "facePic" to c.facePic,
        "birthday" to c.birthday, "gender" to c.gender, "noticeFlag" to (viewer?.let { family.noticeFlag(it, c) } ?: 0),
        "createTime" to "", "classId" to clazz?.id, "className" to clazz?.name, "gradeId" to grade?.id,
        "gradeName" to grade?.name, "schoolId" to school?.id, "schoolName" to school?.name,
        "baseSubscribeClassAssignment" to c.subscribeHomework, "braceletMac" to c.braceletMac,
        "curScore" to c.curScore, "totalScore" to c.totalScore, "rankImg" to rank?.img, "level" to rank?.level,
        "lastDayScore" to growth.earnedOn(c, today().minusDays(1)), "todayScore" to growth.earnedOn(c, today()),
        "shellNum" to c.shellNum, "baseProtectEyeStar" to c.star, "baseStandard" to (clazz?.standard ?: false),
        "soonExpireScore" to 0, "glassesType" to c.glassesType, "wearsOkGlasses" to c.wearsOkGlasses,
    )
}

/** ChildMemberResponse. */
fun State.childMemberJson(c: Child, viewer: User?) = linkedMapOf(
    "child" to childJson(c, viewer), "guardian" to c.guardian?.let { memberJson(it) }, "members" to c.members.map { memberJson(it) },
)

/** HomeNoticeSchoolResponse: a short message line for the home page. */
fun noticeLineJson(n: SystemNotice) = linkedMapOf(
    "type" to n.type, "content" to n.content, "createTime" to n.createTime, "childId" to n.child?.id, "studentId" to n.child?.studentId,
)
