package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.repository.RavenRepository
import org.koin.java.KoinJavaComponent

/**
 * An election section (top races, full results) whose races load after the section is shown;
 * the list flattens the section into itself, then its [layouts] and [additionalLayouts].
 */
abstract class SectionElectionResultLayoutViewModel(
    displayData: ElectionDisplayData?,
    protected var handler: SectionElectionResultLayoutAdapterHandler? = null
) : HomePageLayoutViewModel() {

    protected val ravenRepository: RavenRepository by KoinJavaComponent.inject(RavenRepository::class.java)

    open var headerText: LiveData<String> = MutableLiveData(displayData?.header)

    var layouts: List<HomePageLayoutViewModel>? = null
    var additionalLayouts: List<HomePageLayoutViewModel>? = null

    private val _hasError = MutableLiveData(false)
    val hasError: LiveData<Boolean> = _hasError

    /**
     * Set by the section once its rows can be drawn; the list then redraws it once, after which
     * it is [committed].
     */
    protected var _areLayoutsLoaded = false
    val areLayoutsLoaded: Boolean get() = _areLayoutsLoaded
    var committed = false

    /**
     * Starts loading the section's races.
     */
    abstract fun init()

    /**
     * Fetches the races again, as the error row's retry does.
     */
    open fun fetchElectionRaces() = init()

    fun setAdapterHandler(handler: SectionElectionResultLayoutAdapterHandler) {
        this.handler = handler
    }

    open fun setErrorState() {
        _hasError.postValue(true)
    }

    fun clearErrorState() {
        _hasError.postValue(false)
    }
}
