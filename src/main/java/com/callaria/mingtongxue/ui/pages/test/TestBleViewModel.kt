/*
 * Scans for nearby watches over Bluetooth LE, connects to one through BleManager, and drives a
 * test screen that sends single commands to the watch and shows each reply as text or as lists of
 * record maps. Scanning runs on a repeating CountDownTimer that keeps restarting the system scan,
 * and scanCallback fills the devices list with unique matching devices until stopPeriodicScan
 * empties it. Each command method first blanks its result field or list and then calls a
 * ConnectUtilKt function. The reply comes back later through dataCallback, whose type key picks
 * the field to fill. History reads come in pages of 50 replies, and dataCallback requests each
 * next page itself until the end flag is set.
 */
package com.callaria.mingtongxue.ui.pages.test

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.CountDownTimer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ble.BleManager
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceAutoTemperatureHistory
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceBattery
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceHrHistory
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceHrTime
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceSleep
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceStaticHrHistory
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceStepDetail
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceStepTotal
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceTemperatureHistory
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceTemperatureTime
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceTime
import com.callaria.mingtongxue.ble.ConnectUtilKt.getDeviceVersion
import com.callaria.mingtongxue.ble.ConnectUtilKt.modeContinue
import com.callaria.mingtongxue.ble.ConnectUtilKt.modeDelete
import com.callaria.mingtongxue.ble.ConnectUtilKt.modeStart
import com.callaria.mingtongxue.ble.ConnectUtilKt.restoreDevice
import com.callaria.mingtongxue.ble.ConnectUtilKt.setDeviceHrTime
import com.callaria.mingtongxue.ble.ConnectUtilKt.setDeviceTemperatureTime
import com.callaria.mingtongxue.ble.ConnectUtilKt.setDeviceTime
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.BaseBleViewModel
import kotlinx.coroutines.launch
import com.jstyle.blesdk2208a.callback.BleConnectionListener
import com.jstyle.blesdk2208a.model.BleDevice

/**
 * Uses dataCallback, getDataType, getEnd and showLoadingDialog from BaseBleViewModel. Command
 * replies are handled in the dataCallback override at the bottom.
 */
class TestBleViewModel : BaseBleViewModel() {

    /**
     * Set by startPeriodicScan and cleared by stopPeriodicScan. scanCallback drops results while
     * it is false, so results that arrive after a stop do not refill devices.
     */
    var isScanning by mutableStateOf(false)
    /**
     * Kept in a field so stopScan can pass the same instance that startScan registered. It reads
     * devices, which is declared below; this works because the callback only runs once a scan has
     * started, after construction is done.
     */
    @SuppressLint("MissingPermission")
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            if (!isScanning) return
            result.device?.let { device ->
                val name = device.name
                // Only devices whose advertised name contains "J2208A" are listed; a null name
                // fails the check because null != true.
                if (name?.contains("J2208A") != true) {
                    return
                }
                val address = device.address
                // The address is both the key for removing duplicates and the value later passed
                // to connectDevice, so results without one are skipped.
                if (address == null) {
                    return
                }
                // The scan is restarted every tick and reports the same device many times; this
                // search by address keeps one entry per device. A stored entry with a null address
                // compares as an empty string.
                if (devices.none { (it.address ?: "") == address }) {
                    val tDevice = BleDevice()
                    tDevice.device = device
                    tDevice.connected = false
                    tDevice.name = name
                    tDevice.address = address
                    devices.add(tDevice)
                    LogUtil.d("MingRepository", tDevice.toString())
                }
            }
        }
    }
    /**
     * Compose list of found watches. It is emptied by stopPeriodicScan, which connect also calls.
     */
    val devices = mutableStateListOf<BleDevice>()
    /**
     * Set by connect before the connection result is known, so it names the last device a
     * connection was tried on, not a confirmed link.
     */
    var currentDevice: BleDevice? by mutableStateOf(null)
    /**
     * Becomes true on ConnectionSucceeded and false on a BleStatus with code 0.
     */
    var inDetailPage by mutableStateOf(false)

    /**
     * Null when no periodic scan is running; stopPeriodicScan cancels it and sets it back to null.
     */
    private var scanTimer: CountDownTimer? = null

    //蓝牙
    private val bluetoothManager: BluetoothManager = App.context.getSystemService(BluetoothManager::class.java)!!
    /**
     * The manager above is forced non-null, so creating this view model throws if the Bluetooth
     * service is missing. The adapter is read once here and reused by every scan call.
     */
    private val bluetoothAdapter = bluetoothManager.adapter

    fun checkBleEnable(): Boolean {
        return bluetoothAdapter.isEnabled
    }

    //手表电量
    var batteryInfo by mutableStateOf("")

    /**
     * Every single-reply command below follows this pattern: blank the state string, send the
     * command, and let dataCallback set the string from the reply (here on type "9"). An empty
     * string therefore means no reply yet for the latest request.
     */
    fun getWatchBattery() {
        batteryInfo = ""
        getDeviceBattery()
    }

    //手表时间
    var timeInfo by mutableStateOf("")

    fun getWatchTime() {
        timeInfo = ""
        getDeviceTime()
    }

    //手表时间，设置
    var timeInfoSet by mutableStateOf("")

    fun asyncWatchTime() {
        timeInfoSet = ""
        setDeviceTime()
    }

    //重启手表
    var restoreInfo by mutableStateOf("")

    fun restoreWatch() {
        restoreInfo = ""
        restoreDevice()
    }

    //getDeviceVersion
    var watchVersionInfo by mutableStateOf("")

    fun getWatchVersion() {
        watchVersionInfo = ""
        getDeviceVersion()
    }

    //清除总步数

    var watchStepInfoDelete by mutableStateOf("")

    /**
     * Delete commands call the same getDevice functions as the history reads, passing modeDelete
     * instead of modeStart. Their replies arrive under their own types, 85 and 89 to 94, in
     * dataCallback.
     */
    fun deleteWatchStepTotal() {
        watchStepInfoDelete = ""
        getDeviceStepTotal(modeDelete)
    }

    //清除详细步数数据

    var watchStepDetailInfoDelete by mutableStateOf("")

    fun deleteWatchStepDetail() {
        watchStepDetailInfoDelete = ""
        getDeviceStepDetail(modeDelete)
    }

    //清除睡眠数据

    var watchSleepDelete by mutableStateOf("")

    fun deleteWatchSleep() {
        watchSleepDelete = ""
        getDeviceSleep(modeDelete)
    }

    //清除心率数据

    var watchHrHistoryDelete by mutableStateOf("")

    fun deleteWatchHrHistory() {
        watchHrHistoryDelete = ""
        getDeviceHrHistory(modeDelete)
    }

    //清除心率静息数据

    var watchStaticHrHistoryDelete by mutableStateOf("")

    fun deleteStaticWatchHrHistory() {
        watchStaticHrHistoryDelete = ""
        getDeviceStaticHrHistory(modeDelete)
    }

    //清除温度数据

    var watchTemperatureHistoryDelete by mutableStateOf("")

    fun deleteWatchTemperatureHistory() {
        watchTemperatureHistoryDelete = ""
        getDeviceTemperatureHistory(modeDelete)
    }

    //清除自动测试温度数据

    var watchAutoTemperatureHistoryDelete by mutableStateOf("")

    fun deleteAutoWatchTemperatureHistory() {
        watchAutoTemperatureHistoryDelete = ""
        getDeviceAutoTemperatureHistory(modeDelete)
    }


    //获取总步数数据

    val watchStepInfos = mutableStateListOf<List<Map<String, String>>>()//字典
    /**
     * Counts replies of type "24" in the current page. dataCallback resets it at 50 and asks for
     * the next page. Each history list below has its own counter that works the same way.
     */
    var dataCountTotalStep = 0
    /**
     * Resets the counter and list before modeStart so a new read does not append to an earlier
     * one. A previous read that ended part way through a page then cannot shift the 50-reply
     * boundary.
     */
    fun getWatchStepTotal() {
        dataCountTotalStep = 0
        watchStepInfos.clear()
        getDeviceStepTotal(modeStart)
    }

    //获取详细步数数据

    val watchStepDetailInfos = mutableStateListOf<List<Map<String, String>>>()//字典
    var dataCountDetailStep = 0
    fun getWatchStepDetail() {
        dataCountDetailStep = 0
        watchStepDetailInfos.clear()
        getDeviceStepDetail(modeStart)
    }

    //获取睡眠数据

    val watchSleepInfos = mutableStateListOf<List<Map<String, String>>>()//字典
    var dataCountSleep = 0
    fun getWatchSleepDetail() {
        dataCountSleep = 0
        watchSleepInfos.clear()
        getDeviceSleep(modeStart)
    }

    //获取心率数据

    val watchHrHistoryInfos = mutableStateListOf<List<Map<String, String>>>()//字典
    var dataCountHrHistory = 0
    fun getWatchHrHistoryDetail() {
        dataCountHrHistory = 0
        watchHrHistoryInfos.clear()
        getDeviceHrHistory(modeStart)
    }

    //获取静息心率数据

    val watchHrStaticHistoryInfos = mutableStateListOf<List<Map<String, String>>>()//字典
    var dataCountStaticHrHistory = 0
    fun getWatchStaticHrHistoryDetail() {
        dataCountStaticHrHistory = 0
        watchHrStaticHistoryInfos.clear()
        getDeviceStaticHrHistory(modeStart)
    }

    //获取温度数据

    val watchTemperatureHistoryInfos = mutableStateListOf<List<Map<String, String>>>()//字典
    var dataCountTemperatureHistory = 0
    fun getWatchTemperatureHistoryDetail() {
        dataCountTemperatureHistory = 0
        watchTemperatureHistoryInfos.clear()
        getDeviceTemperatureHistory(modeStart)
    }

    //获取自动测试温度数据

    val watchAutoTemperatureHistoryInfos = mutableStateListOf<List<Map<String, String>>>()//字典
    var dataCountAutoTemperatureHistory = 0
    fun getWatchAutoTemperatureHistoryDetail() {
        dataCountAutoTemperatureHistory = 0
        watchAutoTemperatureHistoryInfos.clear()
        getDeviceAutoTemperatureHistory(modeStart)
    }

    //获取心率测量时间
    var isHrTime by mutableStateOf(false)
    /**
     * Heart-rate and temperature timing replies share types "16" and "17". isHrTime, set by the
     * last of the four calls below, decides which field receives the reply. If two such requests
     * overlap, both replies go to the field of the later call.
     */
    var watchHrTime by mutableStateOf("")
    var watchTemperatureTime by mutableStateOf("")
    fun getWatchHrTime_2() {
        isHrTime = true
        watchHrTime = ""
        getDeviceHrTime()
    }

    fun getWatchTemperatureTime_2() {
        isHrTime = false
        watchTemperatureTime = ""
        getDeviceTemperatureTime()
    }

    //设置心率测量时间
    //设置体温测量时间
    var watchHrTimeSet by mutableStateOf("")
    var watchTemperatureTimeSet by mutableStateOf("")
    /**
     * time is passed to setDeviceHrTime unchanged; the reply lands in watchHrTimeSet on type "17".
     */
    fun setHrTime(time: Int) {
        isHrTime = true
        watchHrTimeSet = ""
        setDeviceHrTime(time)
    }

    fun setTemperatureTime(time: Int) {
        isHrTime = false
        watchTemperatureTimeSet = ""
        setDeviceTemperatureTime(time)
    }


    //Ble连接
    @SuppressLint("MissingPermission")
    fun startScan() {
        // bluetoothLeScanner is null while the adapter is off; the ?. call then skips the scan and
        // no results arrive.
        val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner

        // A null filter list reports every advertiser, and name filtering happens in scanCallback
        // instead. Low-latency mode is requested.
        bluetoothLeScanner?.startScan(
            null,
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            scanCallback
        )
    }

    fun startPeriodicScan() {
        isScanning = true
        // A 59-second timer that ticks every 10 seconds. Each tick stops and restarts the scan, so
        // one system scan runs for about 10 seconds before it is renewed.
        scanTimer = object : CountDownTimer(59 * 1000, 10 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                stopScan()
                startScan()
                LogUtil.d("MingRepository", "onTick")
            }

            override fun onFinish() {
                LogUtil.d("MingRepository", "onFinish")
                // Restarting the same timer from onFinish repeats the cycle with no end; only
                // stopPeriodicScan, directly or through connect or onCleared, stops it.
                scanTimer?.start()
            }
        }
        scanTimer?.start()
    }

    /**
     * Cancels the timer before stopping the scan so no later tick restarts it. It then empties
     * devices and clears isScanning, which also makes scanCallback drop results.
     */
    fun stopPeriodicScan() {
        scanTimer?.cancel()
        scanTimer = null
        stopScan()
        devices.clear()
        isScanning = false
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
    }

    /**
     * Stops the repeating timer, which would otherwise keep restarting the scan for a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        stopPeriodicScan()
    }

    fun connect(device: BleDevice) {
        // Scanning stops and the device list is emptied before connecting; the passed device stays
        // reachable through currentDevice.
        this.stopPeriodicScan()
        currentDevice = device
        // A null address is passed as an empty string. The listener updates Compose state directly
        // and posts toasts in viewModelScope coroutines, which run on its main dispatcher.
        BleManager.getInstance().connectDevice(device.address ?: "", true, object : BleConnectionListener {
            override fun BleStatus(status: Int, code: Int) {
                LogUtil.d("MingRepository", "BleStatus: $status***$code")
                // Only code 0 is acted on: it leaves the command page and shows a lost-connection
                // toast. Other codes are only logged.
                if (code == 0) {//异常断开
                    inDetailPage = false
                    viewModelScope.launch { showToast("失去连接") }
                }
            }

            override fun BluetoothSwitchIsTurnedOff() {
                LogUtil.d("MingRepository", "BluetoothSwitchIsTurnedOff")
                viewModelScope.launch { showToast("蓝牙已关闭") }
            }

            override fun Connecting() {
                LogUtil.d("MingRepository", "Connecting")
            }

            override fun ConnectionFailed() {
                LogUtil.d("MingRepository", "ConnectionFailed")
                // Hides the dialog that connect shows. inDetailPage is left unchanged.
                showLoadingDialog = false
            }

            override fun ConnectionSucceeded() {
                LogUtil.d("MingRepository", "ConnectionSucceeded")
                inDetailPage = true
                // loadDataFromWatch only hides the loading dialog, so both success and failure end
                // the dialog.
                loadDataFromWatch()
                viewModelScope.launch { showToast("连接成功") }
            }

            override fun OnReconnect() {
                LogUtil.d("MingRepository", "OnReconnect")
                viewModelScope.launch { showToast("重连中") }
            }
        })
        // Shown after connectDevice returns. ConnectionFailed and loadDataFromWatch are the paths
        // that hide it again.
        showLoadingDialog = true
    }

    /**
     * Drops the bracelet link when the owner is destroyed.
     */
    fun initLifecycle(lifecycleOwner: LifecycleOwner) {
        // Each call adds another observer and none is ever removed. With several observers
        // registered, the disconnect runs once per observer on destroy.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) BleManager.getInstance().disconnectDevice()
        })
    }

    /**
     * Called from ConnectionSucceeded.
     */
    fun loadDataFromWatch() {
        showLoadingDialog = false
    }

    /**
     * The base class handles the reply first. Then the type from getDataType picks the state to
     * update, and types not listed are ignored. Single-reply types store map.toString(), which is
     * "null" for a null map, so the field still becomes non-empty.
     */
    override fun dataCallback(map: Map<String, Any>?) {
        super.dataCallback(map)
        val type = getDataType(map)
        // Read for every reply but used only by the paged history types.
        val isDataEnd = getEnd(map)
        when (type) {
            "0" -> {
                timeInfo = map.toString()
            }

            "1" -> {
                timeInfoSet = map.toString()
            }

            "9" -> {
                batteryInfo = map.toString()
            }

            "11" -> {
                watchVersionInfo = map.toString()
            }

            "12" -> {
                restoreInfo = map.toString()
            }

            "16" -> {
                // Routes the reply by the isHrTime flag set by the latest timing request.
                if (isHrTime) {
                    watchHrTime = map.toString()
                } else {
                    watchTemperatureTime = map.toString()
                }
            }

            "17" -> {
                if (isHrTime)
                    watchHrTimeSet = map.toString()
                else
                    watchTemperatureTimeSet = map.toString()
            }

            "24" -> {//总步数
                // The counter rises even when map is null, so a null reply still counts toward the
                // 50-reply page.
                dataCountTotalStep++
                if (map != null) {
                    // listOf wraps the dicData list, so addAll adds exactly one element per reply.
                    // Each entry of watchStepInfos is one reply's list of record maps, not one
                    // record. The cast expects dicData to be present and to hold such a list.
                    watchStepInfos.addAll(
                        listOf(
                            map["dicData"] as List<Map<String, String>>
                        )
                    )
                }
                // Example: the watch sends 120 replies in pages of 50 and flags the end on the
                // last one. The counter reaches 50 after replies 50 and 100, so modeContinue is
                // sent twice. The last 20 replies leave the counter at 20 until getWatchStepTotal
                // resets it.
                if (dataCountTotalStep == 50) {
                    dataCountTotalStep = 0
                    // If the 50th reply also carries the end flag, no further page is requested.
                    if (!isDataEnd) {
                        getDeviceStepTotal(modeContinue)
                    }
                }
            }

            "25" -> {//详细步数数据
                // Same paging as type "24", using the detail step list and its own counter.
                dataCountDetailStep++
                if (map != null) {
                    watchStepDetailInfos.addAll(listOf(map["dicData"] as List<Map<String, String>>))
                }
                if (dataCountDetailStep == 50) {
                    dataCountDetailStep = 0
                    if (!isDataEnd) {
                        getDeviceStepDetail(modeContinue)
                    }
                }
            }

            "26" -> {//睡眠数据
                dataCountSleep++
                if (map != null) {
                    watchSleepInfos.addAll(listOf(map["dicData"] as List<Map<String, String>>))
                }
                if (dataCountSleep == 50) {
                    dataCountSleep = 0
                    if (!isDataEnd) {
                        getDeviceSleep(modeContinue)
                    }
                }
            }

            "27" -> {//心率数据
                dataCountHrHistory++
                if (map != null) {
                    watchHrHistoryInfos.addAll(listOf(map["dicData"] as List<Map<String, String>>))
                }
                if (dataCountHrHistory == 50) {
                    dataCountHrHistory = 0
                    if (!isDataEnd) {
                        getDeviceHrHistory(modeContinue)
                    }
                }
            }

            "28" -> {//静息心率数据
                dataCountStaticHrHistory++
                if (map != null) {
                    watchHrStaticHistoryInfos.addAll(listOf(map["dicData"] as List<Map<String, String>>))
                }
                if (dataCountStaticHrHistory == 50) {
                    dataCountStaticHrHistory = 0
                    if (!isDataEnd) {
                        getDeviceStaticHrHistory(modeContinue)
                    }
                }
            }

            "59" -> {//体温数据
                // Same paging again. Because each history type keeps its own counter, interleaved
                // reads of different types do not disturb each other's page count.
                dataCountTemperatureHistory++
                if (map != null) {
                    watchTemperatureHistoryInfos.addAll((listOf(map["dicData"] as List<Map<String, String>>)))
                }
                if (dataCountTemperatureHistory == 50) {
                    dataCountTemperatureHistory = 0
                    if (!isDataEnd) {
                        getDeviceTemperatureHistory(modeContinue)
                    }
                }
            }

            "62" -> {//自动测试体温数据
                dataCountAutoTemperatureHistory++
                if (map != null) {
                    watchAutoTemperatureHistoryInfos.addAll((listOf(map["dicData"] as List<Map<String, String>>)))
                }
                if (dataCountAutoTemperatureHistory == 50) {
                    dataCountAutoTemperatureHistory = 0
                    if (!isDataEnd) {
                        getDeviceAutoTemperatureHistory(modeContinue)
                    }
                }
            }

            "85" -> {
                // Delete replies fill the field blanked by the matching delete method. Type "85"
                // answers deleteWatchStepTotal, while "93" answers deleteWatchStepDetail.
                watchStepInfoDelete = map.toString()
            }

            "89" -> {
                watchStaticHrHistoryDelete = map.toString()
            }

            "90" -> {
                watchHrHistoryDelete = map.toString()
            }

            "91" -> {
                watchTemperatureHistoryDelete = map.toString()
            }

            "92" -> {
                watchAutoTemperatureHistoryDelete = map.toString()
            }

            "93" -> {
                watchStepDetailInfoDelete = map.toString()
            }

            "94" -> {
                watchSleepDelete = map.toString()
            }
        }
    }
}
