package com.callaria.mingtongxue.utils

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider

/**
 * Aliyun OSS settings. The bucket and the access keys are read from system properties
 * (ming.oss.bucket, ming.oss.accessKeyId, ming.oss.accessKeySecret and, for STS keys,
 * ming.oss.securityToken), so no key lives in the code; ming.oss.endpoint and ming.oss.url point the
 * uploads and the bucket address elsewhere.
 */
object OssUtil {
    val bucketName: String = System.getProperty("ming.oss.bucket", "your-oss-bucket")

    /**
     * Address of the bucket; a stored short path such as "image/20240101/a.jpg" is read from here.
     */
    val mingEndpoint: String = System.getProperty("ming.oss.url", "https://$bucketName.oss-cn-beijing.aliyuncs.com")

    val endpoint: String = System.getProperty("ming.oss.endpoint", "https://oss-cn-beijing.aliyuncs.com")

    val credentialProvider: OSSCredentialProvider by lazy {
        val accessKeyId = System.getProperty("ming.oss.accessKeyId", "")
        val accessKeySecret = System.getProperty("ming.oss.accessKeySecret", "")
        val securityToken = System.getProperty("ming.oss.securityToken", "")
        if (securityToken.isBlank()) {
            OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
        } else {
            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        }
    }
}

/**
 * Short path to full URL, e.g. "image/a.jpg" gives "<mingEndpoint>/image/a.jpg". Blank strings and
 * values that are already URLs come back unchanged.
 */
fun String.fullOssUrl(): String {
    if (isBlank() || startsWith("http://") || startsWith("https://")) {
        return this
    }
    return "${OssUtil.mingEndpoint}/${removePrefix("/")}"
}

@JvmName("fullOssUrlOf")
fun fullOssUrl(url: String): String = url.fullOssUrl()

/**
 * Full URL back to the short path that is stored; other values come back unchanged.
 */
fun String.shortOssUrl(): String = removePrefix("${OssUtil.mingEndpoint}/")

@JvmName("shortOssUrlOf")
fun shortOssUrl(url: String): String = url.shortOssUrl()
