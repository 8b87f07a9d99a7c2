package com.weather.pangea.renderer;

/**
 * Holds a contour layer's isolines and isobands, by id.
 */
public interface ContourIsoLayer {
    void setResolution(float value);

    float getResolution();

    void AddIsoLine(IsoLineClass params);

    void removeIsolineAt(int id);

    void removeAllIsoLines();

    void addIsoBand(IsoBandClass params);

    void removeIsoBandAt(int id);

    void removeAllIsoBands();
}
