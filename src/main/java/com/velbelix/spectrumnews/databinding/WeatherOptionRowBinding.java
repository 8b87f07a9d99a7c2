/*
 * Declares the data binding for the weather_option_row layout, exposing its barrier, checkbox and
 * radio button and holding a MapOptionViewModel as the bound obj. Each static inflate and bind
 * factory ends in the data binding library's inflateInternal or bind with
 * R.layout.weather_option_row, so the object returned is the concrete binding the library picks
 * for that layout. Storing obj and scheduling view updates are left to a subclass through the
 * abstract setObj.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.weather.MapOptionViewModel;

public abstract class WeatherOptionRowBinding extends ViewDataBinding {
    @NonNull
    public final Barrier optionBarrier;

    @NonNull
    public final CheckBox optionCheckbox;

    @NonNull
    public final RadioButton optionRadio;

    /**
     * Read by getObj and written by the subclass's setObj; it is null until a model is set.
     */
    @Bindable
    protected MapOptionViewModel mObj;

    protected WeatherOptionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Barrier optionBarrier, CheckBox optionCheckbox, RadioButton optionRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionBarrier = optionBarrier;
        this.optionCheckbox = optionCheckbox;
        this.optionRadio = optionRadio;
    }

    /**
     * Implementations must store the model in mObj, because getObj reads only that field.
     */
    public abstract void setObj(@Nullable MapOptionViewModel Obj);

    @Nullable
    public MapOptionViewModel getObj() {
        return mObj;
    }

    @NonNull
    public static WeatherOptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers avoid the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WeatherOptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeatherOptionRowBinding>inflateInternal(inflater, R.layout.weather_option_row, root, attachToRoot, component);
    }
    @NonNull
    public static WeatherOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WeatherOptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WeatherOptionRowBinding>inflateInternal(inflater, R.layout.weather_option_row, null, false, component);
    }
    @NonNull
    public static WeatherOptionRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherOptionRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from weather_option_row.
        return (WeatherOptionRowBinding)bind(component, view, R.layout.weather_option_row);
    }
}
