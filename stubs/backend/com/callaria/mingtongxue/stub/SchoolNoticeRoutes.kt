// Part of the stand-in backend for local runs and tests (not the real server): class notices a
// teacher sends to chosen parents of a class, the parents' receipts (read, reply), reminders, and the
// questions and answers on a notice.
package com.callaria.mingtongxue.stub

import java.time.LocalDateTime

/** Message codes of the home-school areas. */
object SchoolMsg {
    const val NEW_NOTICE = 17111
    const val REMIND_READ = 18111
    const val REMIND_REPLY = 19111
    const val NEW_HOMEWORK = 20111
    const val NEW_COMMENT = 21011
    const val NEW_LEAVE = 22111
    const val LEAVE_RESULT = 23111
    const val ABSENCE = 24111
}

class SchoolNoticeItem(
    val id: String, val classId: String, val teacherId: String, val userId: String, val title: String, val content: String,
    val images: List<SchoolFile>, val files: List<SchoolFile>, val createTime: String,
) {
    val receipts = mutableListOf<NoticeReceipt>()
    val qa = QaThread()
    var lastRemindTime: String? = null
    var lastRemindReplyTime: String? = null
}

/** One parent's copy of a notice: read, and the reply to the teacher. */
class NoticeReceipt(val id: String, val notice: SchoolNoticeItem, val member: Member, val child: Child, val createTime: String) {
    var read = false
    var replied = false
    var content = ""
    var images = emptyList<SchoolFile>()
    var files = emptyList<SchoolFile>()
    var updateTime: String? = null
    fun heldBy(u: User) = member.userId == u.id && member in child.familyMembers()
}

class SchoolNoticeState {
    val list = mutableListOf<SchoolNoticeItem>()
    fun receipt(id: String) = list.firstNotNullOfOrNull { n -> n.receipts.firstOrNull { it.id == id } }
    fun receiptsOf(u: User, child: Child) = list.flatMap { it.receipts }.filter { it.child == child && it.heldBy(u) }
    fun question(id: String) = list.firstNotNullOfOrNull { n -> n.qa.question(id)?.let { n to it } }
    fun answer(id: String) = list.firstNotNullOfOrNull { n -> n.qa.answer(id)?.let { n to it } }
}

val State.schoolNotices: SchoolNoticeState get() = part { SchoolNoticeState() }

/** How the signed-in user reaches a notice: as its teacher (receipt null) or through a receipt. */
private class NoticeSeat(val notice: SchoolNoticeItem, val receipt: NoticeReceipt?, val key: String)

/** The notice behind a notice id or a receipt id, for its teacher or a parent holding a receipt. */
private fun Call.seat(id: String): NoticeSeat {
    val byReceipt = state.schoolNotices.receipt(id)
    val notice = (byReceipt?.notice ?: state.schoolNotices.list.firstOrNull { it.id == id }).orFail("通知不存在")
    val t = state.teacherOf(user)
    if (t != null && t.id == notice.teacherId) return NoticeSeat(notice, null, "t:${t.id}")
    val receipt = byReceipt?.takeIf { it.heldBy(user) } ?: notice.receipts.firstOrNull { it.heldBy(user) }
    return NoticeSeat(notice, receipt.orFail("无权查看该通知", 403), "u:${user.id}")
}

private fun State.receiverJson(r: NoticeReceipt) = linkedMapOf("nickName" to r.child.name + r.member.nickName, "memberId" to r.member.id)

private fun State.replyJson(r: NoticeReceipt) = linkedMapOf(
    "id" to r.id, "content" to r.content, "nickName" to r.child.name + r.member.nickName, "avatar" to users[r.member.userId]?.avatar.orEmpty(),
    "images" to r.images.map { it.json() }, "files" to r.files.map { it.json() }, "readStatus" to if (r.read) 1 else 0,
    "replyStatus" to if (r.replied) 1 else 0, "createTime" to r.createTime, "updateTime" to r.updateTime,
)

private fun State.answerJson(a: QaAnswer) = linkedMapOf(
    "id" to a.id, "questionId" to a.questionId, "content" to a.content, "createTime" to a.createTime,
    "ownerUser" to homeSchoolUserJson(a.author), "imgUrl" to a.imgUrl, "replyToUser" to a.replyTo?.let { homeSchoolUserJson(it) },
)

private fun State.questionJson(q: QaQuestion) = linkedMapOf(
    "id" to q.id, "content" to q.content, "createTime" to q.createTime, "ownerUser" to homeSchoolUserJson(q.author),
    "replyCount" to q.answers.size, "imgUrl" to q.imgUrl, "top" to if (q.top) 1 else 0, "replyList" to q.answers.takeLast(2).map { answerJson(it) },
)

/** TeacherNoticeDetailResponse; the receiver lists only for the teacher, the own reply only for a parent. */
private fun State.detailJson(s: NoticeSeat): Map<String, Any?> {
    val n = s.notice
    val teacherSide = s.receipt == null
    val sorted = n.qa.sorted()
    return linkedMapOf(
        "title" to n.title, "content" to n.content, "questionCount" to n.qa.questions.size,
        "question" to sorted.firstOrNull()?.let { questionJson(it) }, "threeQuestions" to sorted.take(3).map { questionJson(it) },
        "images" to n.images.map { it.json() }, "files" to n.files.map { it.json() },
        "noticeReply" to s.receipt?.let { replyJson(it) },
        "replyCount" to n.receipts.count { it.replied }, "noReplyCount" to n.receipts.count { !it.replied },
        "readList" to if (teacherSide) n.receipts.filter { it.read }.map { receiverJson(it) } else null,
        "noReadList" to if (teacherSide) n.receipts.filter { !it.read }.map { receiverJson(it) } else null,
        "noReplyList" to if (teacherSide) n.receipts.filter { !it.replied }.map { it.member.id } else null,
        "teacherName" to teachers[n.teacherId]?.realName, "createTime" to n.createTime,
        "lastRemindTime" to n.lastRemindTime, "lastRemindReplyTime" to n.lastRemindReplyTime,
    )
}

/** The newest question's text, whether [key] has seen the whole thread, and how much it has not. */
private fun qaSummary(qa: QaThread, key: String) = linkedMapOf(
    "question" to qa.latest()?.content, "questionReadStatus" to if (qa.unread(key) == 0) 1 else 0, "questionNoReadCount" to qa.unread(key),
)

private fun State.classParents(classId: String) = studentsOf(classId).filter { it.bound }.flatMap { c -> c.familyMembers().map { c to it } }

/** The teacher, or the parent for the child of the receipt. */
private fun Call.authorAt(s: NoticeSeat) = Author(user.id, if (s.receipt == null) signedTeacher.id else null, s.receipt?.child?.id)

private fun Call.ownReceipt(id: String): NoticeReceipt =
    state.schoolNotices.receipt(id)?.takeIf { it.heldBy(user) }.orFail("回执不存在")

fun StubServer.schoolNoticeRoutes() {
    get("app/schoolNotice/getMemberByClassId") { c ->
        c.taughtClass(c.q("classId"))
        ok(state.classParents(c.q("classId")).map { (child, m) -> state.memberJson(m).also { it["nickName"] = child.name + m.nickName } }, "查询成功")
    }
    post("app/schoolNotice/initiateNotification") { c ->
        val b = c.json()
        val sn = b.obj("schoolNotice").orFail("缺少通知内容", 400)
        val clazz = c.taughtClass(sn.req("classId"))
        val ids = b.arr("memberIds")?.map { it.asString }?.toSet().orEmpty()
        val receivers = state.classParents(clazz.id).filter { it.second.id in ids }
        need(receivers.isNotEmpty(), "请选择接收人")
        val t = c.signedTeacher
        val n = SchoolNoticeItem(state.newId("sn"), clazz.id, t.id, c.user.id, sn.req("title"), sn.req("content"),
            state.attachments(b.arr("images")), state.attachments(b.arr("files")), state.nowText())
        receivers.forEach { (child, m) ->
            val r = NoticeReceipt(state.newId("snr"), n, m, child, n.createTime).also { n.receipts += it }
            if (m.userId.isNotBlank()) state.notify(m.userId, SchoolMsg.NEW_NOTICE, "${t.callName}-${n.title}", n.content, r.id, child)
        }
        state.schoolNotices.list += n
        ok(null, "发送成功")
    }
    get("app/schoolNotice/getNotificationPage") { c ->
        c.taughtClass(c.q("classId"))
        val t = c.signedTeacher
        page(c, state.schoolNotices.list.filter { it.classId == c.q("classId") && it.teacherId == t.id }.asReversed()) { n ->
            linkedMapOf<String, Any?>("id" to n.id, "title" to n.title, "content" to n.content, "readCount" to n.receipts.count { it.read },
                "replyCount" to n.receipts.count { it.replied }, "noReadCount" to n.receipts.count { !it.read }, "createTime" to n.createTime,
            ) + qaSummary(n.qa, "t:${t.id}")
        }
    }
    get("app/schoolNotice/getParentsNoticePage") { c ->
        val child = state.childFor(c.user, c.q("studentId"))
        page(c, state.schoolNotices.receiptsOf(c.user, child).asReversed()) { r ->
            linkedMapOf<String, Any?>("id" to r.id, "noticeId" to r.notice.id, "title" to r.notice.title, "content" to r.notice.content,
                "teacherName" to state.teachers[r.notice.teacherId]?.realName, "replyStatus" to if (r.replied) 1 else 0,
                "createTime" to r.notice.createTime, "noticeReadStatus" to if (r.read) 1 else 0,
            ) + qaSummary(r.notice.qa, "u:${c.user.id}")
        }
    }
    get("app/schoolNotice/queryById") { c ->
        val s = c.seat(c.q("id"))
        need(s.receipt == null, "无权查看该通知", 403)
        ok(state.detailJson(s), "查询成功")
    }
    get("app/schoolNotice/parentQueryNoticeByReplyId") { c -> ok(state.detailJson(c.seat(c.q("id"))), "查询成功") }
    delete("app/schoolNotice/delete") { c ->
        val s = c.seat(c.q("id"))
        need(s.receipt == null, "只有发布老师可以删除", 403)
        state.schoolNotices.list -= s.notice
        ok(null, "删除成功")
    }
    post("app/schoolNotice/initiateRemind") { c ->
        val b = c.json()
        val s = c.seat(b.req("noticeId"))
        need(s.receipt == null, "只有发布老师可以提醒", 403)
        val n = s.notice
        val reply = b.int("remindType") == 1
        val last = if (reply) n.lastRemindReplyTime else n.lastRemindTime
        need(last == null || LocalDateTime.parse(last, DATE_TIME).plusMinutes(3).isBefore(state.now()), "3分钟内只可提醒一次")
        val ids = b.arr("memberIds")?.map { it.asString }?.toSet()
        val targets = n.receipts.filter { (ids == null || it.member.id in ids) && !(if (reply) it.replied else it.read) }
        need(targets.isNotEmpty(), if (reply) "没有需要提醒回复的家长" else "没有需要提醒查看的家长")
        val t = state.teachers[n.teacherId]!!
        targets.filter { it.member.userId.isNotBlank() }.forEach {
            state.notify(it.member.userId, if (reply) SchoolMsg.REMIND_REPLY else SchoolMsg.REMIND_READ,
                "${t.callName}-${n.title}", if (reply) "请回复通知：${n.title}" else "请查看通知：${n.title}", it.id, it.child)
        }
        if (reply) n.lastRemindReplyTime = state.nowText() else n.lastRemindTime = state.nowText()
        ok(null, "提醒成功")
    }
    post("app/schoolNotice/xmSchoolNoticeReply/schoolNoticeRead") { c ->
        val s = c.seat(c.json().req("id"))
        val r = s.receipt.orFail("回执不存在")
        r.read = true
        state.readMessages(c.user.id, r.id, SchoolMsg.NEW_NOTICE, SchoolMsg.REMIND_READ, SchoolMsg.REMIND_REPLY)
        ok(null, "操作成功")
    }
    post("app/schoolNotice/xmSchoolNoticeReply/replyTeacher") { c ->
        val b = c.json()
        val r = c.ownReceipt(b.req("id"))
        r.content = b.req("content")
        r.images = state.attachments(b.arr("images"))
        r.files = state.attachments(b.arr("files"))
        r.read = true
        r.replied = true
        r.updateTime = state.nowText()
        state.readMessages(c.user.id, r.id, SchoolMsg.NEW_NOTICE, SchoolMsg.REMIND_READ, SchoolMsg.REMIND_REPLY)
        ok(null, "回复成功")
    }
    post("app/schoolNotice/xmSchoolNoticeReply/clearReply") { c ->
        val r = c.ownReceipt(c.q("replyId"))
        need(r.replied, "还没有回复")
        r.replied = false
        r.content = ""
        r.images = emptyList()
        r.files = emptyList()
        r.updateTime = state.nowText()
        ok(null, "删除成功")
    }
    get("app/schoolNotice/xmSchoolNoticeReply/getReplyPage") { c ->
        val s = c.seat(c.q("noticeId"))
        need(s.receipt == null, "无权查看回复", 403)
        page(c, s.notice.receipts.filter { it.replied }.sortedByDescending { it.updateTime }) { state.replyJson(it) }
    }
    schoolNoticeQaRoutes()
}

private fun StubServer.schoolNoticeQaRoutes() {
    get("app/schoolNotice/xmSchoolNoticeQuestion/queryPageList") { c ->
        page(c, c.seat(c.q("noticeId")).notice.qa.sorted()) { state.questionJson(it) }
    }
    post("app/schoolNotice/xmSchoolNoticeQuestion/add") { c ->
        val b = c.json()
        val s = c.seat(b.req("detailId"))
        val author = c.authorAt(s)
        need(!b.str("content").isNullOrBlank() || !b.str("imgUrl").isNullOrBlank(), "请输入内容")
        s.notice.qa.questions += QaQuestion(state.newId("snq"), author, b.str("content").orEmpty(), b.str("imgUrl"), state.nowText())
        ok(null, "提问成功")
    }
    delete("app/schoolNotice/xmSchoolNoticeQuestion/delete") { c ->
        val (n, q) = state.schoolNotices.question(c.q("id")).orFail("问题不存在")
        need(q.author.userId == c.user.id || c.seat(n.id).receipt == null, "只能删除自己的提问", 403)
        n.qa.questions -= q
        ok(null, "删除成功")
    }
    get("app/schoolNotice/xmSchoolNoticeAsk/list") { c ->
        val (n, q) = state.schoolNotices.question(c.q("questionId")).orFail("问题不存在")
        c.seat(n.id)
        newestPages(c, q.answers) { state.answerJson(it) }
    }
    post("app/schoolNotice/xmSchoolNoticeAsk/add") { c ->
        val b = c.json()
        val (n, q) = state.schoolNotices.question(b.req("detailId")).orFail("问题不存在")
        val s = c.seat(n.id)
        val author = c.authorAt(s)
        val to = b.obj("replyTo")?.let { Author(it.req("userId"), it.str("teacherId"), it.str("childId")) }
        need(!b.str("content").isNullOrBlank() || !b.str("imgUrl").isNullOrBlank(), "请输入内容")
        q.answers += QaAnswer(state.newId("sna"), q.id, author, b.str("content").orEmpty(), b.str("imgUrl"), state.nowText(), to, null)
        ok(null, "回复成功")
    }
    delete("app/schoolNotice/xmSchoolNoticeAsk/delete") { c ->
        val (n, a) = state.schoolNotices.answer(c.q("id")).orFail("回复不存在")
        need(a.author.userId == c.user.id || c.seat(n.id).receipt == null, "只能删除自己的回复", 403)
        n.qa.question(a.questionId)!!.answers -= a
        ok(null, "删除成功")
    }
    post("app/schoolNotice/xmSchoolNoticeQuestionRecord/readStatus") { c ->
        val s = c.seat(c.json().req("detailId"))
        s.notice.qa.markSeen(s.key)
        ok(null, "操作成功")
    }
    post("app/schoolNotice/topQuestion") { c ->
        val b = c.json()
        val (n, q) = state.schoolNotices.question(b.req("id")).orFail("问题不存在")
        need(c.seat(n.id).receipt == null, "只有发布老师可以置顶", 403)
        val top = b.bool("isTop") ?: false
        if (top) n.qa.questions.forEach { it.top = false }
        q.top = top
        ok(null, if (top) "置顶成功" else "已取消置顶")
    }
}
