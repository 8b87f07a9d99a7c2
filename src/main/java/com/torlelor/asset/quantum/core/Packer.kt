/*
 * Groups analytics packages into bulks that share one visit snapshot and emits each bulk to
 * subscribers of an Rx subject. addMessage queues a package, saves it alone to storage, and calls
 * pack when the visit's hash changes or a flush condition holds. pack drains the whole queue into
 * one Bulk carrying the snapshot stored under lastHash.
 */
package com.torlelor.asset.quantum.core

import com.torlelor.asset.quantum.core.model.Bulk
import com.torlelor.asset.quantum.core.model.Package
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.Storage
import com.torlelor.asset.quantum.os.db.BulkEntity
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class Packer (
    private val messageSize : Int,
    private val flushSize : Int,
    private val domain : String,
    private val customer : String,
    private val gson : Gson,
    private val messagesQueue: MessagesQueue ,
    private val flushEvents : Set<String>,
    private val localStorage : Storage
){
    /**
     * A PublishSubject does not replay, so bulks emitted before anyone subscribes through
     * getObservable are not delivered to later subscribers.
     */
    private val publishSubject = PublishSubject.create<Bulk>()
    /**
     * Visit snapshots keyed by hashCode; the old key is removed before a new hash is stored, so at
     * most one entry exists.
     */
    private val visits: MutableMap<Int,Visit> = mutableMapOf()
    /**
     * Hash of the visit passed to the previous addMessage call; null until the first call.
     */
    private var lastHash : Int? = null
    fun getObservable(): Observable<Bulk> = publishSubject

    fun addMessage(message: Package, model: Model) {
        val visit = model.visit
        val hashCode = visit.hashCode()
        // A visit change closes the current bulk: pack runs while lastHash still names the old
        // visit, so queued messages go out with the snapshot they were queued under.
        if (lastHash != null && lastHash != hashCode) {
            pack(model)
            visits.remove(lastHash!!)
        }
        lastHash = hashCode
        // When push returns false, the message is not saved or mapped and does not trigger
        // packing.
        if (messagesQueue.push(message)) {
            val visitCopy = visit.deepCopy<Visit>()
            visits[lastHash!!] = visitCopy
            val bulk = Bulk(domain, customer, visitCopy, listOf(message))
            // Each message is persisted alone, and before it can be packed: the tracker deletes or
            // marks the stored copy once the collector answers. A failed save is logged and
            // swallowed so queuing continues.
            localStorage.saveBulk(BulkEntity(bulk.getBulkId(), bulk))
                .doOnError { e ->
                    Logger.e(TAG, "failed to save bulk ${bulk.getBulkId()}", e)
                }
                .onErrorComplete()
                .blockingAwait()
            Logger.v(TAG, "Message ${message.message.sequenceNumber} : ${message.message.name} added to queue")
            if(canPack(message, visitCopy)) {
                pack(model)
            }
        }
    }

    fun pack(model: Model) {
        if(!messagesQueue.isEmpty) {
            val messages = messagesQueue.flush()
            // A fresh copy of the model's visit is used when no snapshot sits under lastHash, for
            // example after a visit change whose push returned false.
            val visit = visits[lastHash!!] ?: model.visit.deepCopy<Visit>()
            publishSubject.onNext(Bulk(domain, customer, visit, messages))
        }
    }

    /**
     * Any one trigger is enough; with flushSize 3, the third queued message packs the queue even
     * if its event is not a flush event.
     */
    private fun canPack(message: Package, visit: Visit?): Boolean {
        return flushEvents.contains(message.message.name) ||
                messagesQueue.size() >= flushSize ||
                getMessageSize(visit) >= messageSize
    }

    /**
     * Counts the characters of the JSON for the whole queue plus the visit, not its bytes; a null
     * visit is measured as an empty Visit().
     */
    private fun getMessageSize(visit: Visit?): Int {
        val bulk = Bulk(domain, customer, visit ?: Visit(), messagesQueue.getQueue())
        val bulkJson = gson.toJson(bulk)
        return bulkJson.length
    }

    companion object {
        private const val TAG = "Packer"
    }
}
