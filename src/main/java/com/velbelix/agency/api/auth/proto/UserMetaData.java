/*
 * Holds a registerAllExtensions method that leaves the passed registry unchanged; the class cannot
 * be instantiated.
 */
package com.velbelix.agency.api.auth.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class UserMetaData {
    private UserMetaData() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
}
