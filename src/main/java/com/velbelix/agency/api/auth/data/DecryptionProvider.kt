package com.velbelix.agency.api.auth.data

/**
 * Interface for providing decryption functionality.
 */
interface DecryptionProvider {
    /**
     * Decrypts the given encrypted string value.
     *
     * @param encryptedValue The encrypted string value to decrypt
     * @return The decrypted string value
     */
    fun decrypt(encryptedValue: String): String
}
