package com.weather.pangea.map.camera;

/**
 * How the camera travels to a new position: FLY zooms out and back in along the way.
 */
public enum AnimationType {
    FLY
}
