package com.callaria.mingtongxue.jobs

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeUp
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.PopupType
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.stub.Tasks
import com.callaria.mingtongxue.stub.User
import com.callaria.mingtongxue.stub.content
import com.callaria.mingtongxue.stub.growth
import com.callaria.mingtongxue.stub.inbox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home, messages and content (jobs 19-26): a parent of its own, lord of a certified pupil of class 3-1
 * with a face photo, 60 points (enough for a gift) and one unread class notice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class HomeJobsTest {
    private val state get() = TestBackend.server.state

    private val family = newFamily()
    private val user get() = family.first
    private val child get() = family.second

    val compose = createAndroidComposeRule<MainActivity>()

    /** The popup job starts with no face photo and a level-up popup waiting, before the app asks for popups. */
    private val popupStart = TestRule { base, description ->
        if (description.methodName.startsWith("popups")) synchronized(state) {
            child.facePic = ""
            state.inbox.popup(user.id, child, PopupType.LEVEL_UP, "孙小雨升级为护眼新星", "")
        }
        base
    }

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(popupStart).around(FreshStart(signedInAs = family.third to "pass1234")).around(compose)

    /** A new family (see AppSteps' newFamily) whose child has 60 points and whose parent has a class-meeting notice. */
    private fun newFamily(): Triple<User, Child, String> = newFamily(title = "妈妈").also { (user, child) ->
        synchronized(state) {
            child.curScore = 60
            state.notify(user.id, 17111, "家长会通知", "周六上午九点开家长会", "sn-none", child)
        }
    }

    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) = compose.waitText(text, substring, timeout)

    private fun tap(text: String, substring: Boolean = false) = compose.tap(text, substring)

    private fun dump() = compose.dump()

    /** Scrolls the page's list until [text] is composed. */
    private fun scrollTo(text: String) = compose.scrollTo(text)

    private fun back() {
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    private fun <T> locked(block: () -> T): T = synchronized(state) { block() }

    /** Job 19: the home tab shows the latest class notice, the award line, the eye exercises and the hot articles. */
    @Test
    fun homeShowsNoticesAwardsEyeVideosAndArticles() {
        waitText(MAIN_PAGE)
        waitText("周六上午九点开家长会")
        waitText("孙小雨的积分已可兑换护眼贴纸")
        scrollTo("第五套眼保健操")
        scrollTo("每天户外活动两小时")
        scrollTo("近视了怎么办")
        assertEquals(0, compose.onAllNodesWithText("正确的读写姿势").fetchSemanticsNodes().size)
        // At the end of the page the last hot article shows once.
        val page = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("近视了怎么办")))
        repeat(5) { page.performTouchInput { swipeUp() } }
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodesWithText("认识角膜塑形镜").fetchSemanticsNodes().size)
        locked { assertFalse(state.notices.single { it.userId == user.id }.read) }
    }

    /** Job 20: the level-up popup is closed and read on the backend; the face-photo popup leads to the child's edit page. */
    @Test
    fun popupsShowInTurnAndTheirActionsRun() {
        waitText("孙小雨升级为护眼新星")
        val levelUp = locked { state.inbox.popups.single { it.userId == user.id && it.type == PopupType.LEVEL_UP } }
        tap("关闭")
        compose.waitUntil(10_000) { locked { levelUp.read } }
        waitText("上传人脸照片", substring = true)
        tap("去完成")
        waitText("编辑")
        val face = locked { state.inbox.popups.single { it.userId == user.id && it.type == PopupType.FACE } }
        locked { assertFalse(face.read) }
    }

    /** Job 21: the message centre lists the notices; a tap opens the leave list; leaving reports what was read. */
    @Test
    fun messageCentreListsNoticesOpensATargetAndReportsReads() {
        val (leave, welcome) = locked {
            state.notify(user.id, 23111, "请假", "孙小雨的请假已批准", "", child) to state.notify(user.id, 0, "系统消息", "欢迎使用启明同学", "")
        }
        tap("消息通知")
        waitText("最新消息")
        waitText("欢迎使用启明同学")
        waitText("孙小雨的请假已批准")
        tap("详情")
        waitText("发起请假")
        back()
        waitText("最新消息")
        back()
        waitText(MAIN_PAGE)
        compose.waitUntil(10_000) { locked { welcome.read && leave.read } }
        locked { assertFalse(state.notices.single { it.userId == user.id && it.type == 17111 }.read) }
    }

    /** In the message centre an access answer has 详情 only when agreed; a notice about a child not the user's own opens nothing. */
    @Test
    fun messageCentreActsOnlyOnAgreedAnswersAndTheUsersOwnChildren() {
        locked {
            val other = state.children.values.first { it.guardian?.userId != user.id }
            state.notify(user.id, 34111, "申请结果", "李老师不同意了您的申请", "")
            state.notify(user.id, 17111, "运动会通知", "下周三开运动会", "sn-other", other)
        }
        tap("消息通知")
        waitText("李老师不同意了您的申请")
        waitText("下周三开运动会")
        assertEquals(2, compose.onAllNodesWithText("详情").fetchSemanticsNodes().size)
        tap("详情")
        compose.waitUntil(5_000) { lastToast() == "无法完成操作" }
        waitText("最新消息")
    }

    /** Job 22: the hot keywords, one tapped, the articles that match it. */
    @Test
    fun searchArticlesByAHotKeyword() {
        val keyword = locked { state.content.keywords.single { it.name == "近视" } }
        val before = locked { keyword.count }
        tap("搜索护眼知识")
        tap("近视")
        waitText("近视了怎么办")
        waitText("认识角膜塑形镜")
        assertEquals(0, compose.onAllNodesWithText("正确的读写姿势").fetchSemanticsNodes().size)
        locked { assertEquals(before + 1, keyword.count) }
    }

    /** Job 23: the eye-care centre lists the first section's articles only. */
    @Test
    fun browseEyeProtectionKnowledgeOfTheFirstSection() {
        scrollTo("护眼中心")
        tap("护眼中心")
        waitText("如何保护视力")
        waitText("每天户外活动两小时")
        waitText("20-20-20护眼法则")
        assertEquals(0, compose.onAllNodesWithText("正确的读写姿势").fetchSemanticsNodes().size)
    }

    /** Job 24: an article opens on its preview page and counts a read; WeChat share says WeChat is missing, QQ goes quietly. */
    @Test
    fun readAnArticleAndShareIt() {
        val article = locked { state.content.articles.single { it.id == "a1" } }
        val reads = locked { article.readCount }
        scrollTo("每天户外活动两小时")
        tap("每天户外活动两小时")
        waitText("文章详情")
        compose.waitUntil(10_000) { compose.webViews().any { shadowOf(it).lastLoadedUrl?.endsWith("app/article/appPreview?id=a1") == true } }
        compose.waitUntil(10_000) { locked { article.readCount == reads + 1 } }
        tap("分享")
        tap("微信")
        compose.waitUntil(5_000) { lastToast() == "您的手机尚未安装微信" }
        val shown = toasts().size
        tap("分享")
        tap("QQ")
        waitText("文章详情")
        assertEquals(shown, toasts().size)
    }

    /** Job 25: the teaching video plays from where it was left, counts a view and, on leaving, a watch. */
    @Test
    fun watchTheTeachingVideoFromWhereItWasLeft() {
        App.saveVideoProgress("e3", 1500L)
        val video = locked { state.content.videos.single { it.id == "e3" } }
        val views = locked { video.watchCount }
        tap("我的")
        tap("教学视频")
        tap("如何使用明同学")
        compose.waitUntil(10_000) { locked { video.watchCount == views + 1 } }
        Thread.sleep(1_500)
        compose.waitForIdle()
        back()
        waitText("教学视频")
        compose.waitUntil(10_000) { locked { user.watchTime == 1 } }
        assertEquals(1500L, App.getVideoProgress("e3"))
    }

    /** Answers the questions on screen, rightly unless [wrong], and submits. */
    private fun answerAll(wrong: Boolean = false) {
        val questions = locked { state.content.questions.toList() }
        repeat(5) { i ->
            var q: com.callaria.mingtongxue.stub.Question? = null
            try {
                compose.waitUntil(10_000) {
                    q = questions.firstOrNull { compose.onAllNodesWithText(".${it.title}", substring = true).fetchSemanticsNodes().isNotEmpty() }
                    q != null
                }
            } catch (e: Throwable) {
                dump()
                throw e
            }
            val picks = if (wrong) q!!.options.map { it.first }.filter { it !in q!!.answers }.take(1) else q!!.answers
            // the options and buttons drop a tap that comes within 500 ms of the last one they took
            picks.forEach { v -> Thread.sleep(550); tap("$v.${q!!.options.single { it.first == v }.second}") }
            Thread.sleep(550)
            tap(if (i == 4) "提交" else "下一题")
        }
        waitText("确定提交吗")
        compose.onAllNodes(hasText("确认") and hasClickAction())[0].performClick()
        compose.waitForIdle()
    }

    private fun openEyeProtectionTest() {
        scrollTo("护眼中心")
        tap("护眼中心")
        waitText("如何保护视力")
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[0].performClick()
        waitText("请选择本次测验人员")
    }

    /** Job 26: the eye-protection test for the child, all right: full score and the points on the backend. */
    @Test
    fun takeTheEyeProtectionTestForPoints() {
        val points = locked { child.curScore }
        openEyeProtectionTest()
        tap("孙小雨")
        tap("开始答题")
        answerAll()
        waitText("恭喜您获得满分！")
        locked {
            assertTrue(state.growth.isDone(child, Tasks.EYE_PROTECTION_FULL))
            assertTrue(child.curScore > points)
        }
    }

    /** The test asks for an answer before the next question; wrong answers score less; the parent's own entry earns no points. */
    @Test
    fun knowledgeTestNeedsAnswersAndOnlyACertifiedChildEarnsPoints() {
        val records = locked { state.growth.records.size }
        openEyeProtectionTest()
        tap(user.nickName)
        tap("开始答题")
        waitText("答题进度  1/5")
        tap("下一题")
        compose.waitUntil(5_000) { lastToast() == "未作答" }
        waitText("答题进度  1/5")
        answerAll(wrong = true)
        waitText("您已完成本次测验！")
        locked {
            assertFalse(state.growth.isDone(child, Tasks.EYE_PROTECTION))
            assertEquals(records, state.growth.records.size)
        }
    }

    /** Search ignores a blank word (no request, the hot list stays). */
    @Test
    fun searchIgnoresABlankWord() {
        val words = locked { state.content.keywords.size }
        tap("搜索护眼知识")
        waitText("坐姿")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("   ")
        tap("搜索")
        waitText("坐姿")
        locked { assertEquals(words, state.content.keywords.size) }
    }
}
