/*
 * Renders the feedback form: a text body, a grid of picked images with add and delete, and an
 * optional email field. All form state lives in FeedbackViewModel, and this composable only reads
 * it and forwards user actions to it. Images chosen in the system photo picker go to choosePics,
 * and the submit button calls sendFeedback once the text passes a length check. The page observes
 * sendFeedbackResult and navigates back when a result reports success. A full-screen image viewer
 * and a loading dialog are drawn over the form, both driven by view-model flags.
 */
package com.callaria.mingtongxue.ui.pages.mine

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.db.bean.request.OssImage
import com.callaria.mingtongxue.ui.pages.common.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.pages.social.post.PostingTopBar
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.GridImagesOss2
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.FeedbackViewModel

@Composable
fun FeedbackPage(model: FeedbackViewModel = hiltViewModel(), onBackClicked: ()->Unit) {
    // observeAsState yields null until the LiveData emits, and the check below treats null as not
    // successful.
    val feedbackResult by model.sendFeedbackResult.observeAsState()
    // The effect is keyed on the result, so it runs again only when a different result arrives,
    // and it calls onBackClicked at most once per successful result.
    LaunchedEffect(feedbackResult) {
        if (feedbackResult?.success == true) {
            onBackClicked()
        }
    }
    Column(
        modifier =
            Modifier.fillMaxSize().background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top
    ) {
        // Captured during composition so the submit lambda can clear focus from the text fields
        // before sending, which dismisses the keyboard.
        val focusManager = LocalFocusManager.current
        // Activity Result Launcher
        val galleryLauncher =
            rememberLauncherForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia()
            ) {
                // The picker returns a list of content Uris, which is empty when the user cancels,
                // and the whole list is passed on unchanged.
                model.choosePics(it)
            }
        PostingTopBar(onBackClicked, model.sendAble, {
            // length counts UTF-16 chars, so each Chinese character counts as one. For example, a
            // three-character entry shows the toast and returns early, and sendFeedback is never
            // called.
            if (model.contentContent.length<4) {
                "最少输入4个字".showToast()
                return@PostingTopBar
            }
            focusManager.clearFocus()
            model.sendFeedback()
        }, title = "意见反馈", sendText = "提交")
        Spacer(Modifier.height(4.dp))
        // Every edit passes through limitString(300) before it is stored, so the model holds the
        // text the field displays.
        BasicTextField(
            value = model.contentContent,
            onValueChange = { model.contentContent = it.limitString(300) },
            modifier = Modifier.fillMaxWidth(),
            textStyle =
                TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
        ) { innerTextField ->
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = 12.dp, vertical = 12.dp) // 窗口内外距离
                        .background(
                            color = MingTheme.colors.backgroundLight,
                            shape = MaterialTheme.shapes.medium
                        ).padding(12.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Box(modifier = Modifier.sizeIn(minHeight = 120.dp)) {
                    // The placeholder is drawn first in the same Box, so the real input is drawn
                    // over it, and it disappears with the first typed character.
                    if (model.contentContent.isEmpty()) {
                        Text(
                            text = "请简要描述您的问题或意见",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp,
                        )
                    }
                    innerTextField() // This must be called to set the actual input field
                }
                // The counter reads as, for example, 120/300, and it switches to the error colour
                // once the length reaches 300.
                Text(
                    modifier = Modifier
                        .padding(top= 12.dp)
                        .fillMaxWidth(),
                    text = "${model.contentContent.length}/300",
                    color = if (model.contentContent.
                        length>= 300) MingTheme.colors.error else MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        Text(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = "上传图片（最多三张）",
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp,
        )
        // The grid gets only images whose url is non-null, so entries still without a url are
        // hidden here while still counting in imageUris.
        val canUseUrls = model.imageUris.filter { it.url!=null }
        // The lambdas only forward to the model. deleteImg casts to OssImage, which throws if the
        // grid ever passes another type.
        GridImagesOss2(
            columnNum = 3,
            images = canUseUrls,
            modifier = Modifier.padding(horizontal = 12.dp),
            openBigPic = {
                model.openBigPic(it)
            },
            deleteImg = {
                model.deletePic(it as OssImage)
            },
            openGallery =  {
                galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

        )
        // The contact field is capped at 50 characters through limitString and opens an email
        // keyboard layout. An empty value shows the optional hint.
        BasicTextField(
            value = model.email,
            onValueChange = { model.email = it.limitString(50) },
            modifier = Modifier.fillMaxWidth(),
            textStyle =
                TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        ) { innerTextField ->
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 12.dp, vertical = 4.dp) // 窗口内外距离
                        .background(
                            color = MingTheme.colors.backgroundLight,
                            shape = MaterialTheme.shapes.large
                        ).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "联系方式",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
                // The weighted spacer pushes the input to the end of the row while keeping at
                // least 12dp after the label.
                Spacer(Modifier.weight(1f).sizeIn(minWidth = 12.dp))
                Box {
                    if (model.email.isEmpty()) {
                        Text(
                            text = "邮箱地址（选填）",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp,
                        )
                    }
                    innerTextField()
                }
            }
        }
    }
    // The viewer is composed only while currentImgUrl is set. It pages through every entry in
    // imageUris, including those hidden from the grid, and starts at the tapped image.
    model.currentImgUrl?.let {
        FullScreenImages(
            images = model.imageUris.map { it.uri },
            initialImageUrl = (it as OssImage).uri,
            showImageFullScreen = model.isShowImageFullScreen,
            closeImage = { model.isShowImageFullScreen = false })
    }

    // This handler is enabled only while the viewer is visible, so the back gesture closes the
    // viewer instead of leaving the page.
    BackHandler(model.isShowImageFullScreen) {
        model.isShowImageFullScreen = false
    }

    // The dialog's visibility follows the model's flag, which this page never changes itself.
    ShowMingLoadingDialog(model.showLoadingDialog)
}
