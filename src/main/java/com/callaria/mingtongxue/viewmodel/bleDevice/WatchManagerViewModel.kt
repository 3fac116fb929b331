/*
 * Drives the watch management screens through Compose state: it scans for nearby bracelets, binds
 * and unbinds them to children, connects to a child's bracelet and pushes interval settings. Scan
 * hits go from scanCallback into devices, and newDevices is that list minus MACs already bound to
 * children. Binding runs as a chain: bindForChild calls checkBind, the checkInfo observer connects
 * and calls bindDevice, and the bindInfo observer starts device initialization.
 * bindSuccessConnectDevice carries the chosen device across those steps. showLoadingDialog and
 * showLoadingText are shared by every flow and are reset on each failure branch and in
 * onAllDataSync.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.CountDownTimer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.ble.MingDevice
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.repository.DeviceRepository
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.mingBleLog
import com.callaria.mingtongxue.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WatchManagerViewModel(repository: DeviceRepository) : BaseBleViewModel(repository) {
    /**
     * Raw loading message; the UI reads showLoadingTextReal, which adds a percentage only during
     * initialization.
     */
    private var showLoadingText by mutableStateOf<String?>(null)
    //初始化时附带进度百分比
    val showLoadingTextReal by derivedStateOf {
        // Only the initialization text gets a percentage, computed as currentStep times ten, so
        // step 3 shows the text followed by 30%; any other text, including null, passes through
        // unchanged.
        if (showLoadingText == "设备初始化中") {
            "$showLoadingText${currentStep * 10}%"
        } else {
            showLoadingText
        }
    }

    var inScanningPage by mutableStateOf(false)
    var inDetailPage by mutableStateOf(false)
    var showWhichDetailSheet by mutableStateOf<WatchDetailSheet>(WatchDetailSheet.HrSheet)
    /**
     * Opens the detail page for the child and immediately asks the watch for its heart-rate
     * interval.
     */
    fun selectDetail(child: Child){
        selectedChild = child
        inDetailPage = true
        getWatchHrTime()
    }
    /**
     * No command is sent when no device is connected or when the requested seconds already equal
     * the stored value; the temperature setter below follows the same rule.
     */
    fun setWatchHrTime(seconds:Int){
        currentConnectDevice?.let {
            if(it.data.hrIntervalTime != seconds)
                setHrTime(seconds)
        }
    }
    fun setWatchTemperatureTime(seconds: Int){
        currentConnectDevice?.let {
            if(it.data.temperatureIntervalTime != seconds)
                setTemperatureTime(seconds)
        }
    }
    fun shockMyWatch(){
        makeWatchShock(5)
    }
    /**
     * Resets the connected watch, then drops it locally after a fixed 5 s wait instead of waiting
     * for a reply, removing it from the scan list so it is no longer offered.
     */
    fun restoreMyWatch(){
        showLoadingDialog = true
        showLoadingText = null
        restoreWatch()
        viewModelScope.launch {
            delay(5000)
            disConnect()         //重置手环5秒后，手动断开手环
            devices.remove(currentConnectDevice)
            currentConnectDevice = null
            showLoadingDialog = false
        }

    }
    fun hideSheet(){
        isShowChildrenSheet = false
    }
    /**
     * Clears the selection first so a stale child is not carried into the sheet.
     */
    fun showSheet(){
        selectedChild = null
        isShowChildrenSheet = true
    }
    var isShowTipSheet by mutableStateOf(false)
    var isShowChildrenSheet by mutableStateOf(false)
        private set
    /**
     * Compares the connected MAC with the selected child's bound MAC; when both sides are null it
     * also evaluates to true.
     */
    val isDeviceOwnChild by derivedStateOf {
        currentConnectDevice?.mac == selectedChild?.braceletMac
    }

    /**
     * Starts at -1 so the first autoConnect increment lands on index 0.
     */
    private var whichChildIndex = -1     //为了自动连接各个手环

    var isScanning by mutableStateOf(false)
    private val devices = mutableStateListOf<MingDevice>()
    /**
     * Recomputes whenever devices or hasWatchChildren changes, hiding bracelets already bound to
     * any child.
     */
    val newDevices by derivedStateOf {
        devices.filter { device ->
            !hasWatchChildren.map { it.braceletMac }.contains(device.mac)
        }
    }
    private val scanCallback: ScanCallback = object : ScanCallback() {

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Callbacks arriving after stopPeriodicScan has cleared isScanning are ignored, so
            // late results cannot refill the list.
            if (!isScanning) return

            val device = result.device ?: return

            // 过滤：名称包含J2208A时才显示
            val name = device.name
            // Unnamed devices are dropped as well as those whose name lacks the substring.
            if (name == null || !name.contains("J2208A")) {
                return
            }
            val mac = device.address ?: return
            // Deduplicates by MAC, so the RSSI kept is the one from the first sighting in the
            // current round.
            if (devices.any { it.mac == mac }) {
                return
            }
            val deviceInfo = MingDevice(mac, result.rssi)

            devices.add(deviceInfo)
            mingBleLog(deviceInfo.toString())

        }
    }
    @SuppressLint("MissingPermission")
    fun startScan() {
        try {
            // Returns silently when no LE scanner is available, for example when the adapter is
            // off; errors are only logged.
            val scanner = bluetoothAdapter.bluetoothLeScanner ?: return

            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            scanner.startScan(null, settings, scanCallback)
        } catch (e: Exception) {
            e.log()
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        try {
            val scanner = bluetoothAdapter.bluetoothLeScanner ?: return
            scanner.stopScan(scanCallback)
        } catch (e: Exception) {
            e.log()
        }
    }
    //scan相关的自动启停定时器
    private var scanTimer: CountDownTimer? = null

    /**
     * Clears old results and sets isScanning before the timer starts, so the callback accepts
     * results from the first tick on.
     */
    private fun startPeriodicScan() {
        mingBleLog("开始扫描")
        devices.clear()
        isScanning = true
        // Each tick, roughly every 10 s, restarts the underlying scan.
        scanTimer = object : CountDownTimer(59000, 10000) { // 59秒计时，每10秒tick一次
            override fun onTick(millisUntilFinished: Long) {
                // 停止当前扫描
                stopScan()
                // 重新开始扫描
                startScan()
                mingBleLog("onTick: devices count "+ devices.size)
            }
            // Empties the list and restarts the same timer, so the 59 s cycle repeats until
            // stopPeriodicScan cancels it.
            override fun onFinish() {
                // 倒计时结束后立即启动下一轮
                devices.clear()
                mingBleLog("onFinish: devices count "+ devices.size)
                scanTimer?.start()
            }
        }
        scanTimer?.start()
    }

    /**
     * The timer is cancelled before the scan stops so that no pending tick can start a new scan
     * afterwards.
     */
    private fun stopPeriodicScan() {
        mingBleLog("结束扫描")
        scanTimer?.cancel()
        scanTimer = null
        stopScan()
        devices.clear()
        isScanning = false
    }
    //处理手环绑定 connect相关
    var showCannotBindSheet by mutableStateOf( false)
    var cannotInfo by mutableStateOf<String>("此设备已被其他孩子绑定！")
    var willInScanningPage by mutableStateOf( false)
    /**
     * Holds the device between bindForChild and the checkInfo and bindInfo observers; it is nulled
     * on every failure branch.
     */
    private var bindSuccessConnectDevice: MingDevice? = null
    init {
        // A successful check connects to the stored device; only after that connection succeeds is
        // bindDevice requested.
        watchSyncLive.checkInfo.observeForever { result ->
            if(result?.success == true){
                selectedChild?.let{ child ->
                    bindSuccessConnectDevice?.let { device ->
                        connect(device, false) { success, _ ->
                            if (success) {
                                currentConnectDevice = device
                                mingBleLog("手环连接成功")

                                viewModelScope.launch {
                                    watchSyncLive.bindDevice(child, device.mac)
                                }
                            } else {
                                showLoadingDialog = false
                                currentConnectDevice = null
                                devices.remove(device)
                                bindSuccessConnectDevice = null
                                showToast("无法连接该手环，请重试")
                            }
                        }
                    }

                }
            }else{
                // A failed check shows the cannot-bind sheet, replacing the default cannotInfo
                // text only when the server message is not blank.
                bindSuccessConnectDevice = null
                showLoadingDialog = false
                result?.message?.let { message ->
                    if(message.isNotBlank())
                    cannotInfo = message
                }
                showCannotBindSheet = true
            }
        }
        watchSyncLive.bindInfo.observeForever{
            if(it?.success == true) {
                // On bind success the child's MAC is updated locally, the step counter restarts at
                // 0 so the progress reads 0%, and the clock sync is sent after
                // deviceIntervalTimeout.
                bindSuccessConnectDevice?.let{ mac ->
                    showLoadingDialog = true
                    showLoadingText = "设备初始化中"
                    currentStep = 0
                    selectedChild?.braceletMac = mac.mac
                    mingBleLog("初次绑定, 开始同步手环时钟，步骤$currentStep")
                    viewModelScope.launch {  //定时
                        delay(deviceIntervalTimeout)
                        setWatchTime()
                    }

                }
            }else{
                //绑定失败就清空当前设备
                currentConnectDevice = null
                bindSuccessConnectDevice = null
                showLoadingDialog = false
                it?.message?.let { message ->
                    if(message.isNotBlank())
                        cannotInfo = message
                }
                showCannotBindSheet = true
            }

        }
        watchSyncLive.unbindInfo.observeForever {
            if (it?.success == true){
                disConnect()
                // Waits 2 s after disconnecting before clearing the device and the child's MAC and
                // returning through onWatchDetailPageBack.
                viewModelScope.launch {
                    delay(2000)
                    currentConnectDevice = null
                    selectedChild?.braceletMac = ""
                    showLoadingDialog = false
                    onWatchDetailPageBack?.invoke()

                }
            }else{
                showLoadingDialog = false
            }
        }
    }
    /**
     * Does nothing without a selected child; the device is stored before the check so the
     * checkInfo observer can find it.
     */
    fun bindForChild(device:MingDevice){
        selectedChild?.let {  //存在child
            showLoadingDialog = true  //显示加载
            showLoadingText = null
            bindSuccessConnectDevice = device
            viewModelScope.launch {
                watchSyncLive.checkBind(
                    child = it,
                    mac = device.mac
                )
            }
        }
    }
    fun unbindForChild(){
        selectedChild?.let {  //存在child
            showLoadingDialog = true  //显示加载
            showLoadingText = null
            watchSyncLive.unbindDevice(child = it)
        }
    }
    /**
     * Ends the loading state once the base class reports that syncing is complete, and in scan
     * mode also returns to the manager page.
     */
    override fun onAllDataSync(){
        super.onAllDataSync()
        showLoadingDialog = false
        if(connectModel == WatchConnectMode.ScanMode)
            leaveScanPage()
    }
    //解绑成功后调用，返回详情页
    var onWatchDetailPageBack: (() -> Unit)? = null
    fun connectForChild(child: Child, autoNext: Boolean = false) {
        currentConnectDevice = null
        showLoadingDialog = true  //显示加载
        showLoadingText = "连接中"
        // Builds the device from the child's stored MAC with RSSI 0, since no scan result is used
        // here.
        val targetDevice = MingDevice(
            mac= child.braceletMac,
            rssi = 0
        )
        connect(targetDevice) { success, msg ->
            if (success) {
                selectedChild = child
                currentConnectDevice = targetDevice
                // Battery reading starts the data sync after deviceIntervalTimeout, and
                // onAllDataSync later hides the dialog.
                viewModelScope.launch { //定时
                    delay(deviceIntervalTimeout)
                    showLoadingDialog = true  //显示加载
                    showLoadingText = "正在同步数据"
                    getWatchBattery()
                }
            } else {
                //没有连接上的操作
                showLoadingDialog = false
                currentConnectDevice = null
                selectedChild = null
                // In auto mode a failure moves on to the next child instead of showing the error.
                if(autoNext)   //自动执行才自动下一步
                    autoConnect()
                else
                    showToast(msg)
            }
        }
    }
    /**
     * Each call tries the next child with a bracelet; with 2 children the index goes 0, 1, then 2
     * throws out of range, which is caught and resets the index to -1.
     */
    fun autoConnect(){
        if(!checkBleEnable()) return           //没有开启蓝牙就不好了
        if(hasWatchChildren.isEmpty()) return
        whichChildIndex++
        try{
            connectForChild(hasWatchChildren[whichChildIndex],true)
        }catch (e:Exception){  //防止越级
            mingBleLog(e.message.toString())
            whichChildIndex = -1
        }
    }


    fun leaveManagerPage(){
        mingBleLog("离开管理页")
        startSilenceMode()
    }
    fun inManagerPage(){
        mingBleLog("进入管理页")
        startManagerMode()
    }
    fun inChildManagerPage(){
        mingBleLog("进入孩子管理页")
        stopAllMode()
    }
    fun leaveChildManagerPage(){
        mingBleLog("离开孩子管理页")
        startSilenceMode()
    }
    fun willInScanPage(){
        willInScanningPage = true
        inScanningPage = false
    }
    /**
     * Sets the base class scan mode before periodic scanning begins.
     */
    fun inScanPage(){
        mingBleLog("进入扫描页")
        inScanningPage = true
        willInScanningPage = false
        startScanMode()
        startPeriodicScan()
    }
    /**
     * Switches back to manager mode first and then stops scanning and clears the found devices.
     */
    fun leaveScanPage(){
        mingBleLog("离开扫描页")
        inScanningPage = false
        willInScanningPage = false
        inManagerPage()
        stopPeriodicScan()
    }

}
