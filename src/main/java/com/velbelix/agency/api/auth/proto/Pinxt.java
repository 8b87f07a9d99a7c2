/*
 * Offers an extension registration hook that adds nothing; the private constructor prevents
 * instances.
 */
package com.velbelix.agency.api.auth.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class Pinxt {
    private Pinxt() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
}
