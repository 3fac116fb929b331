/*
 * Deletes the file on the IO dispatcher; File.delete returns false, for example on a missing file,
 * and then mingLog is called.
 */
package com.callaria.mingtongxue.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除ApK文件
 * @param file 待删除的文件
 */
internal suspend fun deleteApkFile(file: File) {
    withContext(Dispatchers.IO) {
        val deleted = file.delete()
        if (!deleted) {
            mingLog("文件删除失败")
        }
    }
}
