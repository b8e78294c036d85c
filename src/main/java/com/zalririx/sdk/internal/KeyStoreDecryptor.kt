/*
 * Turns a payload of '&'-joined Base64 chunks back into text. Decrypt splits the payload,
 * Base64-decodes each chunk, RSA-decrypts it with the private key of a fixed keystore alias, and
 * concatenates the results. The key pair is resolved lazily on first use and generated if the
 * alias is missing, and each timed step logs its duration.
 */
package com.zalririx.sdk.internal

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

/**
 * Decrypts '&'-separated Base64 RSA blocks with a key pair kept in the Android keystore.
 */
class KeyStoreDecryptor {
    companion object {
        private const val AUTH_TOKEN_KEY = "ZalririxAuthToken"
        private const val KEYSTORE = "AndroidKeyStore"
    }

    /**
     * Initialisation runs once per instance. Any failure while loading or creating the key is
     * logged and leaves the pair null instead of throwing here.
     */
    private val keyPair by lazy {
        try {
            val keyStore: KeyStore = loadKeyStore()
            getValidKeyPair(keyStore)
        } catch (e: Exception) {
            Log.e("SharedPrefEncryptor", "Error creating/retrieving keypair", e)
            null
        }
    }

    fun decrypt(data: String): String = timeOperation("decrypt") {
        // For input "A&B" the result is decrypt(A) followed directly by decrypt(B), with no
        // separator between them.
        data.split("&").joinToString("") { block ->
            decryptBase64(block)
        }
    }

    private fun loadKeyStore() = KeyStore.getInstance(KEYSTORE).also {
        it.load(null)
    }

    private fun createCipher() = Cipher.getInstance("RSA/ECB/PKCS1Padding")

    @JvmName("keyPairOrNull")
    private fun getKeyPair() = keyPair

    private fun getValidKeyPair(keyStore: KeyStore): KeyPair? {
        // A missing alias triggers generation, which stores the new pair in the keystore under
        // that alias.
        return if (!keyStore.containsAlias(AUTH_TOKEN_KEY)) {
            generateAuthKeyPair()
        } else timeOperation("getValidKeyPair") {
            val privateKey = keyStore.getKey(
                AUTH_TOKEN_KEY,
                null
            ) as PrivateKey
            // If the entry has no certificate, the public key is null and this method returns
            // null.
            val publicKey = keyStore.getCertificate(AUTH_TOKEN_KEY)?.publicKey
            publicKey?.let {
                KeyPair(it, privateKey)
            }
        }
    }

    private fun generateAuthKeyPair(): KeyPair {
        val keyGenerator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE
        )
        initKeyGenerator(keyGenerator, AUTH_TOKEN_KEY)
        return timeOperation("generateKeyPair") {
            keyGenerator.generateKeyPair()
        }
    }

    private fun initKeyGenerator(keyGenerator: KeyPairGenerator, key: String) {
        // The allowed block mode and padding match createCipher's RSA/ECB/PKCS1Padding, because
        // keystore keys refuse modes they were not generated for.
        val builder = KeyGenParameterSpec.Builder(
            key,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
        keyGenerator.initialize(builder.build())
    }

    private fun decryptBase64(data: String): String {
        val cipher = createCipher()
        val keyPair = getKeyPair()
        cipher.init(Cipher.DECRYPT_MODE, keyPair?.private)
        val decoded = Base64.decode(data, Base64.DEFAULT)
        val bytes = cipher.doFinal(decoded)
        return String(bytes)
    }

    private inline fun <T> timeOperation(name: String, block: () -> T): T {
        val startTime = System.currentTimeMillis()
        return try {
            block()
        } finally {
            val endTime = System.currentTimeMillis()
            val iterationTime = endTime - startTime
            Log.d("SharedPrefEncryptor", "$name: $iterationTime")
        }
    }
}
