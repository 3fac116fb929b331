/*
 * Routes each ProgressListener update to exactly one callback: onComplete when done is true,
 * otherwise onProgress with the value.
 */
package com.callaria.mingtongxue.utils

class DownloadProgressListener(
    private val onComplete: () -> Unit,
    private val onProgress: (Float) -> Unit
) : ProgressListener {

    override fun update(progress: Float, done: Boolean) {
        if (done) {
            onComplete()
        } else {
            onProgress(progress)
        }
    }
}
