package com.weather.pangea.map

/** What a drawn item lines up with as the camera tilts or turns: the map's ground or the screen. */
public enum class Surface {
    MAP,
    VIEWPORT,
}
