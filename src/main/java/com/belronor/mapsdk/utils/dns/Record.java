package com.belronor.mapsdk.utils.dns;

import java.util.Locale;

/**
 * This class models a DNS record.
 * <p>
 * It supports all DNS records presets in {@link DnsRecordType}.
 *
 * @see DnsRecordType
 */
public final class Record {
    /**
     * Derived from typeCode in the constructor and never compared on its own, since equal codes
     * give equal enums. When it is UNKNOWN, typeCode still tells unknown types apart.
     */
    public final DnsRecordType typeEnum;

    /**
     * The value of the record (this is either a host name or an IP address).
     */
    public final String value;

    /**
     * The integer value of the type of the record.
     * In case {@link #typeEnum} is {@link DnsRecordType#UNKNOWN}, use this value to distinguish
     * between different unknown record types.
     */
    public final int typeCode;

    /**
     * Time to live, in seconds.
     */
    public final int ttl;

    /**
     * The time of the creation of the record, as an approximate epoch time in milliseconds.
     */
    public final long timeStamp;

    /**
     * Creates a new DNS record.
     *
     * @param value the record value (this is either a host
     *              name or an IP address),
     * @param type the integer value of the record type,
     *             see {@link DnsRecordType} for possible values,
     * @param ttl time to live, in seconds,
     * @param time the epoch time in ms of when the record was created.
     */
    public Record(String value, int type, int ttl, long time) {
        this.value = value;
        this.typeCode = type;
        // The lookup is done once here, so isA and toString compare the enum without converting
        // the code again.
        this.typeEnum = DnsRecordType.getFor(type);
        this.ttl = ttl;
        this.timeStamp = time;
    }

    /**
     * Whether this record is identical to other.
     * <p>
     * All fields of the records are taken into account.
     *
     * @param o the object to compare with.
     * @return whether this record is identical to other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Record)) {
            return false;
        }
        Record record = (Record) o;
        // typeEnum is left out because it follows from typeCode. value must be non-null for this
        // comparison.
        return value.equals(record.value) && typeCode == record.typeCode && ttl == record.ttl && timeStamp == record.timeStamp;
    }

    /**
     * Hash code consistent with {@link #equals(Object)}.
     *
     * @return the hash code of this record.
     */
    @Override
    public int hashCode() {
        int result = value.hashCode();
        result = 31 * result + typeCode;
        result = 31 * result + ttl;
        result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
        return result;
    }

    /**
     * Whether this record is an IPv4 address record.
     * <p>
     * The record value is IP address in dotted string format for records where
     * this method returns {@code true}.
     *
     * @see DnsRecordType#A
     */
    public boolean isA() {
        return typeEnum == DnsRecordType.A;
    }

    /**
     * Returns a string for this record, in the form: <pre>
     * [&lt;type-string-or-number&gt;] &lt;value&gt; TTL: &lt;ttl-in-seconds&gt;</pre>
     * As a special case, if {@link #typeEnum} is {@link DnsRecordType#UNKNOWN}
     * in this record, the actual integer value of {@link #typeCode}
     * is shown (preceded by a <i>"type-"</i> prefix).
     */
    @Override
    public String toString() {
        String typeStr = typeEnum == DnsRecordType.UNKNOWN ? ("type-" + typeCode) : typeEnum.name();
        // Locale.ENGLISH fixes the grouping separator of %,d, so a ttl of 86400 prints as "86,400"
        // on every device. A tab follows the bracketed type.
        return String.format(Locale.ENGLISH, "[%s]\t%s  TTL:%,d", typeStr, value, ttl);
    }
}
