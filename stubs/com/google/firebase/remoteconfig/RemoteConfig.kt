// Stand-in for Firebase Remote Config's Kotlin entry point (com.google.firebase:firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
