/*
 * Uninstantiable holder whose only method leaves a protobuf extension registry unchanged.
 */
package com.velbelix.agency.api.auth.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class AccessToken {
  private AccessToken() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
