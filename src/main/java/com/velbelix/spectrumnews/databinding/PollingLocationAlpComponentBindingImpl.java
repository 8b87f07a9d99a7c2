/*
 * Sets up the single view of this layout, a TextView that is also the root, so that a click calls
 * the HomePageHandler. Each setter stores its value, sets its own dirty bit and asks for a rebind.
 * executeBindings then copies and clears the bits under the object's lock and reinstalls the click
 * listener when the handler bit is set. The listener reads mDestination and mViewModel at the
 * moment of the click, not when it is installed. So a later change to either one reaches the next
 * click without a new listener.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds polling_location_alp_component: a tap hands the local polling location page, with the election's name and id, to the handler.
 */
public class PollingLocationAlpComponentBindingImpl extends PollingLocationAlpComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts, and the id table is empty, so mapBindings finds only the
     * root, by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public PollingLocationAlpComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 sizes the bindings array, and slot 0 receives the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PollingLocationAlpComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the binding tag that mapBindings used to locate the view.
        this.localPollingLocationTextView.setTag(null);
        setRootTag(root);
        // Marks every bit dirty, so the first executeBindings installs the click listener before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0xf covers destination (0x1), handler (0x2), view model (0x4) and a bit for a full
            // refresh (0x8), so the handler test in executeBindings passes on the first pass.
            mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter or invalidateAll until the next executeBindings clears the
        // bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id the layout does not declare, so a caller that sets
        // variables by id can tell the value was ignored.
        boolean variableSet = true;
        if (BR.destination == variableId) {
            setDestination((java.lang.String) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDestination(@Nullable java.lang.String Destination) {
        this.mDestination = Destination;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the current listener stays in place and
            // picks up the new destination when the next click reads the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.destination);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // This is the only bit executeBindings checks before replacing the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // As with the destination, the listener reads the view model at click time, so this
            // bit alone does not replace it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields, because the local field count passed to super
        // is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset in one locked step, so a setter that runs during the bind
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // Example: after setHandler alone, dirtyFlags is 0x2 and a new listener is set. After
        // setDestination alone it is 0x1, 0x1 & 0x2 is 0, and the old listener stays.
        if ((dirtyFlags & 0x2L) != 0) {
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.localPollingLocationTextView, (View.OnClickListener) v -> {
                com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel electionViewModel = mViewModel;
                // A click before the handler, the destination and the view model are all set does
                // nothing.
                if (mHandler != null && mDestination != null && electionViewModel != null) {
                    mHandler.localPollingLocationComponentClicked(mDestination, R.string.polling_location_component_title,
                        electionViewModel.getElectionTitle().getValue(), electionViewModel.getElectionId());
                }
            });
        }
    }

    /**
     * The constructor body calls invalidateAll after this initializer runs, so it overwrites the
     * all-ones start value with 0xf.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
