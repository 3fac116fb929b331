/*
 * Describes an available app update and tracks whether the user has accepted the latest privacy
 * terms. The privacy version saved under "privacy_version" in EasyDataStore seeds a Compose state.
 * isNewPrivacyVersion and isNewPoint are derived from that state. saveCurrentVersion writes both
 * the store and the state, so the red dot clears at once.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.utils.mingLog
import java.io.File

class AppUpdate(val appUrl: String = "", val remark: String = "", val version: String = "", val isNewVersion: Boolean = false, val forceUpdate: Boolean = false, val privacyVersionCode: Int = 0) {
    val versionName = if (isNewVersion) version else "1.3.2"
    /**
     * Takes the last path segment of the url, so "a/b/app.apk" gives "app.apk".
     */
    val apkName = appUrl.split("/").last()
    val localFile = File(App.context.filesDir, "Apks/${apkName}")

    fun isAppExist(): Boolean {
        mingLog(localFile.path)
        return localFile.exists()
    }

    private var currentPrivacyVersion by mutableIntStateOf(EasyDataStore.getData("privacy_version", 0))

    /** 是否有新的隐私协议版本 */
    val isNewPrivacyVersion by derivedStateOf {
        // For example, a stored value of 2 with privacyVersionCode 3 gives true, and after saving,
        // 3 < 3 gives false.
        currentPrivacyVersion < privacyVersionCode
    }

    /** 红点提示
     * 即使是隐私协议版本更新，也会给个小红点提示一下
     * */
    val isNewPoint by derivedStateOf {
        isNewVersion || isNewPrivacyVersion
    }

    fun saveCurrentVersion() {
        // 保存当前隐私协议版本
        EasyDataStore.putData("privacy_version", privacyVersionCode)
        // Setting the state as well makes the derived flags recompute without reading the store
        // again.
        currentPrivacyVersion = privacyVersionCode
    }
}
