/*
 * Builds the login screen in Compose: phone and password fields, forgotten-password and register
 * links, a consent checkbox with two tappable agreement links, a login button and a one-step login
 * box. LoginPage obtains the LoginViewModel, runs the start-up side effects and passes the view
 * model to SimpleLoginView. SimpleLoginView reads phone, password, selected and clickable from the
 * view model and writes edits back, so the input composables hold no text of their own and redraw
 * from view-model state. Navigation leaves only through the caller's callbacks. onLoginSuccess is
 * handed to the view model through putLoginCallback, and is also called directly when the one-step
 * login event reports a known number.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.drake.channel.receiveEvent
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.MingCheckBox
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.passwordFilter
import com.callaria.mingtongxue.utils.phoneFilter
import com.callaria.mingtongxue.viewmodel.LoginViewModel

/**
 * Stateless single-line phone-number field: the caller owns content and must feed each change
 * back, or typing has no visible effect. The Next key runs onFinishInput. In LoginEditGroup that
 * moves focus on to the password field.
 */
@Composable
fun AccountEdit(
    hint: String,
    content: String,
    onValueChanged: (String) -> Unit,
    onFinishInput: () -> Unit
) {
    MingTextField(
        value = content,
        onValueChange = {
            onValueChanged(it)
        },
        textStyle = TextStyle(
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onFinishInput() }),
        singleLine = true,
        maxLines = 1
    ) { innerTextField ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(12.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_account), contentDescription = "账号",
                tint = MingTheme.colors.textPrimary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // The hint uses isBlank but the clear icon below uses isNotEmpty, so content of
                // only spaces shows the hint over the spaces and also shows the clear icon.
                if (content.isBlank()) {
                    Text(
                        text = hint,
                        color = MingTheme.colors.textTertiary,
                        fontSize = 16.sp
                    )
                }
                // innerTextField is drawn after the hint in the same Box, so the editable text
                // sits on top of the placeholder.
                innerTextField()
            }
            if (content.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_circle_close), contentDescription = "账号",
                    tint = Color.Unspecified,
                    modifier = Modifier.clickNoRipple(time = 0L) {
                        // Clearing goes through the same onValueChanged callback as typing, so the
                        // caller's filtering and state update also run for an empty string.
                        onValueChanged("")
                    }
                )
            }
        }
    }
}

/**
 * The clickable flag only chooses the background colour; onClicked is passed to MingButton in both
 * cases, so a greyed-out button still fires its callback.
 */
@Composable
fun LoginButton(
    text: String,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    onClicked: () -> Unit
) {
    MingButton(
        text = text,
        modifier = modifier.fillMaxWidth(),
        onClick = onClicked,
        backgroundColor = if (clickable) {
            MingTheme.colors.button
        } else {
            MingTheme.colors.buttonUnClick
        }
    )
}

/**
 * Stacks the account and password fields in one light panel with a divider between them, and puts
 * the text links underneath. Pressing Next on the account field moves focus forward, and pressing
 * Next on the password field clears focus. When isShowTwoText is true, the weighted Spacer pushes
 * the register link to the far end. When it is false, only the forgotten-password link is shown.
 */
@Composable
fun LoginEditGroup(
    focusManager: FocusManager,
    account: String,
    password: String,
    hint: String = "请输入账号(手机号)",
    isShowTwoText: Boolean = true,
    onAccountChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onForgetPasswordClicked: (String) -> Unit,
    onRegisterClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MingTheme.colors.backgroundLight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AccountEdit(hint = hint, content = account, onValueChanged = onAccountChanged) {
                focusManager.moveFocus(FocusDirection.Next)
            }
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
            PasswordEdit(hint = "请输入密码", content = password, onValueChanged = onPasswordChanged) {
                focusManager.clearFocus()
            }
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isShowTwoText) {
                MingText(
                    text = "忘记密码",
                    modifier = Modifier
                        .clickNoRipple(time = 500L) {
                            // The current account text goes with the click, so the next screen can
                            // start from the number already typed.
                            onForgetPasswordClicked(account)
                        }
                        .padding(12.dp),
                    textColor = MingTheme.colors.textTertiary,
                    textSize = 12.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                MingText(
                    text = "注册",
                    modifier = Modifier
                        .clickNoRipple(time = 500L) {
                            // Register always passes an empty string here. LoginPage's one-step
                            // receiver uses the same callback but passes the phone number it
                            // received.
                            onRegisterClicked("")
                        }
                        .padding(12.dp),
                    textColor = MingTheme.colors.textTertiary,
                    textSize = 12.sp
                )
            } else {
                MingText(
                    text = "忘记密码",
                    modifier = Modifier
                        .clickNoRipple(time = 500L) {
                            onForgetPasswordClicked(account)
                        }
                        .padding(12.dp),
                    textColor = MingTheme.colors.textTertiary,
                    textSize = 12.sp
                )
            }
        }
    }
}

@Composable
fun LoginPage(
    viewModel: LoginViewModel = hiltViewModel(),
    onLoginSuccess: () -> Unit,
    onForgetPasswordClicked: (String) -> Unit,
    onRegisterClicked: (String) -> Unit,
    onGoWebView: (Int) -> Unit,
    onGoOneStepLogin: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so it runs once each time the page enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    // Keyed on the callback itself, so a new onLoginSuccess lambda from the caller is registered
    // again with the view model.
    LaunchedEffect(onLoginSuccess) {
        viewModel.putLoginCallback(onLoginSuccess)
    }
    LaunchedEffect(Unit) {
        // The flag is set before preLogin starts, so the loading dialog is already showing while
        // preLogin works. The completion lambda ignores both of its arguments and always hides the
        // dialog.
        viewModel.showLoadingDialog = true
        viewModel.preLogin { _, _ ->
            viewModel.showLoadingDialog = false
        }
    }
    UmengPage(pageName = "登录页")
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the receiver is registered once per owner and cancelled when the
    // page leaves. The event name must match whoever sends the one-step result, the pair
    // (needRegister, pn): a known number counts as a login; an unknown one goes on to register pn.
    DisposableEffect(lifecycleOwner) {
        val receiverJob = lifecycleOwner.receiveEvent<Pair<Boolean, String>>("tag_one_step_login_result") { (needRegister, pn) ->
            if (!needRegister) {
                onLoginSuccess()
            } else {
                onRegisterClicked(pn)
            }
        }
        onDispose { receiverJob.cancel() }
    }
    // imePadding shrinks the column when the keyboard opens. The three weighted spacers (1.5, 0.5,
    // 2.5, total 4.5) then split whatever height is left over. For example, 450dp of spare height
    // gives 150dp above the logo, 50dp below it and 250dp under the form.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
            .padding(12.dp, 0.dp)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1.5f))
        Image(painter = painterResource(id = R.drawable.pic_app), contentDescription = "logo")
        Spacer(modifier = Modifier.weight(0.5f))
        SimpleLoginView(
            focusManager,
            viewModel,
            {
                onForgetPasswordClicked(it)
            },
            onRegisterClicked,
            onGoWebView,
            onGoOneStepLogin
        )
        Spacer(modifier = Modifier.weight(2.5f))
    }
    // Reads showLoadingDialog on every recomposition, so the dialog follows the view-model flag
    // set around preLogin.
    ShowMingLoadingDialog(show = viewModel.showLoadingDialog)
}

/**
 * Same layout and clear icon as AccountEdit, plus a visibility toggle.
 * PasswordVisualTransformation only masks what is drawn; content and onValueChanged always carry
 * the real characters.
 */
@Composable
fun PasswordEdit(
    hint: String,
    content: String,
    onValueChanged: (String) -> Unit,
    onFinishInput: () -> Unit
) {
    // Remembered locally, so visibility is not kept in the view model. It returns to hidden
    // whenever this composable leaves composition.
    var showContent by remember { mutableStateOf(false) }
    MingTextField(
        value = content,
        onValueChange = {
            onValueChanged(it)
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onFinishInput() }),
        textStyle = TextStyle(
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        ),
        visualTransformation = if (showContent) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        singleLine = true,
        maxLines = 1
    ) { innerTextField ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(12.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_password), contentDescription = "账号",
                tint = MingTheme.colors.textPrimary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                if (content.isBlank()) {
                    Text(
                        text = hint,
                        color = MingTheme.colors.textTertiary,
                        fontSize = 16.sp
                    )
                }
                innerTextField()
            }
            if (content.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_circle_close), contentDescription = "账号",
                    tint = Color.Unspecified,
                    modifier = Modifier.clickNoRipple(time = 0L) {
                        onValueChanged("")
                    }
                )
            }
            // The eye icon is always shown, even with an empty field, and sits after the clear
            // icon when that one appears.
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(
                    if (showContent) {
                        R.drawable.ic_eye_open
                    } else {
                        R.drawable.ic_eye_close
                    }
                ),
                contentDescription = "眼睛",
                tint = MingTheme.colors.textTertiary,
                modifier = Modifier
                    .clickNoRipple(time = 0L) {
                        showContent = !showContent
                    }
                    .size(20.dp)
            )
        }
    }
}

/**
 * Reads phone and password from the model on each recomposition and stores edits back through
 * phoneFilter and passwordFilter. As a result, the field always displays the filtered value rather
 * than the raw keystrokes.
 */
@Composable
private fun SimpleLoginView(
    manager: FocusManager,
    model: LoginViewModel,
    onForgetPasswordClicked: (String) -> Unit,
    onRegisterClicked: (String) -> Unit,
    onGoWebView: (Int) -> Unit,
    onGoOneStepLogin: (String) -> Unit
) {
    val account = model.phone
    val password = model.password
    LoginEditGroup(
        manager,
        account,
        password,
        onAccountChanged = {
            model.phone = it.phoneFilter()
        },
        onPasswordChanged = {
            model.password = it.passwordFilter()
        },
        onForgetPasswordClicked = onForgetPasswordClicked,
        onRegisterClicked = onRegisterClicked
    )
    // Consent row. Tapping the row or the checkbox flips model.selected. Tapping an agreement link
    // reports that link's tag.
    YinsiView(
        model.selected,
        {
            // 1 opens the user service agreement, 0 the privacy policy
            if (it == "tag1") {
                onGoWebView(1)
            } else {
                // Any tag other than tag1, which in practice means tag2, opens page 0.
                onGoWebView(0)
            }
        }
    ) {
        model.selected = !model.selected
    }

    // Focus is cleared before login is called, so the keyboard's focus state is settled before the
    // request starts. model.clickable only changes the colour, as LoginButton shows.
    LoginButton(
        text = "登录",
        clickable = model.clickable,
        onClicked = {
            manager.clearFocus()
            model.login()
        }
    )
    Spacer(modifier = Modifier.height(12.dp))
    // AppUser.canOneStepLogin only changes the border and text colour. The click handler below
    // runs either way and passes the phone number currently in the model, which may be empty.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .border(
                width = 1.dp,
                color = if (AppUser.canOneStepLogin) {
                    MingTheme.colors.primary
                } else {
                    MingTheme.colors.textTertiary
                },
                shape = shapes.small
            )
            .clickNoRipple(time = 500L) {
                manager.clearFocus()
                onGoOneStepLogin(model.phone)
            },
        contentAlignment = Alignment.Center
    ) {
        MingText(
            text = "本机号码一键登录",
            textColor = if (AppUser.canOneStepLogin) {
                MingTheme.colors.primary
            } else {
                MingTheme.colors.textTertiary
            },
            textSize = 16.sp
        )
    }
}

/**
 * Draws a checkbox followed by clickable agreement text. onClicked is wired to both the whole row
 * and the checkbox, so either one toggles the selection. onTextClicked receives the tag of the
 * tapped link.
 */
@Composable
fun YinsiView(selected: Boolean, onTextClicked: (String) -> Unit, onClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoRipple(time = 0L) {
                onClicked()
            }
            .padding(0.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        MingCheckBox(
            checked = selected,
            modifier = Modifier
                .size(22.dp),
        ) {
            onClicked()
        }
        Spacer(modifier = Modifier.width(4.dp))
        // Each link is wrapped in a string annotation and then a style, and is closed with two
        // pops, style first and then annotation. This makes the annotation range cover exactly the
        // bracketed title.
        val annotatedString = buildAnnotatedString {
            pushStyle(
                style = SpanStyle(
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            )
            append("我已阅读并同意")
            pop()

            // For example, the 7-character lead-in puts 《用户服务协议》 at offsets 7 to 14. 和 then sits
            // at 15, and 《隐私政策》 covers offsets 16 to 21.
            pushStringAnnotation(tag = "tag1", annotation = "用户服务协议")
            pushStyle(
                style = SpanStyle(
                    color = MingTheme.colors.primary,
                    fontSize = 14.sp,
                )
            )
            append("《用户服务协议》")
            pop()
            pop()

            pushStyle(
                style = SpanStyle(
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            )
            append("和")
            pop()

            pushStringAnnotation(tag = "tag2", annotation = "隐私政策")
            pushStyle(
                style = SpanStyle(
                    color = MingTheme.colors.primary,
                    fontSize = 14.sp,
                )
            )
            append("《隐私政策》")
            pop()
            pop()
        }
        val tags = listOf<String>("tag1", "tag2")
        // For a tap offset, only an annotation whose range includes that offset is returned. A tap
        // at offset 10 matches tag1, calls onTextClicked("tag1") and opens page 1. A tap on the
        // plain lead-in text matches nothing and reports nothing.
        ClickableText(
            text = annotatedString,
            onClick = { offset ->
                tags.forEach { tag ->
                    annotatedString.getStringAnnotations(tag, offset, offset)
                        .firstOrNull()?.let { annotation ->
                            onTextClicked(annotation.tag)
                        }
                }
            }
        )
    }
}
