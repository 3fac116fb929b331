/*
 * Draws the bottom bar of the VIP sheet. The bar shows the selected price with its discount, a
 * line saying that paying means accepting the service agreement, and a button that starts payment.
 * Both price texts read viewModel.currentPrice while composing. The button launches a coroutine in
 * the caller's scope that awaits payCreate. Only on a true result does it hide the sheet and then
 * call changeToOpen.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.VipViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.VipPagePriceContent(viewModel: VipViewModel, scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    // The background is applied before navigationBarsPadding, so its colour also fills the inset
    // area. The two padding calls then add 12 dp extra at the bottom plus the 16/12 dp inner
    // spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding()
            .padding(bottom = 12.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Bottom alignment keeps the 14 sp unit and discount texts level with the bottom of
            // the 24 sp price instead of centring them.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // With a null currentPrice the safe call gives null, and the string template
                // renders the word null here and in the discount text below.
                MingText(
                    text = "${viewModel.currentPrice?.priceShow}",
                    color = MingTheme.colors.vipGolden,
                    fontSize = 24.sp,
                )
                MingText(
                    text = "元/一个月",
                    color = MingTheme.colors.vipGolden,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.width(24.dp))
                MingText(
                    text = "已优惠${viewModel.currentPrice?.cheapPriceShow}元",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MingText(
                    text = "支付即同意",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 12.sp,
                )
                MingText(
                    text = "《会员服务协议》",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 12.sp,
                    modifier = Modifier.clickNoRipple(
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        time = 500,
                    ) {
                    },
                )
            }
        }
        // Takes all width left over after the price column and the button, so the button sits at
        // the right end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The label depends on viewModel.user.isVip, but the click runs the same payCreate call in
        // both cases. The modifier order matters: background and the click target come before
        // padding, so the pill colour and the clickable area both include the 16/12 dp padding.
        MingText(
            text = if (viewModel.user.isVip) "立即续费" else "立即开通",
            color = MingTheme.colors.vipGolden,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            modifier = Modifier
                .background(
                    color = MingTheme.colors.vipGoldenLight,
                    shape = CircleShape,
                )
                .clickNoRipple(
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    time = 500,
                ) {
                    // Runs in the scope passed in by the caller, so cancelling that scope also
                    // cancels a pending payCreate or sheet hide.
                    scope.launch {
                        val result = viewModel.payCreate("APPPlatform")
                        // A false result leaves the sheet open and skips changeToOpen.
                        if (result) {
                            // The hide is awaited first, so changeToOpen runs only after it
                            // returns; cancellation during the hide skips changeToOpen.
                            hideVipSheet(modalBottomSheetState)
                            viewModel.changeToOpen()
                        }
                    }
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}
