package com.callaria.mingtongxue.ui.pages.child

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.beautyPhone
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.imageUriCrop
import com.callaria.mingtongxue.viewmodel.child.AddChildSheet
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

/**
 * Only a String avatar is drawn as an image; null or any other type shows just the placeholder
 * icon. If the picker is cancelled, the Uri is null and onPicChoose is never called.
 */
@Composable
fun AvatarChooseView(avatar:Any?,onPicChoose:(Uri)->Unit){
    // 图库 Launcher 返回的本地 Uri
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { selectedUri: Uri? ->
        if (selectedUri!=null){
            //拿到uri 直接裁剪
            onPicChoose(imageUriCrop(selectedUri))
        }
    }
     // The whole row is the tap target, so tapping the label, the avatar or the arrow all open the
     // picker.
     Row(
        modifier = Modifier
            .clickNoRipple {
                // 从图库挑选：弹出系统选择器，选完后进入上方 Launcher 回调
                galleryLauncher.launch("image/*")
            }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        MingText("头像", color = MingTheme.colors.textPrimary, fontSize = 16.sp)
        // The weighted spacer pushes the avatar and the arrow to the end of the row.
        Spacer(modifier = Modifier.weight(1F))
        Box (contentAlignment = Alignment.Center){
            Icon(painter = painterResource(R.drawable.ic_choose_avatar), contentDescription = "头像", tint = Color.Unspecified)
            // The image is stacked on top of the placeholder icon in the Box, clipped to a 40dp
            // circle. A blank string still reaches this branch.
            if (avatar is String){
                AsyncImage(
                    model = avatar,
                    contentDescription = "头像",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The arrow tint counts a blank string as no avatar, even though the image branch above
        // still runs for it.
        Icon(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = "箭头", tint = if (avatar is String && avatar.isNotBlank()) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary)
    }
}

//管理员信息 
@Composable
private fun BinderView(
    viewModel: AddStudentViewModel,
    focusManager: FocusManager,
    onShowSheetClicked:()->Unit
) {
    // The keyboard controller can be null, so every hide call goes through ?.
    val softKeyboard = LocalSoftwareKeyboardController.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MingText(
            "管理员信息",
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.height(8.dp))
        Column (modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SelectorView(
                "孩子对您的称呼",
                "请选择",
                viewModel.lord.title,
                true
            ) {
                // The sheet kind is recorded before the parent is asked to show the sheet.
                viewModel.setShowWhichSheet(AddChildSheet.TitleSheet)
                onShowSheetClicked.invoke()
                softKeyboard?.hide()
            }
            Divider(color = MingTheme.colors.divider, thickness = 1.dp)
            // 手机号只读展示，输入变化不处理
            TextInputView(tips = "手机号", hint = "请输入手机号", value = TextFieldValue(beautyPhone(viewModel.lord.phone)), hasEdit = false, isNumber = true, onValueChange = {}, hideSoft = {
                softKeyboard?.hide()
            })

        }
    }
}
