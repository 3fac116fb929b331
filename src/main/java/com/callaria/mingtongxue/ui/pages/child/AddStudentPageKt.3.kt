package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.Shapes
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

/**
 * Renders the school, grade and class selectors and, when showFace is set, a face-photo panel.
 * Each selector opens the sheet only after the fields before it are filled.
 */
@Composable
private fun StudentInfoView(
    viewModel: AddStudentViewModel,
    showFace: Boolean,
    isReadOnly: Boolean,
    onShowSheetClicked: () -> Unit,
    focusManager: FocusManager,
    onChooseFaceClicked: () -> Unit
) {
    val ctl = LocalSoftwareKeyboardController.current
    // Frame colour: warns while no face photo is set
    val color = if (viewModel.hasFace) {
        MingTheme.colors.primary
    } else {
        MingTheme.colors.warning
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MingText(
            text = "孩子学校信息",
            color = MingTheme.colors.textTertiary,
            size = 14.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The background colour here only shows where the inner panels leave gaps. The face
        // panel's padding(4.dp) plus its 8dp top padding exposes a 4dp frame and a 12dp strip (4 +
        // 8) above it. The selector column has no outer padding, so it covers the colour
        // completely.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(12.dp, 0.dp)
            ) {
                // The keyboard is hidden on every tap, even when the tap is then ignored because
                // the student name is missing.
                SelectorView(
                    title = "学校",
                    hintText = "请选择学校",
                    value = viewModel.student.school.name,
                    needArrow = true,
                    isReadOnly = isReadOnly,
                    onClicked = {
                        ctl?.hide()
                        if (!viewModel.hasStudentName) return@SelectorView
                        viewModel.onSchoolClicked()
                        onShowSheetClicked()
                    }
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp
                )
                SelectorView(
                    title = "年级",
                    hintText = "请选择年级",
                    value = viewModel.student.grade.name,
                    needArrow = true,
                    isReadOnly = isReadOnly,
                    onClicked = {
                        ctl?.hide()
                        if (!viewModel.hasStudentName || !viewModel.hasSchoolInfo) {
                            return@SelectorView
                        }
                        viewModel.onGradeClicked()
                        onShowSheetClicked()
                    }
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp
                )
                SelectorView(
                    title = "班级",
                    hintText = "请选择班级",
                    value = viewModel.student.clazz.name,
                    needArrow = true,
                    isReadOnly = isReadOnly,
                    onClicked = {
                        ctl?.hide()
                        if (!viewModel.hasStudentName ||
                            !viewModel.hasSchoolInfo ||
                            !viewModel.hasGradeInfo
                        ) {
                            return@SelectorView
                        }
                        viewModel.onClassClicked()
                        onShowSheetClicked()
                    }
                )
            }
            // When this is hidden, the selector column covers the whole coloured area, so no
            // warning frame is visible.
            AnimatedVisibility(showFace) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                        .background(MingTheme.colors.backgroundLight)
                        .padding(8.dp)
                ) {
                    // This checks student.hasFacePic, but the frame colour comes from
                    // viewModel.hasFace. The two are read separately.
                    if (viewModel.student.hasFacePic) {
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The same bytes feed both the thumbnail and the full preview, so
                                // they always show the same photo.
                                val (bytes, message) = viewModel.student.faceAndState
                                Box(
                                    modifier = Modifier
                                        .size(120.dp)
                                        .clip(Shapes.medium)
                                        .background(MingTheme.colors.background)
                                        .clickNoRipple {
                                            viewModel.showFacePreview(bytes)
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Crop fills the 120dp square and trims any overflow instead
                                    // of letterboxing.
                                    AsyncImage(
                                        model = bytes,
                                        contentDescription = "头像",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                    // Declared after the image, so the status message is drawn on
                                    // top of it, centred.
                                    MingText(text = message)
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // This uses the frame colour, so the text turns to the warning
                                    // colour together with the frame.
                                    MingText(
                                        text = "此照片用于近视管理和班级管理",
                                        color = color,
                                        size = 14.sp
                                    )
                                    MingText(
                                        text = "1.照片中只能出现孩子一人\n2.五官清晰可见，不能遮挡眉毛\n3.光线良好，无逆光暗光",
                                        color = MingTheme.colors.textTertiary,
                                        size = 14.sp
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 120dp width matches the thumbnail above, which lines the button
                            // up under it. clickNoRipple comes before padding, so the padded area
                            // also takes taps.
                            MingText(
                                text = "点击更换",
                                modifier = Modifier
                                    .width(120.dp)
                                    .rounded(MingTheme.colors.primary)
                                    .clickNoRipple {
                                        onChooseFaceClicked()
                                    }
                                    .padding(vertical = 8.dp),
                                color = MingTheme.colors.backgroundLight,
                                size = 14.sp,
                                textAlign = TextAlign.Center
                            )
                            // The open-eyes hint only appears alongside an existing photo. There
                            // is no such hint in the upload-prompt branch.
                            if (viewModel.student.closeEyes) {
                                Spacer(modifier = Modifier.width(8.dp))
                                MingText(
                                    text = "请把眼睛正常睁开",
                                    color = MingTheme.colors.warning,
                                    size = 14.sp
                                )
                            }
                        }
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The whole 96dp box is the tap target, not just the icon. Tint
                            // Unspecified keeps the drawable's own colours.
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .size(96.dp)
                                    .clip(Shapes.medium)
                                    .clickNoRipple {
                                        onChooseFaceClicked()
                                    }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_choose_face),
                                    contentDescription = "上传",
                                    tint = Color.Unspecified
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // This repeats the usage note from the photo branch, again in the
                            // frame colour, so the missing-photo warning also shows as text.
                            MingText(
                                text = "此照片用于近视管理和班级管理",
                                color = color,
                                size = 14.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
