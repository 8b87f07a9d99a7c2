/*
 * Declares the Retrofit calls to the news content server. Most calls take a whole or relative
 * address through `@Url`, so the caller picks the page, article, feed or config to fetch. Calls
 * that return `Response` let the caller check the status and a possibly empty body.
 * `getRegionConfig` and `getArticleSearch` return the body directly, so under Retrofit's suspend
 * rules a non-2xx status throws instead.
 */
package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.ArticleDetail
import com.velbelix.spectrumnews.data.ArticleSearchResponse
import com.velbelix.spectrumnews.data.HomePage
import com.velbelix.spectrumnews.data.SpectrumAppSiteMapping
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.TopicsFeed
import com.velbelix.spectrumnews.data.Videos
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The news content server. Pages, articles, feeds and configs are addressed by their content path.
 */
interface AdobeNewsApi {
    @GET
    suspend fun getHomePage(@Url path: String): Response<HomePage>

    @GET
    suspend fun getArticle(@Url url: String): Response<ArticleDetail>

    /**
     * `count` is added as a query parameter to whatever topic address the caller passes.
     */
    @GET
    suspend fun getTopicsFeed(@Url topic: String, @Query("count") count: Int): Response<TopicsFeed>

    @GET
    suspend fun getRegionConfig(@Url path: String): SpectrumRegion

    /**
     * This path is resolved against the base URL. With `encoded = true` the station value goes
     * into the URL as given, so the caller must already have encoded it.
     */
    @GET("search")
    suspend fun getArticleSearch(
        @Query("q") queryText: String,
        @Query("station", encoded = true) station: String,
        @Query("rows") rows: String,
        @Query("sort") sort: String,
        @Query("fl") fields: String
    ): ArticleSearchResponse

    @GET
    suspend fun getAppSiteMapping(@Url path: String): Response<SpectrumAppSiteMapping>

    @GET
    suspend fun getNewsMobileVideoLookup(@Url path: String): Response<Videos>
}
