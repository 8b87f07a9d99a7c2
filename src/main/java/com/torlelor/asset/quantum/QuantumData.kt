/*
 * Holds the shared specs, helix config and requirements. All of them are read and written under a
 * single read-write lock, so readers run concurrently while a write is exclusive.
 */
package com.torlelor.asset.quantum

import com.torlelor.asset.quantum.core.model.helix.HelixConfig
import com.torlelor.asset.quantum.core.model.helix.Requirements
import com.torlelor.asset.quantum.core.model.quntum.QuantumSpecsTools
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * Hosting method that provides the publicly available settings for various states.
 */
class QuantumData {

    private var specs: QuantumSpecsTools? = null

    /**
     * The default instance means readers see an empty config, not null, before the first set.
     */
    var helixConfig: HelixConfig = HelixConfig()
        get() {
            lock.readLock().withLock {
                return field
            }
        }
        set(helixConfig) {
            lock.writeLock().withLock {
                field = helixConfig
            }
        }

    /**
     * Calling getRequirements before setRequirements throws UninitializedPropertyAccessException
     * while the read lock is held.
     */
    private lateinit var requirements: Requirements

    private val lock = ReentrantReadWriteLock()

    fun setSpecs(quantumSpecsTools: QuantumSpecsTools) {
        lock.writeLock().withLock {
            specs = quantumSpecsTools
        }
    }

    fun getSpecs(): QuantumSpecsTools? {
        return lock.readLock().withLock {
            specs
        }
    }

    fun setRequirements(requirements: Requirements) {
        lock.writeLock().withLock {
            this.requirements = requirements
        }
    }

    fun getRequirements(): Requirements {
        return lock.readLock().withLock {
            this.requirements
        }
    }

}
