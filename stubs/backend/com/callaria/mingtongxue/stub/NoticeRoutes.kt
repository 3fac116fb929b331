// Part of the stand-in backend for local runs and tests (not the real server): the message centre
// (system notices), home badge counts, children's red points, home popups, app update and feedback.
package com.callaria.mingtongxue.stub

/** AppPopupResponse types. */
object PopupType {
    const val FACE = 1
    const val LEVEL_UP = 2
    const val STAR = 3
    const val TEACHER_FIRST_LOGIN = 4
}

class Popup(val id: String, val userId: String, val studentId: String, val type: Int, val content: String, val img: String, val day: String) {
    var read = false
}

class AppVersion(val id: String, val type: Int, val app: String, val version: String, val versionCode: Int, val remark: String,
                 val forceUpdate: Boolean, val privacyVersionCode: Int, val createTime: String)

class Feedback(val id: String, val userId: String, val pictures: String?, val problemDescription: String?, val voices: String?, val createTime: String)

/**
 * Home badges and red points count the user's unread system notices by message type. Another area
 * adds its types to counterTypes / redPointTypes, or its own counts through extraCounts / redPointCounters.
 */
class NoticeState(private val state: State) {
    val popups = mutableListOf<Popup>()
    val versions = mutableListOf<AppVersion>()
    val feedbacks = mutableListOf<Feedback>()
    val counterTypes = linkedMapOf(
        "classNoticeNum" to mutableSetOf(17111, 18111, 19111),
        "classAssignmentNoticeNum" to mutableSetOf(20111),
        "studentCommentNum" to mutableSetOf(21011),
        "attendanceNum" to mutableSetOf(22111, 31011),
        "leaveNoticeNum" to mutableSetOf(23111, 24111),
        "teacherNoticeNum" to mutableSetOf<Int>(),
        "teacherAssignmentQuestionNum" to mutableSetOf<Int>(),
    )
    val extraCounts = mutableListOf<(User) -> Map<String, Int>>()

    /** ChildRedPointsRequest types: 1 leave, 2 class notices, 3 homework, 4 teacher comments. */
    val redPointTypes = hashMapOf(1 to mutableSetOf(23111, 24111), 2 to mutableSetOf(17111, 18111, 19111), 3 to mutableSetOf(20111), 4 to mutableSetOf(21011))
    val redPointCounters = HashMap<Int, (User, Child) -> Int>()

    fun unread(u: User) = state.notices.filter { it.userId == u.id && !it.read }

    /** A popup for the user's next home visit; a face-photo reminder comes back daily until a face is uploaded. */
    fun popup(userId: String, child: Child?, type: Int, content: String, img: String) {
        popups += Popup(state.newId("pp"), userId, child?.studentId.orEmpty(), type, content, img, state.today().toString())
    }
}

val State.inbox: NoticeState get() = part { NoticeState(this) }

private fun noticeJson(n: SystemNotice) = linkedMapOf(
    "id" to n.id, "type" to n.type, "detailId" to n.detailId, "childId" to n.child?.id, "studentId" to n.child?.studentId,
    "classId" to n.classId, "attendanceTime" to n.attendanceTime, "childName" to n.child?.name, "title" to n.title,
    "content" to n.content, "readStatus" to if (n.read) 1 else 0, "createTime" to n.createTime,
)

/** Children whose newest optometry shows at least 50 degrees more myopia (sphere) in an eye than the one before. */
private fun State.visionDown(u: User): List<Map<String, Any?>> = childrenOf(u).mapNotNull { c ->
    val recs = devices.optometry.filter { it.childId == c.id }.sortedBy { it.date }.takeLast(2)
    if (recs.size < 2) return@mapNotNull null
    val worse = listOf("leftDs", "rightDs").maxOf { k -> (recs[0].sphere(k) ?: 0.0) - (recs[1].sphere(k) ?: 0.0) }
    if (worse < 0.5) null
    else linkedMapOf("type" to 27011, "content" to "${c.name}的近视度数增加了${Math.round(worse * 100)}度，请注意科学用眼",
        "createTime" to recs[1].createTime, "childId" to c.id, "studentId" to c.studentId)
}

fun StubServer.noticeRoutes() {
    get("app/systemNotice/list") { c -> page(c, state.notices.filter { it.userId == c.user.id }.asReversed()) { noticeJson(it) } }
    post("app/systemNotice/readStatus") { c ->
        val ids = c.jsonArray().map { it.asString }.toSet()
        state.notices.filter { it.userId == c.user.id && it.id in ids }.forEach { it.read = true }
        ok(null, "操作成功")
    }
    get("app/systemNotice/getNoticeNumV2") { c ->
        val unread = state.inbox.unread(c.user)
        val counts = state.inbox.counterTypes.mapValuesTo(LinkedHashMap<String, Any?>()) { (_, types) -> unread.count { it.type in types } }
        state.inbox.extraCounts.forEach { f -> f(c.user).forEach { (k, v) -> counts[k] = ((counts[k] as? Int) ?: 0) + v } }
        val homeTypes = state.inbox.counterTypes.values.flatten().toSet()
        counts["schoolNoticeNum"] = unread.size
        counts["schoolHome"] = unread.filter { it.type in homeTypes }.takeLast(3).asReversed().map { noticeLineJson(it) }
        ok(counts, "查询成功")
    }
    get("app/systemNotice/getVisionDownNotice") { c -> ok(state.visionDown(c.user), "查询成功") }
    post("app/systemNotice/getChildRedPointByChildIds") { c ->
        val b = c.json()
        val type = b.int("type") ?: 0
        val types = state.inbox.redPointTypes[type].orEmpty()
        val unread = state.inbox.unread(c.user)
        ok(b.arr("childIds")?.map { it.asString }.orEmpty().map { id ->
            val child = state.childFor(c.user, id)
            val num = state.inbox.redPointCounters[type]?.invoke(c.user, child) ?: unread.count { it.child == child && it.type in types }
            linkedMapOf("childId" to id, "num" to num)
        }, "查询成功")
    }
    get("app/popupNotice/queryPopupNoticeAndCreateTakePhotoTask") { c ->
        val mine = state.inbox.popups.filter { it.userId == c.user.id }
        state.childrenOf(c.user).filter { it.isLord(c.user) && it.facePic.isBlank() }
            .filter { ch -> mine.none { it.type == PopupType.FACE && it.studentId == ch.studentId && (!it.read || it.day == state.today().toString()) } }
            .forEach { state.inbox.popup(c.user.id, it, PopupType.FACE, "请为${it.name}上传人脸照片，完成拍照任务可获得积分", "") }
        if (c.user.isTeacher && mine.none { it.type == PopupType.TEACHER_FIRST_LOGIN }) {
            state.inbox.popup(c.user.id, null, PopupType.TEACHER_FIRST_LOGIN, "欢迎使用教师端，可在首页管理您的班级", "")
        }
        ok(state.inbox.popups.filter { it.userId == c.user.id && !it.read }.map {
            linkedMapOf("id" to it.id, "studentId" to it.studentId, "type" to it.type, "content" to it.content, "img" to it.img)
        }, "查询成功")
    }
    post("app/popupNotice/read") { c ->
        state.inbox.popups.firstOrNull { it.id == c.q("id") && it.userId == c.user.id }.orFail("弹窗不存在").read = true
        ok(null, "操作成功")
    }
    get("app/appUpdate/getLastVersion") { c ->
        val v = state.inbox.versions.filter { it.type == c.qInt("type", 1) }.maxByOrNull { it.versionCode }.orFail("暂无版本信息")
        ok(linkedMapOf("id" to v.id, "app" to v.app, "createTime" to v.createTime, "remark" to v.remark, "version" to v.version,
            "versionCode" to v.versionCode, "forceUpdate" to v.forceUpdate, "privacyVersionCode" to v.privacyVersionCode), "查询成功")
    }
    post("xm/problemFeedback/feedback") { c ->
        val b = c.json()
        val (pictures, text, voices) = Triple(b.str("pictures"), b.str("problemDescription"), b.str("voices"))
        need(listOf(pictures, text, voices).any { !it.isNullOrBlank() }, "请填写反馈内容")
        state.inbox.feedbacks += Feedback(state.newId("fb"), c.user.id, pictures, text, voices, state.nowText())
        ok(null, "感谢您的反馈")
    }
}
