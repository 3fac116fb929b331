/*
 * Holds app-wide state in the companion object: the application, its context, the current
 * activity, the WeChat and QQ SDK handles, the selected child, and small settings kept in
 * EasyDataStore under string keys. The user and child-member accessors forward to AppUser, so App
 * keeps no copy of that state. selectedChild and showFeedbackFloatingButton are backed by
 * mutableStateOf, so composables that read them recompose when they change. instance and context
 * are lateinit and must not be read before onCreate has run.
 */
package com.callaria.mingtongxue

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.MingUser
import com.callaria.mingtongxue.utils.EasyDataStore
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
open class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        // instance and context are lateinit, so any read before these two assignments throws
        // UninitializedPropertyAccessException.
        instance = this
        context = applicationContext
        // true is the default when the key was never stored; saveFeedbackButtonShow writes the
        // same key.
        showFeedbackFloatingButton = EasyDataStore.getData("feedback_button_show", true)
    }

    companion object {
        lateinit var instance: App

        lateinit var context: Context

        /**
         * The MainActivity on screen; null before it is created and after it is destroyed.
         */
        var activity: MainActivity? = null

        /**
         * The activity property already generates a JVM getter named getActivity, so this function
         * needs another JVM name to avoid a signature clash.
         */
        @JvmName("activity")
        fun getActivity(): MainActivity? = activity

        // Set by MainActivity.initSdks once the privacy policy is accepted
        var iwxapi: IWXAPI? = null

        var tencent: Tencent? = null

        var selectedChild by mutableStateOf<ChildMember?>(null)

        /**
         * The property's setter already has the JVM name setSelectedChild, so Java callers see
         * this function as selectChild.
         */
        @JvmName("selectChild")
        fun setSelectedChild(child: ChildMember?) {
            selectedChild = child
        }

        val appUser: MingUser
            get() = AppUser.user

        /**
         * The property's getter already has the JVM name getAppUser, so Java callers see this
         * function as appUser.
         */
        @JvmName("appUser")
        fun getAppUser(): MingUser = appUser

        val childMembers: SnapshotStateList<ChildMember>
            get() = AppUser.childMembers

        var childMembersLoaded: Boolean
            get() = AppUser.childMembersLoaded
            set(value) {
                AppUser.childMembersLoaded = value
            }

        /**
         * The list is a SnapshotStateList, so composables that read this recompose when children
         * are added or removed.
         */
        val hasStudent: Boolean
            get() = AppUser.childMembers.isNotEmpty()

        fun saveUserLocal() = AppUser.saveUserLocal()

        // Ids of posts deleted in this session; post lists leave them out
        val deletedPostIds = mutableListOf<String>()

        /**
         * Read from the store on every access, not cached; it stays false until
         * agreePrivacyPolicy(true) has stored true.
         */
        val agreePrivacyPolicy: Boolean
            get() = EasyDataStore.getData("agree_privacy_policy", false)

        fun agreePrivacyPolicy(agree: Boolean) {
            EasyDataStore.putData("agree_privacy_policy", agree)
        }

        /**
         * Read from the data store in onCreate.
         */
        var showFeedbackFloatingButton by mutableStateOf(true)
            /**
             * A private setter means outside code changes the value only through
             * saveFeedbackButtonShow, which keeps the state and the stored key in step.
             */
            private set

        fun saveFeedbackButtonShow(show: Boolean) {
            showFeedbackFloatingButton = show
            EasyDataStore.putData("feedback_button_show", show)
        }

        fun saveFeedbackTipsShow(show: Boolean) {
            EasyDataStore.putData("feedback_tips_show", show)
        }

        /**
         * x and y are stored under two keys by two separate writes.
         */
        fun saveFeedbackButtonPos(x: Float, y: Float) {
            EasyDataStore.putData("feedback_button_x", x)
            EasyDataStore.putData("feedback_button_y", y)
        }

        /**
         * Playback position of an exercise video, in milliseconds; 0 when none was saved.
         */
        fun getVideoProgress(id: String): Long = EasyDataStore.getData("video_progress_$id", 0L)

        /**
         * The key is the id appended to video_progress_, so id 42 uses video_progress_42, and a
         * later save for that id overwrites it.
         */
        fun saveVideoProgress(id: String, progress: Long) {
            EasyDataStore.putData("video_progress_$id", progress)
        }

        /**
         * The Int is only widened to Long, so 90 is stored as 90L under the key that
         * saveVideoProgress uses.
         */
        fun saveVideoProgressInSeconds(id: String, progress: Int) {
            saveVideoProgress(id, progress.toLong())
        }
    }
}
