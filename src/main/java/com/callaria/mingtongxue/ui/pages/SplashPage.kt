/*
 * Shows the splash screen and decides where the app goes next. On first composition it registers a
 * login callback that maps the login outcome to the main, login or new-user route. It then either
 * starts automatic login or asks for privacy-policy consent. The consent dialog is driven by the
 * view model's showAgreeDialog flag: declining clears the flag and closes the app, while agreeing
 * is handed to model.agree().
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.views.FirstAgreeDialog
import com.callaria.mingtongxue.viewmodel.LoginResultType
import com.callaria.mingtongxue.viewmodel.SplashViewModel

@Composable
fun SplashPage(model: SplashViewModel = hiltViewModel(),
               onGoMain: () -> Unit,
               onGoLogin: () -> Unit,
               onNewUser: () -> Unit,
               onCloseApp: () -> Unit,
               onGoWebView: (url: String) -> Unit) {
    // Keyed on Unit, so it runs once on first composition; it switches the system bars to dark
    // content.
    LaunchedEffect(key1 = Unit) {
        App.activity?.systemUiController?.systemBarsDarkContentEnabled = true
    }
    Column(modifier = Modifier
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        Icon(painter = painterResource(id = R.drawable.ic_slogan), contentDescription = "slogan", modifier = Modifier.fillMaxWidth(), tint = Color.Unspecified)
    }

    LaunchedEffect(key1 = Unit) {
        // The callback is registered before autoLogin is called, so the login result has a
        // listener; any result other than Success or Failed is treated as a new user.
        model.putLoginCallback {
            when (it) {
                LoginResultType.Success -> onGoMain()
                LoginResultType.Failed -> onGoLogin()
                else -> onNewUser()
            }
        }

        // SDKs are only initialised once the privacy policy has been accepted
        if (App.agreePrivacyPolicy == true) {
            App.activity?.initSdks()
            model.autoLogin()
        } else {
            model.showAgreeDialog = true
        }
    }
    if (model.showAgreeDialog) {
        FirstAgreeDialog(onGoWebView, {
            model.showAgreeDialog = false
            onCloseApp()
        }) {
            model.agree()
        }
    }
}
