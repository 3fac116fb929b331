/*
 * Builds the teacher attendance screen in Compose: a coloured header with a back bar, a horizontal
 * row of class tabs, and, for the selected class, a pull-to-refresh list of pending leave requests
 * followed by an embedded web article. AttendancePage creates the WebView, the FocusRequester and
 * a modal bottom sheet, then passes them down through PageContent to ContentList. Because of that,
 * the sheet's confirm buttons and the page's JavaScript bridge work on the same WebView instance.
 * State lives in AttendanceViewModel: myClasses, currentIndex and currentClass decide what is
 * shown, and flags such as isShowAskTeacher, isShowWarningDialog and isShowImageFullScreen decide
 * which overlay appears. needRefreshClassLeaveData is shared with the caller, and setting it to
 * true makes ContentList refresh once and then reset it.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.ClassLeaveData
import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickableSingle
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen. classData is not read here; it is passed unchanged to
 * PageContent, which casts it to Triple<String, String, String>? before giving it to putClassData.
 * onGoAttendanceListClicked receives whichever class is current at the moment the header is
 * tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AttendancePage(
    classData: Triple<*, *, *>?,
    needRefreshClassLeaveData: MutableState<Boolean>,
    model: AttendanceViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onGoAttendanceListClicked: (ClassLeaveData?) -> Unit,
) {
    // Keyed on Unit, so this runs once each time the page enters composition, not on every
    // recomposition. It turns off dark status-bar content to suit the teacherBlue header, and it
    // does nothing when App.activity is null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }

    UmengPage("老师考勤管理页")
    // The context is used to build a WebView that is kept by remember. The same instance survives
    // recompositions and is shared by the sheet's reload button and ArticleWebView.
    val context = LocalContext.current
    //webcontent
    val webView by remember { mutableStateOf(WebView(context)) }
    val requester = remember { FocusRequester() }

    // The sheet starts hidden, and its gestures are disabled further down. It therefore closes
    // only through its own buttons or the back handler at the bottom of this function.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val scope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {//sheet content
            if (model.isShowAskTeacher) {
                // Teacher variant of the sheet. OK hides the sheet and reloads the shared WebView.
                // hide() is a suspend call, which is why it runs in scope.launch.
                AskTwoButtonSheet(
                    title = model.willAskTeacherData?.title ?: "",
                    content = model.willAskTeacherData?.content ?: "",
                    onCancelClicked = {
                        scope.launch { sheetState.hide() }
                    },
                    onOkClicked = {
                        scope.launch { sheetState.hide() }
                        webView.reload()
                    },
                )
            } else {
                // Parent variant of the sheet. OK hides the sheet and then calls
                // model.askParent(). Missing title or content falls back to an empty string.
                AskTwoButtonSheet(
                    title = model.willAskParentData?.title ?: "",
                    content = model.willAskParentData?.content ?: "",
                    onCancelClicked = {
                        scope.launch { sheetState.hide() }
                    },
                    onOkClicked = {
                        scope.launch { sheetState.hide() }
                        model.askParent()
                    },
                )
            }
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
    ) {
        // Layers the content. A 200dp teacherBlue spacer sits behind a top bar with a transparent
        // background, so the header appears coloured. BottomSheetView is drawn last, aligned to
        // the bottom, so it covers the list when model.showAttendanceSheet is true.
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            //top color
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MingTheme.colors.teacherBlue)
            )
            //topbar
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PureBackTopBar(
                    title = stringResource(id = R.string.school_attendance),
                    textColor = MingTheme.colors.onButton,
                    backgroundColor = Color.Transparent,
                    onBackClicked = { onBackClicked() },
                )
                //list
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //empty
                    if (model.myClasses.isEmpty()) {
                        // Shown when the model has no classes. Its retry action calls
                        // model.refresh(), which may fill myClasses and switch this branch to the
                        // list.
                        EmptyItem(
                            Modifier
                                .fillMaxSize()
                                .background(MingTheme.colors.background)
                                .padding(top = 80.dp),
                            "您未担任任何班级的班主任，无法使用该功能。\n若有疑问，请联系学校管理员进行处理。",
                            { model.refresh() }
                        )
                    } else {//list
                        // The last two arguments are callbacks built from the model, the coroutine
                        // scope and the sheet state. PageContent passes them down to the
                        // JavaScript bridge in ContentList.
                        PageContent(
                            classData,
                            needRefreshClassLeaveData,
                            requester,
                            model,
                            webView = webView,
                            onGoAttendanceListClicked,
                            AttendancePageAskParentSubmit(model, scope, sheetState),
                            // selectAskTeacher also switches the sheet to the teacher variant
                            // chosen by isShowAskTeacher.
                            AttendancePageAskTeacherSubmit(model, scope, sheetState),
                        )
                    }
                }
            }
            //choose list
            BottomSheetView(
                visible = model.showAttendanceSheet,
                modifier = Modifier.align(Alignment.BottomCenter),
                onDismiss = { model.showAttendanceSheet = false },
                content = { attendanceSheetContent(model, requester) })
        }
    }
    // The warning dialog sits outside ModalBottomSheetLayout, so it is drawn above the sheet and
    // the page. Any dismiss request goes through hideWarningDialog().
    if (model.isShowWarningDialog) {
        Dialog(onDismissRequest = {
            model.hideWarningDialog()
        }) {
            Card(shape = shapes.large, elevation = 8.dp) {
                attendanceWarningContent(model)
            }
        }
    }
    //fullscreen
    val showImages = model.currentImgUrl
    // The image viewer is composed only while currentImgUrl is non-null. It gets the urls of all
    // currentImages plus the selected url, and whether it is visible comes separately from
    // isShowImageFullScreen.
    if (showImages != null) {
        FullScreenImages(
            model.currentImages.map { it.url },
            (showImages as ImageInfo).url,
            show = model.isShowImageFullScreen,
            onDismiss = { model.setShowImageFullScreen(false) }
        )
    }
    //loading
    ShowMingLoadingDialog(
        show = model.showLoadingDialog,
        color = MingTheme.colors.teacherBlue
    )

    // While the full-screen image viewer is showing, back closes it instead of leaving the page.
    BackHandler(model.isShowImageFullScreen) {
        model.setShowImageFullScreen(false)
    }
    // This handler is registered after the image handler. When both are enabled, the back
    // dispatcher calls this newer one first, so an open sheet is hidden before the image viewer
    // closes.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }
}

/**
 * Draws the class tab row and, below it, the content of the selected class. It also owns the tab
 * row's scroll state.
 */
@Composable
private fun PageContent(
    classData: Triple<*, *, *>?,
    needRefreshClassLeaveData: MutableState<Boolean>,
    requester: FocusRequester,
    model: AttendanceViewModel,
    webView: WebView,
    onGoAttendanceListClicked: (ClassLeaveData?) -> Unit,
    onAskParentClicked: (String?, String?, String?, String?, String?) -> Unit,
    onAskTeacherClicked: (String?, String?, String?, String?) -> Unit,
) {
    //classes list
    val classState = rememberLazyListState()
    // This scope is shared by tab clicks, the initial selection and ContentList, so all of their
    // scroll and hide coroutines follow this composable's lifetime.
    val scope = rememberCoroutineScope()
    //初始化
    LaunchedEffect(key1 = model.myClasses) {
        if (model.myClasses.isNotEmpty()) {
            model.putClassData(classData as Triple<String, String, String>?) { index ->
                scrollToClass(model, index, scope, classState)
            }
        }
    }
    Spacer(modifier = Modifier.height(4.dp))
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        state = classState
    ) {
        // A tab is highlighted when its index equals model.currentIndex. Tapping it goes through
        // scrollToClass, so selecting a tab and scrolling the row always happen together.
        itemsIndexed(model.myClasses) { index, item ->
            ClassTab(item, index == model.currentIndex) {
                scrollToClass(model, index, scope, classState)
            }
        }
    }
    //selected classes
    val curClass = model.currentClass
    Column(
        Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // When no class is selected, only the 12dp spacer is drawn on the background.
        if (curClass != null) {
            ContentList(
                needRefreshClassLeaveData,
                scope,
                requester,
                curClass,
                model,
                onGoAttendanceListClicked,
                webView,
                onAskParentClicked,
                onAskTeacherClicked
            )
        }
    }
}

/**
 * Shows the leave list and the web article for one class, and keeps the list in sync with the
 * class's attendance LiveData.
 */
@Composable
private fun ContentList(
    needRefreshClassLeaveData: MutableState<Boolean>,
    scope: kotlinx.coroutines.CoroutineScope,
    requester: FocusRequester,
    currentClass: ClassLeaveData,
    model: AttendanceViewModel,
    onGoAttendanceListClicked: (ClassLeaveData?) -> Unit,
    webView: WebView,
    onAskParentClicked: (String?, String?, String?, String?, String?) -> Unit,
    onAskTeacherClicked: (String?, String?, String?, String?) -> Unit,
) {
    // When the caller sets the flag to true, this refreshes the model and writes false. That write
    // starts the effect again, but with false it does nothing, so each request causes exactly one
    // refresh.
    LaunchedEffect(needRefreshClassLeaveData.value) {
        if (needRefreshClassLeaveData.value) {
            model.refresh()
            needRefreshClassLeaveData.value = false
        }
    }
    val leaveData = currentClass.leaveDataUnhandled
    // observeAsState turns the LiveData into Compose state. The value is null until the first
    // emission, and the empty placeholder below covers that case.
    val leaveDataList by leaveData.attendanceListLive.leaveDatas.observeAsState()
    //copy the loaded leaves into the class list, tagged with the class
    LaunchedEffect(leaveDataList) {
        // On each non-null emission, leaveDataList is cleared and then refilled, so it mirrors
        // only the latest list. Each item is tagged in place with the current class's teacherClass
        // before it is added.
        leaveDataList?.let { list ->
            leaveData.leaveDataList.clear()
            leaveData.leaveDataList.addAll(list.map {
                it.teacherClass = currentClass.teacherClass
                it
            })
        }
    }
    // Read through a delegate, so a change to isRefreshing recomposes PullRefresh and shows or
    // hides its indicator. Pulling calls the same model.refresh() as the empty-state retry.
    val refreshing by leaveData.attendanceListLive.isRefreshing
    PullRefresh(refreshing, onRefresh = { model.refresh() }) {
        Column(
            Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //header
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .background(
                        MingTheme.colors.backgroundLight,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
                    .clickableSingle {
                        // Reads model.currentClass when the tap happens, not the currentClass
                        // parameter captured at composition.
                        onGoAttendanceListClicked(model.currentClass)
                    }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MingText(
                    "请假审批",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The weighted spacer pushes the approved label and the arrow to the end of the
                // row.
                Spacer(Modifier.weight(1f))
                MingText(
                    "已审批",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp
                )
                Icon(
                    painterResource(id = R.drawable.ic_arrow_right),
                    "进入",
                    tint = MingTheme.colors.textTertiary
                )
            }
            //empty
            if (leaveDataList.isNullOrEmpty()) {
                // Shown both when nothing has been emitted yet (null) and when the list is empty.
                EmptyItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .background(MingTheme.colors.backgroundLight)
                        .padding(vertical = 12.dp),
                    "暂无请假",
                    { model.refresh() }
                )
            }
            //list
            leaveDataList?.forEachIndexed { index, data ->
                StudentLeaveItem2(
                    data.leaveData,
                    parentMode = false,
                    singleCard = false,
                    onOpenImageClicked = AttendanceImagePreview(model, data),
                    onClicked = ApproveLeaveStep(model, data, scope, requester)
                )
                // Draws dividers only between items. For three items lastIndex is 2, so dividers
                // follow indices 0 and 1 and none follows the last item.
                if (index < (leaveDataList?.lastIndex ?: 0)) {
                    Divider(
                        Modifier
                            .padding(horizontal = 12.dp)
                            .background(MingTheme.colors.backgroundLight)
                            .padding(12.dp),
                        color = MingTheme.colors.divider,
                        thickness = 1.dp
                    )
                }
            }
            //bottom corner
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .padding(horizontal = 12.dp)
                    .background(
                        MingTheme.colors.backgroundLight,
                        RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                    )
            )
            //webcontent
            var webViewHeight by remember { mutableIntStateOf(0) }
            // True once contentUrl is non-empty or the WebView has been laid out taller than 0px.
            // For example, if contentUrl later becomes null while the view is 600px tall, the view
            // stays composed; it disappears only when both conditions are false.
            val webviewShow by remember {
                derivedStateOf { !model.contentUrl.isNullOrEmpty() || webViewHeight > 0 }
            }
            // The article is only shown while a class is selected, even though its url comes from
            // contentUrl.
            model.currentClass?.let {
                if (webviewShow) {
                    // Uses the shared WebView and records its laid-out pixel height for
                    // webviewShow. The jsBridge registers AttendanceJsBridge under
                    // AttendanceJsBridge.NAME, so page scripts can trigger the parent and teacher
                    // ask callbacks. AttendanceLoadFinished provides the page-finished handler.
                    ArticleWebView(
                        model.contentUrl,
                        webView,
                        Modifier.onGloballyPositioned { webViewHeight = it.size.height },
                        jsBridge = { view ->
                            view.addJavascriptInterface(
                                AttendanceJsBridge(onAskParentClicked, onAskTeacherClicked),
                                AttendanceJsBridge.NAME
                            )
                        },
                        onPageFinished = AttendanceLoadFinished(scope, model)
                    )
                }
            }
        }
    }
}

/**
 * Selects class index `to` in the model and scrolls the tab row with an animation. The target
 * depends on direction: forward moves put the chosen tab first in view, and backward moves keep
 * one earlier tab visible.
 */
internal fun scrollToClass(
    model: AttendanceViewModel,
    to: Int,
    scope: kotlinx.coroutines.CoroutineScope,
    state: androidx.compose.foundation.lazy.LazyListState
) {
    // Moving forward, or to the same tab, scrolls exactly to the target. For example, from 1 to 4
    // the row scrolls to item 4.
    if (model.currentIndex <= to) {
        model.selectClassIndex(to)
        scope.launch {
            state.animateScrollToItem(to)
        }
    } else {
        model.selectClassIndex(to)
        scope.launch {
            // Moving backward scrolls to the item before the target, clamped at 0. For example,
            // from 3 to 1 the row scrolls to item 0, and from 3 to 0 it also scrolls to 0.
            state.animateScrollToItem(if (to > 0) to - 1 else 0)
        }
    }
}
