/*
 * Holds a picked file's Uri with its name, its size as an Int, and its MIME type.
 */
package com.callaria.mingtongxue.model.data

import android.net.Uri

data class UriFileInfo(val uri: Uri, val name: String, val size: Int, val mimeType: String)
