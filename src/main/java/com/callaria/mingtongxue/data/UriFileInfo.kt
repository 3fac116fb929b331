/*
 * Value-equal record of a Uri with a name, Int size and MIME type string.
 */
package com.callaria.mingtongxue.data

import android.net.Uri

data class UriFileInfo(val uri: Uri, val name: String, val size: Int, val mimeType: String)
