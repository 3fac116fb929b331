/*
 * Closed set of file categories, each pairing a numeric type code with a drawable icon; IMAGE and
 * UNKNOWN share the same generic icon.
 */
package com.callaria.mingtongxue.model.request

import androidx.annotation.DrawableRes
import com.callaria.mingtongxue.R

sealed class OssFileType(val type: Int, @DrawableRes val resId: Int) {
    data object IMAGE : OssFileType(1, R.drawable.ic_files)

    data object UNKNOWN : OssFileType(2, R.drawable.ic_files)

    data object WORD : OssFileType(3, R.drawable.ic_files_word)

    data object PPT : OssFileType(4, R.drawable.ic_files_ppt)

    data object EXCEL : OssFileType(5, R.drawable.ic_files_excel)

    data object PDF : OssFileType(6, R.drawable.ic_files_pdf)
}
