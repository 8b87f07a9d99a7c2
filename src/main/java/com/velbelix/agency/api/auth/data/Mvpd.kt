/*
 * Pairs an MVPD id with its MvpdType; data class gives value equality.
 */
package com.velbelix.agency.api.auth.data

data class Mvpd(
    val id: String,
    val mvpdType: MvpdType
)
