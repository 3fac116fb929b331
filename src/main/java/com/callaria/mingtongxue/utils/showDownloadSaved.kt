package com.callaria.mingtongxue.utils

import android.content.Context
import com.callaria.mingtongxue.model.data.FileInfo
import java.io.File

/**
 * 显示保存结果的用户提示
 * 并对非图片类型的文件进行打开操作
 * @param savedFile 下载文件的保存路径 [File]
 * @param info 用于判断是否为图片的文件信息 [FileInfo]
 * @param downloadInfo 当前下载的文件 [FileInfo] 对象
 * @param context Android 上下文对象 [Context]
 */
internal suspend fun showDownloadSaved(
    savedFile: File,
    info: FileInfo,
    downloadInfo: FileInfo,
    context: Context
) {
    showToast("保存成功：${savedFile.absolutePath}")
    if (!info.isImage) {
        downloadInfo.openFile(context)
    }
}
