/*
 * Drives the app as a freshly signed-in parent under Robolectric and the Compose test APIs, then
 * checks the results in the in-process backend's shared state. The FreshStart rule sits outside
 * the compose rule, so its sign-in work is done before MainActivity launches. Teacher-side actions
 * skip the UI and go over HTTP through call, which mints a bearer token for a seeded user. Every
 * read of the backend state is wrapped in synchronized(state), because server threads change the
 * same objects the test inspects. Tests poll with waitUntil instead of asserting at once, because
 * requests finish off the main thread.
 */
package com.callaria.mingtongxue.jobs

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithContentDescription
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.stub.User
import com.callaria.mingtongxue.stub.comments
import com.callaria.mingtongxue.stub.homework
import com.callaria.mingtongxue.stub.leaves
import com.callaria.mingtongxue.stub.schoolNotices
import com.callaria.mingtongxue.stub.DATE_TIME
import java.time.LocalDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Home-school, parent side (jobs 35-40): a parent of its own whose certified child is in class 3-1. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class ParentJobsTest {
    /**
     * A getter, so each use reads TestBackend.server.state again rather than keeping the instance
     * captured at construction.
     */
    private val state get() = TestBackend.server.state

    /** A parent of its own and a new student of class 3-1 it is the lord of (a certified child). */
    private val family = newFamily()
    private val user get() = family.first
    private val child get() = family.second

    /**
     * Not a rule on its own; it only runs through chain, which nests it inside FreshStart.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * RuleChain order: FreshStart's setup finishes before the compose rule launches MainActivity,
     * and its teardown runs after the activity is closed.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = family.third to "pass1234")).around(compose)

    @Before
    fun key() {
        System.setProperty("ming.aes.key", "0123456789abcdef")
    }

    /**
     * Delegates to the shared compose helper with a 20-second default timeout.
     */
    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) = compose.waitText(text, substring, timeout)

    private fun tap(text: String, substring: Boolean = false) = compose.tap(text, substring)

    private fun dump() = compose.dump()

    /**
     * A single OkHttp client, reused by every backend call of this test instance.
     */
    private val http = OkHttpClient()

    /** The seeded teacher's side, through the backend's own API. */
    private fun asTeacher(method: String, path: String, json: String? = null): String =
        call(synchronized(state) { state.users.getValue(StubSeed.TEACHER_USER_ID) }, method, path, json)

    /**
     * Sends one authenticated request as who. A fresh token is issued under the state lock, a
     * non-null json becomes an application/json body, and path is appended straight to the
     * server's base URL.
     */
    private fun call(who: User, method: String, path: String, json: String?): String {
        val token = synchronized(state) { state.issueToken(who) }
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(TestBackend.server.baseUrl + path).header("Authorization", "Bearer $token")
            .method(method, body).build()
        // The HTTP status is not checked, so an error reply comes back as text like any other;
        // body!! throws if there is no body, and use closes the response.
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    /** The OK of the bottom sheet titled [title]. */
    private fun confirmSheet(title: String) {
        // Requires the OK to be a sibling of the sheet's title, so the OK of another sheet that is
        // still composed is never picked.
        val ok = hasText("确定") and hasAnySibling(hasText(title))
        try {
            compose.waitUntil(10_000) { compose.onAllNodes(ok).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            dump()
            throw e
        }
        // Lets pending composition settle between finding the node and clicking it; the match is
        // looked up again after the wait.
        compose.waitForIdle()
        compose.onAllNodes(ok)[0].performClick()
        compose.waitForIdle()
    }

    /** The OK of the revoke sheet, once the sheet has come up. */
    private fun confirmRevoke() {
        // The OK may sit beside the question text or inside a sibling of it one level down, so
        // both layouts match.
        val ok = hasText("确定") and (hasAnySibling(hasText("确定撤销吗")) or hasParent(hasAnySibling(hasText("确定撤销吗"))))
        // Waits until a match is displayed, not only composed: assertIsDisplayed throws otherwise,
        // and runCatching turns that throw into false.
        compose.waitUntil(10_000) { runCatching { compose.onAllNodes(ok)[0].assertIsDisplayed() }.isSuccess }
        compose.onAllNodes(ok)[0].performClick()
        compose.waitForIdle()
    }

    /** Scrolls the page's list until [text] is composed. */
    private fun scrollTo(text: String) = compose.scrollTo(text, substring = false)

    /** Job 35: the notice from the message list, read; a quick reply to the teacher; a question on it. */
    @Test
    fun parentReadsANoticeRepliesAndAsksAQuestion() {
        // The notice goes to the child's guardian by member id, so it reaches this test's own
        // parent and no other family.
        asTeacher("POST", "app/schoolNotice/initiateNotification",
            """{"schoolNotice":{"classId":"k31","title":"家长会通知","content":"周六上午九点开家长会"},"memberIds":["${child.guardian!!.id}"]}""")
        // Takes the newest notice as the one just sent; no other test's notice can slip in
        // between, because the list is read under the lock right after the call returns.
        val notice = synchronized(state) { state.schoolNotices.list.last() }
        asTeacher("POST", "app/schoolNotice/xmSchoolNoticeQuestion/add", """{"detailId":"${notice.id}","content":"请按时到场"}""")
        tap("消息")
        // the row shows the notice's own time; a question waits, but the parent has not replied
        waitText("请按时到场")
        // createTime is text of the form yyyy-MM-dd HH:mm:ss, so substring(11, 16) takes HH:mm,
        // and the row shows it after 今天.
        waitText("今天 " + notice.createTime.substring(11, 16))
        assertTrue(compose.onAllNodesWithText("已回复").fetchSemanticsNodes().isEmpty())
        tap("家长会通知")
        waitText("周六上午九点开家长会")
        // single() throws unless exactly one receipt exists for this parent and child.
        val receipt = synchronized(state) { state.schoolNotices.receiptsOf(user, child).single() }
        // Opening the detail page sets read on the backend; the receipt object is polled directly.
        compose.waitUntil(10_000) { synchronized(state) { receipt.read } }
        tap("收到")
        tap("发送")
        waitText("已回复")
        synchronized(state) { assertEquals("收到" to true, receipt.content to receipt.replied) }
        scrollTo("去提问")
        tap("去提问")
        // The question box only appears after 去提问, and the last text field on screen is taken as
        // that box.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("需要带什么材料？")
        tap("发送")
        scrollTo("需要带什么材料？")
        // Reaches the notice through the receipt's back-reference and requires exactly one
        // question with this text.
        val question = synchronized(state) { receipt.notice.qa.questions.single { it.content == "需要带什么材料？" } }
        assertEquals(child.id, question.author.childId)
    }

    /** Jobs 36 and 37: a sick leave, then revoked while it waits. */
    @Test
    fun parentAsksForLeaveThenRevokesIt() {
        tap("请假")
        tap("发起请假")
        waitText("请输入内容")
        // The first text field on the form takes the reason.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("发烧去医院")
        tap("病假")
        tap("开始时间")
        // Each time sheet is accepted with its preset value.
        confirmSheet("开始时间")
        tap("结束时间")
        confirmSheet("结束时间")
        // The form's duration text for the two accepted times must appear before the form goes on.
        waitText("1 分钟", timeout = 5_000)
        val picture = photo("sick-note.jpg")
        compose.onAllNodesWithContentDescription("添加证明")[0].performClick()
        tap("从相册选择")
        // pickerReturns answers the picker's request with the file's URI, as if it had been chosen
        // from the gallery.
        compose.pickerReturns(Uri.fromFile(picture))
        // The upload counts as done once any stored object in any bucket has exactly the picture's
        // bytes.
        val stored = { synchronized(state) { state.objects.buckets.values.flatMap { it.values }.any { it.bytes.contentEquals(picture.readBytes()) } } }
        compose.waitUntil(10_000) { stored() }
        // until the app has the picture's address it asks to wait; the parent taps again
        val sent = { synchronized(state) { state.leaves.list.any { it.child == child } } }
        // At most 20 rounds of 200 ms, about 4 s: 提交 is tapped only while no leave exists for the
        // child and the button is still shown, so at most one leave is sent.
        repeat(20) {
            if (!sent() && compose.onAllNodesWithText("提交").fetchSemanticsNodes().isNotEmpty()) tap("提交")
            if (!sent()) Thread.sleep(200)
        }
        waitText("事由: 发烧去医院")
        val leave = synchronized(state) { state.leaves.list.last { it.child == child } }
        // Type 2 is what the 病假 choice produces on the backend.
        assertEquals(2, leave.type)
        assertEquals(StubSeed.TEACHER_ID, leave.teacherId)
        // Only the part of imgUrl before '^' is the storage key; the key doubles as the assertion
        // message.
        val key = leave.imgUrl!!.substringBefore('^')
        assertTrue(key, synchronized(state) { state.objects.buckets.values.any { it[key]?.bytes?.contentEquals(picture.readBytes()) == true } })
        tap("事由: 发烧去医院")
        confirmRevoke()
        // Status 3 is what the revoke leaves on the backend.
        compose.waitUntil(10_000) { synchronized(state) { leave.status == 3 } }
    }

    /** Jobs 39 and 38: subscribes the child to the class's homework plans, reads the new plan and asks about it. */
    @Test
    fun parentSubscribesReadsAHomeworkPlanAndAsksAboutIt() {
        tap("作业")
        tap("订阅管理")
        waitText("孙小雨")
        // Assumes the subscription switch is the only toggleable node on the page.
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(10_000) { synchronized(state) { child.subscribeHomework } }
        // Published after the subscription, so the subscribed child receives the plan.
        asTeacher("POST", "app/classAssignmentNotice/publishClassAssignmentNotice",
            """{"classAssignmentNotice":{"classId":"k31","title":"口算练习","content":"完成口算本第五页"}}""")
        // Back to the homework list, where the new plan is shown.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap("口算练习")
        waitText("完成口算本第五页", substring = true)
        val plan = synchronized(state) { state.homework.list.last() }
        // Opening the plan records the child in readBy on the backend.
        compose.waitUntil(10_000) { synchronized(state) { child.id in plan.readBy } }
        tap("去提问")
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("第五页第3题怎么算？")
        tap("发送")
        waitText("第五页第3题怎么算？")
        // single() also proves that no duplicate question was sent.
        val q = synchronized(state) { plan.qa.questions.single() }
        assertEquals(child.id, q.author.childId)
    }

    /** Job 40: the teacher's comment and shells for the child, read by the parent. */
    @Test
    fun parentViewsTheTeachersCommentAndShells() {
        asTeacher("POST", "app/studentCommentDetail/save",
            """{"studentId":"${child.studentId}","content":"上课积极发言","type":0,"shellNum":3,"measure":"继续保持"}""")
        // The comment is saved through the API before the tab is opened.
        tap("点评")
        waitText("上课积极发言")
        waitText("本学年成长贝壳: 3个")
        val comment = synchronized(state) { state.comments.list.last() }
        // read is only awaited after leaving the page, so the check does not depend on when the
        // detail screen reports it.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { synchronized(state) { comment.read } }
    }

    /** A leave needs a reason (the form sends nothing without one); one the teacher has answered offers no revoke, by button or tap. */
    @Test
    fun leaveNeedsAReasonAndAnAnsweredOneOffersNoRevoke() {
        val now = LocalDateTime.now()
        // The parent's own leave goes in through the API: type 1, lasting two hours from now, in
        // the backend's DATE_TIME format.
        call(user, "POST", "app/leaveDetail/parentsLeave/add", """{"childId":"${child.id}","type":1,"content":"家里有事",""" +
            """"startTime":"${now.format(DATE_TIME)}","endTime":"${now.plusHours(2).format(DATE_TIME)}"}""")
        val answered = synchronized(state) { state.leaves.list.single { it.child == child } }
        // Status 1 is the teacher's approval, so this leave is no longer waiting.
        asTeacher("POST", "app/leaveDetail/audit", """{"id":"${answered.id}","status":1,"comments":"同意"}""")
        tap("请假")
        tap("发起请假")
        tap("事假")
        tap("开始时间")
        confirmSheet("开始时间")
        tap("结束时间")
        confirmSheet("结束时间")
        // No reason was typed, so this submit must send nothing.
        tap("提交")
        // Still only the approved leave: the empty form created no second one.
        synchronized(state) { assertEquals(1, state.leaves.list.count { it.child == child }) }
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitText("事由: 家里有事")
        // No node with the 审批 text is on the list for the answered leave.
        assertEquals(0, compose.onAllNodesWithText("审批").fetchSemanticsNodes().size)
        tap("事由: 家里有事")
        // Tapping the answered leave must not bring up the revoke sheet.
        assertFalse(runCatching { compose.onNodeWithText("确定撤销吗").assertIsDisplayed() }.isSuccess)
        synchronized(state) { assertEquals(1, answered.status) }
    }
}
