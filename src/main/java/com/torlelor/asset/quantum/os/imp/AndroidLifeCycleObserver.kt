/*
 * Bridges AndroidX lifecycle callbacks to an Rx stream. onStart and onStop, from whatever
 * lifecycle this is registered with, push FOREGROUNDED and BACKGROUNDED into a PublishSubject
 * exposed as an Observable.
 */
package com.torlelor.asset.quantum.os.imp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torlelor.asset.quantum.os.AppLifecycle
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Turns the process lifecycle's start and stop into foreground and background events.
 */
class AndroidLifeCycleObserver : AppLifecycle, DefaultLifecycleObserver {
    /**
     * A PublishSubject does not replay, so subscribers see only events sent after they subscribe,
     * not the current state.
     */
    private val subject = PublishSubject.create<AppLifecycle.AppEvent>()

    /**
     * Typed as Observable, so users of AppLifecycle see only the read side.
     */
    override val lifecycleObservable: Observable<AppLifecycle.AppEvent> = subject

    override fun onStart(owner: LifecycleOwner) = subject.onNext(AppLifecycle.AppEvent.FOREGROUNDED)

    override fun onStop(owner: LifecycleOwner) = subject.onNext(AppLifecycle.AppEvent.BACKGROUNDED)
}
