/*
 * Declares the typed binding for trial_sign_in_reminder. It holds a ConstraintLayout, two
 * TextViews, a Button, and two nested binding objects, AuthErrorBinding and ButtonSignInBinding,
 * plus one bindable AuthViewModel. The concrete subclass builds the views and nested bindings and
 * passes them to the protected constructor; setViewModel is abstract, and getViewModel only
 * returns the stored field. The static inflate and bind overloads create or wrap the tree through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.AuthViewModel;

public abstract class TrialSignInReminderBinding extends ViewDataBinding {
  /**
   * Holds a binding object rather than a view, so its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final AuthErrorBinding authErrorLayout;

  @NonNull
  public final TextView daysLeftDescription;

  @NonNull
  public final TextView daysLeftTitle;

  @NonNull
  public final Button notNow;

  @NonNull
  public final ConstraintLayout reminderLayout;

  /**
   * Also a nested binding rather than a view. It arrives last because parameters are ordered
   * alphabetically.
   */
  @NonNull
  public final ButtonSignInBinding signInButton;

  /**
   * Stays null until a view model is passed to the subclass setter.
   */
  @Bindable
  protected AuthViewModel mViewModel;

  /**
   * Arguments follow alphabetical field order. Both TextViews share a type, so a
   * swap would compile and bind the wrong view.
   */
  protected TrialSignInReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AuthErrorBinding authErrorLayout, TextView daysLeftDescription, TextView daysLeftTitle,
      Button notNow, ConstraintLayout reminderLayout, ButtonSignInBinding signInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authErrorLayout = authErrorLayout;
    this.daysLeftDescription = daysLeftDescription;
    this.daysLeftTitle = daysLeftTitle;
    this.notNow = notNow;
    this.reminderLayout = reminderLayout;
    this.signInButton = signInButton;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrialSignInReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrialSignInReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends in this layout resource, so each one returns a
    // trial_sign_in_reminder binding.
    return ViewDataBinding.<TrialSignInReminderBinding>inflateInternal(inflater, R.layout.trial_sign_in_reminder, parent, attachToParent, component);
  }

  @NonNull
  public static TrialSignInReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrialSignInReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<TrialSignInReminderBinding>inflateInternal(inflater, R.layout.trial_sign_in_reminder, null, false, component);
  }

  @NonNull
  public static TrialSignInReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrialSignInReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view whose binding maps to trial_sign_in_reminder.
    return (TrialSignInReminderBinding)bind(component, view, R.layout.trial_sign_in_reminder);
  }
}
