/*
 * Wraps each device-binding call and each health-data upload to the server in a LiveData that
 * carries one Result. Every method takes the same path: log the request, call the matching
 * NetworkRequest function on the IO dispatcher, then log the response and emit Result.success, or
 * log the exception message and emit Result.failure. No state is shared between the methods, so
 * they can be called in any order. Each call builds a new LiveData, and its request runs only once
 * that LiveData has an active observer.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.liveData

import com.callaria.mingtongxue.ble.BatteryDataRequest
import com.callaria.mingtongxue.ble.DeviceBindRequest
import com.callaria.mingtongxue.ble.HrDataRequest
import com.callaria.mingtongxue.ble.SleepDataRequest
import com.callaria.mingtongxue.ble.StepDataRequest
import com.callaria.mingtongxue.ble.TemperatureDataRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog

import kotlinx.coroutines.Dispatchers

/**
 * Has no fields of its own, so each method stands alone as a request-to-LiveData wrapper.
 */
class DeviceRepository : BaseRepository() {

    /**
     * Each run of the builder block emits a single value, so observers get one Result per
     * completed request rather than a stream.
     */
    fun bindDeviceForChild(
        deviceBindRequest: DeviceBindRequest
    ) = liveData(Dispatchers.IO) {
        // The try is used as an expression, so result holds whichever Result its branch built, and
        // the emit below is reached on both success and failure.
        val result = try {
            mingApiLog("api: bindDeviceForChild request data: $deviceBindRequest")
            val response = NetworkRequest.bindDeviceForChild(deviceBindRequest)
            mingApiLog("api: bindDeviceForChild response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            // Only the message is logged, not the stack trace; an exception with no message logs
            // as "fire: null".
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        // The emit sits outside the try, so an exception thrown by emit itself is not wrapped as a
        // failed request.
        emit(result)
    }

    /**
     * Takes the same DeviceBindRequest as binding and hands back whatever
     * NetworkRequest.checkBindDeviceForChild returns, unchanged.
     */
    fun checkBindDeviceForChild(
        deviceBindRequest: DeviceBindRequest
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: checkBindDeviceForChild request data: $deviceBindRequest")
            val response = NetworkRequest.checkBindDeviceForChild(deviceBindRequest)
            mingApiLog("api: checkBindDeviceForChild response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Sends one BatteryDataRequest, while the other uploads below each take a list.
     */
    fun savaBatteryData(
        data: BatteryDataRequest
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: savaBatteryData request data: $data")
            val response = NetworkRequest.savaBatteryData(data)
            mingApiLog("api: savaBatteryData response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * The whole list goes to the server in one call, and an empty list is passed through as is.
     * Since the full list is logged, large batches produce long log lines.
     */
    fun savaTemperatureData(
        datas: List<TemperatureDataRequest>
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: savaTemperatureData request data: $datas")
            val response = NetworkRequest.savaTemperatureData(datas)
            mingApiLog("api: savaTemperatureData response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    fun saveHrData(
        datas: List<HrDataRequest>
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: saveHrData request data: $datas")
            val response = NetworkRequest.saveHrData(datas)
            mingApiLog("api: saveHrData response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    fun saveSleepData(
        datas: List<SleepDataRequest>
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: saveSleepData request data: $datas")
            val response = NetworkRequest.saveSleepData(datas)
            mingApiLog("api: saveSleepData response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Takes the same StepDataRequest list as saveStepDetailData. The two differ only in which
     * NetworkRequest function they call.
     */
    fun saveStepData(
        datas: List<StepDataRequest>
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: saveStepData request data: $datas")
            val response = NetworkRequest.saveStepData(datas)
            mingApiLog("api: saveStepData response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    fun saveStepDetailData(
        datas: List<StepDataRequest>
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: saveStepDetailData request data: $datas")
            val response = NetworkRequest.saveStepDetailData(datas)
            mingApiLog("api: saveStepDetailData response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Mirrors bindDeviceForChild, with the same request type and the same success and failure
     * handling.
     */
    fun unbindDeviceForChild(
        deviceBindRequest: DeviceBindRequest
    ) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: unbindDeviceForChild request data: $deviceBindRequest")
            val response = NetworkRequest.unbindDeviceForChild(deviceBindRequest)
            mingApiLog("api: unbindDeviceForChild response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingApiLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }
}
