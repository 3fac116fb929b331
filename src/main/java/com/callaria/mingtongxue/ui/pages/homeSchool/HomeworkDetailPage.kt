/*
 * Builds the homework detail screen: the public HomeworkDetailPage picks the list-refresh flag by
 * role, logs the page through UmengPage and shows a dialog when a file already exists locally. The
 * private HomeWorkDetailPage binds the view model to detailId, registers a scroll callback and
 * clears view-model data on dispose. ContentPage stacks a modal confirmation sheet, a
 * pull-to-refresh list and a bottom ask bar, while the full-screen image viewer is drawn on top.
 * HomeWorkDetailView renders one detail's title, content, image grid and file rows, and the small
 * helper functions turn view-model calls into lambdas for these layouts.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.activity.compose.BackHandler
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.homeSchool.homework.HomeWorkDetailData
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.CopyableText2
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.downloadFile
import com.callaria.mingtongxue.utils.localExists
import com.callaria.mingtongxue.utils.openFile
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSheetBar
import kotlinx.coroutines.CoroutineScope

/**
 * Binds the view model to the page and draws the content plus the image viewer. The view model is
 * the shared state: effects here configure it, ContentPage reads and drives it, and the viewer
 * reads currentImgUrl and the image lists from it.
 */
@Composable
private fun HomeWorkDetailPage(
    detailId: String,
    isTeacher: Boolean,
    needRefreshStudentNoticeList: MutableState<Boolean>,
    onBackClicked: () -> Unit,
    viewModel: HomeWorkDetailViewModel = hiltViewModel(),
    onShowAskDownloadClick: (FileInfo) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Keyed on detailId, so a new id reruns both calls. setNoticeDetailId runs before
    // readHomeWorkAsk in the same coroutine, so the id is set before asks are marked read.
    LaunchedEffect(detailId) {
        viewModel.setNoticeDetailId(detailId, isTeacher, onBackClicked)
        viewModel.readHomeWorkAsk(detailId)
    }

    // Keyed on Unit, so the callback is registered once when the page enters composition. It
    // captures this composition's scope and listState, which lets the view model scroll the list.
    LaunchedEffect(Unit) {
        viewModel.putTopCallback(GoPositionAction(viewModel, scope, listState))
    }

    // onDispose runs when the page leaves composition or before the effect restarts for a changed
    // detailId, so view-model data is cleared in both cases.
    DisposableEffect(detailId) {
        onDispose {
            viewModel.clearData()
        }
    }

    ContentPage(
        listState,
        isTeacher,
        needRefreshStudentNoticeList,
        detailId,
        onBackClicked,
        scope,
        focusManager,
        viewModel,
        onShowAskDownloadClick
    )

    // Picks the image set for the viewer. If neither list is set, the single current value is
    // shown as a one-item list. Otherwise currentImages wins: its entries are mapped to urls and
    // the current value is read as a FileInfo for its url. Only when currentImages is null is
    // currentImages2 passed as it is.
    viewModel.currentImgUrl?.let {
        if (viewModel.currentImages == null && viewModel.currentImages2 == null) {
            FullScreenImages(
                listOf(it), it, viewModel.isShowImageFullScreen, false
            ) {
                viewModel.setShowImageFullScreen(false)
            }
        } else {
            viewModel.currentImages?.let { dt ->
                FullScreenImages(
                    dt.map { dt -> dt.url },
                    (it as FileInfo).url,
                    viewModel.isShowImageFullScreen,
                    false
                ) {
                    viewModel.setShowImageFullScreen(false)
                }
            } ?: kotlin.run {
                viewModel.currentImages2?.let { dt ->
                    FullScreenImages(
                        dt,
                        it,
                        viewModel.isShowImageFullScreen,
                        false
                    ) {
                        viewModel.setShowImageFullScreen(false)
                    }
                }
            }
        }
    }

    // Only adds back-key handling; the viewer itself is drawn above. While isShowImageFullScreen
    // is true, back closes the viewer instead of leaving the page.
    FullScreenImage(viewModel.isShowImageFullScreen) {
        viewModel.setShowImageFullScreen(false)
    }
}


/**
 * Lays out the screen inside a modal sheet that starts hidden and has gestures turned off, so the
 * sheet moves only through code such as hideSheet in Sheets. Inside the Box, the column comes
 * first and the ask bar is aligned to the bottom after it, so the bar is drawn over the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ContentPage(
    listState: LazyListState,
    isTeacher: Boolean,
    needRefreshHomeWorkList: MutableState<Boolean>,
    detailId: String,
    onBackClicked: () -> Unit,
    scope: CoroutineScope,
    focusManager: FocusManager,
    viewModel: HomeWorkDetailViewModel,
    onShowAskDownloadClick: (FileInfo) -> Unit
) {
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // remember keeps one FocusRequester across recompositions. The same instance goes to both the
    // list content and the ask bar, so both refer to the same focus target.
    val requester = remember {
        FocusRequester()
    }

    @Suppress("ktlint:experimental:spacing-between-declarations-with-comments")
    ModalBottomSheetLayout(sheetContent = {
        Sheets(viewModel, scope, sheetState)
    }, sheetState = sheetState, sheetGesturesEnabled = false) {
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.backgroundLight)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PureBackTopBar("详情", Modifier, Color.Unspecified, MingTheme.colors.backgroundLight, onBackClicked = { onBackClicked() })
                // remember keeps the state objects from the view model's first read; their .value
                // is read during composition, so changes still trigger recomposition.
                val refreshing = remember { viewModel.homeWorkDetailLive.isRefreshing }
                val askLoading = remember { viewModel.homeWorkAskLive.isAsksLoading }
                // The lambda from contentRefreshEffect is the effect body. Keyed on Unit, it
                // starts observing load-more once and passes the ask-loading flag to
                // observeLoadMore.
                LaunchedEffect(Unit, contentRefreshEffect(listState, askLoading, viewModel))

                // weight(1f) gives the refresh area all the height left under the top bar. Pulling
                // calls the same loadData as the first load.
                PullRefresh(
                    refreshing = refreshing.value,
                    modifier = Modifier.weight(1f),
                    onRefresh = pullRefreshAction(viewModel),
                    content = refreshContent(
                        viewModel,
                        listState,
                        isTeacher, onShowAskDownloadClick, scope, requester,
                        sheetState
                    )
                )
            }

            // The bar gets the view model's visibility flag, a HideAskBar action, bottom alignment
            // and content built by askBarContent.
            BottomSheetView(
                viewModel.showAskFullBar,
                HideAskBar(
                    viewModel
                ),
                Modifier.align(Alignment.BottomCenter),
                askBarContent(
                    viewModel,
                    requester,
                    isTeacher,
                    focusManager,
                    scope,
                    listState
                )
            )
        }
    }

    // Loads data once for each detailId. Pull-to-refresh calls the same loadData.
    LaunchedEffect(detailId) {
        viewModel.loadData()
    }
}

/**
 * Stateless view of one detail. Image taps are passed to onImageClicked, and file taps open or
 * download the file directly through utils.
 */
@Composable
fun HomeWorkDetailView(
    detailData: HomeWorkDetailData,
    isTeacher: Boolean,
    onShowAskDownloadClick: (FileInfo) -> Unit,
    onImageClicked: (FileInfo) -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            CopyableText2(
                "标题: ",
                MingTheme.colors.textTertiary,
                detailData.teacherNotice.title,
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        Spacer(Modifier.height(12.dp))
        Divider(color = MingTheme.colors.divider, thickness = 1.dp)

        Spacer(Modifier.height(12.dp))
        CopyableText2(
            "内容: ",
            MingTheme.colors.textTertiary,
            detailData.teacherNotice.content,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )

        // The gap is added only when images is non-null and non-empty. A non-null empty list still
        // creates the grid below, but the grid has no items.
        detailData.images?.let {
            if (it.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
            }
    }

        // Four fixed columns with height capped at 400dp; past that the grid scrolls on its own.
        // Each cell is 70dp, padded by 4dp inside that size, and then clipped to rounded corners.
        detailData.images?.let { dt ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 400.dp),
                content = {
                    itemsIndexed(dt) { _, item ->
                        Image(painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current).data(data = item.url)
                                .apply(block = fun ImageRequest.Builder.() {
                                    // crossfade(true) fades each image in when it finishes
                                    // loading.
                                    crossfade(true)
                                }).build()
                        ),
                            contentDescription = "notice image",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(70.dp)
                                .padding(4.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    onImageClicked(item)
                                })
                    }
                },
            )
        }


        // Same rule as for images: the gap appears only when files is non-null and non-empty.
        detailData.files?.let {
            if (it.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
            }
        }
        // One FileBar per file; its first argument is the negated role flag. A tap on the row
        // opens the file. A tap on download asks first if a local copy exists, otherwise it starts
        // the download in this view's scope.
        detailData.files?.forEach {
            FileBar(
                !isTeacher, it, MingTheme.colors.dividerDark,
                onFileClicked = {
                    openFile(it, context)
                }, onFileDownloadClicked = {
                    if (it.localExists()) {
                        onShowAskDownloadClick(it)
                    } else {
                        it.downloadFile(context, scope)
                    }
                }
            )
        }
    }

    // This divider is outside the Column, so the caller's layout places it after the padded block.
    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
}

/**
 * Public entry. The list flag handed down is the teacher one when isTeacher is true and the
 * student one otherwise. The page also owns the dialog state for files that already exist locally.
 */
@Composable
fun HomeworkDetailPage(
    isTeacher: Boolean,
    detailId: String,
    needRefreshStudentHomeworkList: MutableState<Boolean>,
    needRefreshTeacherHomeworkList: MutableState<Boolean>,
    onBackClicked: () -> Unit
) {
    // Runs once on entry. The safe calls make it a no-op when the activity or its system UI
    // controller is null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.systemBarsDarkContentEnabled = true
    }

    val showExistsFileDialog = remember {
        mutableStateOf(false)
    }
    // Set together with the dialog flag by onShowAskDownloadClick, so it holds the file the dialog
    // acts on.
    val willDownloadFile = remember {
        mutableStateOf<FileInfo?>(null)
    }

    UmengPage("作业计划详情页")

    HomeWorkDetailPage(
        detailId,
        isTeacher,
        if (isTeacher) {
            needRefreshTeacherHomeworkList
        } else {
            needRefreshStudentHomeworkList
        },
        onBackClicked,
        onShowAskDownloadClick = {
            willDownloadFile.value = it
            showExistsFileDialog.value = true
        }
    )

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The dialog is shown while the flag is true, and dismissing it resets the flag. Both states
    // go to the actions so they can read the file and close the dialog.
    if (showExistsFileDialog.value) {
        Dialog(
            onDismissRequest = {
                showExistsFileDialog.value = false
            },
        ) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                // HomeworkDetailPageActions returns a composable lambda, which is invoked right
                // here inside the card.
                HomeworkDetailPageActions(showExistsFileDialog, context, scope, willDownloadFile)()
            }
        }
    }
}

/**
 * Chooses the sheet body from showWhatBar. Each confirm calls hideSheet before the view-model
 * action. Any other bar value renders nothing, leaving the sheet empty.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Sheets(
    viewModel: HomeWorkDetailViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    when (viewModel.showWhatBar) {
        HomeWorkSheetBar.DeleteAskBar -> {
            AskTwoButtonSheet(
                "提示",
                "确定要删除这条提问吗",
                "取消",
                "删除",
                MingTheme.colors.error,
                {
                    hideSheet(scope, modalBottomSheetState)
                },
                {
                    hideSheet(scope, modalBottomSheetState)
                    viewModel.deleteAsk()
                }
            )
        }
        HomeWorkSheetBar.DeleteAskReplyBar -> {
            AskTwoButtonSheet(
                "提示",
                "确定要删除这条回复吗",
                "取消",
                "删除",
                MingTheme.colors.error,
                {
                    hideSheet(scope, modalBottomSheetState)
                },
                {
                    hideSheet(scope, modalBottomSheetState)
                    viewModel.deleteAskReply()
                }
            )
        }
        // The confirm action for this unpin prompt calls teacherTopAsk.
        HomeWorkSheetBar.DisTopAskBar -> {
            AskTwoButtonSheet(
                "提示",
                "您确定要取消置顶这条提问吗",
                "取消",
                "确定",
                MingTheme.colors.error,
                {
                    hideSheet(scope, modalBottomSheetState)
                },
                {
                    hideSheet(scope, modalBottomSheetState)
                    viewModel.teacherTopAsk()
                }
            )
        }
        else -> {
        }
    }
}

// Lets the back key close the full-screen image viewer.
@Composable
private fun FullScreenImage(show: Boolean, onDismiss: () -> Unit) {
    BackHandler(show) {
        onDismiss()
    }
}

/**
 * Wraps observeLoadMore as a suspend block for LaunchedEffect. The flag passed in as isMoreLoading
 * is the ask-loading state.
 */
private fun contentRefreshEffect(
    listState: LazyListState,
    isMoreLoading: MutableState<Boolean>,
    viewModel: HomeWorkDetailViewModel
): suspend CoroutineScope.() -> Unit = {
    observeLoadMore(listState, isMoreLoading, viewModel)
}

/**
 * Pull-to-refresh reuses loadData, the same call the first load makes.
 */
private fun pullRefreshAction(viewModel: HomeWorkDetailViewModel): () -> Unit = { viewModel.loadData() }

/**
 * Builds the PullRefresh content as a composable lambda.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun refreshContent(
    viewModel: HomeWorkDetailViewModel,
    listState: LazyListState,
    isTeacher: Boolean,
    onShowAskDownloadClick: (FileInfo) -> Unit,
    scope: CoroutineScope,
    requester: FocusRequester,
    modalBottomSheetState: ModalBottomSheetState
): @Composable () -> Unit = {
    Box {
        // HomeworkDetailBoxContent returns a function of the Box scope, and it is called with this
        // Box's scope so its children can use Box alignment.
        HomeworkDetailBoxContent(viewModel, listState, isTeacher, onShowAskDownloadClick, scope, requester, modalBottomSheetState)(this)
    }
}

/**
 * Builds the ask bar content as a composable lambda. It shares the focus requester and list state
 * with the list content, so both parts work on the same field focus and list position.
 */
private fun askBarContent(
    viewModel: HomeWorkDetailViewModel,
    requester: FocusRequester,
    isTeacher: Boolean,
    focusManager: FocusManager,
    scope: CoroutineScope,
    listState: LazyListState
): @Composable () -> Unit = {
    BottomSheetContent(viewModel, requester, isTeacher, focusManager, scope, listState)()
}
