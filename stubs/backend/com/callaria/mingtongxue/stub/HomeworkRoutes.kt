// Part of the stand-in backend for local runs and tests (not the real server): homework plans a
// teacher publishes to a class, the children's subscriptions and reads, and the questions and answers
// on a plan.
package com.callaria.mingtongxue.stub

class Homework(
    val id: String, val classId: String, val teacherId: String, val userId: String, val title: String, val content: String,
    val images: List<SchoolFile>, val files: List<SchoolFile>, val createTime: String,
) {
    /** Children whose family has opened the plan. */
    val readBy = mutableSetOf<String>()
    val qa = QaThread()
}

class HomeworkState {
    val list = mutableListOf<Homework>()
    fun question(id: String) = list.firstNotNullOfOrNull { h -> h.qa.question(id)?.let { h to it } }
    fun answer(id: String) = list.firstNotNullOfOrNull { h -> h.qa.answer(id)?.let { h to it } }
}

val State.homework: HomeworkState get() = part { HomeworkState() }

/** A plan the user may see, with the read-mark key: "t:" for a teacher of the class, "c:" for a child's family. */
private fun Call.plan(id: String, childId: String? = null): Pair<Homework, String> {
    val h = state.homework.list.firstOrNull { it.id == id }.orFail("作业计划不存在")
    if (childId == null && teaches(h.classId)) return h to "t:${signedTeacher.id}"
    val child = (childId?.let { state.childFor(user, it) } ?: state.childrenOf(user).firstOrNull { it.classId == h.classId })
        .orFail("无权查看该作业计划", 403)
    need(child.classId == h.classId, "无权查看该作业计划", 403)
    return h to "c:${child.id}"
}

/** The author of a question or an answer: the teacher of the class, else the family of the child named. */
private fun Call.homeworkAuthor(h: Homework, teacherId: String?, childId: String?): Author {
    val a = author(teacherId?.takeIf { teaches(h.classId) }, childId)
    need(a.teacherId != null || state.children[a.childId]?.classId == h.classId, "无权操作该作业计划", 403)
    return a
}

private fun State.authorFields(a: Author) = linkedMapOf(
    "childId" to a.childId, "teacherId" to a.teacherId, "userId" to a.userId, "showName" to authorName(a), "userAvatar" to authorAvatar(a),
)

private fun State.hwAnswerJson(a: QaAnswer): Map<String, Any?> = linkedMapOf<String, Any?>(
    "id" to a.id, "questionId" to a.questionId, "content" to a.content, "createTime" to a.createTime, "imgUrl" to a.imgUrl,
) + authorFields(a.author) + linkedMapOf(
    "replyId" to a.replyId, "replyUserId" to a.replyTo?.userId, "replyShowName" to a.replyTo?.let { authorName(it) },
    "replyTeacherId" to a.replyTo?.teacherId, "replyChildId" to a.replyTo?.childId,
)

private fun State.hwQuestionJson(q: QaQuestion): Map<String, Any?> = linkedMapOf<String, Any?>(
    "id" to q.id, "content" to q.content, "createTime" to q.createTime, "totalReplyCount" to q.answers.size, "imgUrl" to q.imgUrl,
) + authorFields(q.author) + linkedMapOf("top" to if (q.top) 1 else 0, "xmClassAssignmentAskVos" to q.answers.takeLast(2).map { hwAnswerJson(it) })

/** TeacherHomeWorkResponse as seen with the read-mark [key]. */
private fun State.planJson(h: Homework, key: String, read: Boolean) = linkedMapOf(
    "id" to h.id, "title" to h.title, "content" to h.content, "userId" to h.userId, "teacherName" to teachers[h.teacherId]?.realName,
    "createTime" to h.createTime, "readStatus" to if (read) 1 else 0, "question" to h.qa.latest()?.content, "questionNoReadCount" to h.qa.unread(key),
)

private fun State.subscriberJson(c: Child) = linkedMapOf(
    "bindUserChildNickName" to c.guardian?.nickName, "childName" to c.name,
    "avatar" to c.guardian?.let { users[it.userId]?.avatar }.orEmpty(), "childId" to c.id, "baseBind" to c.bound,
)

fun StubServer.homeworkRoutes() {
    post("app/classAssignmentNotice/publishClassAssignmentNotice") { c ->
        val b = c.json()
        val n = b.obj("classAssignmentNotice").orFail("缺少作业内容", 400)
        val clazz = c.taughtClass(n.req("classId"))
        val t = c.signedTeacher
        val h = Homework(state.newId("hw"), clazz.id, t.id, c.user.id, n.req("title"), n.req("content"),
            state.attachments(b.arr("images")), state.attachments(b.arr("files")), state.nowText())
        state.homework.list += h
        state.studentsOf(clazz.id).filter { it.bound && it.subscribeHomework }.forEach {
            state.notifyFamily(it, SchoolMsg.NEW_HOMEWORK, "${t.callName}-${h.title}", h.content, h.id)
        }
        ok(null, "发布成功")
    }
    get("app/classAssignmentNotice/queryClassAssignmentByClassId") { c ->
        c.taughtClass(c.q("classId"))
        val key = "t:${c.signedTeacher.id}"
        page(c, state.homework.list.filter { it.classId == c.q("classId") }.asReversed()) { state.planJson(it, key, true) }
    }
    get("app/classAssignmentNotice/queryClassAssignmentByChildId") { c ->
        val child = state.childFor(c.user, c.q("childId"))
        val plans = if (child.subscribeHomework) state.homework.list.filter { it.classId == child.classId }.asReversed() else emptyList()
        page(c, plans) { state.planJson(it, "c:${child.id}", child.id in it.readBy) }
    }
    get("app/classAssignmentNotice/queryClassAssignmentById") { c ->
        val h = c.plan(c.q("id")).first
        ok(linkedMapOf("id" to h.id, "userId" to h.userId, "title" to h.title, "content" to h.content, "createTime" to h.createTime,
            "images" to h.images.map { it.json() }, "files" to h.files.map { it.json() }), "查询成功")
    }
    post("app/classAssignmentNotice/updateReadStatus") { c ->
        val (h, key) = c.plan(c.q("noticeId"), c.q("childId"))
        h.readBy += key.removePrefix("c:")
        state.readMessages(c.user.id, h.id, SchoolMsg.NEW_HOMEWORK)
        ok(null, "操作成功")
    }
    delete("app/classAssignmentNotice/deleteClassAssignmentNotice") { c ->
        val h = c.plan(c.q("id")).first
        need(h.teacherId == state.teacherOf(c.user)?.id, "只有发布老师可以删除", 403)
        state.homework.list -= h
        ok(null, "删除成功")
    }
    post("app/classAssignmentNotice/subscribeClassAssignment") { c ->
        val child = state.lordChild(c.user, c.q("childId"))
        child.subscribeHomework = c.q("subscribe") == "true"
        ok(null, if (child.subscribeHomework) "订阅成功" else "已取消订阅")
    }
    get("app/classAssignmentNotice/querySubscribeChildByClassId") { c ->
        c.taughtClass(c.q("classId"))
        val (subs, others) = state.studentsOf(c.q("classId")).partition { it.bound && it.subscribeHomework }
        ok(linkedMapOf("unSubscribeChild" to others.map { state.subscriberJson(it) }, "subscribeChild" to subs.map { state.subscriberJson(it) }), "查询成功")
    }
    post("app/classAssignmentNotice/xmClassAssignmentNoticeTeacherUnlookRecord/deleteUnReadRecordByNoticeId") { c ->
        val (h, key) = c.plan(c.q("noticeId"))
        h.qa.markSeen(key)
        ok(null, "操作成功")
    }
    post("app/classAssignmentNotice/xmClassAssignmentNoticeTeacherUnlookRecord/deleteUnReadRecordJiazhangByNoticeId") { c ->
        val (h, key) = c.plan(c.q("noticeId"), c.q("childId"))
        h.qa.markSeen(key)
        ok(null, "操作成功")
    }
    homeworkQaRoutes()
}

private fun StubServer.homeworkQaRoutes() {
    get("app/classAssignmentNotice/xmClassAssignmentQuestion/list") { c ->
        page(c, c.plan(c.q("noticeId")).first.qa.sorted()) { state.hwQuestionJson(it) }
    }
    post("app/classAssignmentNotice/xmClassAssignmentQuestion/add") { c ->
        val b = c.json()
        val h = c.plan(b.req("noticeId")).first
        val author = c.homeworkAuthor(h, b.str("teacherId"), b.str("childId"))
        need(!b.str("content").isNullOrBlank() || !b.str("imgUrl").isNullOrBlank(), "请输入内容")
        h.qa.questions += QaQuestion(state.newId("hwq"), author, b.str("content").orEmpty(), b.str("imgUrl"), state.nowText())
        ok(null, "提问成功")
    }
    delete("app/classAssignmentNotice/xmClassAssignmentQuestion/delete") { c ->
        val (h, q) = state.homework.question(c.q("questionId")).orFail("问题不存在")
        need(q.author.userId == c.user.id || c.teaches(h.classId), "只能删除自己的提问", 403)
        h.qa.questions -= q
        ok(null, "删除成功")
    }
    get("app/classAssignmentNotice/queryAsksByQuestionId") { c ->
        val (h, q) = state.homework.question(c.q("questionId")).orFail("问题不存在")
        c.plan(h.id)
        newestPages(c, q.answers) { state.hwAnswerJson(it) }
    }
    post("app/classAssignmentNotice/xmClassAssignmentAsk/add") { c ->
        val b = c.json()
        val (h, q) = state.homework.question(b.req("questionId")).orFail("问题不存在")
        val author = c.homeworkAuthor(h, b.str("teacherId"), b.str("childId"))
        val target = b.str("replyId")?.let { q.answers.firstOrNull { a -> a.id == it }.orFail("回复不存在") }
        need(!b.str("content").isNullOrBlank() || !b.str("imgUrl").isNullOrBlank(), "请输入内容")
        q.answers += QaAnswer(state.newId("hwa"), q.id, author, b.str("content").orEmpty(), b.str("imgUrl"), state.nowText(), target?.author, target?.id)
        ok(null, "回复成功")
    }
    delete("app/classAssignmentNotice/ask/delete") { c ->
        val (h, a) = state.homework.answer(c.q("askId")).orFail("回复不存在")
        need(a.author.userId == c.user.id || c.teaches(h.classId), "只能删除自己的回复", 403)
        h.qa.question(a.questionId)!!.answers -= a
        ok(null, "删除成功")
    }
    get("app/classAssignmentNotice/top") { c ->
        val (h, q) = state.homework.question(c.q("questionId")).orFail("问题不存在")
        c.taughtClass(h.classId)
        val top = c.q("status") == "1"
        if (top) h.qa.questions.forEach { it.top = false }
        q.top = top
        ok(null, if (top) "置顶成功" else "已取消置顶")
    }
}
