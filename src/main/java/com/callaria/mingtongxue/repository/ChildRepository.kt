/*
 * Wraps each server call the child screens need in a LiveData that carries a Kotlin Result. Every
 * method follows the same path: it builds a liveData block on Dispatchers.IO, logs the request,
 * calls the matching NetworkRequest function, logs the response, and emits a single Result. A
 * thrown exception is logged and turned into Result.failure instead of reaching the caller. The
 * methods share no state and can be called in any order.
 */
package com.callaria.mingtongxue.repository

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.liveData

import com.callaria.mingtongxue.model.request.AddRedeemRequest
import com.callaria.mingtongxue.model.request.RedeemGiftRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import kotlinx.coroutines.Dispatchers

@StabilityInferred(parameters = 1)
class ChildRepository : BaseRepository() {

    /**
     * Takes the same AddRedeemRequest type as addRedeemRecord but sends it to a different
     * NetworkRequest function.
     */
    fun sendRedeemSms(data: AddRedeemRequest) = liveData(Dispatchers.IO) {
        // The try is used as an expression, so result holds the value of the last line of
        // whichever branch runs: Result.success on a normal return, Result.failure after an
        // exception.
        val result = try {
            mingApiLog("api: sendRedeemSms request data: $data")
            val response = NetworkRequest.sendRedeemSms(data)
            mingApiLog("api: sendRedeemSms response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            // If the exception has no message, the string template prints "null" in the log.
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        // The single emit sits after the try, so an observer gets exactly one value per LiveData,
        // success or failure, and the exception is never rethrown.
        emit(result)
    }

    /**
     * The block runs only once the returned LiveData has an active observer, and each call builds
     * a new LiveData, so every observed call sends a new request.
     */
    fun getEyeProtectQuestion() = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getEyeProtectQuestion request data:")
            val response = NetworkRequest.getEyeProtectQuestion()
            mingApiLog("api: getEyeProtectQuestion response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Like getEyeProtectQuestion, it takes no input and logs an empty request line.
     */
    fun getEyeTrainQuestion() = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getEyeTrainQuestion request data: ")
            val response = NetworkRequest.getEyeTrainQuestion()
            mingApiLog("api: getEyeTrainQuestion response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * studentId is forwarded without any check, so an empty string reaches NetworkRequest
     * unchanged.
     */
    fun getPointTaskList(studentId: String) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getPointTaskList request data: studentId=$studentId")
            val response = NetworkRequest.getPointTaskList(studentId)
            mingApiLog("api: getPointTaskList response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * The Pair is passed through whole; its parts are neither split nor checked here.
     */
    fun completeKnowledgeTest(data: Pair<String, Int>) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: completeKnowledgeTest request data: $data")
            val response = NetworkRequest.completeKnowledgeTest(data)
            mingApiLog("api: completeKnowledgeTest response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Has no parameters, so repeated calls differ only in what the server returns.
     */
    fun getRankList() = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getRankList request data: ")
            val response = NetworkRequest.getRankList()
            mingApiLog("api: getRankList response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Has the same Pair<String, Int> input as completeKnowledgeTest and getRedeemRecordList,
     * forwarded unchanged.
     */
    fun getPointRecordList(data: Pair<String, Int>) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getPointTaskList request data: $data")
            val response = NetworkRequest.getPointRecordList(data)
            mingApiLog("api: getPointTaskList response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * The String argument goes to NetworkRequest as-is and also appears in the request log line.
     */
    fun getUnredeemRecord(data: String) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getUnredeemRecord request data: $data")
            val response = NetworkRequest.getUnredeemRecord(data)
            mingApiLog("api: getUnredeemRecord response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)

    }

    /**
     * The whole RedeemGiftRequest is written to the log through its toString before the call.
     */
    fun redeemGift(data: RedeemGiftRequest) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: redeemGift request data: $data")
            val response = NetworkRequest.redeemGift(data)
            mingApiLog("api: redeemGift response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * As in getPointTaskList, the student id goes to NetworkRequest unchecked.
     */
    fun getGiftList(studentId: String) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getGiftList request data: $studentId")
            val response = NetworkRequest.getGiftList(studentId)
            mingApiLog("api: getGiftList response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * On failure the caller receives the exception inside the Result and must unwrap it to see why
     * the call failed.
     */
    fun getRedeemRecordList(data: Pair<String, Int>) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getRedeemRecordList request data: $data")
            val response = NetworkRequest.getRedeemRecordList(data)
            mingApiLog("api: getRedeemRecordList response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Returns one LiveData per id; looking up several ids takes several calls, each with its own
     * request.
     */
    fun getRedeemDetail(data: String) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getRedeemDetail request data: $data")
            val response = NetworkRequest.getRedeemDetail(data)
            mingApiLog("api: getRedeemDetail response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Shares its request type with sendRedeemSms, so the same AddRedeemRequest value can be passed
     * to both.
     */
    fun addRedeemRecord(data: AddRedeemRequest) = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: addRedeemRecord request data: $data")
            val response = NetworkRequest.addRedeemRecord(data)
            mingApiLog("api: addRedeemRecord response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }


}
