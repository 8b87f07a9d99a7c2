/*
 * Concrete binding for the location-gate card: it takes the card and its child views from the
 * inflated hierarchy, routes button clicks to the handler, and tracks pending work in a two-bit
 * dirty mask. The constructor maps the views, clears their tags, creates the click callback and
 * calls invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings clears the mask
 * and attaches the callback to the button through LayoutExtKt.setOnSingleClickListener, but only
 * when 0x2 is set. setHandler marks bit 0x1, yet no view write depends on it, because the callback
 * reads mHandler at click time.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.utils.LayoutExtKt;

public class CellPoliticsHubLocationGateBindingImpl extends CellPoliticsHubLocationGateBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 (card) and 1
        // (button) are absent because they are found through their binding tags, which is why the
        // constructor clears those two tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.politics_hub_location_title_textView, 2);
        sViewsWithIds.put(R.id.politics_hub_location_imageView, 3);
        sViewsWithIds.put(R.id.politics_hub_location_subtitle_textView, 4);
        sViewsWithIds.put(R.id.politics_hub_location_option_view_candidates, 5);
        sViewsWithIds.put(R.id.politics_hub_location_option_plan_your_ballot, 6);
        sViewsWithIds.put(R.id.politics_hub_location_option_important_dates_to_vote, 7);
        sViewsWithIds.put(R.id.politics_hub_location_privacy_TextView, 8);
    }
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1. It is created once in the
     * constructor, so every rebind attaches the same listener.
     */
    private final android.view.View.OnClickListener mCallback56;

    public CellPoliticsHubLocationGateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: slots 0 through 8, matching the highest index read
        // in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CellPoliticsHubLocationGateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this binding observes no observable objects, so
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.politicsHubLocationButton.setTag(null);
        this.politicsHubLocationCardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs last so that mCallback56 already exists when the first
        // executeBindings attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only bit 0x2, which gates attaching the listener,
                // remains, and any pending 0x1 from setHandler is overwritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 19 is the variable id for handler, the same id setHandler passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller that this layout
        // has no such variable.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubElectionLayoutHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubElectionLayoutHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, but executeBindings has no branch for it, so
            // setting a handler requests a rebind that writes to no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock the setters use, so a change made while
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubElectionLayoutHandler handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {
            LayoutExtKt.setOnSingleClickListener(this.politicsHubLocationButton, mCallback56);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read at click time, so a handler set after binding still receives clicks,
        // and a click with no handler is ignored. sourceId is not checked because callback 1 is
        // the only one.
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubElectionLayoutHandler handler = mHandler;
        if (handler != null) {
            handler.onLocationGateButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
