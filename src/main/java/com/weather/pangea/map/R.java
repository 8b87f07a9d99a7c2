package com.weather.pangea.map;

public final class R {
    private R() {}

    public static final class attr {
        public static int basemap = 2130968698;

        public static int bearing = 2130968699;

        public static int latitude = 2130969834;

        public static int loadingTimeout = 2130969946;

        public static int locale = 2130969947;

        public static int longitude = 2130969952;

        public static int maximumBounds = 2130970164;

        public static int maximumPitch = 2130970165;

        public static int maximumZoom = 2130970166;

        public static int minimumPitch = 2130970198;

        public static int minimumZoom = 2130970199;

        public static int moveIdleTimeout = 2130970257;

        public static int pitch = 2130970319;

        public static int projection = 2130970361;

        public static int worldView = 2130970836;

        public static int zoomLevel = 2130970840;

        private attr() {}
    }

    public static final class id {
        public static int ALL = 2131361792;

        public static int CN = 2131361796;

        public static int IN = 2131361800;

        public static int JP = 2131361801;

        public static int US = 2131361811;

        public static int globe = 2131362539;

        public static int mercator = 2131362805;

        private id() {}
    }

    public static final class styleable {
        public static int pangea_MapView_basemap = 0;

        public static int pangea_MapView_bearing = 1;

        public static int pangea_MapView_latitude = 2;

        public static int pangea_MapView_loadingTimeout = 3;

        public static int pangea_MapView_locale = 4;

        public static int pangea_MapView_longitude = 5;

        public static int pangea_MapView_maximumBounds = 6;

        public static int pangea_MapView_maximumPitch = 7;

        public static int pangea_MapView_maximumZoom = 8;

        public static int pangea_MapView_minimumPitch = 9;

        public static int pangea_MapView_minimumZoom = 10;

        public static int pangea_MapView_moveIdleTimeout = 11;

        public static int pangea_MapView_pitch = 12;

        public static int pangea_MapView_projection = 13;

        public static int pangea_MapView_worldView = 14;

        public static int pangea_MapView_zoomLevel = 15;

        public static int[] pangea_MapView = new int[] {2130968698, 2130968699, 2130969834, 2130969946, 2130969947, 2130969952, 2130970164, 2130970165, 2130970166, 2130970198, 2130970199, 2130970257, 2130970319, 2130970361, 2130970836, 2130970840};

        private styleable() {}
    }
}
