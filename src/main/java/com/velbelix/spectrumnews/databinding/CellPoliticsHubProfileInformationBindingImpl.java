/*
 * Binds a politics-hub profile screen to a view model that is held as a plain Object, so the same
 * layout serves two kinds of view model. A PoliticsHubProfileViewModel supplies a StateFlow view
 * state that drives names, party, position, social buttons and section visibility. A
 * CandidateProfileViewModel supplies a LiveData name that fills one text view. Each setter stores
 * a variable, sets a bit in mDirtyFlags and requests a rebind, and observers on flows, LiveData
 * and five included child bindings set further bits. executeBindings takes and clears those bits
 * under the lock, rewrites only the views whose masks match, and then runs the children. Click
 * listeners are attached on a full refresh and route through _internalCallbackOnClick by source id
 * to the profile handler, passing a URL or email read from the current view state.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

/**
 * Implementing the callback Listener lets the six OnClickListener objects built in the constructor
 * call back into _internalCallbackOnClick with their source ids 1 to 6; clicks never reach the
 * handler directly.
 */
public class CellPoliticsHubProfileInformationBindingImpl extends CellPoliticsHubProfileInformationBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Shared by every instance; it tells mapBindings which slots hold included child layouts, so
     * those slots are filled with child bindings rather than plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression of their own to their slots in the
     * bindings array, so mapBindings can still find them by id; it stays null-annotated but is
     * always filled by the static block.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 61 is the size of the bindings array mapBindings fills, slots 0 to 60. Each setIncludes
        // call attaches included layouts to a parent slot. For example, slot 3 holds the
        // email_button layout, bound in slot 24.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(61);
        sIncludes.setIncludes(3, 
            new String[] {"email_button"},
            new int[] {24},
            new int[] {com.velbelix.spectrumnews.R.layout.email_button});
        // Slot 13 takes two includes, listed in layout order: the disclaimer button goes to slot
        // 25 and the feedback footer to slot 28. The three arrays of each call must stay the same
        // length and index-aligned, or a child lands in the wrong slot.
        sIncludes.setIncludes(13, 
            new String[] {"politics_hub_disclaimer_button_component", "cell_politics_hub_feedback_footer"},
            new int[] {25, 28},
            new int[] {com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component,
                com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer});
        // Slots 19 and 21 include the same disclaimer container layout, at slots 26 and 27.
        // Because the layout name is identical, the two child bindings can be told apart only by
        // their slot numbers.
        sIncludes.setIncludes(19, 
            new String[] {"politics_hub_disclaimer_container_component"},
            new int[] {26},
            new int[] {com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_container_component});
        // Second copy of the container include; its child binding goes to slot 27. Changing either
        // slot number here means changing the matching bindings[] index in the private
        // constructor.
        sIncludes.setIncludes(21, 
            new String[] {"politics_hub_disclaimer_container_component"},
            new int[] {27},
            new int[] {com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_container_component});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar's slot 23 is the only slot the constructor checks for null; when present it
        // is wrapped with ToolbarBinding.bind rather than cast directly.
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.toolbar, 23);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.swipe_refresh_section, 29);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.content_container, 30);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.parent_constraint, 31);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.candidate_withdrawn_linearLayout, 32);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.top_card_img, 33);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.profile_photo_disclaimer, 34);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.profile_photo_disclaimer_button, 35);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.email_disclaimer_textView, 36);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.profileDivider, 37);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_circle_imageView, 38);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_circle_image_barrier, 39);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_arrow_image_barrier, 40);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_header_textView, 41);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issue_stance_description_textView, 42);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_arrow_imageView, 43);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issue_disclaimer_textView, 44);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_circle_imageView, 45);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_circle_image_barrier, 46);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_arrow_image_barrier, 47);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_header_textView, 48);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_arrow_imageView, 49);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_disclaimer_textView, 50);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.experienceHeader, 51);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.educationHeader, 52);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.education_disclaimer_textView, 53);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.load_candidate_progress, 54);
        // The profile picture views in slots 55 and 56 are handed to the superclass by id only; no
        // expression in executeBindings writes to them.
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.candidateProfilePicture, 55);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.candidateProfileNoPicture, 56);
        // Slots 57 and 58 are recycler views found by id alone. The list views whose visibility
        // executeBindings sets are the tagged ones in slots 20 and 22.
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.experienceLIstRecyclerView, 57);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.educationLIstRecyclerView, 58);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 60 has no id and stays in this class. It shows the CandidateProfileViewModel name that
     * is read from LiveData.
     */
    @NonNull
    private final android.widget.TextView mboundView60;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener carries a source id, and the number in the field name does not match it:
     * mCallback36 has id 1 and mCallback41 has id 6. Match listeners to views through the
     * constructor and the final block of executeBindings, not through the names.
     */
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback36;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree once and fills a 61-slot array from view tags, the
     * sViewsWithIds ids and the sIncludes entries. The private constructor then only has to cast
     * each slot.
     */
    public CellPoliticsHubProfileInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 61 must equal the sIncludes size and cover every slot index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot read here must hold the type it is cast to, or construction fails with a
     * ClassCastException. Only slot 23 is guarded against null before use.
     */
    private CellPoliticsHubProfileInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local field ids (0 to 7) this binding can observe. It must match
        // the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerContainerComponentBinding) bindings[27]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.velbelix.spectrumnews.databinding.EmailButtonBinding) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.Barrier) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[46]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerContainerComponentBinding) bindings[26]
            , (android.widget.TextView) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[59]
            , (androidx.constraintlayout.widget.Barrier) bindings[40]
            , (android.widget.ImageView) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[28]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[29]
            , (bindings[23] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[23]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            );
        // Clears the tags that mapBindings used to locate each bound view, so they no longer carry
        // those markers once their references are held in fields.
        this.candidateName.setTag(null);
        this.candidateNamePartyPosition.setTag(null);
        this.candidateParty.setTag(null);
        this.candidateWebsiteLinkTextView.setTag(null);
        this.candidateWithdrawnMessageTextView.setTag(null);
        this.candidateWithdrawnTitleTextView.setTag(null);
        this.currentPositionName.setTag(null);
        // Registers the included child with this binding, so the child's changes and rebind
        // requests reach this parent. The same is done for the other four children below.
        setContainedBinding(this.disclaimerComponent);
        this.educationContainer.setTag(null);
        setContainedBinding(this.educationDisclaimerContainerComponent);
        this.educationListRecyclerView.setTag(null);
        setContainedBinding(this.emailButton);
        this.endorsementsCardView.setTag(null);
        this.endorsementsDescriptionTextView.setTag(null);
        this.experienceContainer.setTag(null);
        setContainedBinding(this.experienceDisclaimerContainerComponent);
        this.experienceListRecyclerView.setTag(null);
        this.facebookButton.setTag(null);
        this.instagramButton.setTag(null);
        this.issues.setTag(null);
        this.issuesCardView.setTag(null);
        // The root in slot 0 and the text view in slot 60 are kept in this class's own fields,
        // unlike the views passed to the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView60 = (android.widget.TextView) bindings[60];
        this.mboundView60.setTag(null);
        this.profilePicture.setTag(null);
        this.raceHeader.setTag(null);
        this.raceInformation.setTag(null);
        setContainedBinding(this.submitFeedback);
        this.topCard.setTag(null);
        this.twitterButton.setTag(null);
        this.websiteButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback39 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 4);
        // Ids 2 to 5 are the Facebook, Instagram, Twitter and website buttons, in the order the
        // final block of executeBindings attaches them.
        mCallback37 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 2);
        mCallback40 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 5);
        mCallback38 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 3);
        mCallback41 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 6);
        mCallback36 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the full-refresh bit and schedules the first
        // pass. That pass also attaches the click listeners, since they are bound only under
        // 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces mDirtyFlags rather than ORing into it, so earlier bits
                // are dropped. This is harmless because every mask tested in executeBindings
                // includes 0x1000; for example 0x1000 & 0x1820 is non-zero, so one pass rewrites
                // every bound view.
                mDirtyFlags = 0x1000L;
        }
        // The included children hold their own flags, so each one is invalidated separately.
        // Otherwise their own expressions would not be refreshed in the same pass.
        emailButton.invalidateAll();
        disclaimerComponent.invalidateAll();
        experienceDisclaimerContainerComponent.invalidateAll();
        educationDisclaimerContainerComponent.invalidateAll();
        submitFeedback.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including child and flow bits that no view mask
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The five children are asked in turn, and the first one with pending work ends the checks
        // early.
        if (emailButton.hasPendingBindings()) {
            return true;
        }
        if (disclaimerComponent.hasPendingBindings()) {
            return true;
        }
        if (experienceDisclaimerContainerComponent.hasPendingBindings()) {
            return true;
        }
        if (educationDisclaimerContainerComponent.hasPendingBindings()) {
            return true;
        }
        if (submitFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An id this layout does not declare returns false, so callers
        // can tell the variable was not taken.
        boolean variableSet = true;
        if (BR.footerHandler == variableId) {
            setFooterHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler) variable);
        }
        else if (BR.disclaimerViewModel == variableId) {
            setDisclaimerViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel) variable);
        }
        else if (BR.disclaimerHandler == variableId) {
            setDisclaimerHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            // The view model is accepted as any Object. Its type is checked with instanceof only
            // when bindings run or a click arrives, and a wrong type leaves the profile views at
            // their defaults.
            setViewModel(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler FooterHandler) {
        // The field is written before its bit is set. executeBindings reads the field only after
        // it takes the flags, so a pass that sees 0x80 also sees the new handler through mask
        // 0x1080.
        this.mFooterHandler = FooterHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.footerHandler);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler Handler) {
        // The click callbacks read mHandler at the moment of the click, so a new handler takes
        // effect on the next click. The 0x100 bit schedules a pass but is not part of any view
        // mask.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setDisclaimerViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel DisclaimerViewModel) {
        // Bit 0x200 joins 0x10 and 0x1000 in mask 0x1210. That mask re-reads the disclaimer flow,
        // registers it again and pushes its current value into the disclaimer child.
        this.mDisclaimerViewModel = DisclaimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.disclaimerViewModel);
        super.requestRebind();
    }
    @Override
    public void setDisclaimerHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler DisclaimerHandler) {
        // Bit 0x400 is read by mask 0x1400, which passes this handler to the disclaimer button
        // child.
        this.mDisclaimerHandler = DisclaimerHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.disclaimerHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        // Bit 0x800 appears in masks 0x1820, 0x1800 and 0x800001800. A new view model therefore
        // refreshes the profile block, the race header, the footer's object and the slot-60 name
        // in one pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Flow and LiveData registrations observe through the lifecycle owner. Passing the same
        // owner to every child lets their own observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.emailButton.setLifecycleOwner(lifecycleOwner);
        this.disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        this.experienceDisclaimerContainerComponent.setLifecycleOwner(lifecycleOwner);
        this.educationDisclaimerContainerComponent.setLifecycleOwner(lifecycleOwner);
        this.submitFeedback.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 and 6 are the included children, 4 and 5 are the two StateFlows,
        // and 7 is the LiveData name. Returning true asks for a rebind, and any id not listed
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 1 :
                return onChangeSubmitFeedback((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
            case 2 :
                return onChangeEducationDisclaimerContainerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerContainerComponentBinding) object, fieldId);
            case 3 :
                return onChangeEmailButton((com.velbelix.spectrumnews.databinding.EmailButtonBinding) object, fieldId);
            case 4 :
                return onChangeDisclaimerViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
            case 5 :
                return onChangeViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState>) object, fieldId);
            case 6 :
                return onChangeExperienceDisclaimerContainerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerContainerComponentBinding) object, fieldId);
            case 7 :
                return onChangeCandidateViewModelCandidateName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDisclaimerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding DisclaimerComponent, int fieldId) {
        // Only the whole-object signal BR._all marks the child dirty; changes to a single property
        // of the child return false.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitFeedback(com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding SubmitFeedback, int fieldId) {
        // Bit 0x2 is set for the footer child only on BR._all, following the same rule as the
        // other children.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEducationDisclaimerContainerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerContainerComponentBinding EducationDisclaimerContainerComponent, int fieldId) {
        // Bit 0x4 marks the container include in slot 27; bit 0x40 further down marks the one in
        // slot 26.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailButton(com.velbelix.spectrumnews.databinding.EmailButtonBinding EmailButton, int fieldId) {
        // Bit 0x8 marks the email button child. Its clicks go through mCallback36 rather than
        // through this bit.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> ViewState, int fieldId) {
        // Example: when the disclaimer flow emits, bit 0x10 is set. On the next pass 0x10 & 0x1210
        // is non-zero, so the new value is read and passed to disclaimerComponent.setViewState.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> ViewState, int fieldId) {
        // Bit 0x20 alone reruns the 0x1820 profile block but skips the 0x1800 parts. The race
        // header text and the footer object are therefore left as they were.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExperienceDisclaimerContainerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerContainerComponentBinding ExperienceDisclaimerContainerComponent, int fieldId) {
        // Bit 0x40 marks the container include in slot 26, and is set only on BR._all.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x800000000, which the 0x800001800 mask picks up to reread the REST profile's name.
     */
    private boolean onChangeCandidateViewModelCandidateName(androidx.lifecycle.LiveData<java.lang.String> CandidateName, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit in mDirtyFlags for the next pass instead of being lost. Bits ORed into
        // the local copy below never go back to the field.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults survive whenever the view state or its value is null: booleans stay
        // false, strings null and visibilities 0, which equals View.VISIBLE until a branch assigns
        // them.
        boolean viewModelViewStateIsCandidateProfile = false;
        int candidatePartyVisibility = 0;
        int currentPositionNameVisibility = 0;
        boolean viewModelViewStateHasEndorsements = false;
        int educationListRecyclerViewVisibility = 0;
        int experienceContainerVisibility = 0;
        int experienceListRecyclerViewVisibility = 0;
        java.lang.String viewModelViewStateProfileCurrentPositionName = null;
        int facebookButtonVisibility = 0;
        java.lang.String viewModelViewStateCandidateName = null;
        int candidateNameVisibility = 0;
        int instagramButtonVisibility = 0;
        java.lang.String raceHeaderText = null;
        boolean viewModelViewStateHasIssues = false;
        java.lang.String viewModelViewStateProfilePicture = null;
        java.lang.String endorsementsDescriptionText = null;
        // Each variable is read once into a local, so a setter that runs during the pass cannot
        // mix old and new values within it.
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler footerHandler = mFooterHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState disclaimerComponentViewState = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerViewModel = mDisclaimerViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler disclaimerHandler = mDisclaimerHandler;
        // When mViewModel is null or a CandidateProfileViewModel, viewModel is null and the
        // profile block keeps its defaults. The experience container, party, list views and all
        // four social buttons become GONE, and the names are null.
        com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel viewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) mViewModel : null;
        int raceHeaderVisibility = 0;
        int twitterButtonVisibility = 0;
        int websiteButtonVisibility = 0;
        java.lang.String viewModelViewStateCandidateWithdrawnMessageTitle = null;
        java.lang.String viewModelViewStateCandidateWithdrawnMessageMessageText = null;
        java.lang.String viewModelViewStateProfilePartyName = null;

        // Mask 0x1210 covers a full refresh, a new disclaimer view model and an emission from its
        // flow.
        if ((dirtyFlags & 0x1210L) != 0) {
                kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> disclaimerViewModelViewState = null;

                if (disclaimerViewModel != null) {
                    // read disclaimerViewModel.viewState
                    disclaimerViewModelViewState = disclaimerViewModel.getViewState();
                }
                // Registers the current flow as local field id 4, replacing any flow registered
                // earlier. Passing null leaves nothing registered under that id.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, disclaimerViewModelViewState);

                // With no flow, disclaimerComponentViewState stays null and null is pushed to the
                // child.
                if (disclaimerViewModelViewState != null) {
                    // read disclaimerViewModel.viewState.getValue()
                    disclaimerComponentViewState = disclaimerViewModelViewState.getValue();
                }
        }
        // Mask 0x1820 covers a full refresh, a new view model and an emission from the profile
        // view state flow.
        if ((dirtyFlags & 0x1820L) != 0) {
                kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> viewModelViewState = null;
                com.velbelix.spectrumnews.viewmodel.ProfileViewState viewModelViewStateValue = null;
                java.lang.String viewModelViewStateFacebookUrl = null;
                java.lang.String viewModelViewStateInstagramUrl = null;
                com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage viewModelViewStateCandidateWithdrawnMessage = null;
                boolean viewModelViewStateShowParty = false;
                boolean viewModelViewStateHasExperience = false;
                boolean viewModelViewStateShowRaceHeader = false;
                boolean viewModelViewStateHasEducation = false;
                com.velbelix.spectrumnews.data.politicshub.Profile viewModelViewStateProfile = null;
                java.lang.String viewModelViewStateTwitterUrl = null;
                java.lang.String viewModelViewStateWebsiteUrl = null;

            // The race header string is rebuilt only when the view model itself changed or on a
            // full refresh. Its setText is under the same 0x1800 mask, so a pass with
            // raceHeaderText still null never writes it.
            if ((dirtyFlags & 0x1800L) != 0) {
                com.velbelix.spectrumnews.data.politicshub.Profile viewModelProfile = null;

                if (viewModel != null) {
                    // read viewModel.profile
                    viewModelProfile = viewModel.getProfile();
                }
                // read viewModel.profile.raceName
                java.lang.String viewModelProfileRaceName = ((viewModelProfile != null) ? (viewModelProfile.getRaceName()) : (null));
                // The race name is passed as a format argument, so a missing profile formats the
                // string with a null argument rather than skipping the call.
                raceHeaderText = (getRoot()).getContext().getString(R.string.politics_hub_profile_running_for_race_name, viewModelProfileRaceName);
            }

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Registers the profile flow as local field id 5, so its emissions set bit 0x20
                // through onChangeViewModelViewState.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }

                // All fields come from one snapshot of the flow's value, so visibility, text and
                // content description agree within a pass even if the flow emits meanwhile.
                if (viewModelViewStateValue != null) {
                    viewModelViewStateIsCandidateProfile = viewModelViewStateValue.isCandidateProfile();
                    viewModelViewStateProfilePicture = viewModelViewStateValue.getProfilePicture();
                    viewModelViewStateHasEndorsements = viewModelViewStateValue.getHasEndorsements();
                    viewModelViewStateFacebookUrl = viewModelViewStateValue.getFacebookUrl();
                    viewModelViewStateCandidateName = viewModelViewStateValue.getCandidateName();
                    viewModelViewStateInstagramUrl = viewModelViewStateValue.getInstagramUrl();
                    viewModelViewStateCandidateWithdrawnMessage = viewModelViewStateValue.getCandidateWithdrawnMessage();
                    viewModelViewStateShowParty = viewModelViewStateValue.getShowParty();
                    viewModelViewStateHasExperience = viewModelViewStateValue.getHasExperience();
                    viewModelViewStateShowRaceHeader = viewModelViewStateValue.getShowRaceHeader();
                    viewModelViewStateHasEducation = viewModelViewStateValue.getHasEducation();
                    viewModelViewStateProfile = viewModelViewStateValue.getProfile();
                    viewModelViewStateTwitterUrl = viewModelViewStateValue.getTwitterUrl();
                    viewModelViewStateHasIssues = viewModelViewStateValue.getHasIssues();
                    viewModelViewStateWebsiteUrl = viewModelViewStateValue.getWebsiteUrl();
                }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateIsCandidateProfile) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateShowParty) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateHasExperience) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateShowRaceHeader) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateHasEducation) {
                        dirtyFlags |= 0x400000000L;
                } else {
                        dirtyFlags |= 0x200000000L;
                }
            }

                // read viewModel.viewState.getValue().isCandidateProfile() ? View.VISIBLE : View.GONE
                experienceContainerVisibility = ((viewModelViewStateIsCandidateProfile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Only null hides a button. An empty string counts as present, so its button stays
                // VISIBLE.
                boolean viewModelViewStateFacebookUrlJavaLangObjectNull = (viewModelViewStateFacebookUrl) == (null);
                boolean viewModelViewStateCandidateNameJavaLangObjectNull = (viewModelViewStateCandidateName) == (null);
                // The resource string is formatted with the candidate name. This also runs when
                // the view state is absent, with a null name.
                endorsementsDescriptionText = java.lang.String.format(this.endorsementsDescriptionTextView.getResources().getString(R.string.organization_endorsements_card_body), viewModelViewStateCandidateName);
                boolean viewModelViewStateInstagramUrlJavaLangObjectNull = (viewModelViewStateInstagramUrl) == (null);
                // read viewModel.viewState.getValue().showParty ? View.VISIBLE :  View.GONE
                candidatePartyVisibility = ((viewModelViewStateShowParty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue().hasExperience ? View.VISIBLE :  View.GONE
                experienceListRecyclerViewVisibility = ((viewModelViewStateHasExperience) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue().showRaceHeader ? View.VISIBLE : View.GONE
                raceHeaderVisibility = ((viewModelViewStateShowRaceHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue().hasEducation ? View.VISIBLE :  View.GONE
                educationListRecyclerViewVisibility = ((viewModelViewStateHasEducation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                boolean viewModelViewStateTwitterUrlJavaLangObjectNull = (viewModelViewStateTwitterUrl) == (null);
                boolean viewModelViewStateWebsiteUrlJavaLangObjectNull = (viewModelViewStateWebsiteUrl) == (null);
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateFacebookUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateCandidateNameJavaLangObjectNull) {
                        dirtyFlags |= 0x40000000L;
                } else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateInstagramUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateTwitterUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x100000000L;
                } else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateWebsiteUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // Without a withdrawn message, both title and text stay null and the two withdrawn
                // text views are given null.
                if (viewModelViewStateCandidateWithdrawnMessage != null) {
                    // read viewModel.viewState.getValue().candidateWithdrawnMessage.title
                    viewModelViewStateCandidateWithdrawnMessageTitle = viewModelViewStateCandidateWithdrawnMessage.getTitle();
                    // read viewModel.viewState.getValue().candidateWithdrawnMessage.messageText
                    viewModelViewStateCandidateWithdrawnMessageMessageText = viewModelViewStateCandidateWithdrawnMessage.getMessageText();
                }
                // Party and current position are read only when a profile is present; otherwise
                // both stay null.
                if (viewModelViewStateProfile != null) {
                    // read viewModel.viewState.getValue().profile.partyName
                    viewModelViewStateProfilePartyName = viewModelViewStateProfile.getPartyName();
                    // read viewModel.viewState.getValue().profile.currentPositionName
                    viewModelViewStateProfileCurrentPositionName = viewModelViewStateProfile.getCurrentPositionName();
                }

                // Example: a Facebook URL of any non-null value gives VISIBLE, and null gives
                // GONE; the other three buttons and the candidate name follow the same rule.
                facebookButtonVisibility = ((viewModelViewStateFacebookUrlJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                candidateNameVisibility = ((viewModelViewStateCandidateNameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                instagramButtonVisibility = ((viewModelViewStateInstagramUrlJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                twitterButtonVisibility = ((viewModelViewStateTwitterUrlJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                websiteButtonVisibility = ((viewModelViewStateWebsiteUrlJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // A null current position, including when there is no profile, makes
                // currentPositionName GONE.
                boolean viewModelViewStateProfileCurrentPositionNameJavaLangObjectNull = (viewModelViewStateProfileCurrentPositionName) == (null);
            if ((dirtyFlags & 0x1820L) != 0) {
                if(viewModelViewStateProfileCurrentPositionNameJavaLangObjectNull) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
            }
                currentPositionNameVisibility = ((viewModelViewStateProfileCurrentPositionNameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Every profile-driven view is written together under mask 0x1820, so a flow emission
        // refreshes all of them, not only the fields that changed.
        if ((dirtyFlags & 0x1820L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidateName, viewModelViewStateCandidateName);
            this.candidateName.setVisibility(candidateNameVisibility);
            // The adapter receives name, party, position and the candidate-profile flag together,
            // and sets them on the combined name, party and position view.
            com.velbelix.spectrumnews.adapters.PoliticsHubProfileBindingAdaptersKt.assignProfileNamePartyPositionContentDescription(this.candidateNamePartyPosition, viewModelViewStateCandidateName, viewModelViewStateProfilePartyName, viewModelViewStateProfileCurrentPositionName, viewModelViewStateIsCandidateProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidateParty, viewModelViewStateProfilePartyName);
            this.candidateParty.setVisibility(candidatePartyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidateWithdrawnMessageTextView, viewModelViewStateCandidateWithdrawnMessageMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidateWithdrawnTitleTextView, viewModelViewStateCandidateWithdrawnMessageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPositionName, viewModelViewStateProfileCurrentPositionName);
            this.currentPositionName.setVisibility(currentPositionNameVisibility);
            this.educationListRecyclerView.setVisibility(educationListRecyclerViewVisibility);
            // The endorsements and issues cards get their enabled state from the two has-flags
            // through the same adapter.
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.enableIconCardView(this.endorsementsCardView, viewModelViewStateHasEndorsements);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endorsementsDescriptionTextView, endorsementsDescriptionText);
            this.experienceContainer.setVisibility(experienceContainerVisibility);
            this.experienceListRecyclerView.setVisibility(experienceListRecyclerViewVisibility);
            this.facebookButton.setVisibility(facebookButtonVisibility);
            this.instagramButton.setVisibility(instagramButtonVisibility);
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.enableIconCardView(this.issuesCardView, viewModelViewStateHasIssues);
            // A null picture URL still goes to the loader, together with the placeholder drawable.
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImageWithPlaceholder(this.profilePicture, viewModelViewStateProfilePicture, R.drawable.ic_politics_hub_profile_image_placeholder);
            this.raceHeader.setVisibility(raceHeaderVisibility);
            this.twitterButton.setVisibility(twitterButtonVisibility);
            this.websiteButton.setVisibility(websiteButtonVisibility);
        }
        // The REST profile's views, shown when the view model is the REST profile's
        // CandidateProfileViewModel: its candidate's name, observed as local field id 7.
        if ((dirtyFlags & 0x800001800L) != 0) {
            // The second instanceof means only a CandidateProfileViewModel feeds this block; for
            // the other view model type, candidateViewModel is null.
            com.velbelix.spectrumnews.viewmodel.CandidateProfileViewModel candidateViewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.CandidateProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.CandidateProfileViewModel) mViewModel : null;
            androidx.lifecycle.LiveData<java.lang.String> candidateViewModelCandidateName = candidateViewModel != null ? candidateViewModel.getCandidateName() : null;
            // Registers the LiveData as local field id 7. Its changes set 0x800000000 through
            // onChangeCandidateViewModelCandidateName, and this block then re-reads the value.
            updateLiveDataRegistration(7, candidateViewModelCandidateName);
            // A missing view model or missing LiveData gives null text; otherwise the current
            // value is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView60, candidateViewModelCandidateName != null ? candidateViewModelCandidateName.getValue() : null);
            // The issues view is VISIBLE only when a CandidateProfileViewModel is set, and GONE
            // for a null or PoliticsHubProfileViewModel value.
            this.issues.setVisibility(candidateViewModel != null ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Listeners are attached only on a full refresh (bit 0x1000): after construction or after
        // any invalidateAll. They stay attached across later partial passes.
        if ((dirtyFlags & 0x1000L) != 0) {
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.candidateWebsiteLinkTextView, mCallback41);
            // The email listener goes on the included child's root, since the child has no id of
            // its own here.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.emailButton.getRoot(), mCallback36);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.facebookButton, mCallback37);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.instagramButton, mCallback38);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.twitterButton, mCallback39);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.websiteButton, mCallback40);
        }
        // Mask 0x1400 passes the disclaimer handler to the button child on a full refresh or when
        // setDisclaimerHandler runs.
        if ((dirtyFlags & 0x1400L) != 0) {
            this.disclaimerComponent.setHandler(disclaimerHandler);
        }
        // The value pushed here is the snapshot taken in the 0x1210 block above, and is null when
        // there is no flow or view model.
        if ((dirtyFlags & 0x1210L) != 0) {
            this.disclaimerComponent.setViewState(disclaimerComponentViewState);
        }
        // The footer receives the typed viewModel, which is null when mViewModel is not a
        // PoliticsHubProfileViewModel.
        if ((dirtyFlags & 0x1800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raceHeader, raceHeaderText);
            this.submitFeedback.setObj(viewModel);
        }
        // Mask 0x1080 passes the footer handler on a full refresh or when setFooterHandler runs.
        if ((dirtyFlags & 0x1080L) != 0) {
            this.submitFeedback.setHandler(footerHandler);
        }
        // The children run after this binding has pushed their variables, so each child binds the
        // current values in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.emailButton);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.disclaimerComponent);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.experienceDisclaimerContainerComponent);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.educationDisclaimerContainerComponent);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.submitFeedback);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 email, 2 Facebook, 3 Instagram, 4 Twitter, 5
        // website button, 6 website link text. Every case re-reads mHandler and the view model at
        // click time and does nothing if either is null, or if the flow or its value is null.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // handler
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler handler = mHandler;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel viewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) mViewModel : null;

                // Both the handler and a PoliticsHubProfileViewModel are required. With a
                // CandidateProfileViewModel set, this click is ignored.
                if (handler != null && viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> viewModelViewState = viewModel.getViewState();
                    if (viewModelViewState != null) {
                        com.velbelix.spectrumnews.viewmodel.ProfileViewState viewModelViewStateGetValue = viewModelViewState.getValue();
                        if (viewModelViewStateGetValue != null) {
                            // The website link text (id 6) and the website button (id 5) both send
                            // the same website URL.
                            handler.onOutsideMediaClicked(viewModelViewStateGetValue.getWebsiteUrl());
                        }
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler handler = mHandler;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel viewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) mViewModel : null;

                if (handler != null && viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> viewModelViewState = viewModel.getViewState();
                    if (viewModelViewState != null) {
                        com.velbelix.spectrumnews.viewmodel.ProfileViewState viewModelViewStateGetValue = viewModelViewState.getValue();
                        if (viewModelViewStateGetValue != null) {
                            // The URL is read from the view state value at click time, not from
                            // the value last bound, so it reflects the latest emission.
                            handler.onOutsideMediaClicked(viewModelViewStateGetValue.getWebsiteUrl());
                        }
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler handler = mHandler;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel viewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) mViewModel : null;

                if (handler != null && viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> viewModelViewState = viewModel.getViewState();
                    if (viewModelViewState != null) {
                        com.velbelix.spectrumnews.viewmodel.ProfileViewState viewModelViewStateGetValue = viewModelViewState.getValue();
                        if (viewModelViewStateGetValue != null) {
                            // The email button is the only case that calls candidateEmailClicked,
                            // passing the current email; a null email is passed as it is.
                            handler.candidateEmailClicked(viewModelViewStateGetValue.getEmail());
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler handler = mHandler;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel viewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) mViewModel : null;

                if (handler != null && viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> viewModelViewState = viewModel.getViewState();
                    if (viewModelViewState != null) {
                        com.velbelix.spectrumnews.viewmodel.ProfileViewState viewModelViewStateGetValue = viewModelViewState.getValue();
                        if (viewModelViewStateGetValue != null) {
                            // The Facebook button sends its URL. The button is GONE when that URL
                            // was null at bind time, but the handler receives whatever value is
                            // current at click time.
                            handler.onOutsideMediaClicked(viewModelViewStateGetValue.getFacebookUrl());
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler handler = mHandler;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel viewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) mViewModel : null;

                if (handler != null && viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> viewModelViewState = viewModel.getViewState();
                    if (viewModelViewState != null) {
                        com.velbelix.spectrumnews.viewmodel.ProfileViewState viewModelViewStateGetValue = viewModelViewState.getValue();
                        if (viewModelViewStateGetValue != null) {
                            // The Twitter button sends the current Twitter URL through the same
                            // onOutsideMediaClicked path as the other link buttons.
                            handler.onOutsideMediaClicked(viewModelViewStateGetValue.getTwitterUrl());
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler handler = mHandler;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel viewModel = mViewModel instanceof com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ? (com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) mViewModel : null;

                if (handler != null && viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.ProfileViewState> viewModelViewState = viewModel.getViewState();
                    if (viewModelViewState != null) {
                        com.velbelix.spectrumnews.viewmodel.ProfileViewState viewModelViewStateGetValue = viewModelViewState.getValue();
                        if (viewModelViewStateGetValue != null) {
                            // The Instagram button sends the current Instagram URL. An id outside
                            // 1 to 6 matches no case and is ignored.
                            handler.onOutsideMediaClicked(viewModelViewStateGetValue.getInstagramUrl());
                        }
                    }
                }
                break;
            }
        }
    }
}
