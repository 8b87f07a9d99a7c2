/*
 * Binds one candidate row of an election result to a CandidateElectionLayoutViewModel: the name,
 * photo, winner check mark, vote count, percent text, a bar whose width and colour come from the
 * model, and an accessibility description. The eight LiveData properties of the model are observed
 * in local slots 0-7, and a change in slot n sets dirty bit 1<<n. setViewModel sets bit 0x100 and
 * invalidateAll sets bit 0x200. A rebind runs executeBindings, which takes and clears the bits
 * under the lock, re-reads only the properties whose mask matches, and writes only the matching
 * views.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.adapters.ArticleAdaptersKt;
import com.velbelix.spectrumnews.adapters.ElectionAdaptersKt;

/**
 * The base class holds the view fields, in the order this class's constructor passes them.
 */
public class CellElectionResultCandidateBindingImpl extends CellElectionResultCandidateBinding {

    /**
     * The layout includes no other layouts, so there is nothing to inflate for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views that have an id but no binding expression. They are mapped to slots 9-12 of
     * the bindings array so the base class can expose them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four id-only views fill slots 9 to 12, after the nine views with binding expressions
        // in slots 0 to 8. Together they make the 13 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.grayDividerTop, 9);
        sViewsWithIds.put(R.id.votesTitle, 10);
        sViewsWithIds.put(R.id.votesGuideline, 11);
        sViewsWithIds.put(R.id.percentTitle, 12);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CellElectionResultCandidateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 13-slot array using the view tags and the id
        // table above. The private constructor then takes its views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CellElectionResultCandidateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, one for each LiveData property watched in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // The nine views in slots 0-8 are found through their binding tags. Clearing those tags
        // here stops them from being taken for unbound views later.
        this.candidateName.setTag(null);
        this.candidatePicture.setTag(null);
        this.candidateWinnerIndicator.setTag(null);
        this.electionResultCandidate.setTag(null);
        this.grayDividerBottom.setTag(null);
        this.minVotePercent.setTag(null);
        this.percent.setTag(null);
        this.votePercent.setTag(null);
        this.votes.setTag(null);
        setRootTag(root);
        // The view-model setters run before this, so mDirtyFlags still holds -1L. invalidateAll
        // replaces it with 0x200, which every mask in executeBindings contains. The first bind
        // therefore writes every view, including the check-mark drawable, which is set only on
        // this bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x200 instead of OR-ing it in drops any bits set so far. Every write
                // block in executeBindings tests a mask that includes 0x200, so nothing is lost.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, even one whose rebind has already been
            // requested.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The only variable this layout accepts is id 37. Any other id returns false, which tells
        // the caller the variable belongs to a different layout.
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel ViewModel) {
        // Bit 0x100 is part of every mask except the drawable-only 0x200 check. A new view model,
        // or null, therefore makes executeBindings re-read and re-register all eight LiveData
        // properties.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Id 37 is the same one setVariable accepts, so observers of this binding learn that the
        // view model changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered in through
        // updateLiveDataRegistration. For example, slot 1 is hasWon, so its change sets bit 0x2.
        // Unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCandidateDescription((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel.CandidateDescription>) object, fieldId);
            case 1 :
                return onChangeViewModelHasWon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelImageURL((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVoteCount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVotePercent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVotePercentFloat((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeViewModelDisplayName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBackgroundColor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCandidateDescription(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel.CandidateDescription> ViewModelCandidateDescription, int fieldId) {
        // For a LiveData, the field id 0 reports that the whole value changed. Any other id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // When true is returned, the base class schedules a rebind. Only the
                    // description block (mask 0x301) then runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasWon(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasWon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the winner indicator's visibility block (mask 0x302) re-runs for this
                    // bit.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageURL(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit makes executeBindings reload the candidate photo through the 0x304
                    // block.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoteCount(androidx.lifecycle.LiveData<java.lang.String> ViewModelVoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x308 block re-reads the vote count and sets the votes text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVotePercent(androidx.lifecycle.LiveData<java.lang.String> ViewModelVotePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x310 block picks this up and refreshes the percent text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVotePercentFloat(androidx.lifecycle.LiveData<java.lang.Float> ViewModelVotePercentFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x320 block picks this up and changes the bar width.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayName(androidx.lifecycle.LiveData<java.lang.String> ViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x340 block picks this up and refreshes the candidate name.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.LiveData<java.lang.String> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x380 block picks this up and recolours both bar views.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A LiveData change that arrives
        // while the views are being written then sets fresh bits and causes another pass, instead
        // of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageURLGetValue = null;
        // A null view model leaves every LiveData reference null. Values then fall back to null
        // text, false and 0f, and the observers in slots 0-7 are removed.
        com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel viewModel = mViewModel;
        java.lang.String viewModelBackgroundColorGetValue = null;
        com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel.CandidateDescription viewModelCandidateDescriptionGetValue = null;
        java.lang.String viewModelDisplayNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasWon = null;
        java.lang.String viewModelVotePercentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBackgroundColor = null;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel.CandidateDescription> viewModelCandidateDescription = null;
        float viewModelVotePercentFloatGetValue = 0f;
        boolean viewModelShowBottomDivider = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayName = null;
        int viewModelHideCandidatePhotosViewGONEViewVISIBLE = 0;
        java.lang.String viewModelVoteCountGetValue = null;
        int viewModelShowBottomDividerViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVotePercent = null;
        int viewModelHasWonViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVoteCount = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelVotePercentFloat = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageURL = null;
        boolean viewModelHasWon1 = false;
        boolean viewModelHideCandidatePhotos = false;
        java.lang.Float viewModelVotePercentFloatGetValue1 = null;

        // 0x3ff covers the eight property bits plus 0x100 and 0x200. Below, each property is read
        // only when its own bit or one of those two is set. For example, dirty 0x8 matches 0x308
        // but not 0x304, so only the vote count is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.candidateDescription
                        viewModelCandidateDescription = viewModel.getCandidateDescription();
                    }
                    // Passing the current LiveData swaps which object slot 0 observes. This keeps
                    // the observer tied to the view model that is bound now, and passing null
                    // stops observing.
                    updateLiveDataRegistration(0, viewModelCandidateDescription);


                    if (viewModelCandidateDescription != null) {
                        // read viewModel.candidateDescription.getValue()
                        viewModelCandidateDescriptionGetValue = viewModelCandidateDescription.getValue();
                    }
            }
            // showBottomDivider and hideCandidatePhotos are plain values, not LiveData. They are
            // read again only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showBottomDivider
                        viewModelShowBottomDivider = viewModel.getShowBottomDivider();
                        // read viewModel.hideCandidatePhotos
                        viewModelHideCandidatePhotos = viewModel.getHideCandidatePhotos();
                    }
                // The 0x400 to 0x8000 bits record which branch was taken, but only on the local
                // copy. They never reach mDirtyFlags.
                if((dirtyFlags & 0x300L) != 0) {
                    if(viewModelShowBottomDivider) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x300L) != 0) {
                    if(viewModelHideCandidatePhotos) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.showBottomDivider ? View.VISIBLE : View.GONE
                    viewModelShowBottomDividerViewVISIBLEViewGONE = ((viewModelShowBottomDivider) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.hideCandidatePhotos ? View.GONE : View.VISIBLE
                    viewModelHideCandidatePhotosViewGONEViewVISIBLE = ((viewModelHideCandidatePhotos) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasWon
                        viewModelHasWon = viewModel.getHasWon();
                    }
                    updateLiveDataRegistration(1, viewModelHasWon);


                    // read viewModel.hasWon.getValue()
                    viewModelHasWon1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasWon != null ? viewModelHasWon.getValue() : null);
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelHasWon1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.hasWon.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelHasWonViewVISIBLEViewINVISIBLE = ((viewModelHasWon1) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageURL
                        viewModelImageURL = viewModel.getImageURL();
                    }
                    updateLiveDataRegistration(2, viewModelImageURL);


                    if (viewModelImageURL != null) {
                        // read viewModel.imageURL.getValue()
                        viewModelImageURLGetValue = viewModelImageURL.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voteCount
                        viewModelVoteCount = viewModel.getVoteCount();
                    }
                    updateLiveDataRegistration(3, viewModelVoteCount);


                    if (viewModelVoteCount != null) {
                        // read viewModel.voteCount.getValue()
                        viewModelVoteCountGetValue = viewModelVoteCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.votePercent
                        viewModelVotePercent = viewModel.getVotePercent();
                    }
                    updateLiveDataRegistration(4, viewModelVotePercent);


                    if (viewModelVotePercent != null) {
                        // read viewModel.votePercent.getValue()
                        viewModelVotePercentGetValue = viewModelVotePercent.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.votePercentFloat
                        viewModelVotePercentFloat = viewModel.getVotePercentFloat();
                    }
                    updateLiveDataRegistration(5, viewModelVotePercentFloat);


                    // read viewModel.votePercentFloat.getValue()
                    viewModelVotePercentFloatGetValue1 = viewModelVotePercentFloat != null ? viewModelVotePercentFloat.getValue() : null;


                    // read viewModel.votePercentFloat.getValue()
                    viewModelVotePercentFloatGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVotePercentFloatGetValue1);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
                    updateLiveDataRegistration(6, viewModelDisplayName);


                    if (viewModelDisplayName != null) {
                        // read viewModel.displayName.getValue()
                        viewModelDisplayNameGetValue = viewModelDisplayName.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
                    updateLiveDataRegistration(7, viewModelBackgroundColor);


                    if (viewModelBackgroundColor != null) {
                        // read viewModel.backgroundColor.getValue()
                        viewModelBackgroundColorGetValue = viewModelBackgroundColor.getValue();
                    }
            }
        }
        // Each write block below uses the same mask as the read that fills its value. A value is
        // therefore never written without being read in this pass.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidateName, viewModelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.candidatePicture.setVisibility(viewModelHideCandidatePhotosViewGONEViewVISIBLE);
            this.grayDividerBottom.setVisibility(viewModelShowBottomDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The photo is reloaded whenever imageURL changes. A built-in account icon is passed
            // as the default image for loadImageWithDefault.
            ArticleAdaptersKt.loadImageWithDefault(this.candidatePicture, viewModelImageURLGetValue, AppCompatResources.getDrawable(this.candidatePicture.getContext(), R.drawable.account_box_24_px));
        }
        // The check-mark drawable is fixed, so it is set only on a full invalidation (0x200) and
        // not when the view model is swapped.
        if ((dirtyFlags & 0x200L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.candidateWinnerIndicator, AppCompatResources.getDrawable(this.candidateWinnerIndicator.getContext(), R.drawable.ki_checkmark_circle_f));
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The drawable is always set; only visibility shows whether the candidate won.
            this.candidateWinnerIndicator.setVisibility(viewModelHasWonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The description is set on the row's root layout, not on a single child view.
            ElectionAdaptersKt.assignCandidateContentDescription(this.electionResultCandidate, viewModelCandidateDescriptionGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Both bar views take the same hex colour string, so they always match.
            ElectionAdaptersKt.mapBackgroundColorByHex(this.minVotePercent, viewModelBackgroundColorGetValue);
            ElectionAdaptersKt.mapBackgroundColorByHex(this.votePercent, viewModelBackgroundColorGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percent, viewModelVotePercentGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Only the votePercent view is resized from the float. minVotePercent shares its
            // colour but not this width.
            ElectionAdaptersKt.setConstraintWidthPercent(this.votePercent, viewModelVotePercentFloatGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.votes, viewModelVoteCountGetValue);
        }
    }
}
