/*
 * Holds typed references to the views of the cell_politics_hub_voter_resource layout: a card with
 * header and description text, arrow and circle images and two Barriers. It also holds two
 * bindable slots, a PoliticsHubCardLayoutViewModel and a HomePageHandler. Instances come from the
 * inflate and bind factories, which pass the layout id to ViewDataBinding. The concrete subclass
 * supplies the setter bodies, while the getters here return the stored fields and yield null until
 * those are assigned.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubCardLayoutViewModel;

@SuppressWarnings("unchecked")
public abstract class CellPoliticsHubVoterResourceBinding extends ViewDataBinding {
    @NonNull
    public final CardView voterResourceCardView;
    @NonNull
    public final Barrier voterResourcesArrowImageBarrier;
    @NonNull
    public final ImageView voterResourcesArrowImageView;
    @NonNull
    public final ImageView voterResourcesCircleCustomImageView;
    @NonNull
    public final Barrier voterResourcesCircleImageBarrier;
    @NonNull
    public final ImageView voterResourcesCircleImageView;
    @NonNull
    public final TextView voterResourcesDescriptionTextView;
    @NonNull
    public final TextView voterResourcesHeaderTextView;
    /**
     * Unlike the profile binding, the view model slot here is strongly typed, so getViewModel
     * needs no cast by its callers.
     */
    @Bindable
    protected PoliticsHubCardLayoutViewModel mViewModel;
    @Bindable
    protected HomePageHandler mHandler;

    /**
     * The view arguments follow _localFieldCount in declaration order and are stored as they are.
     * The two Barrier arguments are layout helpers rather than drawn views.
     */
    protected CellPoliticsHubVoterResourceBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView voterResourceCardView,
            Barrier voterResourcesArrowImageBarrier, ImageView voterResourcesArrowImageView,
            ImageView voterResourcesCircleCustomImageView,
            Barrier voterResourcesCircleImageBarrier, ImageView voterResourcesCircleImageView,
            TextView voterResourcesDescriptionTextView, TextView voterResourcesHeaderTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voterResourceCardView = voterResourceCardView;
        this.voterResourcesArrowImageBarrier = voterResourcesArrowImageBarrier;
        this.voterResourcesArrowImageView = voterResourcesArrowImageView;
        this.voterResourcesCircleCustomImageView = voterResourcesCircleCustomImageView;
        this.voterResourcesCircleImageBarrier = voterResourcesCircleImageBarrier;
        this.voterResourcesCircleImageView = voterResourcesCircleImageView;
        this.voterResourcesDescriptionTextView = voterResourcesDescriptionTextView;
        this.voterResourcesHeaderTextView = voterResourcesHeaderTextView;
    }

    public abstract void setViewModel(@Nullable PoliticsHubCardLayoutViewModel viewModel);

    @Nullable
    public PoliticsHubCardLayoutViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setHandler(@Nullable HomePageHandler handler);

    @Nullable
    public HomePageHandler getHandler() {
        return mHandler;
    }

    /**
     * Default-component variant. When attachToRoot is true, the card root is added to root;
     * otherwise root only supplies layout params.
     */
    @NonNull
    public static CellPoliticsHubVoterResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static CellPoliticsHubVoterResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellPoliticsHubVoterResourceBinding>inflateInternal(inflater, R.layout.cell_politics_hub_voter_resource, root, attachToRoot, component);
    }

    /**
     * Inflates through the two-argument overload with a null parent and attachToRoot false, so the
     * caller must attach the returned root itself.
     */
    @NonNull
    public static CellPoliticsHubVoterResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static CellPoliticsHubVoterResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CellPoliticsHubVoterResourceBinding>inflateInternal(inflater, R.layout.cell_politics_hub_voter_resource, null, false, component);
    }

    /**
     * For a view already inflated from this layout. It uses the default component, and the
     * overload below casts the base result to this type.
     */
    @NonNull
    public static CellPoliticsHubVoterResourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static CellPoliticsHubVoterResourceBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CellPoliticsHubVoterResourceBinding) bind(component, view, R.layout.cell_politics_hub_voter_resource);
    }
}
