/*
 * Builds the body of a result dialog: an optional ribbon graphic behind a column holding an image,
 * a centered message and a full-width close button. The class implements a composable function
 * type, so an instance can be passed wherever a composable lambda is expected, and Compose draws
 * it by calling invoke. It keeps no state of its own. The only way out is the button, which
 * forwards to onClose.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme

class TaskResultDialogContent(
    private val showFlower: Boolean,
    private val icon: Any,
    private val content: String,
    private val onClose: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier) {
            // The ribbon is drawn first inside the Box, so the column below is layered over it.
            // Color.Unspecified keeps the bitmap's own colors instead of tinting it.
            if (showFlower) {
                Icon(
                    painter = painterResource(id = R.mipmap.pic_ribbons),
                    contentDescription = "",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // icon is handed straight to Coil's AsyncImage, which accepts models such as a URL
                // string or a resource id, which is why the property is typed Any.
                AsyncImage(
                    model = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .size(64.dp)
                )

                MingText(
                    text = content,
                    color = MingTheme.colors.primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(24.dp))
                MingButton(
                    text = "关闭",
                    modifier = Modifier
                        .fillMaxWidth(),
                    backgroundColor = MingTheme.colors.background,
                    textColor = MingTheme.colors.textPrimary,
                    fontSize = 18.sp
                ) {
                    // The click is forwarded unchanged to the caller's callback, so whatever
                    // happens to the dialog after that is up to the caller.
                    onClose()
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
