// Part of the stand-in backend for local runs and tests (not the real server): what the home-school
// areas share (the signed-in teacher and the classes it teaches, who wrote a question or an answer,
// attachments, read marks, pinyin initials), and the group that registers them all.
package com.callaria.mingtongxue.stub

import com.google.gson.JsonArray

/** An uploaded file as sent (XmFile) and shown (FileInfoResponse). */
class SchoolFile(val url: String, val name: String, val size: String, val type: Int, val createTime: String) {
    fun json() = linkedMapOf("url" to url, "name" to name, "size" to size, "type" to type, "createTime" to createTime)
}

fun State.attachments(arr: JsonArray?): List<SchoolFile> = arr?.filter { it.isJsonObject }?.map {
    val o = it.asJsonObject
    SchoolFile(o.req("url"), o.str("name").orEmpty(), o.str("size").orEmpty(), o.int("type") ?: 1, nowText())
}.orEmpty()

/** The signed-in user's teacher record, else 403. */
val Call.signedTeacher: Teacher get() = state.teacherOf(user).orFail("仅老师可以操作", 403)

/** A class the signed-in teacher teaches (with [lord], as its head teacher), else 403. */
fun Call.taughtClass(classId: String, lord: Boolean = false): SchoolClass {
    val clazz = state.classes[classId].orFail("班级不存在")
    val tc = state.classesOf(signedTeacher).firstOrNull { it.classId == classId }
    need(tc != null && (!lord || tc.type == 1), if (lord) "只有班主任可以操作" else "您不是该班级的老师", 403)
    return clazz
}

/** "王丽老师" whether or not the real name already ends with 老师. */
val Teacher.callName: String get() = if (realName.endsWith("老师")) realName else realName + "老师"

fun Call.teaches(classId: String, lord: Boolean = false): Boolean =
    state.teacherOf(user)?.let { t -> state.classesOf(t).any { it.classId == classId && (!lord || it.type == 1) } } ?: false

fun State.lordTeacherOf(classId: String): Teacher? =
    teacherClasses.firstOrNull { it.classId == classId && it.type == 1 }?.let { teachers[it.teacherId] }

/** The family entry (lord or member) of [userId] for [child]. */
fun Child.familyEntryOf(userId: String): Member? = (listOfNotNull(guardian) + members).firstOrNull { it.userId == userId }

fun Child.familyMembers(): List<Member> = listOfNotNull(guardian) + members

/** Who wrote something: a user speaking as a teacher, or as the family of a child. */
class Author(val userId: String, val teacherId: String?, val childId: String?) {
    val keys: List<String> get() = listOfNotNull("u:$userId", teacherId?.let { "t:$it" }, childId?.let { "c:$it" })
}

/** The author the request names, kept only as far as it is true of the signed-in user. */
fun Call.author(teacherId: String?, childId: String?): Author {
    val t = state.teacherOf(user)?.id?.takeIf { it == teacherId }
    val child = childId?.let { state.child(it) }?.takeIf { it.sees(user) }
    need(t != null || child != null, "请选择孩子")
    return Author(user.id, t, if (t != null) null else child?.id)
}

/** "王老师", or "小明爸爸"; blank once that family has gone (the app shows it as an unbound user). */
fun State.authorName(a: Author): String =
    a.teacherId?.let { teachers[it] }?.callName
        ?: a.childId?.let { children[it] }?.let { c -> c.familyEntryOf(a.userId)?.let { c.name + it.nickName } }
        ?: ""

fun State.authorAvatar(a: Author): String = users[a.userId]?.avatar.orEmpty()

/** HomeSchoolUserResponse. */
fun State.homeSchoolUserJson(a: Author) = linkedMapOf(
    "id" to a.userId, "nickName" to authorName(a), "avatar" to authorAvatar(a), "teacherId" to a.teacherId, "childId" to a.childId,
)

class QaAnswer(
    val id: String, val questionId: String, val author: Author, val content: String, val imgUrl: String?,
    val createTime: String, val replyTo: Author?, val replyId: String?,
) {
    val seenBy = author.keys.toMutableSet()
}

class QaQuestion(val id: String, val author: Author, val content: String, val imgUrl: String?, val createTime: String) {
    var top = false
    val answers = mutableListOf<QaAnswer>()
    val seenBy = author.keys.toMutableSet()
}

/** The questions on a notice or a homework plan, their answers, and who has seen each. */
class QaThread {
    val questions = mutableListOf<QaQuestion>()

    /** Pinned first, then newest first. */
    fun sorted(): List<QaQuestion> = questions.asReversed().sortedByDescending { it.top }
    fun question(id: String) = questions.firstOrNull { it.id == id }
    fun answer(id: String) = questions.firstNotNullOfOrNull { q -> q.answers.firstOrNull { it.id == id } }
    private fun marks() = questions.flatMap { q -> listOf(q.seenBy) + q.answers.map { it.seenBy } }
    fun unread(key: String) = marks().count { key !in it }
    fun markSeen(key: String) = marks().forEach { it += key }
    fun latest(): QaQuestion? = questions.lastOrNull()
}

/** Answers in pages from the newest back, each page oldest first (the app puts older pages on top). */
fun <T> newestPages(c: Call, items: List<T>, map: (T) -> Any?): Reply = page(c, items.asReversed(), map).also { r ->
    @Suppress("UNCHECKED_CAST")
    val body = (r as Reply.Json).body as MutableMap<String, Any?>
    body["rows"] = (body["rows"] as List<*>).reversed()
}

private const val LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ"
private val LETTER_STARTS = intArrayOf(
    0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
    0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1,
)

/** The pinyin initial of a name's first character (from its GB2312 code), "#" when unknown. */
fun nameInitial(name: String): String {
    val ch = name.firstOrNull() ?: return "#"
    if (ch.isLetter() && ch.code < 128) return ch.uppercase()
    val bytes = runCatching { ch.toString().toByteArray(charset("GB2312")) }.getOrNull()
    if (bytes == null || bytes.size != 2) return "#"
    val code = (bytes[0].toInt() and 0xFF shl 8) or (bytes[1].toInt() and 0xFF)
    if (code < LETTER_STARTS[0] || code > 0xD7F9) return "#"
    return LETTERS[LETTER_STARTS.indexOfLast { code >= it }].toString()
}

/** Marks [userId]'s messages about [detailId] read once the page they lead to has been read. */
fun State.readMessages(userId: String, detailId: String, vararg types: Int) =
    notices.filter { it.userId == userId && it.detailId == detailId && it.type in types }.forEach { it.read = true }

/**
 * All home-school route groups. Their messages (17111...24111) feed the home badges and red dots through
 * NoticeRoutes' counts of unread messages, read as the pages are read; the teacher's unseen questions
 * and answers are added here.
 */
fun StubServer.homeSchoolRoutes() {
    schoolNoticeRoutes()
    homeworkRoutes()
    leaveRoutes()
    classCallRoutes()
    commentRoutes()
    state.inbox.extraCounts += { u ->
        state.teacherOf(u)?.let { t ->
            mapOf("teacherNoticeNum" to state.schoolNotices.list.filter { it.teacherId == t.id }.sumOf { it.qa.unread("t:${t.id}") },
                "teacherAssignmentQuestionNum" to state.homework.list.filter { it.teacherId == t.id }.sumOf { it.qa.unread("t:${t.id}") })
        }.orEmpty()
    }
}
