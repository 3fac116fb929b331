/*
 * Robolectric Compose tests drive the growth centre, the points history and offline gift
 * redemption, and check each result both on screen and in the in-memory backend state. Each test
 * gets a new family whose child is given POINTS points before the rule chain runs. FreshStart then
 * signs in with the family's phone, and the compose rule launches MainActivity inside it. Backend
 * state is read and changed only under `synchronized(state)`. The UI is driven by visible text,
 * with pauses because several controls ignore a tap that comes within 500 ms of the last one.
 */
package com.callaria.mingtongxue.jobs

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.onNodeWithText
import com.callaria.mingtongxue.stub.Redeem
import com.callaria.mingtongxue.stub.Tasks
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.stub.growth
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Growth and points (jobs 31-34): a parent of its own, the lord of a certified child of class 3-1 with [POINTS] points. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class GrowthJobsTest {
    /**
     * A getter, so every use reads the server's current state object rather than one captured at
     * construction.
     */
    private val state get() = TestBackend.server.state
    /**
     * Built during construction, before any rule runs, so the points already exist when the app
     * first loads; it must be declared before `chain`, which reads `family.second`.
     */
    private val family = newFamily()
    private val child get() = family.first
    private val phone get() = family.second

    /**
     * Not a rule by itself: it runs only as the inner link of `chain`, so the activity starts
     * after FreshStart has prepared the sign-in.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = family.second to "pass1234")).around(compose)

    /**
     * The reason text given here is the record that the history test looks for by name.
     */
    private fun newFamily(): Pair<Child, String> = newFamily("周小乐", "妈妈").let { (_, child, phone) ->
        synchronized(state) { state.growth.addPoints(child, POINTS, "新学期奖励积分") }
        child to phone
    }

    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) = compose.waitText(text, substring, timeout)

    private fun tap(text: String, substring: Boolean = false, index: Int = 0) = compose.tap(text, substring, index)

    private fun settle() {
        // Advances the main looper's clock by two seconds so delayed posts run, then lets Compose
        // finish recomposing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.waitForIdle()
    }

    private fun openMine() {
        compose.waitForText(MAIN_PAGE)
        settle()
        tap("我的")
        Thread.sleep(600) // the page's entries take no tap within 500 ms of the last
    }

    /**
     * Returns null when the child has no redemption still in status 0, so the callers' `!!` fails
     * the test if sending the code created none.
     */
    private fun pendingRedeem(): Redeem? = synchronized(state) { state.growth.redeems.lastOrNull { it.child == child && it.status == 0 } }

    /** On the points gift page: the 线下兑奖 of the gift worth [points], then the sheet's 确定. */
    private fun chooseGift(points: Int) {
        waitText("$points")
        // The gift row is found by its price: for `chooseGift(150)` this is the 线下兑奖 whose sibling
        // reads "150".
        compose.onNode(hasText("线下兑奖") and hasAnySibling(hasText("$points"))).performClick()
        compose.waitForIdle()
    }

    private fun enterCode(code: String) {
        // Replaces the whole content of the first editable field, so an earlier wrong code does
        // not linger.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(code)
        Thread.sleep(600) // the button takes no second tap within 500 ms
        tap("验证")
        settle()
    }

    /** Job 31: the growth centre shows the child's points, ranks and today's open tasks; a task's 去完成 opens its page. */
    @Test
    fun growthCentreShowsPointsRanksAndTasks() {
        synchronized(state) { state.growth.complete(child, Tasks.FACE_PHOTO) }
        openMine()
        tap("成长中心")
        waitText("周小乐")
        // The test expects `complete` to add 10, so today's points read 180 + 10 = 190.
        waitText("昨日积分+0, 今日积分+${POINTS + 10}")
        // 190 appears twice, once as the current points and once as the total.
        assertEquals(2, compose.onAllNodesWithText("${POINTS + 10}").fetchSemanticsNodes().size) // current and total points
        listOf("护眼新星", "护眼达人", "护眼王者", "完成护眼知识测试").forEach { compose.onNodeWithText(it).assertExists() }
        assertTrue(compose.onAllNodesWithText("上传人脸照片").fetchSemanticsNodes().isEmpty()) // done today
        compose.onNode(hasText("去完成") and hasAnySibling(hasText("录入验光数据"))).performClick()
        waitText("检测日期")
        compose.onNodeWithText("周小乐").assertExists()
        // Opening the task page leaves the points at 190.
        synchronized(state) { assertEquals(POINTS + 10, child.curScore) }
    }

    /** Job 32: the points history lists the child's records, newest first, with their signs. */
    @Test
    fun pointsHistoryListsTheRecords() {
        synchronized(state) { state.growth.addPoints(child, -50, "兑换护眼贴纸") }
        openMine()
        tap("成长中心")
        tap("积分记录")
        waitText("兑换护眼贴纸")
        // On-screen order is compared with the stored records reversed; records are appended
        // oldest first, so the expected list is [兑换护眼贴纸, 新学期奖励积分].
        val shown = compose.onAllNodes(hasText("兑换护眼贴纸") or hasText("新学期奖励积分")).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }
        val held = synchronized(state) { state.growth.records.filter { it.childId == child.id }.reversed().map { it.showName } }
        assertEquals(held, shown)
        compose.onNodeWithText("-50").assertExists()
        compose.onNodeWithText("+$POINTS").assertExists()
    }

    /** Job 33: a gift chosen, the merchant's code sent and entered; the points are taken off and the redemption done. */
    @Test
    fun redeemAGiftWithTheMerchantsCode() {
        openMine()
        tap("积分兑奖")
        chooseGift(150)
        tap("确定")
        tap("发送兑奖码")
        // The countdown text shows that a code was sent.
        waitText("秒后可再次发送", substring = true)
        val redeem = pendingRedeem()!!
        assertEquals("儿童太阳镜", redeem.prize.name)
        enterCode(smsCode(phone))
        waitText("兑奖完成")
        synchronized(state) {
            assertEquals(1, redeem.status)
            // 180 - 150 = 30 left, and the newest record for the child holds -150.
            assertEquals(POINTS - 150, child.curScore)
            assertEquals(-150, state.growth.records.last { it.childId == child.id }.score)
        }
        tap("返回首页")
        waitText("当前积分", substring = true)
        waitText("${POINTS - 150}")
    }

    /** Job 34: the redemption records, newest first, with their state. */
    @Test
    fun redemptionRecordsShowEachState() {
        synchronized(state) {
            val prizes = state.growth.prizes.values.toList()
            // The first redemption is finished (status 1) with a redeem time; the second is
            // cancelled (status 2) and newer, so it must be listed first.
            Redeem(state.newId("rd"), child, prizes[0], phone, "2026-11-02 10:00:00").also { it.status = 1; it.redeemTime = "2026-11-02 10:05:00"; state.growth.redeems += it }
            Redeem(state.newId("rd"), child, prizes[1], phone, "2026-11-20 09:00:00").also { it.status = 2; state.growth.redeems += it }
        }
        openMine()
        tap("积分兑奖")
        tap("兑换记录")
        waitText("已取消")
        val states = compose.onAllNodes(hasText("已完成") or hasText("已取消")).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("已取消", "已完成"), states)
        // Expects the first prize in the map's order to cost 50.
        compose.onNodeWithText("消耗积分50").assertExists()
        compose.onNodeWithText("日期：2026-11-02 10:05:00").assertExists()
    }

    /** What a redemption rests on: too few points is refused on the page; a short code and a wrong code are refused, the right one then passes. */
    @Test
    fun redeemRefusesTooFewPointsAndAWrongCode() {
        openMine()
        tap("积分兑奖")
        chooseGift(300)
        // 300 is more than the child's 180, so the page refuses it.
        waitUntil { "您的积分不足" in toasts() }
        chooseGift(50)
        tap("确定")
        tap("发送兑奖码")
        waitText("秒后可再次发送", substring = true)
        val right = smsCode(phone)
        // Three characters count as an incomplete code.
        enterCode(right.take(3))
        waitUntil { "请完整填写兑换码" in toasts() }
        // A wrong code that always differs from the right one: "1111", or "2222" when the right
        // code is "1111".
        enterCode(if (right == "1111") "2222" else "1111")
        waitUntil { "兑换码错误或已过期" in toasts() }
        synchronized(state) {
            // The wrong codes change nothing: one redemption, still pending, and the points
            // untouched.
            assertEquals(listOf("护眼贴纸"), state.growth.redeems.filter { it.child == child }.map { it.prize.name })
            assertEquals(0, pendingRedeem()!!.status)
            assertEquals(POINTS, child.curScore)
        }
        enterCode(right)
        waitText("兑奖完成")
        // 180 - 50 = 130.
        synchronized(state) { assertEquals(POINTS - 50, child.curScore) }
    }

    /**
     * On timeout, rethrows with the toasts shown so far attached, so a failure shows which message
     * appeared.
     */
    private fun waitUntil(check: () -> Boolean) = try {
        compose.waitUntil(10_000, check)
    } catch (e: Throwable) {
        throw AssertionError("toasts: ${toasts()}", e)
    }

    companion object {
        /**
         * 180 covers the 150 and 50 gifts but not the 300 one.
         */
        const val POINTS = 180
    }
}
