/*
 * Carries the opened popup, passed through Preconditions.checkNotNull and kept unchanged for
 * subscribers to read.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.popup.Popup;

/**
 * A popup was opened over the map.
 */
public class PopupOpenedEvent {

    private final Popup popup;

    public PopupOpenedEvent(Popup popup) {
        this.popup = Preconditions.checkNotNull(popup, "popup cannot be null");
    }

    public Popup getPopup() {
        return popup;
    }
}
