/*
 * Resolves the live stream layout into 23 slots; four of them come from included layouts whose
 * bindings this class adopts as children. Each lifecycle call fans out to those four children in a
 * fixed order. invalidateAll marks them dirty, hasPendingBindings asks each in turn,
 * setLifecycleOwner passes the owner on, and executeBindings runs each child's pending bindings.
 * Each view model setter sets its own dirty bit, notifies observers and schedules a rebind.
 * executeBindings applies nothing from either model itself.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds fragment_live_stream. Its view models are only held; the live stream screen fills the views.
 */
public class FragmentLiveStreamBindingImpl extends FragmentLiveStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the total slot count. The included layouts below are attached to the root at index
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Each include name pairs by position with a slot and a layout id: retrieving_state goes
        // to slot 10, default_error to 12, trial_end_tv_view to 17 and trial_sign_in_reminder to
        // 18. These three arrays must stay in the same order.
        sIncludes.setIncludes(0, new String[] {"retrieving_state", "default_error", "trial_end_tv_view", "trial_sign_in_reminder"},
            new int[] {10, 12, 17, 18},
            new int[] {R.layout.retrieving_state, R.layout.default_error, R.layout.trial_end_tv_view, R.layout.trial_sign_in_reminder});
        sViewsWithIds = new SparseIntArray();
        // The remaining slots number the views with ids. They skip 0 for the root and 10, 12, 17
        // and 18 for the includes, and each must match its cast in the constructor.
        sViewsWithIds.put(R.id.authenticationStatus, 1);
        sViewsWithIds.put(R.id.channelNameTextView, 2);
        sViewsWithIds.put(R.id.liveStreamMenuScrollView, 3);
        sViewsWithIds.put(R.id.liveTvFragmentContainer, 4);
        sViewsWithIds.put(R.id.onNext, 5);
        sViewsWithIds.put(R.id.onNextTitle, 6);
        sViewsWithIds.put(R.id.onNow, 7);
        sViewsWithIds.put(R.id.onNowLogo, 8);
        sViewsWithIds.put(R.id.onNowTitle, 9);
        sViewsWithIds.put(R.id.returnToLocalChannelButton, 11);
        sViewsWithIds.put(R.id.streamFragmentContainer, 13);
        sViewsWithIds.put(R.id.time, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.upNextLogo, 19);
        sViewsWithIds.put(R.id.upNextTime, 20);
        sViewsWithIds.put(R.id.upNextTitle, 21);
        sViewsWithIds.put(R.id.viewAllChannelsButton, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLiveStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentLiveStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ascending order. Slots 10, 12, 17 and 18 arrive as the included
        // layouts' bindings rather than as views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.velbelix.spectrumnews.databinding.RetrievingStateBinding) bindings[10]
            , (android.widget.Button) bindings[11]
            , (com.velbelix.spectrumnews.databinding.DefaultErrorBinding) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[16]
            , (com.velbelix.spectrumnews.databinding.TrialEndTvViewBinding) bindings[17]
            , (com.velbelix.spectrumnews.databinding.TrialSignInReminderBinding) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[22]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this one, so a rebind a child requests is
        // routed through this binding.
        setContainedBinding(this.retrievingView);
        setContainedBinding(this.streamError);
        setContainedBinding(this.trialEndTvView);
        setContainedBinding(this.trialReminder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets bits 0x1 and 0x2 for the two view models, plus 0x4, which nothing else here
            // sets.
            mDirtyFlags = 0x7L;
        }
        // Children are invalidated too, so a full rebind also covers the included layouts.
        retrievingView.invalidateAll();
        streamError.invalidateAll();
        trialEndTvView.invalidateAll();
        trialReminder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole binding pending. Children are checked in
        // order, stopping at the first true.
        if (retrievingView.hasPendingBindings()) {
            return true;
        }
        if (streamError.hasPendingBindings()) {
            return true;
        }
        if (trialEndTvView.hasPendingBindings()) {
            return true;
        }
        if (trialReminder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Two ids are recognised. A wrong-typed value for either throws ClassCastException at the
        // cast, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.TVChannelViewModel) variable);
        }
        else if (BR.streamViewModel == variableId) {
            setStreamViewModel((com.velbelix.spectrumnews.viewmodel.StreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.TVChannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 belongs to the channel view model and bit 0x2 to the stream view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setStreamViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.StreamViewModel StreamViewModel) {
        this.mStreamViewModel = StreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.streamViewModel);
        // Same sequence as setViewModel, but with bit 0x2 and BR.streamViewModel.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding receives the same owner, so the children run against the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        retrievingView.setLifecycleOwner(lifecycleOwner);
        streamError.setLifecycleOwner(lifecycleOwner);
        trialEndTvView.setLifecycleOwner(lifecycleOwner);
        trialReminder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter that runs after the clear
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children run only after this binding's flags are cleared. executeBindingsOn runs a
        // child's pending bindings.
        executeBindingsOn(retrievingView);
        executeBindingsOn(streamError);
        executeBindingsOn(trialEndTvView);
        executeBindingsOn(trialReminder);
    }

    /**
     * All ones until the constructor's invalidateAll narrows it to 0x7.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
