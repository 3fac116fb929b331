/*
 * Builds the screen for adding or editing a child, reading and writing all of its state through
 * AddStudentViewModel. A Scaffold holds a top bar and a modal bottom sheet that edits one shared
 * member, and the sheet overlays the scrollable page content. System back and the top bar's cancel
 * run the same steps: in edit mode they restore addStudentInfo from oldStudent, then call
 * onBackClick. The sheet's visibility is mirrored into the model, and every transition to Hidden
 * clears the draft member. Member rows and the add-member row are LazyItemScope items, and each
 * opens the sheet after telling the model what to load.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.activity.compose.BackHandler
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel
import com.callaria.mingtongxue.viewmodel.child.ChildType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 编辑孩子或添加孩子页面
 * @param modifier 修饰符
 * @param model   AddStudentViewModel
 * @param onBackClick 点击返回
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddStudentPage(
    modifier: Modifier,
    model: AddStudentViewModel,
    onBackClick: () -> Unit,
) {
    // One focus manager is handed to the sheet, the page content and these handlers, so all of
    // them move and clear focus on the same focus tree.
    val manager = LocalFocusManager.current
    // root is attached to the Scaffold as a focus target; after a member is deleted, the member
    // rows call requestFocus on it so focus lands on the page itself.
    val root = FocusRequester()

    // 添加成员点击时打开的bottomsheet的状态
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            model.updateSheetState(it != ModalBottomSheetValue.Hidden)
            if (it == ModalBottomSheetValue.Hidden) {
                // This runs whenever the sheet settles to Hidden, whether by swipe, scrim tap or
                // the done callback's hide(). The draft member is dropped and focus moves up out
                // of the sheet; the lambda returns true, so no state change is vetoed.
                model.clearMemberInfo()
                manager.moveFocus(FocusDirection.Up)
            }
            true
        }
    )
    // show() and hide() are suspending animations, so they need a coroutine; this single
    // remembered scope serves the page, the sheet's done callback and the member sheet content.
    val scope = rememberCoroutineScope()
    // 打开bottomSheet fun
    val onShowSheetClicked = {
        scope.launch {
            sheetState.show()
        }
    }

    // The same scroll state drives verticalScroll on the page and is also passed into PageContent,
    // so both see one scroll position.
    var scrollState = rememberScrollState()

    // 选择头像的 launcher
    val imageLauncher = setUpImageLauncher {
        // Focus is cleared first so an open text field closes before the picked image is shown.
        // The returned value is stored as its string form in faceUrl, replacing addStudentInfo
        // with a copy.
        manager.clearFocus()
        model.addStudentInfo = model.addStudentInfo.copy(faceUrl = it.toString())
    }

    // 其他区域点击事件，用来清空焦点
    val clearFocus = {
        manager.clearFocus()
    }

    // This intercepts system back while the page is composed. It must match the cancel path in the
    // top bar, or back and cancel would leave different data behind.
    BackHandler {
        // 编辑状态下清空Student数据
        if (model.childType == ChildType.EditStudent) {
            // In edit mode, unsaved edits are discarded by restoring the working info from a copy
            // of oldStudent. In add mode the info is left as it is.
            model.addStudentInfo = model.oldStudent.copy()
        }
        onBackClick()
    }

    // focusRequester followed by focusTarget makes the Scaffold itself a focusable node that root
    // can target. safeDrawingPadding keeps the content clear of system bars and the keyboard.
    Scaffold(
        modifier = modifier
            .focusRequester(root)
            .focusTarget()
            .safeDrawingPadding()
            .background(MingTheme.colors.backgroundLight),
        backgroundColor = Color.Transparent,
        topBar = {
            MingTopBar(
                title = model.pageTitle,
                onTitleDoubleTap = {
                    model.handleTitleDoubleTap()
                },
                onCancelClick = {
                    // 编辑状态下清空Student数据
                    if (model.childType == ChildType.EditStudent) {
                        // Same restore as the BackHandler, repeated here so the cancel button
                        // behaves exactly like system back.
                        model.addStudentInfo = model.oldStudent.copy()
                    }
                    onBackClick()
                },
            )
        }
    ) {
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = shapes.large,
            sheetElevation = 0.dp,
            sheetContent = {
                // 添加共享成员bottomsheet的内容
                MemberSheetContent(model, manager, scope, sheetState) {
                    // The done callback only hides the sheet. Clearing the member info and moving
                    // focus happen in confirmValueChange once the state becomes Hidden.
                    scope.launch {
                        sheetState.hide()
                    }
                }
            },
        ) {
            // A click with no ripple on any empty page area clears focus. Because clickable comes
            // before verticalScroll, it covers the whole scroll viewport rather than only the
            // scrolled content.
            PageContent(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    clearFocus()
                }.verticalScroll(scrollState),
                manager = manager,
                scope = scope,
                state = scrollState,
                model = model,
                requester = root,
                onShowSheetClicked = onShowSheetClicked,
                onChooseFaceClicked = {
                    imageLauncher.launch(
                        PickVisualMediaRequest(PickVisualMedia.ImageOnly)
                    )
                }
            )
        }
    }
}


// 班级成员列表的 Item 每一条班级成员信息
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LazyItemScope.MemberItem(
    model: AddStudentViewModel,
    item: WillBindStudent,
    index: Int,
    manager: FocusManager,
    requester: FocusRequester,
    onShowSheetClicked: () -> Unit,
    keyBoard: SoftwareKeyboardController?
) {
    val scope = rememberCoroutineScope()
    // This requester belongs to the small delete box below; the delete handler asks it to scroll
    // that box into view.
    val bringIntoViewRequester = BringIntoViewRequester()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateItemPlacement()
            .background(MingTheme.colors.backgroundLight)
            .animateContentSize()
    ) {
        // Tapping a row opens the sheet and tells the model which index to edit, so the sheet can
        // load that member.
        Row(
            modifier = Modifier
                .clickable {
                    onShowSheetClicked()
                    model.handleWillEditMember(
                        index
                    )
                }
                .padding(vertical = 7.dp)
                .animateItemPlacement(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            MingAsyncImage(
                modifier = Modifier
                    .background(MingTheme.colors.primary.copy(alpha = 0.12F), CircleShape),
                data = item.faceUrl,
                contentDescription = "成员头像",
                size = DpSize(50.dp, 50.dp),
                defaultImage = {
                    defaultPersonImagePainter(
                        modifier = Modifier
                            .size(36.dp)
                            .align(Alignment.Center),
                        brush = Brush.linearGradient(
                            listOf(
                                MingTheme.colors.primary,
                                MingTheme.colors.textSecondary
                            )
                        ),
                        backgroundColor = Color.Transparent
                    )
                },
                failImage = {
                    defaultErrorImagePainter(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        tint = MingTheme.colors.textSecondary,
                        backgroundColor = Color.Transparent
                    )
                }
            )

            // A member with no name shows a grey prompt asking for the member's name instead of an
            // empty label.
            item.name?.let {
                MingText(
                    text = it,
                    style = MingTheme.typography.bodyNormal
                )
            } ?: run {
                MingText(
                    text = "请填写成员姓名",
                    color = MingTheme.colors.textTertiary,
                    style = MingTheme.typography.bodyNormal
                )
            }

            // Relation is shown as given, with no placeholder, so it is expected to be non-null
            // here.
            MingText(
                text = item.relation,
                style = MingTheme.typography.bodyNormal
            )

            // Only MemberType.Admin shows as administrator; every other type shows as participant.
            // The fixed 60dp width keeps this column aligned from row to row.
            MingText(
                text = if (item.type == MemberType.Admin) "管理员" else "参与者",
                style = MingTheme.typography.bodyNormal,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(60.dp)
            )
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .clickNoRipple {
                        // Delete order: scroll the box into view, remove the member at index, send
                        // focus to the page root, hide the keyboard, then move focus up. Because
                        // the item is deleted by index, index must still match the current list
                        // when this runs.
                        scope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                        model.deleteMember(index)
                        requester.requestFocus()
                        keyBoard?.hide()
                        manager.apply {
                            moveFocus(FocusDirection.Up)
                        }
                    }) {
                defaultCancelImagePainter(
                    tint = MingTheme.colors.invalid
                )
            }
        }
    }
}

/**
 * 添加班级行
 * @param model AddStudentViewModel
 * @param onShowSheetClicked 展开添加成员的bottomsheet 点击时的回调
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LazyItemScope.AddMemberButton(
    model: AddStudentViewModel,
    onShowSheetClicked: () -> Unit
) {
    // When willAddMember is empty, the row is drawn at 38% alpha of the tertiary text color and
    // its click does nothing; otherwise it uses the primary color.
    val btnColor = if (model.willAddMember.isEmpty()) {
        MingTheme.colors.textTertiary.copy(alpha = .38F)
    } else {
        MingTheme.colors.primary
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateItemPlacement()
            .clickable {
                if (model.willAddMember.isNotEmpty()) {
                    onShowSheetClicked()
                    // The sheet is opened and the model is asked to prepare a member from
                    // willAddMember, filled in with the page's current paperJob, paperDept and
                    // paperRelation values.
                    model.addWillAddMemberFromMyMembers(
                        model.paperJob,
                        model.paperDept,
                        model.paperRelation,
                    )
                }
            }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1F) gives the label all width the icon does not use, which pushes the plus icon
        // to the end of the row.
        MingText(
            "添加班级共享成员",
            style = MingTheme.typography.bodyNormal,
            color = btnColor,
            modifier = Modifier.weight(1F)
        )
        Spacer(modifier = Modifier)
        // The plus icon is tinted with the same btnColor as the label, so both look disabled
        // together when there are no members to add.
        ResIcon(
            iconPainter = defaultPlusPainter(btnColor),
            size = 18.dp,
            description = "添加班级按钮"
        )
    }

}
