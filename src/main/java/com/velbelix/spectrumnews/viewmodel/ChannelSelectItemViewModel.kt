/*
 * Row in a channel picker for one stream, holding its name, logo, lock and active flags. The
 * current program's title and time range are mapped from the TVChannel LiveData that the
 * repository hands out, so they change only when that LiveData gets a value. fetchOnNowUpNext asks
 * the repository for the stream's TMS id in a coroutine. Any failure, including the rooted-device
 * refusal, goes into the inherited exceptions instead of being thrown.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.repository.TVChannelRepository
import com.velbelix.spectrumnews.repository.api.interfaces.TVChannelApi
import com.velbelix.spectrumnews.viewmodel.utils.TVChannelUtils

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import timber.log.Timber

class ChannelSelectItemViewModel(
    val channelDisplayName: String,
    val channelLogoURL: String,
    val streamId: String,
    private val streamTMSId: String,
    isLocked: Boolean,
    isActiveStream: Boolean
) : ChannelLayoutViewModel() {

    override fun getType() = ChannelLayoutType.CHANNEL_SELECT

    /**
     * inject gives a lazy value that is read at once, because the repository on the next line is
     * built during construction.
     */
    private val tvChannelApi: TVChannelApi by KoinJavaComponent.inject(TVChannelApi::class.java)
    private val tvChannelRepository = TVChannelRepository(tvChannelApi)
    private val tvChannel: MutableLiveData<TVChannel> = tvChannelRepository.tvChannel()

    val onNowTitle: LiveData<String> = tvChannel.map {
        it.onNow.title
    }

    val onNowProgramTime: LiveData<String> = tvChannel.map {
        TVChannelUtils.programTime(
            it.onNow.startTimeUtcUnixTime,
            it.onNow.endTimeUtcUnixTime
        )
    }

    val isLocked: LiveData<Boolean> = MutableLiveData(isLocked)
    override fun isActive(): LiveData<Boolean> = _isActive
    private val _isActive: LiveData<Boolean> = MutableLiveData(isActiveStream)

    fun fetchOnNowUpNext() {
        viewModelScope.launch {
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    // Throwing inside the try sends the refusal through the same catch as a
                    // network failure.
                    throw SpectrumNewsException.RootedDeviceException
                }
                tvChannelRepository.getOnNowUpNext(streamTMSId)
            } catch (e: Exception) {
                // Catching here keeps the error from escaping viewModelScope and instead adds it
                // to the inherited exceptions.
                exceptions += setOf(e)
            }
        }
    }
}
