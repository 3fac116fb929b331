package com.callaria.mingtongxue.jobs

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.receiver.MessageReceiver
import com.callaria.mingtongxue.service.MingMessageService
import com.callaria.mingtongxue.stub.AppVersion
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.stub.User
import com.callaria.mingtongxue.stub.inbox
import com.callaria.mingtongxue.stub.schoolNotices
import com.callaria.mingtongxue.stub.vip
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.tencent.android.tpush.XGPushShowedResult
import java.io.File
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Settings, feedback, VIP, store and push (jobs 51-57): a parent of its own with a certified child
 * of class 3-1, signed in on this device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class SettingsJobsTest {
    private val state get() = TestBackend.server.state
    private val family = newFamily("周小明")
    private val user get() = family.first
    private val child get() = family.second
    private val apk = "ming-apk".toByteArray()

    /**
     * Before MainActivity starts: for the tests named update*, a newer version (1.0.24) served (taken back
     * after); for those named *Unbound*, the child is not the parent's yet.
     */
    private val before = TestRule { base, description ->
        object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                if ("Unbound" in description.methodName) synchronized(state) { child.guardian = null }
                val version = if (description.methodName.startsWith("update")) serveVersion(force = false) else null
                try {
                    base.evaluate()
                } finally {
                    version?.let { synchronized(state) { state.inbox.versions.remove(it) } }
                }
            }
        }
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = family.third to "pass1234")).around(before).around(compose)

    /** Puts version 1.0.24 (code 24, above this build's 23) on the backend, its APK in the object storage. */
    private fun serveVersion(force: Boolean): AppVersion = synchronized(state) {
        state.objects.put("your-oss-bucket", "apk/ming_1.0.24.apk", apk)
        AppVersion(state.newId("v"), 1, "${TestBackend.server.baseUrl}your-oss-bucket/apk/ming_1.0.24.apk", "1.0.24", 24,
            "修复了一些问题", force, 0, state.nowText()).also { state.inbox.versions += it }
    }

    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) = compose.waitText(text, substring, timeout)

    private fun tap(text: String, substring: Boolean = false) = compose.tap(text, substring)

    private fun gone(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    private fun back() {
        compose.onAllNodes(hasContentDescription("返回"), true).onLast().performClick()
        compose.waitForIdle()
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.waitForIdle()
    }

    /** Waits for a toast, letting the app's delayed work run. */
    private fun waitToast(text: String) {
        try {
            compose.waitUntil(15_000) { idle(200); text in toasts() }
        } catch (e: Throwable) {
            throw AssertionError("no toast \"$text\"; toasts: ${toasts()}", e)
        }
    }

    private fun waitBackend(what: String, check: () -> Boolean) {
        try {
            compose.waitUntil(20_000) { synchronized(state) { check() } }
        } catch (e: Throwable) {
            throw AssertionError("$what; toasts: ${toasts()}", e)
        }
    }

    private fun signedIn() {
        waitText(MAIN_PAGE)
        idle(2_000)
    }

    /** The H5 bridge of the newest page, once it is not [old]. */
    private fun newBridge(old: Any? = null): JsInterFace {
        var pipe: Any? = null
        compose.waitUntil(10_000) {
            pipe = compose.webViews().asReversed().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface("mobilePipe") }
            pipe != null && pipe !== old
        }
        return pipe as JsInterFace
    }

    private fun h5(action: () -> Unit) {
        compose.runOnUiThread(action)
        compose.waitForIdle()
    }

    /** Job 51: the first main page visit finds 1.0.24, downloads its APK, and 立即更新 hands it to the installer. */
    @Test
    fun updateIsDownloadedAndHandedToTheInstaller() {
        signedIn()
        waitText("发现新版本 1.0.24")
        waitText("修复了一些问题")
        tap("立即更新")
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        assertEquals("com.callaria.mingtongxue.fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val file = File(compose.activity.filesDir, "Apks/ming_1.0.24.apk")
        assertArrayEquals(synchronized(state) { state.objects.get("your-oss-bucket", "apk/ming_1.0.24.apk")!!.bytes }, file.readBytes())
        tap("暂不升级")
        compose.waitUntil(5_000) { gone("发现新版本 1.0.24") }
    }

    /** Job 51's rules, from Settings' 检查更新: the same version offers nothing; a forced newer one can't be put off. */
    @Test
    fun checkForUpdateRules() {
        signedIn()
        tap("我的")
        compose.onAllNodes(hasContentDescription("设置"), true)[0].performClick()
        tap("检查更新")
        waitToast("已是最新版本")
        assertTrue(gone("发现新版本 1.0.24"))
        val forced = serveVersion(force = true)
        try {
            Thread.sleep(600)
            tap("检查更新")
            compose.waitUntil(15_000) { idle(200); !gone("发现新版本 1.0.24") }
            assertTrue(gone("暂不升级"))
        } finally {
            synchronized(state) { state.inbox.versions.remove(forced) }
        }
    }

    /** Job 52: settings' pages: account, privacy policy, the feedback button switch, then logging out. */
    @Test
    fun settingsAndInformationPages() {
        synchronized(state) { user.clientId = "device-1" }
        signedIn()
        tap("我的")
        compose.onAllNodes(hasContentDescription("设置"), true)[0].performClick()
        tap("账号与安全")
        waitText("手机号")
        waitText(family.third.take(3), substring = true)
        back()
        tap("隐私政策")
        compose.waitUntil(10_000) { compose.webViews().any { shadowOf(it).lastLoadedUrl == "https://app.vendor.example/privacy/privacy-policy.html" } }
        back()
        waitText("反馈")
        tap("反馈浮窗")
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("反馈浮窗"))).onLast().performClick()
        compose.waitForIdle()
        assertFalse(App.showFeedbackFloatingButton)
        assertTrue(gone("反馈"))
        back()
        tap("退出账号")
        tap("退出")
        waitText(LOGIN_PAGE)
        synchronized(state) { assertEquals("", user.clientId) }
        App.saveFeedbackButtonShow(true)
    }

    /** Job 53: the floating button takes a screenshot; a text and a voice clip go with it to the backend through OSS. */
    @Test
    fun quickFeedbackWithScreenshotVoiceAndText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        signedIn()
        tap("反馈")
        waitText("问题反馈")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("报告页打不开")
        // press to record for over a second (the recorder stand-in writes nothing: the clip is put where it records)
        compose.onAllNodesWithText("按住录音")[0].performTouchInput { down(center) }
        File(compose.activity.cacheDir, "feedback_voice.m4a").writeBytes("voice".toByteArray())
        compose.mainClock.advanceTimeBy(1_500)
        compose.onAllNodesWithText("松开结束", substring = true)[0].performTouchInput { up() }
        waitText("播放", substring = true)
        tap("提交")
        waitText("反馈成功，感谢您的反馈")
        val feedback = synchronized(state) { state.inbox.feedbacks.single { it.userId == user.id } }
        assertEquals("报告页打不开", feedback.problemDescription)
        synchronized(state) {
            assertTrue(state.objects.get("your-oss-bucket", feedback.pictures!!)!!.bytes.isNotEmpty())
            assertArrayEquals("voice".toByteArray(), state.objects.get("your-oss-bucket", feedback.voices!!)!!.bytes)
        }
        assertTrue(feedback.voices!!.endsWith(".m4a"))
    }

    /** Job 53's rules: an empty feedback is refused; cancel closes the form and brings the button back. */
    @Test
    fun emptyFeedbackIsRefused() {
        signedIn()
        tap("反馈")
        waitText("问题反馈")
        tap("提交")
        waitToast("请输入文字反馈或语音反馈")
        synchronized(state) { assertTrue(state.inbox.feedbacks.none { it.userId == user.id }) }
        tap("取消")
        compose.waitUntil(5_000) { gone("问题反馈") }
        waitText("反馈")
    }

    /** Job 54: from a data page (H5 onGoVip) to the VIP centre's plans; the order bar makes an order, left unpaid. */
    @Test
    fun vipCentreStartsAnUnpaidOrder() {
        signedIn()
        tap("报告")
        val dataPage = newBridge()
        h5 { dataPage.onGoPage("dataDetail?type=1", "坐姿数据") }
        val detail = newBridge(dataPage)
        h5 { detail.onGoVip() }
        waitText("会员中心")
        waitText("月卡")
        // the order bar under the plans, the first plan chosen; the page left behind may still show a "0" while the transition runs
        compose.onAllNodes(hasText("0") and hasClickAction())[0].apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
        waitBackend("no order") { state.vip.orders.any { it.userId == user.id } }
        val order = synchronized(state) { state.vip.orders.single { it.userId == user.id } }
        waitText("元/月卡")
        assertEquals("vp1" to 1, order.price.id to order.transactionType)
        tap("确认支付")
        waitToast("支付")
        synchronized(state) { assertEquals("UNPAID", order.status) }
        waitText("您还不是VIP会员，无法享受会员权益")
    }

    /** Job 56: the store tab's 购买 opens WeChat's mini program, or says WeChat is missing; its customer service opens KefuPage. */
    @Test
    fun storeTabAndCustomerService() {
        signedIn()
        tap("明品")
        val store = newBridge()
        h5 { store.onBuy(42) }
        waitText("您的手机暂未安装微信，无法使用商城小程序")
        tap("朕知道了")
        compose.waitUntil(5_000) { gone("朕知道了") }
        val storeView = compose.webViews().single { shadowOf(it).getJavascriptInterface("mobilePipe") === store }
        h5 { store.gotoKefu("https://kefu.store.example/chat?goods=42") }
        compose.waitUntil(10_000) {
            compose.webViews().any {
                shadowOf(it).lastLoadedUrl == "https://kefu.store.example/chat?goods=42" &&
                    shadowOf(it).lastAdditionalHttpHeaders["Referer"] == "https://shop.store.example"
            }
        }
        // back from customer service, then through another tab: the kept store WebView is on screen each time
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { storeView in compose.webViews() }
        tap("我的")
        compose.waitUntil(10_000) { storeView !in compose.webViews() }
        tap("明品")
        compose.waitUntil(10_000) { storeView in compose.webViews() }
    }

    private fun teacherSendsNotice(): String {
        val teacher = synchronized(state) { state.users.getValue(StubSeed.TEACHER_USER_ID) }
        val token = synchronized(state) { state.issueToken(teacher) }
        val body = """{"schoolNotice":{"classId":"k31","title":"运动会通知","content":"周五下午举行运动会"},"memberIds":["${child.guardian!!.id}"]}"""
        val request = Request.Builder().url(TestBackend.server.baseUrl + "app/schoolNotice/initiateNotification")
            .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
        return synchronized(state) { state.notices.last { it.userId == user.id && it.type == 17111 }.detailId }
    }

    /** Job 57: a notice pushed (Aliyun service and Tencent receiver) is announced; tapping it opens the notice, read on the backend. */
    @Test
    fun pushedNoticeOpensItsScreen() {
        signedIn()
        val receiptId = teacherSendsNotice()
        val service = Robolectric.buildService(MingMessageService::class.java).create().get()
        service.onNotification(service, "班级通知", "运动会通知", mapOf("type" to "17111"))
        waitToast("收到新消息：运动会通知")
        MessageReceiver().onNotificationShowedResult(service, XGPushShowedResult("班级通知", "运动会通知"))
        waitToast("您有1条新消息, 运动会通知")
        service.onNotificationOpened(service, "班级通知", "运动会通知", """{"type":17111,"detailId":"$receiptId","childId":"${child.id}"}""")
        waitText("周五下午举行运动会")
        waitBackend("notice not read") { state.schoolNotices.receiptsOf(user, child).single().read }
    }

    /** Job 57's rules: a parent with no child of its own can't follow a push; a push of type 29111 reloads the children. */
    @Test
    fun pushToAParentWithChildUnbound() {
        waitText(NO_STUDENT_PAGE)
        val service = Robolectric.buildService(MingMessageService::class.java).create().get()
        service.onNotificationOpened(service, "班级通知", "运动会通知", """{"type":17111,"detailId":"r1","childId":"${child.id}"}""")
        idle(1_000)
        waitText(NO_STUDENT_PAGE)
        synchronized(state) { child.guardian = Member(state.newId("m"), user.id, family.third, "爸爸") }
        service.onNotification(service, "绑定成功", "您已成功绑定周小明", mapOf("type" to "29111"))
        compose.waitUntil(15_000) { idle(200); !gone(MAIN_PAGE) }
    }
}
