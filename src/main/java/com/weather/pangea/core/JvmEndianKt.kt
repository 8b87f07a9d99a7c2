/*
 * Maps the platform's native byte order and the Endian enum onto java.nio ByteOrder.
 */
package com.weather.pangea.core

import java.nio.ByteOrder

val platformEndianness: Endian
    get() = if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) Endian.BIG else Endian.LITTLE

val Endian.byteOrder: ByteOrder
    get() = when (this) {
        Endian.BIG -> ByteOrder.BIG_ENDIAN
        Endian.LITTLE -> ByteOrder.LITTLE_ENDIAN
    }
