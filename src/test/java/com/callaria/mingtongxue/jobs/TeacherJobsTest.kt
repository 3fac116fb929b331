/*
 * Drives the app as the seeded teacher, signed in by FreshStart, and checks what reaches the
 * in-process backend and, for class calls, a local MQTT broker. The rule chain runs FreshStart,
 * then LoopbackBroker, then the compose rule, so the broker listens and its host and port are in
 * system properties before MainActivity starts. Most tests either seed state directly under
 * synchronized(state) (notices, leaves, plans, comments, extra families) or act through the UI,
 * and then poll the shared state with waitUntil. BigScreen acts as a classroom screen over MQTT:
 * it publishes device state and answers, and it queues what the app sends to its class, for tests
 * to read with next. H5 actions are reached through onBridge, which calls the page's JavaScript
 * interface by reflection.
 */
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
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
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
import com.callaria.mingtongxue.stub.classCall
import com.callaria.mingtongxue.stub.voice.VoiceService
import com.google.gson.JsonParser
import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.datatypes.MqttQos
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.io.File
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import org.junit.rules.ExternalResource
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.callaria.mingtongxue.stub.Homework
import androidx.compose.ui.test.onAllNodesWithContentDescription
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

/** An MQTT broker (Moquette) on a free loopback port, where the app's MyMqttClient connects (ming.mqtt.host, ming.mqtt.port). */
class LoopbackBroker : ExternalResource() {
    /**
     * Zero until before() runs; BigScreen reads it to connect to the same broker.
     */
    var port = 0
    private lateinit var server: Server

    override fun before() {
        // Binding port 0 makes the OS choose a free port; the socket is closed at once so the
        // broker can bind that port next.
        port = ServerSocket(0).use { it.localPort }
        server = Server()
        // Loopback only, no websocket listener, in-memory storage, no telemetry, and anonymous
        // clients allowed, so BigScreen and the app connect without credentials.
        server.startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", "$port")
            setProperty("websocket_port", "disabled")
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
            setProperty("allow_anonymous", "true")
        }), emptyList())
        // Set after the broker is up and before the compose rule launches the activity, which is
        // why the broker rule is chained ahead of compose.
        System.setProperty("ming.mqtt.host", "127.0.0.1")
        System.setProperty("ming.mqtt.port", "$port")
    }

    /**
     * Runs after the compose rule has closed the activity, because the chain unwinds in reverse.
     */
    override fun after() = server.stopServer()
}

/** Home-school, teacher side (jobs 41-50), as the seeded teacher: lord of class 3-1, subject teacher of 3-2. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeacherJobsTest {
    /**
     * Not a rule on its own; chain applies it last, inside the broker.
     */
    val compose = createAndroidComposeRule<MainActivity>()
    private val broker = LoopbackBroker()

    /**
     * Order matters: sign-in setup, then the broker with its properties, then the activity launch.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = StubSeed.TEACHER_PHONE to StubSeed.TEACHER_PASSWORD)).around(broker).around(compose)

    private val state get() = TestBackend.server.state

    /**
     * Runs after the activity has launched, so only code that reads these properties later, such
     * as uploads, sees them.
     */
    @Before
    fun key() {
        System.setProperty("ming.aes.key", "0123456789abcdef")
        System.setProperty("ming.oss.accessKeyId", "test-key")
        System.setProperty("ming.oss.accessKeySecret", "test-secret")
    }

    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) = compose.waitText(text, substring, timeout)

    private fun dump() = compose.dump()

    /**
     * index picks among several matching nodes; 0 is the first.
     */
    private fun tap(text: String, substring: Boolean = false, index: Int = 0) = compose.tap(text, substring, index)

    private fun toast() = lastToast()

    /**
     * Total objects across all buckets; an upload shows up as an increase over a count taken
     * earlier.
     */
    private fun storedCount() = synchronized(state) { state.objects.buckets.values.sumOf { it.size } }

    private fun photo(name: String): Uri {
        // over 1 MB, so the app sends it re-encoded from memory
        val random = java.util.Random(7)
        val bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
        for (x in 0 until 1000) for (y in 0 until 1000) bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)))
        // Written to the app's cache directory under name, replacing any earlier file of that
        // name.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun teacherSendsANoticeWithAPictureToTheParentsOfHerClass() {
        tap("通知")
        tap("三年级1班")
        tap("发布通知")
        waitText("请输入通知标题")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("春游通知")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("周五去植物园春游")
        // Counted before the picture is picked, so the upload is detected by the count rising.
        val stored = storedCount()
        tap("添加图片")
        compose.pickerReturns(photo("spring.jpg"))
        // Sends to the whole class; the receipts are checked for that below.
        tap("全班")
        compose.waitUntil(10_000) { storedCount() > stored }
        // while the picture is still uploading the app asks to wait; the teacher taps again
        val sent = { synchronized(state) { state.schoolNotices.list.any { it.title == "春游通知" } } }
        // At most 20 rounds of 200 ms: 发布 is tapped only while no notice with this title exists,
        // so a single notice is created.
        repeat(20) {
            if (!sent() && compose.onAllNodesWithText("发布").fetchSemanticsNodes().isNotEmpty()) tap("发布")
            if (!sent()) Thread.sleep(200)
        }
        compose.waitUntil(10_000) { sent() }
        waitText("发布通知")
        waitText("春游通知")
        val n = synchronized(state) { state.schoolNotices.list.last { it.title == "春游通知" } }
        assertEquals("春游通知", n.title)
        // Exactly one image, and its URL's first path segment is image: a URL such as
        // image/abc.jpg maps to image/.
        assertEquals(listOf("image/"), n.images.map { it.url.substringBefore('/') + "/" })
        // every parent of the class (other tests may have added families to it), the seeded one among them
        assertEquals(setOf(StubSeed.LORD_CLASS_ID), n.receipts.map { it.child.classId }.toSet())
        // single() also proves that the seeded parent got one receipt, not one per tap.
        val receipt = n.receipts.single { it.member.userId == StubSeed.PARENT_USER_ID }
        // the parent of the class gets it in the message centre
        assertTrue(synchronized(state) { state.notices.any { it.userId == StubSeed.PARENT_USER_ID && it.detailId == receipt.id } })
    }

    /** A notice of the teacher to the seeded parent of class 3-1, with one question of that parent. */
    private fun sentNotice(title: String): SchoolNoticeItem = synchronized(state) {
        // The seeded bound child, whose guardian is the seeded parent.
        val child = state.children.getValue(StubSeed.BOUND_CHILD_ID)
        val n = SchoolNoticeItem(state.newId("sn"), StubSeed.LORD_CLASS_ID, StubSeed.TEACHER_ID, StubSeed.TEACHER_USER_ID, title, "请家长签字",
            emptyList(), emptyList(), state.nowText())
        // The receipt's time is the notice's own createTime; it is unread and unreplied.
        n.receipts += NoticeReceipt(state.newId("snr"), n, child.guardian!!, child, n.createTime)
        // Authored by the seeded parent for the child, so the teacher's side shows it as that
        // parent's question.
        n.qa.questions += QaQuestion(state.newId("snq"), Author(StubSeed.PARENT_USER_ID, null, child.id), "几点集合？", null, state.nowText())
        // Added straight to the list, so no message-centre notice exists for it.
        state.schoolNotices.list += n
        n
    }

    @Test
    fun teacherRemindsParentsAndPinsAndAnswersAQuestion() {
        val n = sentNotice("成绩单签字")
        tap("通知")
        tap("三年级1班")
        tap("成绩单签字")
        // 未读(1) holds because the one receipt was created unread.
        waitText("未读(1)")
        tap("提醒阅读")
        // Reminding stamps lastRemindTime on the notice.
        compose.waitUntil(10_000) { synchronized(state) { n.lastRemindTime != null } }
        // The reminder reaches the parent as a type 18111 message that points at the receipt.
        assertTrue(synchronized(state) { state.notices.any { it.userId == StubSeed.PARENT_USER_ID && it.type == 18111 && it.detailId == n.receipts[0].id } })
        tap("查看全部")
        tap("置顶")
        // Pinning sets top on the question; the button then reads 取消置顶.
        compose.waitUntil(10_000) { synchronized(state) { n.qa.questions[0].top } }
        waitText("取消置顶")
        tap("回复")
        waitText("输入回复")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("早上八点")
        tap("发送")
        compose.waitUntil(10_000) { synchronized(state) { n.qa.questions[0].answers.any { it.content == "早上八点" } } }
        waitText("早上八点")
        // The first back returns to the notice detail, where the unread count still shows; the
        // second returns to the class list.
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
        // Class, title and content are compared in one list, so a failure shows all three.
        assertEquals(listOf(StubSeed.LORD_CLASS_ID, "背诵古诗", "背诵《静夜思》"), listOf(h.classId, h.title, h.content))
    }

    @Test
    fun teacherSeesWhichStudentsSubscribeToHomework() {
        synchronized(state) {
            // The suffix 10_000_000 + nextInt(89_999_999) lies between 10000000 and 99999998, so
            // the phone always has 8 digits after 136, 11 in all.
            val user = state.createUser("136" + (10_000_000 + java.util.Random().nextInt(89_999_999)), "pass1234")
            val id = state.newId("c")
            state.children[id] = Child(id, "S$id", "周小雨", "2015-02-02", 2, StubSeed.LORD_CLASS_ID).apply {
                guardian = Member(state.newId("m"), user.id, user.phone, "妈妈")
                // A subscribed child with a guardian, so it is listed under 已订阅.
                subscribeHomework = true
            }
        }
        tap("作业")
        tap("三年级1班")
        tap("订阅详情")
        waitText("已订阅(", substring = true)
        waitText("周小雨", substring = true)
        tap("未订阅(", substring = true)
        // The seeded free student has no parent, so it is listed as unsubscribed with 家长未绑定.
        waitText(StubSeed.FREE_STUDENT_NAME, substring = true)
        waitText("家长未绑定")
    }

    @Test
    fun teacherApprovesALeaveRequestOfHerClass() {
        val leave = synchronized(state) {
            val child = state.children.getValue(StubSeed.BOUND_CHILD_ID)
            // A sick leave (type 2) of the seeded child to this teacher, one day from 08:00 to
            // 17:00, waiting for approval.
            Leave(state.newId("lv"), child, StubSeed.PARENT_USER_ID, StubSeed.TEACHER_ID, 2, null, "2026-12-17 08:00:00", "2026-12-17 17:00:00",
                "发烧去医院", state.nowText()).also { state.leaves.list += it }
        }
        tap("考勤")
        waitText("发烧去医院")
        // only the class she is head teacher of
        assertTrue(compose.onAllNodesWithText("三年级2班").fetchSemanticsNodes().isEmpty())
        tap("同意")
        waitText("确认同意")
        // More than one node may carry the text, and the last is taken as the dialog's confirm
        // button.
        compose.onAllNodesWithText("确认同意").onLast().performClick()
        compose.waitUntil(10_000) { synchronized(state) { leave.status == 1 } }
        // The approval reaches the parent as a type 23111 message that points at the leave.
        assertTrue(synchronized(state) { state.notices.any { it.userId == StubSeed.PARENT_USER_ID && it.type == 23111 && it.detailId == leave.id } })
        // The pending list is now empty; the approved leave shows under 请假审批 instead.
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
        tapStudent("王小华")
        waitText("请输入点评事项")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("上课积极发言")
        // Sent as a semantics click, so it works even if another element overlaps the button on
        // screen.
        compose.onAllNodesWithText("确定")[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { synchronized(state) { state.comments.list.size > before } }
        val m = synchronized(state) { state.comments.list.last() }
        // Type 0, the same type the parent-side comment test uses.
        assertEquals(listOf("王小华", "上课积极发言", 0), listOf(m.child.name, m.content, m.type))
    }

    /** A notice without a title is not sent; once the title is typed (after the text), it goes out. */
    @Test
    fun aNoticeWithoutATitleIsNotSentUntilItHasOne() {
        val before = synchronized(state) { state.schoolNotices.list.size }
        tap("通知")
        tap("三年级1班")
        tap("发布通知")
        waitText("请输入通知标题")
        // Only the content (the second field) is typed; the title stays empty.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("明天放假")
        // the 发布 button floats over the 全班 row on this small screen: a tap there would land on the button
        compose.onAllNodesWithText("全班")[0].performSemanticsAction(SemanticsActions.OnClick)
        tap("发布")
        compose.waitForIdle()
        // Unchanged count: the submit without a title created nothing.
        assertEquals(before, synchronized(state) { state.schoolNotices.list.size })
        waitText("请输入通知标题")
        // The title is typed last, into the first field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("放假通知")
        tap("发布")
        compose.waitUntil(10_000) { synchronized(state) { state.schoolNotices.list.any { it.title == "放假通知" && it.content == "明天放假" } } }
    }

    @Test
    fun teacherReviewsTheClassCommentsAndOneStudentsRecord() {
        synchronized(state) {
            // A comment by this teacher on child c3 of her class, so it shows both under 我的点评 and
            // in that student's record.
            state.comments.list += TeacherComment(state.newId("cm"), state.children.getValue("c3"), StubSeed.TEACHER_ID, StubSeed.TEACHER_NAME,
                0, 2, "作业书写工整", null, state.nowText())
        }
        tap("点评")
        tap("三年级1班")
        tap("我的点评")
        waitText("作业书写工整", substring = true)
        // Back to the student list of the class.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tapStudent("王小华")
        tap("点评记录")
        waitText("作业书写工整", substring = true)
    }

    /** Taps a student of the class list, scrolling to it (other tests add pupils to the seed's classes). */
    private fun tapStudent(name: String) {
        // Other tests add pupils to the seeded classes, so the row may be off screen.
        scrollTo(name)
        tap(name)
    }

    /** Taps the first shown node with [text] (sheets that are down keep their buttons composed off screen). */
    private fun tapShown(text: String) {
        val matcher = hasText(text) and hasClickAction()
        // Waits until at least one clickable match passes assertIsDisplayed; hidden sheets keep
        // their buttons composed but not shown.
        compose.waitUntil(10_000) {
            val nodes = compose.onAllNodes(matcher)
            (0 until nodes.fetchSemanticsNodes().size).any { runCatching { nodes[it].assertIsDisplayed() }.isSuccess }
        }
        val nodes = compose.onAllNodes(matcher)
        // Looks the matches up again after the wait and clicks the first index that is displayed.
        nodes[(0 until nodes.fetchSemanticsNodes().size).first { runCatching { nodes[it].assertIsDisplayed() }.isSuccess }].performClick()
        compose.waitForIdle()
    }

    /** A classroom's big screen: a plain MQTT client that hears what the teacher's app sends the class and tells its state. */
    private inner class BigScreen(val classId: String) : AutoCloseable {
        /**
         * Filled on the MQTT client's callback thread; LinkedBlockingQueue makes adding there and
         * polling on the test thread safe together.
         */
        val heard = LinkedBlockingQueue<String>()
        /**
         * MQTT 3 blocking client, named after the class, on the loopback broker's port.
         */
        private val client = MqttClient.builder().useMqttVersion3().identifier("bigScreen_$classId")
            .serverHost("127.0.0.1").serverPort(broker.port).buildBlocking()

        init {
            // Connects and then waits on get() for the subscription, so nothing the app sends
            // after construction is missed; # covers every subtopic of the class-call topic.
            client.connect()
            client.toAsync().subscribeWith().topicFilter("appTeacher/classCall/$classId/#").qos(MqttQos.AT_LEAST_ONCE)
                .callback { heard += String(it.payloadAsBytes) }.send().get()
        }

        /** Tells every app its device state (1 free, 0 offline), kept by the broker for later subscribers. */
        fun state(code: Int) = publish("bigScreen/deviceState/$classId", """{"type":$code}""", retain = true)

        /** Answers the teacher's app (200 busy, 201 refused, 202 hung up). */
        fun answer(type: Int) = publish("bigScreen/classCall/${StubSeed.TEACHER_ID}/$classId", """{"type":$type}""")

        /**
         * At-least-once delivery; retain is only used for the device state.
         */
        private fun publish(topic: String, json: String, retain: Boolean = false) {
            client.publishWith().topic(topic).payload(json.toByteArray()).qos(MqttQos.AT_LEAST_ONCE).retain(retain).send()
        }

        /** The next message the big screen heard, as JSON. */
        fun next(): com.google.gson.JsonObject {
            // Waits while idling the main looper, then takes the oldest message; the JSON must be
            // an object.
            waitFor { heard.isNotEmpty() }
            return JsonParser.parseString(heard.poll()).asJsonObject
        }

        /**
         * use{} in each test disconnects the client even when the test fails.
         */
        override fun close() = client.disconnect()
    }

    /** The button [text] on the class-call card of [className]. */
    private fun tapOnCard(text: String, className: String) {
        // Matches the button whose sibling is the class name, so each class card is told apart.
        val matcher = hasText(text) and hasAnySibling(hasText(className))
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher)[0].performClick()
        compose.waitForIdle()
    }

    /** Scrolls the page's lists until [text] is composed. */
    private fun scrollTo(text: String) = compose.scrollTo(text)

    /** Waits for [condition], letting the main thread run what other threads (MQTT, network) handed it meanwhile. */
    private fun waitFor(timeout: Long = 10_000, condition: () -> Boolean) =
        compose.waitUntil(timeout) { shadowOf(android.os.Looper.getMainLooper()).idle(); condition() }

    /**
     * Counts composed nodes with the exact text, including ones off screen.
     */
    private fun shownCount(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** On the class-call page: a voice call to the big screen of class 3-1, which hears the 101 message; its data (channel id and token). */
    private fun callClassOne(screen: BigScreen): com.google.gson.JsonObject {
        // Microphone, phone state and Bluetooth permissions are granted up front, so the call
        // starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.BLUETOOTH_CONNECT)
        tapOnCard("发送语音通话", "三年级1班")
        waitText("正在呼叫…")
        // The first message the screen hears after the tap must be the call.
        val call = screen.next()
        // Type 101 opens a voice call; its data carries the channel and token that the screen
        // would join with.
        assertEquals(101, call["type"].asInt)
        return call["data"].asJsonObject
    }

    /** Job 50: a text message to the big screen of class 3-1, over MQTT, with its record at the backend. */
    @Test
    fun teacherSendsAMessageToTheClassroomBigScreen() = BigScreen(StubSeed.LORD_CLASS_ID).use { screen ->
        screen.state(1)
        // Records are counted before, so drop(before) leaves only the ones this test makes.
        val before = synchronized(state) { state.classCall.records.size }
        tap("呼叫")
        waitText("三年级2班")
        // 3-1's screen is online: only 3-2 is shown offline
        compose.waitUntil(10_000) { shownCount("设备不在线") == 1 }
        tapOnCard("发送大屏消息", "三年级1班")
        waitText("输入@可以选择想要提醒的学生")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("请同学们安静自习")
        tapShown("发送")
        val message = screen.next()
        // Type 100 is a text message, with the text under data.content.
        assertEquals(100, message["type"].asInt)
        assertEquals("请同学们安静自习", message["data"].asJsonObject["content"].asString)
        // single() proves exactly one new record was written.
        val record = synchronized(state) { state.classCall.records.drop(before).single() }
        // contentType 1 marks a text record.
        assertEquals(listOf(StubSeed.LORD_CLASS_ID, 1, "请同学们安静自习"), listOf(record.classId, record.contentType, record.content))
        assertTrue(toasts().contains("发送成功"))
        // The message dialog closes after sending.
        compose.waitUntil(5_000) { shownCount("大屏消息") == 0 }
        tap("消息记录")
        waitText("请同学们安静自习", substring = true)
    }

    /** A class that may be in a lesson asks first; going on opens the message to that class. */
    @Test
    fun aClassInALessonIsAskedAboutBeforeAMessage() = BigScreen(StubSeed.LORD_CLASS_ID).use { screen ->
        screen.state(2)
        tap("呼叫")
        // The retained state 2 is the lesson case: 3-1 is still not shown offline, but its card
        // asks before opening the message.
        compose.waitUntil(10_000) { shownCount("设备不在线") == 1 }
        tapOnCard("发送大屏消息", "三年级1班")
        waitText("当前可能为上课时间，是否继续发起通话？")
        // 发送 here is the prompt's go-on button, and pressing it opens the message form.
        tapShown("发送")
        waitText("输入@可以选择想要提醒的学生")
    }

    /** A class whose big screen is offline gets nothing; a voice call the big screen refuses ends with a record of a call not answered. */
    @Test
    fun offlineScreensGetNothingAndARefusedCallIsRecorded() = BigScreen(StubSeed.LORD_CLASS_ID).use { screen ->
        screen.state(1)
        val before = synchronized(state) { state.classCall.records.size }
        tap("呼叫")
        compose.waitUntil(10_000) { shownCount("设备不在线") == 1 }
        // The 3-2 card, whose screen has published no state and counts as offline.
        tapOnCard("发送大屏消息", "三年级2班")
        waitText("输入@可以选择想要提醒的学生")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("下课到办公室")
        tapShown("发送")
        compose.waitUntil(5_000) { toasts().contains("设备不在线") }
        // Unchanged count: the message to an offline screen left no record.
        assertEquals(before, synchronized(state) { state.classCall.records.size })
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(5_000) { shownCount("大屏消息") == 0 }

        val call = callClassOne(screen)
        // The channel id begins with the class id.
        assertTrue(call["channelId"].asString.startsWith(StubSeed.LORD_CLASS_ID))
        // 201 is the refusal answer.
        screen.answer(201)
        // the big screen's answer reaches the app on an MQTT thread, which hands it to the main thread
        waitFor { toasts().contains("已拒绝") }
        compose.waitUntil(10_000) { synchronized(state) { state.classCall.records.size > before } }
        val record = synchronized(state) { state.classCall.records.drop(before).single() }
        // contentType 3 marks a call that was not answered.
        assertEquals(listOf(StubSeed.LORD_CLASS_ID, 3), listOf(record.classId, record.contentType))
        compose.waitUntil(5_000) { shownCount("正在呼叫…") == 0 }
    }

    /** Job 50: the big screen joins the voice call with the channel and token of the 101 message; the call is timed, 挂断 tells the big screen (103) and records its length. */
    @Test
    fun aJoinedVoiceCallIsTimedAndRecordedOnHangUp() = BigScreen(StubSeed.LORD_CLASS_ID).use { screen ->
        screen.state(1)
        val before = synchronized(state) { state.classCall.records.size }
        tap("呼叫")
        compose.waitUntil(10_000) { shownCount("设备不在线") == 1 }
        val call = callClassOne(screen)
        // join returns true when the channel and token match those the app issued.
        assertTrue(VoiceService.join(call["channelId"].asString, call["token"].asString))
        // The call screen with its 挂断 button appears once the screen has joined.
        waitFor { shownCount("挂断") == 1 }
        // Advances the main looper's clock by 3 s, running the timer's delayed updates, so the
        // display reads 00:03.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        waitText("00:03")
        // the buttons' icons beside their labels: mute, hang up, speaker
        val icons = hasClickAction() and hasAnySibling(hasText("挂断")) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)
        // Unmerged tree, because the icons sit beside their labels; index 1 is the middle icon,
        // sent as a semantics click.
        compose.onAllNodes(icons, useUnmergedTree = true)[1].performSemanticsAction(SemanticsActions.OnClick)
        // Type 103 tells the screen that the teacher hung up.
        assertEquals(103, screen.next()["type"].asInt)
        compose.waitUntil(10_000) { synchronized(state) { state.classCall.records.size > before } }
        val record = synchronized(state) { state.classCall.records.drop(before).single() }
        // contentType 2 marks a voice call, and voiceSecond is 3, the seconds advanced above.
        assertEquals(listOf(StubSeed.LORD_CLASS_ID, 2, 3), listOf(record.classId, record.contentType, record.voiceSecond))
    }

    /**
     * Finds a method of this name that takes args.size String parameters on the bridge's runtime
     * class and invokes it on the UI thread; a wrong name or count throws NoSuchMethodException.
     */
    private fun onBridge(method: String, vararg args: String?) {
        val pipe = compose.bridge()
        compose.runOnUiThread {
            pipe.javaClass.getMethod(method, *Array(args.size) { String::class.java }).invoke(pipe, *args)
        }
        compose.waitForIdle()
    }

    /** Job 46: the attendance page's H5 part asks the parent of an absent student; the parent gets the absence message. */
    @Test
    fun teacherAsksTheParentOfAnAbsentStudent() {
        // The guardian's member id, which the H5 page passes to onAskParent.
        val member = synchronized(state) { state.children.getValue(StubSeed.BOUND_CHILD_ID).guardian!!.id }
        val before = synchronized(state) { state.notices.size }
        tap("考勤")
        waitText("请假审批")
        // Name, member id, date, half-day and time, all as strings.
        onBridge("onAskParent", StubSeed.BOUND_STUDENT_NAME, member, "2026-12-15", "上午", "08:00")
        waitText("向${StubSeed.BOUND_STUDENT_NAME}家长发送询问消息")
        tapShown("是")
        compose.waitUntil(10_000) { synchronized(state) { state.notices.size > before } }
        val n = synchronized(state) { state.notices.drop(before).single() }
        // A type 24111 message to the seeded parent; the date and the 08:00 time are joined into
        // one attendanceTime with seconds added.
        assertEquals(listOf(StubSeed.PARENT_USER_ID, 24111, "2026-12-15 08:00:00"), listOf(n.userId, n.type, n.attendanceTime))
        waitFor { toasts().contains("发送成功") }
    }

    /** The H5 part's ask with a field missing opens nothing; an ask about a student of a class she is not head teacher of is refused. */
    @Test
    fun askingAParentNeedsAllFieldsAndHerOwnClass() {
        val other = synchronized(state) {
            val user = state.createUser("135" + (10_000_000 + java.util.Random().nextInt(89_999_999)), "pass1234")
            val id = state.newId("c")
            // A child of the subject class 3-2, where she is not head teacher.
            Child(id, "S$id", "赵小天", "2015-02-02", 1, StubSeed.SUBJECT_CLASS_ID).apply {
                guardian = Member(state.newId("m"), user.id, user.phone, "妈妈")
                state.children[id] = this
            }
        }
        val before = synchronized(state) { state.notices.size }
        tap("考勤")
        waitText("请假审批")
        // An empty member id: no confirmation dialog may open.
        onBridge("onAskParent", StubSeed.BOUND_STUDENT_NAME, "", "2026-12-15", "上午", "08:00")
        assertEquals(0, shownCount("向${StubSeed.BOUND_STUDENT_NAME}家长发送询问消息"))
        onBridge("onAskParent", "赵小天", other.guardian!!.id, "2026-12-15", "上午", "08:00")
        waitText("向赵小天家长发送询问消息")
        tapShown("是")
        // The backend refuses the ask and the app shows the refusal as a toast; the unchanged
        // count below shows no message was created.
        waitFor { toasts().contains("只有班主任可以操作") }
        assertEquals(before, synchronized(state) { state.notices.size })
    }

    /** Job 42: the list and the detail show who read and replied; the teacher deletes the notice from the list. */
    @Test
    fun teacherSeesReadAndReplyCountsAndDeletesANotice() {
        val n = sentNotice("期末考试安排")
        synchronized(state) {
            val user = state.createUser("134" + (10_000_000 + java.util.Random().nextInt(89_999_999)), "pass1234")
            val id = state.newId("c")
            val child = Child(id, "S$id", "钱小多", "2015-02-02", 1, StubSeed.LORD_CLASS_ID).apply {
                guardian = Member(state.newId("m"), user.id, user.phone, "妈妈")
                state.children[id] = this
            }
            // The seeded receipt becomes read and replied, with a reply text.
            n.receipts[0].apply { read = true; replied = true; content = "已收到，谢谢老师" }
            // A second, unread receipt from another family, so the counts read 已读(1) and 未读(1).
            n.receipts += NoticeReceipt(state.newId("snr"), n, child.guardian!!, child, n.createTime)
        }
        tap("通知")
        tap("三年级1班")
        tap("期末考试安排")
        waitText("已读(1)")
        waitText("未读(1)")
        scrollTo("已回复(1)")
        scrollTo("已收到，谢谢老师")
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitText("期末考试安排")
        // the newest notice comes first
        compose.onAllNodesWithContentDescription("删除")[0].performClick()
        waitText("确定删除这条通知吗")
        // tapShown picks the dialog's visible 删除, not a composed button that is off screen.
        tapShown("删除")
        // Deleting removes the notice object from the backend list.
        compose.waitUntil(10_000) { synchronized(state) { n !in state.schoolNotices.list } }
        compose.waitUntil(10_000) { shownCount("期末考试安排") == 0 }
    }

    /** Job 44: the teacher pins and answers a parent's question on her plan, then deletes the plan from the list. */
    @Test
    fun teacherManagesAHomeworkPlanAndItsQuestions() {
        val h = synchronized(state) {
            // A plan with one parent question, added straight to the backend list.
            Homework(state.newId("hw"), StubSeed.LORD_CLASS_ID, StubSeed.TEACHER_ID, StubSeed.TEACHER_USER_ID, "预习第三课", "读课文三遍",
                emptyList(), emptyList(), state.nowText()).also {
                it.qa.questions += QaQuestion(state.newId("hq"), Author(StubSeed.PARENT_USER_ID, null, StubSeed.BOUND_CHILD_ID), "要背诵吗？", null, state.nowText())
                state.homework.list += it
            }
        }
        tap("作业")
        tap("三年级1班")
        tap("预习第三课")
        scrollTo("要背诵吗？")
        tap("置顶")
        compose.waitUntil(10_000) { synchronized(state) { h.qa.questions[0].top } }
        waitText("取消置顶")
        tap("回复")
        // The reply box's prompt names the question's author.
        waitText("回复李明明爸爸", substring = true)
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("要背诵第一段")
        // tapShown, because 发送 buttons of closed sheets stay composed off screen.
        tapShown("发送")
        compose.waitUntil(10_000) { synchronized(state) { h.qa.questions[0].answers.any { it.content == "要背诵第一段" } } }
        waitText("要背诵第一段", substring = true)
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitText("预习第三课")
        // the newest plan comes first
        compose.onAllNodesWithContentDescription("删除")[0].performClick()
        waitText("确定要删除这条作业计划吗")
        tapShown("删除")
        compose.waitUntil(10_000) { synchronized(state) { h !in state.homework.list } }
        compose.waitUntil(10_000) { shownCount("预习第三课") == 0 }
    }

    /** Job 48: a praise with shells picked on the wheel; the backend holds the shells the teacher saw. */
    @Test
    fun teacherAwardsShellsWithAComment() {
        val before = synchronized(state) { state.comments.list.size }
        tap("点评")
        tap("三年级1班")
        tapStudent("王小华")
        waitText("请输入点评事项")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("主动帮助同学")
        // the shell count box beside "个" (the 确定 button floats over it on this small screen: its click action, not a tap)
        val shellCount = hasParent(hasAnySibling(hasText("个"))) and hasParent(hasClickAction()) and
            // A text node whose parent is clickable and sits beside 个; its text is read as the
            // shell count after the wheel closes.
            androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.Text)
        // The count box shows 0 before any pick.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("个")) and hasAnyChild(hasText("0")), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // The scrollable wheel of numbers; the last match is taken as the open picker.
        val wheel = hasScrollToIndexAction() and hasAnyDescendant(hasText("1"))
        compose.waitUntil(5_000) { compose.onAllNodes(wheel).fetchSemanticsNodes().isNotEmpty() }
        // Swiping from 80% to 30% of the wheel's height scrolls it to a non-zero value.
        compose.onAllNodes(wheel).onLast().performTouchInput { swipeUp(startY = bottom * 0.8f, endY = bottom * 0.3f) }
        compose.waitForIdle()
        // The 确定 that is a sibling of 贝壳 confirms the wheel, not the form.
        compose.onAllNodes(hasText("确定") and hasAnySibling(hasText("贝壳"))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // The Text values are joined and parsed as an Int; a non-numeric text would throw here.
        val picked = compose.onNode(shellCount, useUnmergedTree = true).fetchSemanticsNode()
            .config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString("").toInt()
        assertTrue("shells picked: $picked", picked > 0)
        // The first 确定 is the form's submit, sent as a semantics click because it floats over the
        // count box.
        compose.onAllNodesWithText("确定")[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { synchronized(state) { state.comments.list.size > before } }
        val m = synchronized(state) { state.comments.list.last() }
        // The saved shellNum must equal the count the teacher saw in the box.
        assertEquals(listOf("王小华", "主动帮助同学", 0, picked), listOf(m.child.name, m.content, m.type, m.shellNum))
    }
}
