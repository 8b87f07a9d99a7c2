/*
 * Fills the important-date cell from a PoliticsHubDateLayoutViewModel: the title comes from a
 * string resource id, the date and time are preformatted strings, and the time row is shown only
 * when the model reports a description. setObj marks flag 0x1 and requests a rebind, and
 * executeBindings reads the model's LiveData values once in that pass. Because onFieldChange
 * always returns false and no LiveData is registered, later LiveData changes are not shown until
 * setObj or invalidateAll runs again.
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
 * Binds cell_politics_hub_important_date: the title and date of one election date, and its time when the date has a description.
 */
public class CellPoliticsHubImportantDateBindingImpl extends CellPoliticsHubImportantDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the date, time and title TextViews in the order the superclass
        // constructor expects them; slot 0 is the root.
        sViewsWithIds.put(R.id.importantDateTextView, 1);
        sViewsWithIds.put(R.id.importantDateTimeTextView, 2);
        sViewsWithIds.put(R.id.importantDateTitleTextView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellPoliticsHubImportantDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root plus the three mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CellPoliticsHubImportantDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 includes bit 0x1, so the first binding pass runs the obj block in
            // executeBindings.
            mDirtyFlags = 0x3L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.obj is accepted, so true means the value was stored through setObj and false
        // means the id belongs to no variable here.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDateLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDateLayoutViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Flag 0x1 is the only bit executeBindings checks, so setting the same model again
            // still forces a full redraw of the cell.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDateLayoutViewModel obj = mObj;
        // When obj is null the block does nothing, so the TextViews keep the text and visibility
        // from the previous model.
        if ((dirtyFlags & 0x1L) != 0) {
            if (obj != null) {
                Integer titleRes = obj.getTitleRes().getValue();
                // A null resource id sets null text rather than calling getString, so a title with
                // no id clears the title view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.importantDateTitleTextView, titleRes != null ? getRoot().getContext().getString(titleRes) : null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.importantDateTextView, obj.getFormattedDate().getValue());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.importantDateTimeTextView, obj.getFormattedTime().getValue());
                // Boolean.TRUE.equals turns a null or false description flag into GONE; only a
                // true value shows the time view.
                this.importantDateTimeTextView.setVisibility(Boolean.TRUE.equals(obj.isThereADescription().getValue()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
