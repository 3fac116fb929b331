/*
 * Calls mingLog with the file path, then deletes the file on the IO dispatcher, calling mingLog
 * again if File.delete returns false.
 */
package com.callaria.mingtongxue.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除下载失败的文件
 * @param file 待删除的文件对象 [File]
 */
internal suspend fun deleteFailedDownload(file: File) {
    withContext(Dispatchers.IO) {
        mingLog("下载失败，删除" + file.path)
        val isDeleted = file.delete()
        if (!isDeleted) {
            mingLog("文件删除失败")
        }
    }
}
