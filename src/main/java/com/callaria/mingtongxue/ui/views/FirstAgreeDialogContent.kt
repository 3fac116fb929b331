/*
 * Renders the body of a first-launch consent dialog: a title, a fixed-height scrolling notice with
 * two tappable document links, an agree button and an exit link. Taps are not handled here; each
 * one becomes a call to one of the three callbacks the caller passes in. All colours come from the
 * theme colours read once at the top, and the only state held is the notice's scroll position.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * onGoWebView receives the tapped link's annotation item, which is the document name without the
 * 《》 brackets and not a URL. onAgree fires only inside the button's background, because the
 * horizontal padding is applied before clickNoRipple.
 */
@Composable
internal fun FirstAgreeDialogContent(
    onGoWebView: (String) -> Unit,
    onAgree: () -> Unit,
    onCloseApp: () -> Unit,
) {
    val colors = com.callaria.mingtongxue.ui.theme.MingTheme.colors
    // The outer Column centres its children, while the inner scrolling Column switches to Start so
    // the notice text stays left-aligned.
    androidx.compose.foundation.layout.Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        content = {
            com.callaria.mingtongxue.ui.views.MingText(
                text = "欢迎使用启明同学",
                modifier = androidx.compose.ui.Modifier.padding(vertical = 12.dp),
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            )
            androidx.compose.foundation.layout.Box(
                contentAlignment = androidx.compose.ui.Alignment.TopStart,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(164.dp),
                content = {
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxSize()
                            .verticalScroll(androidx.compose.foundation.rememberScrollState()),
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                        horizontalAlignment = androidx.compose.ui.Alignment.Start,
                        content = {
                            val annotatedText = androidx.compose.ui.text.buildAnnotatedString {
                                // The string is rebuilt on each recomposition. The order of the
                                // appends fixes the character offsets that onClick later looks up.
                                withStyle(
                                    style = androidx.compose.ui.text.SpanStyle(color = colors.textSecondary, fontSize = 14.sp)
                                ) {
                                    // Lead-in text has no annotation, so taps on it match neither
                                    // tag.
                                    append("我们将通过")
                                }
                                // The range opened here covers everything appended before the
                                // matching pop(), which is only the bracketed agreement title. The
                                // tag must also appear in the tags list below, or taps on it are
                                // ignored.
                                pushStringAnnotation(tag = "tag1", annotation = "用户服务协议")
                                withStyle(
                                    style = androidx.compose.ui.text.SpanStyle(color = colors.primary, fontSize = 14.sp)
                                ) {
                                    append("《用户服务协议》")
                                }
                                // Closing the range here keeps the connector text out of the first
                                // link. Without this pop(), the second push would nest inside the
                                // first range.
                                pop()
                                withStyle(
                                    style = androidx.compose.ui.text.SpanStyle(color = colors.textSecondary, fontSize = 14.sp)
                                ) {
                                    append("与")
                                }
                                // The second link has its own tag and starts after the connector,
                                // so the two ranges never overlap and one tap triggers at most one
                                // callback.
                                pushStringAnnotation(tag = "tag2", annotation = "隐私政策")
                                withStyle(
                                    style = androidx.compose.ui.text.SpanStyle(color = colors.primary, fontSize = 14.sp)
                                ) {
                                    append("《隐私政策》")
                                }
                                pop()
                                withStyle(
                                    style = androidx.compose.ui.text.SpanStyle(color = colors.textSecondary, fontSize = 14.sp)
                                ) {
                                    // The Box holding this Column is fixed at 164dp, so longer
                                    // text is reached by scrolling rather than by growing the
                                    // dialog. The trailing 24dp spacer lets the last line scroll
                                    // clear of the 24dp strip that the Box draws over its bottom
                                    // edge.
                                    append("帮助你了解我们提供的服务，及收集、处理个人信息的方式。\n" +
                                            "1. 我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如网络设备硬件地址、日志信息、用于识别设备，进行信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                                            "2. 我们可能会申请位置权限，用于帮助你连接手环，获取丰富信息推荐维度。不会收集精确位置信息。\n" +
                                            "3. 上述权限以及摄像头、相册（存储）、蓝牙、日历等权限均不会默认或强制开启收集信息。你有权拒绝开启，拒绝授权不会影响App提供基本功能服务。\n" +
                                            "4. 为实现信息分享、第三方登录、参加相关活动、综合统计分析等目的所必须，我们可能会调用剪切板并使用与功能相关的最小必要信息（口令、连接、统计参数等）。\n" +
                                            "5. 为实现便捷的信息反馈，我们可能会在您手动触发的情况下录制语音，您也可以选择仅使用文字反馈。")
                                }
                            }
                            val tags = listOf("tag1", "tag2")
                            androidx.compose.foundation.text.ClickableText(
                                text = annotatedText,
                                modifier = androidx.compose.ui.Modifier.padding(horizontal = 12.dp),
                                style = androidx.compose.ui.text.TextStyle(
                                    lineHeight = androidx.compose.ui.unit.TextUnit(1.5f, androidx.compose.ui.unit.TextUnitType.Em)
                                ),
                                onClick = { pos ->
                                    // Open the document whose link was tapped
                                    tags.forEach { tag ->
                                        annotatedText.getStringAnnotations(tag, pos, pos).firstOrNull()?.let {
                                            // A tap inside 《隐私政策》 finds nothing for tag1 and then
                                            // finds the tag2 annotation, so onGoWebView("隐私政策") is
                                            // called. A tap on plain text matches neither tag and
                                            // calls nothing.
                                            onGoWebView(it.item)
                                        }
                                    }
                                }
                            )
                            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
                        }
                    )
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier
                            .align(androidx.compose.ui.Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(com.callaria.mingtongxue.ui.theme.brushTransWhite)
                    )
                }
            )
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))
            com.callaria.mingtongxue.ui.views.MingText(
                text = "同意",
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .clickNoRipple(time = 500L) { onAgree() }
                    .background(colors.primary, RoundedCornerShape(4.dp))
                    .padding(vertical = 12.dp),
                color = colors.onButton,
                fontSize = 16.sp,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))
            com.callaria.mingtongxue.ui.views.MingText(
                text = "退出应用",
                modifier = androidx.compose.ui.Modifier
                    .clickNoRipple(time = 500L) { onCloseApp() },
                color = colors.textTertiary,
                fontSize = 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
            )
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))
        }
    )
    // This spacer is emitted outside the Column, so it adds 8dp to the caller's layout after the
    // dialog content.
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
}
