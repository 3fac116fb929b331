package com.callaria.mingtongxue

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.FeedbackFloatingView
import com.drake.channel.receiveEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set when the content is first composed, so pages can reach it from their effects.
     */
    lateinit var systemUiController: SystemUiController

    // Push device id, sent to the server as the user's clientId
    var deviceToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.activity = this
        // Pages draw behind the transparent status and navigation bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            MingTheme {
                systemUiController = rememberSystemUiController()
                systemUiController.setSystemBarsColor(Color.Transparent, MingTheme.colors.isLight)
                MainApp()
                // feedback is sent as the signed-in user, so visitors are not offered it
                if (App.showFeedbackFloatingButton && !AppUser.isVisitorUser) FeedbackFloatingView()
            }
        }
        // The login and register pages open the one-step login screen through this event; the
        // register page's payload 1 says the agreement box was already checked (the login page
        // sends the phone typed so far).
        receiveEvent<Any>("tag_in_one_step_login") {
            OneStepLoginActivity.start(this@MainActivity, it == 1)
        }
    }

    /**
     * Called only after the privacy policy has been accepted.
     */
    fun initSdks() {
        App.iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true).apply {
            registerApp(WECHAT_APP_ID)
        }
        App.tencent = Tencent.createInstance(QQ_APP_ID, applicationContext, BuildConfig.TENCENT_PROVIDER_AUTHORITY)
        deviceToken = PushServiceFactory.getCloudPushService().deviceId
    }

    override fun onDestroy() {
        super.onDestroy()
        if (App.activity === this) {
            App.activity = null
        }
    }

    companion object {
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    }
}
