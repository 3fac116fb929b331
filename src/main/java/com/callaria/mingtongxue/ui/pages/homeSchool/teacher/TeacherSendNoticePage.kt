/*
 * Builds a screen where a teacher writes a notice with a title, a body, pictures and attachments,
 * picks which parents of a class receive it, and sends it. The page function connects a
 * TeacherSendNoticeViewModel to the composables below. The content page reads and writes the view
 * model's text fields, image and file lists and check states. A slide-up member chooser and a
 * full-screen image viewer appear when their view model flags are set. On entry the class is
 * handed to the view model, its parents are loaded, and a send callback is registered that marks
 * the notice list for refresh and then leaves the page.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ChooseBackTopBar
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

/**
 * Entry composable for the page. needRefreshTeacherNoticeList is state shared with the caller and
 * is set to true only from the send callback registered below. onBackClicked serves both the
 * top-bar back button and leaving after a send.
 */
@Composable
fun TeacherSendNoticePage(
    needRefreshTeacherNoticeList: MutableState<Boolean>,
    teacherClass: TeacherClass,
    viewModel: TeacherSendNoticeViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    LaunchedEffect(Unit) {
        // Runs once when the page enters composition and asks for dark status-bar content; the
        // safe calls make it do nothing when App.activity or its controller is null.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    // Keyed on teacherClass, so a different class passed in by the caller reruns both calls;
    // selectClass comes first so the parent lookup works on the newly selected class.
    LaunchedEffect(teacherClass) {
        viewModel.selectClass(teacherClass)
        viewModel.findClassParents()
    }

    LaunchedEffect(Unit) {
        // Registered once; when the view model runs this callback, the flag is set before
        // navigating back, so the previous screen already knows its list is stale when it
        // reappears.
        viewModel.putSendCallback {
            needRefreshTeacherNoticeList.value = true
            onBackClicked()
        }
    }

    UmengPage("老师发布通知页")

    // The chooser opens only when the class has parents; otherwise a toast reports that no
    // recipients were found, so an empty chooser is never shown.
    TeacherContentPage(
        viewModel = viewModel,
        onBackClicked = onBackClicked,
        onSelectViewClick = {
            if (viewModel.parents.isNotEmpty()) {
                viewModel.openChoose()
            } else {
                showToast("没有找到可发送的对象")
            }
        })

    // 选择成员页面 start
    AnimatedVisibility(
        visible = viewModel.isSearchChooseOpened,
        enter = slideInVertically(tween(500, easing = FastOutSlowInEasing)) { it },
        exit = slideOutVertically(tween(500, easing = FastOutSlowInEasing)) { it }
    ) {
        // The chooser's back button only clears isSearchChooseOpened, which drives the slide-out
        // animation. Confirming hands the chooser's parent list to a ParentsSelectedHandler that
        // is built anew on each confirm from the current view model.
        ChooseParentPage(viewModel = viewModel, onBackClicked = {
            viewModel.isSearchChooseOpened = false
        }, onSelected = {
            ParentsSelectedHandler(viewModel)(it)
        })
    }
    // Enabled only while the chooser is open, so system back closes the chooser instead of leaving
    // the page; while it is closed, back goes to whatever other handler applies.
    BackHandler(viewModel.isSearchChooseOpened) {
        if (viewModel.isSearchChooseOpened) {
            viewModel.isSearchChooseOpened = false
        }
    }
    // 选择成员页面 end

    // 图片全屏显示 start
    viewModel.currentImgUrl?.let {
        // The viewer is composed only after an image has been tapped, which makes currentImgUrl
        // non-null. It receives every picked image's uri plus the tapped one as the starting
        // image. isShowImageFullScreen alone controls visibility, so currentImgUrl stays set after
        // the viewer closes.
        FullScreenImages(
            viewModel.imageUris.map { ossFile -> ossFile.uri },
            (it as OssFile).uri,
            show = viewModel.isShowImageFullScreen
        ) {
            // Dismissing the viewer clears only the visibility flag.
            viewModel.isShowImageFullScreen = false
        }
    }
    // While the viewer is shown, system back closes it rather than the page.
    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.isShowImageFullScreen = false
    }
    // 图片全屏显示 end
    ShowMingLoadingDialog(
        show = viewModel.showLoadingDialog,
        color = MingTheme.colors.teacherBlue
    )
}

/**
 * Full-screen member chooser with a top bar holding a search field and a select-all box, followed
 * by the parents matching the current search, each with its own checkbox. Tapping any empty area
 * clears focus, which hides the keyboard.
 */
@Composable
private fun ChooseParentPage(
    viewModel: TeacherSendNoticeViewModel,
    onBackClicked: () -> Unit,
    onSelected: (List<com.callaria.mingtongxue.model.data.Parent>) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding()
            .imePadding()
            .clickNoRipple(time = 0L) {
                focusManager.clearFocus()
            },
    ) {
        // parentInChoosingCheckState is a pair: its first element is the box state and its second
        // is the label text. Search input has newlines stripped and is capped at 15 characters
        // through limitString before it is stored, and the existing selection is kept.
        ChooseBackTopBar(
            "选择成员",
            viewModel.searchTextField,
            viewModel.parentInChoosingCheckState.second,
            viewModel.parentInChoosingCheckState.first,
            focusManager,
            onBackClick = onBackClicked,
            onSureClick = { onSelected(viewModel.parentsInChoosing) },
            onSearchChange = {
                viewModel.searchTextField = it.copy(
                    text = limitString(it.text.replace("\n", ""), 15),
                    selection = it.selection
                )
            },
            onCheckClicked = {
                if (viewModel.parentInChoosingCheckState.first != MingCheckState.NoneChecked) {
                    // Select-all in the chooser works on parentsInChoosing. If any parent is
                    // checked (all or some), every parent is cleared; only from NoneChecked are
                    // all of them selected. So with 2 of 5 checked, one tap leaves 0 checked, not
                    // 5.
                    viewModel.parentsInChoosing.forEach {
                        it.selected = false
                    }
                } else {
                    viewModel.parentsInChoosing.forEach {
                        it.selected = true
                    }
                }
            }
        )

        // weight(1f) gives the list the height that remains below the top bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // An empty search result shows a single hint row instead of parent rows; itemsIndexed
            // below then adds nothing.
            if (viewModel.parentsInSearching.isEmpty()) {
                item {
                    MingText(
                        text = "没有找到可发送的对象",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp
                    )
                }
            }
            itemsIndexed(viewModel.parentsInSearching, key = { index, _ -> index }) { _, parent ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Flips selected on the parent object itself rather than going through a view
                    // model method.
                    MingCheckBox(checked = parent.selected) {
                        parent.selected = !parent.selected
                    }
                    MingText(
                        text = parent.member.title,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}

/**
 * Main editing page. It shows a back top bar, then a body Box holding a scrolling column with the
 * detail card and the recipient-scope card. A send button is aligned to the bottom of that Box and
 * drawn over the column. The 80 dp spacer at the end of the column lets the last rows scroll clear
 * of the button.
 */
@Composable
private fun TeacherContentPage(
    viewModel: TeacherSendNoticeViewModel,
    onBackClicked: () -> Unit,
    onSelectViewClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
            .navigationBarsPadding()
            .imePadding()
            .clickNoRipple(time = 0L) {
                // Tapping outside the fields drops focus so the keyboard closes.
                focusManager.clearFocus()
            },
    ) {
        // header start
        SimpleBackTopBar("发布通知", onBackClicked = { onBackClicked() })
        // header end

        // body start
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // 上半部分 start
                DetailContent(
                    viewModel = viewModel,
                    focusManager = focusManager
                )
                Spacer(Modifier.height(12.dp))
                // 上半部分 end

                // 下半部分 start
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MingTheme.colors.backgroundLight)
                        .padding(12.dp)
                ) {
                    // The asterisk marks the recipient scope as required and shows in the error
                    // colour while receiverCount is 0.
                    Row {
                        MingText(
                            text = "*",
                            color = if (viewModel.receiverCount == 0) {
                                MingTheme.colors.error
                            } else {
                                MingTheme.colors.textPrimary
                            },
                            fontSize = 16.sp
                        )
                        MingText(
                            text = "通知范围",
                            color = MingTheme.colors.textPrimary,
                            fontSize = 16.sp
                        )
                    }

                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label row and the box both call checkAll, so either tap clears focus
                        // and toggles in the same way.
                        Row(
                            modifier = Modifier.clickNoRipple {
                                checkAll(focusManager, viewModel)
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            MingMultiCheckBox(
                                checkState = viewModel.parentAllCheckState
                            ) {
                                checkAll(focusManager, viewModel)
                            }
                            Spacer(Modifier.width(4.dp))
                            // The label is blue only in the AllChecked state; SomeChecked keeps
                            // the primary text colour.
                            MingText(
                                text = "全班",
                                color = if (viewModel.parentAllCheckState == MingCheckState.AllChecked) {
                                    MingTheme.colors.teacherBlue
                                } else {
                                    MingTheme.colors.textPrimary
                                },
                                fontSize = 16.sp
                            )
                        }
                        Spacer(Modifier.weight(1f))

                        // The partial-selection row and its box only clear focus and ask the page
                        // to open the chooser. Their state comes from parentChooseCheckState,
                        // whose first element is the box state and whose second is the label text.
                        Row(
                            modifier = Modifier.clickNoRipple {
                                checkSome(focusManager, onSelectViewClick)
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            MingMultiCheckBox(
                                checkState = viewModel.parentChooseCheckState.first
                            ) {
                                checkSome(focusManager, onSelectViewClick)
                            }
                            Spacer(Modifier.width(4.dp))
                            // The reverse of the whole-class label: any state other than
                            // NoneChecked is shown in blue.
                            MingText(
                                text = viewModel.parentChooseCheckState.second,
                                color = if (viewModel.parentChooseCheckState.first == MingCheckState.NoneChecked) {
                                    MingTheme.colors.textPrimary
                                } else {
                                    MingTheme.colors.teacherBlue
                                },
                                fontSize = 16.sp
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_right),
                                contentDescription = "选择",
                                tint = MingTheme.colors.textTertiary
                            )
                        }
                    }
                }
                // 下半部分 end
                Spacer(Modifier.height(80.dp))
            }
            // 按钮
            MingButton(
                text = "发布",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(12.dp),
                backgroundColor = if (viewModel.clickable) {
                    // The colour only reflects viewModel.clickable. onClick calls sendNotice
                    // either way, so any check that holds back an incomplete notice happens inside
                    // sendNotice.
                    MingTheme.colors.teacherBlue
                } else {
                    MingTheme.colors.teacherBlueLight
                },
                onClick = {
                    viewModel.sendNotice()
                }
            )
        }
    }
}

/**
 * Toggles the whole class after clearing focus. With no parents it shows a toast and changes
 * nothing. Any state other than NoneChecked clears every parent's selected flag and stores
 * NoneChecked; only from NoneChecked are all parents selected and AllChecked stored. For example,
 * from SomeChecked with 3 of 10 selected, one call leaves 0 selected. It is internal, so other
 * code in the module can reuse it.
 */
internal fun checkAll(focusManager: FocusManager, viewModel: TeacherSendNoticeViewModel) {
    focusManager.clearFocus()
    if (viewModel.parents.isNotEmpty()) {
        if (viewModel.parentAllCheckState != MingCheckState.NoneChecked) {
            viewModel.parents.forEach {
                it.selected = false
            }
            viewModel.parentAllCheckState = MingCheckState.NoneChecked
        } else {
            viewModel.parents.forEach {
                it.selected = true
            }
            viewModel.parentAllCheckState = MingCheckState.AllChecked
        }
    } else {
        showToast("没有找到可发送的对象")
    }
}

/**
 * Focus is cleared before the callback runs, so the keyboard is already gone when the chooser
 * slides up.
 */
internal fun checkSome(focusManager: FocusManager, onSelectViewClick: () -> Unit) {
    focusManager.clearFocus()
    onSelectViewClick()
}

/**
 * Upper card of the page. In order it holds the title field, the content field, a picture picker
 * with a four-column thumbnail grid, and an attachment picker followed by one row per chosen file.
 */
@Composable
private fun DetailContent(
    viewModel: TeacherSendNoticeViewModel,
    focusManager: FocusManager,
) {
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(vertical = 4.dp)
    ) {
        // Newlines are removed on every edit, so the title stays one logical line even with
        // singleLine = false; it is capped at 30 characters and wraps to at most 2 lines. The Next
        // key moves focus on to the content field.
        MingTextField(
            value = viewModel.titleTextField,
            onValueChange = {
                viewModel.titleTextField = it.copy(
                    text = limitString(it.text.replace("\n", ""), 30),
                    selection = it.selection
                )
            },
            textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            singleLine = false,
            maxLines = 2,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 12.dp)
                ) {
                    // The placeholder checks viewModel.titleText rather than the field value. It
                    // is drawn under innerTextField in the same Box and disappears once that text
                    // is not blank.
                    if (viewModel.titleText.isBlank()) {
                        Row {
                            MingText(
                                text = "*",
                                color = MingTheme.colors.error,
                                fontSize = 16.sp
                            )
                            MingText(
                                text = "请输入通知标题",
                                color = MingTheme.colors.textTertiary,
                                fontSize = 16.sp
                            )
                        }
                    }
                    innerTextField()
                }
            }
        )
        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )
        // Content is capped at 300 characters and keeps newlines. The Next key inserts a newline
        // at the cursor: the selected range min..max is replaced by "\n" and the cursor is placed
        // just after it. For example, "abcd" with 1..3 selected becomes "a\nd" with the cursor at
        // 2.
        MingTextField(
            value = viewModel.contentTextField,
            onValueChange = {
                viewModel.contentTextField = it.copy(
                    text = limitString(it.text, 300),
                    selection = it.selection
                )
            },
            textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                val length = viewModel.contentText.length
                if (length + 1 > 300) {
                    // Any length of 300 or more blocks the insert. At exactly 300 characters, a
                    // newline would make 301, so the toast reports 300 - 299 = 1 character over.
                    showToast("内容超限${length - 299}个字符")
                    return@KeyboardActions
                }
                // 在光标处插入换行
                val contentText = viewModel.contentText
                val selection = viewModel.contentTextField.selection
                val newText = contentText.substring(0, selection.min) + "\n" +
                        contentText.substring(selection.max, contentText.length)
                viewModel.contentTextField = viewModel.contentTextField.copy(
                    text = newText,
                    selection = TextRange(selection.min + 1)
                )
            }),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(top = 12.dp)
                        .sizeIn(minHeight = 160.dp)
                ) {
                    // Same placeholder rule as the title, checked against viewModel.contentText;
                    // sizeIn keeps the writing area at least 160 dp tall even when it is empty.
                    if (viewModel.contentText.isBlank()) {
                        Row {
                            MingText(
                                text = "*",
                                color = MingTheme.colors.error,
                                fontSize = 16.sp
                            )
                            MingText(
                                text = "请输入通知内容",
                                color = MingTheme.colors.textTertiary,
                                fontSize = 16.sp
                            )
                        }
                    }
                    innerTextField()
                }
            }
        )
        Spacer(Modifier.height(12.dp))

        // GetMultipleContents hands back a list of chosen Uris, which is empty when the user backs
        // out, and the list goes straight to choosePics.
        val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            viewModel.choosePics(it)
        }
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickNoRipple {
                    focusManager.clearFocus()
                    galleryLauncher.launch("image/*")
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_select_img),
                contentDescription = "添加图片",
                tint = MingTheme.colors.teacherBlue
            )
            Spacer(Modifier.width(4.dp))
            MingText(
                text = "添加图片",
                color = MingTheme.colors.teacherBlue,
                fontSize = 14.sp
            )
            Spacer(Modifier.weight(1f))
        }
        // The small gap is added only when there are thumbnails to separate from the button row.
        if (viewModel.imageUris.isNotEmpty()) {
            Spacer(Modifier.height(2.dp))
        }
        // Fixed four columns. The heightIn max is needed because a vertical lazy grid inside a
        // verticalScroll column would otherwise be measured with unbounded height, which Compose
        // rejects.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 11.dp)
                .heightIn(max = 400.dp)
        ) {
            itemsIndexed(viewModel.imageUris) { index, ossFile ->
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .aspectRatio(1f)
                ) {
                    AsyncImage(
                        model = ossFile.uri,
                        contentDescription = "图片",
                        modifier = Modifier
                            .fillMaxSize()
                            .clickNoRipple {
                                // Setting currentImgUrl before the visibility flag makes the
                                // viewer in the page function start at this image.
                                viewModel.currentImgUrl = ossFile
                                viewModel.isShowImageFullScreen = true
                            },
                        contentScale = ContentScale.Crop
                    )
                    // Tint Unspecified keeps the drawable's own colours for the delete badge.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_circle_close),
                        contentDescription = "删除",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickNoRipple {
                                // The index is the grid position, which matches the item's
                                // position in imageUris.
                                viewModel.deletePic(index)
                            },
                        tint = Color.Unspecified
                    )
                }
            }
        }

        // Read during composition so the click handlers below can start activities.
        val context = LocalContext.current
        Spacer(Modifier.height(12.dp))

        val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
            viewModel.chooseFiles(it)
        }
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickNoRipple {
                    focusManager.clearFocus()
                    fileLauncher.launch(arrayOf("*/*"))
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_select_file),
                contentDescription = "添加附件",
                tint = MingTheme.colors.teacherBlue
            )
            Spacer(Modifier.width(4.dp))
            MingText(
                text = "添加附件",
                color = MingTheme.colors.teacherBlue,
                fontSize = 14.sp
            )
            Spacer(Modifier.weight(1f))
        }
        if (viewModel.fileUris.isNotEmpty()) {
            Spacer(Modifier.height(2.dp))
        }
        // File rows are drawn with a plain loop rather than a lazy list, because they sit inside
        // the scrolling column.
        viewModel.fileUris.forEachIndexed { index, ossFile ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(top = 2.dp)
                    .clickNoRipple {
                        // Opens the file in another app with ACTION_VIEW and a read-permission
                        // grant so that app can read the content uri. When no app can handle it,
                        // ActivityNotFoundException is caught and a toast says so, so the page is
                        // not left by an uncaught error.
                        try {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, ossFile.uri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            )
                        } catch (e: ActivityNotFoundException) {
                            showToast("没有可以打开此文件的应用")
                        }
                    }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The file icon is loaded from the drawable resource id that ossFile.fileType
                // provides.
                AsyncImage(
                    model = ossFile.fileType.resId,
                    contentDescription = "文件",
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )
                // weight(1f) gives the name the space left between the icon and the delete button,
                // and long names end in an ellipsis.
                MingText(
                    text = ossFile.name,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_circle_close),
                    contentDescription = "删除",
                    modifier = Modifier.clickNoRipple {
                        // Removes by position in fileUris.
                        viewModel.deleteFile(index)
                    },
                    tint = Color.Unspecified
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
        }
    }
}

//region 复选框组件
@Composable
fun MingCheckBox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    useBlue: Boolean = true,
    onCheckClicked: () -> Unit,
) {
    // Two-state box. Checked shows the blue or the plain full icon depending on useBlue, and
    // unchecked always shows the empty icon. Tint Unspecified keeps each drawable's own colours,
    // and the click is forwarded to onCheckClicked.
    Icon(
        painter = painterResource(
            if (checked) {
                if (useBlue) {
                    R.drawable.ic_checkbox_all_blue
                } else {
                    R.drawable.ic_checkbox_all
                }
            } else {
                R.drawable.ic_checkbox_none
            }
        ),
        contentDescription = "checkbox",
        modifier = modifier.clickNoRipple(time = 0L) { onCheckClicked() },
        tint = Color.Unspecified
    )
}

/**
 * Three-state box. The when is an expression with no else branch, so NoneChecked, AllChecked and
 * SomeChecked must cover every MingCheckState. NoneChecked has a single icon, and the other two
 * states pick a blue or plain icon by useBlue.
 */
@Composable
fun MingMultiCheckBox(
    checkState: MingCheckState,
    modifier: Modifier = Modifier,
    useBlue: Boolean = true,
    onCheckClicked: () -> Unit,
) {
    Icon(
        painter = painterResource(
            when (checkState) {
                MingCheckState.NoneChecked -> R.drawable.ic_checkbox_none
                MingCheckState.AllChecked -> {
                    if (useBlue) {
                        R.drawable.ic_checkbox_all_blue
                    } else {
                        R.drawable.ic_checkbox_all
                    }
                }
                MingCheckState.SomeChecked -> {
                    if (useBlue) {
                        R.drawable.ic_checkbox_some_blue
                    } else {
                        R.drawable.ic_checkbox_some
                    }
                }
            }
        ),
        contentDescription = "checkbox",
        modifier = modifier.clickNoRipple(time = 0L) { onCheckClicked() },
        tint = Color.Unspecified
    )
}
//endregion
