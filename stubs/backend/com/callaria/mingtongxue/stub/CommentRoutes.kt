// Part of the stand-in backend for local runs and tests (not the real server): teachers' comments on
// students, with shells awarded (type 0) or taken away (type 1), and the families reading them.
package com.callaria.mingtongxue.stub

class TeacherComment(
    val id: String, val child: Child, val teacherId: String, val teacherName: String, val type: Int, val shellNum: Int,
    val content: String, val measure: String?, val createTime: String,
) {
    var read = false
}

class CommentState {
    val list = mutableListOf<TeacherComment>()
}

val State.comments: CommentState get() = part { CommentState() }

private fun commentJson(m: TeacherComment) = linkedMapOf(
    "id" to m.id, "studentId" to m.child.studentId, "teacherId" to m.teacherId, "measure" to m.measure, "teacherName" to m.teacherName,
    "createTime" to m.createTime, "studentName" to m.child.name, "shellNum" to m.shellNum, "type" to m.type, "content" to m.content,
    "readStatus" to if (m.read) 1 else 0,
)

/** A student the user may see comments of: its family, or a teacher of its class. */
private fun Call.commentedChild(id: String): Child {
    val child = state.child(id).orFail("学生不存在")
    need(child.sees(user) || teaches(child.classId), "无权查看该学生", 403)
    return child
}

fun StubServer.commentRoutes() {
    get("app/studentCommentDetail/getStudentsByClassId") { c ->
        c.taughtClass(c.q("classId"))
        ok(state.studentsOf(c.q("classId")).sortedBy { nameInitial(it.name) + it.name }.map {
            linkedMapOf("id" to it.id, "studentId" to it.studentId, "name" to it.name, "alias" to null, "shellNum" to it.shellNum, "letter" to nameInitial(it.name))
        }, "查询成功")
    }
    post("app/studentCommentDetail/save") { c ->
        val b = c.json()
        val child = state.child(b.req("studentId")).orFail("学生不存在")
        c.taughtClass(child.classId)
        val t = c.signedTeacher
        val type = b.int("type") ?: 0
        val shells = b.int("shellNum") ?: 0
        need(type in 0..1 && shells >= 0, "点评类型不正确")
        need(!b.str("content").isNullOrBlank() || shells > 0, "请输入点评内容")
        val m = TeacherComment(state.newId("cm"), child, t.id, t.realName, type, shells, b.str("content").orEmpty(),
            b.str("measure")?.takeIf { it.isNotBlank() }, state.nowText())
        state.comments.list += m
        child.shellNum = if (type == 1) (child.shellNum - shells).coerceAtLeast(0) else child.shellNum + shells
        val what = if (shells == 0) "" else if (type == 1) "，扣除${shells}个贝壳" else "，嘉奖${shells}个贝壳"
        state.notifyFamily(child, SchoolMsg.NEW_COMMENT, "老师点评", "${t.callName}点评了${child.name}同学$what。", m.id)
        ok(null, "点评成功")
    }
    get("app/studentCommentDetail/getCommentByClassId") { c ->
        c.taughtClass(c.q("classId"))
        val t = c.signedTeacher
        page(c, state.comments.list.filter { it.child.classId == c.q("classId") && it.teacherId == t.id }.asReversed()) { commentJson(it) }
    }
    get("app/studentCommentDetail/getCommentByStudentId") { c ->
        val child = c.commentedChild(c.q("studentId"))
        page(c, state.comments.list.filter { it.child == child }.asReversed()) { commentJson(it) }
    }
    get("app/studentCommentDetail/getTotalShellNumByStudentId") { c -> ok(c.commentedChild(c.q("studentId")).shellNum, "查询成功") }
    post("app/studentCommentDetail/editReadStatus") { c ->
        val ids = c.jsonArray().map { it.asString }.toSet()
        state.comments.list.filter { it.id in ids && it.child.sees(c.user) }.forEach {
            it.read = true
            state.readMessages(c.user.id, it.id, SchoolMsg.NEW_COMMENT)
        }
        ok(null, "操作成功")
    }
}
