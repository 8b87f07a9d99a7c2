/*
 * Parcelable pair of destination ids that tells StartSignInFragment where closing pops back to,
 * and whether that pop is inclusive.
 */
package com.velbelix.spectrumnews.auth

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
public data class OnCancelStartSignInDestination(
  public val destinationId: Int,
  public val onCancelDestinationId: Int,
  public val popInclusive: Boolean = false,
) : Parcelable
