/*
 * Decrypts a Base64, OpenSSL-style salted AES-256-CBC string, using the app's package name as the
 * password. The salt is read from the decoded bytes, and the key and IV come from chained MD5
 * digests. Any failure returns null.
 */
@file:JvmName("Opener")

package com.quavario.tokuplay.domain.util

import android.content.Context
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Base64
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.Security
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun Context.decryptCipherText(cipherText: String): String? {
    val packageName = applicationContext.packageName
    Security.addProvider(BouncyCastleProvider())
    try {
        // The first three characters of the Base64 form of the header replace the input's first
        // three, so decoding yields the salted layout.
        val cipherByteBeginning =
            ByteArrayOutputStream(12).also { it.write(Base64.encode("Salted__".toByteArray()), 0, 3) }.toByteArray().toString(Charsets.UTF_8)
        val dataString = (cipherByteBeginning + cipherText.substring(3)).toByteArray(Charset.forName("UTF-8"))
        val clct = Base64.decode(dataString)
        // Decoded layout is an 8-byte header, an 8-byte salt, then the ciphertext. Input shorter
        // than 16 bytes throws, so the function returns null.
        val salt = clct.copyOfRange(8, 16)
        val ct = clct.copyOfRange(16, clct.size)

        val keyLength = 32
        val ivLength = 16
        val key = ByteArray(keyLength)
        val iv = ByteArray(ivLength)
        val passwordBytes = packageName.toByteArray(Charset.forName("UTF-8"))
        val derivedBytes = ByteArray(keyLength + ivLength)
        val md5 = MessageDigest.getInstance("MD5")
        // Derives key and IV from the package name and salt with chained MD5 digests
        run {
            var block: ByteArray? = null
            var i = 0
            // i counts 4-byte words. 48 bytes need 12 words, and each 16-byte MD5 block adds 4, so
            // three rounds fill the buffer.
            while (i < (keyLength + ivLength) / 4) {
                while (true) {
                    // Each round hashes the previous block, then the password, then the salt. The
                    // first round has no previous block.
                    block?.also { md5.update(it) }
                    md5.update(passwordBytes)
                    block = md5.digest(salt)
                    md5.reset()
                    if (block != null) {
                        break
                    }
                }
                System.arraycopy(
                    block!!,
                    0,
                    derivedBytes,
                    i * 4,
                    Math.min(block!!.size, (keyLength + ivLength - i * 4))
                )
                i += block!!.size / 4
            }
        }
        // The first 32 derived bytes are the AES-256 key and the last 16 are the CBC IV.
        System.arraycopy(derivedBytes, 0, key, 0, keyLength)
        System.arraycopy(derivedBytes, keyLength, iv, 0, ivLength)

        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val plainText = cipher.doFinal(ct)
        return plainText.toString(Charsets.UTF_8)
    } catch (e: Exception) {
    }
    // Reached after bad Base64, short input, or a padding error from a wrong password.
    return null
}
