/*
 * Returns a copy of this AuthData with its selected mvpd id replaced.
 */
package com.velbelix.agency.api.auth

import com.velbelix.agency.api.auth.proto.AuthData

internal suspend fun AuthData.withSelectedMvpdId(mvpdId: String): AuthData =
    toBuilder().setSelectedMvpdId(mvpdId).build()
