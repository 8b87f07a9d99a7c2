/*
 * Binds a card to a region view model and a click handler. The header and description texts are
 * built from the region name in the view model's StateFlow view state. A tap on the card hands
 * that region to the handler. Setters and the observed StateFlow record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views that depend on them, while the click path re-reads the handler
 * and view model at tap time.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the single listener built in the constructor route
 * every tap on the card to _internalCallbackOnClick.
 */
public class ElectionResultsComponentBindingImpl extends ElectionResultsComponentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two barriers and two images to slots 3 to 6 of the bindings array; slots
     * 0 to 2 hold the card and the two text views that the super constructor receives.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.election_results_circle_imageView, 3);
        sViewsWithIds.put(R.id.election_results_circle_image_barrier, 4);
        sViewsWithIds.put(R.id.election_results_arrow_image_barrier, 5);
        sViewsWithIds.put(R.id.election_results_arrow_imageView, 6);
    }
    /**
     * The only click listener in this binding, created with source id 1 and installed on the card
     * during a full-refresh pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    // Field id's
    private static final int FIELD_Obj_ViewState = 0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ElectionResultsComponentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, indices 0 to 6, from the root view and sViewsWithIds;
        // it runs before delegating because the private constructor needs the views already
        // located.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ElectionResultsComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is just the view-state StateFlow
        // under FIELD_Obj_ViewState = 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the three views that carry binding expressions once they have been
        // located, and setRootTag then stores this binding on the root so it can be found from the
        // view.
        this.electionResultsCardView.setTag(null);
        this.electionResultsDescriptionTextView.setTag(null);
        this.electionResultsHeaderTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // Runs last so the first pass sees a fully built object, including mCallback10, and so
        // that pass both installs the listener and fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits, but 0x8 passes both masks tested in
                // executeBindings (0xd and 0x8), so every view is refreshed anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or state change until executeBindings takes and clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 routes to setHandler and 37 to setViewModel; any other id returns false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is outside both tested masks, so a new handler changes no view; it is read
            // only when the card is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so a new or null view model makes the next pass
            // re-read its StateFlow, move the observer and rebuild both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case FIELD_Obj_ViewState:
                return onChangeViewModelViewState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(kotlinx.coroutines.flow.StateFlow ViewModelViewState, int fieldId) {
        // Field id 0 means the StateFlow's value changed; setting 0x1 and returning true makes the
        // base class schedule a rebind, while other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler handler = mHandler;
        java.lang.String viewModelViewStateSpectrumRegionGetNameViewModelDescription = null;
        java.lang.String viewModelViewStateSpectrumRegionGetNameViewModelHeader = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState viewModelViewState = null;
        java.lang.String viewModelViewStateSpectrumRegionGetName = null;
        com.velbelix.spectrumnews.data.SpectrumRegion viewModelViewStateSpectrumRegion = null;
        kotlinx.coroutines.flow.StateFlow viewModelViewState1 = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8. For example, after setViewModel the flags are 0x4, and 0x4 & 0xd
        // is nonzero, so the texts are rebuilt; after setHandler alone they are 0x2, and 0x2 & 0xd
        // is 0, so this block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.viewState
                    viewModelViewState1 = viewModel.getViewState();
                }
            // Runs with a null flow as well, so replacing or removing the view model moves the
            // observer off the old StateFlow.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, FIELD_Obj_ViewState
                        , viewModelViewState1);


                // Each step of the chain is null-guarded, so a break anywhere leaves the region
                // name null rather than throwing.
                if (viewModelViewState1 != null) {
                    // read ViewModel.viewState.getValue()
                    viewModelViewState = (com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState) viewModelViewState1.getValue();
                }


                if (viewModelViewState != null) {
                    // read ViewModel.viewState.getValue().getSpectrumRegion()
                    viewModelViewStateSpectrumRegion = viewModelViewState.getSpectrumRegion();
                }


                if (viewModelViewStateSpectrumRegion != null) {
                    // read ViewModel.viewState.getValue().getSpectrumRegion().getName()
                    viewModelViewStateSpectrumRegionGetName = viewModelViewStateSpectrumRegion.getName();
                }

                // Both strings are formatted even when the region name is null; null is then
                // passed as the format argument.
                int pre_election_full_election_full_results_description = R.string.pre_election_full_election_full_results_description;
                int pre_election_full_election_results_header = R.string.pre_election_full_election_results_header;
        viewModelViewStateSpectrumRegionGetNameViewModelDescription = getRoot().getContext().getString(pre_election_full_election_full_results_description,viewModelViewStateSpectrumRegionGetName)
        ;
        viewModelViewStateSpectrumRegionGetNameViewModelHeader = getRoot().getContext().getString(pre_election_full_election_results_header,viewModelViewStateSpectrumRegionGetName)
        ;
                }
        // Only invalidateAll sets 0x8, so the card's listener is installed on the first pass and
        // after each invalidateAll, not on ordinary data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.electionResultsCardView, (android.view.View.OnClickListener)mCallback10);
        }
        // Uses the same 0xd mask as the block that computes the texts, so the views are never set
        // from locals left null by a skipped computation.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electionResultsDescriptionTextView, viewModelViewStateSpectrumRegionGetNameViewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electionResultsHeaderTextView, viewModelViewStateSpectrumRegionGetNameViewModelHeader);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler.onElectionsResultsComponentClicked(SpectrumRegion)
        com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler handler = mHandler;
        kotlinx.coroutines.flow.StateFlow viewModelViewState = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel viewModel = mViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState viewModelViewStateValue = null;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.viewState != null
        boolean viewModelViewStateJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // The handler runs only if the handler, view model, StateFlow and its current value are
        // all non-null; otherwise the tap does nothing. sourceId is not checked because only one
        // callback exists, and the region is passed even if null.
        if (handlerJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {
                viewModelViewState = viewModel.getViewState();
                // viewModel.viewState != null
                viewModelViewStateJavaLangObjectNull = (viewModelViewState) != (null);
                if(viewModelViewStateJavaLangObjectNull) {
                    // viewModel.viewState.value
                    viewModelViewStateValue = (com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState) viewModelViewState.getValue();
                    if (viewModelViewStateValue != null) {
                        handler.onElectionsResultsComponentClicked(((com.velbelix.spectrumnews.data.SpectrumRegion) (viewModelViewStateValue.getSpectrumRegion())));
                    }
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.viewState
        flag 1 (0x2L): Handler
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
