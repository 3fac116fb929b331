package com.callaria.mingtongxue.utils

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

interface ProgressListener {
    /**
     * @param progress percent read so far, 0 to 100 (0 while the length is unknown)
     * @param done true once the whole body has been read
     */
    fun update(progress: Float, done: Boolean)
}

/**
 * Wraps a response body and reports to listener as the body is read.
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener,
) : ResponseBody() {

    private val bufferedSource: BufferedSource by lazy {
        object : ForwardingSource(responseBody.source()) {
            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // read returns -1 once the source is exhausted
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                }
                val length = contentLength()
                val progress = if (length > 0) totalBytesRead * 100f / length else 0f
                progressListener.update(progress, bytesRead == -1L)
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource
}
