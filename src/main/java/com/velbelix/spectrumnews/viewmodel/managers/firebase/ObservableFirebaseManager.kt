package com.velbelix.spectrumnews.viewmodel.managers.firebase

import com.velbelix.spectrumnews.data.FollowingCopy
import com.velbelix.spectrumnews.data.Onboarding
import com.velbelix.spectrumnews.data.PrivacyLink
import com.velbelix.spectrumnews.managers.FirebaseManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The remote config's onboarding texts, privacy links and following-tab texts as flows, holding
 * the values that [FirebaseManager] reads when this is built.
 */
class ObservableFirebaseManager {
    val oboardingFirebaseFlow: StateFlow<Onboarding> = MutableStateFlow(FirebaseManager.onboarding).asStateFlow()
    val privacyLinksFirebaseFlow: StateFlow<PrivacyLink> = MutableStateFlow(FirebaseManager.privacyLinks).asStateFlow()
    val followingCopyFirebaseFlow: StateFlow<FollowingCopy> = MutableStateFlow(FirebaseManager.followingCopy).asStateFlow()
}
