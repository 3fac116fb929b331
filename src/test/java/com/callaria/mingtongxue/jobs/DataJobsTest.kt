package com.callaria.mingtongxue.jobs

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import com.callaria.mingtongxue.stub.str
import com.jstyle.blesdk2208a.ble.SimulatedBracelet
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import com.callaria.mingtongxue.stub.devices
import java.io.File
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import com.callaria.mingtongxue.stub.growth
import com.hjq.permissions.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import com.callaria.mingtongxue.MainActivity
import com.callaria.mingtongxue.TestBackend
import com.callaria.mingtongxue.stub.Child
import com.callaria.mingtongxue.stub.Member
import com.callaria.mingtongxue.stub.StubSeed
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Child data and devices (jobs 27-30): a parent of its own, the lord of a certified child of class 3-1 (a standard class). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class DataJobsTest {
    private val state get() = TestBackend.server.state
    private val family = newFamily()
    private val child get() = family.first
    private val phone get() = family.second

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(FreshStart(signedInAs = family.second to "pass1234")).around(compose)

    private fun newFamily(): Pair<Child, String> = newFamily("吴小天").let { (_, child, phone) -> child to phone }

    private fun dump() = compose.dump()

    private fun waitText(text: String, substring: Boolean = false, timeout: Long = 20_000) = compose.waitText(text, substring, timeout)

    private fun tap(text: String, substring: Boolean = false, index: Int = 0) = compose.tap(text, substring, index)

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.waitForIdle()
    }

    /** Calls [method] of the bridge the newest WebView on screen registered, as its H5 page does. */
    private fun h5(method: String, vararg args: String) {
        val pipe = compose.bridge()
        val types = args.map { String::class.java }.toTypedArray()
        compose.runOnUiThread { pipe.javaClass.getMethod(method, *types).invoke(pipe, *args) }
        compose.waitForIdle()
        settle()
    }

    private fun back() {
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        settle()
    }

    private fun url(): String? = compose.webViews().lastOrNull()?.let { shadowOf(it).lastLoadedUrl }

    private fun openTab(tab: String) {
        compose.waitForText(MAIN_PAGE)
        settle()
        tap(tab)
        settle()
    }

    private fun grantBluetooth() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE)

    /** Job 27: the Data tab's H5 report opens a detail page, whose H5 part reaches each of its screens. */
    @Test
    fun reportsReachEachScreen() {
        grantBluetooth()
        openTab("报告")
        val home = url()!!
        assertTrue(home, home.contains("childId=${child.id}&studentId=${child.studentId}&") && home.endsWith("#/DataHomePage"))
        val token = Uri.parse(home).getQueryParameter("token")
        synchronized(state) { assertEquals(phone, state.userByToken(token)?.phone) } // the H5 asks the backend with this session
        h5("onGoPage", "VisionData", "视力数据")
        waitText("视力数据")
        waitText("(吴小天)", substring = true)
        assertTrue(url()!!.contains("childId=${child.id}&") && url()!!.endsWith("#/VisionData"))
        h5("onAdd")
        waitText("录入验光数据")
        compose.onNodeWithText("吴小天").assertExists()
        back()
        h5("onMore")
        waitText("历史记录")
        assertTrue(url()!!.contains("childId=${child.id}&") && url()!!.endsWith("#/visualDataRecord"))
        back()
        h5("onShowGdp", """{"id":"op9","childId":"${child.id}","optometryDate":"2026-12-01"}""")
        waitText("吴小天的数据报告")
        assertTrue(url()!!.contains("recordId=op9") && url()!!.endsWith("#/decodingDataPage"))
        back()
        h5("onGoVip")
        waitText("会员中心")
        back()
        back()
        waitText(MAIN_PAGE)
        h5("onBraceletSetting")
        waitText("暂未添加设备")
    }

    /** Job 29: the Trends tab lists the day of a child of a standard class, with what happened to it. */
    @Test
    fun trendsShowTheChildsDay() {
        val other = synchronized(state) {
            Child(state.newId("c"), "S" + state.newId("s"), "郑小北", "2015-05-05", 1, StubSeed.CLASS_4_1_ID).also {
                it.guardian = Member(state.newId("m"), state.userByPhone(phone)!!.id, phone, "爸爸")
                state.children[it.id] = it
            }
        }
        val event = synchronized(state) {
            state.growth.addDynamic(child, 4, "完成视能训练知识测试")
            state.growth.addDynamic(other, 4, "完成护眼知识测试")
            state.growth.dynamics.first { it.childId == child.id }
        }
        openTab("动态")
        waitText("完成视能训练知识测试")
        compose.onNodeWithText(event.busiTime.substring(11, 16)).assertExists()
        compose.onNodeWithText("吴小天").assertExists()
        // 郑小北's class has no devices: it is not on the Trends tab
        assertTrue(compose.onAllNodesWithText("郑小北").fetchSemanticsNodes().isEmpty())
        assertTrue(compose.onAllNodesWithText("完成护眼知识测试").fetchSemanticsNodes().isEmpty())
    }

    /** The OK of the bottom sheet titled [title]. */
    private fun confirmSheet(title: String, ok: String = "确定") {
        val button = hasText(ok) and hasAnySibling(hasText(title))
        try {
            compose.waitUntil(10_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            dump()
            throw AssertionError("no sheet $title; toasts: ${toasts()}", e)
        }
        settle()
        compose.onAllNodes(button)[0].performSemanticsAction(SemanticsActions.OnClick)
        settle()
    }

    /** Picks a value in the sheet of the row titled [row] (its right eye, then its left). */
    private fun pick(row: String, sheet: String) {
        compose.onAllNodes(hasText("请选择") and hasAnySibling(hasText(row)))[0].performSemanticsAction(SemanticsActions.OnClick)
        confirmSheet(sheet)
    }

    private fun objectCount() = synchronized(state) { state.objects.buckets.values.sumOf { it.size } }

    private fun records() = synchronized(state) { state.devices.optometry.filter { it.childId == child.id } }

    private fun submit() {
        Thread.sleep(600) // the button takes no second tap within 500 ms
        tap("提交")
        settle()
    }

    /** What the report pages rest on: a record with no id shows no GDP page, and the bracelet asks for Bluetooth first. */
    @Test
    fun reportsRefuseABlankRecordAndAskForBluetooth() {
        openTab("报告")
        h5("onGoPage", "VisionData", "视力数据")
        waitText("视力数据")
        h5("onShowGdp", "")
        assertEquals("没有更多示例数据了", toasts().last())
        compose.onNodeWithText("视力数据").assertExists()
        assertTrue(compose.onAllNodesWithText("的数据报告", substring = true).fetchSemanticsNodes().isEmpty())
        back()
        waitText(MAIN_PAGE)
        h5("onBraceletSetting")
        waitText("使用手环功能需要访问您附近蓝牙设备的权限，需要取得您的授权")
    }

    /** Job 28: an eye exam entered from a report (with the test sheet photo), edited and deleted from the history. */
    @Test
    fun optometryRecordedEditedAndDeleted() {
        openTab("报告")
        h5("onGoPage", "VisionData", "视力数据")
        h5("onAdd")
        waitText("录入验光数据")
        compose.onNode(hasText("检测日期") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        confirmSheet("检测日期")
        for (row in listOf("眼轴(AL)", "角膜曲率(K1)", "角膜曲率(K2)")) {
            pick(row, "右眼$row")
            pick(row, "左眼$row")
        }
        compose.onNodeWithContentDescription("添加检测单").apply { runCatching { performScrollTo() } }.performClick()
        val stored = objectCount()
        compose.pickerReturns(Uri.fromFile(photo("exam.jpg")))
        compose.waitUntil(10_000) { objectCount() > stored }
        settle()
        submit()
        var waits = 0 // a submit before the photo's upload has come back is refused; submit again
        while (toasts().count { it == "图片上传中，请稍等" } > waits && waits < 5) { waits++; settle(); submit() }
        waitText("恭喜完成录入验光数据的积分任务，奖励10积分，继续加油！")
        tap("关闭")
        val rec = records().single()
        synchronized(state) {
            assertEquals(listOf("23.00", "43.00", "43.00"), listOf("rightAl", "rightK1", "leftK2").map { rec.fields.str(it) })
            assertEquals(state.today().toString(), rec.date)
            assertTrue(state.objects.buckets.values.any { it.containsKey(rec.fields.str("images")) })
            assertEquals(10, child.curScore)
        }
        h5("onMore")
        h5("onEdit", synchronized(state) { rec.fields.toString() })
        waitText("编辑验光数据")
        compose.onAllNodesWithText("23.0").assertCountEquals(2)
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("明亮眼镜店")
        submit()
        compose.waitUntil(10_000) { synchronized(state) { rec.fields.str("optometryAgency") == "明亮眼镜店" } }
        waitText("历史记录")
        h5("onEdit", synchronized(state) { rec.fields.toString() })
        tap("删除记录")
        confirmSheet("提示", ok = "删除")
        compose.waitUntil(10_000) { records().isEmpty() }
        waitText("历史记录")
    }

    /** What recording rests on: each missing part is refused with its reason, and nothing reaches the backend. */
    @Test
    fun optometryRefusesAnIncompleteRecord() {
        openTab("报告")
        h5("onGoPage", "VisionData", "视力数据")
        h5("onAdd")
        waitText("录入验光数据")
        submit()
        compose.onNode(hasText("检测日期") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        confirmSheet("检测日期")
        submit()
        pick("眼轴(AL)", "右眼眼轴(AL)")
        submit()
        pick("眼轴(AL)", "左眼眼轴(AL)")
        pick("角膜曲率(K1)", "右眼角膜曲率(K1)")
        pick("角膜曲率(K1)", "左眼角膜曲率(K1)")
        pick("角膜曲率(K2)", "右眼角膜曲率(K2)")
        pick("角膜曲率(K2)", "左眼角膜曲率(K2)")
        submit()
        assertEquals(listOf("请先选择日期", "验光数据和眼科生物测量数据至少填写一个模块", "眼科生物测量数据必填项不完整", "请上传检测单"), toasts())
        assertTrue(records().isEmpty())
    }

    /** A found bracelet, its MAC and its clock. */
    private fun scanFinds(mac: String) {
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName(SimulatedBracelet.of(mac).name)
        waitText("正在搜寻设备...")
        settle()
        val callbacks = shadowOf(adapter.bluetoothLeScanner).scanCallbacks
        compose.runOnUiThread { callbacks.forEach { it.onScanResult(1, ScanResult(device, null, -50, 0)) } }
        waitText(mac)
    }

    /** Lets the bracelet's command chain run (its replies and timeouts on the main looper, its uploads on the network) until [done]. */
    private fun waitDevice(done: () -> Boolean) {
        for (i in 1..300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            compose.waitForIdle()
            if (done()) return
        }
        dump()
        throw AssertionError("the bracelet's chain did not finish; toasts: ${toasts()}")
    }

    private fun openWatchManager() {
        grantBluetooth()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        openTab("我的")
        tap("设备管理")
    }

    /** Job 30: the bracelet found, bound to the child and set up (its battery up to the backend), made to vibrate, then deleted. */
    @Test
    fun braceletBoundSetUpAndDeleted() {
        val mac = "C0:FF:EE:00:" + child.id.takeLast(2).padStart(2, '0') + ":2B"
        openWatchManager()
        tap("去添加")
        tap("吴小天")
        tap("确定")
        scanFinds(mac)
        tap(mac)
        waitDevice { synchronized(state) { child.battery } >= 0 && compose.onAllNodesWithText("设备初始化中", substring = true).fetchSemanticsNodes().isEmpty() }
        waitText("吴小天的设备")
        waitText("已连接")
        waitText("85%")
        synchronized(state) { assertEquals(mac to 85, child.braceletMac to child.battery) }
        Thread.sleep(600) // the card takes no second tap within 500 ms
        tap("设置")
        waitText("当前使用者")
        tap("手环震动")
        settle()
        assertTrue(SimulatedBracelet.of(mac).vibrations > 0)
        tap("删除设备")
        confirmSheet("提示", ok = "是")
        compose.waitUntil(10_000) { synchronized(state) { child.braceletMac.isEmpty() } }
        waitDevice { compose.onAllNodesWithText("暂未添加设备").fetchSemanticsNodes().isNotEmpty() }
    }

    /** What binding rests on: a bracelet another child wears is refused with the backend's reason, and stays that child's. */
    @Test
    fun braceletOfAnotherChildIsRefused() {
        val mac = "C0:FF:EE:02:" + child.id.takeLast(2).padStart(2, '0') + ":4D"
        val owner = synchronized(state) { state.children.getValue("c3").also { it.braceletMac = mac } }
        openWatchManager()
        tap("去添加")
        tap("吴小天")
        tap("确定")
        scanFinds(mac)
        tap(mac)
        waitText("该手环已绑定其他学生")
        synchronized(state) { assertEquals(mac to "", owner.braceletMac to child.braceletMac) }
        synchronized(state) { owner.braceletMac = "" }
    }

    /** A bracelet bound earlier syncs its stored readings up when the app comes back to the foreground. */
    @Test
    fun boundBraceletSyncsItsReadings() {
        val mac = "C0:FF:EE:01:" + child.id.takeLast(2).padStart(2, '0') + ":3C"
        synchronized(state) { child.braceletMac = mac }
        val bracelet = SimulatedBracelet.of(mac)
        val stored = mapOf("step" to 81, "stepDetail" to 82, "sleep" to 83, "heartRate" to 84).mapValues { bracelet.history(it.value).size }
        grantBluetooth()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        openTab("我的")
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitDevice { synchronized(state) { child.battery >= 0 && state.devices.readings.size == 5 && state.devices.readings.values.all { r -> r.any { it.str("childId") == child.id } } } }
        synchronized(state) {
            assertEquals(bracelet.battery, child.battery)
            assertEquals(stored, stored.mapValues { (kind, _) -> state.devices.readings.getValue(kind).count { it.str("childId") == child.id } })
        }
    }
}
