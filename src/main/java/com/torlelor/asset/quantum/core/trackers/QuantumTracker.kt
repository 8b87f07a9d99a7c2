package com.torlelor.asset.quantum.core.trackers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.Model
import com.torlelor.asset.quantum.core.Packer
import com.torlelor.asset.quantum.core.model.Bulk
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.services.ServiceController
import com.torlelor.asset.quantum.core.statemachine.StateMachine
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.NetworkProvider
import com.torlelor.asset.quantum.os.Storage
import com.torlelor.asset.quantum.os.connection.ConnectivityProvider
import com.torlelor.asset.quantum.os.db.BulkEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Runs events through the state machine, packs the messages into bulks and POSTs each bulk to
 * settings.venonaEndPoint. Every message is also stored as a one-message bulk (see Packer); the
 * stored copies of a bulk are deleted once the collector accepts it. Stored bulks left from an
 * earlier run or from a failed send are sent again on start and when the network comes back, each
 * at most settings.maxRetryCount times.
 */
class QuantumTracker(
    private val stateMachine: StateMachine,
    private val packer: Packer,
    private val model: Model,
    private val settings: Settings,
    private val storage: Storage,
    private val network: NetworkProvider
) : Tracker {

    private val disposables = CompositeDisposable()
    private val startedAt = Date()
    private val collector by lazy { ServiceController.createCollectorService(settings.venonaEndPoint) }

    override fun start() {
        disposables.add(packer.getObservable().observeOn(Schedulers.io()).subscribe { send(it) })
        resendStored()
    }

    override fun track(trackable: Trackable) {
        @Suppress("UNCHECKED_CAST")
        val data = trackable.data.filterValues { it != null } as Map<String, Any>
        @Suppress("UNCHECKED_CAST")
        val options = trackable.options?.filterValues { it != null } as Map<EventOptions, Any>?
        stateMachine.trigger(trackable.eventType, data, model, options) { packer.addMessage(it, model) }
    }

    override fun onNetworkStateChange(state: ConnectivityProvider.NetworkState) {
        if (state.hasInternet()) resendStored()
    }

    override fun flushMessageQueue() {
        packer.pack(model)
    }

    /**
     * Ids under which Packer stored the messages of this bulk.
     */
    private fun storedIds(bulk: Bulk): List<String> =
        bulk.messages.map { Bulk(bulk.domain, bulk.customer, bulk.visit, listOf(it)).getBulkId() }

    private fun post(bulk: Bulk): Boolean = try {
        val response = collector.track(settings.venonaEndPoint, null, bulk).execute()
        response.body()?.close()
        response.isSuccessful.also { if (!it) Logger.w(TAG, "collector answered ${response.code()}") }
    } catch (e: Exception) {
        Logger.w(TAG, "sending bulk failed", e)
        false
    }

    private fun send(bulk: Bulk) {
        val ids = storedIds(bulk)
        if (post(bulk)) {
            ids.forEach { storage.deleteBulk(it).onErrorComplete().blockingAwait() }
        } else {
            // Marked as failed so that the next resend picks them up.
            storage.getBulks().blockingGet().filter { it.id in ids }.forEach {
                it.failedCount++
                storage.updateBulk(it).onErrorComplete().blockingAwait()
            }
        }
    }

    @Synchronized
    private fun resendStored() {
        disposables.add(storage.getBulks().subscribeOn(Schedulers.io()).subscribe({ entities ->
            entities.filter { it.date.before(startedAt) || it.failedCount > 0 }.forEach { resend(it) }
        }, { Logger.e(TAG, "reading stored bulks failed", it) }))
    }

    private fun resend(entity: BulkEntity) {
        if (post(entity.bulk)) {
            storage.deleteBulk(entity.id).onErrorComplete().blockingAwait()
        } else if (++entity.failedCount >= settings.maxRetryCount) {
            storage.deleteBulk(entity.id).onErrorComplete().blockingAwait()
        } else {
            storage.updateBulk(entity).onErrorComplete().blockingAwait()
        }
    }

    companion object {
        private const val TAG = "QuantumTracker"
    }
}
