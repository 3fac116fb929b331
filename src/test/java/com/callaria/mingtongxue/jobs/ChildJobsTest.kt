package com.callaria.mingtongxue.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.stub.User
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.BindApply
import com.callaria.mingtongxue.model.data.MingMessage
import com.drake.channel.sendEvent
import com.callaria.mingtongxue.stub.family
import android.os.Looper
import java.time.Duration
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Children and family: asking a child's admin for access (job 14), the family (16), approving a request (17), notice settings (18). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ChildJobsTest {
    /** The parent this test logs in as: an account of its own, last signed in on this device. */
    private val me: Pair<User, String> = newParent()
    // The page's effects resume on the main thread after their background work, as on a device
    // (the rule's default dispatcher would resume them on the worker thread).
    val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(lastAccount = me.second)).around(compose)

    private val state get() = TestBackend.server.state

    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) = compose.waitText(text, substring, timeout)

    private fun tap(text: String, substring: Boolean = false) = compose.tap(text, substring)

    /** The OK of the bottom sheet titled [title]; the sheet opens by itself after the one before, else by its [row]. */
    private fun confirmSheet(title: String, row: String? = null, item: String? = null) {
        val ok = hasText("确定") and hasAnySibling(hasText(title))
        if (row != null) {
            runCatching { compose.waitUntil(3_000) { compose.onAllNodes(ok, true).fetchSemanticsNodes().isNotEmpty() } }
                .onFailure { tap(row) }
        }
        // the wheel's list comes from the backend: wait for it before the OK picks its first entry
        if (item != null) waitText(item)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        compose.waitForIdle()
        tapNode(ok)
    }

    /** A new parent account of its own (no children), made on the backend. */
    private fun newParent(): Pair<User, String> = synchronized(state) {
        val phone = "135" + (10_000_000 + Random().nextInt(89_999_999))
        state.createUser(phone, "pass1234", "家长$phone") to phone
    }

    /** A student of class 3-1 on the school roster that nobody has bound yet. */
    private fun newStudent(name: String): Child = synchronized(state) {
        val id = state.newId("c")
        Child(id, "S$id", name, "2015-05-05", 1, StubSeed.CLASS_3_1_ID).also { state.children[id] = it }
    }

    /** Logs in from the login page and lets the main page settle (its delayed start-up work runs). */
    private fun consentAndLogin(phone: String, password: String) {
        compose.login(phone, password)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        compose.waitForIdle()
    }

    /** [child] bound with [lord] as its admin, as a finished job 13 leaves it. */
    private fun bind(child: Child, lord: User) = synchronized(state) {
        child.guardian = Member(state.newId("m"), lord.id, lord.phone, "爸爸")
        child.facePic = "face/20260101/f"
    }

    private fun tapLast(text: String) {
        waitText(text)
        compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        compose.waitForIdle()
    }

    private fun tapNode(matcher: SemanticsMatcher, index: Int = 0) {
        waitUntilShown("no ${matcher.description}") { compose.onAllNodes(matcher, true).fetchSemanticsNodes().size > index }
        compose.onAllNodes(matcher, true)[index].performClick()
        compose.waitForIdle()
    }

    private fun waitUntilShown(what: String, check: () -> Boolean) {
        try {
            compose.waitUntil(10_000, check)
        } catch (e: Throwable) {
            println(compose.onAllNodes(isRoot(), true)[0].printToString())
            throw AssertionError("$what; last toast: ${lastToast()}", e)
        }
    }

    private fun waitUntil(what: String, timeout: Long = 15_000, check: () -> Boolean) {
        try {
            // the main looper runs on, so a view model's work resumes after its background part
            compose.waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idle(); synchronized(state) { check() } }
        } catch (e: Throwable) {
            println(compose.onAllNodes(isRoot(), true)[0].printToString())
            throw AssertionError("$what; last toast: ${lastToast()}", e)
        }
    }

    /** On the add-child page: the child's name, glasses, OK-lens, school, grade and class (first of each), the user's title. */
    private fun fillChild(name: String) {
        waitText("绑定孩子")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(name)
        tap("佩戴眼镜情况")
        confirmSheet("佩戴眼镜情况")
        confirmSheet("是否佩戴角膜塑形镜(OK镜)", "是否佩戴角膜塑形镜(OK镜)")
        tap("请选择学校")
        confirmSheet("学校", item = StubSeed.SCHOOL_NAME)
        confirmSheet("年级", "请选择年级", "三年级")
        confirmSheet("班级", "请选择班级", "三年级1班")
        tap("孩子对您的称呼")
        confirmSheet("称呼")
    }

    /** Taps OK once the student lookup of the chosen class has come back (until then it says the child is not found), then sends. */
    private fun askAdmin() {
        for (i in 1..15) {
            Thread.sleep(600) // the button takes no second tap within 500 ms
            tap("确定")
            if (compose.onAllNodesWithText("发送").fetchSemanticsNodes().isNotEmpty()) break
        }
        tap("发送")
    }

    @Test
    fun parentAsksTheAdminOfABoundChild() {
        val (lord, _) = newParent()
        val child = newStudent("郑小安").also { bind(it, lord) }
        val (user, phone) = me
        consentAndLogin(phone, "pass1234")
        tap("去绑定")
        fillChild("郑小安")
        askAdmin()
        waitText(NO_STUDENT_PAGE)
        synchronized(state) {
            val apply = state.family.applies.single { it.childId == child.id }
            assertEquals(user.id, apply.applicantId)
            assertEquals("爸爸", apply.applyName)
            assertTrue(state.notices.any { it.userId == lord.id && it.type == 33111 && it.detailId == apply.id })
        }
        // asking twice is refused and said so
        tap("去绑定")
        fillChild("郑小安")
        askAdmin()
        waitText("已发送申请，请等待管理员处理")
        synchronized(state) { assertEquals(1, state.family.applies.count { it.childId == child.id }) }
    }

    @Test
    fun adminApprovesAnAccessRequest() {
        val (lord, phone) = me
        val (asker, _) = newParent()
        val child = newStudent("冯小北").also { bind(it, lord) }
        val apply = synchronized(state) {
            BindApply(state.newId("ap"), child.id, asker.id, "妈妈", state.nowText()).also { state.family.applies += it }
        }
        consentAndLogin(phone, "pass1234")
        // the push of the request (type 33111) is tapped
        compose.runOnUiThread { sendEvent(MingMessage(33111, detailId = apply.id, content = "妈妈申请成为冯小北的家庭成员"), "tag_push_clicked") }
        waitText("妈妈申请成为冯小北的家庭成员")
        tap("同意")
        waitUntil("request not approved") { apply.status == 1 && child.members.any { it.userId == asker.id } }
        waitText("妈妈(", substring = true)
    }

    @Test
    fun parentSetsAChildsNotices() {
        val (user, phone) = me
        val child = newStudent("孙小雨").also { bind(it, user) }
        consentAndLogin(phone, "pass1234")
        tap("我的")
        tapNode(hasContentDescription("设置"))
        tap("消息通知")
        waitText("上午")
        tapNode(isToggleable(), 0)
        waitUntil("上午 not saved") { state.family.noticeFlag(user, child) == 2 }
        tapNode(isToggleable(), 4)
        waitUntil("视力预警 not saved") { state.family.noticeFlag(user, child) == 10 }
        tapNode(isToggleable(), 0)
        waitUntil("上午 not cleared") { state.family.noticeFlag(user, child) == 8 }
        compose.onAllNodes(isToggleable())[4].assertIsOn()
        compose.onAllNodes(isToggleable())[0].assertIsOff()
    }

    private fun addMember(phone: String) {
        Thread.sleep(600) // the entry takes no second tap within 500 ms
        tap("添加共享成员")
        val title = hasText("确定") and hasAnySibling(hasText("选择称呼"))
        runCatching { compose.waitUntil(3_000) { compose.onAllNodes(title, true).fetchSemanticsNodes().isNotEmpty() } }
            .onSuccess { tapNode(title) }
        waitUntilShown("no phone field") { compose.onAllNodes(hasSetTextAction(), true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction(), true)[0].performTextReplacement(phone)
        tap("确认添加")
    }

    @Test
    fun adminManagesTheFamily() {
        val (lord, phone) = me
        val (other, otherPhone) = newParent()
        val child = newStudent("吴小宇").also { bind(it, lord) }
        consentAndLogin(phone, "pass1234")
        tap("我的")
        tap("成员绑定与共享")
        waitText("吴小宇")
        // add a member: a wrong phone is not sent, the right one is
        addMember("1234")
        synchronized(state) { assertTrue(child.members.isEmpty()) }
        addMember(otherPhone)
        waitUntil("member not added") { child.members.any { it.userId == other.id } }
        waitText("成员")
        // hand the admin role to the member
        tapNode(hasContentDescription("删除"), 0)
        tap("管理员权限转移")
        tapLast("爸爸")
        tapLast("确定")
        waitUntil("admin not transferred") { child.guardian?.userId == other.id && child.members.any { it.userId == lord.id } }
    }
    /** A photo file as the gallery hands it back. */
    private fun galleryPhoto(): Uri {
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        for (x in 0 until 600) for (y in 0 until 600) bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** On the face page: the camera opens, the user picks a photo from the gallery instead. */
    private fun pickFaceFromGallery() {
        tapNode(hasContentDescription("相册"))
        val activity = compose.activity
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(galleryPhoto()))
        compose.waitForIdle()
    }

    /** The face photo a face URL of the backend's object storage holds, decrypted: a JPEG's base64. */
    private fun storedFace(url: String): String = synchronized(state) {
        val key = url.substringAfter(TestBackend.server.baseUrl).substringAfter('/')
        val text = String(state.objects.buckets.values.firstNotNullOf { it[key] }.bytes)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(System.getProperty("ming.aes.key").toByteArray(), "AES"))
        String(cipher.doFinal(java.util.Base64.getDecoder().decode(text)))
    }

    @Test
    fun adminEditsAChild() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (lord, phone) = me
        val child = newStudent("钱小多").also { bind(it, lord) }
        val oldFace = child.facePic
        consentAndLogin(phone, "pass1234")
        tap("我的")
        tap("成员绑定与共享")
        waitText("钱小多")
        tapNode(hasContentDescription("删除"), 0)
        tap("编辑")
        waitText("提交")
        tap("佩戴眼镜情况")
        confirmSheet("佩戴眼镜情况")
        confirmSheet("是否佩戴角膜塑形镜(OK镜)", "是否佩戴角膜塑形镜(OK镜)")
        tap("点击更换")
        pickFaceFromGallery()
        waitText("提交")
        // the new face replaces the old one's "加载超时" (the seed's face is not in storage)
        waitUntilShown("new face not shown") { compose.onAllNodesWithText("加载", substring = true).fetchSemanticsNodes().isEmpty() }
        tap("提交")
        waitUntil("child not edited") { child.facePic != oldFace }
        synchronized(state) {
            assertEquals(1, child.glassesType)
            assertEquals(0, child.wearsOkGlasses)
        }
        assertTrue(storedFace(child.facePic).startsWith("/9j/"))
    }

    /** Job 16: the admin removes a member (the member's delete icon), then unbinds the child (its menu's 解绑). */
    @Test
    fun adminRemovesAMemberAndUnbindsTheChild() {
        val (lord, phone) = me
        val (other, otherPhone) = newParent()
        val child = newStudent("陈小晨").also { bind(it, lord) }
        synchronized(state) { child.members += Member(state.newId("m"), other.id, otherPhone, "妈妈") }
        consentAndLogin(phone, "pass1234")
        tap("我的")
        tap("成员绑定与共享")
        waitText("妈妈(", substring = true)
        // the child's menu comes first, then the member's delete icon (the admin's own entry has none)
        tapNode(hasContentDescription("删除"), 1)
        waitText("确定要移除", substring = true)
        tapLast("确定")
        waitUntil("member not removed") { child.members.isEmpty() }
        tapNode(hasContentDescription("删除"), 0)
        tap("解绑")
        waitText("确定要解除与陈小晨的绑定吗")
        tapLast("确定")
        waitUntil("child not unbound") { !child.bound }
        waitText(NO_STUDENT_PAGE)
    }

    @Test
    fun parentBindsAChildWithAFacePhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (user, phone) = me
        val child = newStudent("周小乐")
        consentAndLogin(phone, "pass1234")
        tap("去绑定")
        fillChild("周小乐")
        tapNode(hasContentDescription("上传"))
        pickFaceFromGallery()
        waitText("点击更换")
        tap("确定")
        waitText("去学习")
        tap("取消")
        waitText("周小乐", timeout = 20_000)
        synchronized(state) {
            assertEquals(user.id, child.guardian?.userId)
            assertEquals("爸爸", child.guardian?.nickName)
            assertEquals(1, child.glassesType)
            assertEquals(0, child.wearsOkGlasses)
        }
        assertTrue(storedFace(child.facePic).startsWith("/9j/"))
    }
}
