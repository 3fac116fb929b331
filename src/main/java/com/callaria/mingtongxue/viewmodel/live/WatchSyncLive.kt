/*
 * Turns data read from a watch into repository calls and republishes each reply as mapped
 * LiveData. Every operation follows one path: a public method checks and sets its busy flag, then
 * assigns a request to a private MutableLiveData. The switchMap runs the matching repository call,
 * and the public map clears the flag and wraps the reply with unifiedResult. The map runs only
 * while its result LiveData has an active observer, so a flag stays set, and later calls are
 * dropped, until something observes that operation's public LiveData.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.ble.BatteryDataRequest
import com.callaria.mingtongxue.ble.DeviceBindRequest
import com.callaria.mingtongxue.ble.HrData
import com.callaria.mingtongxue.ble.HrDataRequest
import com.callaria.mingtongxue.ble.SleepData
import com.callaria.mingtongxue.ble.SleepDataRequest
import com.callaria.mingtongxue.ble.StepData
import com.callaria.mingtongxue.ble.StepDataRequest
import com.callaria.mingtongxue.ble.TemperatureData
import com.callaria.mingtongxue.ble.TemperatureDataRequest
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.repository.DeviceRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.watchDateFormatToTimestamp

/**
 * Each public method assigns LiveData.value, which must be done on the main thread or LiveData
 * throws.
 */
class WatchSyncLive(repository: DeviceRepository) {

    // Each flag blocks a new request until the previous result has been mapped
    private var isBinding = false
    private var isUnbinding = false
    private var isChecking = false
    private var isHrSaving = false
    private var isSleepSaving = false
    private var isStepSaving = false
    private var isStepDetailSaving = false
    private var isTemperatureSaving = false
    private val _checkRequest = MutableLiveData<DeviceBindRequest>()
    /**
     * switchMap drops the previous repository source when a new request arrives, so only the
     * latest request's reply is emitted.
     */
    private val _checkInfo = _checkRequest.switchMap {
        repository.checkBindDeviceForChild(it)
    }
    /**
     * The flag is cleared on every emission from the repository LiveData, so if it emits more than
     * once, the first value already reopens the operation.
     */
    val checkInfo = _checkInfo.map {
        isChecking = false
        it.unifiedResult(false, false)
    }
    private var isBatterySaving = false

    private val _bindRequest = MutableLiveData<DeviceBindRequest>()
    /**
     * Each value assigned to _bindRequest starts a fresh repository call; nothing here
     * deduplicates identical requests beyond the isBinding flag.
     */
    private val _bindInfo = _bindRequest.switchMap {
        repository.bindDeviceForChild(it)
    }
    val bindInfo = _bindInfo.map {
        isBinding = false
        it.unifiedResult(true, false)
    }

    private val _unbindRequest = MutableLiveData<DeviceBindRequest>()
    private val _unbindInfo = _unbindRequest.switchMap {
        repository.unbindDeviceForChild(it)
    }
    val unbindInfo = _unbindInfo.map {
        isUnbinding = false
        // Only this operation names its unifiedResult argument; the others pass positional
        // arguments or use the defaults.
        it.unifiedResult(showSuccessMessage = true)
    }

    private val _hrDataRequest = MutableLiveData<List<HrDataRequest>>()
    /**
     * An empty list still reaches the repository, because the method sets the flag and assigns the
     * mapped list without checking its size.
     */
    private val _hrDataInfo = _hrDataRequest.switchMap {
        repository.saveHrData(it)
    }
    val hrDataInfo = _hrDataInfo.map {
        isHrSaving = false
        it.unifiedResult()
    }

    private val _sleepDataRequest = MutableLiveData<List<SleepDataRequest>>()
    private val _sleepDataInfo = _sleepDataRequest.switchMap {
        repository.saveSleepData(it)
    }
    val sleepDataInfo = _sleepDataInfo.map {
        isSleepSaving = false
        it.unifiedResult()
    }

    private val _stepDataRequest = MutableLiveData<List<StepDataRequest>>()
    private val _stepDataInfo = _stepDataRequest.switchMap {
        repository.saveStepData(it)
    }
    val stepDataInfo = _stepDataInfo.map {
        isStepSaving = false
        it.unifiedResult()
    }

    private val _stepDetailDataRequest = MutableLiveData<List<StepDataRequest>>()
    private val _stepDetailDataInfo = _stepDetailDataRequest.switchMap {
        repository.saveStepDetailData(it)
    }
    val stepDetailDataInfo = _stepDetailDataInfo.map {
        isStepDetailSaving = false
        it.unifiedResult()
    }

    private val _temperatureDataRequest = MutableLiveData<List<TemperatureDataRequest>>()
    private val _temperatureDataInfo = _temperatureDataRequest.switchMap {
        repository.savaTemperatureData(it)
    }
    val temperatureDataInfo = _temperatureDataInfo.map {
        isTemperatureSaving = false
        it.unifiedResult()
    }

    private val _batteryDataRequest = MutableLiveData<BatteryDataRequest>()
    private val _batteryDataInfo = _batteryDataRequest.switchMap {
        repository.savaBatteryData(it)
    }
    val batteryDataInfo = _batteryDataInfo.map {
        isBatterySaving = false
        it.unifiedResult()
    }

    /**
     * A call made while a check is pending returns silently without queuing, so its child and mac
     * are lost rather than sent later.
     */
    fun checkBind(child: Child, mac: String) {
        if (isChecking) return
        isChecking = true
        // Unlike bind and unbind, the check request carries no type, so it uses whatever
        // DeviceBindRequest declares as the default.
        _checkRequest.value = DeviceBindRequest(braceletMac = mac, childId = child.id)
    }

    fun bindDevice(child: Child, mac: String) {
        if (isBinding) return
        isBinding = true
        // Binding sends type = 1 with the bracelet mac, while unbinding sends type = 0 with no
        // mac.
        _bindRequest.value = DeviceBindRequest(braceletMac = mac, childId = child.id, type = 1)
    }

    fun unbindDevice(child: Child) {
        if (isUnbinding) return
        isUnbinding = true
        _unbindRequest.value = DeviceBindRequest(childId = child.id, type = 0)
    }

    fun saveHrData(child: Child, hrDatas: List<HrData>) {
        if (isHrSaving) return
        isHrSaving = true
        // Each HrData becomes one HrDataRequest under the same child id. For example, three
        // readings produce a list of three requests that is sent in a single repository call.
        _hrDataRequest.value = hrDatas.map {
            HrDataRequest(
                childId = child.id,
                onceHeartValue = it.onceHeartValue,
                dateTime = watchDateFormatToTimestamp(it.date)
            )
        }
    }

    fun saveSleepData(child: Child, datas: List<SleepData>) {
        if (isSleepSaving) return
        isSleepSaving = true
        // The sleep quality array and unit length are passed through unchanged; only the date
        // string is converted with watchDateFormatToTimestamp.
        _sleepDataRequest.value = datas.map {
            SleepDataRequest(
                child.id, it.sleepUnitLength,
                it.arraySleepQuality, watchDateFormatToTimestamp(it.date)
            )
        }
    }

    fun saveStepData(child: Child, datas: List<StepData>) {
        if (isStepSaving) return
        isStepSaving = true
        // saveStepData and saveStepDetailData build the same StepDataRequest list but send it to
        // different repository methods, each with its own flag.
        _stepDataRequest.value = datas.map {
            StepDataRequest(
                childId = child.id, distance = it.distance,
                calories = it.calories, step = it.step, dateTime = watchDateFormatToTimestamp(it.date)
            )
        }
    }

    fun saveStepDetailData(child: Child, datas: List<StepData>) {
        if (isStepDetailSaving) return
        isStepDetailSaving = true
        _stepDetailDataRequest.value = datas.map {
            // Positional arguments must follow the order named in saveStepData: childId, distance,
            // calories, step, dateTime.
            StepDataRequest(
                child.id, it.distance,
                it.calories, it.step, watchDateFormatToTimestamp(it.date)
            )
        }
    }

    fun saveTemperatureData(child: Child, datas: List<TemperatureData>) {
        if (isTemperatureSaving) return
        isTemperatureSaving = true
        _temperatureDataRequest.value = datas.map {
            // Positional arguments depend on TemperatureDataRequest's order: childId, temperature,
            // timestamp.
            TemperatureDataRequest(
                child.id, it.temperature,
                watchDateFormatToTimestamp(it.date)
            )
        }
    }

    /**
     * The battery value is forwarded as given, with no range check, and one BatteryDataRequest is
     * sent rather than a list.
     */
    fun saveBatteryData(child: Child, battery: Int) {
        if (isBatterySaving) return
        isBatterySaving = true
        _batteryDataRequest.value = BatteryDataRequest(childId = child.id, battery = battery)
    }
}
