package com.velbelix.spectrumnews.utils

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.velbelix.agency.quantum.reporter.QuantumAuthReporter
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.error.ErrorBehavior
import java.io.IOException

/**
 * Shows the failures that a screen's view models collect in [ExceptionHandlingViewModel.exceptions]:
 * while registered, each one that [shouldShowFullScreenException] accepts opens the error screen
 * (`action_global_error`): a network failure as a NETWORK error, which dismisses itself once the
 * network is back, a rooted device as a FATAL one (also reported to [quantumAuthReporter]), any other
 * as a NON_INTERRUPTIVE one that goes back to the screen. The view model's exceptions are then reset.
 */
class ExceptionsObserver(
    private val context: Context,
    private val navController: NavController,
    private val quantumAuthReporter: QuantumAuthReporter? = null,
    private val shouldShowFullScreenException: (Exception) -> Boolean,
) {
    var lifecycleOwner: LifecycleOwner? = null
    private val observers = mutableMapOf<ExceptionHandlingViewModel, Observer<Set<Exception>>>()

    fun addExceptionObserverTo(vararg exceptionHandlingViewModels: ExceptionHandlingViewModel) {
        exceptionHandlingViewModels.forEach { viewModel ->
            observers[viewModel] = Observer { exceptions -> onExceptions(viewModel, exceptions) }
        }
    }

    fun registerObservers() {
        val owner = lifecycleOwner ?: return
        observers.forEach { (viewModel, observer) -> viewModel.exceptions.observe(owner, observer) }
    }

    fun deregister() {
        observers.forEach { (viewModel, observer) -> viewModel.exceptions.removeObserver(observer) }
    }

    private fun onExceptions(viewModel: ExceptionHandlingViewModel, exceptions: Set<Exception>?) {
        val exception = exceptions?.firstOrNull() ?: return
        if (exception is SpectrumNewsException.RootedDeviceException) quantumAuthReporter?.trackRootedDevice()
        if (shouldShowFullScreenException(exception)) {
            val type = when (exception) {
                is IOException -> ErrorBehavior.NETWORK
                is SpectrumNewsException.RootedDeviceException -> ErrorBehavior.FATAL
                else -> ErrorBehavior.NON_INTERRUPTIVE
            }
            navController.navigateSafe(
                R.id.action_global_error,
                bundleOf(
                    "title" to context.getString(if (type == ErrorBehavior.NETWORK) R.string.error_network else R.string.error_general),
                    "instructions" to context.getString(R.string.error_general_instructions),
                    "dismissText" to context.getString(R.string.try_again),
                    "type" to type.name,
                )
            )
        }
        viewModel.resetExceptions()
    }
}
