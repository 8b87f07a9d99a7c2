/*
 * Base binding for recent_activity_list_item. It holds eight views, from the CardView root to the
 * duration row and the progress bar, plus the RecentActivityItem variable obj. The subclass
 * implements setObj and the view updates. The static inflate and bind methods pass the layout id
 * to ViewDataBinding and fall back to the default DataBindingComponent.
 */
package com.velbelix.spectrumnews.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A complete abstract binding class for the {@code recent_activity_list_item} layout.
 */
public abstract class RecentActivityListItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.LinearLayout durationContainer;
    /**
     * durationContainer, this icon and durationTextView are found by id in the subclass; its
     * executeBindings never writes them.
     */
    public final android.widget.ImageView durationImageView;
    public final android.widget.TextView durationTextView;
    public final android.widget.ImageView image;
    public final android.widget.TextView lastPlatformInteractedWithFromTextView;
    /**
     * The subclass's executeBindings does not touch this indicator, so its progress stays whatever
     * other code sets.
     */
    public final com.google.android.material.progressindicator.LinearProgressIndicator playedProgressIndicator;
    public final android.widget.TextView title;
    /**
     * This is the layout's root; it receives the content description built from the whole item.
     */
    public final androidx.cardview.widget.CardView recentActivityCard;
    // views end
    // variables
    @Bindable
    protected com.velbelix.spectrumnews.data.userprofile.RecentActivityItem mObj;
    // variables end

    protected RecentActivityListItemBinding(Object _bindingComponent, android.view.View root, int localFieldCount
        , android.widget.LinearLayout durationContainer
        , android.widget.ImageView durationImageView
        , android.widget.TextView durationTextView
        , android.widget.ImageView image
        , android.widget.TextView lastPlatformInteractedWithFromTextView
        , com.google.android.material.progressindicator.LinearProgressIndicator playedProgressIndicator
        , android.widget.TextView title
        , androidx.cardview.widget.CardView recentActivityCard
        ) {
        // localFieldCount is handed on as the number of observer slots the subclass uses.
        super(_bindingComponent, root, localFieldCount);
        // Each view is stored as given; RecentActivityListItemBindingImpl supplies them from
        // bindings slots 5, 7, 6, 1, 3, 4, 2 and 0, in that order.
        this.durationContainer = durationContainer;
        this.durationImageView = durationImageView;
        this.durationTextView = durationTextView;
        this.image = image;
        this.lastPlatformInteractedWithFromTextView = lastPlatformInteractedWithFromTextView;
        this.playedProgressIndicator = playedProgressIndicator;
        this.title = title;
        this.recentActivityCard = recentActivityCard;
    }

    /**
     * The implementation stores the item and schedules a rebind; the views change only when
     * executeBindings runs.
     */
    public abstract void setObj(@Nullable com.velbelix.spectrumnews.data.userprofile.RecentActivityItem Obj);

    @Nullable
    public com.velbelix.spectrumnews.data.userprofile.RecentActivityItem getObj() {
        // Null until a subclass stores an item in mObj.
        return mObj;
    }

    @NonNull
    public static RecentActivityListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecentActivityListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates recent_activity_list_item; when attachToRoot is true the new view is added
        // to root.
        return ViewDataBinding.<RecentActivityListItemBinding>inflateInternal(inflater, com.velbelix.spectrumnews.R.layout.recent_activity_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static RecentActivityListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the two-argument overload below, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecentActivityListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so a container's layout params are not applied at inflate time.
        return ViewDataBinding.<RecentActivityListItemBinding>inflateInternal(inflater, com.velbelix.spectrumnews.R.layout.recent_activity_list_item, null, false, component);
    }
    @NonNull
    public static RecentActivityListItemBinding bind(@NonNull android.view.View view) {
        // view must be the root of an inflated recent_activity_list_item layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecentActivityListItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the binding found for view belongs to this layout.
        return (RecentActivityListItemBinding)bind(component, view, com.velbelix.spectrumnews.R.layout.recent_activity_list_item);
    }
}
