/*
 * Shared Compose state that screens read and toggle for the loading, logout, update and new-user
 * dialogs and the full-screen image preview.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * 目前用于显示加载中动画弹窗，登出弹窗，图片全屏预览
 */
open class BaseViewModel : ViewModel() {

    /**
     * 显示加载中动画弹窗
     */
    var showLoadingDialog by mutableStateOf(false)

    /**
     * The property already creates a JVM setter with this signature, so without the renamed JVM
     * name the declarations would clash. The same applies to each setter below.
     */
    @JvmName("changeShowLoadingDialog")
    fun setShowLoadingDialog(show: Boolean) {
        showLoadingDialog = show
    }

    /**
     * 显示图片全屏预览中
     */
    var isShowImageFullScreen by mutableStateOf(false)

    @JvmName("changeShowImageFullScreen")
    fun setShowImageFullScreen(show: Boolean) {
        isShowImageFullScreen = show
    }

    /**
     * 加载的图片地址
     */
    var currentImgUrl by mutableStateOf<Any?>(null)

    /**
     * 显示登出弹窗
     */
    var showLogoutDialog by mutableStateOf(false)

    @JvmName("changeShowLogoutDialog")
    fun setShowLogoutDialog(show: Boolean) {
        showLogoutDialog = show
    }

    /**
     * 显示App更新弹窗
     */
    var willShowUpdateDialog by mutableStateOf(false)

    @JvmName("changeWillShowUpdateDialog")
    fun setWillShowUpdateDialog(show: Boolean) {
        willShowUpdateDialog = show
    }

    /**
     * Recomputed whenever either flag changes. For example, if both are true it yields false, and
     * once the logout dialog closes it yields true, so the update dialog never shows over logout.
     */
    val showUpdateDialog by derivedStateOf {
        willShowUpdateDialog && !showLogoutDialog
    }

    /**
     * 显示欢迎新用户加入弹窗
     */
    var showBeNewUserDialog by mutableStateOf(false)

    @JvmName("changeShowBeNewUserDialog")
    fun setShowBeNewUserDialog(show: Boolean) {
        showBeNewUserDialog = show
    }

}
