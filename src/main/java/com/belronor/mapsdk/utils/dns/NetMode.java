package com.belronor.mapsdk.utils.dns;

/**
 * Which address families lookups return: IPV4 or IPV6 alone, or both (IPAUTO).
 */
public enum NetMode {
    IPAUTO(0),
    IPV4(1),
    IPV6(2);

    public final int bit;

    NetMode(int bit) {
        this.bit = bit;
    }
}
