/*
 * Models a session as a sealed set of states that each carry an optional auth token and session:
 * Init before any session, three valid variants, and Invalid with an optional StreamException
 * reason. Every state is Parcelable. Init, Valid and Invalid write and read their parcels by hand,
 * while ValidAtHome and ValidConcurrencyOff rely on @Parcelize. The companion converts Valid or
 * ValidConcurrencyOff into ValidAtHome.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SessionState : Parcelable {
	abstract val authToken: String?
	abstract val session: SessionJson?

	fun isValid(): Boolean {
		// Only the three valid variants count as valid, so Init and Invalid both return false.
		return when (this) {
			is Valid -> true
			is ValidAtHome -> true
			is ValidConcurrencyOff -> true
			else -> false
		}
	}

	data object Init : SessionState() {
		override fun describeContents() = 0
		override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }

		@Suppress("unused")
		@JvmField val CREATOR: Parcelable.Creator<Init> = object : Parcelable.Creator<Init> {
			override fun createFromParcel(parcel: Parcel): Init {
				// Init writes a single int, which is consumed here and ignored, and the same
				// object instance is returned rather than a new one.
				parcel.readInt()
				return Init
			}

			override fun newArray(size: Int): Array<Init?> {
				return arrayOfNulls(size)
			}
		}

		override val authToken: String?
			get() = null
		override val session: SessionJson?
			get() = null
	}

	data class Valid(
		override val authToken: String,
		override val session: SessionJson,
		val concurrencySessionId: String
	) : SessionState() {
		override fun describeContents() = 0
		/**
		 * Fields go out as token, session, then concurrency id, and createFromParcel below reads
		 * them back in that exact order, so both sides must change together.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(authToken)
			session.writeToParcel(dest, flags)
			dest.writeString(concurrencySessionId)
		}

		companion object {
			@Suppress("unused")
			@JvmField val CREATOR: Parcelable.Creator<Valid> = object : Parcelable.Creator<Valid> {
				override fun createFromParcel(parcel: Parcel): Valid {
					// The !! makes reading throw NullPointerException if either string slot in the
					// parcel holds null.
					return Valid(
						parcel.readString()!!,
						SessionJson.CREATOR.createFromParcel(parcel),
						parcel.readString()!!
					)
				}

				override fun newArray(size: Int): Array<Valid?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	@Parcelize
	data class ValidAtHome(
		override val authToken: String,
		override val session: SessionJson,
		val unenforcedRule: String? = null
	) : SessionState()

	@Parcelize
	data class ValidConcurrencyOff(
		override val authToken: String,
		override val session: SessionJson,
		val cmRuleName: String
	) : SessionState()

	data class Invalid(val reason: StreamException? = null) : SessionState() {
		override fun describeContents() = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			// A null reason is written as a null serializable, and readSerializable then yields
			// null, which the nullable cast accepts.
			dest.writeSerializable(reason)
		}

		companion object {
			@Suppress("unused")
			@JvmField val CREATOR: Parcelable.Creator<Invalid> = object : Parcelable.Creator<Invalid> {
				override fun createFromParcel(parcel: Parcel): Invalid {
					return Invalid(parcel.readSerializable() as StreamException?)
				}

				override fun newArray(size: Int): Array<Invalid?> {
					return arrayOfNulls(size)
				}
			}
		}

		override val authToken: String?
			get() = null
		override val session: SessionJson?
			get() = null
	}

	companion object {
		/**
		 * The concurrency session id is dropped, and unenforcedRule keeps its null default.
		 */
		fun toAtHome(sessionState: Valid): ValidAtHome {
			return ValidAtHome(sessionState.authToken, sessionState.session)
		}

		/**
		 * The cmRuleName string becomes the unenforcedRule of the ValidAtHome result.
		 */
		fun toAtHome(sessionState: ValidConcurrencyOff): ValidAtHome {
			return ValidAtHome(sessionState.authToken, sessionState.session, sessionState.cmRuleName)
		}
	}
}
