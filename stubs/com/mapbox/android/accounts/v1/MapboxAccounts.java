// Stand-in for mapbox-android-accounts, which no registry here serves: the billing identity of map loads. It makes an
// anonymous user id and gives no billing token.
package com.mapbox.android.accounts.v1;

import java.util.UUID;

/**
 * The identities Mapbox bills map loads by.
 */
public final class MapboxAccounts {

    private MapboxAccounts() {
    }

    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    /**
     * No billing token: map loads are not billed to anyone.
     */
    public static String obtainMapsSkuUserToken(String endUserId) {
        return "";
    }
}
