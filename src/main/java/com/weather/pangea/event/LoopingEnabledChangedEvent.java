package com.weather.pangea.event;

/**
 * Looping of the animation was turned on or off.
 */
public class LoopingEnabledChangedEvent {
}
