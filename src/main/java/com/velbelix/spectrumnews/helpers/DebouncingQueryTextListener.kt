package com.velbelix.spectrumnews.helpers

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the search field's text to [onTextChange] once typing pauses for [DEBOUNCE_MILLIS]; a
 * newer text cancels the one still waiting, and nothing runs once [lifecycle] is destroyed.
 */
class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onTextChange: (String?) -> Unit,
) : SearchView.OnQueryTextListener {

    private val scope = lifecycle.coroutineScope
    private var pending: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        pending?.cancel()
        pending = scope.launch {
            delay(DEBOUNCE_MILLIS)
            onTextChange(newText)
        }
        return false
    }

    companion object {
        const val DEBOUNCE_MILLIS = 300L
    }
}
