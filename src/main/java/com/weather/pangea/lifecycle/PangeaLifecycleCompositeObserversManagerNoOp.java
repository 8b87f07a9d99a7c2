package com.weather.pangea.lifecycle;

import androidx.lifecycle.LifecycleObserver;

/**
 * No Ops implementation of {@link CompositeObserversManager}. Useful when dealing with components
 * that are not lifecycle aware.
 */
public class PangeaLifecycleCompositeObserversManagerNoOp implements CompositeObserversManager {

  /**
   * Both methods ignore the observer, so nothing is ever registered or removed.
   */
  @Override
  public void attachLifecycleObserver(final LifecycleObserver observer) {

  }

  @Override
  public void detachLifecycleObserver(final LifecycleObserver observer) {

  }
}
