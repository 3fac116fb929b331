/*
 * Builds the post-editing screen: a top bar with back and send actions, a title field, a content
 * field and an image grid, all wrapped in a modal bottom sheet that holds the emoji and friend
 * pickers. All edit state lives in PostingViewModel. The two text fields write their text and
 * focus flags into it, and those flags decide whether the bottom toolbar appears and whether its
 * friend entry is active. Tapping a toolbar entry stores the chosen bar in the model before the
 * sheet is shown, so the sheet's grid matches it. The send result arrives through LiveData and
 * either hands the post to the caller or shows a toast.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.db.bean.request.OssImage
import com.callaria.mingtongxue.ui.pages.common.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.GridImagesOss2
import com.callaria.mingtongxue.utils.Constant
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.PostingSheetBar
import com.callaria.mingtongxue.viewmodel.PostingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Toolbar pinned to the bottom of the page while a field is focused. It passes selectable = false,
 * so neither entry is ever highlighted and the EmojiBar value for whichBar has no visible effect.
 * imePadding keeps the card above the soft keyboard.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    friendable: Boolean,
    onOpenClicked: (PostingSheetBar) -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .imePadding(),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {
        BottomToolbar(
            selectable = false,
            friendable = friendable,
            whichBar = PostingSheetBar.EmojiBar,
            onOpenClicked = onOpenClicked
        )
    }
}

/**
 * Two equal-width entries, emoji and friend, each reporting its own bar through onOpenClicked. An
 * entry uses the primary color only when selectable is true and whichBar names that entry;
 * otherwise it uses textSecondary. When friendable is false the friend entry drops to the divider
 * color, whatever whichBar is. The emoji entry reports its bar on every tap.
 */
@Composable
private fun BottomToolbar(
    selectable: Boolean,
    friendable: Boolean,
    whichBar: PostingSheetBar,
    onOpenClicked: (PostingSheetBar) -> Unit,
) {
    val theme = MingTheme
    Row(
        Modifier
            .fillMaxWidth()
            .background(theme.colors.backgroundLight)
            .navigationBarsPadding(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .clickNoRipple { onOpenClicked(PostingSheetBar.EmojiBar) }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_open_emoji),
                    contentDescription = "表情",
                    tint = if (whichBar == PostingSheetBar.EmojiBar && selectable)
                        theme.colors.primary
                    else
                        theme.colors.textSecondary
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "表情",
                    color = if (whichBar == PostingSheetBar.EmojiBar && selectable)
                        theme.colors.primary
                    else
                        theme.colors.textSecondary,
                    fontSize = 16.sp
                )
            }
        }

        // the friend entry only opens its sheet while the content field is focused
        Box(
            modifier = Modifier
                .weight(1f)
                .clickNoRipple {
                    if (friendable) {
                        onOpenClicked(PostingSheetBar.FriendBar)
                    }
                }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_open_friend),
                    contentDescription = "好友",
                    tint = if (friendable)
                        if (whichBar == PostingSheetBar.FriendBar && selectable)
                            theme.colors.primary
                        else
                            theme.colors.textSecondary
                    else theme.colors.divider
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "好友",
                    color = if (friendable)
                        if (whichBar == PostingSheetBar.FriendBar && selectable)
                            theme.colors.primary
                        else
                            theme.colors.textSecondary
                    else theme.colors.divider,
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * Sheet content: the same toolbar with highlighting turned on, then a 280 dp grid chosen by
 * whichBar. That grid is eight columns of Constant.EMOJIS or five columns of friends. Tapping a
 * toolbar entry only changes whichBar through onOpenClicked, which swaps the grid in place. Any
 * other PostingSheetBar value leaves just the toolbar and divider.
 */
@Composable
fun EmojiBar(
    whichBar: PostingSheetBar,
    friendable: Boolean,
    friends: List<BaseUser>,
    onOpenClicked: (PostingSheetBar) -> Unit,
    onEmojiSelect: (String) -> Unit,
    onAtChoose: (BaseUser) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        BottomToolbar(
            selectable = true,
            friendable = friendable,
            whichBar = whichBar,
            onOpenClicked = onOpenClicked
        )
        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp,
        )
        if (whichBar == PostingSheetBar.EmojiBar) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(8),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp),
            ) {
                // A tap hands the emoji string to onEmojiSelect, which PostingPage forwards to
                // model.onEmojiSelect.
                items(Constant.EMOJIS) { emoji ->
                    Text(
                        text = emoji,
                        modifier = Modifier.clickable { onEmojiSelect(emoji) }
                    )
                }
            }
        } else if (whichBar == PostingSheetBar.FriendBar) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp),
            ) {
                // Each friend is shown by its toString(), and a tap passes the whole BaseUser to
                // onAtChoose.
                items(friends) { friend ->
                    Text(
                        text = friend.toString(),
                        modifier = Modifier.clickable { onAtChoose(friend) }
                    )
                }
            }
        }
    }
}

/**
 * Image grid for the post. Picks from the system photo picker go to model.choosePics. The grid
 * only receives entries whose url is non-null, and deletes and taps are forwarded to the model
 * with each item cast to OssImage.
 */
@Composable
private fun ImageContent(
    model: PostingViewModel
) {
    // The launcher is remembered across recompositions. Its callback gets the list of picked
    // media, which is empty when the picker is cancelled.
    val singleImageLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia()
        ) {
            model.choosePics(it)
        }

    val ossImages = model.imageUris.filter { it.url != null }
    GridImagesOss2(
        modifier = Modifier.padding(horizontal = 12.dp),
        list = ossImages,
        onImageClick = {
            openBigPic(
                model,
                it
            )
        },
        onDelete = {
            model.deletePic(it as OssImage)
        },
        onAdd = { singleImageLauncher.launch(PickVisualMediaRequest()) }
    )
}

/**
 * Body text field backed by model.contentContent, which holds a TextFieldValue so the selection is
 * kept along with the text. Each change is passed through limitString with 3000 and written back
 * with the new selection, so the field always reads what the model holds. Gaining focus sets the
 * content flag and clears the title flag, while losing focus clears only the content flag. After
 * both fields lose focus, both flags are therefore false.
 */
@Composable
private fun PostingContentEdit2(model: PostingViewModel) {
    val contentState = model.contentContent.value as TextFieldValue
    val textStyle = TextStyle(
        color = MingTheme.colors.textPrimary,
        fontSize = 16.sp
    )
    BasicTextField(
        value = contentState,
        onValueChange = {
            val contentLimit = limitString(it.text, 3000)
            model.contentContent.value = TextFieldValue(contentLimit, it.selection)
        },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    model.isTitleFocused = false
                    model.isContentFocused = true
                } else {
                    model.isContentFocused = false
                }
            },
        textStyle = textStyle,
        decorationBox = { innerTextField ->
            val theme = MingTheme
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .background(theme.colors.backgroundLight, MaterialTheme.shapes.medium)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Box(
                    modifier = Modifier
                        .sizeIn(minHeight = 64.dp),
                ) {
                    // The hint is drawn in the same Box as innerTextField and only while the text
                    // is empty, so it disappears with the first character.
                    if ((model.contentContent.value as TextFieldValue).text.isEmpty()) {
                        Text(
                            text = "请输入内容",
                            color = theme.colors.textTertiary,
                            fontSize = 16.sp
                        )
                    }
                    innerTextField()
                }
                val contentCounter = (model.contentContent.value as TextFieldValue).text.length
                // Worked example: 2999 characters show 2999/3000 in the tertiary color, while 3000
                // characters show 3000/3000 in the error color.
                val counterColor = if (contentCounter >= 3000) {
                    theme.colors.error
                } else {
                    theme.colors.textTertiary
                }
                Text(
                    modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
                    text = "$contentCounter/3000",
                    color = counterColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End
                )
            }
        }
    )
}

/**
 * Screen entry. It observes the send result and friend list, starts loading friends once, focuses
 * the title after a short delay and keeps the keyboard in step with the sheet. The page body sits
 * inside ModalBottomSheetLayout. The bottom toolbar is overlaid at the bottom of a Box only while
 * model.isFocused. The full-screen image viewer and loading dialog are composed after the layout,
 * so they draw on top of it.
 */
@Composable
fun PostingPage(
    model: PostingViewModel = viewModel(),
    onBackClicked: () -> Unit,
    onSendPostClicked: (BaseUser) -> Unit
) {
    // share ================
    val sendPostResult by model.sendPostResult.observeAsState()
    // Starts as an empty list so the friend grid can compose before the LiveData emits.
    val friends by model.friendLive.friends.observeAsState(emptyList())
    // side effect: once after enter this composable
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs on the first composition only, not on recompositions.
        model.friendLive.loadMoreFriends()
    }
    // Runs again whenever the observed result changes, and the initial null does nothing. On
    // success the result is turned into a string for the post's detailId, then the post is handed
    // to onSendPostClicked. On failure a toast shows the message, or nothing appears when the
    // message is null.
    LaunchedEffect(sendPostResult) {
        if (sendPostResult != null) {
            if (sendPostResult!!.success) {
                model.post.detailId = sendPostResult!!.result.toString()
                onSendPostClicked(model.post)
            } else {
                sendPostResult!!.message?.let {
                    showToast(it)
                }
            }
        }
    }

    // local ==================
    val focusManager = LocalFocusManager.current
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden) //隐藏 展开
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Restarts on every change in the sheet's visibility. Showing the sheet hides the keyboard so
    // it does not cover the sheet. Hiding the sheet brings the keyboard back only if the model
    // still reports a focused field.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible) {
            keyboardController?.hide()
        } else if (model.isFocused) {
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }

    val focusRequester = remember {
        FocusRequester()
    }
    // Waits 300 ms, then requests focus on the title field. Its onFocusChanged then sets the title
    // flag, which makes the bottom toolbar available as soon as the page opens.
    LaunchedEffect(Unit) {
        delay(300)
        focusRequester.requestFocus()
    }

    ModalBottomSheetLayout(
        sheetContent = {
            EmojiBar(
                // 关联 bar 的选项
                whichBar = model.showWhatBar,
                friendable = model.isContentFocused,
                friends = friends,
                onOpenClicked = { model.showWhatBar = it },
                onEmojiSelect = { model.onEmojiSelect(it) },
                onAtChoose = { model.onAtChoose(it) },
            )
        },
        sheetState = modalBottomSheetState,
    ) {
        Box(Modifier) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.background),
                verticalArrangement = Arrangement.Top
            ) {
                // Focus is cleared before send, so both fields' onFocusChanged handlers clear
                // their focus flags before model.send runs.
                PostingTopBar(
                    onBackClick = onBackClicked,
                    clickable = model.postable,
                    onSendClick = {
                        focusManager.clearFocus()
                        model.send()
                    }
                )
                // 主体
                Column(
                    Modifier
                        .weight(1f)
                        .imePadding()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {

                    // The title is composed first, so its Next IME action moves focus forward to
                    // the content field below it.
                    PostingTitleEdit(model, focusRequester, focusManager)

                    PostingContentEdit2(model)

                    ImageContent(model)

                }
            }
            // 底部工具栏
            if (model.isFocused) {
                // The keyboard is hidden first, then openBottomBar stores the bar and shows the
                // sheet. The visibility effect above keeps the keyboard hidden while the sheet
                // stays open.
                BottomBar(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter),
                    friendable = model.isContentFocused,
                    onOpenClicked = {
                        keyboardController?.hide()
                        openBottomBar(it, model, scope, modalBottomSheetState)
                    }
                )
            }
        }
    }

    // While the sheet is visible, Back hides the sheet instead of leaving the page. The hide runs
    // in a coroutine because ModalBottomSheetState.hide suspends.
    BackHandler(enabled = modalBottomSheetState.isVisible) {
        scope.launch {
            modalBottomSheetState.hide()
        }
    }

    // 网格图片事件
    model.currentImgUrl?.let {
        // Composed only while model.currentImgUrl is non-null. It gets the uri of every image
        // entry and starts at the uri of the current one.
        FullScreenImages(
            // 本地模式
            urls = model.imageUris.map { it.uri },
            initIndex = (it as OssImage).uri,
            isFullScreen = model.isShowImageFullScreen,
            onFullScreenImagesClicked = { model.isShowImageFullScreen = false },
        )
    }
    // While the viewer is shown, Back closes it by clearing its flag.
    BackHandler(enabled = model.isShowImageFullScreen) {
        model.isShowImageFullScreen = false
    }

    // 发送loading
    ShowMingLoadingDialog(model.showLoadingDialog)
}

/**
 * Title field, built like the content field but with a limit of 30 and the counter beside the text
 * instead of below it. It also carries a FocusRequester so PostingPage can focus it on entry.
 * Gaining focus sets the title flag and clears the content flag, while losing focus clears only
 * the title flag.
 */
@Composable
private fun PostingTitleEdit(
    model: PostingViewModel,
    focusRequester: FocusRequester,
    focusManager: FocusManager
) {
    val titleState = model.titleContent.value as TextFieldValue
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
    val keyboardActions = KeyboardActions(
        onNext = {
            focusManager.moveFocus(FocusDirection.Next)
        }
    )
    val textStyle = TextStyle(
        color = MingTheme.colors.textPrimary,
        fontSize = 16.sp
    )
    BasicTextField(
        value = titleState,
        onValueChange = {
            val titleLimit = limitString(it.text, 30)
            model.titleContent.value = TextFieldValue(titleLimit, it.selection)
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    model.isTitleFocused = true
                    model.isContentFocused = false
                } else {
                    model.isTitleFocused = false
                }
            },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { innerTextField ->
            val theme = MingTheme
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 12.dp)
                    .background(theme.colors.backgroundLight, MaterialTheme.shapes.medium)
                    .padding(12.dp)
            ) {
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    if ((model.titleContent.value as TextFieldValue).text.isEmpty()) {
                        Text(
                            text = "请输入文章标题",
                            color = theme.colors.textTertiary,
                            fontSize = 16.sp
                        )
                    }
                    innerTextField()
                }
                // Worked example: 29 characters show 29/30 in the tertiary color, while 30
                // characters show 30/30 in the error color.
                val titleCounter = (model.titleContent.value as TextFieldValue).text.length
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.Bottom),
                    text = "$titleCounter/30",
                    color = if (titleCounter >= 30) theme.colors.error else theme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            }
        }
    )
}

/**
 * Top bar with a fixed 44 dp height, placed below the status bar. It holds back on the left, the
 * centered title and a pill-shaped send button on the right. clickable only chooses the button's
 * background color, and onSendClick runs on every tap either way.
 */
@Composable
fun PostingTopBar(
    onBackClick: () -> Unit,
    clickable: Boolean,
    onSendClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "发布帖子",
    buttonText: String = "发布",
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        border = null,
        elevation = 1.dp
    ) {
        val theme = MingTheme
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(theme.colors.backgroundLight)
                .padding(horizontal = 12.dp)
                .statusBarsPadding()
                .height(44.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "返回",
                modifier = modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple { onBackClick() },
                tint = theme.colors.textTopBar
            )
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = text,
                color = theme.colors.textTopBar,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickNoRipple { onSendClick() }
                    .size(width = 54.dp, height = 24.dp)
                    .background(
                        color = if (clickable)
                            theme.colors.button
                        else theme.colors.buttonUnClick,
                        shape = RoundedCornerShape(60.dp)
                    )
                    .padding(vertical = 4.dp)
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = buttonText,
                    color = theme.colors.onButton,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

// ------- private ------
@SuppressLint("CoroutineCreationDuringComposition")
private fun openBottomBar(
    bar: PostingSheetBar,
    model: PostingViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState
) {
    // The bar is stored before the sheet is shown, so the sheet content already shows the matching
    // grid when it opens. show() suspends, hence the launch in the caller's scope. This function
    // is called from a click callback, not during composition.
    model.showWhatBar = bar
    scope.launch {
        state.show()
    }
}
