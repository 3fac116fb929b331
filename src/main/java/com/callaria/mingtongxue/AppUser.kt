/*
 * Holds the signed-in user and the child list as process-wide Compose state that screens read.
 * init restores the user from the JSON stored under use_local, and saveUserLocal writes it back
 * under the same key. Both logout paths clear the children and the user, then save the cleared
 * user. oneStepPreLogin asks GYManager for a pre-login, stores the returned phone number and
 * refreshes canOneStepLogin. Derived flags such as isVisitorUser and isNoPermissionUser recompute
 * from user and childMembers when they are read.
 */
package com.callaria.mingtongxue

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.callaria.mingtongxue.model.data.AppUpdate
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.model.data.MingUser
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.utils.mingLog

import org.json.JSONObject

object AppUser {
    val user = MingUser()

    val childMembers = mutableStateListOf<ChildMember>()

    /**
     * Set to false in init; nothing in this object sets it to true.
     */
    var childMembersLoaded by mutableStateOf(false)

    fun addFakeCertifyChild() {
        val child = Child(studentId = "faker")
        childMembers.add(ChildMember(child, Member(), emptyList()))
    }

    val userLoaded by derivedStateOf {
        user.id.isNotBlank()
    }

    /**
     * A visitor, meaning a user with a blank phone, counts as having a certified child.
     * hasCertifyMyChild also requires that the certified child passes isMeLord.
     */
    val hasCertifyChild: Boolean by derivedStateOf {
        isVisitorUser || childMembers.any { it.child.certified }
    }
    val hasCertifyMyChild: Boolean by derivedStateOf {
        isVisitorUser || childMembers.any { it.child.certified && it.isMeLord() }
    }
    var canOneStepLogin by mutableStateOf(false)

    init {
        val localUser = EasyDataStore.getData("use_local", "")
        user.copyFromJson(localUser)
        childMembersLoaded = false
        mingLog("AppUserSingleton init: $localUser")
    }

    fun onLogin(account: String) {
        EasyDataStore.putData("account", account)
    }

    /**
     * Unlike onLogout, this also blanks the account stored by onLogin.
     */
    fun onLogoff() {
        mingLog("AppUser onLogoff")
        childMembers.clear()
        user.cleanUser()
        saveUserLocal()
        EasyDataStore.putData("account", "")
    }

    fun onLogout() {
        mingLog("AppUser onLogout")
        childMembers.clear()
        user.cleanUser()
        saveUserLocal()
    }

    fun checkOneStepLogin() {
        canOneStepLogin = GYManager.getInstance().isPreLoginResultValid
        mingLog("canOneStepLogin = $canOneStepLogin")
    }

    var hasChildShared by mutableStateOf(false)
    var appUpdateData: AppUpdate by mutableStateOf(AppUpdate())
    val hasMineUnread by derivedStateOf { hasChildShared || appUpdateData.isNewPoint }
    var oneStepPhone by mutableStateOf("")
    val hasStandardClassChild by derivedStateOf {
        childMembers.any {
            it.child.belongStandardClass
        }
    }
    val isVisitorUser by derivedStateOf { user.phone.isBlank() }
    /**
     * True only for a non-teacher without a certified child; because visitors count as having one,
     * a visitor is never a no-permission user.
     */
    val isNoPermissionUser by derivedStateOf { !hasCertifyChild && !user.isTeacher }
    /**
     * 提前预登录，结果通过 onSuccess 回调
     */
    fun oneStepPreLogin(onSuccess: ((success: Boolean, msg: String?) -> Unit)? = null) {
        val info = GYManager.getInstance()
        //预登录时间
        val thresholdMillis = 20000
        info.ePreLogin(thresholdMillis, object : GyCallBack {
            override fun onSuccess(yyResponse: GYResponse) {
                mingErrorLog("初始化时 提前预登录成功 prelogin:$yyResponse")
                try {
                    // The response msg is parsed as JSON and its number field becomes
                    // oneStepPhone. If parsing fails, the error is logged, oneStepPhone keeps its
                    // old value, and the callback still reports success.
                    val result = JSONObject(yyResponse.msg)
                    val phone = result.getString("number")
                    oneStepPhone = phone
                } catch (e: Exception) {
                    e.printStackTrace()
                    mingErrorLog("${e.message}")
                }
                checkOneStepLogin()
                onSuccess?.invoke(true, null)
            }

            override fun onFailed(yyResponse: GYResponse) {
                mingErrorLog("初始化时 提前预登录失败 prelogin:$yyResponse")
                // canOneStepLogin is refreshed on failure as well, so it follows the SDK's
                // pre-login validity either way.
                checkOneStepLogin()
                val msg = yyResponse.getErrorMsg()
                onSuccess?.invoke(false, msg)
            }
        })
    }

    fun saveUserLocal() {
        val userJson = user.copyToJson()
        EasyDataStore.putData("use_local", userJson)
        mingLog("AppUser save: $userJson")
        user.calVipExpireDays()
    }
}
