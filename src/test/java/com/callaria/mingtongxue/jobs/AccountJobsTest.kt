package com.callaria.mingtongxue.jobs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.view.View
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import android.widget.CheckBox
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.OneStepLoginActivity
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.stub.account
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.utils.EasyDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val PASSWORD = "secret123"

private fun backendUser(token: String) = synchronized(TestBackend.server.state) { TestBackend.server.state.userByToken(token) }

/** Account jobs on a first launch (no consent yet, nobody signed in). */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)

    /** Job 1: the privacy consent, then the SDKs start and the visitor reaches the main page, its home content served without a forced logout. */
    @Test
    fun firstLaunchAsksConsentThenStartsSdksAndOpensTheMainPage() {
        compose.agree()
        assertTrue(App.agreePrivacyPolicy)
        assertNotNull(App.iwxapi)
        assertNotNull(App.activity?.deviceToken)
        compose.scrollTo("第五套眼保健操")
        compose.scrollTo("每天户外活动两小时")
        assertTrue(compose.onAllNodesWithText("账号登录状态已失效，请重新登录。").fetchSemanticsNodes().isEmpty())
        assertTrue(toasts().isEmpty())
    }
}

/** Account jobs from the login page (an account logged out earlier). */
@RunWith(RobolectricTestRunner::class)
class AccountJobsLoginTest {
    private val phone = newAccount(PASSWORD)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(lastAccount = phone)).around(compose)

    /** Job 2: a parent with no certified child lands on the no-student page; the session is kept. */
    @Test
    fun loginWithPhoneAndPassword() {
        assertEquals(NO_STUDENT_PAGE, compose.login(phone, PASSWORD))
        assertEquals(phone, backendUser(AppUser.user.token)?.phone)
        assertEquals(phone, EasyDataStore.getData("account", ""))
    }

    /** Job 2's checks: a short password and a wrong one keep the user on the login page; a teacher gets in. */
    @Test
    fun loginRejectsBadPasswordsAndLetsATeacherIn() {
        compose.waitForText(LOGIN_PAGE)
        compose.onNode(hasText("登录") and hasClickAction()).performClick()
        assertEquals("密码长度不足6位", lastToast())

        compose.submitLogin(phone, "wrong-password")
        compose.waitUntil(10_000) { lastToast() == "账号或密码错误" }
        assertEquals("", AppUser.user.token)

        compose.submitLogin(StubSeed.TEACHER_PHONE, StubSeed.TEACHER_PASSWORD, tick = false)
        compose.waitForText(MAIN_PAGE)
    }

    /** Job 3: one-step login; the carrier's number is known to the backend, so the user is let in. */
    @Test
    fun oneStepLoginLetsAKnownNumberIn() {
        compose.oneStepLogin(carrierNumber = phone) { compose.waitForText(NO_STUDENT_PAGE) }
        assertEquals(phone, AppUser.user.phone)
        assertEquals(phone, backendUser(AppUser.user.token)?.phone)
    }

    /** Job 5: a carrier number the backend does not know goes on to register, with a password only. */
    @Test
    fun oneStepRegistrationSetsAPassword() {
        val pn = unusedPhone()
        compose.oneStepLogin(carrierNumber = pn) { compose.waitForText("请设置密码") }
        val fields = compose.onAllNodes(hasSetTextAction())
        val count = fields.fetchSemanticsNodes().size
        fields[count - 2].performTextReplacement(PASSWORD)
        fields[count - 1].performTextReplacement(PASSWORD)
        compose.onNode(hasText("注册") and hasClickAction()).performClick()
        compose.onNode(hasText("自动登录", substring = true) and hasClickAction()).also { compose.waitForText("自动登录") }.performClick()
        compose.waitForText(NO_STUDENT_PAGE)
        assertEquals(pn, backendUser(AppUser.user.token)?.phone)
    }

    /** Job 4: register with phone, SMS code (after the drag check) and password, then log in. */
    @Test
    fun registerWithSmsCodeThenLogIn() {
        val newPhone = unusedPhone()
        compose.openRegisterPage(newPhone)
        compose.fillRegistration(smsCode(newPhone))
        compose.onNode(hasText("自动登录", substring = true) and hasClickAction()).also { compose.waitForText("自动登录") }.performClick()
        compose.waitForText(NO_STUDENT_PAGE)
        assertEquals(newPhone, backendUser(AppUser.user.token)?.phone)
    }

    /** Job 4's checks: an empty form and a mistyped second password are refused before anything is sent. */
    @Test
    fun registerRefusesAnEmptyFormAndMismatchedPasswords() {
        val newPhone = unusedPhone()
        compose.waitForText(LOGIN_PAGE)
        compose.onNodeWithText("注册").performClick()
        compose.waitForText("获取验证码")
        compose.onNode(hasText("注册") and hasClickAction()).performClick()
        assertEquals("请输入正确的手机号", lastToast())

        compose.openRegisterPage(newPhone)
        compose.fillRegistration(smsCode(newPhone), password2 = "other-password", expectSuccess = false)
        assertEquals("两次输入的密码不一致", lastToast())
        assertNull(synchronized(TestBackend.server.state) { TestBackend.server.state.userByPhone(newPhone) })
    }

    /** Job 6: reset a forgotten password (drag check, SMS code, new password), then log in with it. */
    @Test
    fun resetAForgottenPasswordThenLogIn() {
        compose.waitForText(LOGIN_PAGE)
        compose.onNodeWithText("忘记密码").performClick()
        compose.waitForText("获取验证码")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(phone)
        compose.askSmsCode()
        compose.waitUntil(10_000) { runCatching { smsCode(phone) }.isSuccess }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[1].performTextReplacement(smsCode(phone))
        fields[2].performTextReplacement("newpass456")
        fields[3].performTextReplacement("newpass456")
        compose.onNode(hasText("提交") and hasClickAction()).performClick()
        assertEquals(NO_STUDENT_PAGE, compose.login(phone, "newpass456"))
    }

    private fun AppRule.openRegisterPage(newPhone: String) {
        if (onAllNodesWithText("获取验证码").fetchSemanticsNodes().isEmpty()) {
            waitForText(LOGIN_PAGE)
            onNodeWithText("注册").performClick()
            waitForText("获取验证码")
        }
        onAllNodes(hasSetTextAction())[0].performTextReplacement(newPhone)
        askSmsCode()
        waitUntil(10_000) { runCatching { smsCode(newPhone) }.isSuccess }
    }

    /** On the register page: the code, the password twice, the agreement, then 注册. */
    private fun AppRule.fillRegistration(code: String, password2: String = PASSWORD, expectSuccess: Boolean = true) {
        val fields = onAllNodes(hasSetTextAction())
        fields[1].performTextReplacement(code)
        fields[2].performTextReplacement(PASSWORD)
        fields[3].performTextReplacement(password2)
        onNode(hasContentDescription("checkbox")).performSemanticsAction(SemanticsActions.OnClick)
        onNode(hasText("注册") and hasClickAction()).performClick()
        if (expectSuccess) waitForText("自动登录")
    }

    /**
     * From the login page: the one-step button opens OneStepLoginActivity; there the agreement is
     * ticked and the login button tapped, and the Getui stand-in hands back a token and gyuid whose
     * line the carrier reports as [carrierNumber]. [then] runs while that screen is still up.
     */
    private fun AppRule.oneStepLogin(carrierNumber: String, then: () -> Unit) {
        var gyuid = ""
        GYManager.getInstance().ePreLogin(0, object : GyCallBack {
            override fun onSuccess(response: GYResponse) { gyuid = response.gyuid }
            override fun onFailed(response: GYResponse) {}
        })
        synchronized(TestBackend.server.state) { TestBackend.server.state.account.carrierLines[gyuid] = carrierNumber }
        waitForText(LOGIN_PAGE)
        onNodeWithText(LOGIN_PAGE).performClick()
        waitForIdle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OneStepLoginActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(OneStepLoginActivity::class.java, intent).setup()
        screen.get().findViewById<CheckBox>(R.id.privacy_checkbox).performClick()
        screen.get().findViewById<View>(R.id.login_button).performClick()
        then()
        screen.close()
    }
}

private fun unusedPhone(): String = synchronized(TestBackend.server.state) {
    val state = TestBackend.server.state
    var phone: String
    do phone = "176" + (1..8).joinToString("") { state.random.nextInt(10).toString() } while (state.userByPhone(phone) != null)
    phone
}

/** Account jobs with a session stored on the device. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsSignedInTest {
    private val phone = newAccount(PASSWORD, teacher = true)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = phone to PASSWORD)).around(compose)

    private fun backendPhoneUser() = synchronized(TestBackend.server.state) { TestBackend.server.state.userByPhone(phone) }

    /** Job 1: with a stored token the splash logs in by itself (app/getUserInfo) and opens the main page. */
    @Test
    fun storedSessionLogsInAutomatically() {
        compose.waitForText(MAIN_PAGE)
        assertEquals(phone, AppUser.user.phone)
    }

    /** Job 12: on reaching the main page the push stand-in's device id goes to xm/appUser/updateClientId. */
    @Test
    fun mainPageRegistersThePushDeviceId() {
        compose.waitForText(MAIN_PAGE)
        val deviceId = PushServiceFactory.getCloudPushService().deviceId
        compose.waitUntil(10_000) { backendPhoneUser()?.clientId == deviceId }
    }

    /** Job 10: log out from the settings; the push id is cleared and the login page opens. */
    @Test
    fun logOutFromTheSettings() {
        compose.openSettings()
        // the item sits below the screen's fold: its click action, as a tap after scrolling
        compose.onNodeWithText("退出账号").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("确定要退出当前账号吗")
        compose.onNode(hasText("退出") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText(LOGIN_PAGE)
        assertEquals("", AppUser.user.token)
        assertEquals("", backendPhoneUser()?.clientId)
    }

    /** Job 10, forced: once the backend answers 401 (the session was revoked) the logout dialog leads to the login page. */
    @Test
    fun revokedSessionIsLoggedOutByTheServer() {
        compose.waitForText(MAIN_PAGE)
        synchronized(TestBackend.server.state) { TestBackend.server.state.revokeTokens(backendPhoneUser()!!) }
        compose.onNodeWithText("我的").performClick()
        compose.waitForText("账号登录状态已失效，请重新登录。")
        compose.onNode(hasText("确定") and hasClickAction()).performClick()
        compose.waitForText(LOGIN_PAGE)
        assertEquals("", AppUser.user.token)
    }

    /** Job 9's rule: a teacher cannot delete the account; the sheet says so and nothing is sent. */
    @Test
    fun teacherCannotDeleteTheAccount() {
        compose.openSettings()
        compose.onNodeWithText("账号与安全").performClick()
        compose.waitForText("注销账号")
        compose.onNodeWithText("注销账号").performClick()
        compose.waitForText("您是老师账号，需学校管理员进行操作。")
        compose.onNode(hasText("我知道了") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(compose.onAllNodesWithText("确定注销").fetchSemanticsNodes().isEmpty())
        assertNotNull(backendPhoneUser())
    }

    /** Job 7: change the password while logged in (drag check, SMS code); the new one logs in. */
    @Test
    fun changeThePassword() {
        compose.openSettings()
        compose.onNodeWithText("账号与安全").performClick()
        compose.waitForText("修改密码")
        compose.onNodeWithText("修改密码").performClick()
        compose.waitForText("获取验证码")
        compose.askSmsCode()
        compose.waitUntil(10_000) { runCatching { smsCode(phone) }.isSuccess }
        val fields = compose.onAllNodes(hasSetTextAction())
        val count = fields.fetchSemanticsNodes().size
        fields[count - 3].performTextReplacement(smsCode(phone))
        fields[count - 2].performTextReplacement("changed789")
        fields[count - 1].performTextReplacement("changed789")
        compose.onNode(hasText("提交") and hasClickAction()).performClick()
        assertEquals(MAIN_PAGE, compose.login(phone, "changed789"))
    }
}

/** Account jobs of a parent with a child, signed in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsParentTest {
    private val phone = newAccount(PASSWORD, child = true)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = phone to PASSWORD)).around(compose)

    /** Job 8: change the phone number (password, new number, its SMS code); the new number logs in. */
    @Test
    fun changeThePhoneNumber() {
        val newPhone = unusedPhone()
        compose.openSettings()
        compose.onNodeWithText("账号与安全").performClick()
        compose.waitForText("手机号")
        compose.onNodeWithText("手机号").performClick()
        compose.waitForText("请输入新手机号")
        var fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(PASSWORD)
        fields[1].performTextReplacement(newPhone)
        compose.askSmsCode()
        compose.waitUntil(10_000) { runCatching { smsCode(newPhone) }.isSuccess }
        fields = compose.onAllNodes(hasSetTextAction())
        fields[2].performTextReplacement(smsCode(newPhone))
        compose.onNode(hasText("确定") and hasClickAction()).performClick()
        assertEquals(MAIN_PAGE, compose.login(newPhone, PASSWORD))
        assertNull(synchronized(TestBackend.server.state) { TestBackend.server.state.userByPhone(phone) })
    }

    /** Job 11: edit the profile's nickname and sex; app/editAppUser stores them. */
    @Test
    fun editTheProfile() {
        compose.openSettings()
        compose.onNodeWithText("个人资料").performClick()
        compose.waitForText("更换头像")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("小明妈妈")
        compose.onAllNodes(isSelectable())[1].performClick()
        val picture = photo("avatar.jpg")
        ShadowLog.clear()
        compose.onNodeWithText("更换头像").performClick()
        val asked = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val stored = { key: String -> synchronized(TestBackend.server.state) { TestBackend.server.state.objects.buckets.values.any { it[key]?.bytes?.contentEquals(picture.readBytes()) == true } } }
        // the page logs the upload's outcome ("true,<address>") as it takes the address
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); ShadowLog.getLogs().any { it.msg.startsWith("true,") } }
        compose.onNode(hasText("保存") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { backendUser(AppUser.user.token)?.nickName == "小明妈妈" }
        assertEquals(2, backendUser(AppUser.user.token)?.sex)
        val avatar = backendUser(AppUser.user.token)!!.avatar
        assertTrue(avatar, stored(avatar))
        // a picture that fails to upload keeps the stored avatar when the nickname is saved again
        compose.waitForText("个人资料")
        val held = AppUser.user.avatar
        compose.onNodeWithText("个人资料").performClick()
        compose.waitForText("更换头像")
        compose.onNodeWithText("更换头像").performClick()
        val again = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(again.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(picture.parent, "gone.jpg"))))
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); "上传失败" in toasts() }
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("小明爸爸")
        compose.onNode(hasText("保存") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); AppUser.user.nickname == "小明爸爸" }
        assertEquals(held, AppUser.user.avatar)
    }

    /** Job 9: delete the account (drag check, SMS code, password); it can no longer log in. */
    @Test
    fun deleteTheAccount() {
        compose.openSettings()
        compose.onNodeWithText("账号与安全").performClick()
        compose.waitForText("注销账号")
        compose.onNodeWithText("注销账号").performClick()
        compose.waitForText("确定注销")
        compose.askSmsCode()
        compose.waitUntil(10_000) { runCatching { smsCode(phone) }.isSuccess }
        val fields = compose.onAllNodes(hasSetTextAction())
        val count = fields.fetchSemanticsNodes().size
        fields[count - 2].performTextReplacement(smsCode(phone))
        fields[count - 1].performTextReplacement(PASSWORD)
        compose.onNode(hasText("确定注销") and hasClickAction()).performClick()
        compose.submitLogin(phone, PASSWORD)
        compose.waitUntil(10_000) { "账号或密码错误" in toasts() }
        assertNull(synchronized(TestBackend.server.state) { TestBackend.server.state.userByPhone(phone) })
    }
}

internal fun AppRule.openSettings() {
    waitForText(MAIN_PAGE)
    onNodeWithText("我的").performClick()
    waitUntil(10_000) { onAllNodes(hasContentDescription("设置")).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasContentDescription("设置")).performClick()
    waitForText("账号与安全")
}
