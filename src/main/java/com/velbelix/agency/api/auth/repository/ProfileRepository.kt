/*
 * Holds file-private string keys naming the profile attributes zip, household, upstream user, user
 * and HBA status.
 */
package com.velbelix.agency.api.auth.repository

private const val PROFILE_ATTRIBUTE_KEY_ZIP = "zip"
private const val PROFILE_ATTRIBUTE_KEY_HHID = "householdID"
private const val PROFILE_ATTRIBUTE_KEY_UPSTREAMUSERID = "upstreamUserID"
private const val PROFILE_ATTRIBUTE_KEY_USERID = "userID"
private const val PROFILE_ATTRIBUTE_KEY_HBA_STATUS = "hba_status"
