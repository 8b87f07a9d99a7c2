/*
 * Abstract binding for ballot_item_layout. It exposes seven views as final public fields and holds
 * two bindable variables, a BallotHandler and a BallotItemUiModel. The setters for both are left
 * to the concrete subclass, and the getters here only return the last stored values. The inflate
 * overloads create the layout together with its binding, while the bind overloads attach to an
 * existing view. The overloads without a component argument pass the default data binding
 * component on to the deprecated ones.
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
import com.velbelix.spectrumnews.politicshub.BallotHandler;
import com.velbelix.spectrumnews.viewmodel.BallotItemUiModel;

public abstract class BallotItemLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView ballotInfoCardView;
    @NonNull
    public final android.widget.ImageView representativeImageView;
    @NonNull
    public final android.widget.TextView sectionDescriptionTextView;
    @NonNull
    public final android.widget.TextView sectionTitleTextView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout selectItemContainer;
    @NonNull
    public final android.widget.TextView selectedItemNameTextView;
    @NonNull
    public final android.widget.TextView selectedItemTitleTextView;
    // variables
    @Bindable
    protected BallotHandler mHandler;
    /**
     * Supplies the title, description and saved selection shown in the views; it is null until
     * setObj is called.
     */
    @Bindable
    protected BallotItemUiModel mObj;

    /**
     * The order of the view parameters must match the casts the subclass makes from its bindings
     * array.
     */
    protected BallotItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.cardview.widget.CardView ballotInfoCardView,
        android.widget.ImageView representativeImageView,
        android.widget.TextView sectionDescriptionTextView,
        android.widget.TextView sectionTitleTextView,
        androidx.constraintlayout.widget.ConstraintLayout selectItemContainer,
        android.widget.TextView selectedItemNameTextView,
        android.widget.TextView selectedItemTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ballotInfoCardView = ballotInfoCardView;
        this.representativeImageView = representativeImageView;
        this.sectionDescriptionTextView = sectionDescriptionTextView;
        this.sectionTitleTextView = sectionTitleTextView;
        this.selectItemContainer = selectItemContainer;
        this.selectedItemNameTextView = selectedItemNameTextView;
        this.selectedItemTitleTextView = selectedItemTitleTextView;
    }
    /**
     * Abstract, so the subclass can mark the handler dirty and request a rebind when it changes.
     */
    public abstract void setHandler(@Nullable BallotHandler Handler);
    @Nullable
    public BallotHandler getHandler() {
        return mHandler;
    }
    /**
     * The subclass records the change in the same way and requests a rebind.
     */
    public abstract void setObj(@Nullable BallotItemUiModel Obj);
    @Nullable
    public BallotItemUiModel getObj() {
        return mObj;
    }

    @NonNull
    public static BallotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BallotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the inflated view; with attachToRoot true, that view is added to
        // root.
        return ViewDataBinding.<BallotItemLayoutBinding>inflateInternal(inflater, R.layout.ballot_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static BallotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BallotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<BallotItemLayoutBinding>inflateInternal(inflater, R.layout.ballot_item_layout, null, false, component);
    }
    public static BallotItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BallotItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from ballot_item_layout.
        return (BallotItemLayoutBinding)bind(component, view, R.layout.ballot_item_layout);
    }

}
