package com.weather.mapsdk.models.auth

/** An image entry of the provisioned map settings; the SDK reads none of its fields. */
class MapImages

/** A radar entry of the provisioned map settings; the SDK reads none of its fields. */
class MapRadars

/** A local radar entry of the provisioned map settings; the SDK reads none of its fields. */
class LocalRadars

/** An overlay entry of the provisioned map settings; the SDK reads none of its fields. */
class MapOverlays
