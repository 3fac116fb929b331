/*
 * Wraps each account network call (device change, profile edit, password recovery, logins,
 * registration, SMS codes, password and phone updates, logoff) in a repository method that returns
 * LiveData. Every method gives the inherited fireDelay a block to run on Dispatchers.IO. That
 * block logs whether a bearer token exists, logs the request, calls the matching NetworkRequest
 * function, logs the response and wraps it in Result.success. The only shared state read here is
 * AppUser.user.bearerToken, and it is read only for that presence check.
 */
package com.callaria.mingtongxue.repository

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.account.AccountRequest
import com.callaria.mingtongxue.model.request.account.EditUserInfoRequest
import com.callaria.mingtongxue.model.request.account.OneStepRegisterRequest
import com.callaria.mingtongxue.model.request.account.OneStepVerifyRequest
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.model.request.account.VerifyCode
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.account.AppUserResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog

import kotlinx.coroutines.Dispatchers

/**
 * All public methods share one shape: they return whatever LiveData fireDelay builds from their
 * block, so any change to delivery, threading or error handling belongs in fireDelay rather than
 * in these methods.
 */
@StabilityInferred(parameters = 1)
class AccountRepository : BaseRepository() {
    /**
     * Passes clientId unchanged to NetworkRequest.changeUserDevice. The ApiResult<Any> type gives
     * observers no typed payload, only what ApiResult itself carries.
     */
    fun changeUserDevice(clientId: String): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: changeUserDevice request data: $clientId")
            val model = NetworkRequest.changeUserDevice(clientId)
            mingApiLog("api: changeUserDevice response data: $model")
            // The block always ends in Result.success wrapping the ApiResult, with no check of its
            // contents here, so observers must inspect the ApiResult to learn how the server
            // answered.
            Result.success(model)
        }
    }

    fun changeUserInfo(account: EditUserInfoRequest): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: changeUserInfo request data: $account")
            val model = NetworkRequest.changeUserInfo(account)
            mingApiLog("api: changeUserInfo response data: $model")
            Result.success(model)
        }
    }

    fun forgotPassword(account: AccountRequest): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: forgotPassword request data: $account")
            val model = NetworkRequest.forgotPassword(account)
            mingApiLog("api: forgotPassword response data: $model")
            Result.success(model)
        }
    }

    /**
     * Unlike the Any-typed calls, login and both one-step variants return
     * ApiResult<AppUserResponse> so that the user data reaches the observer. Nothing in this
     * method writes it into AppUser.
     */
    fun login(account: AccountRequest): LiveData<Result<ApiResult<AppUserResponse>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: login request data: $account")
            val model = NetworkRequest.login(account)
            mingApiLog("api: login response data: $model")
            Result.success(model)
        }
    }

    fun logoff(account: AccountRequest): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: logoff request data: $account")
            val model = NetworkRequest.logoff(account)
            mingApiLog("api: logoff response data: $model")
            Result.success(model)
        }
    }

    /**
     * Takes a OneStepVerifyRequest instead of the AccountRequest that login uses, yet returns the
     * same AppUserResponse shape, so observers can treat both login paths alike.
     */
    fun oneStepLogin(account: OneStepVerifyRequest): LiveData<Result<ApiResult<AppUserResponse>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: oneStepLogin request data: $account")
            val model = NetworkRequest.oneStepLogin(account)
            mingApiLog("api: oneStepLogin response data: $model")
            Result.success(model)
        }
    }

    /**
     * Registers and logs in with one request. Its result type matches login's, while register
     * returns only ApiResult<Any>.
     */
    fun oneStepRegisterLogin(account: OneStepRegisterRequest): LiveData<Result<ApiResult<AppUserResponse>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: oneStepRegisterLogin request data: $account")
            val model = NetworkRequest.oneStepRegisterLogin(account)
            mingApiLog("api: oneStepRegisterLogin response data: $model")
            Result.success(model)
        }
    }

    fun register(account: AccountRequest): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: register request data: $account")
            val model = NetworkRequest.register(account)
            mingApiLog("api: register response data: $model")
            Result.success(model)
        }
    }

    /**
     * Chooses one of five SMS endpoints from verifyCode.smsMode and sends only the phone number to
     * it. Any other fields of verifyCode appear only in the request log.
     */
    fun requestSms(verifyCode: VerifyCode): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: requestSms request data: $verifyCode")
            val phone = verifyCode.phone
            // This when is used as an expression without an else branch, so it must cover every
            // SmsMode value, and a newly added mode will not compile until it gets a branch here.
            // Example: SmsModeUpdatePhone sends the phone to requestUpdatePhoneSms.
            val model = when (verifyCode.smsMode) {
                SmsMode.SmsModeRegister -> NetworkRequest.requestRegisterSms(phone)
                SmsMode.SmsModeForgot -> NetworkRequest.requestForgetPasswordSms(phone)
                SmsMode.SmsModeUpdatePassword -> NetworkRequest.requestUpdatePasswordSms(phone)
                SmsMode.SmsModeUpdatePhone -> NetworkRequest.requestUpdatePhoneSms(phone)
                SmsMode.SmsModeLogoff -> NetworkRequest.requestLogoffSms(phone)
            }
            mingApiLog("api: requestSms response data: $model")
            Result.success(model)
        }
    }

    /**
     * Shares the AccountRequest type with login, register, forgotPassword and logoff. The whole
     * object is handed to NetworkRequest, which decides what gets sent.
     */
    fun updatePassword(account: AccountRequest): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: updatePassword request data: $account")
            val model = NetworkRequest.updatePassword(account)
            mingApiLog("api: updatePassword response data: $model")
            Result.success(model)
        }
    }

    /**
     * Follows the same log, call and wrap sequence as updatePassword. Only the NetworkRequest
     * function that is called differs.
     */
    fun updatePhone(account: AccountRequest): LiveData<Result<ApiResult<Any>>> {
        return fireDelay(Dispatchers.IO) {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<hidden>"}")
            mingApiLog("api: updatePhone request data: $account")
            val model = NetworkRequest.updatePhone(account)
            mingApiLog("api: updatePhone response data: $model")
            Result.success(model)
        }
    }
}
