/*
 * Renders the offline gift-redemption screen from the state held in GiftRedeemViewModel.
 * GiftRedeemPage hands the incoming RedeemDetailData to the view model, then draws the top bar,
 * the details, a loading dialog and a result dialog from the view model's fields. PageContent
 * shows the redemption time, place, merchant and gift. Its bordered box switches between a
 * send-code prompt and a code-entry form on model.codeSend. In that form, CodeEdit stacks a tiny
 * real text field under a row of digit boxes: typing writes model.code, the boxes read
 * model.codeList, and the buttons call resendCode or redeemVerify on the model.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.RedeemResultDialog
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.viewmodel.child.GiftRedeemViewModel

@Composable
fun GiftRedeemPage(
    redeemDetail: RedeemDetailData?,
    viewModel: GiftRedeemViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onLeavePage: () -> Unit
) {
    // Keyed on redeemDetail, so a different detail object restarts the effect: the previous run's
    // onDispose fires first, calling onLeavePage, and then the new detail is pushed. A null detail
    // pushes nothing, so the view model keeps whatever detail it already holds. onLeavePage also
    // runs when the page leaves composition.
    DisposableEffect(key1 = redeemDetail) {
        if (redeemDetail != null) {
            // The back callback is handed to the view model together with the detail.
            viewModel.putRedeemDetail(redeemDetail, onBackClicked)
        }
        onDispose {
            onLeavePage()
        }
    }
    UmengPage("线下兑奖页")
    MingTheme.let { theme ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PureBackTopBar(
                title = stringResource(id = R.string.gift_redeem),
                backgroundColor = theme.colors.backgroundLight,
                textColor = theme.colors.textPrimary,
                onBackClicked = { onBackClicked() }
            )
            // Content is drawn from the view model's redeemDetailData, not from the redeemDetail
            // parameter. If that field is still null, the column holds only the top bar.
            viewModel.redeemDetailData?.let { data ->
                PageContent(
                    model = viewModel,
                    data = data
                )
            }
        }
        // Sits outside the Column but inside the same theme block, so it overlays the page; it
        // depends only on showLoadingDialog.
        ShowMingLoadingDialog(
            show = viewModel.showLoadingDialog
        )
        // Needs both non-null detail data and showRedeemResult. Closing clears the flag before
        // navigating back, so the dialog does not reappear if the page stays composed.
        viewModel.redeemDetailData?.let { data ->
            if (viewModel.showRedeemResult) {
                RedeemResultDialog(
                    content = data.giftName,
                    imgUrl = data.giftImageUrl,
                    onClose = {
                        viewModel.showRedeemResult = false
                        onBackClicked()
                    }
                )
            }
        }
    }
}

@Composable
private fun PageContent(
    model: GiftRedeemViewModel,
    data: RedeemDetailData
) {
    // The modifier order matters: the first 12dp padding is an outer margin outside the scroll
    // area and the light background, and the last 12dp padding is inner spacing inside that
    // background.
    MingTheme.let { theme ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .verticalScroll(rememberScrollState())
                .background(theme.colors.backgroundLight)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Content starts with a newline so the hours sit below the bold title. businessHour is
            // inserted twice, first for weekdays (outside class time) and then for weekends. For
            // example, "9:00-17:00" yields three lines: the title, the weekday line and the
            // weekend line.
            BoldPrefixText(
                title = "兑奖时间：",
                content = "\n周内${data.businessHour}时段中非上课时间\n周末${data.businessHour}",
                fontSize = 16.sp,
                color = theme.colors.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(theme.colors.background)
                    .padding(4.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            BoldPrefixText(
                title = "兑奖地点：",
                content = data.address,
                fontSize = 16.sp,
                color = theme.colors.textPrimary
            )
            // Padding is applied before height, so the 12dp vertical gaps lie outside the fixed
            // 80dp content height. The image and the text column both fill that 80dp.
            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(80.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text column all the row width left after the 4dp spacer and
                // the square image.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Capped at two 20sp lines with an ellipsis, so a long merchant name cannot
                    // push the distance and phone lines out of the 80dp row.
                    MingText(
                        text = data.name,
                        color = theme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Together with the spacer below, these two equal weights split the leftover
                    // column height evenly, spreading name, distance and phone over the full 80dp.
                    Spacer(modifier = Modifier.weight(1f))
                    MingText(
                        text = "距离学校：${data.distance}米",
                        color = theme.colors.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    MingText(
                        text = "联系电话：${data.phone}",
                        color = theme.colors.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                // fillMaxHeight plus aspectRatio(1f) makes the merchant image an 80dp square; Crop
                // fills it without distortion.
                AsyncImage(
                    model = data.imgUrl,
                    contentDescription = "商家图",
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
            }
            // animateContentSize animates the height change when codeSend flips between the
            // one-line prompt and the taller code form.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .border(
                        width = 1.dp,
                        color = theme.colors.dividerDark,
                        shape = shapes.small
                    )
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // codeSend alone chooses the branch. The prompt branch below offers the first
                // send, and this branch handles entry, verification and resending.
                if (model.codeSend) {
                    // 验证码
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The FocusRequester is remembered inside this branch, so it survives
                        // recompositions while the form is shown. A new one is created if the
                        // prompt branch replaces the form and it later returns.
                        val focusRequester = remember { FocusRequester() }
                        val keyboard = LocalSoftwareKeyboardController.current
                        MingText(
                            text = "向商家获取兑奖码",
                            color = theme.colors.textPrimary,
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Every edit goes through limitString(it, 4) before landing in model.code.
                        // The boxes are drawn from model.codeList, so the display follows whatever
                        // the model derives from code.
                        CodeEdit(
                            content = model.codeList,
                            requester = focusRequester,
                            onValueChanged = {
                                model.code = limitString(it, 4)
                            },
                            onClicked = {
                                focusRequester.requestFocus()
                                keyboard?.show()
                            },
                            onFinishInput = {
                                if (model.verifyAble) {
                                    // The keyboard is closed on Done only once verifyAble is true.
                                    // Otherwise it stays open for more typing. Done never
                                    // verifies; verification happens only through the button.
                                    keyboard?.hide()
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The verify button's clickable state is bound to verifyAble, the same
                        // condition that lets Done close the keyboard.
                        LoginButton(
                            text = "验证",
                            modifier = Modifier.fillMaxWidth(),
                            clickable = model.verifyAble,
                            onClicked = {
                                model.redeemVerify()
                            }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // While waiting is true, the countdown from waitSecond replaces the resend
                        // link, so resendCode cannot be triggered from here until waiting turns
                        // false.
                        if (model.waiting) {
                            MingText(
                                text = "${model.waitSecond} 秒后可再次发送",
                                modifier = Modifier.align(Alignment.End),
                                color = theme.colors.textTertiary,
                                fontSize = 14.sp
                            )
                        } else {
                            MingText(
                                text = "再次发送",
                                modifier = Modifier
                                    .align(Alignment.End)
                                    .clickNoRipple {
                                        // The keyboard is hidden before resendCode is called.
                                        keyboard?.hide()
                                        model.resendCode()
                                    },
                                color = theme.colors.textTertiary,
                                fontSize = 14.sp
                            )
                        }
                    }
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // This spacer and the matching one at the end of the row share the free
                        // width equally, centring the three prompt texts.
                        Spacer(modifier = Modifier.weight(1f))
                        MingText(
                            text = "到达兑奖地点后，请点击",
                            color = theme.colors.textPrimary,
                            fontSize = 14.sp
                        )
                        // Background comes before the click handler and the padding, so the 4dp
                        // padding sits inside the highlighted, clickable area. The send action
                        // calls the same resendCode used by the resend link.
                        MingText(
                            text = "发送兑奖码",
                            modifier = Modifier
                                .background(theme.colors.primary, shape = shapes.small)
                                .clickNoRipple { model.resendCode() }
                                .padding(4.dp),
                            color = theme.colors.onButton,
                            fontSize = 14.sp
                        )
                        MingText(
                            text = "至商家",
                            color = theme.colors.textPrimary,
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // imePadding adds the keyboard's inset below the gift row.
            Row(
                modifier = Modifier.imePadding(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                AsyncImage(
                    model = data.giftImageUrl,
                    contentDescription = "奖品图",
                    modifier = Modifier.size(60.dp),
                    contentScale = ContentScale.Crop
                )
                MingText(
                    text = data.giftName,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f),
                    color = theme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The point cost is shown in the primary colour, followed by a separate tertiary
                // "积分" unit label.
                MingText(
                    text = "${data.giftPoint}",
                    color = theme.colors.primary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = "积分",
                    color = theme.colors.textTertiary,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Renders title and content as one Text: only the title span is SemiBold, while color and fontSize
 * apply to the whole string. Line breaks must be supplied inside content, as the redemption-time
 * call does.
 */
@Composable
fun BoldPrefixText(
    title: String,
    content: String,
    fontSize: TextUnit,
    color: Color,
    modifier: Modifier = Modifier
) {
    MingText(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.SemiBold)
            ) {
                append(title)
            }
            append(content)
        },
        modifier = modifier,
        color = color,
        fontSize = fontSize
    )
}

@Composable
fun CodeEdit(
    content: List<String>,
    requester: FocusRequester,
    onValueChanged: (String) -> Unit,
    onClicked: () -> Unit,
    onFinishInput: () -> Unit
) {

    // The Box stacks its children in order, so the Row drawn second covers the text field. The
    // field keeps focus and input while its 1sp, onButton-coloured text stays out of view.
    MingTheme.let { theme ->
        Box {
            // 输入框，用于获取输入的验证码
            MingTextField(
                value = content.joinToString("").trim(),
                onValueChange = onValueChanged,
                modifier = Modifier
                    .align(Alignment.Center)
                    .focusRequester(requester),
                textStyle = TextStyle(
                    color = theme.colors.onButton,
                    fontSize = 1.sp
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    onFinishInput()
                }),
                singleLine = true,
                maxLines = 1
            )
            // 模拟验证码输入框
            Row(
                modifier = Modifier
                    .background(theme.colors.backgroundLight)
                    .clickNoRipple {
                        // The Row catches taps meant for the covered field and forwards them to
                        // onClicked, which must request focus itself.
                        onClicked()
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // One 48dp box is drawn per entry in content, so the box count follows the list
                // size, not a fixed four. A blank entry gets a tertiary border and a filled one a
                // primary border.
                content.forEach {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 6.dp)
                            .size(48.dp)
                            .border(
                                2.dp,
                                if (it.isBlank())
                                    theme.colors.textTertiary
                                else theme.colors.primary,
                                shape = shapes.medium
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each box shows its entry at 32sp, centred by the Box's contentAlignment.
                        Text(
                            text = it,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
