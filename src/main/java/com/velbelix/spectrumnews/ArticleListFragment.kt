/*
 * Shows a scrollable list of article previews for a followed-interests, topic or category feed,
 * chosen by the fragment's type argument. onCreateView checks that the type argument exists and
 * inflates the binding. onViewCreated then works out the feed path, gets the matching view model
 * through Koin, sets up the toolbar and list adapter, sends a page-state analytics event and
 * starts observing articles and the page title. The list's layout state is stored on the view
 * model when an article is opened and re-applied when articles are next delivered. For topic feeds
 * a heart item in the toolbar follows the topic through shared preferences and redraws itself from
 * the stored state.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.navigation.fragment.findNavController
import com.velbelix.agency.lib.common.nav.extractDeepLinkPath
import com.velbelix.agency.lib.common.net.TopicFeedException
import com.velbelix.spectrumnews.adapters.ArticleListAdapter
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.databinding.FragmentArticleListBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.extension.showTopicFollowedPopupWindow
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.assertKeysExistInBundleAndNavigateToErrorOnFailure
import com.velbelix.spectrumnews.utils.tintIcon
import com.velbelix.spectrumnews.viewmodel.CategoryViewModel
import com.velbelix.spectrumnews.viewmodel.Follow
import com.velbelix.spectrumnews.viewmodel.FollowedViewModel
import com.velbelix.spectrumnews.viewmodel.MoreViewModel
import com.velbelix.spectrumnews.viewmodel.TopicFeedViewModel
import com.velbelix.spectrumnews.viewmodel.TopicViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the adapter's selection handler, so tapping a preview calls onArticleSelected.
 */
class ArticleListFragment : ViewModelsExceptionHandlingFragment(), ArticleSelectionHandler {
    /**
     * Keys read from the fragment arguments; the type value must name a MoreType constant, in any
     * letter case.
     */
    companion object {
        const val ARGUMENT_TYPE = "type"
        const val ARGUMENT_TITLE = "title"
        const val ARGUMENT_PATH = "path"
    }

    /**
     * Assigned only in initializeFragment, which is why onResume checks isInitialized first.
     */
    private lateinit var viewModel: MoreViewModel
    /**
     * Held only while a view exists; onDestroyView sets it to null because the fragment can
     * outlive its view.
     */
    private var binding: FragmentArticleListBinding? = null
    /**
     * Starts with a slash when set; stays null for FOLLOWED feeds that came without a deep link.
     */
    private var path: String? = null
    /**
     * Set only for TOPIC feeds, whose toolbar menu holds the follow item.
     */
    private var followMenuItem: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When the key is missing the helper navigates to an error screen and returns false;
        // returning a null view then means onViewCreated is not called, so viewModel stays
        // unassigned.
        if (!assertKeysExistInBundleAndNavigateToErrorOnFailure(
                findNavController(),
                requireContext(),
                requireArguments(),
                ARGUMENT_TYPE
            )
        ) {
            return null
        }

        binding = FragmentArticleListBinding.inflate(layoutInflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeFragment()
        subscribeToViewModel()

        // Must come after initializeFragment, because that is where viewModel is assigned.
        addExceptionObserverTo(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is told its lifecycle ended before it is detached, and the binding is
        // dropped so the destroyed view is not kept.
        val adapter = binding?.newsPreviewItemsList?.adapter as? ArticleListAdapter
        adapter?.setLifecycleDestroyed()
        binding?.newsPreviewItemsList?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume with a set-up view model clears old errors and reloads from the region's
        // home page path; with no stored region or path nothing is loaded.
        if (!::viewModel.isInitialized) return
        viewModel.resetExceptions()
        SharedPreferenceManager
            .getRegion(context)
            ?.homePagePath
            ?.let {
                viewModel.getMore(it)
            }
    }

    override fun onArticleSelected(url: String) {
        // Kept on the view model so the articles observer can put the list back at this position
        // when the view is rebuilt.
        val savedLayoutState = binding?.newsPreviewItemsList?.layoutManager?.onSaveInstanceState()
        viewModel.recyclerViewState = savedLayoutState
        findNavController().navigate(
            ArticleListFragmentDirections.actionArticleListToDetails(url)
        )
    }

    /**
     * Never asks for a full-screen error; a TopicFeedException only adds a feedback trigger and an
     * errorEvent analytics action.
     */
    override fun shouldShowFullScreenException(exception: Exception): Boolean {
        if (exception is TopicFeedException) {
            FeedbackManager.track(ExperienceTrigger.ContentFeedFail, context)
            val actionAnalytics = viewModel.buildTrackActionApiErrorAnalytics(
                "Following",
                "Suggested Topics Unavailable",
                "followingFeedsFail"
            )
            AdobeAnalyticsManager.trackAction(
                "errorEvent",
                actionAnalytics
            )
        }

        return false
    }

    private fun getType(): MoreType {
        val type = requireArguments().getString(ARGUMENT_TYPE) ?: ""
        // Upper-casing with the root locale turns "topic" into TOPIC; a missing argument becomes
        // "", which valueOf rejects with IllegalArgumentException.
        return MoreType.valueOf(type.uppercase(Locale.ROOT))
    }

    private fun getViewModel(
        type: MoreType,
        title: String?,
        path: String?,
        interests: List<TopicViewModel>
    ): MoreViewModel {
        // FOLLOWED gets the followed interests, TOPIC gets the region's topics, and every other
        // type gets a category view model built from title and path only.
        return when (type) {
            MoreType.FOLLOWED -> {
                getViewModel<FollowedViewModel> {
                    parametersOf(title, interests)
                }
            }
            MoreType.TOPIC -> {
                // Each region topic is wrapped as FOLLOWABLE with the flag false, the same
                // wrapping used for interests in initializeFragment.
                val topics = SharedPreferenceManager.regionTopics(context).map {
                    TopicViewModel(
                        it,
                        Follow.FOLLOWABLE,
                        false
                    )
                }
                getViewModel<TopicFeedViewModel> {
                    parametersOf(title, path, topics)
                }
            }
            else -> {
                getViewModel<CategoryViewModel> {
                    parametersOf(title, path)
                }
            }
        }
    }

    private fun initializeFragment() {
        val title = arguments?.getString(ARGUMENT_TITLE) ?: ""
        val interests =
            SharedPreferenceManager.followInterests(context).map { TopicViewModel(it, Follow.FOLLOWABLE, false) }
        val type = getType()
        // A path found in deep-link arguments takes priority over the path argument.
        val extractedPath = arguments?.let { extractDeepLinkPath(it, false) }

        if (extractedPath != null) {
            path = extractedPath
        } else {
            // Followed feeds need no path, so only other types require the path argument.
            if (type != MoreType.FOLLOWED) {
                // If the path key is missing the helper opens the error screen and path stays
                // null, but the view model below is still created.
                if (assertKeysExistInBundleAndNavigateToErrorOnFailure(
                        findNavController(),
                        requireContext(),
                        requireArguments(),
                        ARGUMENT_PATH
                    )
                ) {
                    // A stored value of "news/local" becomes "/news/local", while "/news/local" is
                    // kept as it is.
                    val rawPath = requireArguments().getString(ARGUMENT_PATH)
                        ?: ""

                    // Stored paths always begin with a slash
                    path = if (rawPath.startsWith("/")) {
                        rawPath
                    } else {
                        "/$rawPath"
                    }
                }
            }
        }

        viewModel = getViewModel(type, title, path, interests)
        // Hands the view model to the layout's data binding as its vm variable.
        binding?.vm = viewModel

        binding?.toolbar?.root?.let {
            it.setupBackNavigationTracking(requireActivity(), findNavController())
            it.applyInsets()
            if (getType() == MoreType.TOPIC) {
                it.inflateMenu(R.menu.follow_list_nav_menu)
                it.menu.tintIcon(requireContext(), R.id.follow_list_item, R.color.kite_blue_20)
                followMenuItem = it.menu.findItem(R.id.follow_list_item)
                // Stays hidden unless setIcon runs below, so a topic that is null or
                // NOT_FOLLOWABLE shows no heart.
                followMenuItem?.isVisible = false
                // For TOPIC, getViewModel always returns a TopicFeedViewModel.
                val viewModel = viewModel as TopicFeedViewModel
                viewModel.topic?.takeIf { topic -> topic.following.value != Follow.NOT_FOLLOWABLE }
                    ?.let { topic ->
                        setIcon(isTopicFollowed(topic.topic), topic.topic.name)
                    }
            }
            // Set for every feed type but only reacts to the follow item; it returns true, so
            // every menu click counts as handled.
            it.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.follow_list_item) {
                    val topicViewModel = (viewModel as TopicFeedViewModel).topic
                    if (topicViewModel != null) {
                        // The followed state is read back from preferences after this call, not
                        // taken from before it, and that value drives the analytics and the icon.
                        SharedPreferenceManager.setFollowedInterest(
                            topicViewModel.topic,
                            it.context
                        )
                        val isTopicFollowed = isTopicFollowed(topicViewModel.topic)

                        // Only a topic that is followed after the click sends topicFollow
                        // analytics and shows the confirmation popup.
                        if (isTopicFollowed) {
                            val analyticsTopicName =
                                AnalyticsConstants.formatSectionTopicPath(topicViewModel.topic.path)
                            AdobeAnalyticsManager.trackAction(
                                "topicFollow",
                                mapOf(
                                    "actionPageName" to "Topic: ${analyticsTopicName}",
                                    "topicFollowed" to topicViewModel.topic.path
                                )
                            )
                            this@ArticleListFragment.showTopicFollowedPopupWindow()
                        }

                        setIcon(isTopicFollowed, topicViewModel.topic.name)
                    }
                }
                true
            }
        }
        binding?.newsPreviewItemsList?.let { newsList ->
            newsList.setHasFixedSize(true)
            // The fragment is passed as handler so selections arrive in onArticleSelected.
            newsList.adapter = ArticleListAdapter(handler = this@ArticleListFragment)
        }

        // path can be null here for followed feeds.
        val adobeName = AnalyticsConstants.formatSectionTopicPath(path)
        val analyticsRequirements = viewModel.buildSectionAnalyticsRequirements(
            adobeName,
            SharedPreferenceManager.getRegion(context)
        )
        AdobeAnalyticsManager.trackState(
            "Topic: ${adobeName}",
            analyticsRequirements
        )
    }

    private fun isTopicFollowed(topic: Topic) =
        SharedPreferenceManager.isTopicFollowed(topic, context)

    /**
     * An outline heart with a follow description for unfollowed topics, a filled heart with a
     * stop-follow description otherwise.
     */
    private fun setIcon(isTopicFollowed: Boolean, name: String?) {
        var icon = ContextCompat.getDrawable(requireContext(), R.drawable.ki_heart)
        var contentDescription = getString(R.string.acc_follow, name)
        if (isTopicFollowed) {
            icon = ContextCompat.getDrawable(requireContext(), R.drawable.ki_heart_f)
            contentDescription = getString(R.string.acc_stop_follow, name)
        }

        // The tint below is applied to the same drawable object just set on the menu item.
        followMenuItem?.icon = icon!!
        context?.let { ctx ->
            DrawableCompat.setTint(
                icon!!,
                ContextCompat.getColor(ctx, R.color.kite_blue_20)
            )
        }
        // Only here does the follow item become visible.
        followMenuItem?.isVisible = true
        followMenuItem?.let { MenuItemCompat.setContentDescription(it, contentDescription) }
    }

    private fun subscribeToViewModel() {
        viewModel.run {
            articles.observe(viewLifecycleOwner) {
                (binding?.newsPreviewItemsList?.adapter as? ArticleListAdapter)?.setArticles(it)
                // Restored after setArticles so the adapter already holds the rows the saved
                // position refers to.
                viewModel.recyclerViewState?.let { savedState ->
                    binding?.newsPreviewItemsList?.layoutManager?.onRestoreInstanceState(
                        savedState
                    )
                }
            }
            // The toolbar title tracks the view model's page title.
            pageTitle.observe(viewLifecycleOwner) { title ->
                binding?.toolbar?.root?.title = title
            }
        }
    }
}
