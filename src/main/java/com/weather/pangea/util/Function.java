package com.weather.pangea.util;

/**
 * Turns one value into another.
 *
 * @param <InputT>  the type of the value taken
 * @param <OutputT> the type of the value given back
 */
public interface Function<InputT, OutputT> {
    OutputT apply(InputT input);
}
