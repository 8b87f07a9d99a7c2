/*
 * References each view with an id in the issues layout for the implementing subclass to fill in.
 * It keeps five bindable slots whose setters are abstract, so that subclass can react when one
 * changes. Three included sub-layouts, the disclaimer button, the feedback footer and the toolbar,
 * are exposed as their own binding objects rather than raw views, so callers reach their children
 * through those bindings. The static inflate and bind overloads all end in ViewDataBinding with
 * R.layout.fragment_issues, either directly or after adding DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.IssuesViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel;

/**
 * Holds the views of R.layout.fragment_issues and the variables IssuesFragment sets: its two civic-engine handlers, the footer and disclaimer view models and the IssuesViewModel.
 */
public abstract class FragmentIssuesBinding extends ViewDataBinding {
    /**
     * A ComposeView inside a view-based layout, so its content is supplied with setContent rather
     * than as child views.
     */
    @NonNull
    public final ComposeView additionResourcesContainer;

    @NonNull
    public final TextView candidateWebsiteLinkTextView;

    /**
     * An included layout whose child views are reached through this binding object, not through
     * lookups on the root.
     */
    @NonNull
    public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

    /**
     * Barriers draw nothing; they give other constrained views an edge that follows the views they
     * reference.
     */
    @NonNull
    public final Barrier dividerBarrier;

    @NonNull
    public final Barrier feedbackBarrier;

    @NonNull
    public final ImageView gradientDivider;

    @NonNull
    public final RecyclerView issueRecyclerView;

    @NonNull
    public final TextView issuesDescription;

    @NonNull
    public final TextView issuesDisclaimerTextView;

    @NonNull
    public final TextView issuesHeaderTextView;

    @NonNull
    public final TextView issuesStancesNotAvailableDisclaimerTextView;

    /**
     * Changing this Group's visibility applies it to each view the Group references, overriding
     * visibility set on those views directly.
     */
    @NonNull
    public final Group issuesStancesNotAvailableGroup;

    @NonNull
    public final TextView issuesStancesNotAvailableTextView;

    @NonNull
    public final CircularProgressIndicator progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Barrier stancesIssuesBottomBarrier;

    /**
     * Included footer layout; its views are reached through this binding.
     */
    @NonNull
    public final CellPoliticsHubFeedbackFooterBinding submitFeedback;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Protected so the subclass setter can write it directly. The matching getter only reads it
     * and returns null until it is set.
     */
    @Bindable
    protected CivicEngineFeedbackHandler mFooterHandler;

    @Bindable
    protected CivicEngineMessagesHandler mCivicEngineMessagesHandler;

    /**
     * Typed as PoliticsHubViewModel, this slot backs the footer variable and is separate from
     * mViewModel.
     */
    @Bindable
    protected PoliticsHubViewModel mFooterViewModel;

    @Bindable
    protected PoliticsHubDisclaimerComponentViewModel mDisclaimerComponentViewModel;

    @Bindable
    protected IssuesViewModel mViewModel;

    /**
     * Every view field is assigned once here and never changes. The subclass passes views already
     * resolved from its mapped slots, in this parameter order.
     */
    protected FragmentIssuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ComposeView additionResourcesContainer,
        TextView candidateWebsiteLinkTextView,
        PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent,
        Barrier dividerBarrier,
        Barrier feedbackBarrier,
        ImageView gradientDivider,
        RecyclerView issueRecyclerView,
        TextView issuesDescription,
        TextView issuesDisclaimerTextView,
        TextView issuesHeaderTextView,
        TextView issuesStancesNotAvailableDisclaimerTextView,
        Group issuesStancesNotAvailableGroup,
        TextView issuesStancesNotAvailableTextView,
        CircularProgressIndicator progressBar,
        NestedScrollView scrollView,
        Barrier stancesIssuesBottomBarrier,
        CellPoliticsHubFeedbackFooterBinding submitFeedback,
        ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionResourcesContainer = additionResourcesContainer;
        this.candidateWebsiteLinkTextView = candidateWebsiteLinkTextView;
        this.disclaimerComponent = disclaimerComponent;
        this.dividerBarrier = dividerBarrier;
        this.feedbackBarrier = feedbackBarrier;
        this.gradientDivider = gradientDivider;
        this.issueRecyclerView = issueRecyclerView;
        this.issuesDescription = issuesDescription;
        this.issuesDisclaimerTextView = issuesDisclaimerTextView;
        this.issuesHeaderTextView = issuesHeaderTextView;
        this.issuesStancesNotAvailableDisclaimerTextView = issuesStancesNotAvailableDisclaimerTextView;
        this.issuesStancesNotAvailableGroup = issuesStancesNotAvailableGroup;
        this.issuesStancesNotAvailableTextView = issuesStancesNotAvailableTextView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.stancesIssuesBottomBarrier = stancesIssuesBottomBarrier;
        this.submitFeedback = submitFeedback;
        this.toolbar = toolbar;
    }

    /**
     * Each abstract setter pairs with a getter that returns the stored field. Implementations
     * decide whether a change schedules a rebind.
     */
    public abstract void setFooterHandler(@Nullable CivicEngineFeedbackHandler footerHandler);

    @Nullable
    public CivicEngineFeedbackHandler getFooterHandler() {
        return mFooterHandler;
    }

    public abstract void setCivicEngineMessagesHandler(@Nullable CivicEngineMessagesHandler civicEngineMessagesHandler);

    @Nullable
    public CivicEngineMessagesHandler getCivicEngineMessagesHandler() {
        return mCivicEngineMessagesHandler;
    }

    public abstract void setFooterViewModel(@Nullable PoliticsHubViewModel footerViewModel);

    @Nullable
    public PoliticsHubViewModel getFooterViewModel() {
        return mFooterViewModel;
    }

    public abstract void setDisclaimerComponentViewModel(@Nullable PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel);

    @Nullable
    public PoliticsHubDisclaimerComponentViewModel getDisclaimerComponentViewModel() {
        return mDisclaimerComponentViewModel;
    }

    public abstract void setViewModel(@Nullable IssuesViewModel viewModel);

    @Nullable
    public IssuesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<FragmentIssuesBinding>inflateInternal(inflater, R.layout.fragment_issues, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return ViewDataBinding.<FragmentIssuesBinding>inflateInternal(inflater, R.layout.fragment_issues, null, false, component);
    }

    public static FragmentIssuesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIssuesBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated fragment_issues tree instead of inflating a new one.
        return (FragmentIssuesBinding)bind(component, view, R.layout.fragment_issues);
    }
}
