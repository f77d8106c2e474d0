/*
 * The session key is drawn once per process from 62 letters and digits, so its 16 characters give
 * a 16-byte AES-128 key. sampleData is worked out from that key when the object is first used.
 * BigInteger(1, ...) keeps that number positive, and the padding keeps leading zeros, so the hex
 * always matches the width of the 1024-bit modulus. encrypt runs AES-CBC with PKCS5 padding and a
 * fixed IV and returns Base64, so the same text and key always give the same output.
 */
package app.crypto

import java.math.BigInteger
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The lyric site's request encryption (its "weapi" form): the JSON is AES-CBC encrypted with the
 * site's fixed key, then with a key of this session; the session key goes along RSA-encrypted
 * with the site's public key (sampleData, the encSecKey field).
 */
object AesCipher {
    private const val IV = "0102030405060708"
    private const val PUBLIC_EXPONENT = "010001"
    private const val MODULUS = "00e0b509f6259df8642dbc35662901477df22677ec152b5ff68ace615bb7b725152b3ab17a876aea8a5aa76d2e417629ec4ee341f56135fccf695280104e0312ecbda92557c93870114af6c9d05c4f7f0c3685b7a46bee255932575cce10b424d813cfe4875d3e82047b97ddef52741d546b8e289dc6935b3ece0462db0a22b8e7"
    private const val LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    const val secretKey = "0ChCXg3Sjy1P5kzi"

    @JvmStatic
    val backupKey: String = SecureRandom().let { random -> String(CharArray(16) { LETTERS[random.nextInt(LETTERS.length)] }) }

    /** The session key, reversed as the site expects, raised to the public exponent, as 256 hex digits. */
    @JvmStatic
    val sampleData: String = BigInteger(1, backupKey.reversed().toByteArray())
        .modPow(BigInteger(PUBLIC_EXPONENT, 16), BigInteger(MODULUS, 16)).toString(16).padStart(256, '0')

    @JvmStatic
    fun encrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Key and IV are taken as UTF-8 bytes, and the IV gives 16 bytes. A key that is not 16, 24
        // or 32 bytes makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }
}
