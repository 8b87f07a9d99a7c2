package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.politicshub.IssuesViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.MeasureViewModel
import com.velbelix.spectrumnews.viewmodel.stream.inlinevideo.InlineVideoViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin modules for view models and their supporting managers.
 */
object ViewModelModule {

    val homePageHeaderViewModel = module {
        // A factory builds a new instance on every request, so headers never share state.
        factory {
            HomePageHeaderLayoutViewModel()
        }
    }

    // Arguments are passed in by the caller: list, region, voter location, mock-data flag
    val homePageViewModel = module {
        // Parameters are read by position, so the caller must pass them in exactly this order.
        // List::class checks only the raw type, not the element type.
        factory { parametersHolder ->
            HomePageViewModel(
                parametersHolder.elementAt(0, List::class),
                parametersHolder.elementAt(1, SpectrumRegion::class),
                parametersHolder.elementAt(2, VoterLocation::class),
                parametersHolder.elementAt(3, UseMockData::class)
            )
        }
    }

    val inlineVideoViewModel = module {
        viewModelOf(::InlineVideoViewModel)
    }

    val issuesViewModel = module {
        viewModelOf(::IssuesViewModel)
    }

    val measureViewModel = module {
        viewModelOf(::MeasureViewModel)
    }

    val modules = listOf(
        module {
            // A single instance serves the whole Koin context.
            singleOf(::WeatherRegistrationManager)
        },
        module {
            // Declared as CoroutineDispatcher so injection sites ask for the interface, and every
            // one of them receives this same IO dispatcher.
            single<CoroutineDispatcher> {
                Dispatchers.IO
            }
        }
    )
}
