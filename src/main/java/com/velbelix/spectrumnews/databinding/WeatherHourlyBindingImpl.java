/*
 * Fills one hourly forecast row from two models, tracking changes with three dirty bits: 0x1 for
 * the hour model, 0x2 for the day model and 0x4 for the binding as a whole. Each setter stores its
 * model, sets its bit, notifies property observers and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and updates only the views that depend on the set bits.
 * Text goes through TextViewBindingAdapter; the icon and spoken descriptions go through app
 * adapter functions that receive the root's Context.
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
 * Binds weather_hourly: the hour, its icon, temperature and chance of precipitation, with spoken descriptions that name the day.
 */
public class WeatherHourlyBindingImpl extends WeatherHourlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the LinearLayout root, so the four views take slots 1 to 4 and the array needs
        // 5 entries.
        sViewsWithIds.put(R.id.hourText, 1);
        sViewsWithIds.put(R.id.precipChanceText, 2);
        sViewsWithIds.put(R.id.temperatureText, 3);
        sViewsWithIds.put(R.id.weatherIconImageView, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WeatherHourlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WeatherHourlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets all three bits, so the first pass visits every view even if no model has
            // been set.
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
        // BR ids are matched one at a time; a value of the wrong type for a matched id fails the
        // cast with ClassCastException.
        if (BR.hourViewModel == variableId) {
            setHourViewModel((com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel) variable);
        }
        else if (BR.dayViewModel == variableId) {
            setDayViewModel((com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHourViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel HourViewModel) {
        // The field is written before the bit is set, so the scheduled pass reads the new model.
        this.mHourViewModel = HourViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the property changed; the views themselves update
        // later in executeBindings.
        notifyPropertyChanged(BR.hourViewModel);
        super.requestRebind();
    }

    @Override
    public void setDayViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel DayViewModel) {
        this.mDayViewModel = DayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use, so a setter called
        // during the pass sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel hourViewModel = mHourViewModel;
        // Runs only when the hour model changed or everything was invalidated.
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null hour model these two views get null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hourText, hourViewModel != null ? hourViewModel.getWeatherHour() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureText, hourViewModel != null ? hourViewModel.getTempString() : null);
            // When the model is null these three updates are skipped, so precipChanceText, its
            // description and the icon keep what the last non-null model gave them.
            if (hourViewModel != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precipChanceText, hourViewModel.getPrecipChanceString());
                com.velbelix.spectrumnews.adapters.WeatherAdaptersKt.updatePrecipChanceContentDescription(this.precipChanceText, hourViewModel.getPrecipChanceString(), getRoot().getContext());
                // The icon code is read once per pass and nothing here observes it, so a later
                // change shows only after setHourViewModel or invalidateAll.
                com.velbelix.spectrumnews.adapters.WeatherAdaptersKt.updateWeatherIcon(this.weatherIconImageView, hourViewModel.getIconCode().getValue(), getRoot().getContext());
            }
        }
        com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel dayViewModel = mDayViewModel;
        // 0x3 matches either model: if only setDayViewModel ran since the last pass the flags are
        // 0x2, which skips the block above but runs this one, and 0x7 runs both.
        if ((dirtyFlags & 0x3L) != 0) {
            // The description needs both models; if either is null the previous description stays.
            if (hourViewModel != null && dayViewModel != null) {
                com.velbelix.spectrumnews.adapters.WeatherAdaptersKt.updateWeatherHourContentDescription(this.hourText, hourViewModel, dayViewModel, getRoot().getContext());
            }
        }
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x7.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
