package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.repository.TVChannelRepository
import com.velbelix.spectrumnews.viewmodel.managers.stream.PreferredStreamManager
import com.velbelix.spectrumnews.viewmodel.stream.live.TVChannelViewModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val QUALIFIER_REQUESTOR_ID: String = "qualifier_requestor_id"

/**
 * get(named(QUALIFIER_IO_DISPATCHER)) only resolves a dispatcher registered under this same name.
 */
const val QUALIFIER_IO_DISPATCHER: String = "ioDispatcher"

object ViewModelModule {

    val subscriptionsViewModel = module {
        viewModelOf(::NewsSubscriptionsViewModel)
    }

    val tvChannelViewModel = module {
        // Koin factory: every resolution builds a new TVChannelViewModel. Callers must pass topics
        // then region, in this order, as parameters.
        factory { (subscribedTopics: List<Topic>, spectrumRegion: SpectrumRegion) ->
            TVChannelViewModel(
                subscribedTopics,
                spectrumRegion,
                get<CoroutineDispatcher>(qualifier = named(QUALIFIER_IO_DISPATCHER)),
                get<PreferredStreamManager>(),
                get<TVChannelRepository>())
        }
    }

    val watchViewModel = module {
        viewModelOf(::WatchListViewModel)
    }

    val weatherViewModel = module {
        viewModelOf(::WeatherViewModel)
    }
}
