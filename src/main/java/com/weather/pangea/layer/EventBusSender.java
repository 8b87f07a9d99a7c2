package com.weather.pangea.layer;

import com.weather.pangea.event.RxEventBusAdapter;

/**
 * Something whose event streams are posted on the map's event bus once it is built.
 */
public interface EventBusSender {
    void registerEventsForEventBus(RxEventBusAdapter rxEventBusAdapter);
}
