/*
 * Builds the teacher screen for publishing a homework plan: a title field, a content field, an
 * image picker with a thumbnail grid, and an attachment picker with a file list, all reading and
 * writing state on HomeWorkSendViewModel. HomeWorkPubPage wires the view model to the caller: it
 * passes in the class, registers what happens after sending, and overlays the full-screen image
 * viewer and the loading dialog. TeacherContentPage stacks the scrolling form under a floating
 * publish button, and DetailContent renders the form. The text fields, pickers and delete icons
 * only write view-model properties or call its methods, and recomposition redraws from those
 * values.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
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
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.openFile
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel
import androidx.compose.runtime.LaunchedEffect

/**
 * Entry composable: after a successful send it sets needRefreshTeacherHomeWorkList to true and
 * calls onBackClicked. The view model defaults to a Hilt-provided instance, so callers normally
 * pass only the flag, the class and the back action.
 */
@Composable
fun HomeWorkPubPage(
    needRefreshTeacherHomeWorkList: MutableState<Boolean>,
    teacherClass: TeacherClass,
    viewModel: HomeWorkSendViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {

    // Keyed on Unit, so this runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }


    // Keyed on teacherClass, so the view model is told again whenever a different class object is
    // passed to this page.
    LaunchedEffect(teacherClass) {
        viewModel.selectClass(teacherClass)
    }

    UmengPage("老师作业计划发布页")


    // The callback is registered once per entry into composition. Setting the shared flag before
    // navigating back lets the previous screen see true when it returns to view.
    LaunchedEffect(Unit) {
        viewModel.putSendCallback {
            needRefreshTeacherHomeWorkList.value = true
            onBackClicked()
        }
    }

    TeacherContentPage(model = viewModel, onBackClicked = onBackClicked)

    // The viewer is composed only while currentImgUrl is non-null, and its visibility is driven
    // separately by isShowImageFullScreen. The value is cast to OssFile to read its uri, and the
    // viewer gets the uri of every picked image so it can page through them starting at the tapped
    // one.
    viewModel.currentImgUrl?.let {
        FullScreenImages(
            images = viewModel.imageUris.map { uri -> uri.uri },
            currentUrl = (it as OssFile).uri,
            show = viewModel.isShowImageFullScreen,
            onDismiss = {
                viewModel.isShowImageFullScreen = false
            }
        )
    }

    // Enabled only while the viewer is shown, so Back closes the viewer first. Otherwise the back
    // press goes to whatever handler is below this one.
    BackHandler(enabled = viewModel.isShowImageFullScreen) {
        viewModel.isShowImageFullScreen = false
    }

    ShowMingLoadingDialog(show = viewModel.showLoadingDialog, color = MingTheme.colors.teacherBlue)
}

/**
 * The outer Column adds navigation-bar and keyboard insets so the bottom button stays visible
 * while typing.
 */
@Composable
private fun TeacherContentPage(
    model: HomeWorkSendViewModel,
    onBackClicked: () -> Unit,
) {
    // Tapping any empty area of the page calls clearFocus on this manager, which takes focus out
    // of both text fields.
    val toucManager = LocalFocusManager.current
    val colors = MingTheme.colors


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .navigationBarsPadding()
            .imePadding()
            .clickNoRipple(time = 0L) { toucManager.clearFocus() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        SimpleBackTopBar(title = "发布计划", onBackClicked = { onBackClicked() })

        // The Box lets the publish button sit on top of the scrolling form at the bottom. The 80dp
        // spacer inside the column keeps the last rows from staying hidden under it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
            ) {

                DetailContent(model, toucManager)

                // 用来给底部悬浮按钮留白
                Spacer(modifier = Modifier.height(80.dp))
            }

            // The colour reflects model.clickable, but onClick calls sendNotice either way. Any
            // rule about whether sending may start belongs to the view model.
            MingButton(
                text = "发布",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(12.dp),
                backgroundColor = if (model.clickable) colors.teacherBlue else colors.teacherBlueLight,
                onClick = { model.sendNotice() },
            )
        }
    }
}

/**
 * Renders the form card. The focus manager is passed in so keyboard actions and picker taps can
 * move or clear focus.
 */
@Composable
private fun DetailContent(model: HomeWorkSendViewModel, toucManager: FocusManager) {
    val colors = MingTheme.colors

    // 详情卡片
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .background(colors.backgroundLight)
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // 计划标题
        MingTextField(
            value = model.titleTextField,
            onValueChange = { value ->
                val newValue = value.text.removeSuffix("\n")
                model.titleTextField = value.copy(text = newValue.limitString(30))
            },

            textStyle = TextStyle(
                color = colors.textPrimary,
                fontSize = 16.sp,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = { toucManager.moveFocus(FocusDirection.Next) },
            ),
            singleLine = false,
            maxLines = 2,
            decorationBox = { innerTextField ->
                // 占位符
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                ) {
                    // The placeholder is drawn in the same Box as innerTextField and behind it,
                    // and only while model.titleText is blank. Whitespace-only text therefore
                    // still shows it.
                    if (model.titleText.isBlank())
                        Row {
                            MingText(text = "*", color = colors.error, fontSize = 16.sp)
                            MingText(
                                text = "请输入作业计划标题",
                                color = colors.textTertiary,
                                fontSize = 16.sp,
                            )
                        }
                    innerTextField()
                }

            },
        )

        // Thin separator between the title and content fields, inset 12dp to line up with the text
        // padding.
        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = colors.divider,
            thickness = 1.dp,
        )

        // 作业计划内容
        MingTextField(
            value = model.contentTextField,
            onValueChange = { value ->
                model.contentTextField = value.copy(text = value.text.limitString(300))
            },

            textStyle = TextStyle(
                color = colors.textPrimary,
                fontSize = 16.sp
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    val count = model.contentText.length + 1
                    if (count > 300) {
                        "内容超限${count - 300}个字符".showToast()
                        // Returns from the onNext lambda only, so the content is left unchanged
                        // after the toast.
                        return@KeyboardActions
                    }

                    val text = model.contentText
                    val selection = model.contentTextField.selection
                    val textFieldValue = model.contentTextField.copy(
                        text = text.substring(
                            0,
                            selection.start
                        ) + "\n" + text.substring(selection.end, text.length),
                        selection = TextRange(selection.start + 1)
                    )
                    model.contentTextField = textFieldValue
                },
            ),
            decorationBox = { innerTextField ->
                // 占位符
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp)
                        .padding(top = 12.dp)
                        .sizeIn(minHeight = 160.dp)
                ) {
                    // The content placeholder follows the same rule as the title one: it is shown
                    // while model.contentText is blank.
                    if (model.contentText.isBlank())
                        Row {
                            MingText(text = "*", color = colors.error, fontSize = 16.sp)
                            MingText(
                                text = "请输入作业计划内容",
                                color = colors.textTertiary,
                                fontSize = 16.sp,
                            )
                        }
                    innerTextField()
                }

            }
        )

        // The title handler above removes one trailing "\n" before calling limitString(30). For
        // example, pressing Enter after "abc" gives "abc\n", which is stored as "abc", while a
        // newline in the middle is kept. The content field uses ImeAction.Next, so its onNext
        // inserts the newline by hand: count is the current length plus one, and 300 characters
        // already present gives 301, which shows a toast with 1 and stops. Otherwise the selected
        // range is replaced by "\n" and the cursor is placed after it. For example, "abcd" with
        // selection 1..3 becomes "a\nd" with the cursor at 2.
        Spacer(modifier = Modifier.height(12.dp))

        // 选择图片
        val getImgLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                model.choosePics(uris)
            }
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickNoRipple(time = 500L) {
                    // Focus is dropped before the system picker opens.
                    toucManager.clearFocus()
                    getImgLauncher.launch("image/*")
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_select_img),
                contentDescription = "添加图片",
                tint = colors.teacherBlue,
            )
            Spacer(modifier = Modifier.width(4.dp))
            MingText(text = "添加图片", color = colors.teacherBlue, fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
        }

        // 图片网格
        if (model.imageUris.isNotEmpty())
            Spacer(modifier = Modifier.height(2.dp))

        // A lazy grid inside a verticalScroll parent must have a bounded height, or Compose
        // throws. The heightIn(max = 400dp) cap provides that bound and lays the images out four
        // per row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 11.dp)
                .heightIn(max = 400.dp),
        ) {
            // Each cell is a 70dp box showing the image, which opens the viewer, and a delete icon.
            itemsIndexed(model.imageUris) { index, file ->
                Box {
                    // Each thumbnail is a fixed 70dp square. ContentScale.Crop fills it whatever
                    // the image's aspect ratio.
                    val imgSize = 70.dp
                    Box(modifier = Modifier.size(imgSize)) {
                        AsyncImage(
                            model = file.uri,
                            contentDescription = "图片",
                            modifier = Modifier
                                .size(imgSize)
                                .clickable(role = null) {
                                    // currentImgUrl is set before the flag so that, on the next
                                    // recomposition, HomeWorkPubPage builds the viewer already
                                    // pointed at this file.
                                    model.currentImgUrl = file
                                    model.isShowImageFullScreen = true
                                },
                            contentScale = ContentScale.Crop,
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_circle_close),
                            contentDescription = "删除",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clickable(role = null) {
                                    // The index comes from itemsIndexed at composition time, so it
                                    // matches the list position when the grid was last drawn.
                                    model.deletePic(index)
                                },
                            tint = Color.Unspecified,
                        )

                    }
                }
            }
        }

        // 选择文件
        Spacer(modifier = Modifier.height(12.dp))
        // LocalContext is a composition local, so it can only be read here during composition and
        // not inside a click lambda.
        val context = LocalContext.current
        // Same picker contract as for images, but the results go to chooseFiles.
        val getFileLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                model.chooseFiles(uris)
            }
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickNoRipple(time = 500L) {
                    toucManager.clearFocus()
                    getFileLauncher.launch("*/*")
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_select_file),
                contentDescription = "添加附件",
                tint = colors.teacherBlue,
            )
            Spacer(modifier = Modifier.width(4.dp))
            MingText(text = "添加附件", color = colors.teacherBlue, fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
        }

        // Adds a 2dp gap only when at least one attachment exists.
        if (model.fileUris.isNotEmpty()) Spacer(modifier = Modifier.height(2.dp))

        // Attachments are drawn in a plain loop inside the scrolling Column, so every row is
        // composed at once rather than lazily.
        model.fileUris.forEachIndexed { index, file ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(top = 2.dp)
                    .clickNoRipple(time = 500L) {
                        // Tapping a row opens the file with the context captured above.
                        openFile(file, context)
                    }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon comes from the file type's drawable resource id, which Coil can load
                // just like a URI.
                AsyncImage(
                    model = file.fileType.resId,
                    contentDescription = "文件",
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Crop,
                )
                // weight(1f) gives the name all the leftover width, keeping the delete icon pinned
                // to the row's end; overflow is set to an ellipsis.
                MingText(
                    text = file.name,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_circle_close),
                    contentDescription = "删除",
                    modifier = Modifier.clickNoRipple(time = 500L) {
                        // Removes the attachment at this row's position in model.fileUris.
                        model.deleteFile(index)
                    },
                    tint = Color.Unspecified,
                )
            }
        }

        // Bottom padding inside the card after the last attachment row.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
