/*
 * Declares the channel-select row's typed views and its one bindable model, plus static factories
 * that inflate or bind channel_select_item. The generated subclass implements setObj and fills the
 * views from the model. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which do the inflation or binding.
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
import com.velbelix.spectrumnews.viewmodel.ChannelSelectItemUiModel;

/**
 * Holds the views of R.layout.channel_select_item and the channel it shows, named obj.
 */
public abstract class ChannelSelectItemBinding extends ViewDataBinding {
    /**
     * Public and final, so callers can reach the view directly without calling findViewById.
     */
    @NonNull
    public final TextView channelNameTextView;

    /**
     * Set once in the constructor from the slot mapBindings assigned to it.
     */
    @NonNull
    public final ImageView lockImageView;

    @NonNull
    public final TextView onNowTimeTextView;

    @NonNull
    public final TextView onNowTitleTextView;

    /**
     * Written by the subclass's setObj; getObj returns it, or null before the first set.
     */
    @Bindable
    protected ChannelSelectItemUiModel mObj;

    /**
     * The four views must be passed in the same order as the subclass's mapBindings slots.
     */
    protected ChannelSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView channelNameTextView,
        ImageView lockImageView,
        TextView onNowTimeTextView,
        TextView onNowTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelNameTextView = channelNameTextView;
        this.lockImageView = lockImageView;
        this.onNowTimeTextView = onNowTimeTextView;
        this.onNowTitleTextView = onNowTitleTextView;
    }

    /**
     * Implementations store the model and request a rebind; null is allowed.
     */
    public abstract void setObj(@Nullable ChannelSelectItemUiModel obj);

    @Nullable
    public ChannelSelectItemUiModel getObj() {
        return mObj;
    }

    /**
     * Uses the default component; when attachToRoot is true the row is added to root.
     */
    @NonNull
    public static ChannelSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChannelSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates channel_select_item and creates the matching binding for it.
        return ViewDataBinding.<ChannelSelectItemBinding>inflateInternal(inflater, R.layout.channel_select_item, root, attachToRoot, component);
    }

    @NonNull
    public static ChannelSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChannelSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root.
        return ViewDataBinding.<ChannelSelectItemBinding>inflateInternal(inflater, R.layout.channel_select_item, null, false, component);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static ChannelSelectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChannelSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from channel_select_item.
        return (ChannelSelectItemBinding)bind(component, view, R.layout.channel_select_item);
    }
}
