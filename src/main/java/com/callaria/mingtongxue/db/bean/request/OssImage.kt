/*
 * Holds an image Uri and its optional url.
 */
package com.callaria.mingtongxue.db.bean.request

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class OssImage(val uri: Uri, url: String? = null) {
    /**
     * Backed by Compose state, so readers recompose when it is assigned.
     */
    var url: String? by mutableStateOf(url)
}
