/*
 * Builds the account deletion screen in Jetpack Compose from state held in LogoffViewModel.
 * LogoffPage shows either the deletion form or a success page, depending on
 * viewModel.logoffSuccess. When viewModel.showWebView is true, it lays a full-screen verification
 * web view over the form. The web page reports back through a JavaScript interface, which closes
 * the overlay and sets isPeople to true on a true result. LogoffingPage passes the view model's
 * fields and callbacks to InputGroup and to the confirm button. InputGroup lays out the phone,
 * code and password fields and moves focus from one to the next.
 */
package com.callaria.mingtongxue.ui.pages.account

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.codeFilter
import com.callaria.mingtongxue.utils.passwordFilter
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.LogoffViewModel

/**
 * onBackClicked and onLogoff are left to the caller, so this page never navigates by itself.
 */
@Composable
fun LogoffPage(
    viewModel: LogoffViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onLogoff: () -> Unit,
) {
    // dark system bar content on this page
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the page enters composition. The safe call skips the
        // change when App.activity is null.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("注销页")
    // The Box stacks its children, and the later AnimatedVisibility draws over the Column. This
    // lets the web view cover the form while it is visible.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.backgroundLight)
        ) {
            SimpleBackTopBar(
                "注销账号",
                onBackClicked = { onBackClicked() },
            )
            // After a successful logoff, the form is replaced by the success page, which calls
            // onLogoff.
            if (viewModel.logoffSuccess) {
                RegisterSuccessPage(
                    content = "再见",
                    onOk = { onLogoff() },
                )
            } else {
                LogoffingPage(viewModel)
            }
        }
        // webview
        AnimatedVisibility(
            visible = viewModel.showWebView,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The page loaded here is the one at viewModel.getVerifyUrl(). Its result comes back
            // only through the jsInterFace object below.
            ArticleWebView(
                viewModel.getVerifyUrl(),
                WebView(LocalContext.current),
                Modifier.fillMaxSize(),
                jsInterFace = object : JsInterFace {
                    // From Android 4.2 on, only methods marked with @JavascriptInterface can be
                    // called from the page's JavaScript.
                    @JavascriptInterface
                    override fun onResponse(result: Boolean) {
                        viewModel.showWebView = false
                        // A false result only hides the overlay and leaves isPeople unchanged, so
                        // the user can ask for the check again.
                        if (result) {
                            viewModel.isPeople = true
                        }
                    }
                },
            )
        }
    }
}

@Composable
private fun LogoffingPage(
    viewModel: LogoffViewModel,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        MingText(
            modifier = Modifier.padding(horizontal = 40.dp),
            text = "注销账号您将无法登录，您的所有数据都将被清除",
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(28.dp))
        MingText(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = "我们需要验证您的手机号是否可用，并确保是您自己在操作",
            color = MingTheme.colors.textSecondary,
            fontSize = 16.sp,
        )

        Spacer(modifier = Modifier.height(12.dp))
        val focusManager = LocalFocusManager.current
        // Code and password pass through codeFilter and passwordFilter before they are stored. The
        // view model only ever holds filtered text, and that text is what is fed back into the
        // fields.
        InputGroup(
            phone = viewModel.phone,
            code = viewModel.code,
            password = viewModel.password,
            isPeople = viewModel.isPeople,
            focusManager = focusManager,
            onCodeChanged = { viewModel.code = it.codeFilter() },
            onPasswordChanged = { viewModel.password = it.passwordFilter() },
            onNotReceiveClicked = {
                showToast("收不到验证码")
            },
            onGetCodeClicked = {
                viewModel.isPeople = false
            },
            onAskIsPeople = {
                focusManager.clearFocus()
                viewModel.showWebView = true
            }
        )
        // Together with the 4f spacer below, this splits the leftover height 1:4. For example,
        // 250dp of free space puts 50dp above the button and 200dp below it.
        Spacer(modifier = Modifier.weight(1f))
        // The button's enabled state comes from viewModel.clickable. A click clears focus first
        // and then starts viewModel.logoff().
        LoginButton(
            text = "确定注销",
            clickable = viewModel.clickable,
            onClicked = {
                focusManager.clearFocus()
                viewModel.logoff()
            }
        )
        Spacer(modifier = Modifier.weight(4f))
    }

    // The dialog sits outside the Column, so showing it does not change the form's layout.
    ShowMingLoadingDialog(viewModel.showLoadingDialog)
}


@Composable
private fun InputGroup(
    phone: String,
    code: String,
    password: String,
    isPeople: Boolean,
    focusManager: FocusManager,
    onCodeChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onNotReceiveClicked: () -> Unit,
    onGetCodeClicked: () -> Unit,
    onAskIsPeople: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
    ) {
        // phone
        InputEdit(
            hint = "请输入手机号",
            content = AppUser.user.mosaicPhone,
            iconId = R.drawable.ic_phone,
            keyboardType = KeyboardType.Phone,
            onValueChanged = {},
            onFinishInput = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )

        // code
        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )
        // SmsMode.SmsModeLogoff tells CodeEdit which kind of SMS code to request for the given
        // phone. isPeople and onAskIsPeople pass the human-check state and its trigger down to it.
        CodeEdit(
            phone = phone,
            smsMode = SmsMode.SmsModeLogoff,
            content = code,
            isPeople = isPeople,
            onValueChanged = onCodeChanged,
            onFinishInput = {
                focusManager.moveFocus(FocusDirection.Next)
            },
            onGetCodeClicked = onGetCodeClicked,
            onAskIsPeople = onAskIsPeople,
        )

        // psw
        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )
        // As the last field, this one clears focus when input finishes instead of moving to a next
        // field.
        PasswordEdit(
            hint = "请输入您的登录密码",
            content = password,
            onValueChanged = onPasswordChanged,
            onFinishInput = {
                focusManager.clearFocus()
            }
        )
    }
}
