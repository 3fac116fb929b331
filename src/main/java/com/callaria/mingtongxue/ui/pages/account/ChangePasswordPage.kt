/*
 * Builds the change-password screen, where the user enters an SMS code and a new password twice,
 * then submits them through ChangePasswordViewModel. ChangePasswordPage stacks a fading
 * ArticleWebView over ContentPage, and the page in that web view reports back through a JavaScript
 * interface whose onResponse hides the overlay and, on success, sets model.isPeople. ContentPage
 * reads the model's fields and writes filtered input back to them, while InputGroup holds no state
 * and only forwards callbacks. Requesting a code clears isPeople, asking for the check opens the
 * overlay, and the submit button calls changePassword.
 */
package com.callaria.mingtongxue.ui.pages.account

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.codeFilter
import com.callaria.mingtongxue.utils.passwordFilter
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.ChangePasswordViewModel

@Composable
fun ChangePasswordPage(
    model: ChangePasswordViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onLogout: () -> Unit,
) {
    // Keyed on Unit, so this runs once when the page enters composition rather than on every
    // recomposition; if App.activity is null the safe call does nothing.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    // Runs on every recomposition, so the model is always handed the onLogout lambda from the
    // latest call.
    model.putChangeCallback(onLogout)
    UmengPage("修改密码页")
    // Box draws its children in order, so the web view declared after ContentPage is painted on
    // top of it.
    Box(Modifier, Alignment.TopStart) {
        ContentPage(onBackClicked, model)
        // model.showWebView is set true by onAskIsPeople in ContentPage and set false again by
        // onResponse below.
        AnimatedVisibility(
            visible = model.showWebView,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            val context = LocalContext.current
            ArticleWebView(
                model.verifyUrl,
                WebView(context),
                Modifier.fillMaxSize(),
                jsInterFace = object : JsInterFace {
                    // Only methods carrying this annotation are exposed to the page's JavaScript;
                    // WebView calls them on a background thread, not the main thread.
                    @JavascriptInterface
                    override fun onResponse(success: Boolean) {
                        model.showWebView = false
                        // A failed check only hides the overlay and leaves isPeople as it was,
                        // which is false after the user has tapped to get a code.
                        if (success) {
                            model.isPeople = true
                        }
                    }
                },
            )
        }
    }
    // Placed outside the Box, so it does not depend on whether the overlay is visible.
    ShowMingLoadingDialog(show = model.showLoadingDialog)
}

@Composable
private fun ContentPage(
    onBackClicked: () -> Unit,
    model: ChangePasswordViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleBackTopBar("修改密码", onBackClicked = onBackClicked)
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Together with the weight 2f spacer at the end, this splits the leftover height 1:2,
            // e.g. 300dp spare puts 100dp above the fields and 200dp below; imePadding reduces
            // that spare height while the keyboard is open.
            Spacer(Modifier.weight(1f))
            val focusManager = LocalFocusManager.current
            InputGroup(
                focusManager = focusManager,
                phone = model.phone,
                code = model.code,
                password = model.password,
                password2 = model.password2,
                isPeople = model.isPeople,
                onCodeChanged = { model.code = it.codeFilter() },
                onPasswordChanged = { model.password = it.passwordFilter() },
                onPassword2Changed = { model.password2 = it.passwordFilter() },
                onNotReceiveClicked = { "收不到验证码".showToast() },
                onAskIsPeople = {
                    focusManager.clearFocus()
                    model.showWebView = true
                },
                onGetCodeClicked = {
                    model.isPeople = false
                },
            )
            Spacer(Modifier.height(64.dp))
            // Whether the button is enabled comes entirely from model.clickable.
            LoginButton(
                text = "提交",
                clickable = model.clickable,
                onClicked = {
                    model.changePassword()
                },
            )
            Spacer(Modifier.weight(2f))
        }
    }
}

/**
 * Each field's onFinishInput moves focus to the next one, so the keyboard action walks phone,
 * code, password and confirmation in order, and the last field clears focus.
 */
@Composable
private fun InputGroup(
    focusManager: FocusManager,
    phone: String,
    code: String,
    password: String,
    password2: String,
    isPeople: Boolean,
    onCodeChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPassword2Changed: (String) -> Unit,
    onNotReceiveClicked: () -> Unit,
    onAskIsPeople: () -> Unit,
    onGetCodeClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows AppUser.user.mosaicPhone rather than the phone parameter, and onValueChanged
        // discards edits, so the displayed number never changes; the phone parameter is passed
        // only to CodeEdit.
        InputEdit(
            hint = "请输入手机号",
            content = AppUser.user.mosaicPhone,
            iconId = R.drawable.ic_phone,
            keyboardType = KeyboardType.Phone,
            readOnly = false,
            onValueChanged = {},
            onFinishInput = { focusManager.moveFocus(FocusDirection.Next) },
        )

        Divider(
            Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )

        // SmsModeUpdatePassword tells CodeEdit which purpose the requested SMS code is for.
        CodeEdit(
            phone = phone,
            smsMode = SmsMode.SmsModeUpdatePassword,
            content = code,
            isPeople = isPeople,
            onValueChanged = onCodeChanged,
            onFinishInput = { focusManager.moveFocus(FocusDirection.Next) },
            onAskIsPeople = onAskIsPeople,
            onGetCodeClicked = onGetCodeClicked,
        )

        Divider(
            Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )

        PasswordEdit(
            hint = "请设置新密码",
            content = password,
            onValueChanged = onPasswordChanged,
            onFinishInput = { focusManager.moveFocus(FocusDirection.Next) },
        )

        Divider(
            Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )
        // Clears focus instead of moving on, which ends the focus chain at the confirmation field.
        PasswordEdit(
            hint = "请再次输入新密码",
            content = password2,
            onValueChanged = onPassword2Changed,
            onFinishInput = { focusManager.clearFocus() },
        )
    }
}
