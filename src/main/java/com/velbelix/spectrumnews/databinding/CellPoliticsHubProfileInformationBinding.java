/*
 * Holds typed references to every view of the cell_politics_hub_profile_information layout, plus
 * five bindable slots that the layout's expressions read: a view model typed as Object, a profile
 * handler, a disclaimer handler, a disclaimer view model and a footer handler. Callers get an
 * instance from the inflate or bind factories, which pass the layout id to ViewDataBinding. The
 * concrete subclass fills every final view field once through the protected constructor and
 * supplies the bodies of the abstract setters. The getters here only read the protected fields
 * back, so each returns null until something assigns it. Fields typed as other binding classes,
 * such as the toolbar, email button, disclaimer and feedback footer, give access to those nested
 * bindings' own views.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;
import com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler;

@SuppressWarnings("unchecked")
public abstract class CellPoliticsHubProfileInformationBinding extends ViewDataBinding {
    @NonNull
    public final TextView candidateName;
    @NonNull
    public final ConstraintLayout candidateNamePartyPosition;
    @NonNull
    public final TextView candidateParty;
    @NonNull
    public final ImageView candidateProfileNoPicture;
    @NonNull
    public final ImageView candidateProfilePicture;
    @NonNull
    public final TextView candidateWebsiteLinkTextView;
    @NonNull
    public final LinearLayout candidateWithdrawnLinearLayout;
    @NonNull
    public final TextView candidateWithdrawnMessageTextView;
    @NonNull
    public final TextView candidateWithdrawnTitleTextView;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TextView currentPositionName;
    /**
     * Binding of a nested disclaimer-button layout rather than a plain view. Reach its views
     * through that binding's own fields, not through findViewById on this root.
     */
    @NonNull
    public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;
    @NonNull
    public final ConstraintLayout educationContainer;
    /**
     * Shares its type with experienceDisclaimerContainerComponent. Each section has its own
     * instance, so a change to one section's disclaimer views leaves the other's untouched.
     */
    @NonNull
    public final PoliticsHubDisclaimerContainerComponentBinding educationDisclaimerContainerComponent;
    @NonNull
    public final TextView educationDisclaimerTextView;
    @NonNull
    public final TextView educationHeader;
    @NonNull
    public final RecyclerView educationLIstRecyclerView;
    @NonNull
    public final RecyclerView educationListRecyclerView;
    @NonNull
    public final EmailButtonBinding emailButton;
    @NonNull
    public final TextView emailDisclaimerTextView;
    /**
     * A ConstraintLayout Barrier: a helper that other views in the endorsements card are
     * constrained against. It positions views and draws nothing itself.
     */
    @NonNull
    public final Barrier endorsementsArrowImageBarrier;
    @NonNull
    public final ImageView endorsementsArrowImageView;
    @NonNull
    public final CardView endorsementsCardView;
    @NonNull
    public final Barrier endorsementsCircleImageBarrier;
    @NonNull
    public final ImageView endorsementsCircleImageView;
    @NonNull
    public final TextView endorsementsDescriptionTextView;
    @NonNull
    public final TextView endorsementsDisclaimerTextView;
    @NonNull
    public final TextView endorsementsHeaderTextView;
    @NonNull
    public final ConstraintLayout experienceContainer;
    @NonNull
    public final PoliticsHubDisclaimerContainerComponentBinding experienceDisclaimerContainerComponent;
    @NonNull
    public final TextView experienceHeader;
    @NonNull
    public final RecyclerView experienceLIstRecyclerView;
    @NonNull
    public final RecyclerView experienceListRecyclerView;
    @NonNull
    public final ImageButton facebookButton;
    @NonNull
    public final ImageButton instagramButton;
    @NonNull
    public final TextView issueDisclaimerTextView;
    @NonNull
    public final TextView issueStanceDescriptionTextView;
    @NonNull
    public final TextView issues;
    @NonNull
    public final Barrier issuesArrowImageBarrier;
    @NonNull
    public final ImageView issuesArrowImageView;
    @NonNull
    public final CardView issuesCardView;
    @NonNull
    public final Barrier issuesCircleImageBarrier;
    @NonNull
    public final ImageView issuesCircleImageView;
    @NonNull
    public final TextView issuesHeaderTextView;
    @NonNull
    public final CircularProgressIndicator loadCandidateProgress;
    @NonNull
    public final ConstraintLayout parentConstraint;
    @NonNull
    public final ImageView profileDivider;
    @NonNull
    public final TextView profilePhotoDisclaimer;
    @NonNull
    public final Button profilePhotoDisclaimerButton;
    @NonNull
    public final ImageView profilePicture;
    @NonNull
    public final TextView raceHeader;
    @NonNull
    public final ConstraintLayout raceInformation;
    /**
     * Nested binding for the feedback footer. The footer handler slot below is the one its views
     * are wired to through the layout.
     */
    @NonNull
    public final CellPoliticsHubFeedbackFooterBinding submitFeedback;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshSection;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ConstraintLayout topCard;
    @NonNull
    public final FrameLayout topCardImg;
    @NonNull
    public final ImageButton twitterButton;
    @NonNull
    public final ImageButton websiteButton;
    /**
     * Typed as Object so that either profile view model type can be bound through one slot. Code
     * reading it back through getViewModel must check its type before casting.
     */
    @Bindable
    protected Object mViewModel;
    @Bindable
    protected PoliticsHubProfileHandler mHandler;
    @Bindable
    protected CivicEngineMessagesHandler mDisclaimerHandler;
    @Bindable
    protected PoliticsHubDisclaimerComponentViewModel mDisclaimerViewModel;
    @Bindable
    protected CivicEngineFeedbackHandler mFooterHandler;

    /**
     * Takes the binding component, the root view and the count of observable local fields for
     * ViewDataBinding, followed by one argument per view field in declaration order. Many
     * arguments share TextView, ImageView or ConstraintLayout types, so passing them out of order
     * would compile yet store the wrong view in a field.
     */
    protected CellPoliticsHubProfileInformationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView candidateName,
            ConstraintLayout candidateNamePartyPosition, TextView candidateParty,
            ImageView candidateProfileNoPicture, ImageView candidateProfilePicture,
            TextView candidateWebsiteLinkTextView,
            LinearLayout candidateWithdrawnLinearLayout, TextView candidateWithdrawnMessageTextView,
            TextView candidateWithdrawnTitleTextView, FrameLayout contentContainer,
            TextView currentPositionName, PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent,
            ConstraintLayout educationContainer,
            PoliticsHubDisclaimerContainerComponentBinding educationDisclaimerContainerComponent,
            TextView educationDisclaimerTextView, TextView educationHeader,
            RecyclerView educationLIstRecyclerView,
            RecyclerView educationListRecyclerView, EmailButtonBinding emailButton,
            TextView emailDisclaimerTextView, Barrier endorsementsArrowImageBarrier,
            ImageView endorsementsArrowImageView, CardView endorsementsCardView,
            Barrier endorsementsCircleImageBarrier, ImageView endorsementsCircleImageView,
            TextView endorsementsDescriptionTextView, TextView endorsementsDisclaimerTextView,
            TextView endorsementsHeaderTextView, ConstraintLayout experienceContainer,
            PoliticsHubDisclaimerContainerComponentBinding experienceDisclaimerContainerComponent,
            TextView experienceHeader, RecyclerView experienceLIstRecyclerView,
            RecyclerView experienceListRecyclerView,
            ImageButton facebookButton, ImageButton instagramButton,
            TextView issueDisclaimerTextView,
            TextView issueStanceDescriptionTextView, TextView issues,
            Barrier issuesArrowImageBarrier,
            ImageView issuesArrowImageView, CardView issuesCardView,
            Barrier issuesCircleImageBarrier, ImageView issuesCircleImageView,
            TextView issuesHeaderTextView, CircularProgressIndicator loadCandidateProgress,
            ConstraintLayout parentConstraint, ImageView profileDivider,
            TextView profilePhotoDisclaimer, Button profilePhotoDisclaimerButton,
            ImageView profilePicture, TextView raceHeader, ConstraintLayout raceInformation,
            CellPoliticsHubFeedbackFooterBinding submitFeedback,
            SwipeRefreshLayout swipeRefreshSection, ToolbarBinding toolbar,
            ConstraintLayout topCard, FrameLayout topCardImg, ImageButton twitterButton,
            ImageButton websiteButton) {
        // The base class receives the component, root and local field count before any view is
        // stored. The assignments that follow only copy references and perform no lookup.
        super(_bindingComponent, _root, _localFieldCount);
        this.candidateName = candidateName;
        this.candidateNamePartyPosition = candidateNamePartyPosition;
        this.candidateParty = candidateParty;
        this.candidateProfileNoPicture = candidateProfileNoPicture;
        this.candidateProfilePicture = candidateProfilePicture;
        this.candidateWebsiteLinkTextView = candidateWebsiteLinkTextView;
        this.candidateWithdrawnLinearLayout = candidateWithdrawnLinearLayout;
        this.candidateWithdrawnMessageTextView = candidateWithdrawnMessageTextView;
        this.candidateWithdrawnTitleTextView = candidateWithdrawnTitleTextView;
        this.contentContainer = contentContainer;
        this.currentPositionName = currentPositionName;
        this.disclaimerComponent = disclaimerComponent;
        this.educationContainer = educationContainer;
        this.educationDisclaimerContainerComponent = educationDisclaimerContainerComponent;
        this.educationDisclaimerTextView = educationDisclaimerTextView;
        this.educationHeader = educationHeader;
        this.educationLIstRecyclerView = educationLIstRecyclerView;
        this.educationListRecyclerView = educationListRecyclerView;
        this.emailButton = emailButton;
        this.emailDisclaimerTextView = emailDisclaimerTextView;
        this.endorsementsArrowImageBarrier = endorsementsArrowImageBarrier;
        this.endorsementsArrowImageView = endorsementsArrowImageView;
        this.endorsementsCardView = endorsementsCardView;
        this.endorsementsCircleImageBarrier = endorsementsCircleImageBarrier;
        this.endorsementsCircleImageView = endorsementsCircleImageView;
        this.endorsementsDescriptionTextView = endorsementsDescriptionTextView;
        this.endorsementsDisclaimerTextView = endorsementsDisclaimerTextView;
        this.endorsementsHeaderTextView = endorsementsHeaderTextView;
        this.experienceContainer = experienceContainer;
        this.experienceDisclaimerContainerComponent = experienceDisclaimerContainerComponent;
        this.experienceHeader = experienceHeader;
        this.experienceLIstRecyclerView = experienceLIstRecyclerView;
        this.experienceListRecyclerView = experienceListRecyclerView;
        this.facebookButton = facebookButton;
        this.instagramButton = instagramButton;
        this.issueDisclaimerTextView = issueDisclaimerTextView;
        this.issueStanceDescriptionTextView = issueStanceDescriptionTextView;
        this.issues = issues;
        this.issuesArrowImageBarrier = issuesArrowImageBarrier;
        this.issuesArrowImageView = issuesArrowImageView;
        this.issuesCardView = issuesCardView;
        this.issuesCircleImageBarrier = issuesCircleImageBarrier;
        this.issuesCircleImageView = issuesCircleImageView;
        this.issuesHeaderTextView = issuesHeaderTextView;
        this.loadCandidateProgress = loadCandidateProgress;
        this.parentConstraint = parentConstraint;
        this.profileDivider = profileDivider;
        this.profilePhotoDisclaimer = profilePhotoDisclaimer;
        this.profilePhotoDisclaimerButton = profilePhotoDisclaimerButton;
        this.profilePicture = profilePicture;
        this.raceHeader = raceHeader;
        this.raceInformation = raceInformation;
        this.submitFeedback = submitFeedback;
        this.swipeRefreshSection = swipeRefreshSection;
        this.toolbar = toolbar;
        this.topCard = topCard;
        this.topCardImg = topCardImg;
        this.twitterButton = twitterButton;
        this.websiteButton = websiteButton;
    }

    /**
     * The implementation stores the value in mViewModel; null is accepted and clears it. The value
     * is the GraphQL profile's PoliticsHubProfileViewModel or the REST profile's
     * CandidateProfileViewModel, and the layout binds the views of the one it is.
     */
    public abstract void setViewModel(@Nullable Object viewModel);

    /**
     * Returns whatever was last stored in mViewModel, or null before any assignment. It does no
     * type check of its own.
     */
    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    /**
     * Null is accepted, which leaves the layout's click expressions with no profile handler to
     * call.
     */
    public abstract void setHandler(@Nullable PoliticsHubProfileHandler handler);

    @Nullable
    public PoliticsHubProfileHandler getHandler() {
        return mHandler;
    }

    public abstract void setDisclaimerHandler(@Nullable CivicEngineMessagesHandler disclaimerHandler);

    @Nullable
    public CivicEngineMessagesHandler getDisclaimerHandler() {
        return mDisclaimerHandler;
    }

    public abstract void setDisclaimerViewModel(
            @Nullable PoliticsHubDisclaimerComponentViewModel disclaimerViewModel);

    @Nullable
    public PoliticsHubDisclaimerComponentViewModel getDisclaimerViewModel() {
        return mDisclaimerViewModel;
    }

    public abstract void setFooterHandler(@Nullable CivicEngineFeedbackHandler footerHandler);

    @Nullable
    public CivicEngineFeedbackHandler getFooterHandler() {
        return mFooterHandler;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null unless one was installed
     * through DataBindingUtil.setDefaultComponent. Root supplies layout params and receives the
     * inflated view only when attachToRoot is true.
     */
    @NonNull
    public static CellPoliticsHubProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static CellPoliticsHubProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.cell_politics_hub_profile_information through
        // DataBindingUtil and returns the binding created for its root. The explicit type argument
        // fixes the return type, so no cast is needed here.
        return ViewDataBinding.<CellPoliticsHubProfileInformationBinding>inflateInternal(inflater, R.layout.cell_politics_hub_profile_information, root, attachToRoot, component);
    }

    /**
     * Parentless variant. It goes through the two-argument overload, which passes a null root and
     * attachToRoot false, so the returned root gets no layout params from a container and must be
     * added to a parent by the caller.
     */
    @NonNull
    public static CellPoliticsHubProfileInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static CellPoliticsHubProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CellPoliticsHubProfileInformationBinding>inflateInternal(inflater, R.layout.cell_politics_hub_profile_information, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated instead of inflating a new one. The view should
     * be the root of this same layout.
     */
    @NonNull
    public static CellPoliticsHubProfileInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static CellPoliticsHubProfileInformationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the binding mapper which binding class to build for the view. The
        // cast is needed because the base bind returns ViewDataBinding.
        return (CellPoliticsHubProfileInformationBinding) bind(component, view, R.layout.cell_politics_hub_profile_information);
    }
}
