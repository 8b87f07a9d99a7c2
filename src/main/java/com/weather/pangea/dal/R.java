package com.weather.pangea.dal;

public final class R {
    private R() {
    }
}
