/*
 * Binds one top-race election card to a TopRaceElectionLayoutViewModel, a HomePageHandler and an
 * adapter position, and sends taps on the card or its navigate text to the handler. Setters and
 * LiveData change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, recomputes only the expressions whose masks
 * match, and writes the results into the views and the included error-card binding. The flag
 * mapping at the end ties each bit to its source, so setters, change handlers and masks must stay
 * in step. invalidateAll sets bit 0x80, which every mask includes, so the first pass binds
 * everything.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the two OnClickListener fields below call back into
 * _internalCallbackOnClick with their source id, 1 or 2.
 */
public class CellElectionTopRaceBindingImpl extends CellElectionTopRaceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot array holds 10 entries; setIncludes says the election_result_error layout sits
        // inside the view at slot 2 and its binding is stored in slot 6, which the constructor
        // casts to ElectionResultErrorBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"election_result_error"},
            new int[] {6},
            new int[] {R.layout.election_result_error});
        // Views that have an id but no bound expression get fixed slots 7 to 9, so mapBindings can
        // place them in the array by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.race_recycler_view, 7);
        sViewsWithIds.put(R.id.top_race_barrier, 8);
        sViewsWithIds.put(R.id.navigate_icon, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Group at slot 5 whose visibility executeBindings sets together with the error card's, always
     * to the opposite value: hidden when hasError is true, shown otherwise.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    /**
     * Lets mapBindings walk the inflated tree with the two static tables and fill a 10-slot array,
     * then hands that array to the private constructor.
     */
    public CellElectionTopRaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CellElectionTopRaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, matching the ids 0 to 3 handled in
        // onFieldChange; the slot indexes passed here must match the static tables above.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (com.velbelix.spectrumnews.databinding.ElectionResultErrorBinding) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // Clears the tag each mapped view carried once it has been located, for every bound view
        // in turn.
        this.divider.setTag(null);
        // Registers the included card as a child binding so it is tracked together with this one.
        setContainedBinding(errorCard);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.navigateText.setTag(null);
        this.racesContainer.setTag(null);
        this.topRaceCardView.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        mCallback50 = new OnClickListener(this, 2);
        // Runs last, after every field is assigned, so the first executeBindings pass sees all
        // views and both callbacks.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 instead of OR-ing, discarding the all-ones start value; since
     * 0x80 is in every mask tested by executeBindings, the next pass recomputes every expression
     * and re-attaches the listeners. The included card is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        errorCard.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any own dirty bit is set or while the included card still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 30 to the position, 19 to the handler, 37 to the
     * view model. Id 30 is cast to int, so its value must be a non-null Integer. Any other id
     * leaves everything unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setPositionInMainAdapter((int) variable);
        }
        else if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in no mask that executeBindings tests, so a new position changes no view; clicks
     * read the field directly when they happen.
     */
    public void setPositionInMainAdapter(int PositionInMainAdapter) {
        this.mPositionInMainAdapter = PositionInMainAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is likewise tested by no mask; the handler is read from the field at click time,
     * and a null handler makes clicks do nothing.
     */
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is part of masks 0xc1, 0xc2, 0xc8 and 0xc0, so swapping the view model re-reads all
     * three LiveData values, moves observation to the new model's LiveData and passes the model on
     * to the error card.
     */
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Forwards the same owner to the included card so its LiveData observation follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local field id given to updateLiveDataRegistration or to the contained
     * binding: 0 hasError, 1 viewMoreActionTextRes, 2 errorCard, 3 hasThreeOrMoreCandidates. A
     * true result asks for a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelViewMoreActionTextRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeErrorCard((com.velbelix.spectrumnews.databinding.ElectionResultErrorBinding) object, fieldId);
            case 3 :
                return onChangeViewModelHasThreeOrMoreCandidates((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers acts only when fieldId is 0, setting its own bit (here 0x1) and
     * returning true; any other fieldId changes nothing and returns false.
     */
    private boolean onChangeViewModelHasError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewMoreActionTextRes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelViewMoreActionTextRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in no mask tested by executeBindings, so a change in the card causes no
     * recomputation here; the card's own pass still runs through executeBindingsOn at the end.
     */
    private boolean onChangeErrorCard(com.velbelix.spectrumnews.databinding.ElectionResultErrorBinding ErrorCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasThreeOrMoreCandidates(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasThreeOrMoreCandidates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives while this pass runs
     * sets fresh bits for the next pass instead of being lost. Locals start at null, false or 0,
     * so a null view model or a null LiveData value behaves as false or 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int positionInMainAdapter = mPositionInMainAdapter;
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel viewModel = mViewModel;
        java.lang.Integer viewModelViewMoreActionTextResGetValue = null;
        java.lang.String viewModelRacesCarouselNavigateToMcGetContextGetResourcesGetStringViewModelViewMoreActionTextResUnboxViewModelViewMoreActionTextResGetValue = null;
        int viewModelHasErrorViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelViewMoreActionTextRes = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasError = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONE = false;
        java.lang.Boolean viewModelHasThreeOrMoreCandidatesGetValue = null;
        java.lang.Boolean viewModelHasErrorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasError = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasThreeOrMoreCandidates = null;
        android.content.res.Resources androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONEDividerGetResourcesViewModelHasThreeOrMoreCandidatesGetValue1 = null;
        float viewModelHasThreeOrMoreCandidatesGetValueViewDimenZeroViewDimenKiteLayoutSm = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasError1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelViewMoreActionTextResUnboxViewModelViewMoreActionTextResGetValue = 0;

        // Mask 0xc1 is hasError 0x1, viewModel 0x40 and invalidate 0x80: a hasError change alone,
        // a new view model, or invalidateAll each lands here.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasError
                    viewModelHasError = viewModel.getHasError();
                }
                // Moves observation in slot 0 to the current LiveData, or drops it when null, so
                // later value changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelHasError);


                // If the LiveData is null the value stays null and safeUnbox turns it into false,
                // so the error card ends up GONE and the Group VISIBLE.
                if (viewModelHasError != null) {
                    // read viewModel.hasError.getValue()
                    viewModelHasErrorGetValue = viewModelHasError.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasError.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasError = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasErrorGetValue);
            // Records which branch of the visibility ternaries was taken: 0xa00 is 0x800 plus
            // 0x200 for true, 0x500 is 0x400 plus 0x100 for false; these bits are not tested again
            // in this pass.
            if((dirtyFlags & 0xc1L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasError) {
                        dirtyFlags |= 0xa00L;
                }
                else {
                        dirtyFlags |= 0x500L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasError.getValue()) ? View.VISIBLE : View.GONE
                viewModelHasErrorViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasError.getValue()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasError1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xc2 covers the action text resource bit 0x2 with the view model and invalidate
        // bits; the result becomes navigateText's text.
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getViewMoreActionTextRes()
                    viewModelViewMoreActionTextRes = viewModel.getViewMoreActionTextRes();
                }
                updateLiveDataRegistration(1, viewModelViewMoreActionTextRes);


                // The value is an Integer string resource id; safeUnbox turns null into 0 before
                // the id is resolved through the root view's context.
                if (viewModelViewMoreActionTextRes != null) {
                    // read viewModel.getViewMoreActionTextRes().getValue()
                    viewModelViewMoreActionTextResGetValue = viewModelViewMoreActionTextRes.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getViewMoreActionTextRes().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelViewMoreActionTextResUnboxViewModelViewMoreActionTextResGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewMoreActionTextResGetValue);


                // read getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getViewMoreActionTextRes().getValue()))
                viewModelRacesCarouselNavigateToMcGetContextGetResourcesGetStringViewModelViewMoreActionTextResUnboxViewModelViewMoreActionTextResGetValue = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxViewModelViewMoreActionTextResUnboxViewModelViewMoreActionTextResGetValue);
        }
        // Mask 0xc8 covers hasThreeOrMoreCandidates 0x8 with 0x40 and 0x80; the result becomes a
        // top margin for divider.
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasThreeOrMoreCandidates
                    viewModelHasThreeOrMoreCandidates = viewModel.getHasThreeOrMoreCandidates();
                }
                updateLiveDataRegistration(3, viewModelHasThreeOrMoreCandidates);


                if (viewModelHasThreeOrMoreCandidates != null) {
                    // read viewModel.hasThreeOrMoreCandidates.getValue()
                    viewModelHasThreeOrMoreCandidatesGetValue = viewModelHasThreeOrMoreCandidates.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasThreeOrMoreCandidates.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasThreeOrMoreCandidatesGetValue);
            // Sets 0x2000 for true or 0x1000 for false, the branch markers for the margin choice
            // listed in the flag mapping.
            if((dirtyFlags & 0xc8L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read divider.getResources()
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONEDividerGetResourcesViewModelHasThreeOrMoreCandidatesGetValue1 = divider.getResources();
                // True picks R.dimen.zero and false or null picks R.dimen.kite_layout_sm, each
                // read as a float pixel size from divider's resources.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONE) {
                    viewModelHasThreeOrMoreCandidatesGetValueViewDimenZeroViewDimenKiteLayoutSm = androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONEDividerGetResourcesViewModelHasThreeOrMoreCandidatesGetValue1.getDimension(R.dimen.zero);
                }
                else {
                    viewModelHasThreeOrMoreCandidatesGetValueViewDimenZeroViewDimenKiteLayoutSm = androidxDatabindingViewDataBindingSafeUnboxViewModelHasThreeOrMoreCandidatesGetValueViewVISIBLEViewGONEDividerGetResourcesViewModelHasThreeOrMoreCandidatesGetValue1.getDimension(R.dimen.kite_layout_sm);
                }

        }
        // Uses the same 0xc8 mask as the computation above, so the margin written is the one just
        // computed.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setTopMargin(this.divider, viewModelHasThreeOrMoreCandidatesGetValueViewDimenZeroViewDimenKiteLayoutSm);
        }
        // Writes the pair computed together: exactly one of the error card's root and the Group at
        // slot 5 is visible after this step.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.errorCard.getRoot().setVisibility(viewModelHasErrorViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasError1);
        }
        // Mask 0xc0 has no LiveData bit, so the card gets the view model only when the model is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.errorCard.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navigateText, viewModelRacesCarouselNavigateToMcGetContextGetResourcesGetStringViewModelViewMoreActionTextResUnboxViewModelViewMoreActionTextResGetValue);
        }
        // Listeners are attached only on a pass where 0x80 is set, which invalidateAll arranges;
        // both callbacks are final, so they never need re-attaching on other passes.
        if ((dirtyFlags & 0x80L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.navigateText, mCallback50);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.topRaceCardView, mCallback49);
        }
        // Runs after this binding's own writes, so the card's pass sees the view model just passed
        // to it above.
        executeBindingsOn(errorCard);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads handler, position and view model from the fields at click time rather than from
        // the last binding pass, so a newer setter call takes effect at once. Source 1 comes from
        // topRaceCardView.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
                // positionInMainAdapter
                int positionInMainAdapter = mPositionInMainAdapter;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel viewModel = mViewModel;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onTopRaceCardClicked(positionInMainAdapter, viewModel);
                }
                break;
            }
            // Source 2, from navigateText, makes the same call with the same arguments as source
            // 1, so the handler cannot tell the two taps apart.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
                // positionInMainAdapter
                int positionInMainAdapter = mPositionInMainAdapter;
                // viewModel
                com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel viewModel = mViewModel;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onTopRaceCardClicked(positionInMainAdapter, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasError
        flag 1 (0x2L): viewModel.viewMoreActionTextRes
        flag 2 (0x4L): errorCard
        flag 3 (0x8L): viewModel.hasThreeOrMoreCandidates
        flag 4 (0x10L): positionInMainAdapter
        flag 5 (0x20L): handler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.hasError ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.hasError ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.hasError ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.hasError ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.hasThreeOrMoreCandidates ? @dimen/zero : @dimen/kite_layout_sm
        flag 13 (0x2000L): viewModel.hasThreeOrMoreCandidates ? @dimen/zero : @dimen/kite_layout_sm
    flag mapping end*/
}
