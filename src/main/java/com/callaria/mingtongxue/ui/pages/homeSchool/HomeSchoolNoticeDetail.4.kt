package com.callaria.mingtongxue.ui.pages.homeSchool

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import m3.x_2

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
                placeholder = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .padding(top = 12.dp)
                            .sizeIn(minHeight = 40.dp)
                    ) {
                        // The placeholder shows only while contentText is blank. innerTextField is
                        // always drawn after it, so the field stays editable and appears on top of
                        // the hint.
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
                            // The overflow count is newLen minus 300. For example, 300 characters
                            // plus the line break gives 301, so the toast reports 1 character
                            // over.
                            showToast(this)
                        }
                    } else {
                        // Replaces the selected range with a line break. The substring calls
                        // assume selection.start <= selection.end and that both lie within
                        // contentText.
                        val left = value.substring(0,viewModel.contentTextField.selection.start)
                        val right = value.substring(viewModel.contentTextField.selection.end,value.length)
                        viewModel.contentTextField = viewModel.contentTextField.copy(
                            text = left+"\n"+right,
                            selection = TextRange(viewModel.contentTextField.selection.end + 1)
                        )
                    }
                }))
            Spacer(Modifier.height(12.dp))

            // GetMultipleContents returns a list of Uris, which is empty when the user cancels,
            // and choosePics receives it as is.
            val galleryLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.GetMultipleContents()
            ) {
                viewModel.choosePics(it)
            }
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
            // The spacer appears only when there are images, so an empty grid adds no gap.
            if (viewModel.imageUris.isNotEmpty()) {
                Spacer(Modifier.height(2.dp))
            }
            // The max height keeps the lazy grid's height bounded inside this column. With 4
            // columns, the 9-image cap fills 3 rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 11.dp)
                    .heightIn(max = 400.dp),
            ) {
                itemsIndexed(viewModel.imageUris) { index, _ ->
                    imageItem(viewModel, index)
                }
            }

            Spacer(Modifier.height(12.dp))
            // OpenMultipleDocuments returns document Uris for any type allowed by the MIME array
            // passed at launch.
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
            // Same rule as for images: the gap appears only when files exist.
            if (viewModel.fileUris.isNotEmpty()){
                Spacer(Modifier.height(2.dp))
            }

            val context = LocalContext.current
            viewModel.fileUris.forEachIndexed {index, file ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(top = 2.dp)
                        .clickNoRipple {
                            previewFile(context, file)
                        }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    x_2.a(
                        file.fileType.resId,
                        "文件",
                        r1_2.d(Modifier.size(32.dp)),
                        null,
                        ContentScale.Crop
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
                            // index is the position captured when this row was composed. Removing
                            // from fileUris recomposes the list, so later rows take new indices.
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
                    // Each quick button passes its own label to quickInput.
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
                    QuickButton("已完成",Modifier,false){quickInput(viewModel,it)}
                }
                Spacer(Modifier.height(12.dp))

                // The send button's enabled state follows parentReplyClickable.
                LoginButton("发送", Modifier, viewModel.parentReplyClickable, onClick = {
                    viewModel.commitReply()
                })
                Spacer(Modifier.height(12.dp))
            }
        }
    }

    // The Unit key registers the callback once each time this view enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.putReplyCallback(object :StudentNoticeDetailViewModel.ReplyCallback {
            override fun onReplySuccess() {
                // A successful reply flags the notice list for refresh by whoever owns this state.
                needRefreshStudentNoticeList.value = true
            }
        })
    }
}

/**
 * Focus is cleared first so the keyboard closes before the picker opens.
 */
private fun openGallery(focusManager: FocusManager, viewModel: StudentNoticeDetailViewModel,
                        galleryLauncher: ManagedActivityResultLauncher<String, List<@JvmSuppressWildcards Uri>>
)
{
    focusManager.clearFocus()
    // The cap is 9 images, and only a remaining count of exactly zero blocks the picker. For
    // example, 4 chosen images leave 5.
    val remainPics = 9-viewModel.imageUris.size
    if (remainPics == 0) {
        showToast("图片最多上传9张")
    } else {
        galleryLauncher.launch("image/*")
    }
}
/**
 * Attachments are refused while any image is chosen, keeping the two kinds of upload apart. Focus
 * is cleared first, as in openGallery.
 */
private fun openFilePicker(focusManager: FocusManager, viewModel: StudentNoticeDetailViewModel,fileLauncher: ManagedActivityResultLauncher<Array<String>, List<@JvmSuppressWildcards Uri>>){
    focusManager.clearFocus()
    if (viewModel.imageUris.isNotEmpty()) {
        showToast("图片和附件不能共存!")
    } else {
        fileLauncher.launch(arrayOf("*/*"))
    }
}
