package com.weather.pangea.dal;

import java.io.IOException;

/**
 * Fetches data for a request, usually from a server.
 *
 * @param <InputT>  what is asked for
 * @param <OutputT> what is given back
 */
public interface Retriever<InputT, OutputT> {
    OutputT fetch(InputT input) throws IOException, ValidationException;
}
