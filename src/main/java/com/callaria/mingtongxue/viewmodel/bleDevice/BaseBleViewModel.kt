/*
 * Drives a bracelet through ordered command chains over BleManager, with every reply coming back
 * through dataCallback and routed by the current BleStep. send records the step, clears
 * dataEndByTimeOut, issues the command and starts that step's timeout coroutine; a matching reply
 * calls then, which ends the step with finish and launches the next step function, and each of
 * those waits deviceIntervalTimeout before its own send. History reads go through readHistory and
 * history, which gather packets until the end flag and hand the records to WatchSyncLive. connect,
 * disConnect and stopAllMode reset the chain through stopChain.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ble.BleManager
import com.callaria.mingtongxue.ble.ConnectUtilKt
import com.callaria.mingtongxue.ble.HrData
import com.callaria.mingtongxue.ble.MingDevice
import com.callaria.mingtongxue.ble.MingDeviceData
import com.callaria.mingtongxue.ble.SleepData
import com.callaria.mingtongxue.ble.StepData
import com.callaria.mingtongxue.ble.TemperatureData
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.repository.DeviceRepository
import com.callaria.mingtongxue.utils.mingBleLog
import com.callaria.mingtongxue.viewmodel.live.WatchSyncLive
import com.drake.channel.sendEvent
import com.jstyle.blesdk2208a.constant.DeviceKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Connects to the children's bracelets and runs their command chains: after a bind the bracelet is
 * initialised (clock, sit reminder off, old history deleted, measuring intervals, battery), and every
 * sync reads battery, sleep, total steps, step details, heart rate and temperature and uploads them.
 * Each command waits for its reply or its timeout (dataEndByTimeOut marks either) before the chain goes
 * on, deviceIntervalTimeout after it.
 */
open class BaseBleViewModel(repository: DeviceRepository = DeviceRepository()) :
    com.callaria.mingtongxue.viewmodel.BaseBleViewModel() {

    /**
     * Built with the view model's repository; its save results are observed in init below.
     */
    val watchSyncLive = WatchSyncLive(repository)

    /**
     * Resolved on first use from the application context and cached after that.
     */
    val bluetoothAdapter: BluetoothAdapter by lazy {
        App.context.getSystemService(BluetoothManager::class.java)!!.adapter
    }

    fun checkBleEnable(): Boolean {
        return bluetoothAdapter.isEnabled
    }

    //我作为主监护人的孩子
    val children by derivedStateOf(BaseBleViewModelChildren)
    /**
     * Only children with a non-blank braceletMac; silentConnect takes the first of these.
     */
    val hasWatchChildren by derivedStateOf {
        children.filter { it.braceletMac.isNotBlank() }
    }
    /**
     * Fallback owner of synced data in syncChild when no child matches the connected mac.
     */
    var selectedChild by mutableStateOf<Child?>(null)
    var currentConnectDevice by mutableStateOf<MingDevice?>(null)
    /**
     * Only SilenceMode lets silentConnect act; the other modes just stop it from connecting.
     */
    var connectModel: WatchConnectMode by mutableStateOf(WatchConnectMode.SilenceMode)
        private set

    //初始化手环的步骤，共10步
    var currentStep by mutableIntStateOf(0)

    /**
     * True once the command in flight got its reply or timed out; a timeout only acts while it is false.
     */
    var dataEndByTimeOut = true

    //两条指令之间的间隔
    val deviceIntervalTimeout = 1000L

    /**
     * Names the reply dataCallback is waiting for; None means no chain step, so every reply falls
     * into the empty branch.
     */
    private enum class BleStep {
        None, WatchTime, RemindDisabled, StepTotalDeleted, StepDetailDeleted, SleepDeleted, HrDeleted,
        TemperatureDeleted, InitHrTime, InitTemperatureTime, Battery, Sleep, StepTotal, StepDetail, Hr,
        Temperature, HrTime, TemperatureTime, HrTimeSet, TemperatureTimeSet, Shock, Restore
    }

    /**
     * Kept beside stepTimeout so history can resend the same step with the same timeout when it
     * asks for more packets.
     */
    private var step = BleStep.None
    private var stepTimeout: suspend () -> Unit = {}
    /**
     * At most one timeout runs at a time: send and finish cancel the previous one.
     */
    private var timeoutJob: Job? = null

    //读取中的历史数据，以及本次已收到的包数（每50包需要继续读取）
    private val historyRecords = mutableListOf<Map<String, String>>()
    /**
     * Counts packets since the last request, not over the whole read; history resets it at
     * PACKETS_PER_READ and at the end packet.
     */
    private var historyPackets = 0
    /**
     * Holds the request of the read in flight so history can call it again with modeContinue.
     */
    private var historyRequest: (Byte) -> Unit = {}

    /**
     * The child the connected bracelet belongs to; before the bind is saved, the selected child.
     */
    private val syncChild: Child?
        get() {
            // Example: a connected mac "AA:BB" matches a child whose braceletMac is "aa:bb", since
            // the compare ignores case; with no match, or no device, selectedChild is used.
            val mac = currentConnectDevice?.mac ?: return selectedChild
            return children.find { it.braceletMac.equals(mac, ignoreCase = true) } ?: selectedChild
        }

    /**
     * observeForever is not tied to a lifecycle, so each pair is kept here for onCleared to
     * remove.
     */
    private val saveObservers = mutableListOf<Pair<LiveData<*>, Observer<Any?>>>()

    init {
        // the save results must be observed, or WatchSyncLive drops every later save
        observeSave(watchSyncLive.batteryDataInfo, "电量")
        observeSave(watchSyncLive.sleepDataInfo, "睡眠")
        observeSave(watchSyncLive.stepDataInfo, "总步数")
        observeSave(watchSyncLive.stepDetailDataInfo, "详细步数")
        observeSave(watchSyncLive.hrDataInfo, "心率")
        observeSave(watchSyncLive.temperatureDataInfo, "体温")
    }

    /**
     * The cast lets one Observer<Any?> be attached to any LiveData<*>; the observer only logs the
     * save result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeSave(liveData: LiveData<*>, name: String) {
        val observer = Observer<Any?> { mingBleLog("上传${name}数据: $it") }
        (liveData as LiveData<Any?>).observeForever(observer)
        saveObservers.add(Pair(liveData, observer))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCleared() {
        // Observers go first, then the link is dropped through disConnect, then the base class
        // clears.
        saveObservers.forEach { (liveData, observer) -> (liveData as LiveData<Any?>).removeObserver(observer) }
        disConnect()
        super.onCleared()
    }

    /**
     * Connects silently whenever the app comes to the foreground, and drops the link when it is destroyed.
     */
    fun initLifecycle(lifecycleOwner: LifecycleOwner) {
        // ON_START calls silentConnect, which does nothing unless the mode is SilenceMode, no
        // device is current and Bluetooth is on.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> silentConnect()
                Lifecycle.Event.ON_DESTROY -> disConnect()
                else -> {}
            }
        })
    }

    fun startScanMode() {
        mingBleLog("扫描模式")
        connectModel = WatchConnectMode.ScanMode
    }

    fun startManagerMode() {
        mingBleLog("管理模式")
        connectModel = WatchConnectMode.ManagerMode
    }

    /**
     * Background mode: keeps the link that is open, otherwise connects the first child's bracelet and
     * syncs it without a loading dialog.
     */
    fun startSilenceMode() {
        mingBleLog("静默模式")
        connectModel = WatchConnectMode.SilenceMode
        silentConnect()
    }

    /**
     * Setting StopMode before disconnecting keeps the next ON_START from reconnecting;
     * currentConnectDevice is cleared so a later silent connect can start afresh.
     */
    fun stopAllMode() {
        mingBleLog("停止所有连接")
        connectModel = WatchConnectMode.StopMode
        disConnect()
        currentConnectDevice = null
    }

    private fun silentConnect() {
        // Checked in order: mode, current device, Bluetooth enabled, then a child with a bracelet;
        // any failing check returns quietly.
        if (connectModel != WatchConnectMode.SilenceMode) return
        if (currentConnectDevice != null || !checkBleEnable()) return
        val child = hasWatchChildren.firstOrNull() ?: return
        // Built from the stored mac, not from a scan, so rssi is just 0.
        val device = MingDevice(mac = child.braceletMac, rssi = 0)
        mingBleLog("静默连接${child.name}的手环")
        connect(device) { success, msg ->
            if (success) {
                // The device becomes current before the delayed follow-up is launched with this
                // view model.
                currentConnectDevice = device
                viewModelScope.launch {
                    silentConnectForChildDelay(this@BaseBleViewModel)
                }
            } else {
                mingBleLog("静默连接失败: $msg")
                // Cleared only when it still equals this device, so a device set meanwhile is
                // kept.
                if (currentConnectDevice == device) currentConnectDevice = null
            }
        }
    }

    /**
     * onResult hears (true, …) once connected, and (false, reason) if the link cannot be made, is lost
     * later, or is not made within 15 s.
     */
    fun connect(device: MingDevice, autoReconnect: Boolean = true, onResult: (Boolean, String) -> Unit) {
        // Drops any step of an earlier link so its replies or timeout cannot act on this one.
        stopChain()
        // Handed to ConnectCallback and read by the timeout below; the timeout acts only while it
        // is still false.
        val isConnectFinish = Ref.BooleanRef()
        mingBleLog("连接手环: ${device.mac}")
        BleManager.getInstance().connectDevice(
            device.mac, autoReconnect, ConnectCallback(isConnectFinish, this, onResult)
        )
        viewModelScope.launch {
            // Example: with no result after 15000 ms the flag is set, the link is dropped and
            // onResult gets (false, "连接超时").
            delay(CONNECT_TIMEOUT)
            if (!isConnectFinish.element) {
                isConnectFinish.element = true
                BleManager.getInstance().disconnectDevice()
                onResult(false, "连接超时")
            }
        }
    }

    fun disConnect() {
        mingBleLog("断开手环")
        // The chain is reset before the link drops, so no timeout of a step in flight fires
        // afterwards.
        stopChain()
        BleManager.getInstance().disconnectDevice()
    }

    /**
     * Resets to the idle state: no timeout job, step None and dataEndByTimeOut true, so
     * dataCallback ignores any late reply.
     */
    private fun stopChain() {
        timeoutJob?.cancel()
        timeoutJob = null
        step = BleStep.None
        dataEndByTimeOut = true
    }

    /**
     * A command of a chain is busy until its reply or timeout; single commands wait for it.
     */
    private val isBusy: Boolean
        get() = step != BleStep.None && !dataEndByTimeOut

    /**
     * The step and flag are set before the command goes out, so a reply that comes back at once is
     * already accepted; the old timeout is cancelled first so it cannot end the new step.
     */
    private fun send(next: BleStep, timeout: suspend () -> Unit, command: () -> Unit) {
        timeoutJob?.cancel()
        step = next
        stepTimeout = timeout
        dataEndByTimeOut = false
        command()
        // Runs in viewModelScope, so it is cancelled along with the view model.
        timeoutJob = viewModelScope.launch { timeout() }
    }

    /**
     * Leaves step as it is; only the flag and the timeout end, so isBusy becomes false.
     */
    private fun finish() {
        dataEndByTimeOut = true
        timeoutJob?.cancel()
        timeoutJob = null
    }

    //region 初始化手环（绑定后）
    fun setWatchTime() {
        // currentStep counts acknowledged init steps: 0 here, 1 after the clock is set, up to 9
        // when the battery is asked.
        currentStep = 0
        send(BleStep.WatchTime, { setWatchTimeTimeOutDelay(COMMAND_TIMEOUT, this, this) }) {
            ConnectUtilKt.setDeviceTime()
        }
    }

    suspend fun nextWatchTimeSetted() {
        currentStep = 1
        delay(deviceIntervalTimeout)
        send(BleStep.RemindDisabled, { disableWatchRemindTimeOut(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.disableSitRemind()
        }
    }

    suspend fun nextRemindDisabled() {
        currentStep = 2
        delay(deviceIntervalTimeout)
        send(BleStep.StepTotalDeleted, { deleteStepTotalDataTimeOut(COMMAND_TIMEOUT, this) }) {
            // The same read calls as the sync chain, given modeDelete, clear the bracelet's
            // history instead.
            ConnectUtilKt.getDeviceStepTotal(ConnectUtilKt.modeDelete)
        }
    }

    suspend fun nextTotalStepDeleted() {
        currentStep = 3
        delay(deviceIntervalTimeout)
        send(BleStep.StepDetailDeleted, { deleteStepDetailDataTimeOut(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.getDeviceStepDetail(ConnectUtilKt.modeDelete)
        }
    }

    suspend fun nextDetailStepDeleted() {
        currentStep = 4
        delay(deviceIntervalTimeout)
        send(BleStep.SleepDeleted, { deleteSleepDataTimeOut(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.getDeviceSleep(ConnectUtilKt.modeDelete)
        }
    }

    suspend fun nextSleepDeleted() {
        currentStep = 5
        delay(deviceIntervalTimeout)
        send(BleStep.HrDeleted, { deleteHrDataTimeOut(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.getDeviceHrHistory(ConnectUtilKt.modeDelete)
        }
    }

    suspend fun nextHrDeleted() {
        currentStep = 6
        delay(deviceIntervalTimeout)
        send(BleStep.TemperatureDeleted, { deleteTemperatureDataTimeOut(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.getDeviceTemperatureHistory(ConnectUtilKt.modeDelete)
        }
    }

    suspend fun nextTemperatureDeleted() {
        currentStep = 7
        delay(deviceIntervalTimeout)
        // Uses the interval stored on the connected device, else the MingDeviceData default.
        val minutes = currentConnectDevice?.data?.hrIntervalTime ?: MingDeviceData().hrIntervalTime
        send(BleStep.InitHrTime, { setHrTimeTimeout(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.setDeviceHrTime(minutes)
        }
    }

    suspend fun nextSetTemperatureTime() {
        currentStep = 8
        delay(deviceIntervalTimeout)
        val minutes = currentConnectDevice?.data?.temperatureIntervalTime
            ?: MingDeviceData().temperatureIntervalTime
        send(BleStep.InitTemperatureTime, { setTemperatureTimeTimeout(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.setDeviceTemperatureTime(minutes)
        }
    }

    /**
     * Joins the init chain to the sync chain, so a bind ends with a full battery-to-temperature
     * sync.
     */
    suspend fun nextGetBattery() {
        currentStep = 9
        delay(deviceIntervalTimeout)
        getWatchBattery()
    }
    //endregion

    //region 同步数据：电量、睡眠、总步数、详细步数、心率、体温
    fun getWatchBattery() {
        // Unlike the single commands it does not check isBusy, so it replaces any step in flight.
        send(BleStep.Battery, { batteryTimeOut(COMMAND_TIMEOUT, this, this) }) {
            ConnectUtilKt.getDeviceBattery()
        }
    }

    /**
     * Sync order: battery, then sleep, total steps, step details, heart rate and temperature, each
     * after deviceIntervalTimeout.
     */
    suspend fun nextBatteryGot() {
        delay(deviceIntervalTimeout)
        readHistory(BleStep.Sleep, { sleepDetailTimeOut(HISTORY_TIMEOUT, this, this) }) {
            ConnectUtilKt.getDeviceSleep(it)
        }
    }

    suspend fun nextStepTotal() {
        delay(deviceIntervalTimeout)
        readHistory(BleStep.StepTotal, { stepTotalTimeOut(HISTORY_TIMEOUT, this, this) }) {
            ConnectUtilKt.getDeviceStepTotal(it)
        }
    }

    suspend fun nextStepDetail() {
        delay(deviceIntervalTimeout)
        readHistory(BleStep.StepDetail, { stepDetailTimeOut(HISTORY_TIMEOUT, this, this) }) {
            ConnectUtilKt.getDeviceStepDetail(it)
        }
    }

    suspend fun nextHr() {
        delay(deviceIntervalTimeout)
        readHistory(BleStep.Hr, { hrDetailTimeOut(HISTORY_TIMEOUT, this, this) }) {
            ConnectUtilKt.getDeviceHrHistory(it)
        }
    }

    suspend fun nextTemperature() {
        delay(deviceIntervalTimeout)
        readHistory(BleStep.Temperature, { temperatureDetailTimeout(HISTORY_TIMEOUT, this) }) {
            ConnectUtilKt.getDeviceTemperatureHistory(it)
        }
    }

    /**
     * finish plus step None makes the view model idle, so late replies are dropped; currentStep
     * goes back to 0.
     */
    suspend fun nextSyncFinish() {
        finish()
        step = BleStep.None
        currentStep = 0
        onAllDataSync()
    }

    /**
     * Called when a sync has read everything; tells the data page which child got new data.
     */
    open fun onAllDataSync() {
        mingBleLog("手环数据同步完成")
        // Sends nothing when no owning child is found.
        syncChild?.let { sendEvent(it.id, "tag_device_all_data_sync") }
    }

    /**
     * The buffers are cleared before the first request so records of an earlier read never mix in.
     */
    private fun readHistory(next: BleStep, timeout: suspend () -> Unit, request: (Byte) -> Unit) {
        historyRecords.clear()
        historyPackets = 0
        historyRequest = request
        // modeStart opens the read; history later sends modeContinue through historyRequest.
        send(next, timeout) { request(ConnectUtilKt.modeStart) }
    }
    //endregion

    //region 单条指令
    fun getWatchHrTime() {
        // Single commands refuse to start while a chain step waits for its reply.
        if (isBusy) return
        send(BleStep.HrTime, { hrFrequencyTimeOut(COMMAND_TIMEOUT, this, this) }) {
            ConnectUtilKt.getDeviceHrTime()
        }
    }

    suspend fun nextHrTimeGot() {
        delay(deviceIntervalTimeout)
        // Reading the heart-rate interval also reads the temperature interval; that reply ends the
        // pair.
        send(BleStep.TemperatureTime, { temperatureTimeTimeout(COMMAND_TIMEOUT) }) {
            ConnectUtilKt.getDeviceTemperatureTime()
        }
    }

    fun setHrTime(minutes: Int) {
        if (isBusy) return
        // The timeout only logs; the stored interval changes only when the reply arrives.
        send(BleStep.HrTimeSet, { runTimeOutDelay(COMMAND_TIMEOUT, this) { mingBleLog("Response: 设置心率检测频率超时") } }) {
            ConnectUtilKt.setDeviceHrTime(minutes)
        }
    }

    fun setTemperatureTime(minutes: Int) {
        if (isBusy) return
        send(BleStep.TemperatureTimeSet, { runTimeOutDelay(COMMAND_TIMEOUT, this) { mingBleLog("Response: 设置体温检测频率超时") } }) {
            ConnectUtilKt.setDeviceTemperatureTime(minutes)
        }
    }

    fun makeWatchShock(times: Int) {
        if (isBusy) return
        send(BleStep.Shock, { shockTimeout(COMMAND_TIMEOUT, this) }) {
            ConnectUtilKt.makeDeviceShock(times)
        }
    }

    /**
     * Called through then, which has already finished the step; this also sets step back to None.
     */
    suspend fun nextShocked() {
        step = BleStep.None
        mingBleLog("手环震动结束")
    }

    /**
     * Stops any chain in flight: the bracelet forgets its settings and history.
     */
    fun restoreWatch() {
        // No isBusy check: it replaces whatever step is in flight.
        send(BleStep.Restore, { restoreTimeout(COMMAND_TIMEOUT) }) {
            ConnectUtilKt.restoreDevice()
        }
    }
    //endregion

    override fun dataCallback(map: Map<String, Any>?) {
        super.dataCallback(map)
        // Replies are ignored while dataEndByTimeOut is true, that is after finish, stopChain or
        // before any send.
        if (map == null || dataEndByTimeOut) return
        val type = getDataType(map)
        val device = currentConnectDevice
        // A reply whose type does not match the step is ignored, and the step keeps waiting for
        // its own reply or timeout.
        when (step) {
            BleStep.WatchTime -> if (type == TYPE_SET_TIME) then { nextWatchTimeSetted() }
            BleStep.RemindDisabled -> if (type == TYPE_SIT_REMIND) then { nextRemindDisabled() }
            BleStep.StepTotalDeleted -> if (type == TYPE_DELETE_STEP_TOTAL) then { nextTotalStepDeleted() }
            BleStep.StepDetailDeleted -> if (type == TYPE_DELETE_STEP_DETAIL) then { nextDetailStepDeleted() }
            BleStep.SleepDeleted -> if (type == TYPE_DELETE_SLEEP) then { nextSleepDeleted() }
            BleStep.HrDeleted -> if (type == TYPE_DELETE_HR) then { nextHrDeleted() }
            BleStep.TemperatureDeleted -> if (type == TYPE_DELETE_TEMPERATURE) then { nextTemperatureDeleted() }
            BleStep.InitHrTime -> if (type == TYPE_SET_SETTING) {
                // The interval the bracelet reports overrides the stored one; an unparsable value
                // leaves it as it was.
                intervalOf(map)?.let { device?.data?.hrIntervalTime = it }
                then { nextSetTemperatureTime() }
            }

            BleStep.InitTemperatureTime -> if (type == TYPE_SET_SETTING) {
                intervalOf(map)?.let { device?.data?.temperatureIntervalTime = it }
                then { nextGetBattery() }
            }

            BleStep.Battery -> if (type == TYPE_BATTERY) {
                // The level sits in the nested Data map; if it is missing or not a number nothing
                // is stored or saved, but the chain still goes on.
                val battery = valueOf(map, DeviceKey.BatteryLevel)?.toIntOrNull()
                if (battery != null) {
                    device?.data?.battery = battery
                    syncChild?.let { watchSyncLive.saveBatteryData(it, battery) }
                }
                then { nextBatteryGot() }
            }

            // history calls this block only with the end packet, so the chain moves on only after
            // the last record.
            BleStep.Sleep -> if (type == TYPE_SLEEP) history(map) { records ->
                syncChild?.let { child ->
                    watchSyncLive.saveSleepData(child, records.map {
                        // Missing fields become "" or 0 rather than dropping the record.
                        SleepData(
                            it[DeviceKey.Date] ?: "",
                            it[DeviceKey.SleepUnitLength]?.toIntOrNull() ?: 0,
                            it[DeviceKey.ArraySleepQuality] ?: ""
                        )
                    })
                }
                then { nextStepTotal() }
            }

            BleStep.StepTotal -> if (type == TYPE_STEP_TOTAL) history(map) { records ->
                syncChild?.let { child -> watchSyncLive.saveStepData(child, records.map { it.toStepData() }) }
                then { stepTotalDetail() }
            }

            BleStep.StepDetail -> if (type == TYPE_STEP_DETAIL) history(map) { records ->
                syncChild?.let { child -> watchSyncLive.saveStepDetailData(child, records.map { it.toStepData() }) }
                then { nextHr() }
            }

            BleStep.Hr -> if (type == TYPE_HR) history(map) { records ->
                syncChild?.let { child ->
                    watchSyncLive.saveHrData(child, records.map {
                        HrData(it[DeviceKey.Date] ?: "", it[DeviceKey.OnceHeartValue]?.toIntOrNull() ?: 0)
                    })
                }
                then { nextTemperature() }
            }

            BleStep.Temperature -> if (type == TYPE_TEMPERATURE) history(map) { records ->
                syncChild?.let { child ->
                    watchSyncLive.saveTemperatureData(child, records.map {
                        TemperatureData(it[DeviceKey.Date] ?: "", it[DeviceKey.Temperature]?.toFloatOrNull() ?: 0f)
                    })
                }
                then { nextSyncFinish() }
            }

            BleStep.HrTime -> if (type == TYPE_GET_SETTING) {
                intervalOf(map)?.let { device?.data?.hrIntervalTime = it }
                then { nextHrTimeGot() }
            }

            BleStep.TemperatureTime -> if (type == TYPE_GET_SETTING) {
                intervalOf(map)?.let { device?.data?.temperatureIntervalTime = it }
                // Ends the interval pair; the step stays TemperatureTime but is finished.
                finish()
            }

            BleStep.HrTimeSet -> if (type == TYPE_SET_SETTING) {
                intervalOf(map)?.let { device?.data?.hrIntervalTime = it }
                finish()
            }

            BleStep.TemperatureTimeSet -> if (type == TYPE_SET_SETTING) {
                intervalOf(map)?.let { device?.data?.temperatureIntervalTime = it }
                finish()
            }

            BleStep.Shock -> if (type == TYPE_SHOCK) then { nextShocked() }
            BleStep.Restore -> if (type == TYPE_RESTORE) {
                // The stored device settings go back to their defaults, matching the restored
                // bracelet.
                device?.data = MingDeviceData()
                finish()
            }

            BleStep.None -> {}
        }
    }

    /**
     * Ends the command in flight and runs the next step of the chain.
     */
    private fun then(next: suspend () -> Unit) {
        // The step is finished before the next one is launched, so a repeated reply of this step
        // is dropped during the interval wait.
        finish()
        viewModelScope.launch { next() }
    }

    /**
     * Collects the records of a history read; asks for the next 50 packets when these are used up (the
     * timeout starts again), and hands all records to onEnd with the last packet.
     */
    private fun history(map: Map<String, Any>, onEnd: (List<Map<String, String>>) -> Unit) {
        // Example: 50 packets without the end flag make the 50th reset the count and resend the
        // step with modeContinue; send cancels the old timeout, so a fresh one starts, and the
        // records gathered so far are kept.
        historyPackets++
        (map[DeviceKey.Data] as? List<*>)?.forEach { record ->
            (record as? Map<*, *>)?.let { historyRecords.add(it.entries.associate { (k, v) -> k.toString() to v.toString() }) }
        }
        if (getEnd(map)) {
            // A copy is taken before the buffer is cleared, so onEnd gets a list that later reads
            // cannot change.
            val records = historyRecords.toList()
            historyRecords.clear()
            historyPackets = 0
            mingBleLog("Response: 读取到${records.size}条数据")
            onEnd(records)
        } else if (historyPackets == PACKETS_PER_READ) {
            historyPackets = 0
            mingBleLog("继续读取数据")
            send(step, stepTimeout) { historyRequest(ConnectUtilKt.modeContinue) }
        }
    }

    /**
     * Shared by total and detail steps; missing or unparsable fields become "" or 0.
     */
    private fun Map<String, String>.toStepData() = StepData(
        this[DeviceKey.Date] ?: "",
        this[DeviceKey.Distance]?.toFloatOrNull() ?: 0f,
        this[DeviceKey.Calories]?.toFloatOrNull() ?: 0f,
        this[DeviceKey.Step]?.toIntOrNull() ?: 0
    )

    /**
     * Looks inside the nested Data map; null when Data is not a map or the key is absent.
     */
    private fun valueOf(map: Map<String, Any>, key: String): String? {
        return (map[DeviceKey.Data] as? Map<*, *>)?.get(key)?.toString()
    }

    private fun intervalOf(map: Map<String, Any>): Int? = valueOf(map, DeviceKey.Interval)?.toIntOrNull()

    companion object {
        // Milliseconds: 15 s for a connection, 5 s for a single command, 10 s for each history
        // request.
        private const val CONNECT_TIMEOUT = 15000L
        private const val COMMAND_TIMEOUT = 5000L
        private const val HISTORY_TIMEOUT = 10000L
        //每次读取历史数据，手环最多回复50包
        private const val PACKETS_PER_READ = 50

        // Compared with the DataType string that getDataType reads from each reply.
        private const val TYPE_SET_TIME = "1"
        private const val TYPE_SIT_REMIND = "5"
        private const val TYPE_BATTERY = "9"
        private const val TYPE_RESTORE = "12"
        private const val TYPE_GET_SETTING = "16"
        private const val TYPE_SET_SETTING = "17"
        private const val TYPE_STEP_TOTAL = "24"
        private const val TYPE_STEP_DETAIL = "25"
        private const val TYPE_SLEEP = "26"
        private const val TYPE_HR = "27"
        private const val TYPE_SHOCK = "36"
        private const val TYPE_TEMPERATURE = "59"
        private const val TYPE_DELETE_STEP_TOTAL = "85"
        private const val TYPE_DELETE_HR = "90"
        private const val TYPE_DELETE_TEMPERATURE = "91"
        private const val TYPE_DELETE_STEP_DETAIL = "93"
        private const val TYPE_DELETE_SLEEP = "94"
    }
}
