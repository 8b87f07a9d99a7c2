package com.belronor.mapsdk.map;

/**
 * Thrown when the map SDK is used before it is set up, or used out of order.
 */
public class WSIMapException extends RuntimeException {

    public WSIMapException() {
        super("WSIMapView.initBeforeCreate and WSIMapView.setApiKey must be called before a map is created");
    }

    public WSIMapException(String message) {
        super(message);
    }
}
