/*
 * Process-wide registry of shared services: model, time provider, Gson, settings and QuantumData.
 * instance() creates a DefaultServiceLocator on its first call and returns the same one
 * afterwards. swap replaces the locator for later instance() calls, but references taken earlier
 * still point to the old locator and its services.
 */
package com.torlelor.asset.quantum

import com.torlelor.asset.quantum.core.Model
import com.torlelor.asset.quantum.core.model.helix.Condition
import com.torlelor.asset.quantum.core.model.helix.HelixCondition
import com.torlelor.asset.quantum.core.model.helix.HelixThen
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.utils.new_extensions.HelixConditionDeserializer
import com.torlelor.asset.quantum.core.utils.new_extensions.HelixThenDeserializer
import com.torlelor.asset.quantum.os.TimeProvider
import com.torlelor.asset.quantum.os.imp.AndroidTime
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlelor.asset.quantum.core.utils.new_extensions.ConditionDeserializer

interface ServiceLocator {

  val quantum: QuantumData

  fun model(): Model

  fun time(): TimeProvider

  fun gson(): Gson

  fun settings(): Settings

  /**
   * Each service is created once per locator, so every caller that uses the same locator shares
   * one model, settings and QuantumData.
   */
  open class DefaultServiceLocator : ServiceLocator {

    private val model: Model = Model()
    private val time: TimeProvider = AndroidTime()

    /**
     * Gson is built on the first gson() call with custom deserializers for HelixThen,
     * HelixCondition and Condition, so JSON for those types goes through them.
     */
    private val gsonLazy by lazy {
      GsonBuilder().registerTypeAdapter(HelixThen::class.java,HelixThenDeserializer())
        .registerTypeAdapter(HelixCondition::class.java,HelixConditionDeserializer())
        .registerTypeAdapter(Condition::class.java,ConditionDeserializer()).create()
    }
    private val settings = Settings()

    override fun model(): Model {
      return model
    }

    override fun time(): TimeProvider {
      return time
    }

    override fun gson(): Gson {
      return gsonLazy
    }

    override fun settings(): Settings {
      return this.settings
    }

    override val quantum: QuantumData = QuantumData()

  }


  companion object {
    private var INSTANCE: ServiceLocator? = null
    private val LOCK = Any()
    fun instance(): ServiceLocator {
      // The check and the assignment happen under LOCK, so concurrent first calls cannot create
      // two defaults.
      synchronized(LOCK) {
        if (INSTANCE == null) {
          INSTANCE = DefaultServiceLocator()
        }
        return INSTANCE!!
      }
    }

    /**
     * Uses the same lock as instance(), so a concurrent first call cannot overwrite the swapped
     * locator.
     */
    fun swap(locator: ServiceLocator) {
      synchronized(LOCK) {
        INSTANCE = locator
      }
    }
  }

}
