package com.weather.pangea.lifecycle;

import androidx.lifecycle.LifecycleObserver;

/**
 * Provides methods used to manage Composite layers observers.
 */
public interface CompositeObserversManager {

  /**
   * Attaches a lifecycle observer to manage a Composite layer.
   *
   * @param observer Observer
   */
  void attachLifecycleObserver(LifecycleObserver observer);

  /**
   * Detaches a lifecycle observer used for managing a Composite layer.
   *
   * @param observer Observer
   */
  void detachLifecycleObserver(LifecycleObserver observer);
}
