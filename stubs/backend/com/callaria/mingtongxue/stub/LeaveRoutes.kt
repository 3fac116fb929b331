// Part of the stand-in backend for local runs and tests (not the real server): leave requests. A
// parent asks, the head teacher of the class agrees or refuses, the parent may revoke while it waits;
// and the head teacher asks a parent about an absence (app/discover/initiateAsk).
package com.callaria.mingtongxue.stub

import java.time.LocalDateTime

/** status 0 waiting, 1 agreed, 2 refused, 3 revoked; read = the family has seen its latest state. */
class Leave(
    val id: String, val child: Child, val userId: String, val teacherId: String?, val type: Int, val imgUrl: String?,
    val startTime: String, val endTime: String, val content: String, val createTime: String,
) {
    var status = 0
    var comments: String? = null
    var approvalTime: String? = null
    var commitName = ""
    var read = true
}

class LeaveState {
    val list = mutableListOf<Leave>()

    /** The kind of leave ("事假", "病假") the child is on at [time], if an agreed leave covers it. */
    fun onLeave(child: Child, time: String): String? = list.lastOrNull { it.child == child && it.status == 1 && time in it.startTime..it.endTime }
        ?.let { if (it.type == 2) "病假" else "事假" }
}

val State.leaves: LeaveState get() = part { LeaveState() }

private fun parseTime(s: String?): LocalDateTime? = s?.let { runCatching { LocalDateTime.parse(it, DATE_TIME) }.getOrNull() }

private fun State.leaveJson(l: Leave) = linkedMapOf(
    "id" to l.id, "childId" to l.child.id, "childName" to l.child.name, "userId" to l.userId, "studentId" to l.child.studentId,
    "comments" to l.comments, "type" to l.type, "content" to l.content, "imgUrl" to l.imgUrl, "createTime" to l.createTime,
    "startTime" to l.startTime, "endTime" to l.endTime, "applicationTime" to l.createTime, "approvalTime" to l.approvalTime,
    "status" to l.status, "readStatus" to if (l.read) 1 else 0, "commitName" to l.commitName,
)

private fun Call.leave(id: String): Leave {
    val l = state.leaves.list.firstOrNull { it.id == id }.orFail("请假记录不存在")
    need(l.child.sees(user) || teaches(l.child.classId), "无权查看该请假", 403)
    return l
}

fun StubServer.leaveRoutes() {
    post("app/leaveDetail/parentsLeave/add") { c ->
        val b = c.json()
        val child = state.childFor(c.user, b.req("childId"))
        val (start, end) = parseTime(b.str("startTime")) to parseTime(b.str("endTime"))
        need(start != null && end != null, "请选择请假时间")
        need(!end!!.isBefore(start), "结束时间不能早于开始时间")
        need(b.int("type") in 1..2, "请选择请假类型")
        val lord = state.lordTeacherOf(child.classId)
        val l = Leave(state.newId("lv"), child, c.user.id, lord?.id, b.int("type")!!, b.str("imgUrl")?.takeIf { it.isNotBlank() },
            start!!.format(DATE_TIME), end.format(DATE_TIME), b.req("content"), state.nowText())
        val asker = child.familyEntryOf(c.user.id)?.nickName.orEmpty()
        l.commitName = if (asker.isEmpty()) "" else child.name + asker
        state.leaves.list += l
        state.readMessages(c.user.id, child.id, SchoolMsg.ABSENCE)
        val className = state.classes[child.classId]?.name.orEmpty()
        lord?.let { state.notify(it.userId, SchoolMsg.NEW_LEAVE, "请假申请", "$className-${child.name}的${asker}发来一条请假申请。", l.id, child) }
        ok(null, "提交成功")
    }
    get("app/leaveDetail/getLeaveDetailPage") { c ->
        val child = state.childFor(c.user, c.q("childId"))
        page(c, state.leaves.list.filter { it.child == child }.asReversed()) { state.leaveJson(it) }
    }
    get("app/leaveDetail/getTeacherLeaveDetailPage") { c ->
        c.taughtClass(c.q("classId"), lord = true)
        val handled = c.qInt("status", 0) != 0
        page(c, state.leaves.list.filter { it.child.classId == c.q("classId") && (it.status != 0) == handled }.asReversed()) { state.leaveJson(it) }
    }
    get("app/leaveDetail/queryById") { c ->
        val l = c.leave(c.q("id"))
        val clazz = state.classes[l.child.classId]
        val t = l.teacherId?.let { state.teachers[it] }
        ok(linkedMapOf(
            "id" to l.id, "childId" to l.child.id, "userId" to l.userId, "childName" to l.child.name, "teacherName" to t?.realName,
            "className" to clazz?.name.orEmpty(), "userName" to l.child.familyEntryOf(l.userId)?.nickName.orEmpty(), "type" to l.type,
            "status" to l.status, "content" to l.content, "studentId" to l.child.studentId, "imgUrl" to l.imgUrl,
            "teacherId" to t?.id.orEmpty(), "endTime" to l.endTime, "startTime" to l.startTime, "applicationTime" to l.createTime,
            "approvalTime" to l.approvalTime, "comments" to l.comments,
        ), "查询成功")
    }
    get("app/leaveDetail/revoke") { c ->
        val l = c.leave(c.q("leaveDetailId"))
        need(l.child.sees(c.user), "只有家长可以撤销", 403)
        need(l.status == 0, "老师已处理，无法撤销")
        l.status = 3
        l.teacherId?.let { state.teachers[it] }?.let { state.readMessages(it.userId, l.id, SchoolMsg.NEW_LEAVE) }
        ok(null, "撤销成功")
    }
    post("app/leaveDetail/readStatusBatch") { c ->
        c.q("ids").split(',').filter { it.isNotBlank() }.map { c.leave(it.trim()) }.filter { it.child.sees(c.user) }.forEach {
            it.read = true
            state.readMessages(c.user.id, it.id, SchoolMsg.LEAVE_RESULT)
        }
        ok(null, "操作成功")
    }
    post("app/leaveDetail/audit") { c ->
        val b = c.json()
        val l = c.leave(b.req("id"))
        c.taughtClass(l.child.classId, lord = true)
        need(l.status == 0, if (l.status == 3) "家长已撤销该请假" else "该请假已处理")
        val status = b.int("status")
        need(status == 1 || status == 2, "审批状态不正确")
        l.status = status!!
        l.comments = b.str("comments").orEmpty()
        l.approvalTime = state.nowText()
        l.read = false
        state.readMessages(c.user.id, l.id, SchoolMsg.NEW_LEAVE)
        state.notifyFamily(l.child, SchoolMsg.LEAVE_RESULT, "请假结果", "${l.child.name}的请假申请${if (status == 1) "已通过" else "未通过"}。", l.id)
        ok(null, "审批成功")
    }
    post("app/discover/initiateAsk") { c ->
        val b = c.json()
        val memberId = b.req("memberId")
        val child = state.children.values.firstOrNull { ch -> ch.familyMembers().any { it.id == memberId } } ?: state.child(memberId)
        need(child != null && child.bound, "学生未绑定家长")
        c.taughtClass(child!!.classId, lord = true)
        val at = parseTime(b.str("dateTime"))?.format(DATE_TIME)
        val targets = child.familyMembers().filter { it.id == memberId }.ifEmpty { child.familyMembers() }.map { it.userId }.filter { it.isNotBlank() }
        need(targets.isNotEmpty(), "家长还没有注册")
        targets.forEach {
            state.notify(it, SchoolMsg.ABSENCE, "缺勤提醒", b.str("content") ?: "${child.name}有缺勤记录，请知悉。", child.id, child).attendanceTime = at
        }
        ok(null, "发送成功")
    }
}
