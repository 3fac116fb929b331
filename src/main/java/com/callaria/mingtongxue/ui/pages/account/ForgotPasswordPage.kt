/*
 * Builds the forgot-password screen in Compose, with ForgotPasswordViewModel holding every field
 * and flag. ForgotPasswordPage hands the incoming phone and the logout callback to the view model,
 * then lays out a top bar and the form. It overlays a web view for the human check whenever the
 * view model's showWebView flag is set. ForgotPage sends each edit through a filter into the view
 * model and submits through forgotPassword. InputGroup stacks the phone, code and two password
 * fields and moves focus down the column as each one finishes.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar2
import com.callaria.mingtongxue.utils.phoneFilter
import com.callaria.mingtongxue.utils.codeFilter
import com.callaria.mingtongxue.utils.passwordFilter
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.ForgotPasswordViewModel

@Composable
fun ForgotPasswordPage(forgotPhone: String, viewModel: ForgotPasswordViewModel = hiltViewModel(), onBackClicked: () -> Unit, onLogout: () -> Unit) {

    // Keyed on Unit, so this runs once when the page enters composition; if App.activity is null,
    // the safe calls skip the change.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    
    // Keyed on forgotPhone, so the phone is pushed again only when the argument changes, not on
    // every recomposition.
    LaunchedEffect(forgotPhone) {
        viewModel.putForgotPhone(forgotPhone)
    }

    // Keyed on the lambda itself, so passing a new lambda instance registers the callback again.
    LaunchedEffect(onLogout) {
        viewModel.putForgotCallback(onLogout)
    }

    UmengPage("忘记密码页")

    // The web view is declared after the Column, so it draws on top of the form rather than beside
    // it.
    Box(contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            SimpleBackTopBar2({ onBackClicked() })
            ForgotPage(viewModel)
        }

        AnimatedVisibility(viewModel.showWebView, enter = fadeIn(), exit = fadeOut()) {
            val context = LocalContext.current
            ArticleWebView(viewModel.verifyUrl, WebView(context), Modifier.fillMaxSize(),
                jsInterFace = object : JsInterFace {
                    // Result of the human check shown in the web view
                    @JavascriptInterface
                    override fun onResponse(b: Boolean) {
                        // Any result hides the overlay, but only a true result sets isPeople; a
                        // false result leaves isPeople as it was.
                        viewModel.showWebView = false
                        if (b) {
                            viewModel.isPeople = true
                        }
                    }
                })
        }
    }

    ShowMingLoadingDialog(viewModel.showLoadingDialog)
}

@Composable
private fun ForgotPage(model: ForgotPasswordViewModel) {
    Column(modifier = Modifier
        .padding(horizontal = 12.dp)
        .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // With weights 1f here and 3f below, leftover height splits 1:3, which places the form
        // about a quarter of the way down the free space.
        Spacer(modifier = Modifier.weight(1f))

        MingText(text = "忘记密码", fontSize = 22.sp, fontWeight = FontWeight.Normal,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp))

        Spacer(modifier = Modifier.height(32.dp))

        val manager = LocalFocusManager.current
        // Each change is filtered before it is stored, so the view model only ever holds filtered
        // text and the field shows that filtered value back.
        InputGroup(manager, phone = model.phone, code = model.code, password = model.password,
            password2 = model.password2, isPeople = model.isPeople,
            onPhoneChanged = { model.phone = it.phoneFilter() },
            onCodeChanged = { model.code = it.codeFilter() },
            onPasswordChanged = { model.password = passwordFilter(it) },
            onPassword2Changed = { model.password2 = passwordFilter(it) },
            onNotReceiveClicked = {
                "收不到验证码".showToast()
            },
            onGetCodeClicked = { model.isPeople = false },
            onAskIsPeople = {
                manager.clearFocus()
                model.showWebView = true
            })

        Spacer(modifier = Modifier.height(12.dp))

        // The view model's clickable value controls whether the submit button can be pressed;
        // focus is cleared before forgotPassword runs.
        LoginButton(text = "提交", clickable = model.clickable, onClicked = {
            manager.clearFocus()
            model.forgotPassword()
        })

        Spacer(modifier = Modifier.weight(3f))
    }
}

@Composable
private fun InputGroup(manager: FocusManager, phone: String, code: String, password: String, password2: String, isPeople: Boolean,
                       onPhoneChanged: (String) -> Unit, onCodeChanged: (String) -> Unit,
                       onPasswordChanged: (String) -> Unit, onPassword2Changed: (String) -> Unit,
                       onNotReceiveClicked: () -> Unit, onGetCodeClicked: () -> Unit, onAskIsPeople: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MingTheme.colors.backgroundLight), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The phone, code and first password fields move focus to the next field when input
        // finishes, giving a top-to-bottom flow.
        InputEdit("请输入账号(手机号)", phone, R.drawable.ic_phone, KeyboardType.Phone,
            onValueChanged = onPhoneChanged,
            onFinishInput = { manager.moveFocus(FocusDirection.Next) })
        Divider(modifier = Modifier.padding(horizontal = 12.dp), color = MingTheme.colors.divider, thickness = 1.dp)
        // CodeEdit receives the current phone, the forgot-password SMS mode and isPeople, so the
        // code request is tied to this flow and to the check result.
        CodeEdit(phone, SmsMode.SmsModeForgot, code, isPeople,
            onValueChanged = onCodeChanged,
            onFinishInput = { manager.moveFocus(FocusDirection.Next) },
            onAskIsPeople = onAskIsPeople,
            onGetCodeClicked = onGetCodeClicked)
        Divider(modifier = Modifier.padding(horizontal = 12.dp), color = MingTheme.colors.divider, thickness = 1.dp)
        PasswordEdit("请设置新密码", password,
            onValueChanged = onPasswordChanged,
            onFinishInput = { manager.moveFocus(FocusDirection.Next) })
        Divider(modifier = Modifier.padding(horizontal = 12.dp), color = MingTheme.colors.divider, thickness = 1.dp)
        // The trailing lambda clears focus instead of moving on, because this is the last field in
        // the group.
        PasswordEdit("请再次输入新密码", password2, onValueChanged = onPassword2Changed) { manager.clearFocus() }
    }
    // This Spacer sits outside the inner Column, so it lands in ForgotPage's column; together with
    // the 12dp spacer there, it gives a 24dp gap before the submit button.
    Spacer(modifier = Modifier.height(12.dp))
}
