/*
 * Carries the closed popup, passed through Preconditions.checkNotNull and kept unchanged for
 * subscribers to read.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.popup.Popup;

/**
 * A popup was closed on the map.
 */
public class PopupClosedEvent {

    private final Popup popup;

    public PopupClosedEvent(Popup popup) {
        this.popup = Preconditions.checkNotNull(popup, "popup cannot be null");
    }

    public Popup getPopup() {
        return popup;
    }
}
