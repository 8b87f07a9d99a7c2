package com.weather.pangea.network

/**
 * DNS record types by their numeric code.
 */
internal enum class DnsRecordType(val code: Int) {
    A(1),
    CNAME(5),
    AAAA(28),
    UNKNOWN(-1);

    companion object {
        fun getFor(code: Int): DnsRecordType = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
