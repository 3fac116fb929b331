/*
 * Builds the screen for changing an account's phone number: a form with password, new phone and
 * SMS code fields, a confirm button, and a web-view human check that can cover the form.
 * ChangePhonePage owns the overlay and the loading dialog, and hands the view model to
 * ContentPage. ContentPage runs each field's raw text through a filter into the model and passes
 * the stored values down to InputGroup. Requesting a code sets isPeople to false, and asking for
 * the check clears focus and sets showWebView. The page's JavaScript callback then hides the
 * overlay and sets isPeople back to true only on success.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.codeFilter
import com.callaria.mingtongxue.utils.passwordFilter
import com.callaria.mingtongxue.utils.phoneFilter
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.ChangePhoneViewModel

@Composable
fun ChangePhonePage(
    model: ChangePhoneViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onLogout: () -> Unit
) {

    // LaunchedEffect keyed on Unit runs once when the page enters composition, not on every
    // recomposition. The safe calls make it do nothing when App.activity or its controller is
    // null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    // This sits in the composable body, so it runs again on every recomposition and passes
    // onLogout to the model each time.
    model.putChangeCallback(onLogout)

    UmengPage("修改手机页")

    // Box stacks its children, so the web view drawn second lies over the form while showWebView
    // is true.
    Box {
        ContentPage(onBackClicked, model)

        AnimatedVisibility(
            visible = model.showWebView,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            val context = LocalContext.current
            val webView = WebView(context)
            ArticleWebView(
                model.verifyUrl,
                webView,
                Modifier.fillMaxSize(),
                jsInterFace = object : JsInterFace {
                    // The annotation exposes onResponse to the loaded page's JavaScript. A false
                    // result still closes the overlay but leaves isPeople as it was, so the user
                    // must pass the check again.
                    @JavascriptInterface
                    override fun onResponse(success: Boolean) {
                        model.showWebView = false
                        if (success) {
                            model.isPeople = true
                        }
                    }
                }
            )
        }
    }

    // The dialog is declared outside the Box, and its visibility follows showLoadingDialog.
    ShowMingLoadingDialog(show = model.showLoadingDialog)
}

@Composable
private fun ContentPage(onBackClicked: () -> Unit, model: ChangePhoneViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
    ) {
        SimpleBackTopBar(
            "更换手机号",
            onBackClicked = onBackClicked
        )

        Column(modifier = Modifier
            .padding(horizontal = 12.dp)
            .imePadding()) {
            // With weight 1f here and 2f below, the leftover height splits 1:2, which places the
            // form one third down the free space. imePadding shrinks that space while the keyboard
            // is open.
            Spacer(Modifier.weight(1f))

            val focusManager = LocalFocusManager.current
            // Each callback stores filtered text, so the fields show the filtered value and never
            // the raw input.
            InputGroup(
                focusManager,
                model.phone,
                model.code,
                model.password,
                model.isPeople,
                { model.phone = it.phoneFilter() },
                { model.code = it.codeFilter() },
                { model.password = passwordFilter(it) },
                onNotReceiveClicked = {
                    showToast("收不到验证码")
                },
                onGetCodeClicked = {
                    model.isPeople = false
                },
                onAskIsPeople = {
                    focusManager.clearFocus()
                    model.showWebView = true
                }
            )

            Spacer(Modifier.height(64.dp))

            // The model's clickable flag enables the button. Focus is cleared before changePhone
            // so the keyboard closes as the request starts.
            LoginButton("确定", clickable = model.clickable, onClicked = {
                focusManager.clearFocus()
                model.changePhone()
            })

            Spacer(Modifier.weight(2f))
        }

    }
}

@Composable
private fun InputGroup(
    focusManager: FocusManager,
    phone: String,
    code: String,
    password: String,
    isPeople: Boolean,
    onPhoneChanged: (phone: String) -> Unit,
    onCodeChanged: (code: String) -> Unit,
    onPasswordChanged: (password: String) -> Unit,
    onNotReceiveClicked: () -> Unit,
    onGetCodeClicked: () -> Unit,
    onAskIsPeople: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MingTheme.colors.backgroundLight)) {
        // Password is the first field, and its action moves focus on to the phone field.
        PasswordEdit("请输入账号密码", password, onPasswordChanged, {
            focusManager.moveFocus(FocusDirection.Next)
        })

        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )

        // The phone field uses a phone keyboard, and finishing input moves focus on to the code
        // field.
        InputEdit("请输入新手机号", phone, R.drawable.ic_phone, KeyboardType.Phone,
            onValueChanged = onPhoneChanged, onFinishInput = { focusManager.moveFocus(FocusDirection.Next) })

        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )

        // CodeEdit receives the current phone text, the update-phone SMS mode and isPeople,
        // together with the callbacks for asking for the check and for requesting a code. As the
        // last field, finishing input clears focus instead of moving it.
        CodeEdit(
            phone,
            SmsMode.SmsModeUpdatePhone,
            code,
            isPeople,
            onValueChanged = onCodeChanged,
            onFinishInput = { focusManager.clearFocus() },
            onAskIsPeople = onAskIsPeople,
            onGetCodeClicked = onGetCodeClicked
        )
    }
}
