package com.callaria.mingtongxue.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The key is read from the system property ming.aes.key (16, 24 or 32 characters); the code holds
 * none.
 */
private fun aesKey(): SecretKeySpec =
    SecretKeySpec(System.getProperty("ming.aes.key", "").toByteArray(Charsets.UTF_8), "AES")

private const val AES_TRANSFORMATION = "AES/ECB/PKCS5Padding"

/**
 * AES of the UTF-8 text, Base64 without line breaks. Any failure, such as a missing key, is logged
 * and gives "".
 */
fun String.aesEncrypt(): String {
    return try {
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey())
        Base64.encodeToString(cipher.doFinal(toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        e.log()
        ""
    }
}

/**
 * Reverses aesEncrypt. Any failure is logged and gives "".
 */
fun String.aesDecrypt(): String {
    return try {
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, aesKey())
        String(cipher.doFinal(Base64.decode(this, Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        e.log()
        ""
    }
}
