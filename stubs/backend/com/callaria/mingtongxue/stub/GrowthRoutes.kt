// Part of the stand-in backend for local runs and tests (not the real server): growth (points, daily
// tasks, ranks), gifts and their redemption with an SMS code, and the child trends timeline.
package com.callaria.mingtongxue.stub

import java.time.DayOfWeek
import java.time.LocalDate

/** Task ids the app routes on (model/response/growthCenter/PointTaskResponseKt). */
object Tasks {
    const val FACE_PHOTO = 2
    const val OPTOMETRY = 3
    const val EYE_TRAINING = 4
    const val EYE_TRAINING_FULL = 5
    const val EYE_PROTECTION = 8
    const val EYE_PROTECTION_FULL = 9
}

object GiftNotice {
    const val REDEEMED = 35111
}

class TaskDef(val taskId: Int, val name: String, val score: Int, val orderNum: Int, val initiative: Boolean = true)
class Rank(val level: Int, val title: String, val start: Int, val end: Int, val img: String)
class PointRecord(val id: String, val childId: String, val type: Int, val showName: String, val score: Int, val createTime: String)
class Merchant(val id: String, val name: String, val storePic: String, val region: String, val address: String, val phone: String,
               val distance: Int, val openingStartTime: String, val openingEndTime: String)
class Prize(val id: String, val merchantId: String, val name: String, val image: String, val point: Int, val remark: String,
            val assistantImages: List<String> = emptyList())

/** A redemption: status 0 waiting for the code, 1 done, 2 cancelled. */
class Redeem(val id: String, val child: Child, val prize: Prize, val phone: String, val createTime: String) {
    var status = 0
    var redeemTime: String? = null
}

/** A timeline entry of a child; the app's types: 1..8 school events, 10..13 the class's daily schedule. */
class Dynamic(val id: String, val childId: String, val type: Int, val busiTime: String, val title: String, val content: String?)
class ScheduleItem(val type: Int, val time: String, val title: String)

class GrowthState(private val state: State) {
    val tasks = LinkedHashMap<Int, TaskDef>()
    val ranks = mutableListOf<Rank>()
    val records = mutableListOf<PointRecord>()
    val done = HashSet<String>()
    val merchants = LinkedHashMap<String, Merchant>()
    val prizes = LinkedHashMap<String, Prize>()
    val redeems = mutableListOf<Redeem>()
    val dynamics = mutableListOf<Dynamic>()
    val schedule = mutableListOf<ScheduleItem>()

    fun rankOf(total: Int): Rank? = ranks.lastOrNull { total >= it.start }

    fun earnedOn(c: Child, day: LocalDate): Int =
        records.filter { it.childId == c.id && it.score > 0 && it.createTime.startsWith(day.format(DATE)) }.sumOf { it.score }

    fun isDone(c: Child, taskId: Int) = "${c.id}|$taskId|${state.today()}" in done

    /** Changes the child's points; a rise to a new rank tells the family with a level-up popup. */
    fun addPoints(c: Child, score: Int, showName: String, type: Int = if (score >= 0) 1 else 2) {
        val before = rankOf(c.totalScore)
        c.curScore += score
        if (score > 0) c.totalScore += score
        records += PointRecord(state.newId("pr"), c.id, type, showName, score, state.nowText())
        val after = rankOf(c.totalScore)
        if (after != null && after.level != before?.level) {
            c.familyIds().forEach { state.inbox.popup(it, c, PopupType.LEVEL_UP, "${c.name}升级为${after.title}", after.img) }
        }
    }

    /** Finishes today's task (a full-score task finishes its base task too) and answers KnowledgeTestCommitResponse. */
    fun complete(c: Child, taskId: Int): Map<String, Any?> {
        val ids = when (taskId) {
            Tasks.EYE_TRAINING_FULL -> listOf(Tasks.EYE_TRAINING, taskId)
            Tasks.EYE_PROTECTION_FULL -> listOf(Tasks.EYE_PROTECTION, taskId)
            else -> listOf(taskId)
        }
        var earned = 0
        ids.mapNotNull { tasks[it] }.filter { done.add("${c.id}|${it.taskId}|${state.today()}") }.forEach {
            addPoints(c, it.score, it.name)
            earned += it.score
        }
        if (taskId == Tasks.EYE_PROTECTION_FULL && !c.star) {
            c.star = true
            c.familyIds().forEach { state.inbox.popup(it, c, PopupType.STAR, "${c.name}获得了护眼之星", "") }
        }
        return linkedMapOf("baseFinishedTask" to (earned > 0), "score" to earned)
    }

    fun addDynamic(c: Child, type: Int, title: String, content: String? = null) {
        dynamics += Dynamic(state.newId("dy"), c.id, type, state.nowText(), title, content)
    }
}

val State.growth: GrowthState get() = part { GrowthState(this) }

private fun prizeJson(p: Prize, m: Merchant?) = linkedMapOf(
    "prizeId" to p.id, "prizeName" to p.name, "prizeImage" to p.image, "point" to p.point, "assistantImages" to p.assistantImages,
    "remark" to p.remark, "merchantId" to p.merchantId, "merchantName" to m?.name, "storePic" to m?.storePic, "region" to m?.region,
    "address" to m?.address, "distance" to m?.distance, "phone" to m?.phone, "openingStartTime" to m?.openingStartTime,
    "openingEndTime" to m?.openingEndTime,
)

private fun State.pendingRedeem(c: Child): Redeem? = growth.redeems.lastOrNull { it.child == c && it.status == 0 }

private fun State.redeemFor(c: Call): Redeem {
    val b = c.json()
    val child = childFor(c.user, b.req("studentId"))
    return pendingRedeem(child)?.takeIf { it.prize.id == b.str("prizeId") }.orFail("没有待兑换的礼品", 400)
}

/** The child's pending redemption of the asked gift, else a new one (a pending one of another gift is cancelled). */
private fun State.startRedeem(c: Call): Redeem {
    val b = c.json()
    val child = childFor(c.user, b.req("studentId"))
    val prize = growth.prizes[b.req("prizeId")]?.takeIf { it.merchantId == b.str("merchantId") }.orFail("礼品不存在")
    need(child.curScore >= prize.point, "积分不足")
    val pending = pendingRedeem(child)
    return if (pending?.prize == prize) pending else {
        pending?.status = 2
        Redeem(newId("rd"), child, prize, c.user.phone, nowText()).also { growth.redeems += it }
    }
}

fun StubServer.growthRoutes() {
    get("app/studentScoreRecord/pageListByStudentId") { c ->
        val child = state.childFor(c.user, c.q("studentId"))
        page(c, state.growth.records.filter { it.childId == child.id }.asReversed()) {
            linkedMapOf("id" to it.id, "type" to it.type, "showName" to it.showName, "score" to it.score, "createTime" to it.createTime)
        }
    }
    post("app/testQuestions/completeTest") { c ->
        val child = state.childFor(c.user, c.q("studentId"))
        val taskId = c.qInt("completeTaskId", 0)
        need(taskId in listOf(Tasks.EYE_TRAINING, Tasks.EYE_TRAINING_FULL, Tasks.EYE_PROTECTION, Tasks.EYE_PROTECTION_FULL), "任务不存在")
        if (taskId == Tasks.EYE_TRAINING || taskId == Tasks.EYE_TRAINING_FULL) state.growth.addDynamic(child, 4, "完成视能训练知识测试")
        ok(state.growth.complete(child, taskId), "提交成功")
    }
    get("app/scoreRule/queryStudentTask") { c ->
        val child = state.childFor(c.user, c.q("studentId"))
        ok(state.growth.tasks.values.map {
            linkedMapOf("taskId" to it.taskId, "baseInitiative" to it.initiative, "taskName" to it.name, "orderNum" to it.orderNum,
                "baseShow" to !state.growth.isDone(child, it.taskId), "score" to it.score)
        }, "查询成功")
    }
    get("app/rank/all") { _ ->
        ok(state.growth.ranks.map { linkedMapOf("title" to it.title, "level" to it.level, "start" to it.start, "end" to it.end, "img" to it.img) }, "查询成功")
    }
    get("app/getAwardChildList") { c ->
        ok(state.childrenOf(c.user).mapNotNull { child ->
            state.growth.prizes.values.filter { it.point <= child.curScore }.minByOrNull { it.point }?.let {
                linkedMapOf("childId" to child.id, "studentId" to child.studentId, "message" to "${child.name}的积分已可兑换${it.name}")
            }
        }, "查询成功")
    }
    get("xm/prize/student/List/{studentId}") { c ->
        state.childFor(c.user, c.path("studentId"))
        ok(state.growth.prizes.values.map { prizeJson(it, state.growth.merchants[it.merchantId]) }, "查询成功")
    }
    post("xm/redeem/single/save") { c ->
        val redeem = state.startRedeem(c)
        state.sms.send(redeem.phone, SmsPurpose.REDEEM, 4)
        ok(linkedMapOf("recordId" to redeem.id), "兑换码已发送")
    }
    // The app asks for the code straight from the gift (GiftRedeemPage), so this starts the redemption too.
    post("xm/redeem/sendExchangeCode") { c ->
        val redeem = state.startRedeem(c)
        state.sms.send(redeem.phone, SmsPurpose.REDEEM, 4)
        ok(null, "兑换码已发送")
    }
    post("xm/redeem/verifyCode") { c ->
        val redeem = state.redeemFor(c)
        need(state.sms.verify(redeem.phone, SmsPurpose.REDEEM, c.json().str("redeemCode")), "兑换码错误或已过期")
        need(redeem.child.curScore >= redeem.prize.point, "积分不足")
        state.growth.addPoints(redeem.child, -redeem.prize.point, "兑换${redeem.prize.name}")
        redeem.status = 1
        redeem.redeemTime = state.nowText()
        state.notifyFamily(redeem.child, GiftNotice.REDEEMED, "积分兑换", "${redeem.child.name}使用${redeem.prize.point}积分兑换了${redeem.prize.name}", redeem.id)
        ok(null, "兑换成功")
    }
    get("xm/redeem/check/show/{studentId}") { c ->
        val child = state.childFor(c.user, c.path("studentId"))
        ok(state.pendingRedeem(child)?.let { linkedMapOf("recordId" to it.id) }, "查询成功")
    }
    get("xm/redeem/list") { c ->
        val child = state.childFor(c.user, c.q("studentId"))
        page(c, state.growth.redeems.filter { it.child == child }.asReversed()) {
            linkedMapOf("id" to it.id, "merchantId" to it.prize.merchantId, "prizeId" to it.prize.id, "prizeName" to it.prize.name,
                "prizeImage" to it.prize.image, "point" to it.prize.point, "status" to it.status, "redeemTime" to (it.redeemTime ?: it.createTime))
        }
    }
    get("xm/redeem/detail/{recordId}") { c ->
        val r = state.growth.redeems.firstOrNull { it.id == c.path("recordId") && it.child.sees(c.user) }.orFail("兑换记录不存在")
        val m = state.growth.merchants[r.prize.merchantId]
        ok(linkedMapOf("recordId" to r.id, "merchantName" to m?.name, "storePic" to m?.storePic, "region" to m?.region,
            "address" to m?.address, "phone" to m?.phone, "distance" to m?.distance, "openingStartTime" to m?.openingStartTime,
            "openingEndTime" to m?.openingEndTime, "prizeName" to r.prize.name, "point" to r.prize.point, "prizeImage" to r.prize.image), "查询成功")
    }
    get("app/studentDynamic/queryStudentDynamicByStudentId") { c ->
        val child = state.childFor(c.user, c.q("studentId"))
        val day = runCatching { LocalDate.parse(c.q("date").take(10)) }.getOrNull().orFail("日期格式应为yyyy-MM-dd", 400)
        val standard = state.classes[child.classId]?.standard == true
        val schoolDay = day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY
        val planned = if (standard && schoolDay) state.growth.schedule.map {
            linkedMapOf("id" to "${child.classId}-${it.type}", "type" to it.type, "busiTime" to "$day ${it.time}:00", "title" to it.title, "content" to null)
        } else emptyList()
        val happened = state.growth.dynamics.filter { it.childId == child.id && it.busiTime.startsWith(day.toString()) }.map {
            linkedMapOf("id" to it.id, "type" to it.type, "busiTime" to it.busiTime, "title" to it.title, "content" to it.content)
        }
        ok((planned + happened).sortedBy { it["busiTime"] as String }, "查询成功")
    }
}
