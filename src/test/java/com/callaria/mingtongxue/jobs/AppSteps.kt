package com.callaria.mingtongxue.jobs

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.model.response.account.AppUserResponse
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.StubSeed
import com.callaria.mingtongxue.stub.Teacher
import com.callaria.mingtongxue.stub.User
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Steps shared by the job tests. The app keeps its session (token, saved account, privacy consent)
 * in statics and its DataStore, which outlive one test in the same JVM, so a test sets the start it
 * needs with [FreshStart], chained OUTSIDE the compose rule (it must run before MainActivity starts):
 *
 *     val compose = createAndroidComposeRule<MainActivity>()
 *     @get:Rule val chain: RuleChain = RuleChain.outerRule(FreshStart()).around(compose)
 *
 * then drives the screens: `compose.agree()` on a first launch, `compose.login(phone, password)`.
 */
typealias AppRule = AndroidComposeTestRule<*, out ComponentActivity>

const val MAIN_PAGE = "首页"        // the main page's bottom bar
const val NO_STUDENT_PAGE = "使用提示" // the main page of a parent with no certified child
const val LOGIN_PAGE = "本机号码一键登录"

/**
 * How the app finds the device when MainActivity starts:
 * - `FreshStart()`: a first launch (no consent given, nobody signed in); after [agree] the splash
 *   takes the visitor to the main page.
 * - `FreshStart(lastAccount = phone)`: consent given, [phone] logged out earlier (its account kept,
 *   no session): the splash opens the login page with the phone filled in.
 * - `FreshStart(signedInAs = phone to password)`: consent given and that account's session stored as
 *   a log-in stores it (the backend's app/appLogin answer through AppUserResponse.copyToAppUser and
 *   AppUser.onLogin), so the splash logs in by itself (app/getUserInfo) and opens the main page.
 */
class FreshStart(private val lastAccount: String = "", private val signedInAs: Pair<String, String>? = null) : ExternalResource() {
    override fun before() {
        TestBackend.server
        AppUser.onLogoff()
        AppUser.hasChildShared = false
        App.agreePrivacyPolicy(lastAccount.isNotEmpty() || signedInAs != null)
        if (lastAccount.isNotEmpty()) AppUser.onLogin(lastAccount)
        signedInAs?.let { (phone, password) -> storeSession(phone, password) }
    }

    /** Takes the consent back, so a test that runs next in this JVM without FreshStart sees a first launch. */
    override fun after() {
        App.agreePrivacyPolicy(false)
    }
}

/** Logs in on the backend (app/appLogin) and stores the session the way LoginViewModel does. */
fun storeSession(phone: String, password: String) {
    val body = """{"phone":"$phone","password":"$password"}""".toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(TestBackend.server.baseUrl + "app/appLogin").post(body).build()
    val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    check(json["code"].asInt == 200) { "log-in of $phone failed: $json" }
    Gson().fromJson(json["data"], AppUserResponse::class.java).copyToAppUser()
    AppUser.onLogin(phone)
}

/**
 * Makes a new account on the backend and returns its phone: a parent with no child; with [teacher]
 * a teacher of the seed school with no class; with [child] the guardian of a new pupil of class
 * k41. Teachers and parents with a child see the main page's tabs.
 */
fun newAccount(password: String = "secret123", teacher: Boolean = false, child: Boolean = false): String = synchronized(TestBackend.server.state) {
    val state = TestBackend.server.state
    var phone: String
    do phone = "177" + (1..8).joinToString("") { state.random.nextInt(10).toString() } while (state.userByPhone(phone) != null)
    val user = state.createUser(phone, password)
    if (teacher) Teacher(state.newId("t"), user.id, "李老师", StubSeed.SCHOOL_ID).also { state.teachers[it.id] = it; user.teacherId = it.id }
    if (child) Child(state.newId("c"), "S" + phone.takeLast(6), "小" + phone.takeLast(2), "2015-05-05", 1, StubSeed.CLASS_4_1_ID).also {
        it.guardian = Member(state.newId("m"), user.id, phone, user.nickName)
        state.children[it.id] = it
    }
    phone
}

fun AppRule.waitForText(text: String, timeoutMillis: Long = 10_000) {
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}

/** Waits for any of [texts] and returns the first one shown. */
fun AppRule.waitForAny(vararg texts: String, timeoutMillis: Long = 10_000): String {
    var shown: String? = null
    waitUntil(timeoutMillis) {
        shown = texts.firstOrNull { onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty() }
        shown != null
    }
    return shown!!
}

/** First launch: accepts the privacy consent on the splash page; the visitor goes on to the main page. */
fun AppRule.agree() {
    waitForText("欢迎使用启明同学")
    onNodeWithText("同意").performClick()
    waitForText(MAIN_PAGE)
}

/**
 * On the login page: types the phone and password, ticks the agreement, taps 登录 and waits for the
 * main page ([MAIN_PAGE], or [NO_STUDENT_PAGE] for a parent with no certified child).
 */
fun AppRule.login(phone: String, password: String): String {
    submitLogin(phone, password)
    return waitForAny(MAIN_PAGE, NO_STUDENT_PAGE)
}

/** On the login page: types the phone and password, ticks the agreement when [tick], taps 登录. */
fun AppRule.submitLogin(phone: String, password: String, tick: Boolean = true) {
    waitForText(LOGIN_PAGE)
    val fields = onAllNodes(hasSetTextAction())
    fields[0].performTextReplacement(phone)
    fields[1].performTextReplacement(password)
    // the agreement box (a tap on the row's middle would land on the agreement links)
    if (tick) onNode(hasContentDescription("checkbox")).performSemanticsAction(SemanticsActions.OnClick)
    onNode(hasText("登录") and hasClickAction()).performClick()
    waitForIdle()
}

/** The WebViews on screen now (an H5 part of a page: drag check, data pages), newest last. */
fun AppRule.webViews(): List<WebView> {
    val found = mutableListOf<WebView>()
    fun walk(view: View) {
        if (view is WebView) found += view
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    runOnUiThread { walk(activity.window.decorView) }
    return found
}

/** The object a page registered on its WebView as window.mobilePipe, once one is on screen. */
fun AppRule.bridge(): Any {
    var pipe: Any? = null
    waitUntil(10_000) {
        pipe = webViews().asReversed().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface("mobilePipe") }
        pipe != null
    }
    return pipe!!
}

/** Plays the H5 drag check: the page's bridge hears onResponse(true), as after a good drag. */
fun AppRule.passDragCheck() {
    val pipe = bridge()
    runOnUiThread { pipe.javaClass.getMethod("onResponse", Boolean::class.javaPrimitiveType).invoke(pipe, true) }
    waitForIdle()
}

/** Taps 获取验证码 (its click action, wherever it sits on screen) and passes the drag check it opens. */
fun AppRule.askSmsCode() {
    waitForText("获取验证码")
    onNodeWithText("获取验证码").performSemanticsAction(SemanticsActions.OnClick)
    passDragCheck()
}

/** The last SMS code the backend sent to [phone]. */
fun smsCode(phone: String): String =
    synchronized(TestBackend.server.state) { TestBackend.server.state.sms.lastCode(phone) } ?: error("no SMS sent to $phone")

/** The text of the last toast (the app's MingToast shows it in its own view). */
fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

/** The texts of all toasts shown in this test, oldest first. */
fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { it.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() }

/**
 * A new parent (password pass1234) who is the admin of a new certified pupil [name] of class 3-1,
 * called [title] by the child: (parent, child, phone).
 */
fun newFamily(name: String = "孙小雨", title: String = "爸爸"): Triple<User, Child, String> = synchronized(TestBackend.server.state) {
    val state = TestBackend.server.state
    var phone: String
    do phone = "136" + (1..8).joinToString("") { state.random.nextInt(10).toString() } while (state.userByPhone(phone) != null)
    val user = state.createUser(phone, "pass1234")
    val id = state.newId("c")
    val child = Child(id, "S$id", name, "2015-05-05", 1, StubSeed.CLASS_3_1_ID)
    child.guardian = Member(state.newId("m"), user.id, phone, title)
    child.facePic = "face/$id.jpg"
    state.children[id] = child
    Triple(user, child, phone)
}

/** Prints the screens' semantics trees (every root: the page and any dialog). */
fun AppRule.dump() = onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().indices.forEach {
    println(onAllNodes(isRoot(), useUnmergedTree = true)[it].printToString())
}

/** Waits for [text] on screen; on a timeout prints the screens and says the last toast. */
fun AppRule.waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) {
    try {
        waitUntil(timeout) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        dump()
        throw AssertionError("no \"$text\" on screen; last toast: ${lastToast()}", e)
    }
}

/** Taps the [index]th node showing [text], once it shows, scrolled into view where it sits in a scrolling list. */
fun AppRule.tap(text: String, substring: Boolean = false, index: Int = 0) {
    waitText(text, substring)
    onAllNodesWithText(text, substring)[index].apply { runCatching { performScrollTo() } }.performClick()
    waitForIdle()
}

/** Scrolls the lazy list that holds [text] until [text] is composed. */
fun AppRule.scrollTo(text: String, substring: Boolean = true) {
    try {
        waitUntil(10_000) {
            val lists = onAllNodes(hasScrollToNodeAction())
            (0 until lists.fetchSemanticsNodes().size).any { runCatching { lists[it].performScrollToNode(hasText(text, substring)) }.isSuccess }
        }
    } catch (e: Throwable) {
        dump()
        throw AssertionError("cannot scroll to \"$text\"", e)
    }
    waitForIdle()
}

/** A small JPEG photo in the app's cache, as a camera or gallery leaves one. */
fun photo(name: String): File {
    val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    return File(RuntimeEnvironment.getApplication().cacheDir, name).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
}

/** The picker the page opened hands back [uris], as a gallery pick does. */
fun AppRule.pickerReturns(vararg uris: Uri) {
    val asked = shadowOf(activity).nextStartedActivityForResult
    val data = Intent().apply {
        clipData = ClipData.newRawUri("", uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
    }
    shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data)
    waitForIdle()
}
