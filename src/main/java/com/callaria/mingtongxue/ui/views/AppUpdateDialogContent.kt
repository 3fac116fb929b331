/*
 * Lays out the app update dialog: a full-width header image sits above a centered column holding a
 * version title, a scrollable release note, an update button and, unless the update is forced, a
 * dismiss text. The button either passes an apk already on the device to installApk or opens
 * appUrl through a VIEW intent started from the given context. onDismiss is reached only from the
 * dismiss text, so a forced update offers no way to close the dialog from this content.
 */
package com.callaria.mingtongxue.ui.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.AppUpdate
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.clickNoRipple

@Composable
internal fun AppUpdateDialogContent(
    appUpdate: AppUpdate,
    context: Context,
    onDismiss: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
         MingImage(
            resId = R.mipmap.bg_app_update,
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )
        
        // The 12dp horizontal padding applies only to the text and button area, so the header
        // image above still spans the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            
            Spacer(modifier = Modifier.height(12.dp))
            
            MingText(
                text = "发现新版本 ${appUpdate.version}",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            
            Spacer(modifier = Modifier.height(12.dp))
            
            // The weight with fill = false lets this column shrink to a short note but, when the
            // parent height is bounded, caps a long note at the height left over, so it scrolls
            // and the button below stays visible.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .verticalScroll(rememberScrollState())
            ) {
                MingText(
                    text = appUpdate.remark,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            MingButton(
                text="立即更新",
                fontSize = 18.sp,
                modifier=Modifier.fillMaxWidth(),
                onClick = {
                    // The downloaded apk goes to the installer; without it the link is opened
                    if (appUpdate.isAppExist()) return@MingButton installApk(appUpdate, context)
                    val url = appUpdate.appUrl
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val contentURL = Uri.parse(url)
                    intent.data = contentURL
                    context.startActivity(intent)
                }
            )
            // A forced update has no dismiss text, so this spacer alone leaves a 12dp gap under
            // the button; otherwise the dismiss text's own 12dp padding gives that gap.
            if(appUpdate.forceUpdate){
                Spacer(modifier = Modifier.height(12.dp))
            }

            if(!appUpdate.forceUpdate){
                MingText(
                    text = "暂不升级",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .clickNoRipple(onClick = onDismiss)
                        .padding(12.dp)
                )
            }
        }
    }
}
