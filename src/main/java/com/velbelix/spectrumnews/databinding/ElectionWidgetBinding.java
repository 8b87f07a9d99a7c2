/*
 * Gives typed access to the election widget layout: the two included divider bindings and the
 * title text view, plus the handler and view-model variables whose setters a subclass supplies.
 * Every static inflate and bind overload ends in the data binding library's inflateInternal or
 * bind with R.layout.election_widget. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler;
import com.velbelix.spectrumnews.viewmodel.widget.ElectionsWidgetViewModel;

public abstract class ElectionWidgetBinding extends ViewDataBinding {
    @NonNull
    public final DividerElectionPromoBinding bottomDivider;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final DividerElectionPromoBinding topDivider;
    /**
     * Protected so the subclass setters can write them; the getters return the last value set, or
     * null before any set.
     */
    @Bindable
    protected HomePageHeaderHandler mHandler;
    @Bindable
    protected ElectionsWidgetViewModel mObj;
    /**
     * _localFieldCount tells the base class how many observable objects the subclass tracks. The
     * views come from the subclass's mapped bindings array.
     */
    protected ElectionWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, DividerElectionPromoBinding bottomDivider, TextView titleTextView, DividerElectionPromoBinding topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.titleTextView = titleTextView;
        this.topDivider = topDivider;
    }
    public abstract void setHandler(@Nullable HomePageHeaderHandler Handler);
    @Nullable
    public HomePageHeaderHandler getHandler() {
        return mHandler;
    }
    public abstract void setObj(@Nullable ElectionsWidgetViewModel Obj);
    @Nullable
    public ElectionsWidgetViewModel getObj() {
        return mObj;
    }
    @NonNull
    public static ElectionWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ElectionWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ElectionWidgetBinding>inflateInternal(inflater, R.layout.election_widget, root, attachToRoot, component);
    }
    @NonNull
    public static ElectionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, like the deprecated overload it calls.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ElectionWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ElectionWidgetBinding>inflateInternal(inflater, R.layout.election_widget, null, false, component);
    }
    @NonNull
    public static ElectionWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ElectionWidgetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an election_widget layout.
        return (ElectionWidgetBinding)bind(component, view, R.layout.election_widget);
    }
}
