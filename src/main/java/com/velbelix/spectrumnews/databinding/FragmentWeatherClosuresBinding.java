/*
 * Gives typed, final references to the weather closures views and static ways to create the
 * binding. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_weather_closures, while bind wraps an already inflated view. A subclass
 * supplies the field values through the protected constructor.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;

/**
 * Holds the views of R.layout.fragment_weather_closures: its toolbar, the closures list, the view shown when there are none, and the progress bar.
 */
public abstract class FragmentWeatherClosuresBinding extends ViewDataBinding {
    @NonNull
    public final View closureListEmptyLayout;

    @NonNull
    public final RecyclerView closureListRecyclerView;

    @NonNull
    public final CircularProgressIndicator progressBar;

    /**
     * The toolbar is an included layout, so it is exposed as a ToolbarBinding whose own fields
     * hold its views.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * _localFieldCount is how many observable values the subclass watches; the subclass shown here
     * passes 0.
     */
    protected FragmentWeatherClosuresBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View closureListEmptyLayout,
        RecyclerView closureListRecyclerView,
        CircularProgressIndicator progressBar,
        ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closureListEmptyLayout = closureListEmptyLayout;
        this.closureListRecyclerView = closureListRecyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentWeatherClosuresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true the view is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeatherClosuresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWeatherClosuresBinding>inflateInternal(inflater, R.layout.fragment_weather_closures, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWeatherClosuresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWeatherClosuresBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached, so no parent layout parameters
        // apply.
        return ViewDataBinding.<FragmentWeatherClosuresBinding>inflateInternal(inflater, R.layout.fragment_weather_closures, null, false, component);
    }

    public static FragmentWeatherClosuresBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWeatherClosuresBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the base class build this layout's binding around the given
        // view; the result is cast to this type.
        return (FragmentWeatherClosuresBinding)bind(component, view, R.layout.fragment_weather_closures);
    }
}
