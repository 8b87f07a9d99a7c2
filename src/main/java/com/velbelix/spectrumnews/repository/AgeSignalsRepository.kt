package com.velbelix.spectrumnews.repository

/**
 * Whether the user may see the app's content, as the user's age signals decide it.
 */
sealed class AgeSignalsAccess {
    data object Init : AgeSignalsAccess()
    data object Fetching : AgeSignalsAccess()
    data object Allowed : AgeSignalsAccess()
    data class Denied(val pendingApproval: Boolean? = null) : AgeSignalsAccess()
}

/**
 * The user's age signals, and a fake user that the debug screen picks in their place (the
 * indexes of AgeSignalsViewModel.fakeUserTitles).
 *
 * The app store's age signals library isn't in this build, so with the fake user disabled
 * (index 0) no signal comes, as outside an applicable area, and access is allowed.
 */
class AgeSignalsRepository {

    private var fakeUser = 0

    fun setFakeUser(index: Int) {
        fakeUser = index
    }

    /**
     * Adults, supervised teens whose use is approved, and users outside an applicable area are
     * allowed; users of unknown age in an applicable area, children and teens whose approval is
     * pending or denied are not.
     */
    fun getAgeSignalsAccess(): AgeSignalsAccess = when (fakeUser) {
        3, 6, 7 -> AgeSignalsAccess.Denied(pendingApproval = false)
        5 -> AgeSignalsAccess.Denied(pendingApproval = true)
        else -> AgeSignalsAccess.Allowed
    }
}
