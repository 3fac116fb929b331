// Part of the stand-in backend for local runs and tests (not the real server): class call. A
// teacher's classes, the students to @-mention (those mentioned most first), and the record of the
// messages and voice calls sent to a classroom's big screen (the MQTT and RTC legs are not here).
package com.callaria.mingtongxue.stub

import com.google.gson.JsonParser
import java.time.LocalDateTime

/** contentType 1 message, 2 call answered, 3 call not answered; atStudents as sent ([{id,start,end}]). */
class CallRecord(
    val id: String, val teacherId: String, val classId: String, val contentType: Int, val content: String?,
    val voiceSecond: Int?, val atStudents: List<Map<String, Any?>>, val createTime: String, val at: LocalDateTime,
)

class ClassCallState {
    val records = mutableListOf<CallRecord>()

    /** How often each teacher has @-mentioned each child: teacherId -> childId -> count. */
    val mentions = HashMap<String, HashMap<String, Int>>()
}

val State.classCall: ClassCallState get() = part { ClassCallState() }

private fun parseAtStudents(text: String?): List<Map<String, Any?>> = runCatching {
    JsonParser.parseString(text!!).asJsonArray.map { e ->
        val o = e.asJsonObject
        linkedMapOf<String, Any?>("id" to o.str("id"), "start" to o.int("start"), "end" to o.int("end"))
    }
}.getOrDefault(emptyList())

fun StubServer.classCallRoutes() {
    get("app/classCall/getClassByTeacherId") { c ->
        val t = c.signedTeacher
        ok(state.classesOf(t).mapNotNull { tc ->
            state.classes[tc.classId]?.let { linkedMapOf("classId" to it.id, "className" to it.name, "teacherName" to t.realName, "type" to tc.type) }
        }, "查询成功")
    }
    get("app/classCall/getStudentsByClassId") { c ->
        c.taughtClass(c.q("classId"))
        val counts = state.classCall.mentions[c.signedTeacher.id].orEmpty()
        val now = state.nowText()
        val students = state.studentsOf(c.q("classId")).map { s ->
            linkedMapOf("studentId" to s.id, "aliasName" to null, "common" to ((counts[s.id] ?: 0) > 0), "studentName" to s.name,
                "letter" to nameInitial(s.name), "callNum" to (counts[s.id] ?: 0), "status" to state.leaves.onLeave(s, now))
        }
        val often = students.filter { it["common"] == true }.sortedByDescending { it["callNum"] as Int }.take(5)
        ok(linkedMapOf("offenAttachs" to often, "others" to (students - often.toSet()).sortedBy { "${it["letter"]}${it["studentName"]}" }), "查询成功")
    }
    post("app/classCall/insertClassCallRecord") { c ->
        val b = c.json()
        val clazz = c.taughtClass(b.req("receiverId"))
        val type = b.int("contentType")
        need(type in 1..3, "记录类型不正确")
        need(type != 1 || !b.str("content").isNullOrBlank(), "请输入消息内容")
        val t = c.signedTeacher
        val at = parseAtStudents(b.str("atStudents"))
        val counts = state.classCall.mentions.getOrPut(t.id) { HashMap() }
        at.mapNotNull { state.child(it["id"].toString()) }.filter { it.classId == clazz.id }.forEach { counts.merge(it.id, 1, Int::plus) }
        state.classCall.records += CallRecord(state.newId("cc"), t.id, clazz.id, type!!, b.str("content"), b.int("voiceSecond"), at, state.nowText(), state.now())
        ok(null, "操作成功")
    }
    get("app/classCall/findCall30DayRecords") { c ->
        val t = c.signedTeacher
        val since = state.now().minusDays(30)
        page(c, state.classCall.records.filter { it.teacherId == t.id && it.contentType == 1 && it.at.isAfter(since) }.asReversed()) { r ->
            linkedMapOf("id" to r.id, "receiverName" to state.classes[r.classId]?.name, "content" to r.content,
                "createTime" to r.createTime, "contentType" to r.contentType, "atStudentsArray" to r.atStudents)
        }
    }
}
