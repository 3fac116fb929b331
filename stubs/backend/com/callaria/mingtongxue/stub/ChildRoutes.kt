// Part of the stand-in backend for local runs and tests (not the real server): children, binding a
// student of the school roster, family members, members' access requests and the avatar check.
package com.callaria.mingtongxue.stub

import java.util.Base64

/** Message codes the app knows for family events. */
object FamilyNotice {
    const val MEMBER_ADDED = 29111
    const val LORD_TRANSFERRED = 30111
    const val ACCESS_ASKED = 33111
    const val ACCESS_ANSWERED = 34111
}

/** An access request of a member to a bound child; status 0 waiting, 1 agreed, 2 refused. */
class BindApply(val id: String, val childId: String, val applicantId: String, val applyName: String, val createTime: String) {
    var status = 0
}

/** A child shared to a user (a member added by the lord), until the user has seen it. */
class ShareNotice(val id: String, val userId: String, val child: Child, val fromName: String, val createTime: String) {
    var read = false
}

class FamilyState {
    val applies = mutableListOf<BindApply>()
    val shares = mutableListOf<ShareNotice>()
    val noticeFlags = HashMap<String, Int>()
    fun noticeFlag(u: User, c: Child) = noticeFlags["${u.id}|${c.id}"] ?: 0
}

val State.family: FamilyState get() = part { FamilyState() }

private val PHONE = Regex("^1\\d{10}$")

/** Adds a member by phone and tells that user, when the phone has an account. */
private fun State.addMember(child: Child, phone: String, nickName: String, by: User): Member {
    need(PHONE.matches(phone), "手机号格式不正确")
    need((listOfNotNull(child.guardian) + child.members).none { it.phone == phone }, "该手机号已是家庭成员")
    val user = userByPhone(phone)
    val m = Member(newId("m"), user?.id.orEmpty(), phone, nickName.ifBlank { "家人" })
    child.members += m
    if (user != null) {
        family.shares += ShareNotice(newId("sh"), user.id, child, by.nickName, nowText())
        notify(user.id, FamilyNotice.MEMBER_ADDED, "家庭成员", "${by.nickName}将您添加为${child.name}的家庭成员", child.id, child)
    }
    return m
}

private fun State.studentJson(c: Child, lordKey: String) = linkedMapOf(
    "id" to c.id, "studentId" to c.studentId, "childId" to c.id, "name" to c.name, "birthday" to c.birthday,
    lordKey to c.guardian?.let { linkedMapOf("userId" to it.userId, "nickName" to it.nickName, "phone" to it.phone) },
)

private fun placeJson(id: String, name: String) = linkedMapOf("id" to id, "studentId" to "", "name" to name, "birthday" to "")

fun StubServer.childRoutes() {
    get("app/child/getChildAndMembers") { c -> ok(state.childrenOf(c.user).map { state.childMemberJson(it, c.user) }, "查询成功") }
    post("app/child/bindStudent") { c ->
        val b = c.json()
        val req = b.obj("child").orFail("缺少学生信息", 400)
        val child = state.children.values.firstOrNull { it.studentId == req.str("studentId") && it.name == req.str("name") }
            .orFail("未找到该学生，请核对姓名和班级", 400)
        need(!child.bound, "该学生已被其他家长绑定，请向管理员申请")
        child.guardian = Member(state.newId("m"), c.user.id, c.user.phone, b.obj("guardian")?.str("nickName")?.ifBlank { null } ?: "家长")
        b.arr("members")?.map { it.asJsonObject }?.filter { !it.str("phone").isNullOrBlank() && it.str("phone") != c.user.phone }
            ?.forEach { state.addMember(child, it.req("phone"), it.str("nickName").orEmpty(), c.user) }
        child.avatar = req.str("avatar").orEmpty()
        req.int("glassesType")?.let { child.glassesType = it }
        req.int("wearsOkGlasses")?.let { child.wearsOkGlasses = it }
        if (c.user.bindTime == null) c.user.bindTime = state.nowText()
        req.str("facePic")?.takeIf { it.isNotBlank() }?.let { child.facePic = it; state.growth.complete(child, Tasks.FACE_PHOTO) }
        ok(null, "绑定成功")
    }
    post("app/child/editStudent") { c ->
        val req = c.json()
        val child = state.childFor(c.user, req.req("childId"))
        req.str("avatar")?.takeIf { it.isNotBlank() }?.let { child.avatar = it }
        req.int("glassesType")?.let { child.glassesType = it }
        req.int("wearsOkGlasses")?.let { child.wearsOkGlasses = it }
        val face = req.str("facePic")
        val result = if (!face.isNullOrBlank() && face != child.facePic) {
            child.facePic = face
            state.growth.complete(child, Tasks.FACE_PHOTO)
        } else null
        ok(result, "修改成功")
    }
    post("app/child/addMemberInfo") { c ->
        val b = c.json()
        val child = state.lordChild(c.user, b.req("childId"))
        state.addMember(child, b.req("phone"), b.str("nickName").orEmpty(), c.user)
        ok(null, "添加成功")
    }
    post("app/child/unBindStudent") { c ->
        val child = state.childFor(c.user, c.q("childId"))
        if (child.isLord(c.user)) {
            child.members.filter { it.userId.isNotBlank() }.forEach {
                state.notify(it.userId, FamilyNotice.MEMBER_ADDED, "家庭成员", "管理员已解除${child.name}的绑定", child.id, child)
            }
            child.unbind()
        } else child.members.removeIf { it.userId == c.user.id }
        ok(null, "解绑成功")
    }
    post("app/child/unBindMember") { c ->
        val id = c.q("id")
        val child = state.children.values.firstOrNull { ch -> ch.members.any { it.id == id } }.orFail("成员不存在")
        val m = child.members.first { it.id == id }
        need(child.isLord(c.user) || m.userId == c.user.id, "只有管理员可以移除成员", 403)
        child.members.remove(m)
        if (m.userId.isNotBlank() && m.userId != c.user.id) {
            state.notify(m.userId, FamilyNotice.MEMBER_ADDED, "家庭成员", "您已被移出${child.name}的家庭成员", child.id, child)
        }
        ok(null, "移除成功")
    }
    post("app/child/transferLord") { c ->
        val b = c.json()
        need(b.str("lordUserId") == c.user.id, "只有管理员可以转让", 403)
        val child = state.lordChild(c.user, b.req("childId"))
        val heir = child.members.firstOrNull { it.userId == b.str("transUserId") }.orFail("受让人不是该学生的家庭成员", 400)
        child.members.remove(heir)
        child.members.add(0, child.guardian!!)
        child.guardian = heir
        state.notify(heir.userId, FamilyNotice.LORD_TRANSFERRED, "管理员变更", "${c.user.nickName}将${child.name}的管理员转让给了您", child.id, child)
        ok(null, "转让成功")
    }
    post("app/child/updateChildNoticeFlag") { c ->
        val child = state.childFor(c.user, c.q("childId"))
        state.family.noticeFlags["${c.user.id}|${child.id}"] = c.qInt("noticeFlag", 0)
        ok(null, "设置成功")
    }
    get("app/schoolClass/getSchoolInfo") { c ->
        val name = c.q("studentName").trim()
        val schoolIds = state.children.values.filter { it.name == name }.mapNotNull { state.classes[it.classId]?.schoolId }.toSet()
        ok(state.schools.values.filter { it.id in schoolIds }.map { placeJson(it.id, it.name) }, "查询成功")
    }
    get("app/schoolClass/getGradeOrClassInfo") { c ->
        val id = c.q("id")
        val list = when {
            id in state.schools -> state.grades.values.filter { it.schoolId == id }.map { placeJson(it.id, it.name) }
            id in state.grades -> state.classes.values.filter { it.gradeId == id }.map { placeJson(it.id, it.name) }
            else -> throw ApiError(404, "学校或年级不存在")
        }
        ok(list, "查询成功")
    }
    get("app/child/queryStudentByClassIdAndStudentName") { c ->
        ok(state.studentsOf(c.q("classId")).filter { it.name == c.q("studentName").trim() }.map { state.studentJson(it, "lord") }, "查询成功")
    }
    get("app/child/queryStudentByClassIdAndStudentName/v1") { c ->
        ok(state.studentsOf(c.q("classId")).filter { it.name == c.q("studentName").trim() }.map { state.studentJson(it, "guardian") }, "查询成功")
    }
    post("app/userChildApply/add") { c ->
        val b = c.json()
        val child = state.child(b.req("childId")).orFail("学生不存在")
        val lord = child.guardian.orFail("该学生还没有管理员，可直接绑定", 400)
        need(lord.userId == b.str("guardianId"), "管理员已变更，请重新查询")
        need(!child.sees(c.user), "您已是该学生的家庭成员")
        need(state.family.applies.none { it.childId == child.id && it.applicantId == c.user.id && it.status == 0 }, "已发送申请，请等待管理员处理")
        val apply = BindApply(state.newId("ap"), child.id, c.user.id, b.str("applyName")?.ifBlank { null } ?: c.user.nickName, state.nowText())
        state.family.applies += apply
        state.notify(lord.userId, FamilyNotice.ACCESS_ASKED, "绑定申请", "${apply.applyName}（${c.user.phone}）申请成为${child.name}的家庭成员", apply.id, child)
        ok(null, "申请已发送，请等待管理员同意")
    }
    get("app/userChildApply/getAppBindApplyInfo") { c ->
        val apply = state.family.applies.firstOrNull { it.id == c.q("id") }
        ok(apply != null && apply.status == 0 && state.children[apply.childId]?.isLord(c.user) == true, "查询成功")
    }
    post("app/userChildApply/applyResult") { c ->
        val b = c.json()
        val apply = state.family.applies.firstOrNull { it.id == b.str("id") }.orFail("申请不存在")
        need(apply.status == 0, "该申请已处理")
        val child = state.lordChild(c.user, apply.childId)
        val agree = b.int("type") == 1
        val applicant = state.users[apply.applicantId].orFail("申请人已注销", 400)
        apply.status = if (agree) 1 else 2
        if (agree && !child.sees(applicant)) child.members += Member(state.newId("m"), applicant.id, applicant.phone, apply.applyName)
        state.notify(applicant.id, FamilyNotice.ACCESS_ANSWERED, "绑定申请", "管理员${if (agree) "同意" else "拒绝"}了您查看${child.name}的申请", child.id, child)
        ok(null, if (agree) "已同意" else "已拒绝")
    }
    get("app/memberShareNotice/noReadList") { c ->
        ok(state.family.shares.filter { it.userId == c.user.id && !it.read }.map {
            linkedMapOf("id" to it.id, "childId" to it.child.id, "childName" to it.child.name, "nickName" to it.fromName, "createTime" to it.createTime)
        }, "查询成功")
    }
    get("app/memberShareNotice/read") { c ->
        state.family.shares.filter { it.userId == c.user.id }.forEach { it.read = true }
        ok(null, "操作成功")
    }
    post("jeecg-boot/app/avatarQualityCheck", Auth.APP_TOKEN) { c ->
        val data = c.json().req("avatar64")
        val bytes = try { Base64.getMimeDecoder().decode(data) } catch (e: IllegalArgumentException) { null }
        need(bytes != null && bytes.size >= 1024, "头像质量不合格，请重新拍摄清晰的正脸照片")
        ok(null, "头像合格")
    }
}
