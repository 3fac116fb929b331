/*
 * Builds the Compose top bars used across the app's pages. Most of them layer a back icon at the
 * start, a centered title and an optional trailing action inside a Box whose height is the
 * status-bar inset plus 44dp, with 12dp horizontal padding. Clicks and text edits go straight to
 * caller lambdas, so the bars keep no state of their own apart from DataBackTopBar's menu-open
 * flag. DataBackTopBar draws overlapping child avatars that toggle a dropdown built by
 * dropdownMenuContent. A pick there is launched on a remembered coroutine scope, closes the menu
 * and then reports the child.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.MingCheckState
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.MingMultiCheckBox
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.transparentBlackBrush
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * 通用页面顶部导航栏
 *
 * @param title 标题
 * @param modifier Modifier
 * @param textColor 文字颜色
 * @param backgroundColor 背景颜色
 * @param onBackClick 返回
 * @param rightContent 右侧内容
 */
@Composable
fun NormalBackTopBar(
    title: String,
    modifier: Modifier = Modifier,
    textColor: Color = MingTheme.colors.textTopBar,
    backgroundColor: Color = MingTheme.colors.background,
    onBackClick: () -> Unit,
    rightContent: (@Composable BoxScope.() -> Unit)? = null
) {
    // The background comes before statusBarsPadding, so the color also fills the status-bar strip.
    // height(44.dp) comes after that padding, so it sizes only the area below the inset and the
    // total height is the inset plus 44dp. contentAlignment CenterEnd is what puts rightContent at
    // the end unless that content aligns itself.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .statusBarsPadding()
            .height(44.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The caller's modifier is reused as the base here and for the title, so whatever the
        // caller puts on it is applied to these children as well as to the bar itself.
        Icon(
            modifier = modifier
                .align(Alignment.CenterStart)
                .clickNoRipple(onClick = onBackClick),
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "返回",
            tint = textColor
        )
        // The title is centered on the full bar width, independent of the icon and any trailing
        // content beside it.
        MingText(
            modifier = modifier.align(Alignment.Center),
            text = title,
            textColor = textColor,
            textSize = 18.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // rightContent runs in this BoxScope, so it can call align on its own elements; when it is
        // null nothing is added.
        if (rightContent != null) {
            rightContent()
        }
    }
}

/**
 * 业务-复查检查
 *
 * @param title 标题
 * @param modifier Modifier
 * @param textColor 文字
 * @param backgroundColor 背景
 * @param rightText 右边文字
 * @param rightTextColor 右边文字颜色
 * @param onRightClicked 点击右边文字
 * @param onBackClicked 返回
 */
@Composable
fun PureBackTopBar(
    title: String,
    modifier: Modifier = Modifier,
    textColor: Color = MingTheme.colors.textTopBar,
    backgroundColor: Color = MingTheme.colors.background,
    rightText: String? = null,
    rightTextColor: Color = MingTheme.colors.primary,
    onRightClicked: () -> Unit = {},
    onBackClicked: () -> Unit
) {
    // Same shell as NormalBackTopBar, but the trailing slot is limited to an optional text label.
    // The TopStart alignment never takes effect, since every child aligns itself.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .statusBarsPadding()
            .height(44.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            modifier = modifier
                .align(Alignment.CenterStart)
                .clickNoRipple(onClick = onBackClicked),
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "返回",
            tint = textColor
        )
        MingText(
            modifier = modifier.align(Alignment.Center),
            text = title,
            textColor = textColor,
            textSize = 18.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // With rightText null no trailing element is drawn, and onRightClicked, which defaults to
        // a no-op, cannot be reached.
        rightText?.let {
            // The label is 14sp against the 18sp title and carries its own click handler, so only
            // the text itself is the tap target.
            MingText(
                modifier = modifier
                    .align(Alignment.CenterEnd)
                    .clickNoRipple(onClick = onRightClicked),
                text = rightText,
                textColor = rightTextColor,
                textSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 业务顶部搜索框,搜索框为圆角矩形
 *
 * @param title 标题
 * @param searchText 搜索文字
 * @param chooseText 已选择
 * @param chooseState 多选状态和变更回调函数
 * @param focusManager 键盘管理者
 * @param modifier Modifier
 * @param onBackClick 返回
 * @param onSureClick 确定
 * @param onSearchChange 搜索变更
 * @param onCheckClicked 多选点击
 */
@Composable
fun ChooseBackTopBar(
    title: String,
    searchText: TextFieldValue,
    chooseText: String,
    chooseState: MingCheckState,
    focusManager: FocusManager,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onSureClick: () -> Unit,
    onSearchChange: (TextFieldValue) -> Unit,
    onCheckClicked: () -> Unit

) {
    // The outer Column takes a fresh Modifier, so the caller's modifier lands on the inner bar
    // Box, its children and the bottom row rather than on the whole block. The Column's
    // backgroundLight also fills behind the status bar, because statusBarsPadding sits only on the
    // inner Box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(
                horizontal = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inset is applied here, so the 44dp bar starts below the status bar while the Column
        // background still shows behind it.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple(onClick = onBackClick),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回",
                tint = MingTheme.colors.textTopBar
            )
            MingText(
                modifier = modifier
                    .align(Alignment.Center),
                text = title,
                textColor = MingTheme.colors.textTopBar,
                textSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            // The confirm label is fixed and always shown. It only reports the tap, and what gets
            // confirmed is left to the caller.
            MingText(
                modifier = modifier
                    .align(Alignment.CenterEnd)
                    .clickNoRipple(onClick = onSureClick),
                text = "确定",
                textColor = MingTheme.colors.teacherBlue,
                textSize = 16.sp
            )

        }

        // The field is controlled: it shows searchText and passes every edit to onSearchChange, so
        // the caller must feed the new value back or typing shows no change. ImeAction.Next
        // together with onNext makes the keyboard's action key move focus forward through
        // focusManager instead of submitting.
        MingTextField(
            modifier = Modifier,
            value = searchText,
            onValueChange = onSearchChange,
            textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            ),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .background(MingTheme.colors.background, RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Row around this icon applies an 8dp vertical padding before drawing its
                    // rounded background, so that gap falls outside the pill; the 8dp and 6dp
                    // padding after it sits inside the pill.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search_mini),
                        contentDescription = "搜索",
                        tint = MingTheme.colors.textTertiary
                    )
                    // weight(1f) gives the text area all the width left after the icon, so a long
                    // single-line query scrolls inside it instead of widening the Row.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        contentAlignment = Alignment.TopStart,

                        ) {
                        // isBlank also treats whitespace-only input as empty, so a query made only
                        // of spaces still shows the hint beneath those spaces.
                        if (searchText.text.isBlank()) {
                            MingText(
                                modifier = Modifier,
                                text = "搜索",
                                textColor = MingTheme.colors.textTertiary,
                                textSize = 14.sp
                            )
                        }
                        // innerTextField is placed after the hint in the same Box, so the cursor
                        // and typed text draw on top of the placeholder at the same TopStart
                        // position.
                        innerTextField()
                    }
                }
            }
        )

        // This row uses the caller's modifier plus vertical padding. The weighted Spacer takes all
        // free width, so "全选" and the checkbox stay at the right edge whatever the length of
        // chooseText.
        Row(
            modifier = modifier.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingText(
                modifier = Modifier,
                text = "已选择: ",
                textColor = MingTheme.colors.textPrimary,
                textSize = 14.sp
            )
            // chooseText is shown exactly as passed, in the accent color; the bar does not count
            // or format the selection.
            MingText(
                modifier = Modifier,
                text = chooseText,
                textColor = MingTheme.colors.teacherBlue,
                textSize = 14.sp
            )
            Spacer(modifier = Modifier.weight(1f))

            MingText(
                modifier = Modifier,
                text = "全选",
                textColor = MingTheme.colors.textPrimary,
                textSize = 14.sp
            )
            Spacer(modifier = Modifier.width(8.dp))

            // The checkbox only reads chooseState and reports taps through onCheckClicked, so
            // changing the state is left to the caller.
            MingMultiCheckBox(
                checkState = chooseState,
                onCheckClicked = onCheckClicked
            )
        }
    }
}

/**
 * 业务-诊疗档案
 *
 * @param title 标题
 * @param children 可选的儿童
 * @param modifier Modifier
 * @param backgroundColor 背景颜色
 * @param onBackClick 返回
 * @param onChildChanged 选择的孩子更改
 */
@Composable
fun DataBackTopBar(
    title: String,
    children: List<Child>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MingTheme.colors.backgroundLight,
    onBackClick: () -> Unit,
    onChildChanged: (Child) -> Unit
) {
    // The caller's modifier goes only to this Surface, whose 1dp elevation gives a thin shadow
    // under the bar. backgroundColor is set after statusBarsPadding and height, so it covers only
    // the 44dp bar, and the strip behind the status bar shows the Surface's own color.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        // This scope is tied to the composition and is cancelled when the bar leaves it. It is
        // passed to the menu so that a pick runs as a coroutine instead of directly inside the
        // click callback.
        val dropdownMenuCoroutineScope = rememberCoroutineScope()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp)
                .background(backgroundColor)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple(onClick = onBackClick),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回",
                tint = MingTheme.colors.textTopBar
            )
            MingText(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                textColor = MingTheme.colors.textTopBar,
                textSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            // The avatar strip and menu exist only when there is at least one child. showMenu is
            // remembered inside this branch, so if the list becomes empty its state is dropped and
            // the menu starts closed when children come back.
            if (children.isNotEmpty()) {
                var showMenu by remember { mutableStateOf(false) }
                // The whole avatar group is a single tap target that toggles the menu, so a second
                // tap while it is open closes it.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickNoRipple(onClick = { showMenu = !showMenu }),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Because this Box aligns CenterEnd, end padding pushes an avatar left, and
                    // later avatars draw over earlier ones. The integer math runs left to right.
                    // Three children give 0, 6 and 18 dp (index 2: 2*12=24, /2=12, *3=36, /2=18).
                    // Two children give 0 and 12 dp.
                    children.forEachIndexed { index, child ->
                        // Avatars overlap: each one is shifted further left by an integer offset
                        val start = if (children.size > 1) {
                            (index * 12 / 2 * (index + 1) / (children.size - 1)).dp
                        } else {
                            // With one child the divisor children.size - 1 would be zero, so this
                            // branch keeps that avatar at the end edge without dividing.
                            0.dp
                        }
                        // Each avatar is 24dp, clipped to a circle and ringed with a 1dp border so
                        // the overlapping ones stay apart. The model is whatever toSmallPicUrl(40)
                        // returns, or null when the child has no avatar.
                        AsyncImage(
                            modifier = Modifier
                                .padding(end = start)
                                .size(24.dp)
                                .clip(CircleShape)
                                .border(1.dp, MingTheme.colors.dividerDark, CircleShape),
                            model = child.avatar?.toSmallPicUrl(40),
                            contentDescription = "头像",
                            contentScale = ContentScale.Crop
                        )
                    }
                    // The menu is anchored to the avatar Box and shifted 8dp down. Tapping outside
                    // it calls onDismissRequest, which clears showMenu.
                    DropdownMenu(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        expanded = showMenu,
                        onDismissRequest = { showMenu = false },
                        offset = DpOffset(0.dp, 8.dp)
                    ) {
                        // A pick first closes the menu and then reports the child to
                        // onChildChanged. Both happen inside the coroutine that
                        // dropdownMenuContent launches on dropdownMenuCoroutineScope.
                        dropdownMenuContent(children, showMenu, dropdownMenuCoroutineScope) {
                            showMenu = false
                            onChildChanged(it)
                        }
                    }
                }
            }
        }
    }
}

/**
 * 业务-诊疗档案中的子页面
 *
 * @param title 标题
 * @param secondTitle 标题的补充说明
 * @param modifier Modifier
 * @param backgroundColor 标题背景颜色
 * @param onBackClick 返回
 */
@Composable
fun DataBackTopBar2(
    title: String,
    secondTitle: String?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MingTheme.colors.backgroundLight,
    onBackClick: () -> Unit
) {
    // Same elevated shell as DataBackTopBar without the menu. backgroundColor again covers only
    // the 44dp bar below the status-bar inset.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp)
                .background(backgroundColor)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple(onClick = onBackClick),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回",
                tint = MingTheme.colors.textTopBar
            )
            // The Row is centered as a unit, so the title and its note are centered together.
            // Alignment.Bottom lines the 16sp note up with the bottom of the 20sp title instead of
            // centering it vertically.
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                MingText(text = title, textSize = 20.sp, textColor = MingTheme.colors.textTopBar)
                // When secondTitle is null only the title shows. Otherwise the note is written as
                // a space plus the text in parentheses, so "A" with "B" reads "A (B)".
                secondTitle?.let {
                    MingText(
                        text = " ($it)",
                        textSize = 16.sp,
                        textColor = MingTheme.colors.textTopBar
                    )
                }
            }
        }
    }
}

/**
 * 业务-眼健康打印长按多选的顶部栏
 *
 * @param title 标题
 * @param onBackClick 返回
 * @param onButtonClick 右侧按钮的点击事件
 * @param modifier Modifier
 */
@Composable
fun OptometryBackTopBar(
    title: String,
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Surface takes a fresh Modifier while the caller's modifier goes to the inner Box and its
    // children, so caller sizing or padding affects the bar content and not the shadowed Surface.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp)
                .background(MingTheme.colors.backgroundLight)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // No tint is passed, so this back icon uses Icon's default content color instead of
            // textTopBar as in most other bars.
            Icon(
                modifier = modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple(onClick = onBackClick),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回"
            )
            // No textColor is passed, so the title falls back to MingText's default color.
            MingText(
                modifier = modifier.align(Alignment.Center),
                text = title,
                textSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            // The icon and the label form one tap target, and a tap anywhere on the Row reports to
            // onButtonClick.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickNoRipple(onClick = onButtonClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Color.Unspecified leaves the drawable's own colors as they are instead of
                // tinting it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_wenhao),
                    contentDescription = "填写说明",
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(2.dp))
                MingText(
                    text = "填写说明",
                    textColor = MingTheme.colors.primary,
                    textSize = 12.sp
                )
            }
        }
    }
}

/**
 * 业务-眼健康打印长按多选的顶部栏2
 *
 * @param title 标题
 * @param onBackClick 返回
 * @param onButtonClick 右侧按钮的点击事件
 * @param modifier Modifier
 */
@Composable
fun OptometryBackTopBar2(
    title: String,
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same layout as OptometryBackTopBar, except that the trailing action is a single icon instead
    // of an icon and label.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp)
                .background(MingTheme.colors.backgroundLight)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple(onClick = onBackClick),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回"
            )
            MingText(
                modifier = modifier.align(Alignment.Center),
                text = title,
                textSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            // The delete icon is fixed at 20dp and drawn untinted. Its tap goes straight to
            // onButtonClick, with no confirmation step in this bar.
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterEnd)
                    .clickNoRipple(onClick = onButtonClick),
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = "删除",
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * 文章预览页面的顶部栏
 */
@Composable
fun ArticlePreviewTopBar(
    onGoNormalPageClicked: () -> Unit
) {
    // This bar has no back icon: the title text is fixed, and the only action is the trailing
    // button.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        // The background comes before statusBarsPadding here, so backgroundLight also fills behind
        // the status bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight)
                .statusBarsPadding()
                .height(44.dp)
                .padding(
                    horizontal = 12.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            MingText(
                modifier = Modifier.align(Alignment.Center),
                text = "文章预览",
                textSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            // TextButton adds Material's own content padding and minimum size around the label, so
            // the label sits slightly in from the 12dp edge, unlike the bare clickNoRipple targets
            // in the other bars.
            TextButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onGoNormalPageClicked
            ) {
                MingText(
                    modifier = Modifier,
                    text = "正常视图",
                    textColor = MingTheme.colors.primary
                )
            }
        }
    }
}

/**
 * 支持毛玻璃效果的顶部栏
 *
 * @param title 标题
 * @param modifier Modifier
 * @param textColor 字体颜色
 * @param backgroundColor 背景
 * @param rightText 右侧文字
 * @param rightTextColor 右侧文字颜色
 * @param onRightClicked 右侧文字点击事件
 * @param onBackClicked 返回
 */
@Composable
fun PureBackTopBar2(
    title: String,
    modifier: Modifier = Modifier,
    textColor: Color = MingTheme.colors.textTopBar,
    backgroundColor: Brush = transparentBlackBrush,
    rightText: String? = null,
    rightTextColor: Color = MingTheme.colors.primary,
    onRightClicked: () -> Unit = {},
    onBackClicked: () -> Unit
) {
    // The background is a Brush rather than a Color, so it can be a gradient. It is applied before
    // statusBarsPadding, so it also covers the status-bar strip.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .statusBarsPadding()
            .height(44.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            modifier = modifier
                .align(Alignment.CenterStart)
                .clickNoRipple(onClick = onBackClicked),
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "返回",
            tint = textColor
        )
        MingText(
            modifier = modifier.align(Alignment.Center),
            text = title,
            textColor = textColor,
            textSize = 18.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // Apart from the Brush background, the trailing label behaves as in PureBackTopBar: it is
        // drawn only when rightText is non-null, and it routes its tap to onRightClicked.
        rightText?.let {
            MingText(
                modifier = modifier
                    .align(Alignment.CenterEnd)
                    .clickNoRipple(onClick = onRightClicked),
                text = it,
                textColor = rightTextColor,
                textSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Elevated bar with only a back icon and a centered title. The Surface always fills the width,
 * while the caller's modifier goes to the inner Box and its children. backgroundColor is applied
 * after the inset and height, so it covers only the 44dp bar.
 */
@Composable
fun SimpleBackTopBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MingTheme.colors.backgroundLight,
    onBackClicked: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp)
                .background(backgroundColor)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple(onClick = onBackClicked),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回",
                tint = MingTheme.colors.textTopBar
            )
            MingText(
                modifier = modifier.align(Alignment.Center),
                text = title,
                textColor = MingTheme.colors.textTopBar,
                textSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Elevated bar with a back icon and a centered title. Its background comes before
 * statusBarsPadding, so backgroundLight also fills the status-bar strip, and the caller's modifier
 * goes to the inner Box and its children.
 */
@Composable
fun SocialDetailTopBar(
    title: String,
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight)
                .statusBarsPadding()
                .height(44.dp)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple(onClick = onBackClick),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回",
                tint = MingTheme.colors.textTopBar
            )
            MingText(
                modifier = modifier.align(Alignment.Center),
                text = title,
                textColor = MingTheme.colors.textTopBar,
                textSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Only a back icon, with no background or Surface, so whatever lies behind shows through; it still
 * reserves the status-bar inset plus 44dp.
 */
@Composable
fun SimpleBackTopBar2(
    onBackClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(44.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickNoRipple(onClick = onBackClick),
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "返回",
            tint = MingTheme.colors.textTopBar
        )
    }
}

/**
 * The children menu of DataBackTopBar: one row per child with avatar and name. A pick is handed to
 * onSelected from scope.
 */
@Composable
private fun dropdownMenuContent(
    children: List<Child>,
    showMenu: Boolean,
    scope: CoroutineScope,
    onSelected: (Child) -> Unit
) {
    // Adds one item per child in list order, so a duplicate entry yields a duplicate row. Items
    // are enabled only while showMenu is true. Each click launches onSelected on scope, so it is
    // cancelled along with that scope if the owning bar leaves the composition first.
    children.forEach { child ->
        DropdownMenuItem(
            enabled = showMenu,
            onClick = { scope.launch { onSelected(child) } }
        ) {
            // Uses the same avatar model as the bar's avatar strip, but without the ring border,
            // with 8dp between the avatar and the name.
            AsyncImage(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                model = child.avatar?.toSmallPicUrl(40),
                contentDescription = "头像",
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
            MingText(text = child.name, color = MingTheme.colors.textPrimary, fontSize = 14.sp)
        }
    }
}
