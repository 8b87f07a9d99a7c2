/*
 * Declares the podcast detail screen's binding: twelve non-null view references assigned once in
 * the constructor, and a bindable PodcastViewModel whose setter is abstract. Callers get an
 * instance through the static inflate or bind factories, which all pass R.layout.podcast_details
 * to ViewDataBinding. The overloads without a component argument delegate with DataBindingUtil's
 * default component. getViewModel returns whatever mViewModel currently holds, so it is null until
 * something assigns it.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.MarqueeTextView;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel;

/**
 * Holds the views of R.layout.podcast_details and a PodcastViewModel variable named viewModel.
 */
public abstract class PodcastDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button aboutThisEpisode;

    @NonNull
    public final TextView podcastCurrentTimestamp;

    @NonNull
    public final ImageView podcastDetailImage;

    @NonNull
    public final TextView podcastDuration;

    @NonNull
    public final ImageView podcastForward;

    @NonNull
    public final ProgressBar podcastLoader;

    @NonNull
    public final TextView podcastName;

    @NonNull
    public final ImageView podcastPlayPause;

    @NonNull
    public final TextView podcastPublish;

    @NonNull
    public final ImageView podcastRewind;

    @NonNull
    public final SeekBar podcastSeek;

    /**
     * Declared as the app's MarqueeTextView type rather than a plain TextView.
     */
    @NonNull
    public final MarqueeTextView podcastTitle;

    @Bindable
    protected PodcastViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots; each
     * view arrives already cast to its field type.
     */
    protected PodcastDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button aboutThisEpisode,
        TextView podcastCurrentTimestamp,
        ImageView podcastDetailImage,
        TextView podcastDuration,
        ImageView podcastForward,
        ProgressBar podcastLoader,
        TextView podcastName,
        ImageView podcastPlayPause,
        TextView podcastPublish,
        ImageView podcastRewind,
        SeekBar podcastSeek,
        MarqueeTextView podcastTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutThisEpisode = aboutThisEpisode;
        this.podcastCurrentTimestamp = podcastCurrentTimestamp;
        this.podcastDetailImage = podcastDetailImage;
        this.podcastDuration = podcastDuration;
        this.podcastForward = podcastForward;
        this.podcastLoader = podcastLoader;
        this.podcastName = podcastName;
        this.podcastPlayPause = podcastPlayPause;
        this.podcastPublish = podcastPublish;
        this.podcastRewind = podcastRewind;
        this.podcastSeek = podcastSeek;
        this.podcastTitle = podcastTitle;
    }

    public abstract void setViewModel(@Nullable PodcastViewModel viewModel);

    @Nullable
    public PodcastViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is false, root only supplies layout parameters and
        // the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload that takes an explicit binding component; the attaching inflate path
        // ends here in inflateInternal with the podcast_details layout id.
        return ViewDataBinding.<PodcastDetailsBinding>inflateInternal(inflater, R.layout.podcast_details, root, attachToRoot, component);
    }

    @NonNull
    public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the returned root view is detached, and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<PodcastDetailsBinding>inflateInternal(inflater, R.layout.podcast_details, null, false, component);
    }

    public static PodcastDetailsBinding bind(@NonNull View view) {
        // Binds an already inflated podcast_details view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PodcastDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result of ViewDataBinding.bind to this binding type.
        return (PodcastDetailsBinding)bind(component, view, R.layout.podcast_details);
    }
}
