/*
 * Update record whose private versionCode only drives isNewVersion, which selects version or a
 * fixed fallback as versionName.
 */
package com.callaria.mingtongxue.db.bean.response

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

class AppUpdateResponse(
    val app:String="",
    val createTime:String="",
    val remark:String="",
    val id:String="",
    val version:String="",
    private val versionCode:Int=0,
    val forceUpdate:Boolean=false,
) {
    /**
     * E.g. versionCode 5 shows version; 4 or less shows the fallback.
     */
    val isNewVersion by derivedStateOf{ versionCode>4 }
    val versionName by derivedStateOf{
        if (isNewVersion){
            version
        }else {
            "0.0.9"
        }
    }
}
