/*
 * Builds a test screen for a Bluetooth watch, driven entirely by TestBleViewModel. TestBlePage
 * shows one of two views depending on the model. When the model reports a detail page and holds a
 * current device, it shows a scrollable list of buttons. Each button calls one model method and
 * shows the matching result field beside it. Otherwise ScanPage handles the Bluetooth runtime
 * permissions, checks that the adapter is on (asking the system to enable it if not), and starts
 * or stops the model's periodic scan while listing the devices found.
 */
package com.callaria.mingtongxue.ui.pages.test

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.ui.pages.common.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.showToast
import com.hjq.permissions.XXPermissions

/**
 * Lint's MissingPermission check is switched off for this whole function. The Bluetooth runtime
 * permissions are only requested in ScanPage's click handler, so the detail view relies on that
 * path having run first.
 */
@SuppressLint("MissingPermission")
@Composable
fun TestBlePage(
    model: TestBleViewModel = hiltViewModel()
){
    // The lifecycle owner is read during composition because LocalLifecycleOwner is a composition
    // local and cannot be read inside the effect's coroutine scope.
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(Unit){
        // With Unit as its key, this effect runs once each time TestBlePage enters the
        // composition. A later change of owner does not call initLifecycle again.
        model.initLifecycle(owner)
    }
    // The view is chosen on every composition from model.inDetailPage. The page keeps no state of
    // its own, so the model decides when to switch between scanning and the device controls.
    if(model.inDetailPage){
        // If inDetailPage is true but currentDevice is null, neither view is drawn. Only the
        // loading dialog below is composed.
        model.currentDevice?.let { d->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top) {
                // A device without a name shows an empty line rather than "null".
                Text(text = d.name ?: "")
                // The rows under this label send commands to the watch, and the rows under "Get"
                // read data back. Each row's text shows a string the model holds for that command.
                Text(text = "Set")
                // Every row follows the same pattern: the button calls one model method, and the
                // Text next to it shows the model field that method reports into. The result only
                // appears once the model updates that field.
                Row {
                    Button(
                        onClick = {
                            model.asyncWatchTime()
                        }
                    ) {
                        Text(text = "同步时间")
                    }
                    Text(text = model.timeInfoSet)
                }
                Row {
                    Button(
                        onClick = {}
                    ) {
                        Text(text = "恢复手表信息")
                    }
                    Text(text = model.restoreInfo)
                }
                // The delete commands take no arguments. Each one reports into its own field, so
                // several results can be on screen at the same time.
                Row {
                    Button(
                        onClick = {
                            model.deleteWatchStepTotal()
                        }
                    ) {
                        Text(text = "删除步数总信息")
                    }
                    Text(text = model.watchStepInfoDelete)
                }
                Row {
                    Button(
                        onClick = {
                            model.deleteWatchStepDetail()
                        }
                    ) {
                        Text(text = "删除步数详细信息")
                    }
                    Text(text = model.watchStepDetailInfoDelete)
                }
                Row {
                    Button(
                        onClick = {
                            model.deleteWatchSleep()
                        }
                    ) {
                        Text(text = "删除睡眠详细信息")
                    }
                    Text(text = model.watchSleepDelete)
                }
                Row {
                    Button(
                        onClick = {
                            model.deleteWatchHrHistory()
                        }
                    ) {
                        Text(text = "删除心率详细信息")
                    }
                    Text(text = model.watchHrHistoryDelete)
                }
                Row {
                    Button(
                        onClick = {
                            model.deleteStaticWatchHrHistory()
                        }
                    ) {
                        Text(text = "删除静息心率详细信息")
                    }
                    Text(text = model.watchStaticHrHistoryDelete)
                }
                Row {
                    Button(
                        onClick = {
                            model.deleteWatchTemperatureHistory()
                        }
                    ) {
                        Text(text = "删除手动测温详细信息")
                    }
                    Text(text = model.watchTemperatureHistoryDelete)
                }
                Row {
                    Button(
                        onClick = {
                            model.deleteAutoWatchTemperatureHistory()
                        }
                    ) {
                        Text(text = "删除自动测温详细信息")
                    }
                    Text(text = model.watchAutoTemperatureHistoryDelete)
                }
                Row {
                    // The heart-rate interval is fixed at 10 here, and the page offers no input to
                    // change it. To send another value, edit this argument.
                    Button(
                        onClick = {
                            model.setHrTime(10)
                        }
                    ) {
                        Text(text = "设置心率自动测量间隔")
                    }
                    Text(text = model.watchHrTimeSet)
                }
                Row {
                    // The temperature interval is likewise fixed at 5 when it is sent from this
                    // screen.
                    Button(
                        onClick = {
                            model.setTemperatureTime(5)
                        }
                    ) {
                        Text(text = "设置体温自动测量间隔")
                    }
                    Text(text = model.watchTemperatureTimeSet)
                }
                // The rows under this label fetch data from the watch into model fields.
                Text(text = "Get")
                Row {
                    Button(
                        onClick = {
                            model.getWatchBattery()
                        }
                    ) {
                        Text(text = "获取手表电量")
                    }
                    Text(text = model.batteryInfo)
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchTime()
                        }
                    ) {
                        Text(text = "获取手表时间")
                    }
                    Text(text = model.timeInfo)
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchVersion()
                        }
                    ) {
                        Text(text = "获取手表版本版本")
                    }
                    Text(text = model.watchVersionInfo)
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchStepTotal()
                        }
                    ) {
                        Text(text = "获取步数总数据")
                    }
                    // List results are flattened with joinToString(","). For example, a list
                    // holding 3 and 5 prints "3,5", and an empty list prints nothing. Each element
                    // appears through its own toString.
                    Text(text = model.watchStepInfos.joinToString(","))
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchStepDetail()
                        }
                    ) {
                        Text(text = "获取步数详情")
                    }
                    Text(text = model.watchStepDetailInfos.joinToString(","))
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchSleepDetail()
                        }
                    ) {
                        Text(text = "获取睡眠详情")
                    }
                    Text(text = model.watchSleepInfos.joinToString(","))
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchHrHistoryDetail()
                        }
                    ) {
                        Text(text = "获取心率详情")
                    }
                    Text(text = model.watchHrHistoryInfos.joinToString(","))
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchStaticHrHistoryDetail()
                        }
                    ) {
                        Text(text = "获取静息心率详情")
                    }
                    Text(text = model.watchHrStaticHistoryInfos.joinToString(","))
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchTemperatureHistoryDetail()
                        }
                    ) {
                        Text(text = "获取手动测温详情")
                    }
                    Text(text = model.watchTemperatureHistoryInfos.joinToString(","))
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchAutoTemperatureHistoryDetail()
                        }
                    ) {
                        Text(text = "获取自动测温详情")
                    }
                    Text(text = model.watchAutoTemperatureHistoryInfos.joinToString(","))
                }
                Row {
                    // The reply lands in model.watchHrTime, which is a separate field from
                    // watchHrTimeSet used by the set command above.
                    Button(
                        onClick = {
                            model.getWatchHrTime_2()
                        }
                    ) {
                        Text(text = "获取心率间隔时间")
                    }
                    Text(text = model.watchHrTime)
                }
                Row {
                    Button(
                        onClick = {
                            model.getWatchTemperatureTime_2()
                        }
                    ) {
                        Text(text = "获取体温间隔时间")
                    }
                    Text(text = model.watchTemperatureTime)
                }
            }
        }
    }else{
        ScanPage(model = model)
    }
    // The dialog is composed after both branches so it can cover either view. Its visibility
    // follows model.showLoadingDialog alone.
    ShowMingLoadingDialog(show = model.showLoadingDialog)
}

/**
 * Lets the user toggle the model's periodic scan after clearing permission and adapter checks, and
 * lists model.devices underneath. If any of the three requested permissions is refused, the
 * request callback returns with no scan and no message.
 */
@SuppressLint("MissingPermission")
@Composable
private fun ScanPage(model: TestBleViewModel){
    // This context serves both the permission request and the BluetoothManager lookup in the click
    // handler.
    val context = LocalContext.current
    // Starts scanning once the user has switched Bluetooth on
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // RESULT_OK means the user accepted the system enable dialog, so scanning starts
            // directly.
            model.startPeriodicScan()
        } else {
            // Any other result code, including the user cancelling the dialog, only shows a toast
            // and does not start a scan.
            showToast("蓝牙没打开")
        }
    }
    // Only the width is filled here. The Spacer and the inner column both have weight 1f, so they
    // split the available height equally: the top half stays empty and the button and list occupy
    // the lower half.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.background)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Button(
                onClick = {
                    if (model.isScanning) return@Button model.stopPeriodicScan()
                    val request = XXPermissions.with(context)
                    request.permission("android.permission.BLUETOOTH_SCAN")
                    request.permission("android.permission.BLUETOOTH_CONNECT")
                    request.permission("android.permission.BLUETOOTH_ADVERTISE")
                    request.request { _, allGranted ->
                        if (!allGranted) return@request
                        // The adapter can be null on hardware without Bluetooth support.
                        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                        // Comparing with true treats a null adapter the same as a disabled one,
                        // which sends that case to the enable request below.
                        if (adapter?.isEnabled == true) {
                            // The adapter is already on, so scanning starts without the system
                            // dialog or the launcher.
                            model.startPeriodicScan()
                        } else {
                            // ACTION_REQUEST_ENABLE opens the system prompt to switch Bluetooth
                            // on. Its outcome arrives in the launcher callback above, which
                            // decides whether to scan.
                            launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        }
                    }
                }
            ) {
                // The label follows model.isScanning: while scanning, a click stops the periodic
                // scan; otherwise it takes the permission and start-scan path above.
                Text(text = if (model.isScanning) "停止扫描" else "扫描设备")
            }
            // No keys are passed to items, so rows are identified by their position. The list
            // re-reads model.devices each time ScanPage recomposes, and an unnamed device shows as
            // a blank row.
            LazyColumn {
                items(model.devices) { device ->
                    Text(text = device.name ?: "")
                }
            }
        }
    }
}
