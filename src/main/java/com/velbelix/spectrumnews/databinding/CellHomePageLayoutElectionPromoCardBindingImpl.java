/*
 * Binds a promo card cell: three TextViews show the view model's LiveData title, header text and
 * button text, a click on the root layout is passed to the handler, and two included divider
 * bindings follow this binding's lifecycle and rebinds. Setters and LiveData change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits, re-reads
 * only the values whose bits are set, re-registers the LiveData observers, writes the text, and
 * then runs the dividers' pending bindings. A click reaches _internalCallbackOnClick through
 * mCallback47 and reads the handler and view model at that moment.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellHomePageLayoutElectionPromoCardBindingImpl extends CellHomePageLayoutElectionPromoCardBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots cover every bound object: index 0 is the root ConstraintLayout, 1 to 3 are the
        // TextViews, and 4 and 5 are the two included dividers.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the view that contains the includes, so both divider layouts sit directly
        // under the root and take binding slots 4 and 5.
        sIncludes.setIncludes(0, 
            new String[] {"divider_election_promo", "divider_election_promo"},
            new int[] {4, 5},
            new int[] {com.velbelix.spectrumnews.R.layout.divider_election_promo, com.velbelix.spectrumnews.R.layout.divider_election_promo});
        // With no map, mapBindings looks up no extra views by id, so the bindings array holds only
        // the tagged views and the includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public CellHomePageLayoutElectionPromoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the six-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutElectionPromoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, which matches cases 0 to 4 in onFieldChange;
        // slot 5 holds the bottom divider and slot 4 the top one.
        super(bindingComponent, root, 5
            , (com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Links the bottom divider as a child binding of this one, as is done for the top divider
        // further down.
        setContainedBinding(this.bottomDivider);
        // Clears the tag that was used to find this view while mapping, so the tag no longer
        // carries binding data.
        this.bottomText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.middleText.setTag(null);
        setContainedBinding(this.topDivider);
        this.topText.setTag(null);
        // Stores this binding on the root view so that later lookups from that view return this
        // same instance.
        setRootTag(root);
        // listeners
        mCallback47 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Sets the start-up flag so the first executeBindings reads every value and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x80 is part of each view mask (0xc1, 0xc4, 0xd0, 0x80), so a full
                // invalidation refreshes all three texts and the listener; plain assignment
                // replaces any bits already pending.
                mDirtyFlags = 0x80L;
        }
        // The dividers are invalidated as well because their bindings run at the end of this
        // binding's executeBindings.
        topDivider.invalidateAll();
        bottomDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has dirty bits or either divider still has
        // unexecuted bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topDivider.hasPendingBindings()) {
            return true;
        }
        if (bottomDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 selects the handler and 37 selects the view model; any other id returns false, which
        // tells the caller this layout has no such variable.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.PromoCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x20 is not in any mask that executeBindings checks, so a new handler changes no
            // views; clicks read mHandler when they happen instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PromoCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in all three text masks, so a new view model re-reads and re-registers
            // all three LiveData fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topDivider.setLifecycleOwner(lifecycleOwner);
        bottomDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps an observed slot to its flag: slots 0, 2 and 4 are the LiveData passed to
        // updateLiveDataRegistration, and slots 1 and 3 are the dividers; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBottomDivider((com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) object, fieldId);
            case 2 :
                return onChangeViewModelCardHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTopDivider((com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) object, fieldId);
            case 4 :
                return onChangeViewModelCardTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardButtonText, int fieldId) {
        // Only a change with fieldId 0 marks the button text dirty; any other fieldId is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomDivider(com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding BottomDivider, int fieldId) {
        // Marks the bottom divider dirty for fieldId 0 only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardHeaderText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardHeaderText, int fieldId) {
        // Marks the header text dirty for fieldId 0 only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopDivider(com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding TopDivider, int fieldId) {
        // Marks the top divider dirty for fieldId 0 only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardTitle, int fieldId) {
        // Marks the title dirty for fieldId 0 only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCardButtonTextGetValue = null;
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        java.lang.String viewModelCardHeaderTextGetValue = null;
        java.lang.String viewModelCardTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardButtonText = null;
        com.velbelix.spectrumnews.viewmodel.PromoCardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardHeaderText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardTitle = null;

        // 0xd5 is 0xc1 | 0xc4 | 0xd0, so the view model is not read at all when only the handler
        // or divider bits are set; for example 0x20 & 0xd5 is 0.
        if ((dirtyFlags & 0xd5L) != 0) {


            // Example: a button text change sets 0x1, and 0x1 & 0xc1 is not 0 while 0x1 & 0xc4 and
            // 0x1 & 0xd0 are both 0, so only the button text is read again.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardButtonText
                        viewModelCardButtonText = viewModel.getCardButtonText();
                    }
                    // This runs even when the LiveData is null, so a replaced or missing LiveData
                    // loses its old observer; slot 0 matches case 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewModelCardButtonText);


                    // When the LiveData is null the text stays null, and setText then receives
                    // null.
                    if (viewModelCardButtonText != null) {
                        // read viewModel.cardButtonText.getValue()
                        viewModelCardButtonTextGetValue = viewModelCardButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardHeaderText
                        viewModelCardHeaderText = viewModel.getCardHeaderText();
                    }
                    // Slot 2 matches case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewModelCardHeaderText);


                    if (viewModelCardHeaderText != null) {
                        // read viewModel.cardHeaderText.getValue()
                        viewModelCardHeaderTextGetValue = viewModelCardHeaderText.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardTitle
                        viewModelCardTitle = viewModel.getCardTitle();
                    }
                    // Slot 4 matches case 4 in onFieldChange.
                    updateLiveDataRegistration(4, viewModelCardTitle);


                    if (viewModelCardTitle != null) {
                        // read viewModel.cardTitle.getValue()
                        viewModelCardTitleGetValue = viewModelCardTitle.getValue();
                    }
            }
        }
        // Views are written only after all values have been read, and each write uses the same
        // mask as its read.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomText, viewModelCardButtonTextGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // mCallback47 never changes after construction, so the listener is attached only on a
            // full invalidation (0x80).
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback47);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middleText, viewModelCardHeaderTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topText, viewModelCardTitleGetValue);
        }
        // The dividers' own pending bindings run after this layout's views are updated.
        executeBindingsOn(topDivider);
        executeBindingsOn(bottomDivider);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewModel
        com.velbelix.spectrumnews.viewmodel.PromoCardViewModel viewModel = mViewModel;
        // handler
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;



        // The handler is read at click time, so a click while the handler is null does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            // The view model is passed on as it is, even when it is null.
            handler.onPromoCardClicked(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cardButtonText
        flag 1 (0x2L): bottomDivider
        flag 2 (0x4L): viewModel.cardHeaderText
        flag 3 (0x8L): topDivider
        flag 4 (0x10L): viewModel.cardTitle
        flag 5 (0x20L): handler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
