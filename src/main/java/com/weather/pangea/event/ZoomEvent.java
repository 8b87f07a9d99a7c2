package com.weather.pangea.event;

/**
 * A pinch zoom gesture began, goes on or ended, with the zoom it reports.
 */
public class ZoomEvent {

    public enum State {
        BEGIN,
        IN_PROGRESS,
        END
    }

    private final State state;
    private final double zoom;

    public ZoomEvent(State state, double zoom) {
        this.state = state;
        this.zoom = zoom;
    }

    public State getState() {
        return state;
    }

    public double getZoom() {
        return zoom;
    }
}
