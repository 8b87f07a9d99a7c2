/*
 * Collects the settings an import reads: an optional HTTP client, an optional key string, a
 * display density, and five lookups that map a string name to a styler, comparator, cluster
 * styler, filterer or time filter. Each with-method sets one field and returns the same instance
 * through apply, so calls can be chained. If a field is set twice, the last call wins. Every
 * lookup defaults to a function that returns null for any name.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.feature.ClusterStyler
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.network.HttpClient

@ExperimentalPangeaApi
public class ImportContext {
  public var httpClient: HttpClient? = null
  public var sunApiKey: String? = null
  public var featureStylerLookup: (String) -> FeatureStyler? = { null }
  public var featureComparatorLookup: (String) -> Comparator<Feature>? = { null }
  public var clusterStylerLookup: (String) -> ClusterStyler? = { null }
  public var featureFiltererLookup: (String) -> FeatureFilterer? = { null }
  public var filterTimesLookup: (String) -> ((List<DataTime>) -> List<DataTime>)? = { null }

  public var density: Double = 1.0

  /**
   * Returns this same object rather than a copy, so a chain of calls changes one shared context.
   */
  public fun withHttpClient(httpClient: HttpClient): ImportContext = apply {
    this.httpClient = httpClient
  }

  public fun withSunApiKey(apiKey: String): ImportContext = apply { sunApiKey = apiKey }

  public fun withFeatureStylerLookup(lookup: (String) -> FeatureStyler?): ImportContext =
    apply { featureStylerLookup = lookup }

  public fun withFeatureComparatorLookup(lookup: (String) -> Comparator<Feature>?): ImportContext =
    apply { featureComparatorLookup = lookup }

  public fun withClusterStylerLookup(lookup: (String) -> ClusterStyler?): ImportContext =
    apply { clusterStylerLookup = lookup }

  public fun withFeatureFiltererLookup(lookup: (String) -> FeatureFilterer?): ImportContext =
    apply { featureFiltererLookup = lookup }

  public fun withFilterTimesLookup(lookup: (String) -> ((List<DataTime>) -> List<DataTime>)?): ImportContext =
    apply { filterTimesLookup = lookup }

  public fun withDensity(density: Double): ImportContext = apply { this.density = density }
}
