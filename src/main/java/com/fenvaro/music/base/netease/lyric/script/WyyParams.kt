/*
 * Turns a search query into request values: build escapes the query into a fixed JSON search body,
 * encrypts it twice with AesCipher, and returns a WyyParams carrying the ciphertext and
 * AesCipher.sampleData.
 */
package com.fenvaro.music.base.netease.lyric.script

import app.crypto.AesCipher
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class WyyParams {
    /**
     * Both fields start empty and are filled only through build.
     */
    var encText: String = ""
    var encSecKey: String = ""

    companion object {
        @JvmStatic
        @Throws(
            UnsupportedEncodingException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
        )
        fun getParams(query: String) = build(query)

        @Throws(
            UnsupportedEncodingException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
        )
        fun build(query: String): WyyParams {
            // Escape backslashes and quotes so the query stays a single JSON string value
            val formatQuery = query.replace("_", " ").replace("\\", "\\\\").replace("\"", "\\\"")
            val testJson =
                String.format("""{"s":"%s","type":1,"offset":0,"total":true,"limit":10}""", formatQuery)
            // Encrypted twice, first with the secret key, then with the backup key
            val encText =
                AesCipher.encrypt(AesCipher.encrypt(testJson, AesCipher.secretKey), AesCipher.backupKey)
            // encSecKey never depends on the query.
            return WyyParams().apply {
                encSecKey = AesCipher.sampleData
                // The qualifier is required because the local encText shadows the property.
                this.encText = encText
            }
        }
    }
}
