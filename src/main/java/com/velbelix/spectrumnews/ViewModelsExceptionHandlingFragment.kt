/*
 * Gives fragments a shared way to react to exceptions raised by their view models. In
 * onViewCreated it builds an ExceptionsObserver from the context, the navigation controller, an
 * injected QuantumAuthReporter and this fragment's shouldShowFullScreenException, then binds it to
 * the view lifecycle. The observers are registered in onResume and deregistered in onPause, so
 * they are active only while the fragment is resumed.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velbelix.agency.quantum.reporter.QuantumAuthReporter
import com.velbelix.spectrumnews.utils.ExceptionsObserver
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import org.koin.android.ext.android.inject

abstract class ViewModelsExceptionHandlingFragment : Fragment() {
    private lateinit var errorHandling: ExceptionsObserver
    private val quantumAuthReporter: QuantumAuthReporter by inject()

    /**
     * Call this only after onViewCreated has run, because errorHandling is lateinit and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    fun addExceptionObserverTo(vararg exceptionHandlingViewModels: ExceptionHandlingViewModel) {
        errorHandling.addExceptionObserverTo(*exceptionHandlingViewModels)
    }

    override fun onPause() {
        super.onPause()
        errorHandling.deregister()
    }

    override fun onResume() {
        super.onResume()
        errorHandling.registerObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val navController = findNavController()

        errorHandling = ExceptionsObserver(context, navController, quantumAuthReporter, ::shouldShowFullScreenException)
        errorHandling.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Handed to ExceptionsObserver as a function reference and consulted per exception; subclasses
     * override it to vary the answer, which by default is true for every exception.
     */
    open fun shouldShowFullScreenException(exception: Exception): Boolean {
        return true
    }
}
