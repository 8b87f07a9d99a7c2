package com.weather.pangea.util;

/**
 * A function that gives back the value it is given.
 */
public class IdentityFunction<T> implements Function<T, T> {
    @Override
    public T apply(T input) {
        return input;
    }
}
