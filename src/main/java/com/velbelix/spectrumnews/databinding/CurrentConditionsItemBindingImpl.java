/*
 * Fills a current-conditions row from a WeatherConditionItem. setObj stores the item, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then resolves the item's icon and title resource
 * ids through the root's Context. It hands the formatted value and note to
 * updateWeatherConditionWithNote for the value view, and passes the title, formatted value, note
 * and raw value to updateConditionContentDescription on the root.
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
 * Binds current_conditions_item: one current condition's icon, title and value with its note, and a spoken description of all of them.
 */
public class CurrentConditionsItemBindingImpl extends CurrentConditionsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the three views with ids take slots 1 to 3, and mapBindings is
        // given a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conditionIconImageView, 1);
        sViewsWithIds.put(R.id.conditionTitle, 2);
        sViewsWithIds.put(R.id.conditionValue, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CurrentConditionsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CurrentConditionsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so the item is not observed: changes inside it appear only
        // after setObj or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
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
            // 0x1 is the obj bit and 0x2 the full-rebind bit. Setting both lets the next pass get
            // through the 0x1 test.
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
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.weather.WeatherConditionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.weather.WeatherConditionItem Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.weather.WeatherConditionItem obj = mObj;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null item writes nothing, so the row keeps the previous item's icon, texts and
            // description.
            if (obj != null) {
                // getIcon and getTitle are used as resource ids. An id with no matching drawable
                // or string makes getDrawable or getString throw Resources.NotFoundException
                // during the pass.
                this.conditionIconImageView.setImageDrawable(getRoot().getContext().getDrawable(obj.getIcon()));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionTitle, getRoot().getContext().getString(obj.getTitle()));
                com.velbelix.spectrumnews.weather.adapter.WeatherAdaptersKt.updateWeatherConditionWithNote(this.conditionValue, obj.getFormattedValue(), obj.getNote());
                // The content description is set on the root ConstraintLayout rather than on a
                // child view, and the raw value is passed alongside the formatted one.
                com.velbelix.spectrumnews.weather.adapter.WeatherAdaptersKt.updateConditionContentDescription(this.mboundView0, obj.getTitle(), obj.getFormattedValue(), obj.getNote(), obj.getValue());
            }
        }
    }

    /**
     * The all-ones initializer runs right after super returns and is then replaced by 0x3 in the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
