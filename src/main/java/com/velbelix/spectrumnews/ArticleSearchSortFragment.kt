/*
 * Shows a dialog for picking how article search results are sorted, starting from the option
 * passed in and reporting the choice to the delegate only when Apply is tapped. Each change to the
 * radio group is written into the view model, which holds the current choice. Apply reads the
 * choice back from the view model. onStart widens the dialog and records an analytics state built
 * from the saved region and the opening option.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.velbelix.spectrumnews.databinding.ArticleSearchSortBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.ArticleSearchSortOption
import com.velbelix.spectrumnews.viewmodel.ArticleSearchSortViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes the option to preselect and the delegate that receives the applied choice through the
 * constructor instead of fragment arguments.
 */
class ArticleSearchSortFragment(private val selectedSearchSortOption: ArticleSearchSortOption,
                                private val delegate: ArticleSearchSortDelegate) : DialogFragment() {

    private val viewModel: ArticleSearchSortViewModel by viewModel()

    //region --- properties

    private lateinit var radioSortOptions: RadioGroup
    private lateinit var applyButton: Button

    //endregion

    //region --- lifecycle methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = ArticleSearchSortBinding.inflate(inflater, container, false)

        // select the current sort option
        radioSortOptions = binding.radioSortOptions.apply {

            // The initial check runs before the listener below is attached, so the opening option
            // is stored in the view model directly.
            this.check(
                when (selectedSearchSortOption) {
                    // Each enum value maps to exactly one radio button id, and the listener below
                    // maps those ids back the same way.
                    ArticleSearchSortOption.NEWEST -> R.id.radio_newest_sort
                    ArticleSearchSortOption.OLDEST -> R.id.radio_oldest_sort
                    ArticleSearchSortOption.RELEVANCE -> R.id.radio_relevance_sort
                }
            )
            viewModel.setSelectedSearchSortOption(selectedSearchSortOption)

            // Any id other than the three buttons falls back to NEWEST; for example, a cleared
            // group reports -1 and is stored as NEWEST.
            this.setOnCheckedChangeListener { _, checkedId ->

                val selectedOption = when (checkedId) {
                    R.id.radio_newest_sort -> ArticleSearchSortOption.NEWEST
                    R.id.radio_oldest_sort -> ArticleSearchSortOption.OLDEST
                    R.id.radio_relevance_sort -> ArticleSearchSortOption.RELEVANCE
                    else -> ArticleSearchSortOption.NEWEST
                }

                viewModel.setSelectedSearchSortOption(selectedOption)
            }
        }

        applyButton = binding.applyButton.apply {
            // Forces the stored value with !!, which relies on the view model having been given
            // the opening option during view creation; the dialog closes only after the delegate
            // has been called.
            this.setOnClickListener {
                // pass the selected option to the delegate
                delegate.sortOptionSelected(viewModel.selectedSearchSortOption.value!!)
                dismiss()
            }
        }

        // Cancel closes the dialog without calling the delegate, so nothing picked here is passed
        // on.
        binding.cancelButton.setOnSingleClickListener {
            dismiss()
        }

        return binding.root
    }

    /**
     * The layout is set here rather than in onCreateView because the dialog window is used from
     * this point on.
     */
    override fun onStart() {
        super.onStart()

        // give the dialog a full width container
        dialog?.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        val region = SharedPreferenceManager.getRegion(context)
        // Analytics receives the option the dialog opened with, not any later selection, and this
        // runs again on every start.
        val searchSortViewAnalytics = viewModel.buildSearchSortViewAnalytics(region, this.selectedSearchSortOption)
        AdobeAnalyticsManager.trackState("Search Results Sort", searchSortViewAnalytics)
    }

    //endregion
}
