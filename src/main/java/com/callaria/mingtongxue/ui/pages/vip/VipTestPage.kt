/*
 * A test screen where the user enters an order number and starts a search with either the
 * keyboard's Done key or the button. The text field keeps no state of its own: it reads and writes
 * model.tradeNo. Both triggers run the same steps in the same order: a toast showing the current
 * number, then clearing focus, then model.doSearch(). Inside the field, a decoration box puts a
 * search icon and a placeholder or clear icon around the input.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast

/**
 * The default hiltViewModel() comes from the nearest owner, so tradeNo outlives recomposition.
 */
@Composable
fun VipTestPage(
    model: VipTestViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The back arrow just calls the caller's onBackClicked.
        SimpleBackTopBar(title = "Vip购买测试", onBackClicked = { onBackClicked() })
        // The focus manager is read once here so both the Done action and the button can close the
        // keyboard by clearing focus before the search runs.
        val manager = LocalFocusManager.current
        // With the 3f spacer at the bottom, leftover height is split 2:3. For example, 500dp of
        // free space puts 200dp above the field and 300dp below the button.
        Spacer(modifier = Modifier.weight(2f))
        // Value and change handler both point at model.tradeNo, so any write to it, including the
        // clear icon's, shows in the field on the next recomposition.
        MingTextField(
            model.tradeNo,
            { model.tradeNo = it },
            modifier = Modifier.padding(horizontal = 24.dp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                showToast(model.tradeNo)
                manager.clearFocus()
                model.doSearch()
            }),
            singleLine = true,
            maxLines = 1,
            decorationBox = {
                Row(
                    modifier = Modifier
                        .border(
                            1.dp,
                            color = MingTheme.colors.dividerDark,
                            shape = RoundedCornerShape(50.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_search_mini),
                        "搜索",
                        tint = MingTheme.colors.textTertiary
                    )

                    // Weight 1f gives this box all the row width left between the two icons.
                    // TopStart draws the placeholder and the typed text from the same corner, so
                    // they overlap.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // isBlank is true for whitespace, so input like "  " still shows the
                        // placeholder.
                        if (model.tradeNo.isBlank()) {
                            Text(
                                text = "输入订单号",
                                color = MingTheme.colors.textTertiary,
                                fontSize = 14.sp
                            )
                        }
                        // This draws the inner input supplied by the decoration box. It comes
                        // after the placeholder, so the input is drawn on top of it.
                        it()
                    }
                    // This is the opposite test to the placeholder's, so exactly one of the
                    // placeholder and the clear icon is shown.
                    if (model.tradeNo.isNotBlank())
                        Icon(
                            painter = painterResource(R.drawable.ic_search_close_mini),
                            contentDescription = "清除",
                            modifier = Modifier.clickNoRipple {
                                // Clearing sets the view model field, not local state, so the
                                // placeholder comes back and this icon goes away.
                                model.tradeNo = ""
                            },
                            tint = Color.Unspecified
                        )
                }
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button repeats the Done action's steps in the same order, so tapping it and pressing
        // Done behave the same.
        Button(onClick = {
            showToast(model.tradeNo)
            manager.clearFocus()
            model.doSearch()
        }) {
            Text("去购买", color = Color.White)
        }
        Spacer(modifier = Modifier.weight(3f))
    }
}
