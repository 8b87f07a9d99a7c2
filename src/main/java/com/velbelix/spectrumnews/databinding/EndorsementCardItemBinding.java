/*
 * Gives typed access to the endorsement card layout: an arrow barrier and image, the card view,
 * and header and description text views, plus an Endorsement item and an EndorsementsHandler whose
 * setters a subclass supplies. The public view fields are final and set once in the constructor
 * from views the subclass located. The static inflate and bind overloads resolve to the data
 * binding library's inflateInternal or bind with R.layout.endorsement_card_item. Overloads without
 * a component use DataBindingUtil's default one.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.politicshub.Endorsement;
import com.velbelix.spectrumnews.EndorsementsHandler;

public abstract class EndorsementCardItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Barrier endorsementArrowImageBarrier;
    @NonNull
    public final android.widget.ImageView endorsementArrowImageView;
    @NonNull
    public final androidx.cardview.widget.CardView endorsementCardView;
    @NonNull
    public final android.widget.TextView endorsementDescriptionTextView;
    @NonNull
    public final android.widget.TextView endorsementHeaderTextView;
    /**
     * Written by the subclass setters; getObj and getHandler return the last value set, or null
     * before any set.
     */
    @Bindable
    protected Endorsement mObj;
    @Bindable
    protected EndorsementsHandler mHandler;
    /**
     * _localFieldCount tells the base class how many observable objects the subclass tracks; the
     * five views are assigned in the order they are passed.
     */
    protected EndorsementCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier endorsementArrowImageBarrier, android.widget.ImageView endorsementArrowImageView, androidx.cardview.widget.CardView endorsementCardView, android.widget.TextView endorsementDescriptionTextView, android.widget.TextView endorsementHeaderTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endorsementArrowImageBarrier = endorsementArrowImageBarrier;
        this.endorsementArrowImageView = endorsementArrowImageView;
        this.endorsementCardView = endorsementCardView;
        this.endorsementDescriptionTextView = endorsementDescriptionTextView;
        this.endorsementHeaderTextView = endorsementHeaderTextView;
    }
    public abstract void setObj(@Nullable Endorsement Obj);
    @Nullable
    public Endorsement getObj() {
        return mObj;
    }
    public abstract void setHandler(@Nullable EndorsementsHandler Handler);
    @Nullable
    public EndorsementsHandler getHandler() {
        return mHandler;
    }
    @NonNull
    public static EndorsementCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component on to the deprecated overload that performs
        // the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EndorsementCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EndorsementCardItemBinding>inflateInternal(inflater, R.layout.endorsement_card_item, root, attachToRoot, component);
    }
    @NonNull
    public static EndorsementCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EndorsementCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<EndorsementCardItemBinding>inflateInternal(inflater, R.layout.endorsement_card_item, null, false, component);
    }
    @NonNull
    public static EndorsementCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EndorsementCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an endorsement_card_item layout.
        return (EndorsementCardItemBinding)bind(component, view, R.layout.endorsement_card_item);
    }
}
