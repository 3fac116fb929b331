/*
 * Passes a non-null Uri to onPicChoose; a null Uri is dropped.
 */
package com.callaria.mingtongxue.ui.views

import android.net.Uri

internal class GalleryPicChooseCallback(
    private val onPicChoose: (Uri) -> Unit,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) onPicChoose(uri)
    }
}
