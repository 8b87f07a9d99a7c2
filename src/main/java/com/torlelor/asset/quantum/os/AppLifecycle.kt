package com.torlelor.asset.quantum.os

import io.reactivex.Observable

/**
 * Emits when the app moves between foreground and background.
 */
interface AppLifecycle {
    val lifecycleObservable: Observable<AppEvent>

    enum class AppEvent { FOREGROUNDED, BACKGROUNDED }
}
