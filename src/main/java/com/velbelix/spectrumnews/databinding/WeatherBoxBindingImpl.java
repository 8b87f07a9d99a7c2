/*
 * Connects weather_box to two variables: a WeatherViewModel named obj and a HomePageHeaderHandler
 * named handler. mapBindings fills an 11-slot array, with the root ConstraintLayout at slot 0 and
 * ten views at slots 1 to 10. Those ten include a Flow, several TextViews and three ImageViews,
 * and the private constructor casts them and hands them to the parent. Setting either variable
 * raises its dirty bit, notifies observers and asks for a rebind. executeBindings then consumes
 * the bits without updating any view.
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
 * Binds weather_box. The weather and handler are only held; the header cell fills the box.
 */
public class WeatherBoxBindingImpl extends WeatherBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must match the casts in the private constructor. For example,
        // temperatureTextView is slot 6 and is cast to TextView there; pairing a slot with the
        // wrong type would throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currentConditionsFlow, 1);
        sViewsWithIds.put(R.id.locationArrowImageView, 2);
        sViewsWithIds.put(R.id.locationGreetingHeaderLayout, 3);
        sViewsWithIds.put(R.id.locationGreetingTextView, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.temperatureTextView, 6);
        sViewsWithIds.put(R.id.titleSubtitleLayout, 7);
        sViewsWithIds.put(R.id.titleTextView, 8);
        sViewsWithIds.put(R.id.weatherIconImageView, 9);
        sViewsWithIds.put(R.id.weatherWarning, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WeatherBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WeatherBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all bits dirty at the end of construction, so a binding pass is scheduled even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 is 0x1 for obj, 0x2 for handler, and 0x4, which neither setter sets.
            mDirtyFlags = 0x7L;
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
        // Lets generic code set a variable by its BR id; an unknown id gives false.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        // requestRebind defers the work, so several setters in a row lead to one executeBindings
        // with their bits ORed together, e.g. 0x1 | 0x2 = 0x3.
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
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
            // The copy is taken under the lock, so a bit set during the pass is not lost.
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten by invalidateAll before the constructor returns, which leaves 0x7 pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
