package com.weather.pangea.core

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * The platform's byte input stream.
 */
typealias InputStream = java.io.InputStream

/**
 * This stream as the platform's stream.
 */
val InputStream.stream: java.io.InputStream
    get() = this

fun ByteArray.toInputStream(): InputStream = ByteArrayInputStream(this)

/**
 * These bytes compressed with gzip.
 */
fun ByteArray.compress(): ByteArray =
    ByteArrayOutputStream().also { output -> GZIPOutputStream(output).use { it.write(this) } }.toByteArray()

fun ByteArray.toFloatArray(endian: Endian): FloatArray = toDataBuffer().toFloatArray(endian)
