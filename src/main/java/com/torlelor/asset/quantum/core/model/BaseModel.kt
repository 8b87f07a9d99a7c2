/*
 * Serializable base that lets subclasses get a deep copy by a Java serialization round trip
 * through an in-memory byte array.
 */
package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.os.Logger

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
open class BaseModel : Serializable {

    fun <T : Serializable> deepCopy(): T {
        val byteArrayOutputStream =
            ByteArrayOutputStream()
        val objectOutputStream =
            ObjectOutputStream(byteArrayOutputStream)
        try {
            objectOutputStream.writeObject(this)
        } catch (e: Exception) {
            Logger.e("BaseModel", e.message.toString(), e)
        } finally {
            // Closing flushes the object stream, so the byte array holds the whole serialized
            // object before it is read back.
            objectOutputStream.close()
        }
        val byteArrayInputStream =
            ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        val objectInputStream =
            ObjectInputStream(byteArrayInputStream)
        // The cast to T is unchecked, so a wrong T only fails with ClassCastException where the
        // caller uses the result.
        return objectInputStream.readObject() as T
    }
}
