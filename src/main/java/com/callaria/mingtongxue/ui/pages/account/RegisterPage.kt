/*
 * Builds the account registration screen in Compose, using RegisterViewModel for form state and
 * VerifyCodeViewModel for the SMS code. RegisterPage connects navigation callbacks and event
 * listeners. ContentPage then uses two view-model flags to pick one of four views: the
 * phone-plus-SMS form, the one-step form that reuses a phone number already held in AppUser, or a
 * countdown success screen for either path. Getting an SMS code on the form first requires a human
 * check shown as a web view overlay. When the view model's isPeople turns true, CodeEdit sends the
 * SMS and the form resets the flag, so each later request repeats the check.
 */
package com.callaria.mingtongxue.ui.pages.account

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.drake.channel.receiveEvent
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.phoneFilter
import com.callaria.mingtongxue.utils.codeFilter
import com.callaria.mingtongxue.utils.passwordFilter
import com.callaria.mingtongxue.viewmodel.RegisterViewModel
import com.callaria.mingtongxue.viewmodel.VerifyCodeViewModel
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar2
import kotlinx.coroutines.delay

/**
 * Entry composable for registration. pn is handed to the view model whenever it changes.
 * onPnChanged reports a phone number that comes back from one-step login, so the caller can keep
 * its own copy.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun RegisterPage(
    pn:String,
    viewModel: RegisterViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onGoLoginClicked: () -> Unit,
    onAutoLogin:()->Unit,
    onGoWebView:(Int)->Unit,
    onGoOneStepLogin:(Int) -> Unit,
    onPnChanged:(String) ->Unit

) {
    // Runs once per entry into composition and asks the hosting activity for dark status bar
    // icons. Nothing happens if App.getActivity() returns null.
    LaunchedEffect(key1 = Unit, block = {
        App.getActivity()?.let {
            it.systemUiController.statusBarDarkContentEnabled = true
        }

    })
    // Keyed on the lambda itself, so a caller that passes a new onAutoLogin instance registers it
    // with the view model again.
    LaunchedEffect(
        key1 = onAutoLogin,
        block = {
            viewModel.putLoginCallback(onAutoLogin)
        }
    )
    // Sends pn again each time the argument changes, not only on first composition.
    LaunchedEffect(
        key1 = pn,
        block = {
            viewModel.putPn(pn)
        }
    )
    UmengPage("注册页")
    //一键登录事件监听
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the subscription is set up once per owner. A result posted
    // under this tag passes the phone number upward first and only then triggers auto login, so
    // the caller has the new number before it moves on.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.receiveEvent<String>("tag_one_step_login_result") { phone ->
            onPnChanged(phone)
            onAutoLogin()
        }
    }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // ContentPage receives every callback except onPnChanged, which only the one-step event
        // listener above uses.
        ContentPage(
            onBackClicked = onBackClicked,
            onGoLoginClicked = onGoLoginClicked,
            viewModel = viewModel,
            onAutoLogin = onAutoLogin,
            onGoWebView = onGoWebView,
            onGoOneStepLogin = onGoOneStepLogin
        )

        // Declared after ContentPage in the Box, so the web view is drawn over the form.
        // The check's answer comes through RegisterJsInterface; back hides the web view.
        AnimatedVisibility(
            viewModel.showWebView,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The context comes from the composition, so the WebView is built for the activity
            // currently hosting this page.
            val context = LocalContext.current
            // The JS interface receives this page's view model, the same instance the form
            // underneath reads from.
            ArticleWebView(
                viewModel.verifyUrl,
                WebView(context),
                Modifier.fillMaxSize(),
                jsInterFace = RegisterJsInterface(viewModel),
                onBackClicked = {viewModel.showWebView = false}
            )
        }

    }

    // Placed outside the Box, so the loading dialog follows viewModel.showLoadingDialog whichever
    // page or overlay is showing.
    ShowMingLoadingDialog(viewModel.showLoadingDialog)
}

/**
 * Chooses among four views from the inOneStepPage and showSuccessPage flags. The column fills the
 * screen with the theme background behind all of them.
 */
@Composable
private fun ContentPage(
    onBackClicked: () -> Unit,
    onGoLoginClicked: () -> Unit,
    viewModel: RegisterViewModel,
    onAutoLogin: () -> Unit,
    onGoWebView:(Int)->Unit,
    onGoOneStepLogin:(Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back bar stays above every variant, including the success screens.
        SimpleBackTopBar2(onBackClick = onBackClicked)
        if(viewModel.inOneStepPage){
            if(viewModel.showSuccessPage){
                // Both success screens show the same label, but they finish differently: the
                // one-step path calls the caller's onAutoLogin directly, while the form path asks
                // the view model to log in.
                RegisterSuccessPage("自动登录"){
                    onAutoLogin()
                }
            }else {
                OneStepRegisteringPage(
                    viewModel = viewModel,
                    onGoLoginClicked = onGoLoginClicked
                )
            }
        }else {
            if(viewModel.showSuccessPage){
                RegisterSuccessPage("自动登录"){
                    viewModel.login()
                }
            }else {
                RegisteringPage(
                    viewModel = viewModel,
                    onGoLoginClicked = onGoLoginClicked,
                    onGoWebView = onGoWebView,
                    onGoOneStepLogin = onGoOneStepLogin
                )
            }
        }
    }
}

/**
 * The full sign-up form. The weighted spacers above (1f) and below (3f) split the leftover height
 * 1:3, so with 400dp free the block starts 100dp down and has 300dp beneath it. imePadding lifts
 * the block when the keyboard opens.
 */
@Composable
private fun RegisteringPage(
    viewModel: RegisterViewModel,
    onGoLoginClicked: () -> Unit,
    onGoWebView:(Int)->Unit,
    onGoOneStepLogin:(Int)->Unit
) {
    // One focus manager serves both the fields' Next actions and the buttons. The buttons clear
    // focus to drop the keyboard before acting.
    val manager = LocalFocusManager.current
    Column(
        Modifier
            .padding(horizontal = 12.dp)
            .imePadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.weight(1f))
        MingText(
            text = "注册",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp), fontSize = 22.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Every edit passes through a filter before it is stored, and the field always shows the
        // stored value, so characters a filter removes never appear. onGetCodeClicked sets
        // isPeople back to false right after a code request, so the next request needs a new human
        // check. onAskIsPeople clears focus before raising the web view overlay.
        InputGroup(
            manager,
            viewModel.phone,
            viewModel.code,
            viewModel.password,
            viewModel.password2,
            viewModel.isPeople,
            onPhoneChanged = {
                viewModel.phone = it.phoneFilter()
            },
            onCodeChanged = {
                viewModel.code = it.codeFilter()
            },
            onPasswordChanged = {
                viewModel.password = it.passwordFilter()
            },
            onPassword2Changed = {
                viewModel.password2 = it.passwordFilter()
            },
            onNotReceiveClicked = {
            },
            onGoLoginClicked = onGoLoginClicked,
            onGetCodeClicked = {
                viewModel.isPeople = false
            },
            onAskIsPeople = {
                manager.clearFocus()
                viewModel.showWebView = true
            }
        )

        //注册登录按钮
        YinsiView(
            viewModel.selected,
            {
                // The agreement view reports which link was tapped by its tag. "tag1" maps to page
                // index 1 and any other tag maps to 0, so tapping the "tag1" link calls
                // onGoWebView(1).
                val index = if (it == "tag1") {
                    1
                } else {
                    0
                }
                onGoWebView(index)
            }
        ) {
            // Tapping the check area flips the agreement flag. The same flag is also passed along
            // with the one-step login route below.
            viewModel.selected = !viewModel.selected
        }
        // The enabled state comes from viewModel.clickable. The tap clears focus before calling
        // register().
        LoginButton("注册",clickable = viewModel.clickable,onClicked = {
            manager.clearFocus()
            viewModel.register()
        })
        //一键登录按钮
        Spacer(modifier = Modifier.height(12.dp))
        // The border and text colors follow AppUser.canOneStepLogin, but the click handler does
        // not check that flag, so the route is called either way.
        Box(
             modifier = Modifier
                 .fillMaxWidth()
                 .height(48.dp)
                 .border(1.dp,if(AppUser.canOneStepLogin) MingTheme.colors.primary else MingTheme.colors.textTertiary,shapes.small)
                 .clickNoRipple {
                     manager.clearFocus()
                     // Passes the agreement state as 1 when checked and 0 when unchecked.
                     onGoOneStepLogin(if (viewModel.selected) 1 else 0)
                 },
             contentAlignment = Alignment.Center
        ){
             MingText(
                 text ="本机号码一键登录",
                 color = if(AppUser.canOneStepLogin) MingTheme.colors.primary else MingTheme.colors.textTertiary,
                 fontSize = 16.sp
             )
        }
        Spacer(modifier = Modifier.weight(3f))
    }
}

/**
 * Registration for a phone number already supplied by one-step login. There is no SMS step, the
 * number is shown read-only from AppUser.oneStepPhone, and only the two password fields can be
 * edited. It uses the same 1:3 spacing as the full form.
 */
@Composable
private fun OneStepRegisteringPage(
    viewModel: RegisterViewModel,
    onGoLoginClicked: () -> Unit
) {
    val manager = LocalFocusManager.current
    Column(
        Modifier
            .padding(horizontal = 12.dp)
            .imePadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.weight(1f))
        MingText(
            text = "注册",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp), fontSize = 22.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Only the two passwords flow back into the view model. The phone number is read from
        // AppUser at each composition.
        InputGroup2(
            manager,
            AppUser.oneStepPhone,
            viewModel.password,
            viewModel.password2,
            onPasswordChanged = {
                viewModel.password = it.passwordFilter()
            },
            onPassword2Changed = {
                viewModel.password2 = it.passwordFilter()
            },

            onGoLoginClicked = onGoLoginClicked,
        )

        //注册登录按钮
        LoginButton("注册",clickable = viewModel.clickableOneStep,onClicked = {
            manager.clearFocus()
            viewModel.registerOneStep()
        })
        Spacer(modifier = Modifier.weight(3f))
    }
}

/**
 * Stateless: every value arrives as a parameter and every change leaves through a callback, so the
 * caller owns all state. Fields follow the focus order phone, code, password, repeat password.
 * Next moves along that chain.
 */
@Composable
private fun InputGroup(
    manager: FocusManager,

    phone: String,
    code: String,
    password: String,
    password2: String,
    isPeople: Boolean,

    onPhoneChanged: (String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPassword2Changed: (String) -> Unit,

    onNotReceiveClicked: () -> Unit,
    onGoLoginClicked: () -> Unit,
    onGetCodeClicked: () -> Unit,
    onAskIsPeople: () -> Unit,
) {
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The phone field keeps the default phone keyboard, and its Next action moves focus on
            // to the code field.
            InputEdit(
                hint = "请输入手机号",
                content = phone,
                iconId = R.drawable.ic_phone,
                keyboardType = KeyboardType.Phone,
                onValueChanged = onPhoneChanged
            ) {
                manager.moveFocus(FocusDirection.Next)
            }
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
            //验证码
            CodeEdit(phone,SmsMode.SmsModeRegister,code,isPeople,onValueChanged = onCodeChanged, onFinishInput = {
                manager.moveFocus(FocusDirection.Next)
            },onAskIsPeople = onAskIsPeople, onGetCodeClicked = onGetCodeClicked)
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
            PasswordEdit(hint = "请设置密码", content = password, onValueChanged = onPasswordChanged) {
                manager.moveFocus(FocusDirection.Next)
            }
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
            // The last field ends the chain by clearing focus instead of moving it, which closes
            // the keyboard.
            PasswordEdit(hint = "请再次输入密码", content = password2, onValueChanged = onPassword2Changed) {
                manager.clearFocus()
            }
        }
        // The leading weighted spacer pushes both texts to the end of the row. Both texts lead to
        // login, so either part can be tapped.
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Spacer(modifier = Modifier.weight(1f))
            MingText(
                "已有账号，",
                modifier = Modifier
                    .clickNoRipple { onGoLoginClicked() }
                    .padding(vertical = 12.dp),
                color = MingTheme.colors.textTertiary,
                fontSize = 12.sp
            )
            MingText(
                modifier = Modifier
                    .clickNoRipple { onGoLoginClicked() }
                    .padding(vertical = 12.dp)
                    .padding(end = 12.dp),
                text = "去登录",
                color = MingTheme.colors.primary,
                fontSize = 12.sp
            )
        }
    }

}

/**
 * Same layout as InputGroup without the code field, so Next goes from phone straight to the first
 * password.
 */
@Composable
private fun InputGroup2(
    manager: FocusManager,

    phone: String,
    password: String,
    password2: String,

    onPasswordChanged: (String) -> Unit,
    onPassword2Changed: (String) -> Unit,

    onGoLoginClicked: () -> Unit,
) {
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // readOnly makes InputEdit disable the field and hide its clear button, which leaves
            // the empty change handler with nothing to do.
            InputEdit(
                hint = "请输入手机号",
                content = phone,
                iconId = R.drawable.ic_phone,
                keyboardType = KeyboardType.Phone,
                readOnly = true,
                onValueChanged = {
                }
            ) {
                manager.moveFocus(FocusDirection.Next)
            }
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
            PasswordEdit(hint = "请设置密码", content = password, onValueChanged = onPasswordChanged) {
                manager.moveFocus(FocusDirection.Next)
            }
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
            PasswordEdit(hint = "请再次输入密码", content = password2, onValueChanged = onPassword2Changed) {
                manager.clearFocus()
            }
        }
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Spacer(modifier = Modifier.weight(1f))
            MingText(
                "已有账号，",
                modifier = Modifier
                    .clickNoRipple { onGoLoginClicked() }
                    .padding(vertical = 12.dp),
                color = MingTheme.colors.textTertiary,
                fontSize = 12.sp
            )
            MingText(
                modifier = Modifier
                    .clickNoRipple { onGoLoginClicked() }
                    .padding(vertical = 12.dp)
                    .padding(end = 12.dp),
                text = "去登录",
                color = MingTheme.colors.primary,
                fontSize = 12.sp
            )
        }
    }

}



/**
 * Shows a countdown button and calls onOk when the count reaches zero, unless the user already
 * tapped. With second = 3 the label shows 3S, then 2S and 1S about a second apart, and the count
 * reaches 0 about three seconds in, with onOk following right after. A tap sets clickJump first,
 * so the end of the countdown skips its own call. jump = true starts with that flag already set.
 */
@Composable
fun RegisterSuccessPage(content:String, second:Int = 3, jump:Boolean =false, onOk: () -> Unit) {
    // remember reads second only once, so a later change to the argument does not restart or alter
    // the count.
    var countDown by remember {
        mutableIntStateOf(second)
    }
    var clickJump by remember {
        mutableStateOf(jump)
    }
    // Keyed on Unit, so the countdown starts once per entry and is cancelled if the page leaves
    // composition first. A second of zero or less skips the loop and calls onOk at once, unless
    // jump was set.
    LaunchedEffect(key1 = Unit, block = {
        while (countDown>0){
            delay(1000)
            countDown -= 1
        }
        if(!clickJump) onOk()
    })
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(8f))
        Image(
            painter = painterResource(id = R.drawable.pic_register_success),
            contentDescription ="成功" )
        Spacer(modifier = Modifier.weight(6f))
        // The label is the remaining seconds followed by content; for example, 3 and "自动登录" give
        // "3S后自动登录".
        LoginButton(
            "${countDown}S后$content",
            onClicked = {
                clickJump = true
                onOk()
            }
        )
        Spacer(modifier = Modifier.weight(10f))
    }
}

/**
 * A single-line field with a leading icon, a hint overlay and a clear button. ImeAction.Next hands
 * control to onFinishInput, so the caller decides where focus goes. readOnly both disables and
 * locks the field.
 */
@Composable
fun InputEdit(
    hint: String,
    content: String,
    iconId: Int,
    keyboardType: KeyboardType = KeyboardType.Phone,
    readOnly: Boolean = false,
    onValueChanged: (String) -> Unit,
    onFinishInput: () -> Unit
) {
    MingTextField(
        value = content,
        onValueChange = onValueChanged,
        enabled = !readOnly,
        readOnly = readOnly,
        textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onFinishInput() }),
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = iconId),
                    contentDescription = "账号",
                    tint = MingTheme.colors.textPrimary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The hint is drawn under the inner text field, and only while the text is
                    // blank.
                    if (content.isBlank()) {
                        Text(text = hint, color = MingTheme.colors.textTertiary, fontSize = 16.sp)
                    }
                    // The hint checks isBlank while the clear button checks isNotEmpty, so text
                    // made only of spaces shows the hint and the clear button together.
                    innerTextField()
                }
                // clear button, only while editable and not empty
                if (content.isNotEmpty() && !readOnly) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // Clearing sends an empty string through onValueChanged, so the caller's
                    // filter and state handle it like any other edit.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_circle_close),
                        contentDescription = "账号",
                        modifier = Modifier.clickNoRipple(time = 0L) { onValueChanged("") },
                        tint = Color.Unspecified
                    )
                }
            }
        }
    )
}

/**
 * An SMS code field whose trailing action either asks for the human check or, once isPeople is
 * true, requests the code through VerifyCodeViewModel. While that view model's sendAble is false,
 * the field shows the resend countdown instead. codeViewModel defaults to the Hilt view model of
 * the current owner, so its countdown survives recompositions of this field.
 */
@Composable
fun CodeEdit(
    phone: String,
    smsMode: SmsMode,
    content: String,
    isPeople: Boolean,
    hint: String = "请输入验证码",
    codeViewModel: VerifyCodeViewModel = hiltViewModel(),
    onValueChanged: (String) -> Unit,
    onFinishInput: () -> Unit,
    onAskIsPeople: () -> Unit,
    onGetCodeClicked: () -> Unit
) {
    // request the sms once the user has passed the human check
    LaunchedEffect(isPeople) {
        // Keyed on isPeople, so the effect runs both on the switch to true and on the switch back,
        // but only the run with true sends. Because RegisteringPage resets the flag in
        // onGetCodeClicked, one passed check produces one request.
        if (isPeople) {
            codeViewModel.requestSms(phone, smsMode)
            onGetCodeClicked()
        }
    }
    MingTextField(
        value = content,
        onValueChange = onValueChanged,
        textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onFinishInput() }),
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_code),
                    contentDescription = "验证码",
                    tint = MingTheme.colors.textPrimary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    if (content.isBlank()) {
                        Text(text = hint, color = MingTheme.colors.textTertiary, fontSize = 16.sp)
                    }
                    innerTextField()
                }
                Spacer(modifier = Modifier.width(8.dp))
                // sendAble decides between the tappable link and the countdown label.
                if (codeViewModel.sendAble) {
                    MingText(
                        "获取验证码",
                        modifier = Modifier
                            .sizeIn(minWidth = 64.dp)
                            .clickNoRipple {
                                // If the flag is already true, the code is requested directly.
                                // Otherwise the check opens, and the request waits for the effect
                                // above to see isPeople turn true.
                                if (isPeople) {
                                    codeViewModel.requestSms(phone, smsMode)
                                    onGetCodeClicked()
                                } else {
                                    onAskIsPeople()
                                }
                            },
                        color = MingTheme.colors.primary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End
                    )
                } else {
                    // The countdown label has no click handler, so no new request can start until
                    // sendAble returns.
                    MingText(
                        "重新发送(${codeViewModel.countDown}S)",
                        modifier = Modifier.sizeIn(minWidth = 64.dp),
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    )
}
