package com.callaria.mingtongxue.jobs

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.stub.Author
import com.callaria.mingtongxue.stub.NoticeReceipt
import com.callaria.mingtongxue.stub.QaQuestion
import com.callaria.mingtongxue.stub.SchoolNoticeItem
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.Leave
import com.callaria.mingtongxue.stub.TeacherComment
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.comments
import com.callaria.mingtongxue.stub.homework
import com.callaria.mingtongxue.stub.leaves
import com.callaria.mingtongxue.stub.schoolNotices
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Home-school, teacher side (jobs 41-49), as the seeded teacher: lord of class 3-1, subject teacher of 3-2. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeacherJobsTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = StubSeed.TEACHER_PHONE to StubSeed.TEACHER_PASSWORD)).around(compose)

    private val state get() = TestBackend.server.state

    @Before
    fun key() {
        System.setProperty("ming.aes.key", "0123456789abcdef")
        System.setProperty("ming.oss.accessKeyId", "test-key")
        System.setProperty("ming.oss.accessKeySecret", "test-secret")
    }

    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) {
        try {
            compose.waitUntil(timeout) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            throw AssertionError("no \"$text\" on screen; last toast: ${toast()}", e)
        }
    }

    private fun tap(text: String, substring: Boolean = false, index: Int = 0) {
        waitText(text, substring)
        val node = compose.onAllNodesWithText(text, substring)[index]
        runCatching { node.performScrollTo() }
        node.performClick()
        compose.waitForIdle()
    }

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()


    private fun storedCount() = synchronized(state) { state.objects.buckets.values.sumOf { it.size } }

    private fun photo(name: String): Uri {
        // over 1 MB, so the app sends it re-encoded from memory
        val random = java.util.Random(7)
        val bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
        for (x in 0 until 1000) for (y in 0 until 1000) bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The picker the page just opened hands back [uris]. */
    private fun pickerReturns(vararg uris: Uri) {
        val activity = compose.activity
        val asked = shadowOf(activity).nextStartedActivityForResult
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data)
        compose.waitForIdle()
    }

    @Test
    fun teacherSendsANoticeWithAPictureToTheParentsOfHerClass() {
        tap("通知")
        tap("三年级1班")
        tap("发布通知")
        waitText("请输入通知标题")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("春游通知")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("周五去植物园春游")
        val stored = storedCount()
        tap("添加图片")
        pickerReturns(photo("spring.jpg"))
        tap("全班")
        compose.waitUntil(10_000) { storedCount() > stored }
        // while the picture is still uploading the app asks to wait; the teacher taps again
        val sent = { synchronized(state) { state.schoolNotices.list.any { it.title == "春游通知" } } }
        repeat(20) {
            if (!sent() && compose.onAllNodesWithText("发布").fetchSemanticsNodes().isNotEmpty()) tap("发布")
            if (!sent()) Thread.sleep(200)
        }
        compose.waitUntil(10_000) { sent() }
        waitText("发布通知")
        waitText("春游通知")
        val n = synchronized(state) { state.schoolNotices.list.last { it.title == "春游通知" } }
        assertEquals("春游通知", n.title)
        assertEquals(listOf("image/"), n.images.map { it.url.substringBefore('/') + "/" })
        assertEquals(listOf(StubSeed.PARENT_USER_ID), n.receipts.map { it.member.userId })
        // the parent of the class gets it in the message centre
        assertTrue(synchronized(state) { state.notices.any { it.userId == StubSeed.PARENT_USER_ID && it.detailId == n.receipts[0].id } })
    }

    /** A notice of the teacher to the seeded parent of class 3-1, with one question of that parent. */
    private fun sentNotice(title: String): SchoolNoticeItem = synchronized(state) {
        val child = state.children.getValue(StubSeed.BOUND_CHILD_ID)
        val n = SchoolNoticeItem(state.newId("sn"), StubSeed.LORD_CLASS_ID, StubSeed.TEACHER_ID, StubSeed.TEACHER_USER_ID, title, "请家长签字",
            emptyList(), emptyList(), state.nowText())
        n.receipts += NoticeReceipt(state.newId("snr"), n, child.guardian!!, child, n.createTime)
        n.qa.questions += QaQuestion(state.newId("snq"), Author(StubSeed.PARENT_USER_ID, null, child.id), "几点集合？", null, state.nowText())
        state.schoolNotices.list += n
        n
    }

    @Test
    fun teacherRemindsParentsAndPinsAndAnswersAQuestion() {
        val n = sentNotice("成绩单签字")
        tap("通知")
        tap("三年级1班")
        tap("成绩单签字")
        waitText("未读(1)")
        tap("提醒阅读")
        compose.waitUntil(10_000) { synchronized(state) { n.lastRemindTime != null } }
        assertTrue(synchronized(state) { state.notices.any { it.userId == StubSeed.PARENT_USER_ID && it.type == 18111 && it.detailId == n.receipts[0].id } })
        tap("查看全部")
        tap("置顶")
        compose.waitUntil(10_000) { synchronized(state) { n.qa.questions[0].top } }
        waitText("取消置顶")
        tap("回复")
        waitText("输入回复")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("早上八点")
        tap("发送")
        compose.waitUntil(10_000) { synchronized(state) { n.qa.questions[0].answers.any { it.content == "早上八点" } } }
        waitText("早上八点")
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitText("未读(1)")
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitText("成绩单签字")
    }

    @Test
    fun teacherPublishesAHomeworkPlan() {
        tap("作业")
        tap("三年级1班")
        tap("发布计划")
        waitText("请输入作业计划标题")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("背诵古诗")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("背诵《静夜思》")
        tap("发布")
        compose.waitUntil(10_000) { synchronized(state) { state.homework.list.any { it.title == "背诵古诗" } } }
        waitText("订阅详情")
        waitText("背诵古诗")
        val h = synchronized(state) { state.homework.list.last { it.title == "背诵古诗" } }
        assertEquals(listOf(StubSeed.LORD_CLASS_ID, "背诵古诗", "背诵《静夜思》"), listOf(h.classId, h.title, h.content))
    }

    @Test
    fun teacherSeesWhichStudentsSubscribeToHomework() {
        synchronized(state) {
            val user = state.createUser("136" + (10_000_000 + java.util.Random().nextInt(89_999_999)), "pass1234")
            val id = state.newId("c")
            state.children[id] = Child(id, "S$id", "周小雨", "2015-02-02", 2, StubSeed.LORD_CLASS_ID).apply {
                guardian = Member(state.newId("m"), user.id, user.phone, "妈妈")
                subscribeHomework = true
            }
        }
        tap("作业")
        tap("三年级1班")
        tap("订阅详情")
        waitText("已订阅(", substring = true)
        waitText("周小雨", substring = true)
        tap("未订阅(", substring = true)
        waitText(StubSeed.FREE_STUDENT_NAME, substring = true)
        waitText("家长未绑定")
    }

    @Test
    fun teacherApprovesALeaveRequestOfHerClass() {
        val leave = synchronized(state) {
            val child = state.children.getValue(StubSeed.BOUND_CHILD_ID)
            Leave(state.newId("lv"), child, StubSeed.PARENT_USER_ID, StubSeed.TEACHER_ID, 2, null, "2026-12-17 08:00:00", "2026-12-17 17:00:00",
                "发烧去医院", state.nowText()).also { state.leaves.list += it }
        }
        tap("考勤")
        waitText("发烧去医院")
        // only the class she is head teacher of
        assertTrue(compose.onAllNodesWithText("三年级2班").fetchSemanticsNodes().isEmpty())
        tap("同意")
        waitText("确认同意")
        compose.onAllNodesWithText("确认同意").onLast().performClick()
        compose.waitUntil(10_000) { synchronized(state) { leave.status == 1 } }
        assertTrue(synchronized(state) { state.notices.any { it.userId == StubSeed.PARENT_USER_ID && it.type == 23111 && it.detailId == leave.id } })
        waitText("暂无请假")
        tap("请假审批")
        waitText("已审批")
        waitText("发烧去医院")
    }

    @Test
    fun teacherCommentsOnAStudent() {
        val before = synchronized(state) { state.comments.list.size }
        tap("点评")
        tap("三年级1班")
        tap("王小华")
        waitText("请输入点评事项")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("上课积极发言")
        compose.onAllNodesWithText("确定")[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { synchronized(state) { state.comments.list.size > before } }
        val m = synchronized(state) { state.comments.list.last() }
        assertEquals(listOf("王小华", "上课积极发言", 0), listOf(m.child.name, m.content, m.type))
    }

    @Test
    fun aNoticeWithoutATitleIsNotSent() {
        val before = synchronized(state) { state.schoolNotices.list.size }
        tap("通知")
        tap("三年级1班")
        tap("发布通知")
        waitText("请输入通知标题")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("明天放假")
        tap("全班")
        tap("发布")
        compose.waitForIdle()
        assertEquals(before, synchronized(state) { state.schoolNotices.list.size })
        waitText("请输入通知标题")
    }

    @Test
    fun teacherReviewsTheClassCommentsAndOneStudentsRecord() {
        synchronized(state) {
            state.comments.list += TeacherComment(state.newId("cm"), state.children.getValue("c3"), StubSeed.TEACHER_ID, StubSeed.TEACHER_NAME,
                0, 2, "作业书写工整", null, state.nowText())
        }
        tap("点评")
        tap("三年级1班")
        tap("我的点评")
        waitText("作业书写工整", substring = true)
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap("王小华")
        tap("点评记录")
        waitText("作业书写工整", substring = true)
    }
}
