/*
 * Binds one WeatherConditionItem to a row made of an icon, a title text and a value text inside a
 * ConstraintLayout root. Setting the item through setObj or setVariable marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the object's lock,
 * reads the item's fields, turns the icon and title resource ids into a Drawable and a String
 * through the root's context, and writes them to the views and to the root's content description.
 * mDirtyFlags is shared between the setter and the binding pass, so every access to it is
 * synchronized.
 */
package com.velbelix.spectrumnews.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbelix.spectrumnews.viewmodel.weather.WeatherConditionItem;
import com.velbelix.spectrumnews.weather.adapter.WeatherAdaptersKt;

public class DailyWeatherItemBindingImpl extends DailyWeatherItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new item and bit 0x2 marks a full refresh. Starting at -1 sets every bit
     * until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Maps the root's tagged views into a four-slot array: 0 is the ConstraintLayout root, 1 the
     * icon, 2 the title and 3 the value text. No includes or id-only views are passed.
     */
    public DailyWeatherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DailyWeatherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable fields are tracked, which is why onFieldChange below
        // only returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        this.conditionIconImageView.setTag(null);
        this.conditionTitle.setTag(null);
        this.conditionValue.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Schedules a full first pass, so the views are written even if no item bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending item bit. This loses nothing, because
            // the 0x3 mask in executeBindings covers both bits.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 26 is handled here, and it carries the item; any other id returns false.
        if (26 == variableId) {
            setObj((WeatherConditionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable WeatherConditionItem Obj) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also reads the new item.
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 26 are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(26);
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
            // Copying and zeroing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String objFormattedValue = null;
        String objValue = null;
        Drawable conditionIconImageViewAndroidDrawableDrawableViewsGetContextGetObjIconInt0 = null;
        int objIcon = 0;
        int objTitle = 0;
        String stringDataTitle = null;
        String objNote = null;
        WeatherConditionItem obj = mObj;

        // Mask 0x3 joins the item bit and the full-refresh bit, so either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and the icon and title ids stay 0, and
                // those defaults still reach the context lookups below.
                if (obj != null) {
                    // read obj.formattedValue
                    objFormattedValue = obj.getFormattedValue();
                    // read obj.note
                    objNote = obj.getNote();
                    // read obj.icon
                    objIcon = obj.getIcon();
                    // read obj.title
                    objTitle = obj.getTitle();
                    // read obj.value
                    objValue = obj.getValue();
                }


                // read context.getDrawable(obj.icon)
                conditionIconImageViewAndroidDrawableDrawableViewsGetContextGetObjIconInt0 = getRoot().getContext().getDrawable(objIcon);
                // read context.getString(obj.title)
                stringDataTitle = getRoot().getContext().getString(objTitle);
        }
        // Uses the same mask as above, so the views are touched only when the values were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.conditionIconImageView, conditionIconImageViewAndroidDrawableDrawableViewsGetContextGetObjIconInt0);
            TextViewBindingAdapter.setText(this.conditionTitle, stringDataTitle);
            // The value text gets both the formatted value and the note. The content description
            // on the root gets the title id, the formatted value, the note and the raw value.
            WeatherAdaptersKt.updateWeatherConditionWithNote(this.conditionValue, objFormattedValue, objNote);
            WeatherAdaptersKt.updateConditionContentDescription(this.mboundView0, objTitle, objFormattedValue, objNote, objValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
