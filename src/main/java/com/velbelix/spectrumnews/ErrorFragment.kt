/*
 * Shows an error screen whose text, layout and way out come from fragment arguments, with general
 * strings used when a key is absent. onCreate reads the arguments and, for NETWORK errors, builds
 * a connectivity watcher. onCreateView binds one of three view models to one of two layouts.
 * onResume and onPause start and stop that watcher in step with the fragment. The view models and
 * the watcher receive dismiss as their callback. FATAL and NETWORK errors go fullscreen and make
 * back finish the activity.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.databinding.FragmentErrorBinding
import com.velbelix.spectrumnews.databinding.FragmentErrorNonInterruptiveBinding
import com.velbelix.spectrumnews.viewmodel.error.ErrorBehavior
import com.velbelix.spectrumnews.viewmodel.error.FatalErrorViewModel
import com.velbelix.spectrumnews.viewmodel.error.NetworkErrorViewModel
import com.velbelix.spectrumnews.viewmodel.error.NonInterruptiveErrorViewModel

class ErrorFragment : Fragment() {

    companion object {
        const val TITLE = "title"
        const val INSTRUCTIONS = "instructions"
        const val DISMISS_TEXT = "dismissText"
        const val POP_TO_DESTINATION_ID = "popToDestinationId"
        const val POP_INCLUSIVE = "popInclusive"
        const val TYPE = "type"
    }

    /**
     * Lets an event outside the user's control close the error; onResume and onPause bracket the
     * time it may fire.
     */
    interface SystemDismissableError {
        fun onPause()
        fun onResume()
    }

    class NoSystemDismiss : SystemDismissableError {
        override fun onPause() {}
        override fun onResume() {}
    }

    /**
     * Calls networkAvailable from a ConnectivityManager callback, which may run off the main
     * thread, so the call is only live between onResume and onPause.
     */
    class CallOnNetworkAvailable(context: Context, private val networkAvailable: () -> Unit) :
        SystemDismissableError {
        private val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        /**
         * Registering with a network already up makes onAvailable fire at once, so resuming while
         * connected dismisses straight away.
         */
        private val networkRequest = NetworkRequest.Builder().build()
        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkAvailable()
            }
        }

        /**
         * Must follow a matching onResume, since unregistering a callback that was never
         * registered throws.
         */
        override fun onPause() {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }

        override fun onResume() {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    private lateinit var title: String
    private lateinit var instructions: String
    private lateinit var dismissText: String
    /**
     * Zero means no target, and dismiss then pops only the top entry.
     */
    private var popToId: Int = 0
    private var popInclusive: Boolean = false
    private lateinit var behaviorType: ErrorBehavior
    private lateinit var systemDismissableError: SystemDismissableError

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = arguments?.getString(TITLE) ?: getString(R.string.error_general)
        instructions =
            arguments?.getString(INSTRUCTIONS) ?: getString(R.string.error_general_instructions)
        dismissText = arguments?.getString(DISMISS_TEXT) ?: getString(R.string.try_again)
        // getInt returns 0 for a missing key, so an absent id takes the plain pop path.
        popToId = arguments?.getInt(POP_TO_DESTINATION_ID) ?: 0
        popInclusive = arguments?.getBoolean(POP_INCLUSIVE) ?: false

        // A missing TYPE becomes NONE, but a string naming no ErrorBehavior constant makes valueOf
        // throw.
        behaviorType = ErrorBehavior.valueOf(arguments?.getString(TYPE) ?: "NONE")
        systemDismissableError = when (behaviorType) {
            ErrorBehavior.NETWORK -> CallOnNetworkAvailable(
                requireContext(),
                ::dismiss
            )
            else -> NoSystemDismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View

        // NON_INTERRUPTIVE gets its own layout. The other layout picks a view model by type, and
        // NONE falls back to the non-interruptive one there. FATAL gets no dismiss callback.
        if (behaviorType == ErrorBehavior.NON_INTERRUPTIVE) {
            view = FragmentErrorNonInterruptiveBinding.inflate(inflater, container, false).apply {
                obj = NonInterruptiveErrorViewModel(
                    title, instructions, dismissText, ::dismiss
                )
            }.root
        } else {
            view = FragmentErrorBinding.inflate(inflater, container, false).apply {
                obj = when (behaviorType) {
                    ErrorBehavior.NETWORK -> NetworkErrorViewModel(
                        title, instructions, dismissText, ::dismiss
                    )
                    ErrorBehavior.FATAL -> FatalErrorViewModel(
                        title, instructions
                    )
                    else -> NonInterruptiveErrorViewModel(
                        title, instructions, dismissText, ::dismiss
                    )
                }
            }.root
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the top and bottom by the system bar insets and consumes them, so content clears
        // the bars and children see no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                insets.top,
                v.paddingRight,
                insets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        if (behaviorType == ErrorBehavior.FATAL || behaviorType == ErrorBehavior.NETWORK) {
            (activity as? MainActivity)?.renderIsFullscreen(true)
            // Tied to this fragment's view, so back finishes the activity only while a FATAL or
            // NETWORK error is shown, rather than returning to the screen that failed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (isEnabled) { requireActivity().finish() }
            }
        }

        (activity as? MainActivity)?.setUpPodcastBeforeTransition()
    }

    /**
     * The guard drops calls that arrive after the fragment is leaving or the activity is closing.
     * The pop is posted to the UI thread because the network callback may call in from another
     * thread.
     */
    fun dismiss() {
        // Only pop while the fragment is still shown and the activity is not finishing.
        if (isVisible && !isRemoving && !requireActivity().isFinishing) {
            activity?.runOnUiThread {
                // With popToId set to a destination and popInclusive true, that destination is
                // popped as well. With popInclusive false, the stack stops at that destination.
                if (popToId != 0) {
                    findNavController().popBackStack(popToId, popInclusive)
                } else {
                    findNavController().popBackStack()
                }

                (activity as? MainActivity)?.renderIsFullscreen(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops network watching while paused, so a network that returns in the background does
        // not pop the stack.
        systemDismissableError.onPause()
    }

    override fun onResume() {
        super.onResume()
        systemDismissableError.onResume()
    }
}
