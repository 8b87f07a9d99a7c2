package com.weather.pangea.util;

import javax.annotation.CheckForNull;

/**
 * A function that may give back null.
 */
public interface NullableFunction<InputT, OutputT> {
    @CheckForNull
    OutputT apply(InputT input);
}
