/*
 * Binds a header layout to a SingleRaceElectionLayoutViewModel by observing five LiveData values
 * (live flag, countdown interval, show-next-update flag, header text, large-header flag) and
 * turning them into view text and visibility. Each change sets one bit in mDirtyFlags and
 * schedules a rebind. executeBindings then takes a snapshot of the flags, clears them, recomputes
 * only the groups whose bits are set, applies the results to the views, and finally runs the
 * included live-indicator binding. Bit 0x40 (view model replaced) and bit 0x80 (full invalidation)
 * are part of every group mask, so either one forces every value to be re-read.
 */
package com.velbelix.spectrumnews.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.SingleRaceElectionLayoutViewModel;

public class ElectionHeaderBindingImpl extends ElectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots match the six binding entries; slot 0 (the root) includes the
        // election_live_indicator layout into slot 5, which the constructor casts to
        // ElectionLiveIndicatorBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"election_live_indicator"},
            new int[] {5},
            new int[] {R.layout.election_live_indicator});
        // No views are found by id alone; every bound view comes from a tagged slot or the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array: 0 is the root, 1 a FrameLayout, 2 and 3 the two header
        // TextViews, 4 a TextView, and 5 the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ElectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 matches the ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[1]
            , (ElectionLiveIndicatorBinding) bindings[5]
            , (TextView) bindings[4]
            );
        // mapBindings has already used the layout tags to locate these views, so the tags are
        // cleared here.
        this.headerText.setTag(null);
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.liveIndicator);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nextUpdateText.setTag(null);
        // Stores this binding on the root view so that later bind calls for the same root find it.
        setRootTag(root);
        // The first full bind is scheduled as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because 0x80 is in every group mask checked by
                // executeBindings; assigning it also replaces the all-ones starting value.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        liveIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here too.
        if (liveIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 37 is the only variable id this binding accepts; setViewModel reports changes under
        // the same id, and any other id returns false so the caller knows nothing was stored.
        if (37 == variableId) {
            setViewModel((SingleRaceElectionLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SingleRaceElectionLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes the next pass re-read all five LiveData from the new view model and
            // move the observers to them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observation follows the same
        // lifecycle.
        liveIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, and each handler sets
        // bit 1 << id. For example, a header text change (id 3) sets 0x8, which only the 0xc8
        // group tests.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLive((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshCountDownInterval((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowNextUpdateText((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeLiveIndicator((ElectionLiveIndicatorBinding) object, fieldId);
            case 5 :
                return onChangeViewModelUseLargeHeader((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLive(LiveData<Boolean> ViewModelIsLive, int fieldId) {
        // fieldId 0 means the observed value itself changed; any other field id returns false and
        // does not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshCountDownInterval(LiveData<Integer> ViewModelRefreshCountDownInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNextUpdateText(LiveData<Boolean> ViewModelShowNextUpdateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(LiveData<String> ViewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is left out of the 0xef mask, so an indicator change recomputes nothing here and
     * only reaches executeBindingsOn.
     */
    private boolean onChangeLiveIndicator(ElectionLiveIndicatorBinding LiveIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseLargeHeader(LiveData<Boolean> ViewModelUseLargeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRefreshCountDownText = 0;
        LiveData<Integer> viewModelRefreshCountDownInterval = null;
        Integer viewModelRefreshCountDownIntervalGetValue = null;
        String nextUpdateString = null;
        LiveData<Boolean> viewModelIsLive = null;
        boolean viewModelIsLiveGetValue = false;
        int isLiveViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelShowNextUpdateText = null;
        boolean viewModelShowNextUpdateTextGetValue = false;
        int viewModelShowNextUpdateTextViewVISIBLEViewGONE = 0;
        LiveData<String> viewModelHeaderText = null;
        String viewModelHeaderTextGetValue = null;
        boolean viewModelHeaderTextEmpty = false;
        int viewModelHeaderTextEmptyViewGONEViewVISIBLE = 0;
        LiveData<Boolean> viewModelUseLargeHeader = null;
        boolean viewModelUseLargeHeaderGetValue = false;
        int viewModelUseLargeHeaderViewVISIBLEViewGONE = 0;
        int viewModelUseLargeHeaderViewGONEViewVISIBLE = 0;
        // A local copy keeps the whole pass on one view model, even if setViewModel runs at the
        // same time.
        SingleRaceElectionLayoutViewModel viewModel = mViewModel;

        // 0xef covers every bit except the indicator's 0x10.
        if ((dirtyFlags & 0xefL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // With a null view model the LiveData stays null and safeUnbox gives false, so
                    // the live indicator becomes GONE.
                    if (viewModel != null) {
                        // read viewModel.isLive()
                        viewModelIsLive = viewModel.isLive();
                    }
                    // Observes the LiveData under field id 0, moving off any previously observed
                    // instance; later value changes come back through onFieldChange.
                    updateLiveDataRegistration(0, viewModelIsLive);


                    // read ViewDataBinding.safeUnbox(viewModel.isLive().getValue())
                    viewModelIsLiveGetValue = ViewDataBinding.safeUnbox(viewModelIsLive != null ? viewModelIsLive.getValue() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsLiveGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.isLive ? View.VISIBLE : View.GONE
                isLiveViewVISIBLEViewGONE = ((viewModelIsLiveGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // getRefreshCountDownText returns a string resource id that is used as a
                    // format string, with the interval value as its argument; for example, an
                    // interval of 30 is formatted into that string.
                    if (viewModel != null) {
                        // read viewModel.getRefreshCountDownText()
                        viewModelRefreshCountDownText = viewModel.getRefreshCountDownText();
                        // read viewModel.getRefreshCountDownInterval()
                        viewModelRefreshCountDownInterval = viewModel.getRefreshCountDownInterval();
                    }
                    updateLiveDataRegistration(1, viewModelRefreshCountDownInterval);


                    if (viewModelRefreshCountDownInterval != null) {
                        // read viewModel.getRefreshCountDownInterval().getValue()
                        viewModelRefreshCountDownIntervalGetValue = viewModelRefreshCountDownInterval.getValue();
                    }
                    // read (getRoot()).getContext().getString(viewModel.getRefreshCountDownText(), viewModel.getRefreshCountDownInterval().getValue())
                    nextUpdateString = (getRoot()).getContext().getString(viewModelRefreshCountDownText, viewModelRefreshCountDownIntervalGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowNextUpdateText()
                        viewModelShowNextUpdateText = viewModel.getShowNextUpdateText();
                    }
                    updateLiveDataRegistration(2, viewModelShowNextUpdateText);


                    // read ViewDataBinding.safeUnbox(viewModel.getShowNextUpdateText().getValue())
                    viewModelShowNextUpdateTextGetValue = ViewDataBinding.safeUnbox(viewModelShowNextUpdateText != null ? viewModelShowNextUpdateText.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelShowNextUpdateTextGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read viewModel.showNextUpdateText ? View.VISIBLE : View.GONE
                viewModelShowNextUpdateTextViewVISIBLEViewGONE = ((viewModelShowNextUpdateTextGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // A null or empty header string hides headerText, and the same string is still written
            // to both header TextViews.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHeaderText()
                        viewModelHeaderText = viewModel.getHeaderText();
                    }
                    updateLiveDataRegistration(3, viewModelHeaderText);


                    if (viewModelHeaderText != null) {
                        // read viewModel.getHeaderText().getValue()
                        viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.getHeaderText().getValue())
                    viewModelHeaderTextEmpty = TextUtils.isEmpty(viewModelHeaderTextGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelHeaderTextEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read viewModel.headerText.empty ? View.GONE : View.VISIBLE
                viewModelHeaderTextEmptyViewGONEViewVISIBLE = ((viewModelHeaderTextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Both visibilities come from one boolean, so exactly one of the two header TextViews
            // is shown: true shows slot 3 and hides slot 2, false does the reverse.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUseLargeHeader()
                        viewModelUseLargeHeader = viewModel.getUseLargeHeader();
                    }
                    updateLiveDataRegistration(5, viewModelUseLargeHeader);


                    // read ViewDataBinding.safeUnbox(viewModel.getUseLargeHeader().getValue())
                    viewModelUseLargeHeaderGetValue = ViewDataBinding.safeUnbox(viewModelUseLargeHeader != null ? viewModelUseLargeHeader.getValue() : null);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelUseLargeHeaderGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.useLargeHeader ? View.VISIBLE : View.GONE
                viewModelUseLargeHeaderViewVISIBLEViewGONE = ((viewModelUseLargeHeaderGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.useLargeHeader ? View.GONE : View.VISIBLE
                viewModelUseLargeHeaderViewGONEViewVISIBLE = ((viewModelUseLargeHeaderGetValue) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // The apply steps reuse the group masks, so a view is only written when its inputs
            // were recomputed in this pass.
            this.headerText.setVisibility(viewModelHeaderTextEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelHeaderTextGetValue);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelHeaderTextGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The live flag hides or shows the included layout's root from here, not from inside
            // the child binding.
            this.liveIndicator.getRoot().setVisibility(isLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView2.setVisibility(viewModelUseLargeHeaderViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelUseLargeHeaderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.nextUpdateText, nextUpdateString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.nextUpdateText.setVisibility(viewModelShowNextUpdateTextViewVISIBLEViewGONE);
        }
        // The included binding runs its own pending work after this binding's views are updated,
        // on every pass.
        executeBindingsOn(liveIndicator);
    }
}
