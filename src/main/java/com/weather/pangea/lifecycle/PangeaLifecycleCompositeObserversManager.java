/*
 * Forwards observer attach and detach calls to the one Android Lifecycle given at construction.
 * Null observers are rejected with the precondition check before they reach that lifecycle.
 */
package com.weather.pangea.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.weather.pangea.internal.Preconditions;

/**
 * Implementation of {@link CompositeObserversManager} to manage observers using {@link Lifecycle}.
 */
public class PangeaLifecycleCompositeObserversManager implements CompositeObserversManager {

  private final Lifecycle lifecycle;

  /**
   * Constructor.
   *
   * @param lifecycle Lifecycle
   */
  public PangeaLifecycleCompositeObserversManager(final Lifecycle lifecycle) {
    // Fails fast on a null lifecycle, so the later add and remove calls never dereference null.
    this.lifecycle = Preconditions.checkNotNull(lifecycle, "lifecycle can not be null");
  }

  @Override
  public void attachLifecycleObserver(final LifecycleObserver observer) {
    lifecycle.addObserver(Preconditions.checkNotNull(observer, "observer can not be null"));
  }

  @Override
  public void detachLifecycleObserver(final LifecycleObserver observer) {
    // Removal goes to the same lifecycle used for adding, so an observer attached here and then
    // detached stops receiving that lifecycle's events.
    lifecycle.removeObserver(Preconditions.checkNotNull(observer, "observer can not be null"));
  }
}
