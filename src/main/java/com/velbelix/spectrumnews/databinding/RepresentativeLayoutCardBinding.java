/*
 * Base binding for representative_layout_card. It holds five views (office title, image, name,
 * party and vacant-position text) and two variables that are set separately. Each getter returns
 * the value last stored by the subclass's setter, or null before any call. The static inflate and
 * bind methods pass this layout id to ViewDataBinding, using the default DataBindingComponent
 * unless one is given.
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
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage;
import com.velbelix.spectrumnews.viewmodel.RepresentativeUiModel;

/**
 * Holds the views of R.layout.representative_layout_card, the representative it shows (obj) and the message shown for a vacant position.
 */
public abstract class RepresentativeLayoutCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView officeHolderTitleTextView;

    @NonNull
    public final ImageView representativeImageView;

    @NonNull
    public final TextView representativeNameTextView;

    @NonNull
    public final TextView representativePartyTextView;

    /**
     * This view is named for a vacant position; no shown code writes it.
     */
    @NonNull
    public final TextView vacantPositionTextView;

    @Bindable
    protected RepresentativeUiModel mObj;

    /**
     * This is a separate variable from obj, so the two can be set in any order and each has its
     * own BR id.
     */
    @Bindable
    protected CivicEngineMessage mVacantPositionMessage;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the views are
     * stored in the order they are given.
     */
    protected RepresentativeLayoutCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView officeHolderTitleTextView,
        ImageView representativeImageView,
        TextView representativeNameTextView,
        TextView representativePartyTextView,
        TextView vacantPositionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.officeHolderTitleTextView = officeHolderTitleTextView;
        this.representativeImageView = representativeImageView;
        this.representativeNameTextView = representativeNameTextView;
        this.representativePartyTextView = representativePartyTextView;
        this.vacantPositionTextView = vacantPositionTextView;
    }

    /**
     * Subclasses store the model; the views change only when their bind logic runs.
     */
    public abstract void setObj(@Nullable RepresentativeUiModel obj);

    @Nullable
    public RepresentativeUiModel getObj() {
        return mObj;
    }

    /**
     * As with setObj, the abstract setter leaves storing the value and scheduling a rebind to the
     * subclass.
     */
    public abstract void setVacantPositionMessage(@Nullable CivicEngineMessage vacantPositionMessage);

    /**
     * Returns the value last stored in mVacantPositionMessage, or null before any call.
     */
    @Nullable
    public CivicEngineMessage getVacantPositionMessage() {
        return mVacantPositionMessage;
    }

    @NonNull
    public static RepresentativeLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RepresentativeLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the card is added to root; a non-null root also supplies
        // layout params at inflate time.
        return ViewDataBinding.<RepresentativeLayoutCardBinding>inflateInternal(inflater, R.layout.representative_layout_card, root, attachToRoot, component);
    }

    @NonNull
    public static RepresentativeLayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RepresentativeLayoutCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so a container's layout params are not applied at inflate time.
        return ViewDataBinding.<RepresentativeLayoutCardBinding>inflateInternal(inflater, R.layout.representative_layout_card, null, false, component);
    }

    public static RepresentativeLayoutCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RepresentativeLayoutCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an inflated representative_layout_card layout.
        return (RepresentativeLayoutCardBinding)bind(component, view, R.layout.representative_layout_card);
    }
}
