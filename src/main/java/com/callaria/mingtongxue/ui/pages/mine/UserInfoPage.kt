/*
 * Draws the profile editing screen: an avatar picked from the photo picker, a filtered nickname
 * field and a two-choice gender selector, all read from and written to the UserInfoEditViewModel.
 * Edits go straight into the model's newUser and nickNameField. The model's isChanged flag enables
 * the save button, which calls change(). The model's showLoadingDialog controls the loading
 * dialog, and the model holds the back callback registered after the first composition.
 */
package com.callaria.mingtongxue.ui.pages.mine

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.nameFilter
import com.callaria.mingtongxue.viewmodel.UserInfoEditViewModel

@Composable
fun UserInfoPage(model: UserInfoEditViewModel = hiltViewModel(), onBackClicked: () -> Unit) {

    // The Unit key makes this run once, on first composition. It does nothing if App.activity is
    // null at that moment.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    // Passes this screen's page name to UmengPage on every composition of the page.
    UmengPage("个人资料页")
    Column(
        Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background), Arrangement.Top, Alignment.Start
    ) {
        SimpleBackTopBar("个人资料", onBackClicked = { onBackClicked() })
        Spacer(modifier = Modifier.height(32.dp))
        // The avatar and the text below it share this one launcher. A null Uri, which is what the
        // picker returns when the user closes it without choosing, is ignored, so choosePic only
        // ever gets a real image.
        val galleryLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = { uri: Uri? ->
                uri?.let { model.choosePic(it) }
            }
        )
        // With a null avatar the image model is null, so the circle shows only its border until
        // the model has a picture. The 80 passed to toSmallPicUrl matches the 80.dp size set
        // below.
        AsyncImage(
            model = model.avatar?.toSmallPicUrl(80),
            contentDescription = "头像",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(80.dp)
                .border(
                    2.dp, MingTheme.colors.backgroundLight, CircleShape
                )
                .clip(CircleShape)
                .clickNoRipple {
                    // The ImageOnly request keeps videos out of the picker.
                    galleryLauncher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                },
            contentScale = ContentScale.Crop
        )
        MingText(
            text = "更换头像",
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally)
                .clickNoRipple {
                    galleryLauncher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                },
            color = MingTheme.colors.primary,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        Column(
            Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight),
            Arrangement.Top, Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                MingText(
                    text = "昵称",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) lets the field take the rest of the row after the label, and
                // TextAlign.End pushes the typed name to the right edge.
                MingTextField(
                    modifier = Modifier.weight(1f).padding(end = 12.dp),
                    value = model.nickNameField,
                    onValueChange = {
                        model.nickNameField = it.copy(it.text.nameFilter(), it.selection)
                        model.newUser.nickname = model.nickNameField.text
                    },
                    textStyle = TextStyle(
                        MingTheme.colors.textPrimary, 16.sp,
                        textAlign = TextAlign.End
                    ),
                    singleLine = true,
                    maxLines = 1
                )
            }
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
            // Unlike the nickname row, this row sets no fillMaxWidth. Its width comes from the
            // Spacer's weight, which pushes the radio buttons to the right.
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                MingText(
                    text = "性别",
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                // Both buttons read the same isMale flag, so exactly one of them is selected at
                // any time. Each click only sets the flag to that button's value, and clicking the
                // option that is already selected changes nothing.
                RadioButton(
                    selected = model.newUser.isMale,
                    onClick = {
                        model.newUser.isMale = true
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MingTheme.colors.primary,
                        unselectedColor = MingTheme.colors.textTertiary
                    )
                )
                // The two gender labels always take opposite colours from the male/female pair.
                // When isMale is true, this label uses the male colour and the other uses the
                // female colour. When it is false, the two colours swap.
                MingText(
                    text = "男",
                    color = if (model.newUser.isMale) MingTheme.colors.textPrimaryMale else MingTheme.colors.textPrimaryFemale,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(32.dp))
                RadioButton(
                    selected = !model.newUser.isMale,
                    onClick = {
                        model.newUser.isMale = false
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MingTheme.colors.primary,
                        unselectedColor = MingTheme.colors.textTertiary
                    )
                )
                MingText(
                    text = "女",
                    color = if (model.newUser.isMale) MingTheme.colors.textPrimaryFemale else MingTheme.colors.textPrimaryMale,
                    fontSize = 16.sp
                )
            }
        }

        // The weighted spacer takes up the leftover height, which keeps the save button at the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // The button stays disabled until isChanged reports an edit, so an unchanged profile
        // cannot be submitted.
        LoginButton(
            text = "保存", modifier = Modifier.padding(12.dp), clickable = model.isChanged
        ) {
            // The click only calls change(). Any later step, such as leaving the page, is left to
            // the model, for example through the callback registered below.
            model.change()
        }

    }
    // Because of the Unit key, the onBackClicked from the first composition is the only one handed
    // to the model. A different lambda passed in on a later recomposition is not registered.
    LaunchedEffect(Unit) {
        model.putChangeCallback(onBackClicked)
    }

    // This is called outside the Column, so the dialog takes no part in the column's layout. It is
    // shown according to the model's showLoadingDialog flag.
    ShowMingLoadingDialog(model.showLoadingDialog)

}
