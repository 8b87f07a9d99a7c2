/*
 * Holds one record entry, resolves its numeric type code to a DnsRecordType once at construction,
 * and treats two records as equal only when value, type code, TTL and timestamp all match.
 */
package com.weather.pangea.network

import java.util.Locale

/**
 * DNS 응답 데이터의 한 entry
 */
internal class Record(internal val value: String, internal val typeCode: Int, internal val ttl: Int, private val timeStamp: Long) {
    internal val typeEnum = DnsRecordType.getFor(typeCode)
    /**
     * Unknown types print as "type-" plus the code, and the English locale groups the TTL with
     * commas, so 3600 prints as 3,600.
     */
    override fun toString(): String = String.format(
        Locale.ENGLISH,
        "[%s]\t%s  TTL:%,d",
        if (typeEnum == DnsRecordType.UNKNOWN) "type-$typeCode" else typeEnum.name,
        value,
        ttl
    )

    override fun equals(other: Any?): Boolean =  when {
        this === other -> true
        other !is Record -> false
        else -> value == other.value
                && typeCode == other.typeCode
                && ttl == other.ttl
                && timeStamp == other.timeStamp
    }
    /**
     * Hashes the same four fields that equals compares, so equal records share a hash.
     */
    override fun hashCode(): Int {
        var code = typeCode
        code = 31 * code + ttl
        code = 31 * code + timeStamp.hashCode()
        code = 31 * code + value.hashCode()
        return code
    }
}
