/*
 * Registers the Quantum analytics stack with Koin as a list of modules, each holding one singleton
 * definition. QuantumReporter sits at the centre. It is built from the configuration, the client
 * event bundle, the key names, the tracker and the exception mapper. The API, auth, Chromecast,
 * connection and page reporters are then read off that one reporter instead of being built
 * separately. The tracker in turn needs QuantumCommon, which combines the key names with the
 * configuration, plus the Android application context, so the modules here depend on one another
 * through get() and are meant to be loaded together.
 */
package com.velbelix.spectrumnews.quantum

import com.torlelor.asset.quantum.Quantum
import com.velbelix.agency.lib.stream.analytics.quantum.ClientExceptionMapper
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumAuthErrorLogger
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumTrackerImpl
import com.velbelix.agency.lib.stream.analytics.quantum.SpectrumClientEvents
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumClientEvents
import com.velbelix.agency.quantum.data.QuantumCommon
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumConfiguration
import com.velbelix.agency.quantum.data.QuantumPlaybackErrorMapper
import com.velbelix.agency.quantum.reporter.QuantumReporter
import com.velbelix.spectrumnews.BuildConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object QuantumModule {

    /**
     * Koin builds each single lazily on first request, so the order of this list does not set
     * creation order. A definition left out of it causes a failure only when something that needs
     * it is resolved.
     */
    fun provideQuantumModules(): List<Module> = listOf(
        provideApiReporter(),
        provideAuthErrorLogger(),
        provideAuthReporter(),
        provideChromecastReporter(),
        provideConnectionReporter(),
        providePageViewReporter(),
        provideQuantumClientEvents(),
        provideQuantumCommon(),
        provideQuantumCommonKeys(),
        provideQuantumConfiguration(),
        provideQuantumReporter(),
        provideQuantumReporterEvents(),
        provideQuantumTracker(),
        provideClientQuantumException(),
    )

    private fun provideApiReporter() = module {
        // Resolving this forces the QuantumReporter singleton to be built. Each sub-reporter below
        // is a property of that same reporter instance, read once and then cached as its own
        // singleton.
        single { get<QuantumReporter>().apiReporter }
    }

    private fun provideAuthErrorLogger() = module {

        single {
            // The argument to get() is resolved from the declared type of quantumAuthReporter when
            // the logger is first requested.
            QuantumAuthErrorLogger(
                quantumAuthReporter = get()
            )
        }
    }

    private fun provideAuthReporter() = module {
        single { get<QuantumReporter>().authReporter }
    }

    private fun provideChromecastReporter() = module {
        single { get<QuantumReporter>().chromecastReporter }
    }

    private fun provideConnectionReporter() = module {
        single { get<QuantumReporter>().connectionReporter }
    }

    private fun providePageViewReporter() = module {
        single { get<QuantumReporter>().pageReporter }
    }

    private fun provideQuantumClientEvents() = module {
        single {
            // The four event groups come straight from SpectrumClientEvents rather than from Koin.
            QuantumClientEvents(
                linearVideoEvents = SpectrumClientEvents.linearVideoEvents,
                pageEvents = SpectrumClientEvents.pageReporterEvents,
                reporterEvents = SpectrumClientEvents.reporterEvents,
                vodVideoEvents = SpectrumClientEvents.vodVideoEvents,
            )
        }
    }

    private fun provideQuantumCommon() = module {
        single {
            // Both values are fetched by explicit type, so QuantumCommon is built only after the
            // key and configuration singletons exist.
            val commonKeys = get<QuantumCommonKeys>()
            val config = get<QuantumConfiguration>()
            QuantumCommon(
                configuration = config,
                keys = commonKeys,
            )
        }
    }

    private fun provideQuantumCommonKeys() = module {

        single {
            // These are positional strings. Each one binds to the constructor parameter at the
            // same position, so inserting or removing one shifts every key after it onto the wrong
            // parameter.
            QuantumCommonKeys(
                "accountGUID",
                "accountTimeZone",
                "tvProvider",
                "appName",
                "appVersion",
                "appEnvName",
                "adBreakNumber",
                "adDurSec",
                "adId",
                "adNbr",
                "adTitle",
                "adStoppedReason",
                "apiArchitecture",
                "clientServiceResult",
                "gqlOperationName",
                "gqlOperationType",
                "appApiHost",
                "appApiHttpVerb",
                "appApiPath",
                "appApiQueryParameters",
                "appApiResponseCode",
                "appApiResponseText",
                "appApiResponseTimeMs",
                "appApiResponseSize",
                "appApiTraceId",
                "audioCodec",
                "availableAudioTracks",
                "chromecastEnabled",
                "networkStatus",
                "networkConnectType",
                "ctntDetailsRuntime",
                "ctntDetailsTitle",
                "ctntIdProviderAssetId",
                "ctntIdTmsGuideId",
                "ctntIdTmsProgramId",
                "ctntIdTmsSeriesId",
                "ctntStrmBkmrkPosSec",
                "ctntStrmCCCapable",
                "ctntStrmCtntUri",
                "ctntStrmDrmType",
                "ctntStrmEntitled",
                "ctntStrmingFormat",
                "ctntStrmParntllyBlocked",
                "ctntStrmPgmrCallSign",
                "ctntStrmSapCapable",
                "ctntStrmScrubbingCapability",
                "sourceMarket",
                "videoCodec",
                "currPageAppSection",
                "currPageId",
                "currPagePageType",
                "currPageIsLazyLoad",
                "customer",
                "deviceLinkedId",
                "devicePlayerDetails",
                "deviceUuid",
                "domain",
                "appClientErrorCode",
                "appErrorCode",
                "appErrorExtras",
                "appErrorMessage",
                "appErrorType",
                "msgTriggeredBy",
                "opSuccess",
                "opSwitchScreenId",
                "opType",
                "plbkBtRtCurrBtRtBps",
                "plbkRetryAttempts",
                "plbkRetryMethod",
                "plbkTrickPlayScrubEndPosSec",
                "plbkTrickPlayScrubStartPosSec",
                "analyticsReqVersion",
                "externalAnalyticsSessionId"
            )
        }
    }

    private fun provideQuantumConfiguration() = module {
        single {
            // Positional arguments, so order must match the QuantumConfiguration constructor; the
            // BuildConfig values differ per build variant, and runs and tests point the servers at
            // this machine.
            QuantumConfiguration(
                "SpectrumLocal",
                "2.53",
                "SLD",
                "Charter",
                "video",
                BuildConfig.QUANTUM_ENABLE_VENONA_LOGGING,
                BuildConfig.QUANTUM_COLLECTOR_URL,
                "prod",
                BuildConfig.QUANTUM_MAX_EVENTS_PER_SECOND,
                "ExoCampPlayerV2 4.0.5",
                "2.902",
                BuildConfig.QUANTUM_REQUIREMENTS_URL,
            )
        }
    }

    private fun provideQuantumReporter() = module {
        single {
            // All five arguments are resolved by parameter type. The quantumTracker and
            // clientExceptionMapper arguments can be met by the definitions below, which are
            // registered under both their concrete and their bound types.
            QuantumReporter(
                quantumConfiguration =  get(),
                quantumClientEvents = get(),
                quantumCommonKeys = get(),
                quantumTracker = get(),
                clientExceptionMapper = get(),
            )
        }
    }

    private fun provideQuantumReporterEvents() = module {
        single {
            // Registers the reporter events object on its own, so it can be injected by its type
            // apart from the QuantumClientEvents bundle, which also references it.
            SpectrumClientEvents.reporterEvents
        }
    }

    private fun provideQuantumTracker() = module {

        // The bind makes this one instance resolvable as QuantumTracker as well as
        // QuantumTrackerImpl.
        single {
            // androidApplication() throws unless Koin was started with an Android context, so this
            // tracker cannot be created without one. Quantum is passed in as an existing object
            // reference, not constructed here.
            QuantumTrackerImpl(
                analyticsApi = Quantum,
                applicationContext = androidApplication(),
                quantumCommon = get(),
                quantumEvents = get(),
            )
        } bind QuantumTracker::class
    }

    private fun provideClientQuantumException() = module {
        // As with the tracker, bind exposes one ClientExceptionMapper instance under both its own
        // type and QuantumPlaybackErrorMapper. Its configuration is resolved by parameter type.
        single {
            ClientExceptionMapper(configuration = get())
        } bind QuantumPlaybackErrorMapper::class
    }
}
