/*
 * Wraps a picked image URI with a URL held as Compose state.
 */
package com.callaria.mingtongxue.model.request

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class OssImage(val uri: Uri, url: String? = null) {
    var url by mutableStateOf(url)
}
