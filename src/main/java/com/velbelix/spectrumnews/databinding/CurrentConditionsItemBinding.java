/*
 * Abstract data-binding base for R.layout.current_conditions_item. It exposes the icon image view
 * and the title and value text views as public final fields, holds the bound WeatherConditionItem
 * in the @Bindable field mObj, and leaves setObj to the generated implementation. The static
 * inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with this
 * layout id, using DataBindingUtil's default component when none is given.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.weather.WeatherConditionItem;

/**
 * Holds the views of R.layout.current_conditions_item and the WeatherConditionItem it shows, named obj.
 */
public abstract class CurrentConditionsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView conditionIconImageView;

    @NonNull
    public final TextView conditionTitle;

    @NonNull
    public final TextView conditionValue;

    @Bindable
    protected WeatherConditionItem mObj;

    /**
     * The views arrive already found by the subclass's mapBindings call; this constructor only
     * stores them.
     */
    protected CurrentConditionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView conditionIconImageView,
        TextView conditionTitle,
        TextView conditionValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conditionIconImageView = conditionIconImageView;
        this.conditionTitle = conditionTitle;
        this.conditionValue = conditionValue;
    }

    /**
     * The implementation stores obj and schedules a rebind; getObj then returns that stored value,
     * which may be null.
     */
    public abstract void setObj(@Nullable WeatherConditionItem obj);

    @Nullable
    public WeatherConditionItem getObj() {
        return mObj;
    }

    @NonNull
    public static CurrentConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurrentConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CurrentConditionsItemBinding>inflateInternal(inflater, R.layout.current_conditions_item, root, attachToRoot, component);
    }

    @NonNull
    public static CurrentConditionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurrentConditionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must add the returned root to a
        // hierarchy.
        return ViewDataBinding.<CurrentConditionsItemBinding>inflateInternal(inflater, R.layout.current_conditions_item, null, false, component);
    }

    public static CurrentConditionsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrentConditionsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from current_conditions_item.
        return (CurrentConditionsItemBinding)bind(component, view, R.layout.current_conditions_item);
    }
}
