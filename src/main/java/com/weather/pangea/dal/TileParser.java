package com.weather.pangea.dal;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Turns a tile response into one data item per requested tile, in request order; an item may be
 * null when a tile has no data.
 */
public interface TileParser<TileDataT> {

    List<TileDataT> parse(byte[] data, List<TileDownloadParameters> downloadParameters)
            throws ValidationException;

    /**
     * Reads the whole body and parses its bytes; parsers that can read a stream override this.
     */
    default List<TileDataT> parse(ResponseBody body, List<TileDownloadParameters> downloadParameters)
            throws ValidationException, IOException {
        return parse(body.bytes(), downloadParameters);
    }
}
