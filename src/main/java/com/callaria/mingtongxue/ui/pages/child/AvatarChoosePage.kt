package com.callaria.mingtongxue.ui.pages.child

import android.Manifest
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.imageUriCrop
import com.callaria.mingtongxue.utils.uriToBase64WithResize
import com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch

/**
 * The child's face photo: taken with the front camera once the camera permission is granted, or
 * picked from the gallery, where it must pass the server's avatar check. Either way onSelect gets
 * the photo with its eyes-closed flag.
 */
@Composable
fun AvatarChoosePage(
    onPopBack: () -> Unit,
    onSelect: (Pair<Uri, Boolean>) -> Unit,
    viewModel: AvatarChooseViewModel = hiltViewModel(),
) {
    UmengPage("人脸拍摄页")
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isCameraOpened = remember { mutableStateOf(false) }

    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { selectedUri: Uri? ->
        if (selectedUri == null) {
            onPopBack()
        } else {
            val croppedUri = imageUriCrop(selectedUri)
            scope.launch {
                uriToBase64WithResize(croppedUri)?.let { (_, avatar64) ->
                    viewModel.checkAvatar(avatar64) { onSelect(Pair(croppedUri, false)) }
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        XXPermissions.with(context)
            .permission(Manifest.permission.CAMERA)
            .request(PictureChoosePageOnPermissionCallback({ isCameraOpened.value = true }, context))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        if (isCameraOpened.value) {
            CameraView(
                viewModel = viewModel,
                onBackClicked = BackAndCloseCamera(onPopBack, isCameraOpened),
                onGalleryClicked = OpenGalleryAndClose(isCameraOpened, galleryLauncher),
                onImageSaved = AvatarChosenHandler(onSelect, isCameraOpened)
            )
        }
    }

    BackHandler { onPopBack() }

    ShowMingLoadingDialog(viewModel.showLoadingDialog)
}

fun avatarChoosePageShowPicker(galleryLauncher: ActivityResultLauncher<String>) {
    galleryLauncher.launch("image/*")
}
