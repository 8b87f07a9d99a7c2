/*
 * DecryptionProvider whose decrypt returns every input string unchanged, doing no decryption.
 */
package com.velbelix.agency.api.auth.data

class NoDecryptionProvider : DecryptionProvider {
    override fun decrypt(encryptedValue: String): String = encryptedValue
}
