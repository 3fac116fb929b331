/*
 * Builds the screen for entering or editing one optometry record. The screen is a scrolling form
 * whose cells open wheel pickers in a single modal bottom sheet, plus two free-text fields, up to
 * three test-sheet photos and submit and delete actions. Cell taps launch suspend helpers in the
 * remembered scope; selectSheetAndShow, for example, names a sheet in the viewModel and then shows
 * the shared sheetState. OptometrySheets reads viewModel.showWhichSheet to pick the picker, and on
 * OK writes the value straight into viewModel.optometryData before hiding. Text fields keep their
 * TextFieldValue in the viewModel and copy the plain text into that same data object.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.DateWheelSheet
import com.callaria.mingtongxue.ui.views.FloatWheelSheet
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.NumberWheelSheet
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SignedWheelSheet
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.TaskResultDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entering a new optometry record for the selected child, or editing professionalItem. Each value
 * is picked in its bottom sheet; the record needs the date, one filled group (refraction or axial
 * length / corneal curvature) and the test sheet photos. onBackClickAgain runs once the record is
 * saved or deleted.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OptometryEnteringPage(
    professionalItem: OptometryProfessionalData? = null,
    viewModel: OptometryEnteringViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onBackClickAgain: () -> Unit,
    onWebViewClick: () -> Unit,
) {
    // Keyed on Unit, so this runs once each time the page enters composition, not on
    // recomposition. It hands the viewModel onBackClickAgain before any save or delete can finish.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
        viewModel.putSuccessCallback(onBackClickAgain)
    }
    // Keyed on professionalItem, so it runs again if a different record is passed in. A non-null
    // item loads that record for editing, and null starts a new one for the child. With no
    // selected child, neither call is made.
    LaunchedEffect(professionalItem) {
        App.selectedChild?.child?.let { child ->
            if (professionalItem != null) viewModel.putOptometryData(professionalItem, child)
            else viewModel.putChild(child)
        }
    }
    UmengPage("验光数据录入页")

    // Starts hidden. The same state object is shared by the sheet host, every cell helper,
    // OptometrySheets' OK and Cancel, and the BackHandler.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The contract caps one pick at 3 items. The chosen URIs arrive as one list, which is empty
    // when the user backs out, and go to choosePics.
    val imageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(3)
    ) { uris -> viewModel.choosePics(uris) }

    // One sheet host serves every field. Its content is whatever OptometrySheets draws for the
    // sheet currently named in the viewModel.
    ModalBottomSheetLayout(
        sheetContent = { OptometrySheets(viewModel, scope, sheetState) },
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background)
                .navigationBarsPadding()
        ) {
            // The title follows viewModel.isEditMode rather than professionalItem, so it reflects
            // whatever state the viewModel has set.
            SimpleBackTopBar(
                title = if (viewModel.isEditMode) "编辑验光数据" else "录入验光数据",
                onBackClicked = onBackClick
            )
            // weight(1f) gives the scrolling part all height left under the top bar. Without it,
            // verticalScroll inside the outer Column would have no bounded height to scroll in.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(12.dp)
            ) {
                // This is one shared record object. The sheets, the OK-lens chips and both text
                // fields assign its fields directly instead of passing copies.
                val data = viewModel.optometryData
                OptometryGroup {
                    // needArrow false plus isReadOnly true makes SelectorView ignore taps and hide
                    // the arrow, so the child cannot be changed here.
                    SelectorView(title = "孩子", value = viewModel.currentChild?.name.orEmpty(), needArrow = false, isReadOnly = true)
                    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
                    // showPrefix turns on the red star. An empty dateTime shows the hint "请选择".
                    SelectorView(title = "检测日期", hint = "请选择", value = data.dateTime, showPrefix = true) {
                        scope.launch { selectSheetAndShow(focusManager, viewModel, sheetState, OptometrySheet.DateSheet) }
                    }
                }
                MingText(
                    text = "查看验光单填写说明",
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickNoRipple(onClick = onWebViewClick)
                        .padding(vertical = 8.dp),
                    color = MingTheme.colors.primary,
                    fontSize = 14.sp,
                )
                // The star follows data.isYanguangRequired, so whether this group is marked
                // required is decided by the data object, not by this page.
                OptometryGroup(title = "验光数据", required = data.isYanguangRequired) {
                    EyesHeader()
                    // Sphere and cylinder go through signed(), so they always show a sign and two
                    // decimals. The other rows use plain toString(), and a null value makes
                    // EyeCell show the hint.
                    EyesRow("球镜(DS)", signed(data.DS_R), signed(data.DS_L),
                        { scope.launch { selectDsRSheetEffect(focusManager, viewModel, sheetState) } },
                        { scope.launch { selectSheetAndShow(focusManager, viewModel, sheetState, OptometrySheet.DS_L_Sheet) } })
                    EyesRow("柱镜(DC)", signed(data.DC_R), signed(data.DC_L),
                        { scope.launch { selectDcRSheetEffect(focusManager, viewModel, sheetState) } },
                        { scope.launch { WheelDcLSheetAction(focusManager, viewModel, sheetState)(this) } })
                    EyesRow("轴位(A)", data.DA_R?.toString(), data.DA_L?.toString(),
                        { scope.launch { selectDaRSheetEffect(focusManager, viewModel, sheetState) } },
                        { scope.launch { WheelDaLSheetAction(focusManager, viewModel, sheetState)(this) } })
                    EyesRow("瞳高(PH)", data.PH_R?.toString(), data.PH_L?.toString(),
                        { scope.launch { showPhRSheet(focusManager, viewModel, sheetState) } },
                        { scope.launch { selectPhLSheetEffect(focusManager, viewModel, sheetState) } })
                    EyesRow("单眼瞳距", data.PD_R?.toString(), data.PD_L?.toString(),
                        { scope.launch { selectPdRSheetEffect(focusManager, viewModel, sheetState) } },
                        { scope.launch { selectPdLSheetEffect(focusManager, viewModel, sheetState) } })
                    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
                    // A null PD becomes an empty string, which SelectorView replaces with the
                    // hint.
                    SelectorView(title = "瞳距(PD)", hint = "请选择", value = data.PD?.toString().orEmpty()) {
                        scope.launch { showPdSheet(focusManager, viewModel, sheetState) }
                    }
                    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
                    // The yes/no OK-lens answer sits inside the refraction group and writes
                    // data.okWare directly.
                    OkWareRow(data)
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The biometric group's star comes from data.isYanzhouRequired, the counterpart of
                // the refraction flag above.
                OptometryGroup(title = "眼科生物测量数据", required = data.isYanzhouRequired) {
                    EyesHeader()
                    EyesRow("眼轴(AL)", data.AL_R?.toString(), data.AL_L?.toString(),
                        { scope.launch { showAlRSheet(focusManager, viewModel, sheetState) } },
                        { scope.launch { selectSheetAndShow(focusManager, viewModel, sheetState, OptometrySheet.AL_L_Sheet) } })
                    EyesRow("角膜曲率(K1)", data.K1_R?.toString(), data.K1_L?.toString(),
                        { scope.launch { showK1RSheet(focusManager, viewModel, sheetState) } },
                        { scope.launch { showK1LSheet(focusManager, viewModel, sheetState) } })
                    EyesRow("角膜曲率(K2)", data.K2_R?.toString(), data.K2_L?.toString(),
                        { scope.launch { selectK2RSheetAndShow(focusManager, viewModel, sheetState) } },
                        { scope.launch { showK2LSheet(focusManager, viewModel, sheetState) } })
                    EyesRow("前房深度(ACD)", data.ACD_R?.toString(), data.ACD_L?.toString(),
                        { scope.launch { selectAcdRSheetAndShow(focusManager, viewModel, sheetState) } },
                        { scope.launch { showAcdLSheet(focusManager, viewModel, sheetState) } })
                    EyesRow("晶体厚度(LT)", data.LT_R?.toString(), data.LT_L?.toString(),
                        { scope.launch { selectLtRSheetAndShow(focusManager, viewModel, sheetState) } },
                        { scope.launch { showLtLSheet(focusManager, viewModel, sheetState) } })
                    EyesRow("眼压(IOP)", data.IOP_R?.toString(), data.IOP_L?.toString(),
                        { scope.launch { selectIopRSheetEffect(focusManager, viewModel, sheetState) } },
                        { scope.launch { selectIopLSheetEffect(focusManager, viewModel, sheetState) } })
                }
                Spacer(modifier = Modifier.height(12.dp))
                OptometryGroup {
                    // Each edit updates both copies: the TextFieldValue in the viewModel, which
                    // keeps cursor and selection, and the plain text in data.institution. Setting
                    // only one would leave the field and the record out of step.
                    TextInputView(
                        label = "视光机构",
                        hint = "请输入视光机构",
                        value = viewModel.institutionField,
                        onValueChange = {
                            viewModel.institutionField = it
                            data.institution = it.text
                        },
                        hideSoft = { focusManager.clearFocus() },
                    )
                    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
                    MingText(
                        text = "其他备注",
                        modifier = Modifier.padding(top = 16.dp),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                    )
                    // This follows the same two-copy pattern as the institution field: remarkField
                    // keeps the editing state, and data.remarks gets the text.
                    BasicTextField(
                        value = viewModel.remarkField,
                        onValueChange = {
                            viewModel.remarkField = it
                            data.remarks = it.text
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(96.dp)
                            .padding(vertical = 12.dp),
                        textStyle = TextStyle(fontSize = 16.sp, color = MingTheme.colors.textPrimary),
                        cursorBrush = SolidColor(MingTheme.colors.primary),
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                OptometryGroup(title = "检测单", required = true) {
                    Row(
                        modifier = Modifier.padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each thumbnail passes ossFile.url when it is non-null and otherwise the
                        // local uri. The close icon removes that thumbnail by its position in
                        // imageUris.
                        viewModel.imageUris.forEachIndexed { index, ossFile ->
                            Box(modifier = Modifier.size(96.dp), contentAlignment = Alignment.TopEnd) {
                                AsyncImage(
                                    model = ossFile.url ?: ossFile.uri,
                                    contentDescription = "检测单",
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(shapes.small)
                                )
                                Icon(
                                    painter = painterResource(R.drawable.ic_circle_close),
                                    contentDescription = "删除",
                                    tint = MingTheme.colors.textTertiary,
                                    modifier = Modifier.clickNoRipple { viewModel.deletePic(index) }
                                )
                            }
                        }
                        // The add tile is drawn only while fewer than three images are held. With
                        // two held, one tile remains; with three, none does.
                        if (viewModel.imageUris.size < 3) {
                            Box(
                                modifier = Modifier
                                    .size(96.dp)
                                    .clip(shapes.small)
                                    .background(MingTheme.colors.background)
                                    .clickNoRipple {
                                        // This request limits the picker to images, although the
                                        // launcher contract itself allows both images and videos.
                                        imageLauncher.launch(
                                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_add_image),
                                    contentDescription = "添加检测单",
                                    tint = MingTheme.colors.textTertiary,
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Only the colour reflects commitAble. The click handler itself does not test it
                // and calls commitData either way.
                MingButton(
                    text = "提交",
                    modifier = Modifier.fillMaxWidth(),
                    color = if (viewModel.commitAble) MingTheme.colors.button else MingTheme.colors.dividerDark,
                ) {
                    // Clearing focus first closes the keyboard and ends any text edit before the
                    // data is committed.
                    focusManager.clearFocus()
                    viewModel.commitData()
                }
                // The delete link appears only in edit mode. The DeleteSheet branch of
                // OptometrySheets asks for confirmation, and its OK calls deleteRecord.
                if (viewModel.isEditMode) {
                    MingText(
                        text = "删除记录",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickNoRipple(onClick = DeleteSheetClickAction(viewModel, focusManager, scope, sheetState))
                            .padding(16.dp),
                        color = MingTheme.colors.error,
                        fontSize = 16.sp,
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    // The handler is enabled only while the sheet is visible, so back closes an open picker first.
    // When the sheet is hidden, back falls through to the normal back handling.
    BackHandler(sheetState.isVisible) {
        hideSheet(scope, sheetState)
    }

    ShowMingLoadingDialog(viewModel.showLoadingDialog)

    // The reward of the optometry task is shown first; closing it finishes the page.
    viewModel.taskResult?.let {
        TaskResultDialog(content = "恭喜完成录入验光数据的积分任务，奖励${it.score}积分，继续加油！") {
            // Clearing taskResult first stops the dialog from being drawn again on the next
            // recomposition, before the page is left.
            viewModel.taskResult = null
            onBackClickAgain()
        }
    }
}

/**
 * The sheet for the field named by viewModel.showWhichSheet. OK stores the value, then the sheet
 * hides.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OptometrySheets(
    viewModel: OptometryEnteringViewModel,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    // Every branch reads and writes this same object, so a value stored on OK is what the form row
    // shows next.
    val data = viewModel.optometryData
    // Cancel only hides the sheet, so the field keeps its earlier value, including null.
    val cancel = { hideSheet(scope, sheetState) }
    // The store runs before the hide starts, so the form already holds the new value while the
    // sheet animates away.
    fun ok(store: () -> Unit) {
        store()
        hideSheet(scope, sheetState)
    }
    // Each picker starts from the stored value, or from a default when the field is null. For
    // example, an empty DA_R opens at 90, and a stored -1.25 for DS_R opens at -1.25.
    when (viewModel.showWhichSheet) {
        // Only the part of dateTime before the first space is passed as the start date. A value
        // with no space is passed whole, and an empty one stays empty. The picked date is stored
        // with toString().
        OptometrySheet.DateSheet -> DateWheelSheet(title = "检测日期", startDate = data.dateTime.substringBefore(' '),
            onCancelClicked = cancel, onOkClicked = { ok { data.dateTime = it.toString() } })
        OptometrySheet.DS_R_Sheet -> SignedWheelSheet(title = "右眼球镜(DS)", startNumber = data.DS_R ?: 0f,
            onCancelClicked = cancel, onOkClicked = { ok { data.DS_R = it } })
        OptometrySheet.DS_L_Sheet -> SignedWheelSheet(title = "左眼球镜(DS)", startNumber = data.DS_L ?: 0f,
            onCancelClicked = cancel, onOkClicked = { ok { data.DS_L = it } })
        // Both cylinder sheets allow negative values only, with maxNumber 10. Sphere sheets pass
        // no limits and use SignedWheelSheet's defaults.
        OptometrySheet.DC_R_Sheet -> SignedWheelSheet(title = "右眼柱镜(DC)", startNumber = data.DC_R ?: 0f,
            maxNumber = 10, negativeOnly = true, onCancelClicked = cancel, onOkClicked = { ok { data.DC_R = it } })
        OptometrySheet.DC_L_Sheet -> SignedWheelSheet(title = "左眼柱镜(DC)", startNumber = data.DC_L ?: 0f,
            maxNumber = 10, negativeOnly = true, onCancelClicked = cancel, onOkClicked = { ok { data.DC_L = it } })
        // Axis is an integer wheel opening at 90 and uses NumberWheelSheet's default range.
        OptometrySheet.DA_R_Sheet -> NumberWheelSheet(title = "右眼轴位(A)", startNumber = data.DA_R ?: 90,
            onCancelClicked = cancel, onOkClicked = { ok { data.DA_R = it } })
        OptometrySheet.DA_L_Sheet -> NumberWheelSheet(title = "左眼轴位(A)", startNumber = data.DA_L ?: 90,
            onCancelClicked = cancel, onOkClicked = { ok { data.DA_L = it } })
        // Each float sheet passes its own minNumber and maxNumber. Pupil height runs 10–40 from
        // 20, and each single-eye distance runs 15–45 from 30.
        OptometrySheet.PH_R_Sheet -> FloatWheelSheet(title = "右眼瞳高(PH)", startNumber = data.PH_R ?: 20f,
            minNumber = 10, maxNumber = 40, onCancelClicked = cancel, onOkClicked = { ok { data.PH_R = it } })
        OptometrySheet.PH_L_Sheet -> FloatWheelSheet(title = "左眼瞳高(PH)", startNumber = data.PH_L ?: 20f,
            minNumber = 10, maxNumber = 40, onCancelClicked = cancel, onOkClicked = { ok { data.PH_L = it } })
        OptometrySheet.PD_R_Sheet -> FloatWheelSheet(title = "右眼单眼瞳距", startNumber = data.PD_R ?: 30f,
            minNumber = 15, maxNumber = 45, onCancelClicked = cancel, onOkClicked = { ok { data.PD_R = it } })
        OptometrySheet.PD_L_Sheet -> FloatWheelSheet(title = "左眼单眼瞳距", startNumber = data.PD_L ?: 30f,
            minNumber = 15, maxNumber = 45, onCancelClicked = cancel, onOkClicked = { ok { data.PD_L = it } })
        // The total PD sheet opens at 60 and passes no range, so FloatWheelSheet's defaults apply.
        OptometrySheet.PD_Sheet -> FloatWheelSheet(title = "瞳距(PD)", startNumber = data.PD ?: 60f,
            onCancelClicked = cancel, onOkClicked = { ok { data.PD = it } })
        // IOP is an integer wheel from 5 to 40, opening at 15 when empty.
        OptometrySheet.IOP_R_Sheet -> NumberWheelSheet(title = "右眼眼压(IOP)", startNumber = data.IOP_R ?: 15,
            minNumber = 5, maxNumber = 40, onCancelClicked = cancel, onOkClicked = { ok { data.IOP_R = it } })
        OptometrySheet.IOP_L_Sheet -> NumberWheelSheet(title = "左眼眼压(IOP)", startNumber = data.IOP_L ?: 15,
            minNumber = 5, maxNumber = 40, onCancelClicked = cancel, onOkClicked = { ok { data.IOP_L = it } })
        // The biometric ranges follow the same pattern. AL is 15–35 from 23, K1 and K2 are 35–50
        // from 43, ACD is 1–6 from 3, and LT is 2–6 from 3.5.
        OptometrySheet.AL_R_Sheet -> FloatWheelSheet(title = "右眼眼轴(AL)", startNumber = data.AL_R ?: 23f,
            minNumber = 15, maxNumber = 35, onCancelClicked = cancel, onOkClicked = { ok { data.AL_R = it } })
        OptometrySheet.AL_L_Sheet -> FloatWheelSheet(title = "左眼眼轴(AL)", startNumber = data.AL_L ?: 23f,
            minNumber = 15, maxNumber = 35, onCancelClicked = cancel, onOkClicked = { ok { data.AL_L = it } })
        OptometrySheet.K1_R_Sheet -> FloatWheelSheet(title = "右眼角膜曲率(K1)", startNumber = data.K1_R ?: 43f,
            minNumber = 35, maxNumber = 50, onCancelClicked = cancel, onOkClicked = { ok { data.K1_R = it } })
        OptometrySheet.K1_L_Sheet -> FloatWheelSheet(title = "左眼角膜曲率(K1)", startNumber = data.K1_L ?: 43f,
            minNumber = 35, maxNumber = 50, onCancelClicked = cancel, onOkClicked = { ok { data.K1_L = it } })
        OptometrySheet.K2_R_Sheet -> FloatWheelSheet(title = "右眼角膜曲率(K2)", startNumber = data.K2_R ?: 43f,
            minNumber = 35, maxNumber = 50, onCancelClicked = cancel, onOkClicked = { ok { data.K2_R = it } })
        OptometrySheet.K2_L_Sheet -> FloatWheelSheet(title = "左眼角膜曲率(K2)", startNumber = data.K2_L ?: 43f,
            minNumber = 35, maxNumber = 50, onCancelClicked = cancel, onOkClicked = { ok { data.K2_L = it } })
        OptometrySheet.ACD_R_Sheet -> FloatWheelSheet(title = "右眼前房深度(ACD)", startNumber = data.ACD_R ?: 3f,
            minNumber = 1, maxNumber = 6, onCancelClicked = cancel, onOkClicked = { ok { data.ACD_R = it } })
        OptometrySheet.ACD_L_Sheet -> FloatWheelSheet(title = "左眼前房深度(ACD)", startNumber = data.ACD_L ?: 3f,
            minNumber = 1, maxNumber = 6, onCancelClicked = cancel, onOkClicked = { ok { data.ACD_L = it } })
        OptometrySheet.LT_R_Sheet -> FloatWheelSheet(title = "右眼晶体厚度(LT)", startNumber = data.LT_R ?: 3.5f,
            minNumber = 2, maxNumber = 6, onCancelClicked = cancel, onOkClicked = { ok { data.LT_R = it } })
        OptometrySheet.LT_L_Sheet -> FloatWheelSheet(title = "左眼晶体厚度(LT)", startNumber = data.LT_L ?: 3.5f,
            minNumber = 2, maxNumber = 6, onCancelClicked = cancel, onOkClicked = { ok { data.LT_L = it } })
        // OK runs deleteRecord and then hides the sheet, the same store-then-hide order as every
        // value sheet.
        OptometrySheet.DeleteSheet -> AskTwoButtonSheet(title = "提示", content = "确定要删除这条验光记录吗？",
            cancelText = "取消", okText = "删除", okColor = MingTheme.colors.error,
            onCancelClicked = cancel, onOkClicked = { ok { viewModel.deleteRecord() } })
        // A 1 dp spacer keeps the sheet content non-empty while no field is selected.
        OptometrySheet.EmptySheet -> Spacer(modifier = Modifier.height(1.dp))
    }
}

/**
 * Same steps as the select…SheetEffect helpers, for the sheets that have none.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun selectSheetAndShow(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    sheetState: ModalBottomSheetState,
    sheet: OptometrySheet,
) {
    // Focus is cleared first so the keyboard from a text field closes. The 200 ms wait then passes
    // before the content switches and the sheet is shown.
    focusManager.clearFocus()
    delay(200)
    // The sheet is selected before show(), so the sheet opens with the right content instead of
    // the previous one.
    viewModel.selectSheet(sheet)
    sheetState.show()
}

/**
 * Locale.US keeps a dot as the decimal mark whatever the device locale. "%+.2f" forces a sign, so
 * -0.75 gives "-0.75", 1.5 gives "+1.50" and 0 gives "+0.00". A null value stays null, which
 * leaves EyeCell to show its hint.
 */
private fun signed(value: Float?): String? = value?.let { String.format(Locale.US, "%+.2f", it) }

/**
 * The title row and the card are emitted straight into the caller's Column with no wrapper. A null
 * title draws only the card, and the star appears only when a title is given.
 */
@Composable
private fun OptometryGroup(
    title: String? = null,
    required: Boolean = false,
    content: @Composable () -> Unit,
) {
    title?.let {
        Row(modifier = Modifier.padding(vertical = 8.dp)) {
            if (required) MingText(text = "*", color = MingTheme.colors.error, fontSize = 14.sp)
            MingText(text = it, color = MingTheme.colors.textTertiary, fontSize = 14.sp)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp)
    ) {
        content()
    }
}

@Composable
private fun EyesHeader() {
    Row(modifier = Modifier.padding(vertical = 12.dp)) {
        // The 1.2 weight matches the title text's weight in EyesRow, so the two eye labels line up
        // over the value cells.
        Spacer(modifier = Modifier.weight(1.2f))
        MingText(text = "右眼(R)", modifier = Modifier.weight(1f), color = MingTheme.colors.textSecondary,
            fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        MingText(text = "左眼(L)", modifier = Modifier.weight(1f), color = MingTheme.colors.textSecondary,
            fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}

/**
 * One measured value for both eyes; a tap on either cell opens that eye's sheet.
 */
@Composable
private fun EyesRow(
    title: String,
    right: String?,
    left: String?,
    onRightClick: () -> Unit,
    onLeftClick: () -> Unit,
) {
    // Every row draws its own divider above itself, so the header and the first row are separated
    // without an extra call.
    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
    Row(
        modifier = Modifier.padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MingText(text = title, modifier = Modifier.weight(1.2f), color = MingTheme.colors.textPrimary, fontSize = 15.sp)
        // The right eye comes first, matching the column order in EyesHeader.
        EyeCell(right, onRightClick)
        EyeCell(left, onLeftClick)
    }
}

/**
 * EyeCell is declared on RowScope so it can use weight, giving both cells an equal share of the
 * row. A null value shows the hint in the tertiary colour, and a tap always reaches onClick.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.EyeCell(value: String?, onClick: () -> Unit) {
    MingText(
        text = value ?: "请选择",
        modifier = Modifier
            .weight(1f)
            .clickNoRipple(onClick = onClick),
        color = if (value == null) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * okWare must be answered for the refraction group to count as filled.
 */
@Composable
private fun OkWareRow(data: OptometryProfessionalData) {
    Row(
        modifier = Modifier.padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MingText(text = "是否佩戴角膜塑形镜(OK镜)", modifier = Modifier.weight(1f),
            color = MingTheme.colors.textPrimary, fontSize = 15.sp)
        // There are two chips, yes and no. A chip is highlighted only when data.okWare equals its
        // answer, so if okWare matches neither, no chip is highlighted. A tap assigns its answer
        // straight to data.okWare.
        listOf(true to "是", false to "否").forEach { (answer, text) ->
            val chosen = data.okWare == answer
            // The background is applied before the padding, so the coloured area includes it. The
            // 24 dp width applies to the text inside, making each chip 16 + 24 + 16 = 56 dp wide.
            MingText(
                text = text,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clip(shapes.small)
                    .background(if (chosen) MingTheme.colors.primary else MingTheme.colors.background)
                    .clickNoRipple { data.okWare = answer }
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .width(24.dp),
                color = if (chosen) MingTheme.colors.onButton else MingTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
