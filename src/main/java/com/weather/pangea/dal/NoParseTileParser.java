/*
 * Hands back the raw response bytes unparsed, repeating the same byte array instance once per
 * requested tile.
 */
package com.weather.pangea.dal;

import java.util.Collections;
import java.util.List;

public class NoParseTileParser implements TileParser<byte[]> {
    @Override
    public List<byte[]> parse(byte[] response, List<TileDownloadParameters> tileDownloadParametersList) {
        return Collections.nCopies(tileDownloadParametersList.size(), response);
    }
}
