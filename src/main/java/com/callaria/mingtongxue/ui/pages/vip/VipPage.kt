/*
 * Builds the VIP membership screen in Compose from a VipViewModel. One vertical scroll holds a
 * header card with the user's avatar and VIP status, a tab strip of membership benefits with a
 * picture for the selected one, a comparison image, a row of price plans and a price bar. The
 * whole page sits inside a ModalBottomSheetLayout whose sheet shows the trade price, a WeChat Pay
 * choice and a confirm button. Selection lives in the view model: taps pass a list index to
 * selectEquity or selectPrice, and the page colors each item by comparing it with currentEquity or
 * currentPrice. The sheet state starts hidden, is hidden again by the cancel text and the back
 * handler, and is otherwise only handed to VipClickNoRipple on the price bar.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.MingUser
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.theme.brushTransBlack3
import com.callaria.mingtongxue.ui.views.NormalBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.VipViewModel
import kotlinx.coroutines.launch

/**
 * Draws the header card for one user: a dark strip with rounded bottom corners holding a lighter
 * card with rounded top corners, which shows the avatar, nickname, VIP badge and vipDescribe text.
 * Every VIP-dependent choice (avatar ring color, badge drawable, description color) branches on
 * user.isVip alone, so a user with isVip false gets dividerDark and ic_vip_gray throughout.
 * Nothing in it is clickable.
 */
@Composable
private fun UserInfoBar(user: MingUser) {
    // Padding is chained after background, so the dark rounded fill covers the 12 dp side and top
    // margins while the inner card starts inset by them; with no bottom padding, the inner card
    // reaches the bottom edge of this box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundVipDark, RoundedCornerShape(
                    topStart = 0.dp, topEnd = 0.dp,
                    bottomEnd = 12.dp, bottomStart = 12.dp
                )
            )
            .padding(horizontal = 12.dp)
            .padding(top = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the top corners are rounded; the square bottom edge is where the overlay Spacer
        // declared last in this Box is drawn.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MingTheme.colors.vipGoldenLight,
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(vertical = 20.dp, horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // clip comes after border in the chain, so only the image is cut to the circle while
            // the 2 dp ring from border stays drawn around it; ContentScale.Crop fills the 40 dp
            // square with no letterboxing before the clip.
            AsyncImage(
                model = user.avatar,
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .border(
                        2.dp,
                        if (user.isVip) MingTheme.colors.vipGolden else MingTheme.colors.dividerDark,
                        CircleShape
                    )
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives this column the width left after the 40 dp avatar and the 8 dp
            // spacer, so the nickname and description are bounded by the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = user.nickname,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // Color.Unspecified as tint keeps the drawable's own colors instead of tinting
                    // it with the content color.
                    Icon(
                        painter = painterResource(
                            id = if (user.isVip) R.drawable.ic_vip_golden
                            else R.drawable.ic_vip_gray
                        ),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
                Spacer(modifier = Modifier.height(3.dp))
                // Uses the same isVip test as the avatar ring, so the ring and the description
                // switch color together.
                Text(
                    text = user.vipDescribe,
                    color = if (user.isVip) MingTheme.colors.vipGolden else MingTheme.colors.dividerDark,
                    fontSize = 14.sp
                )
            }
        }
        // Declared last in the Box, so it is drawn on top; aligned to BottomCenter of the padded
        // area, it covers the lowest 12 dp of the inner card with brushTransBlack3 across the
        // card's width.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .height(12.dp)
            .background(brush = brushTransBlack3)
        )
    }
}

/**
 * Screen entry point: builds the bottom-sheet layout, its page content and a back handler, reading
 * all data and selection from model, which defaults to the Hilt-provided VipViewModel.
 * onBackClicked goes only to the top bar's back button. The ExperimentalMaterialApi opt-in covers
 * the Material 2 ModalBottomSheetLayout and its state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VipPage(
    model: VipViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // Keyed on Unit, so it runs once when the page enters composition, not on recomposition; if
    // App.activity or its systemUiController is null, the safe calls skip the assignment.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    UmengPage("会员中心页")
    // Shared by the scroll Column and the Spacer height test further down, which reads its pixel
    // offset.
    val scrollState = rememberScrollState()
    // One scope for coroutine work started from click and back handlers: hiding the sheet,
    // animating the benefit strip and the call to VipClickNoRipple. It is cancelled when VipPage
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Starts Hidden, so the page first appears without the sheet; hide() is a suspend function,
    // which is why every call to it below runs inside scope.launch.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Swipe gestures on the sheet are turned off below, so it cannot be dragged closed; this file
    // hides it from the cancel text and from the back handler.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .composed {
                                // Ignores repeated taps within 500 ms
                                var lastClickTime by remember { mutableStateOf(0L) }
                                // composed gives this Text its own remembered lastClickTime, so
                                // its timer is separate from the ones on the price boxes.
                                clickable {
                                    val now = System.currentTimeMillis()
                                    // lastClickTime starts at 0, so the first tap always passes.
                                    // With taps at t and t+300 ms, the second is dropped; a tap at
                                    // t+600 ms is accepted. Only accepted taps move lastClickTime,
                                    // so a burst of ignored taps does not push the window forward.
                                    if (now - lastClickTime >= 500L) {
                                        lastClickTime = now
                                        // hide() suspends while the sheet animates down, so it is
                                        // launched in the page scope rather than called from the
                                        // click lambda.
                                        scope.launch { sheetState.hide() }
                                    }
                                }
                            },
                        text = "取消",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp
                    )
                    // Centered in the Box while the cancel text is aligned CenterStart, so both
                    // sit on one line; the two are placed independently, not relative to each
                    // other.
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // priceShow and nameShow arrive preformatted from tradeInfo;
                        // Alignment.Bottom on the row lines up the bottoms of the 24 sp price and
                        // the 14 sp name.
                        Text(
                            text = model.tradeInfo.priceShow,
                            color = MingTheme.colors.textPrimary,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            text = model.tradeInfo.nameShow,
                            color = MingTheme.colors.textPrimary,
                            fontSize = 14.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MingTheme.colors.background)
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // onClick = null makes the radio button display-only: it reflects
                    // tradeInfo.useWechatPay, and neither it nor this row changes the payment
                    // choice.
                    RadioButton(
                        selected = model.tradeInfo.useWechatPay,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = MingTheme.colors.primary,
                            unselectedColor = MingTheme.colors.textTertiary
                        )
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_wechat_pay),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "微信支付",
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // clickNoRipple(time = 500L) is chained between background and padding, so
                // whatever it attaches spans the whole button, including its 12 dp vertical
                // padding.
                Text(
                    text = "确认支付",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MingTheme.colors.vipGoldenLight)
                        .clickNoRipple(time = 500L)
                        .padding(vertical = 12.dp),
                    color = MingTheme.colors.vipGolden,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false
    ) {
        // Page body: the top bar, then a Box that takes all remaining height through weight(1f),
        // so only the region under the bar scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MingTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            NormalBackTopBar(
                title = "会员中心",
                textColor = MingTheme.colors.onButton,
                backgroundColor = MingTheme.colors.backgroundVipDark,
                onBackClick = onBackClicked
            ) {}
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first in the Box, so it lies behind the scrolling Column. While the scroll
                // offset is under 10 px, it is a 20 dp backgroundVipDark strip under the top of
                // the content; from 10 px on, its height drops to 0 and the page background shows
                // there. It reads scrollState.value during composition, so the height switches as
                // scrolling crosses that threshold.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (scrollState.value < 10) 20.dp else 0.dp)
                        .background(MingTheme.colors.backgroundVipDark)
                )
                // The only vertical scroll on the page: header, benefits, comparison, plans and
                // the price card all move together.
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    UserInfoBar(model.user)
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = "VIP会员权益",
                        modifier = Modifier.padding(start = 12.dp),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .background(MingTheme.colors.backgroundLight),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Remembered inside this Column, so it lives as long as the benefits
                        // block; the click handler below uses it to scroll the strip to the tapped
                        // tab.
                        val listState = rememberLazyListState()
                        Spacer(modifier = Modifier.height(24.dp))
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp),
                            state = listState,
                        ) {
                            // Items are keyed by position only, so index serves both as the
                            // argument to selectEquity and as the target for animateScrollToItem.
                            // The highlight instead uses equals against currentEquity, so two
                            // equal entries would both show golden.
                            itemsIndexed(model.vipEquities) { index, equity ->
                                Text(
                                    text = equity.title,
                                    modifier = Modifier
                                        .clickable {
                                            model.selectEquity(index)
                                            // Brings the tapped title to the start of the visible
                                            // strip as far as the list can scroll; near the end of
                                            // the list it stops when the last item is in view.
                                            scope.launch { listState.animateScrollToItem(index) }
                                        }
                                        .padding(horizontal = 8.dp),
                                    color = if (equity == model.currentEquity) {
                                        MingTheme.colors.vipGolden
                                    } else {
                                        MingTheme.colors.textPrimary
                                    },
                                    fontSize = 14.sp
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        // Shows the picture of whichever equity the view model reports as current.
                        // aspectRatio(1F) after fillMaxWidth makes a square as wide as the block:
                        // on a 360 dp screen, 12 dp padding each side gives 336 dp by 336 dp.
                        AsyncImage(
                            model = model.currentEquity.picId,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1F)
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = "权益对比",
                        modifier = Modifier.padding(start = 12.dp),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    AsyncImage(
                        model = R.drawable.pic_vip_introduce,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = "会员套餐",
                        modifier = Modifier.padding(start = 12.dp),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each plan box below uses weight(1f), so every plan gets an equal width out
                    // of the row whatever its text. For example, three plans on a 360 dp screen
                    // share 336 − 16 = 320 dp, about 106.7 dp each.
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // index decides the argument to selectPrice, the first-plan badge and the
                        // trailing spacer, while the highlight uses equals against currentPrice.
                        model.vipPrices.forEachIndexed { index, e ->
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .composed {
                                        // Ignores repeated taps within 500 ms
                                        var lastClickTime by remember { mutableStateOf(0L) }
                                        // Same debounce as the cancel text, with one lastClickTime
                                        // per box: taps on two different plans within 500 ms are
                                        // both accepted, while a second tap on the same plan
                                        // inside that window is dropped.
                                        clickable {
                                            val now = System.currentTimeMillis()
                                            if (now - lastClickTime >= 500L) {
                                                lastClickTime = now
                                                model.selectPrice(index)
                                            }
                                        }
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Selected and unselected plans differ only in fill color and 2 dp
                                // border color, both chosen by the same equals test.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            if (e == model.currentPrice) {
                                                MingTheme.colors.vipGoldenLight
                                            } else {
                                                MingTheme.colors.backgroundLight
                                            }
                                        )
                                        .border(
                                            width = 2.dp,
                                            color = if (e == model.currentPrice) {
                                                MingTheme.colors.vipGolden
                                            } else {
                                                MingTheme.colors.dividerDark
                                            },
                                            shape = shapes.medium
                                        )
                                        .padding(vertical = 24.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    // Plan names are held to one line inside 24 dp side padding;
                                    // in a 106.7 dp box that leaves about 58.7 dp for the text.
                                    Text(
                                        text = e.name,
                                        modifier = Modifier.padding(horizontal = 24.dp),
                                        color = MingTheme.colors.textPrimary,
                                        fontSize = 16.sp,
                                        maxLines = 1
                                    )
                                    Row(
                                        modifier = Modifier
                                            .padding(vertical = 12.dp),
                                        verticalAlignment = Alignment.Bottom,
                                        horizontalArrangement = Arrangement.Start,
                                    ) {
                                        Text(
                                            text = "￥",
                                            color = MingTheme.colors.vipGolden,
                                            fontSize = 14.sp
                                        )
                                        // The price is shown through toString(), so its format
                                        // follows the type of e.price; originalPriceShow below is
                                        // used as given, with only a ￥ prefix and a
                                        // strike-through.
                                        Text(
                                            text = e.price.toString(),
                                            color = MingTheme.colors.vipGolden,
                                            fontSize = 24.sp
                                        )
                                    }
                                    Text(
                                        text = "￥${e.originalPriceShow}",
                                        color = MingTheme.colors.textTertiary,
                                        fontSize = 14.sp,
                                        textDecoration = TextDecoration.LineThrough
                                    )
                                }
                                // Only the first plan gets the badge, whatever its content.
                                // Declared after the Column inside a TopStart Box, it is drawn
                                // over the card's top-left corner, with 8 dp rounding on its
                                // top-start and bottom-end corners.
                                if (index == 0) {
                                    Row(
                                        modifier = Modifier
                                            .background(
                                                color = MingTheme.colors.error,
                                                shape = RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp)
                                            )
                                            .padding(horizontal = 8.dp, vertical = 2.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_fire),
                                            contentDescription = "",
                                            tint = MingTheme.colors.onButton
                                        )
                                        Spacer(modifier = Modifier.width(2.dp))
                                        Text(
                                            text = "限时优惠",
                                            color = MingTheme.colors.onButton,
                                            fontSize = 12.sp
                                        )
                                    }
                                }
                            }
                            // Spacers go only between plans: with three plans, indices 0 and 1
                            // each add one, giving two 8 dp gaps and none after the last.
                            if (index < model.vipPrices.lastIndex) {
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The price bar reuses tradeInfo.priceShow, the same string shown at the top
                    // of the sheet, on a square Card with 12 dp elevation. Its modifier comes from
                    // calling VipClickNoRipple with the view model, scope and sheetState and
                    // applying the result to Modifier.fillMaxWidth(), with 12 dp padding chained
                    // after it.
                    Card(
                        shape = RectangleShape,
                        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
                    ) {
                        // This bar is inside the scrolling Column, so it scrolls with the content
                        // instead of staying pinned. Tapping it orders the chosen plan, then opens
                        // the payment sheet.
                        Text(
                            text = model.tradeInfo.priceShow,
                            modifier = VipClickNoRipple(true, null, null, 500L, model, scope, sheetState)(Modifier.fillMaxWidth())
                                .padding(12.dp),
                            color = MingTheme.colors.vipGolden,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
    // Enabled only while sheetState.isVisible, so a back press with the sheet up hides the sheet
    // and the page stays; once the sheet is hidden, this callback is disabled and back goes to the
    // next handler.
    BackHandler(enabled = sheetState.isVisible) {
        // hide() suspends for the animation, so it runs in the page scope; isVisible turns false
        // once the sheet is hidden, which disables this handler.
        scope.launch {
            sheetState.hide()
        }
    }
}
