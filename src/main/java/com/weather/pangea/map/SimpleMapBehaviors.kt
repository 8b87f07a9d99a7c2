/*
 * Mirrors the base behavior flags into the engine, pushing each flag change while enabled.
 * Disabling turns every engine behavior off. Enabling resyncs all four and re-listens.
 */
package com.weather.pangea.map

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.InternalPangeaApi

/**
 * A map behaviors implementation which simply mirrors its behavior values
 * into the underlying [EngineBehaviors] object.
 * @param engine The engine class which will be used for interaction.
 */
@InternalPangeaApi
public class SimpleMapBehaviors(
    private val engine: EngineBehaviors
) : MapBehaviors() {
    /**
     * Holds only the per-flag listeners, so clearing it stops mirroring while the enabled and
     * disabled subscriptions stay live.
     */
    private val disposables = CompositeDisposable()

    init {
        listenForBehaviorChanges()

        disabled.subscribe {
            disposables.clear()

            engine.setEngineDraggingEnabled(false)
            engine.setEngineZoomingEnabled(false)
            engine.setEngineTiltingEnabled(false)
            engine.setEngineRotatingEnabled(false)
        }

        // Clearing first avoids duplicate listeners. The resync pushes values changed while
        // disabled, which were not mirrored.
        enabled.subscribe {
            disposables.clear()

            syncEngine()
            listenForBehaviorChanges()
        }

        // Makes the engine match the starting flag values, since listeners only see later changes.
        syncEngine()
    }

    private fun syncEngine() {
        engine.setEngineDraggingEnabled(dragging)
        engine.setEngineZoomingEnabled(zooming)
        engine.setEngineTiltingEnabled(tilting)
        engine.setEngineRotatingEnabled(rotating)
    }

    private fun listenForBehaviorChanges() {
        disposables += draggingChanged.subscribe { engine.setEngineDraggingEnabled(it) }
        disposables += zoomingChanged.subscribe { engine.setEngineZoomingEnabled(it) }
        disposables += rotatingChanged.subscribe { engine.setEngineRotatingEnabled(it) }
        disposables += tiltingChanged.subscribe { engine.setEngineTiltingEnabled(it) }
    }

    override fun dispose() {
        disposables.dispose()
        super.dispose()
    }
}
