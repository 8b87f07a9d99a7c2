/*
 * Abstract binding for the background_audio_banner layout. It exposes the dismiss button, icon,
 * snackbar view, text and border view as final public fields and holds a BannerViewModel. A
 * concrete subclass supplies setViewModel, which stores the model that getViewModel returns. The
 * static inflate and bind overloads create or attach an instance for this layout, and the shorter
 * overloads pass the default data binding component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BannerSnackbarView;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.BannerViewModel;

public abstract class BackgroundAudioBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton bannerDismiss;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final BannerSnackbarView bannerSnackBarView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final View blueBorder;

  /**
   * Starts null; getViewModel returns null until setViewModel has run.
   */
  @Bindable
  protected BannerViewModel mViewModel;

  /**
   * Stores the view references resolved by the subclass; the fields are final, so these references
   * stay fixed for the life of the binding.
   */
  protected BackgroundAudioBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton bannerDismiss, ImageView bannerIcon, BannerSnackbarView bannerSnackBarView,
      TextView bannerText, View blueBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDismiss = bannerDismiss;
    this.bannerIcon = bannerIcon;
    this.bannerSnackBarView = bannerSnackBarView;
    this.bannerText = bannerText;
    this.blueBorder = blueBorder;
  }

  /**
   * Implemented by the concrete subclass and accepts null.
   */
  public abstract void setViewModel(@Nullable BannerViewModel viewModel);

  @Nullable
  public BannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BackgroundAudioBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackgroundAudioBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null and attachToRoot is false, the result is a view with no parent.
    return ViewDataBinding.<BackgroundAudioBannerBinding>inflateInternal(inflater, R.layout.background_audio_banner, root, attachToRoot, component);
  }

  @NonNull
  public static BackgroundAudioBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackgroundAudioBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so there is no parent to supply layout parameters.
    return ViewDataBinding.<BackgroundAudioBannerBinding>inflateInternal(inflater, R.layout.background_audio_banner, null, false, component);
  }

  public static BackgroundAudioBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackgroundAudioBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from background_audio_banner.
    return (BackgroundAudioBannerBinding)bind(component, view, R.layout.background_audio_banner);
  }
}
