/*
 * Builds the body of a redeem-result dialog as a full-width centered column: an icon, a fixed
 * completion title, a cropped prize image, the caller's content text and a full-width button wired
 * to onClose. Both images are loaded by Coil's AsyncImage from whatever model the caller passes,
 * so icon and imgUrl may be a URL, a resource id or any other type Coil accepts. The composable
 * keeps no state of its own.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.callaria.mingtongxue.ui.theme.MingTheme

@Composable
internal fun RedeemResultDialogContent(
    icon: Any?,
    imgUrl: Any?,
    content: String,
    onClose: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = icon,
            contentDescription = "",
            modifier = Modifier
                .padding(top = 24.dp, bottom = 12.dp)
                .size(64.dp)
        )
        MingText(
            "兑奖完成",
            color = MingTheme.colors.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        // ContentScale.Crop fills the 120.dp square and cuts off whatever overflows it, and clip
        // comes after size so the 8.dp rounded corners cut the image at its final bounds rather
        // than at the padded area.
        AsyncImage(
            model = imgUrl,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(120.dp)
                .clip(RoundedCornerShape(8.dp))
        )
        MingText(content, color = MingTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.height(12.dp))
        // Colors are set explicitly to the theme background and textPrimary, whereas the logout
        // dialog's button passes neither.
        MingButton(
            "返回首页",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            backgroundColor = MingTheme.colors.background,
            textColor = MingTheme.colors.textPrimary,
            onClick = onClose
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
