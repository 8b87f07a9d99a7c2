package com.weather.pangea.layer.feature

/** A feature styler known by [name], for export and import. */
public class FeatureStylerReference(
    public val name: String,
    styler: FeatureStyler,
) : FeatureStyler by styler

/** A cluster styler known by [name], for export and import. */
public class ClusterStylerReference(
    public val name: String,
    styler: ClusterStyler,
) : ClusterStyler by styler

/** A feature filterer known by [name], for export and import. */
public class FeatureFiltererReference(
    public val name: String,
    filterer: FeatureFilterer,
) : FeatureFilterer by filterer
