package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.UmengPage
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import com.callaria.mingtongxue.ui.views.CopyableText
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.showToast
import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.viewmodel.NoticeSheetBar
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.ui.views.FullScreenImages
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.ui.theme.brushTransGray
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingProgressIndicator
import com.callaria.mingtongxue.utils.DateUtil
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel
import com.callaria.mingtongxue.model.data.HomeSchoolNoticeDetailData
import com.callaria.mingtongxue.utils.downloadFile
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.localExists
import com.callaria.mingtongxue.utils.openFile
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.composed
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.ui.views.AvatarView
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.ui.platform.LocalConfiguration
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

// The file bar that shows a notice attachment with an optional download action.

@Composable
fun FileBar(
    showDownload: Boolean = false,
    fileInfo: FileInfo,
    backgroundColor: Color = MingTheme.colors.dividerDark,
    useBlueDownload: Boolean = false,
    onFileClicked: () -> Unit,
    onFileDownloadClicked: () -> Unit = {},
    showSize: Boolean = false,
) {
    // The first padding sits outside the click handler, so the 2 dp strip above the row ignores
    // taps, while the 4 dp vertical padding added after the click modifier is part of the tappable
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp)
            .clickNoRipple(onClick = onFileClicked)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The model is a drawable resource id taken from the file's type, so Coil draws a local
        // icon per file kind rather than the file itself, cropped into a clipped 32 dp square.
        AsyncImage(
            model = fileInfo.type.resId,
            contentDescription = "图片",
            modifier = Modifier.size(32.dp).clip(shapes.small),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the name all width left over by the icon, the optional size and the
        // download icon, so a long name is cut with an ellipsis instead of pushing those items off
        // the row.
        MingText(
            text = fileInfo.name,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            color = MingTheme.colors.textPrimary,
            size = 14.sp,
            overflow = TextOverflow.Ellipsis
        )
        // The size is shown as FileInfo.size holds it, with no formatting applied here.
        if (showSize) {
            MingText(text = fileInfo.size, color = MingTheme.colors.textTertiary, size = 12.sp)
        }
        // The download icon has its own click handler, so a tap on it runs onFileDownloadClicked,
        // while a tap elsewhere on the row runs onFileClicked.
        if (showDownload) {
            Icon (
                painter = if (useBlueDownload) painterResource(id = R.drawable.ic_download_blue) else painterResource(id = R.drawable.ic_download),
                contentDescription = "删除",
                modifier = Modifier.clickNoRipple(onClick = onFileDownloadClicked),
                tint = Color.Unspecified
            )
        }
    }
}

// Notice detail screen for teachers or students, with the dialog shown for a file that already exists.
@Composable
fun HomeSchoolNoticeDetail(
    isTeacher: Boolean,
    openAskList: Boolean,
    detailId: String,
    needRefreshStudentNoticeList: MutableState<Boolean>,
    needRefreshTeacherNoticeList: MutableState<Boolean>,
    onBackClicked: () -> Unit,
){
    // Keyed on Unit, this runs once when the screen enters composition and asks for dark
    // status-bar content; when App.activity or its controller is null, nothing changes.
    LaunchedEffect(key1 = Unit){
        val systemUiController = App.activity?.systemUiController
        if (systemUiController != null) {
            systemUiController.statusBarDarkContentEnabled = true
        }
    }

    UmengPage("通知详情页")
    // This flag and willDownloadFile are held here rather than in either page, so one dialog
    // serves both roles; each page callback below sets the file first and then raises the flag.
    val isShowExistsFileDialog = remember {
        mutableStateOf(false)
    }
    val willDownloadFile = remember {
        mutableStateOf<FileInfo?>(null)
    }
    // Exactly one of the two pages is composed for a given isTeacher. Both callbacks do the same
    // thing: they record the file whose local copy exists and open the dialog below.
    if(isTeacher){
        TeacherNoticeDetailPage(detailId = detailId, openAskList = openAskList, needRefreshTeacherNoticeList = needRefreshTeacherNoticeList, onBackClicked = onBackClicked){
            willDownloadFile.value = it
            isShowExistsFileDialog.value = true
        }
    }else{
        StudentNoticeDetailPage(detailId = detailId, openAskList = openAskList, needRefreshStudentNoticeList = needRefreshStudentNoticeList, onBackClicked = onBackClicked, onShowAskDownloadClick = {
            willDownloadFile.value = it
            isShowExistsFileDialog.value = true
        })
    }
    // The scope and context are taken at this level and handed to the dialog content. Coroutines
    // it launches in this scope belong to this screen's composition, not to the dialog window.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // Dismissing the dialog by tapping outside or pressing back only clears the flag.
    // willDownloadFile keeps its last value until the next callback overwrites it.
    if(isShowExistsFileDialog.value){
        Dialog(
            onDismissRequest = {
                isShowExistsFileDialog.value = false
            }
        ) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                // The dialog content receives the mutable states themselves rather than their
                // values, so any reads and writes it makes go to the same state this screen
                // observes; Content() then renders inside the Card.
                ExistsFileDialogContent(
                    isShowExistsFileDialog = isShowExistsFileDialog,
                    context = context,
                    scope = scope,
                    willDownloadFile = willDownloadFile,
                    isTeacher = isTeacher
                ).Content()
            }
        }
    }
}

/**
 * Shows the parent's submitted reply, read from viewModel.detailData.parentReply: its text, a
 * four-column picture grid, one row per attached file, and a delete icon in the box's top-right
 * corner that calls onDeleteClick. When parentReply is null, the text falls back to an empty
 * string and the picture and file parts are skipped. A delete callback is also handed to the view
 * model; it flags the student notice list for refresh.
 */
@Composable
fun ParentRepliedView(
    needRefreshStudentNoticeList: MutableState<Boolean>,
    viewModel: StudentNoticeDetailViewModel,
    onDeleteClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MingText(
                "已回复",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Box(
            modifier = Modifier.padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        MingTheme.colors.dividerDark,
                        shapes.medium
                    )
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CopyableText(
                    viewModel.detailData.parentReply?.content ?: "",
                    modifier = Modifier
                        .sizeIn(minHeight = 40.dp)
                        .padding(end = 16.dp),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 14.sp,
                )
                // The gap above the pictures appears only for a non-empty list, while the grid
                // below is composed for any non-null list; an empty list therefore gives a grid
                // with no cells and no gap.
                if (viewModel.detailData.parentReply?.images?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                viewModel.detailData.parentReply?.images?.let { images ->
                    LazyVerticalGrid(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 400.dp),
                        columns = GridCells.Fixed(4),
                    ) {
                        // aspectRatio(1f) makes each cell square at a quarter of the row width,
                        // with 5 dp padding around each picture. A tap passes the picture's URL to
                        // openBigPic.
                        itemsIndexed(images) { _, image ->
                            AsyncImage(
                                model = image.url,
                                contentDescription = null,
                                modifier = Modifier
                                    .aspectRatio(1f)
                                    .padding(5.dp)
                                    .clip(shapes.small)
                                    .clickNoRipple(
                                        enabled = true,
                                        onClickLabel = null,
                                        role = null,
                                        time = 500L
                                    ) {
                                        openBigPic(viewModel, image.url)
                                    },
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                val context = LocalContext.current
                if (viewModel.detailData.parentReply?.files?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Each attached file becomes a row with its type icon and an ellipsised name. The
                // whole row, apart from its 2 dp top padding, opens the file through openFile with
                // the current context; unlike FileBar, these rows have no download icon.
                viewModel.detailData.parentReply?.files?.forEachIndexed { _, ossFile ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp)
                            .clickNoRipple(
                                enabled = true,
                                onClickLabel = null,
                                role = null,
                                time = 500L
                            ) { openFile(ossFile, context) }
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = ossFile.type.resId,
                            contentDescription = "文件",
                            modifier = Modifier
                                .size(32.dp)
                                .clip(shapes.small),
                            contentScale = ContentScale.Crop
                        )
                        MingText(
                            text = ossFile.name,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp),
                            color = MingTheme.colors.textPrimary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            // The icon is a later child of the same Box, so it is drawn over the bordered column's
            // top-right corner. Its background rounds only the top-end and bottom-start corners to
            // fit that corner, and the padding applied after the click modifier enlarges the
            // tappable area by 4 dp.
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        MingTheme.colors.dividerDark,
                        RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                    )
                    .clickNoRipple(
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        time = 500L
                    ) {
                        onDeleteClick()
                    }
                    .padding(4.dp),
                tint = MingTheme.colors.textTertiary
            )
        }
    }
    // Keyed on Unit, this registers the delete callback once each time the view enters
    // composition. The callback only sets needRefreshStudentNoticeList; reloading the list is left
    // to whatever observes that state.
    LaunchedEffect(Unit) {
        viewModel.putDeleteReplyCallback {
            needRefreshStudentNoticeList.value = true
        }
    }
}

/**
 * Builds the reply form for a parent: a text field cut through limitString(300), a picture picker,
 * an attachment picker, quick-reply buttons and a send button. Text, picked images and picked
 * files live in the view model as contentTextField, imageUris and fileUris, so the input survives
 * recomposition. The file picker refuses to open while any picture is picked. The callback
 * registered at the end sets needRefreshStudentNoticeList when the view model invokes it.
 */
@Composable
fun ParentReplyView(needRefreshStudentNoticeList: MutableState<Boolean>, viewModel: StudentNoticeDetailViewModel, focusManager: FocusManager) {
    Column(
        modifier = Modifier
            .padding(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            MingText("回复",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .border(1.dp, MingTheme.colors.dividerDark, shapes.medium)
        ) {
            MingTextField(
                value = viewModel.contentTextField,
                onValueChange = {
                    val value = it.text.limitString(300)
                    viewModel.contentTextField = it.copy(text = value, selection = it.selection)
                },
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .padding(top = 12.dp)
                            .sizeIn(minHeight = 40.dp)
                    ) {
                        // The hint sits in the same Box as innerTextField, so it shows beneath the
                        // empty field and disappears once contentText holds a non-blank character;
                        // text made only of whitespace still shows the hint.
                        if (viewModel.contentText.isBlank()) {
                            MingText("请输入回复内容",
                                fontSize = 14.sp,
                                color = MingTheme.colors.textTertiary,
                            )
                        }
                        innerTextField()
                    }
                },
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    color = MingTheme.colors.textPrimary
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    // The Next key inserts a line break at the cursor instead of moving focus
                    val value = viewModel.contentText
                    val newLen = value.length+1
                    if (newLen > 300) {
                        (newLen-300).let { "内容超限$it"+"个字符" }.apply {
                            // The toast reports how far the extra line break would go past 300.
                            // For a 300-character text, newLen is 301, the excess shown is 1, and
                            // the text stays unchanged.
                            showToast(this)
                        }
                    } else {
                        // Replaces the selected range with a line break. The substring calls
                        // use the selection's min and max, which must lie within contentText.
                        val left = value.substring(0,viewModel.contentTextField.selection.min)
                        val right = value.substring(viewModel.contentTextField.selection.max,value.length)
                        // For text abcd with bc selected (min 1, max 3), left is a and right is d.
                        // The new text is a, a line break and d, with the cursor at index 2, just
                        // after the break.
                        viewModel.contentTextField = viewModel.contentTextField.copy(
                            text = left+"\n"+right,
                            selection = TextRange(left.length + 1)
                        )
                    }
                }))
            Spacer(Modifier.height(12.dp))

            // GetMultipleContents opens a content chooser for the MIME type given at launch and
            // returns the picked Uris, or an empty list when the user cancels; choosePics receives
            // that list as is.
            val galleryLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.GetMultipleContents()
            ) {
                viewModel.choosePics(it)
            }
            // The click modifier covers the whole centred row, so the icon and label together form
            // one tap target for openGallery.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickNoRipple {
                        openGallery(focusManager,viewModel,galleryLauncher)
                    }
            ) {
                Spacer(Modifier.width(12.dp))
                Icon(
                painterResource(R.drawable.ic_select_img), "添加图片", tint = MingTheme.colors.primary
            )
                Spacer(Modifier.width(4.dp))
                MingText("添加图片",
                    color = MingTheme.colors.primary,
                    fontSize = 14.sp,)
                Spacer(Modifier.weight(1f))
            }
            if (viewModel.imageUris.isNotEmpty()) {
                Spacer(Modifier.height(2.dp))
            }
            // The height is capped at 400 dp because the grid may sit inside a vertically
            // scrolling list and needs a finite bound; taller content scrolls within the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 11.dp)
                    .heightIn(max = 400.dp),
            ) {
                // Cells are addressed only by position, with no key, and each cell's content comes
                // from the imageItem helper.
                itemsIndexed(viewModel.imageUris) { index, _ ->
                    imageItem(viewModel, index)
                }
            }

            Spacer(Modifier.height(12.dp))
            // OpenMultipleDocuments lets the user pick several documents matching the MIME types
            // passed at launch. It returns their Uris, or an empty list on cancel, and chooseFiles
            // receives that list.
            val fileLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.OpenMultipleDocuments()
            ) {
                viewModel.chooseFiles(it)

            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickNoRipple {
                        openFilePicker(focusManager,viewModel,fileLauncher)
                    }
            ) {
                Spacer(Modifier.width(12.dp))
                Icon(
                    painterResource(R.drawable.ic_select_file),
                    "添加附件",
                    tint = MingTheme.colors.primary
                )
                Spacer(Modifier.width(4.dp))
                MingText("添加附件",
                    color = MingTheme.colors.primary,
                    fontSize = 14.sp,)
                Spacer(Modifier.weight(1f))
            }
            if (viewModel.fileUris.isNotEmpty()){
                Spacer(Modifier.height(2.dp))
            }

            val context = LocalContext.current
            // Each picked file gets a row with its type icon and name. Tapping the row opens the
            // file through openFile, while the close icon removes it from fileUris.
            viewModel.fileUris.forEachIndexed {index, file ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(top = 2.dp)
                        .clickNoRipple {
                            openFile(file, context)
                        }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    AsyncImage(
                        model = file.fileType.resId,
                        contentDescription = "文件",
                        modifier = Modifier.size(32.dp).clip(shapes.small),
                        contentScale = ContentScale.Crop
                    )
                    MingText(
                        file.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                    Icon(
                        painterResource(R.drawable.ic_circle_close),
                        "删除",
                        Modifier.clickNoRipple {
                            // index comes from forEachIndexed at the last composition. Removing an
                            // entry recomposes the rows, so every later file moves up one
                            // position.
                            viewModel.fileUris.removeAt(index)
                        },
                        tint = Color.Unspecified
                    )
                }
            }

            Spacer(Modifier.height(12.dp))
            Column(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MingText("快捷回复",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,)
                Spacer(Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The five buttons share the row equally through weight(1f), with 8 dp gaps
                    // between them. Each tap replaces the whole reply text with the button's label
                    // through quickInput.
                    QuickButton("收到",modifier = Modifier.weight(1f)){quickInput(viewModel,it)}
                    Spacer(Modifier.width(8.dp))
                    QuickButton("确认",modifier = Modifier.weight(1f)){quickInput(viewModel,it)}
                    Spacer(Modifier.width(8.dp))
                    QuickButton("参加",modifier = Modifier.weight(1f)){quickInput(viewModel,it)}
                    Spacer(Modifier.width(8.dp))
                    QuickButton("已核对",modifier = Modifier.weight(1f)){quickInput(viewModel,it)}
                    Spacer(Modifier.width(8.dp))
                    QuickButton("已收看",modifier = Modifier.weight(1f)){quickInput(viewModel,it)}
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Passing false for autoSize adds 12 dp of horizontal padding. With no weight,
                    // this button wraps its label instead of stretching across the row.
                    QuickButton("已完成",Modifier,false){quickInput(viewModel,it)}
                }
                Spacer(Modifier.height(12.dp))

                // LoginButton is reused from the account screens, with parentReplyClickable as its
                // third argument; the click calls commitReply on the view model.
                LoginButton("发送", Modifier, viewModel.parentReplyClickable, onClicked = {
                    viewModel.commitReply()
                })
                Spacer(Modifier.height(12.dp))
            }
        }
    }

    // Like the delete callback, this is registered once per entry into composition, and it only
    // flags the student notice list for refresh.
    LaunchedEffect(Unit) {
        viewModel.putReplyCallback {
            needRefreshStudentNoticeList.value = true
        }
    }
}

// One image of the notice grid.
@Composable
private fun ImageItemView(fileInfo: FileInfo, onImageClicked: () -> Unit) {
    // The picture is cropped into a 4:3 box filling its grid cell, and the 1 dp padding forms the
    // gap between neighbours; taps go to onImageClicked.
    AsyncImage(
        model = fileInfo.url,
        contentDescription = "图片",
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp)
            .aspectRatio(4f / 3)
            .clip(shapes.small)
            .clickNoRipple(onClick = onImageClicked),
        contentScale = ContentScale.Crop
    )
}

// One cell of the reply image grid.
@Composable
private fun LazyGridItemScope.imageItem(viewModel: StudentNoticeDetailViewModel, index: Int) =
    ParentReplyItemContent(viewModel.imageUris, viewModel)(this, index)

/**
 * Focus is cleared first, so the text field gives up focus before the picker appears.
 */
private fun openGallery(focusManager: FocusManager, viewModel: StudentNoticeDetailViewModel,
                        galleryLauncher: ManagedActivityResultLauncher<String, List<@JvmSuppressWildcards Uri>>
)
{
    focusManager.clearFocus()
    // The limit is nine pictures. With 7 already picked, remainPics is 2 and the gallery opens;
    // with 9 it is 0, and only a toast is shown. The remaining count is not passed to the
    // launcher, so one pick may return any number of pictures.
    val remainPics = 9-viewModel.imageUris.size
    if (remainPics == 0) {
        showToast("图片最多上传9张")
    } else {
        galleryLauncher.launch("image/*")
    }
}
private fun openFilePicker(focusManager: FocusManager, viewModel: StudentNoticeDetailViewModel,fileLauncher: ManagedActivityResultLauncher<Array<String>, List<@JvmSuppressWildcards Uri>>){
    focusManager.clearFocus()
    // While at least one picture is picked, the picker does not open and a toast is shown instead.
    // With no pictures, the picker opens for any MIME type.
    if (viewModel.imageUris.isNotEmpty()) {
        showToast("图片和附件不能共存!")
    } else {
        fileLauncher.launch(arrayOf("*/*"))
    }
}

/**
 * Fills the modal sheet according to showWhatBar. Each of the three delete confirmations hides the
 * sheet and then calls the matching delete on the view model, cancel only hides it, and any other
 * value leaves the sheet empty. hideSheet gets the scope and sheet state passed in from the page.
 */
@Composable
private fun Sheets(
    model: StudentNoticeDetailViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState
) {
    when(model.showWhatBar) {
        NoticeSheetBar.DeleteAskBar -> {
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要删除这条提问吗",
                cancelText = "取消",
                okText = "删除",
                okColor = MingTheme.colors.error,
                onCancelClicked = { hideSheet(scope, state) },
            ) {
                hideSheet(scope, state)
                model.deleteAsk()
            }
        }
        NoticeSheetBar.DeleteAskReplyBar -> {
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要删除这条回复吗",
                cancelText = "取消",
                okText = "删除",
                okColor = MingTheme.colors.error,
                onCancelClicked = { hideSheet(scope, state) },
            ) {
                hideSheet(scope, state)
                model.deleteAskReply()
            }
        }
        NoticeSheetBar.DeleteNoticeReplyBar -> {
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要删除这条回复吗",
                cancelText = "取消",
                okText = "删除",
                okColor = MingTheme.colors.error,
                onCancelClicked = { hideSheet(scope, state) },
            ) {
                hideSheet(scope, state)
                model.deleteReply()
            }
        }
        else -> {}
    }

}

/**
 * Lays out the student page: a modal sheet for delete confirmations, a top bar, the
 * pull-to-refresh notice list once the detail has loaded (a placeholder image before that), and an
 * ask bar over the bottom of the page. The listState and requester created here are shared by the
 * list and the ask bar. Loading is started by the LaunchedEffect keyed on detailId at the end.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun StudentContentPage(
    needRefreshStudentNoticeList: MutableState<Boolean>,
    openAskList: Boolean,
    detailId: String,
    onBackClicked: (() -> Unit)?,
    scope: CoroutineScope,
    focusManager: FocusManager,
    model: StudentNoticeDetailViewModel,
    onShowAskDownloadClick: (FileInfo) -> Unit,
) {
    val listState = rememberLazyListState()
    // The sheet starts hidden; because sheet gestures are turned off below, the user cannot drag
    // it open or closed.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val requester = remember {
        FocusRequester()
    }

    // Keyed on isFirstLoaded, this runs once at start and again whenever that flag changes. It
    // animates to list index 2 only when the page was opened for the ask list, the first load is
    // done and asks exist.
    LaunchedEffect(key1 = model.isFirstLoaded) {
        if (openAskList && model.isFirstLoaded && model.asks.isNotEmpty()) {
            listState.animateScrollToItem(2)
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            Sheets(model, scope, state)
        },
        sheetState = state,
        sheetGesturesEnabled = false,
    ) {
        Box(modifier = Modifier, Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.backgroundLight)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PureBackTopBar(title = "详情", backgroundColor = MingTheme.colors.backgroundLight) {
                    if (onBackClicked != null) {
                        onBackClicked()
                    }
                }
                // The remembered object is the view model's refresh state itself. Reading it
                // through a delegate subscribes this composable to its changes.
                val refreshing by remember {
                    model.homeSchoolNoticeDetailLive.isRefreshing
                }
                val loading by remember {
                    model.noticeAskLive.isAsksLoading
                }
                // snapshotFlow emits the current loading value and then each change. Every time
                // loading becomes false, the list scrolls toward the asks.
                LaunchedEffect(key1 = Unit) {
                    snapshotFlow { loading }.collect { value ->
                        if (!value) {
                            // The asks are assumed to be the last items of the list, so index is
                            // where they start: with 7 items and 3 asks it is 4. If item 3, just
                            // before the first ask, is visible and ends inside the viewport, the
                            // list scrolls to item 4. Otherwise it scrolls to the first ask with
                            // an empty reply list, at 4 plus its position, or stays put when every
                            // ask has replies.
                            val index = listState.layoutInfo.totalItemsCount - model.asks.size
                            if (listState.layoutInfo.visibleItemsInfo.firstOrNull { info ->
                                    info.index == index - 1 && info.offset + info.size <= listState.layoutInfo.viewportEndOffset
                                } != null) {
                                listState.animateScrollToItem(index)
                            } else {
                                for ((askIndex, ask) in model.asks.withIndex()) {
                                    val storage = ask
                                    if (storage.replyList.isEmpty()) {
                                        listState.animateScrollToItem(index + askIndex)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Until detailData reports isLoaded, the placeholder image below stands in for the
                // whole list, so pull-to-refresh is unavailable before the first load.
                if (model.detailData.isLoaded) {
                    PullRefresh(
                        refreshing = refreshing,
                        onRefresh = {
                            model.homeSchoolNoticeDetailLive.isRefreshing.value = true
                            model.loadData()
                            model.homeSchoolNoticeDetailLive.isRefreshing.value = false
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        // The notice, the parent's reply to it, and the asks (NoticeListContent).
                        Box { NoticeListContent(listState, model, onShowAskDownloadClick, needRefreshStudentNoticeList, focusManager, scope, state, requester)(this) }
                    }
                } else {
                    AsyncImage(R.drawable.bg_loading_notice_work, "", Modifier.fillMaxWidth())
                }

            }
            // BottomSheetView comes after the column in the outer Box, so it overlays the bottom
            // of the page. Dismissing it only clears showAskFullBar, and its content is the ask
            // bar built from the shared list state and focus requester.
            BottomSheetView(
                visible = model.showAskFullBar,
                onDismiss = {
                    model.showAskFullBar = false
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            ) {
                AskBarContent(model, requester, focusManager, scope, listState)()
            }
        }
    }


    // Keyed on detailId, so opening a different notice reloads the data, while recompositions with
    // the same id do not.
    LaunchedEffect(key1 = detailId) {
        model.loadData()
    }


}

/**
 * Connects the student view model to the page. When detailId changes, it sets the notice id and
 * reads the asks; it then renders StudentContentPage and overlays the full-screen image viewer
 * when a current image is set. By default the view model comes from hiltViewModel.
 */
@Composable
private fun StudentNoticeDetailPage(
    detailId: String,
    openAskList: Boolean,
    needRefreshStudentNoticeList: MutableState<Boolean>,
    onBackClicked: () -> Unit,
    viewModel: StudentNoticeDetailViewModel = hiltViewModel(),
    onShowAskDownloadClick: (FileInfo) -> Unit
) {
    // 焦点管理器和协程范围
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()

    // This runs on first composition and again whenever detailId changes. It is composed before
    // StudentContentPage, whose LaunchedEffect keyed on the same id calls loadData. Nothing needs
    // undoing, so onDispose is empty.
    DisposableEffect(detailId) {
        viewModel.setNoticeDetailId(detailId, onBackClicked)

        viewModel.readNoticeAsk()

        onDispose {

        }
    }

    StudentContentPage(
        needRefreshStudentNoticeList,
        openAskList,
        detailId,
        onBackClicked,
        coroutineScope,
        focusManager,
        viewModel,
        onShowAskDownloadClick
    )

    // A local copy lets the null check below smart-cast, which a view model property would not
    // allow, and keeps the value fixed for this pass.
    val currentImgUrlCopy = viewModel.currentImgUrl

    // 全屏查看图片：单张图片、附件图片列表或其他图片列表
    if (currentImgUrlCopy != null) {
        // The viewer has three modes. With neither list set, the current image is shown alone;
        // with currentImages set, the viewer pages through that list's URLs; otherwise
        // currentImages2 is used as given. When both lists are set, currentImages wins.
        if (viewModel.currentImages == null && viewModel.currentImages2 == null) {
            FullScreenImages(
                listOf(currentImgUrlCopy),
                currentImgUrlCopy,
                viewModel.isShowImageFullScreen,
            ) {
                viewModel.setShowImageFullScreen(false)
            }
        } else if (viewModel.currentImages != null) {
            viewModel.currentImages?.let { images ->
                FullScreenImages(
                    images.map { it.url },
                    (currentImgUrlCopy as FileInfo).url,
                    viewModel.isShowImageFullScreen,
                ) {
                    viewModel.setShowImageFullScreen(false)
                }
            }
        } else if (viewModel.currentImages2 != null) {
            viewModel.currentImages2?.let { images ->
                FullScreenImages(
                    images,
                    currentImgUrlCopy,
                    viewModel.isShowImageFullScreen,
                ) {
                    viewModel.setShowImageFullScreen(false)
                }
            }
        }
    }

    // The handler is enabled only while the viewer is shown, so back closes the viewer first and
    // otherwise falls through to normal navigation.
    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.setShowImageFullScreen(false)
    }
}

/**
 * Draws the ask panel as a card of fixed 248 dp height. Its header shows askCount and a link that
 * calls onShowAskClicked(true); below it a list of hot asks sits under a fading overlay with a
 * link that calls onShowAskClicked(false). TeacherNoticeDetailPage stores that flag in
 * openInputBar, so the header link opens the ask list with its input bar and the bottom link opens
 * it without. When hotAsks is null or empty, an EmptyItem is shown whose refresh reloads the
 * detail.
 */
@Composable
fun HotAskView(isTeacher: Boolean,viewModel: HomeSchoolNoticeDetailViewModel,onShowAskClicked:(Boolean)->Unit,onImgClick:(NoticeAsk)->Unit){
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp)
        .background(MingTheme.colors.background)
        .height(248.dp)
        .clip(shapes.medium)){
        Spacer(modifier = Modifier.height(12.dp))
        Row(modifier = Modifier
            .padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically){
            MingText(text ="提问交流区(${viewModel.detailData.askCount})",fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = MingTheme.colors.textPrimary)
            Spacer(modifier = Modifier.weight(1f))
            MingText(text = "去发言",fontSize = 14.sp, color = MingTheme.colors.teacherBlue, modifier = Modifier.clickNoRipple { onShowAskClicked(true) })
        }
        // Both the condition and the apply block read hotAsks through the view model. Inside
        // apply, size and get refer to that list.
        if(viewModel.detailData.hotAsks != null && viewModel.detailData.hotAsks?.isNotEmpty() == true){
            viewModel.detailData.hotAsks?.apply {
                Box(modifier = Modifier.fillMaxSize()){
                    LazyColumn(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .background(MingTheme.colors.background)
                        .padding(top = 12.dp)){
                        // Keys come from each ask's id, so rows keep their identity when the list
                        // changes. LazyColumn throws if two asks share an id.
                        items(size,key = {this@apply[it].id}){index ->
                            val item = get(index)
                            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(bottom = 16.dp)){
                                // Only asks whose imgUrl is a String get the 80 dp thumbnail. It
                                // shows a spinner while Coil loads, a failure label on error, and
                                // a play icon centred on top; tapping it calls onImgClick with the
                                // ask.
                                if(item.imgUrl is String){
                                    Box(modifier = Modifier.size(80.dp)){
                                        SubcomposeAsyncImage(model = item.imgUrl, contentDescription = null, modifier = Modifier
                                            .size(80.dp)
                                            .clip(shapes.medium)
                                            .clickNoRipple { onImgClick(item) }, loading = {
                                            Box(modifier = Modifier
                                                .size(80.dp)
                                                .background(
                                                    MingTheme.colors.backgroundDark, shapes.medium
                                                ), contentAlignment = Alignment.Center) {
                                                MingProgressIndicator(progressColor = MingTheme.colors.background)
                                            }
                                        }, error = {
                                            Box(modifier = Modifier
                                                .size(80.dp)
                                                .background(
                                                    MingTheme.colors.backgroundDark, shapes.medium
                                                ), contentAlignment = Alignment.Center) {
                                                MingText(text = "加载失败",color = MingTheme.colors.background)
                                            }
                                        }
                                        )
                                    Icon(painter = painterResource(id = R.drawable.icon_play_white), contentDescription = "",modifier = Modifier
                                        .size(20.dp)
                                        .align(Alignment.Center))
                                    }
                                }
                                // The 16 dp gap separates a thumbnail from the text column only in
                                // the non-teacher layout.
                                if(item.imgUrl is String && !isTeacher){
                                    Spacer(modifier = Modifier.width(16.dp))
                                }
                                if(!isTeacher){
                                    Column(verticalArrangement = Arrangement.SpaceBetween, modifier = Modifier
                                        .height(80.dp)
                                        .weight(1f)){
                                        MingText(text = item.content.toString(), fontSize = 14.sp,maxLines = 2,overflow = TextOverflow.Ellipsis)
                                        Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                            AsyncImage(model = item.owner.avatar, contentDescription = "",modifier = Modifier
                                                .size(20.dp)
                                                .clip(CircleShape),contentScale = ContentScale.Crop)
                                            Spacer(modifier = Modifier.width(4.dp))
                                            MingText(text = item.owner.titleName, fontSize = 14.sp,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                            Spacer(modifier = Modifier.weight(1f))
                                            // DateUtil.showDate is called twice, once per line,
                                            // and the first and second parts of its returned pair
                                            // appear on separate rows.
                                            MingText(text = DateUtil.showDate(item.ctime).first, fontSize = 10.sp, color = MingTheme.colors.divider,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                        }
                                        Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                            MingText(text = DateUtil.showDate(item.ctime).second, fontSize = 10.sp)
                                        }
                                    }
                                }else{
                                    Column(modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)) {
                                        MingText(text = item.content, fontSize = 14.sp,maxLines = 2,overflow = TextOverflow.Ellipsis)
                                        Spacer(modifier = Modifier.height(8.dp))
                                        // For an ask written by a non-teacher, the row adds
                                        // showTitleName(isTeacher) after the name; an ask by a
                                        // teacher gets the same row without it. In both, the
                                        // weighted spacer pushes the owner's ID to the right end.
                                        if(!item.owner.isTeacher){
                                            Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                                AsyncImage(model = item.owner.avatar, contentDescription = "",modifier = Modifier
                                                    .size(20.dp)
                                                    .clip(CircleShape),contentScale = ContentScale.Crop)
                                                Spacer(modifier = Modifier.width(4.dp))
                                                MingText(text = item.owner.titleName, fontSize = 14.sp,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                                Spacer(modifier = Modifier.width(11.dp))
                                                MingText(text = item.owner.showTitleName(isTeacher), fontSize = 10.sp, color = MingTheme.colors.divider,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                                Spacer(modifier = Modifier.weight(1f))
                                                MingText(text = "ID ${item.owner.id}",fontSize = 12.sp)
                                            }
                                        }else{
                                            Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                                AsyncImage(model = item.owner.avatar, contentDescription = "",modifier = Modifier
                                                    .size(20.dp)
                                                    .clip(CircleShape),contentScale = ContentScale.Crop)
                                                Spacer(modifier = Modifier.width(4.dp))
                                                MingText(text = item.owner.titleName, fontSize = 14.sp,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                                Spacer(modifier = Modifier.weight(1f))
                                                MingText(text = "ID ${item.owner.id}",fontSize = 12.sp)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The gradient spacer and the link are later children of the Box than the
                    // list, so they draw over its bottom 124 dp and fade the rows out beneath the
                    // link.
                    Spacer(modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(124.dp)
                        .background(brushTransGray))
                    MingText(text = "查看全部", fontSize = 14.sp, color = MingTheme.colors.teacherBlue, modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(vertical = 10.dp)
                        .clickNoRipple { onShowAskClicked(false) }, textAlign = TextAlign.Center)
                }
            }
        }else{
            Spacer(modifier = Modifier.weight(1f))
            EmptyItem(modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),onRefresh = {viewModel.loadData()})
            Spacer(modifier = Modifier.weight(1f))
        }
    }
    // The divider is emitted after the Column, so it lands in the caller's layout below the card
    // rather than inside it.
    Divider(modifier = Modifier, color = MingTheme.colors.divider, thickness = 1.dp)
}

/**
 * Shows a notice: the title centred between two weighted spacers, the author and relative publish
 * time, selectable body text, a four-column picture grid and one FileBar per attachment.
 * isTeacher, passed negated as showDownload, decides whether the download icon appears. A download
 * tap on a file already saved locally goes to onShowAskDownloadClick; otherwise the file is
 * downloaded with this composable's scope.
 */
@Composable
fun NoticeDetailView(detailData: HomeSchoolNoticeDetailData, isTeacher: Boolean, onShowAskDownloadClick: (FileInfo) -> Unit, onImageClicked: (FileInfo) -> Unit) {
    //展示通知详情
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            CopyableText(
                text = detailData.teacherNotice.title,
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            MingText(
                text = "发布人: ${detailData.teacherName}",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            MingText(
                text = "发布时间: ${formatTimeAgo(detailData.createTime)}",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // 横线
        Divider(color = MingTheme.colors.divider, thickness = 1.dp)
        Spacer(modifier = Modifier.height(12.dp))
        CopyableText(
            text = detailData.teacherNotice.content,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )

        // Coroutines launched in this scope are cancelled when the view leaves composition;
        // downloadFile receives it below.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        //图片展示一行4个
        if (!detailData.images.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
        }
        detailData.images?.let { images ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(4), // Display 4 items per row
                modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp) // Cap the grid height
            ) {
                itemsIndexed(images) { _, fileInfo ->
                    ImageItemView(fileInfo, onImageClicked = { onImageClicked(fileInfo) })
                }
            }
        }

        //文件展示一行1个
        if (!detailData.files.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
        }
        // FileBar's first parameter is showDownload, so teachers see no download icon on notice
        // files and students do.
        detailData.files?.let { files ->
            files.forEach { fileInfo ->
                FileBar(
                    isTeacher.not(),
                    fileInfo = fileInfo,
                    backgroundColor = MingTheme.colors.dividerDark,
                    useBlueDownload = isTeacher,
                    onFileClicked = {
                        openFile(fileInfo, context)
                    },
                    onFileDownloadClicked = {
                        if (fileInfo.localExists()) {
                            // An existing local copy routes the tap to the entry screen's dialog
                            // instead of starting a second download.
                            onShowAskDownloadClick(fileInfo)
                        } else {
                            fileInfo.downloadFile(context, scope)
                        }
                    }
                )
            }
        }
    }
    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
}

/**
 * Replaces the whole reply text with the chosen phrase and puts the cursor after it; a
 * three-character label gives TextRange(3). Picked pictures and files are left as they are.
 */
private fun quickInput(viewModel: StudentNoticeDetailViewModel, value: String) {
    viewModel.contentTextField = TextFieldValue(value, TextRange(value.length))
}

/**
 * A tappable label on the background colour that reports its own text through onClicked. With
 * autoSize true it adds no horizontal padding and relies on the caller's modifier, such as a
 * weight, for its width; with false it pads 12 dp on each side.
 */
@Composable
private fun QuickButton(
    text: String,
    modifier: Modifier = Modifier,
    autoSize: Boolean = true,
    onClicked: (String) -> Unit,
) {
    Box(
        modifier = modifier
            .background(MingTheme.colors.background)
            // Click without ripple that ignores repeated clicks within 500 ms
            .composed {
                // Inside composed, remember keeps one timestamp and one interaction source for
                // each place the modifier is used. Starting at 0 lets the first tap pass, since
                // the current time is far beyond 500 ms.
                val lastClickTimeRef = remember { mutableLongStateOf(0L) }
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    onClick = {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTimeRef.longValue > 500L) {
                            lastClickTimeRef.longValue = currentTime
                            onClicked(text)
                        }
                    },
                )
            }
            .padding(horizontal = if (autoSize) 0.dp else 12.dp)
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        MingText(text, color = MingTheme.colors.textPrimary, fontSize = 14.sp)
    }
}

/**
 * Lists who has and has not read the notice. The unread part shows unReadCount, a reminder link
 * when unReadList is non-empty, and either a placeholder when the count is 0 or rows of name chips
 * from unreadReceiverNames. The read part shows readCount and rows from readedReceiverNames, or a
 * placeholder when readList is null or empty. Both placeholders reload the detail on refresh.
 */
@Composable
fun ReadView(viewModel: HomeSchoolNoticeDetailViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // 未读
            MingText(
                text = "未读(${viewModel.detailData.unReadCount})",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MingTheme.colors.textPrimary
            )

            Spacer(modifier = Modifier.weight(1f))

            // 提醒阅读
            if (!viewModel.detailData.unReadList.isNullOrEmpty()) {
                // canRemindRead only picks the colour; the tap calls sendRemindRead whenever the
                // 500 ms check passes.
                MingText(
                    text = "提醒阅读",
                    fontSize = 14.sp,
                    color = if (viewModel.canRemindRead) MingTheme.colors.teacherBlue else MingTheme.colors.textSecondary,
                    modifier = Modifier.composed {
                        var lastClickTime by remember { mutableLongStateOf(0L) }
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClickLabel = null,
                            role = null
                        ) {
                            // ignore repeated taps within 500 ms
                            val now = System.currentTimeMillis()
                            // Here a gap of exactly 500 ms is accepted, whereas QuickButton needs
                            // strictly more than 500.
                            if (now - lastClickTime >= 500L) {
                                lastClickTime = now
                                // 提醒阅读
                                viewModel.sendRemindRead()
                            }
                        }
                    }
                )
            }
        }

        // The unread part decides emptiness by unReadCount, while the read part below decides it
        // by readList.
        if (viewModel.detailData.unReadCount == 0) {
            EmptyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                onRefresh = {
                    viewModel.loadData()
                }
            )
        } else {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each inner list becomes one Row of chips. A Row does not wrap, so how names are
                // split into rows is up to the view model.
                viewModel.unreadReceiverNames.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        it.forEach { name ->
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 4.dp, horizontal = 4.dp)
                                    .background(MingTheme.colors.background, CircleShape)
                                    .padding(horizontal = 12.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                MingText(
                                    text = name,
                                    fontSize = 14.sp,
                                    color = MingTheme.colors.textSecondary
                                )
                            }
                        }
                    }
                }
            }
        }

        // 已读
        MingText(
            text = "已读(${viewModel.detailData.readCount})",
            fontSize = 18.sp,
            modifier = Modifier
                .padding(horizontal = 12.dp),
            fontWeight = FontWeight.SemiBold,
            color = MingTheme.colors.textPrimary,
        )

        if (!viewModel.detailData.readList.isNullOrEmpty()) {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                viewModel.readedReceiverNames.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        it.forEach {
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 4.dp, horizontal = 4.dp)
                                    .background(MingTheme.colors.background, CircleShape)
                                    .padding(horizontal = 12.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                MingText(
                                    text = it,
                                    fontSize = 14.sp,
                                    color = MingTheme.colors.textPrimary
                                )
                            }
                        }
                    }
                }
            }
        } else {
            EmptyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                onRefresh = {
                    viewModel.loadData()
                }
            )
        }

        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )
    }
}

/**
 * Renders one parent reply in a bordered card: avatar, owner name and relative time, the text when
 * it is not blank, a four-column picture grid, and one FileBar per file with its size and a
 * download icon. A download tap on a file that already exists locally goes to
 * onShowAskDownloadClick; otherwise the file is downloaded with this card's coroutine scope.
 */
@Composable
fun ReplyItem(reply: ParentReply,viewModel:HomeSchoolNoticeDetailViewModel,onShowAskDownloadClick:(FileInfo) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp).padding(bottom = 12.dp)
            .border(1.dp, MingTheme.colors.dividerDark, shapes.medium).padding(12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            AvatarView(reply.owner.avatar, size = 24.dp)
            Spacer(modifier = Modifier.width(4.dp))
            MingText( reply.owner.titleName, color = MingTheme.colors.textTertiary, fontSize = 14.sp, modifier = Modifier.weight(1f))

            MingText( reply.ctime.formatTimeAgo(), color = MingTheme.colors.textTertiary, fontSize = 12.sp)
        }

        // Blank text, including text made only of whitespace, skips the text block and its 12 dp
        // top gap.
        if(!reply.content.isBlank()){
            CopyableText(
                text = reply.content,
                color = MingTheme.colors.textPrimary, fontSize = 14.sp,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp).background( MingTheme.colors.background).padding(8.dp)

            )
        }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        if(!reply.images.isNullOrEmpty()) Spacer(modifier = Modifier.height(12.dp))
        reply.images?.let { imageUrls ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(4), // 4列网格布局
                modifier = Modifier.fillMaxWidth().heightIn(max= 400.dp)
            ) {
                // Each cell is built by ReplyItemImageContent from the whole URL list, the view
                // model and the reply, then invoked with this grid-item scope and the cell index.
                itemsIndexed(imageUrls) { index, _ ->
                    ReplyItemImageContent(imageUrls, viewModel, reply)(this, index)
                }
            }
        }

        if(!reply.files.isNullOrEmpty()) Spacer(modifier = Modifier.height(12.dp))

        // Unlike notice files, reply files always show the default download icon and their size.
        reply.files?.forEach { data ->
            FileBar(showDownload = true, fileInfo = data, onFileClicked = {
                openFile(data, context)
            }, onFileDownloadClicked = {
                if (data.localExists()) {
                    onShowAskDownloadClick(data)
                } else {
                    data.downloadFile(context, coroutineScope)
                }
            }, showSize = true)
        }
    }
}

/**
 * 老师侧整页内容
 */
@Composable
private fun TeacherContentPage(
    detailId: String,
    onBackClicked: () -> Unit,
    scope: CoroutineScope,
    viewModel: HomeSchoolNoticeDetailViewModel,
    onShowAskDownloadClick: (FileInfo) -> Unit,
    onShowAskClicked: (Boolean) -> Unit
) {
    // The same listState drives the LazyColumn below and the end-of-list check that loads more
    // replies.
    val listState = rememberLazyListState()
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.backgroundLight)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PureBackTopBar(
                title = "详情",
                backgroundColor = MingTheme.colors.backgroundLight,
                onBackClicked = { onBackClicked() }
            )

            // Both remembered values are the view model's state objects themselves. Reading .value
            // inside the flow filter therefore sees the loading flag as it is when each event
            // arrives.
            val isMoreLoading =
                remember { viewModel.homeSchoolNoticeDetailLive.isRepliesLoading }
            val isRefreshing = remember { viewModel.homeSchoolNoticeDetailLive.isRefreshing }

            // Load more replies once the list is scrolled to its end and no load is running
            LaunchedEffect(key1 = Unit) {
                (snapshotFlow {
                        // The list counts as scrolled to the end when the last visible item ends
                        // inside the viewport. With the viewport ending at 1800 px, an item at
                        // offset 1500 with size 300 qualifies, and one with size 400 does not.
                        // distinctUntilChanged plus filter { it } turn this into one event each
                        // time the end comes into view; events are dropped while replies load, and
                        // conflate keeps only the newest event while the collector runs. A list
                        // shorter than the screen meets the check at once.
                        val lastCoordinates =
                            listState.layoutInfo.visibleItemsInfo.lastOrNull()
                        lastCoordinates != null && lastCoordinates.offset + lastCoordinates.size <= listState.layoutInfo.viewportEndOffset
                    }).distinctUntilChanged().filter { it }
                        .filter { !isMoreLoading.value }
                .conflate().collect {
                    viewModel.loadMoreReplies()
                }
            }

            if (viewModel.detailData.isLoaded) {
                PullRefresh(
                    refreshing = isRefreshing.value,
                    modifier = Modifier.weight(1f), onRefresh = {
                        viewModel.loadData()
                    }
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = listState
                    ) {

                        item {
                            TeacherWorkItem(viewModel, onShowAskDownloadClick, onShowAskClicked)
                        }

                        item {
                            val notice = viewModel.detailData ?: return@item
                            HomeSchoolPageItemTea(notice)
                        }

                        item {
                            // When feedback is hidden, the item still exists but draws nothing, so
                            // later item positions do not shift.
                            if (!viewModel.teacherFeedbackItemVisible) {
                                return@item
                            }

                            TeacherFeedback(viewModel.teacherFeedback)
                        }

                        item {
                            Image(
                                modifier = Modifier.fillMaxWidth(),
                                painter = painterResource(id = R.drawable.ic_notice_reply_title),
                                contentDescription = "作业回复",
                                contentScale = ContentScale.FillWidth
                            )

                        }

                        // With no replies, the list ends in an empty-state row and has no footer;
                        // otherwise the replies are followed by the load-more footer.
                        if (viewModel.replies.isEmpty()) {
                            item {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 50.dp, bottom = 50.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    AsyncImage(
                                        R.drawable.ic_empty_replies,
                                        "暂无作者",
                                        Modifier.height(88.dp)
                                    )

                                    Spacer(modifier = Modifier.width(5.dp))

                                    Text(
                                        text = "暂无作业回复",
                                        color = MingTheme.colors.textCC
                                    )
                                }
                            }
                        } else {
                            items(viewModel.replies) {
                                ReplyItem(it, viewModel, onShowAskDownloadClick)
                            }
                            item {
                                // hasMore compares the loaded count with replyCount. With 20 of 45
                                // loaded it is true, so the footer stays blank between loads; at
                                // 45 of 45 it turns false, and the end text appears once no load
                                // is running.
                                LoadMoreStateItem(viewModel.replies.size < viewModel.detailData.replyCount, viewModel.homeSchoolNoticeDetailLive.isRepliesLoading.value)
                            }
                        }


                    }
                }
            } else {
                // 空填充
                AsyncImage(
                    R.drawable.bg_loading_notice_work,
                    "",
                    Modifier.fillMaxWidth()
                )
            }

        }
    }
    // Keyed on detailId, so only a new notice id triggers a reload here.
    LaunchedEffect(key1 = detailId, block = {
        viewModel.loadData()
    })
}

// The notice, its read state and its hot asks at the top of the teacher page.
@Composable
private fun TeacherWorkItem(
    viewModel: HomeSchoolNoticeDetailViewModel,
    onShowAskDownloadClick: (FileInfo) -> Unit,
    onShowAskClicked: (Boolean) -> Unit
) {
    // NoticeDetailView gets true for isTeacher, so notice files show no download icon on this
    // page.
    Column {
        NoticeDetailView(viewModel.detailData, true, onShowAskDownloadClick, HomeSchoolNoticeImageClick(viewModel))
        ReadView(viewModel)
        HotAskView(true, viewModel, onShowAskClicked) {
            // Clearing both lists before openBigPic leaves the viewer's mode in
            // TeacherNoticeDetailPage to whatever openBigPic sets. If it sets neither list, the
            // single-image branch is used.
            viewModel.currentImages = null
            viewModel.currentImages2 = null
            openBigPic(viewModel, it.imgUrl)
        }
    }
}

// Reply counts of the notice.
@Composable
private fun HomeSchoolPageItemTea(notice: HomeSchoolNoticeDetailData) {
    // unReplyCount and replyCount are shown as the detail data gives them, without being checked
    // against the loaded replies.
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MingText(
            text = "未回复(${notice.unReplyCount})",
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.width(16.dp))
        MingText(
            text = "已回复(${notice.replyCount})",
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
}

@Composable
private fun TeacherFeedback(feedback: String) {
    // The first 12 dp padding is the outer margin and the second is the inner space inside the
    // border.
    CopyableText(
        text = feedback,
        color = MingTheme.colors.textPrimary,
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .border(1.dp, MingTheme.colors.dividerDark, shapes.medium)
            .padding(12.dp)
    )
}

// Footer of the reply list: a spinner while loading, a note once everything is loaded.
@Composable
private fun LoadMoreStateItem(hasMore: Boolean, loading: Boolean) {
    // loading is checked first, so the spinner shows even while hasMore is true. With hasMore true
    // and no load running, the box stays empty but keeps its 12 dp padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = MingTheme.colors.teacherBlue, strokeWidth = 2.dp)
        } else if (!hasMore) {
            MingText(text = "没有更多了", color = MingTheme.colors.textTertiary, fontSize = 14.sp)
        }
    }
}

/**
 * Sets up the teacher page. It passes the screen width and notice id to
 * HomeSchoolNoticeDetailViewModel, prepares HomeSchoolAskViewModel for the same notice in teacher
 * mode, renders TeacherContentPage with the AskPage overlay, and shows the full-screen viewer when
 * a current image is set. The ask list opens either through the openAskList argument or through
 * the hot-ask links, and the links also decide whether its input bar opens.
 */
@Composable
private fun TeacherNoticeDetailPage(
    detailId: String,
    openAskList: Boolean,
    onBackClicked: () -> Unit,
    needRefreshTeacherNoticeList: MutableState<Boolean>,
    viewModel: HomeSchoolNoticeDetailViewModel = hiltViewModel(),
    askViewModel: HomeSchoolAskViewModel = hiltViewModel(),
    onShowAskDownloadClick: (FileInfo) -> Unit,
) {
    // Reading LocalConfiguration recomposes this page on configuration changes such as rotation.
    // The effect keyed on the width passes the new value to the view model only when it differs.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LaunchedEffect(screenWidthDp) {
        viewModel.putScreenWidthDp(screenWidthDp)
    }
    val scope = rememberCoroutineScope()
    // This runs on first composition and whenever detailId changes. Both view models receive the
    // id before the LaunchedEffect in TeacherContentPage, keyed on the same id, calls loadData,
    // and the ask view model is told it serves a teacher.
    DisposableEffect(detailId) {
        viewModel.setNoticeDetailId(detailId, onBackClicked)

        askViewModel.setNoticeDetailId(detailId)
        askViewModel.putIsTeacher(true)

        viewModel.readNoticeAsk()

        onDispose { }
    }
    LaunchedEffect(
        key1 = openAskList
    ) {
        // When the page was opened for asks, the list is marked open and loaded once per change of
        // openAskList. With false, nothing happens here, and the list stays closed until a hot-ask
        // link opens it.
        if (openAskList) {
            askViewModel.isAskListOpened = true
            askViewModel.loadAskList()
        }
    }


    // The flag is true from HotAskView's header link and false from its bottom link, so only the
    // header link opens the input bar.
    val onAskListOpen: (Boolean) -> Unit = {
        askViewModel.isAskListOpened = true
        askViewModel.openInputBar = it
        askViewModel.loadAskList()
    }

    TeacherContentPage(
        detailId = detailId,
        onBackClicked,
        scope = scope,
        viewModel,
        onShowAskDownloadClick = onShowAskDownloadClick,
        onAskListOpen
    )

    // After any ask change, both the notice detail (which holds askCount and the hot asks) and the
    // ask list are reloaded, keeping the panel's numbers in step with the list.
    AskPage(
        isTeacher = true,
        askCount = viewModel.detailData.askCount,
        scope, viewModel = askViewModel,
        needRefreshTeacherNoticeList = needRefreshTeacherNoticeList,
        onAskChanged = {
            viewModel.loadData()
            askViewModel.loadAskList()
        }
    )


    // This is the same three-mode viewer as on the student page: a single image, the URLs of
    // currentImages, or currentImages2 as given. The FileInfo cast carries the same requirement.
    val currentImgUrl = viewModel.currentImgUrl
    if (currentImgUrl != null) {
        if (viewModel.currentImages == null && viewModel.currentImages2 == null) {
            FullScreenImages(
                images = listOf(currentImgUrl),
                currentUrl = currentImgUrl,
                show = viewModel.isShowImageFullScreen,
                onDismiss = {
                    viewModel.setShowImageFullScreen(false)
                },
            )
        } else {
            if (viewModel.currentImages != null) {
                viewModel.currentImages?.let {
                    FullScreenImages(
                        images = it.map { it.url },
                        currentUrl = (currentImgUrl as FileInfo).url,
                        show = viewModel.isShowImageFullScreen,
                        onDismiss = {
                            viewModel.setShowImageFullScreen(false)
                        },
                    )
                }
            } else {
                if (viewModel.currentImages2 != null) {
                    viewModel.currentImages2?.let {
                        FullScreenImages(
                            images = it,
                            currentUrl = currentImgUrl,
                            show = viewModel.isShowImageFullScreen,
                            onDismiss = {
                                viewModel.setShowImageFullScreen(false)
                            },
                        )
                    }
                }
            }
        }
    }
    // The handler is passed the viewer's open state, so back closes the viewer only while it is
    // shown and otherwise goes on to normal handling.
    FullScreenAppsBgImage(isFullScreenOpened = viewModel.isShowImageFullScreen,
        onFullScreenClosed = {
            viewModel.setShowImageFullScreen(false)
        })
}

// Lets the back key close the full-screen image viewer of the teacher page.
@Composable
private fun FullScreenAppsBgImage(isFullScreenOpened: Boolean, onFullScreenClosed: () -> Unit) {
    BackHandler(isFullScreenOpened) {
        onFullScreenClosed()
    }
}
