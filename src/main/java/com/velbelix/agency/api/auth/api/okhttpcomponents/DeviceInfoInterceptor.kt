/*
 * Stamps each request with device info and with a fingerprint header built from the device
 * identifier. Both values are fetched once from the repository and then reused from fields.
 */
package com.velbelix.agency.api.auth.api.okhttpcomponents

import com.velbelix.agency.api.auth.api.createFingerprintHeader
import com.velbelix.agency.api.auth.repository.DeviceInfoRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class DeviceInfoInterceptor(
    private val deviceInfoRepository: DeviceInfoRepository
) : Interceptor {
    /**
     * Null until the first request fetches a value; after that the repository is not asked again.
     */
    private var cachedDeviceId: String? = null
    private var cachedDeviceInfo: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceInfo = cachedDeviceInfo
            ?: runBlocking { deviceInfoRepository.getDeviceInfo().also { cachedDeviceInfo = it } }
        val deviceId = cachedDeviceId
            ?: runBlocking { deviceInfoRepository.getDeviceIdentifier().also { cachedDeviceId = it } }
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("X-Device-Info", deviceInfo)
                .addHeader("AP-Device-Identifier", createFingerprintHeader(deviceId))
                .build()
        )
    }
}
