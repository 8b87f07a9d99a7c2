/*
 * Names the record type codes the resolver uses. getFor scans the constants and maps any code not
 * listed to UNKNOWN.
 */
package com.belronor.mapsdk.utils.dns;

/**
 * DNS record types by their numeric code.
 */
public enum DnsRecordType {
    A(1),
    CNAME(5),
    AAAA(28),
    UNKNOWN(-1);

    public final int code;

    DnsRecordType(int code) {
        this.code = code;
    }

    public static DnsRecordType getFor(int code) {
        for (DnsRecordType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
