/*
 * Detects the running Android ROM and reports version and brand strings. HarmonyOS is detected by
 * probing for a class through reflection, and MIUI by running getprop for a version property. The
 * version and brand getters fall back to Build values when detection fails.
 */
package com.callaria.mingtongxue.utils

import android.os.Build
import java.io.IOException
import java.util.Properties

object RomUtils {

    private const val MIUI_VERSION_PROPERTY = "ro.miui.ui.version.name"

    /**
     * 判断是否是鸿蒙系统
     * @return true为是,false为否
     */
    fun isHarmonyOs(): Boolean {
        try {
            // Only whether the class loads matters; any failure to load it, such as
            // ClassNotFoundException, yields false.
            Class.forName("ohos.utils.system.SystemCapability")
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 获取是否是小米系统
     */
    @Throws(IOException::class)
    fun isMIUI(): Boolean {
        val prop = Properties()
        val process = Runtime.getRuntime().exec("getprop $MIUI_VERSION_PROPERTY")
        try {
            process.inputStream.use { prop.load(it) }
        } finally {
            // Destroying the process in finally ends it even when reading its output throws.
            process.destroy()
        }
        // True only when the parsed output contains the property name as a key.
        return prop.getProperty(MIUI_VERSION_PROPERTY, null) != null
    }


    /**
     * @return 鸿蒙系统返回 Build.DISPLAY，否则返回 "-1"
     */
    fun getHarmonyOsVersion(): String {
        return if (isHarmonyOs()) {
            Build.DISPLAY
        } else {
            "-1"
        }
    }

    fun getHarmonyOsBandName(): String {
        return try {
            val c: Class<*> = Class.forName("com.huawei.system.BuildEx")
            val osBrand = c.getMethod("getOsBrand").invoke(c) as String
            osBrand
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any failure, such as a missing class or a non-String result, falls back to brand and
            // product joined by a colon.
            return Build.BRAND + ":" + Build.PRODUCT
        }
    }

}
