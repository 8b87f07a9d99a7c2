/*
 * Writes one DailyForecastItem into a forecast row. setObj stores the item, sets dirty bit 0x1,
 * notifies observers and schedules a rebind. executeBindings then takes and clears the flags under
 * lock. When bit 0x1 is set and the item is non-null, it sets the four texts from the item's
 * formatted getters and hands the icon to updateWeatherIcon with the root view's context.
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
 * Binds weather_daily: one day of the forecast, with its name, icon, high and low temperatures and chance of precipitation.
 */
public class WeatherDailyBindingImpl extends WeatherDailyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 must line up with the casts in the private constructor. Slot 0 is the root
        // ConstraintLayout, so mapBindings is given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chanceOfPrecipTextView, 1);
        sViewsWithIds.put(R.id.dayOfWeekTextView, 2);
        sViewsWithIds.put(R.id.highTemperatureTextView, 3);
        sViewsWithIds.put(R.id.lowTemperatureTextView, 4);
        sViewsWithIds.put(R.id.weatherIconImageView, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WeatherDailyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WeatherDailyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 is obj's bit 0x1 plus a bit that no setter sets, so this call forces one pass
            // after construction.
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
        // Any id other than obj returns false.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.weather.DailyForecastItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.weather.DailyForecastItem Obj) {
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
        com.velbelix.spectrumnews.viewmodel.weather.DailyForecastItem obj = mObj;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null item writes nothing, so every view keeps whatever an earlier item put in it.
            // Only a non-null item changes the row.
            if (obj != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayOfWeekTextView, obj.getShortDayOfWeek());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highTemperatureTextView, obj.getFormattedHighTemperature());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowTemperatureTextView, obj.getFormattedLowTemperature());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chanceOfPrecipTextView, obj.getFormattedChanceOfPrecip());
                // The icon update needs a Context, which is taken from this binding's root view.
                com.velbelix.spectrumnews.adapters.WeatherAdaptersKt.updateWeatherIcon(this.weatherIconImageView, obj.getWeatherIcon(), getRoot().getContext());
            }
        }
    }

    /**
     * Overwritten by invalidateAll in the constructor, which leaves 0x3 pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
