package com.belronor.mapsdk.map;

/**
 * How a callout view is laid out in the map: its padding in pixels.
 */
public class WSIMapCalloutPresentation {

    public int leftPx;
    public int topPx;
    public int rightPx;
    public int bottomPx;

    public void setPadding(int left, int top, int right, int bottom) {
        leftPx = left;
        topPx = top;
        rightPx = right;
        bottomPx = bottom;
    }
}
