// Part of the stand-in backend for local runs and tests (not the real server): object storage in
// place of Aliyun OSS. It takes the SDK's PutObject (HTTP PUT of an object) and serves the object back
// by GET, addressed path style (/<bucket>/<key>) or virtual-hosted style (Host <bucket>.<host>, path /<key>).
package com.callaria.mingtongxue.stub

import com.sun.net.httpserver.HttpExchange
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

class StoredObject(val bytes: ByteArray, val contentType: String, val md5: ByteArray, val crc64: String, val lastModified: String) {
    val etag: String get() = "\"" + md5.joinToString("") { "%02X".format(it) } + "\""
}

class ObjectStorage {
    val buckets = HashMap<String, MutableMap<String, StoredObject>>()

    fun put(bucket: String, key: String, bytes: ByteArray, contentType: String = "application/octet-stream"): StoredObject {
        val obj = StoredObject(bytes, contentType, MessageDigest.getInstance("MD5").digest(bytes), crc64(bytes),
            DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
        // A bucket that does not exist is made on the first put here, unlike OSS, which answers a
        // PutObject to a missing bucket with NoSuchBucket.
        buckets.getOrPut(bucket) { LinkedHashMap() }[key] = obj
        return obj
    }

    fun get(bucket: String, key: String): StoredObject? = buckets[bucket]?.get(key)

    /** Answers a request that no route took. */
    fun serve(ex: HttpExchange, path: String, body: ByteArray): Reply {
        val hostBucket = hostBucket(ex.requestHeaders.getFirst("Host"))
        val first = path.substringBefore('/')
        val rest = path.substringAfter('/', "")
        // Only PUT, GET and HEAD are served; any other method, DELETE and POST included, gets 405
        // here, while OSS supports DELETE for DeleteObject and POST for PostObject.
        return when (ex.requestMethod) {
            "PUT" -> {
                val (bucket, key) = if (hostBucket != null) hostBucket to path else first to rest
                if (bucket.isEmpty() || key.isEmpty()) return error(400, "InvalidObjectName", "bucket and key are needed")
                val sent = ex.requestHeaders.getFirst("Content-MD5")
                val md5 = MessageDigest.getInstance("MD5").digest(body)
                if (sent != null && sent != Base64.getEncoder().encodeToString(md5)) return error(400, "BadDigest", "Content-MD5 does not match")
                val obj = put(bucket, key, body, ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream")
                Reply.Raw(200, "application/xml", ByteArray(0), headers(obj) + ("Content-MD5" to Base64.getEncoder().encodeToString(obj.md5)))
            }
            "GET", "HEAD" -> {
                // When the addressed bucket and key miss, any bucket that holds the whole path as
                // a key serves it; OSS looks only in the addressed bucket and key.
                val obj = hostBucket?.let { get(it, path) } ?: get(first, rest) ?: buckets.values.firstNotNullOfOrNull { it[path] }
                if (obj != null) Reply.Raw(200, obj.contentType, obj.bytes, headers(obj))
                else if (first in listOf("app", "xm", "jeecg-boot")) Reply.Raw(404, "application/json; charset=utf-8",
                    gson.toJson(linkedMapOf("code" to 404, "msg" to "接口不存在: $path")).toByteArray())
                else error(404, "NoSuchKey", "The specified key does not exist.")
            }
            else -> error(405, "MethodNotAllowed", "${ex.requestMethod} is not supported")
        }
    }

    private fun headers(obj: StoredObject) = mapOf(
        "ETag" to obj.etag, "x-oss-request-id" to UUID.randomUUID().toString().replace("-", "").take(24).uppercase(),
        "x-oss-hash-crc64ecma" to obj.crc64, "Last-Modified" to obj.lastModified,
    )

    private fun error(status: Int, code: String, message: String) = Reply.Raw(status, "application/xml",
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$message</Message></Error>".toByteArray())

    /** The bucket of a virtual-hosted request ("bucket.oss-cn-beijing.aliyuncs.com", "bucket.localhost:8080"), else null. */
    private fun hostBucket(host: String?): String? {
        val name = host?.substringBefore(':')?.takeIf { !it.startsWith("[") } ?: return null
        if (name == "localhost" || !name.contains('.') || name.all { it.isDigit() || it == '.' }) return null
        return name.substringBefore('.')
    }

    companion object {
        private val TABLE = LongArray(256) { n ->
            var c = n.toLong()
            repeat(8) { c = if (c and 1L != 0L) (c ushr 1) xor -0x3693a86a2878f0beL else c ushr 1 }
            c
        }

        /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma (unsigned decimal). */
        fun crc64(bytes: ByteArray): String {
            var crc = -1L
            for (b in bytes) crc = TABLE[((crc xor b.toLong()) and 0xff).toInt()] xor (crc ushr 8)
            return java.lang.Long.toUnsignedString(crc xor -1L)
        }
    }
}
