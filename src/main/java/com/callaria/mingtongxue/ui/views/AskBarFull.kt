/*
 * An input bar for asking or replying, whose state is all held by the caller. The caller passes in
 * the text, the picture URL and whether the emoji grid shows, and the bar reports changes through
 * callbacks. The text field, the emoji grid and the focus requester work together: closing the
 * grid requests focus for the field, and gaining focus runs onDismiss. A picked picture goes back
 * through onPicChosen. The click handlers are built once per callback and applied as modifiers.
 */
package com.callaria.mingtongxue.ui.views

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.Constant

/**
 * Full input bar for asking or replying: a text field, an optional picture, emoji and picture
 * buttons and a send button, with the emoji grid below while showEmojiBar. Focusing the field
 * runs onDismiss, which callers use to put the emoji grid away.
 */
@Composable
fun AskBarFull(
    showEmojiBar: Boolean,
    onEmojiClick: () -> Unit,
    onDeletePic: () -> Unit,
    onImageClick: () -> Unit,
    onEmojiChosen: (String) -> Unit,
    onPicChosen: (Uri?) -> Unit,
    onSend: () -> Unit,
    content: TextFieldValue,
    onContentChange: (TextFieldValue) -> Unit,
    commentHint: String,
    imageUrl: String?,
    focusRequester: FocusRequester,
    isTeacher: Boolean = false,
    canSend: Boolean = true,
    onDismiss: () -> Unit = AskBarFullNoOp,
) {
    // Teachers get the teacher blue for the enabled send button; everyone else gets the primary
    // colour.
    val primary = if (isTeacher) MingTheme.colors.teacherBlue else MingTheme.colors.primary
    // PickVisualMedia returns null when the user backs out, and that null is passed on to
    // onPicChosen.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        onPicChosen(it)
    }
    // Each handler is rebuilt only when its launcher or callback changes, so recomposition reuses
    // them.
    val galleryClick = remember(galleryLauncher) { AskBarFullGalleryClickable(true, null, null, 500, galleryLauncher) }
    val emojiClick = remember(onEmojiClick) { AskBarFullEmojiClickable(true, null, null, 500, onEmojiClick) }
    // emojiItem draws one grid cell from Constant.EMOJIS by index and reports the chosen entry to
    // onEmojiChosen.
    val emojiItem = remember(onEmojiChosen) { AskBarFullItemContent(Constant.EMOJIS, onEmojiChosen) }

    // Runs after composition, when the focusRequester is already attached to the field below. On
    // first show with the grid hidden, and each time the grid closes, the field takes focus, which
    // in turn fires onDismiss through onFocusChanged.
    LaunchedEffect(showEmojiBar) {
        if (!showEmojiBar) focusRequester.requestFocus()
    }

    // The background comes before the paddings, so its colour fills the inset space too. The bar
    // is lifted above the navigation bar and then above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .navigationBarsPadding()
            .imePadding()
    ) {
        // The field's height stays between 40 and 120dp. The keyboard's send action checks canSend
        // just as the send button does, so both are inert when sending is not allowed.
        MingTextField(
            value = content,
            onValueChange = onContentChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp, max = 120.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { if (it.isFocused) onDismiss() },
            textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { if (canSend) onSend() }),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .background(MingTheme.colors.background, shapes.medium)
                        .padding(8.dp)
                ) {
                    // The hint is drawn in the same Box under the inner field, and only while the
                    // text is empty.
                    if (content.text.isEmpty()) {
                        MingText(text = commentHint, color = MingTheme.colors.textTertiary, fontSize = 16.sp)
                    }
                    innerTextField()
                }
            }
        )
        // The preview appears only when imageUrl is non-null; tapping it calls onImageClick, and
        // the close icon in its top-right corner calls onDeletePic.
        if (imageUrl != null) {
            Box(modifier = Modifier.padding(top = 8.dp)) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "图片",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(shapes.medium)
                        .then(ClickNoRippleModifier(true, null, null, 500, onImageClick)(Modifier))
                )
                Icon(
                    painter = painterResource(R.drawable.ic_circle_close),
                    contentDescription = "删除",
                    tint = MingTheme.colors.textTertiary,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .then(ClickNoRippleDeleteModifier(true, null, null, 500, onDeletePic)(Modifier))
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_open_emoji),
                contentDescription = "表情",
                tint = MingTheme.colors.textSecondary,
                modifier = emojiClick(Modifier)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.ic_select_img),
                contentDescription = "添加图片",
                tint = MingTheme.colors.textSecondary,
                modifier = galleryClick(Modifier)
            )
            // The weighted spacer takes the free width, pushing the send button to the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            // When sending is not allowed, the button is disabled and takes the buttonUnClick
            // colour.
            MingButton(
                text = "发送",
                modifier = Modifier.width(72.dp),
                height = 32.dp,
                fontSize = 14.sp,
                backgroundColor = if (canSend) primary else MingTheme.colors.buttonUnClick,
                enabled = canSend,
                onClick = onSend
            )
        }
        // The grid has eight fixed columns in a 200dp box, so with, say, 20 entries it shows three
        // rows, and the last row holds four.
        if (showEmojiBar) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(8),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(top = 8.dp)
            ) {
                items(Constant.EMOJIS.size) { index -> emojiItem(this, index) }
            }
        }
    }
}
