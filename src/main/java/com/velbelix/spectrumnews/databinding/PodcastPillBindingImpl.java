/*
 * Binds the podcast pill layout: a listening-status text driven by the current episode, the player
 * state and the podcast view model, and a time-remaining text driven by a duration value. The two
 * variables arrive through their setters or setVariable. Each setter sets a dirty bit and requests
 * a rebind. The three watched LiveData values set their own bits through onFieldChange.
 * executeBindings takes and clears the bits under the lock, re-reads and re-registers only the
 * LiveData that the set bits affect, then pushes the values to the two views.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class PodcastPillBindingImpl extends PodcastPillBinding  {

    /**
     * No included layouts are bound here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that carry an id but no binding expression to slots 3 and 4 of the
     * bindings array; slots 0 to 2 are the views found through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.podcast_microphone_no_caption, 3);
        sViewsWithIds.put(R.id.view_vertical_bar_no_caption, 4);
    }

    /**
     * Builds the five-slot view array from the root before delegating; the count 5 must cover the
     * highest slot index used, which is 4.
     */
    public PodcastPillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PodcastPillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the episode LiveData, 1 is the player state
        // LiveData and 2 is the duration LiveData. These must match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these three views; setRootTag then
        // marks root as belonging to this binding.
        this.containerBlueBadgeNoCaption.setTag(null);
        this.listeningStatusNoCaption.setTag(null);
        this.timeRemainingNoCaption.setTag(null);
        setRootTag(root);
        // Bit 0x20 sits inside every mask tested in executeBindings, so the first pass registers
        // all three LiveData slots and sets both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the single bit 0x20 already re-runs every
                // branch of the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, means
            // executeBindings has not yet handled it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 28 and 7 select podcastViewModel and currentPodcast; any other id changes nothing
        // and returns false, so the caller knows the value was not applied.
        if (28 == variableId) {
            setPodcastViewModel((com.velbelix.spectrumnews.viewmodel.PodcastViewModel) variable);
        }
        else if (7 == variableId) {
            setCurrentPodcast((com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls inside 0x3b, so a new view model re-reads the player state and the episode and
     * re-runs updatePreviewState, while the duration text is left alone.
     */
    public void setPodcastViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastViewModel PodcastViewModel) {
        this.mPodcastViewModel = PodcastViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies in both 0x3b and 0x34, so a new currentPodcast refreshes both texts and moves
     * the episode and duration registrations to the new object's LiveData.
     */
    public void setCurrentPodcast(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel CurrentPodcast) {
        this.mCurrentPodcast = CurrentPodcast;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentPodcastPodcastEpisode((androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.data.PodcastEpisode>) object, fieldId);
            case 1 :
                return onChangePodcastViewModelPlayerState((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.PodcastPlayerState>) object, fieldId);
            case 2 :
                return onChangeCurrentPodcastDuration((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentPodcastPodcastEpisode(androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.data.PodcastEpisode> CurrentPodcastPodcastEpisode, int fieldId) {
        // Only fieldId 0 marks the bit; returning true tells the base class that a rebind is
        // needed, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePodcastViewModelPlayerState(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.PodcastPlayerState> PodcastViewModelPlayerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentPodcastDuration(androidx.lifecycle.MutableLiveData<java.lang.String> CurrentPodcastDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a change arriving mid-pass sets fresh
            // bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields into locals gives the whole pass one consistent pair of variables,
        // even if a setter runs meanwhile.
        com.velbelix.spectrumnews.viewmodel.PodcastViewModel podcastViewModel = mPodcastViewModel;
        com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel currentPodcast = mCurrentPodcast;
        java.lang.String currentPodcastDurationGetValue = null;
        com.velbelix.spectrumnews.viewmodel.PodcastPlayerState podcastViewModelPlayerStateGetValue = null;
        com.velbelix.spectrumnews.data.PodcastEpisode currentPodcastPodcastEpisodeGetValue = null;
        androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.data.PodcastEpisode> currentPodcastPodcastEpisode = null;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.PodcastPlayerState> podcastViewModelPlayerState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> currentPodcastDuration = null;

        // 0x3b is every bit except the duration bit 0x4. For example, a player-state update sets
        // 0x2: it enters this block and passes the 0x3f test below, but not the 0x34 test.
        if ((dirtyFlags & 0x3bL) != 0) {

                if (podcastViewModel != null) {
                    // read podcastViewModel.playerState
                    podcastViewModelPlayerState = podcastViewModel.getPlayerState();
                }
            // Registration happens on every pass, even with null, so slot 1 follows whatever LiveData
            // the current view model holds.
            updateLiveDataRegistration(1, podcastViewModelPlayerState);


            if (podcastViewModelPlayerState != null) {
                // read podcastViewModel.playerState.getValue()
                podcastViewModelPlayerStateGetValue = podcastViewModelPlayerState.getValue();
            }
        }
        // 0x3f covers all six bits, so this outer test only gates the two inner groups.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x3bL) != 0) {

                if (currentPodcast != null) {
                    // read currentPodcast.podcastEpisode
                    currentPodcastPodcastEpisode = currentPodcast.getPodcastEpisode();
                }
                // The episode is re-read under 0x3b, not a narrower mask, because
                // updatePreviewState needs its value whenever the player state or the view model
                // changes too.
                updateLiveDataRegistration(0, currentPodcastPodcastEpisode);


                if (currentPodcastPodcastEpisode != null) {
                    // read currentPodcast.podcastEpisode.getValue()
                    currentPodcastPodcastEpisodeGetValue = currentPodcastPodcastEpisode.getValue();
                }
            }
            // 0x34 is the duration, currentPodcast and invalidate bits. A duration update (0x4) on
            // its own reaches only this block and the setText below, so the status text is not
            // recomputed.
            if ((dirtyFlags & 0x34L) != 0) {

                if (currentPodcast != null) {
                    // read currentPodcast.duration
                    currentPodcastDuration = currentPodcast.getDuration();
                }
                updateLiveDataRegistration(2, currentPodcastDuration);


                if (currentPodcastDuration != null) {
                    // read currentPodcast.duration.getValue()
                    currentPodcastDurationGetValue = currentPodcastDuration.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // A missing view model, episode or player state reaches the adapter as null; the
            // adapter gets the view model itself as well as its state value.
            com.velbelix.spectrumnews.adapters.PodcastAdaptersKt.updatePreviewState(this.listeningStatusNoCaption, currentPodcastPodcastEpisodeGetValue, podcastViewModelPlayerStateGetValue, podcastViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A missing currentPodcast or duration LiveData, or an unset value, reaches setText as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRemainingNoCaption, currentPodcastDurationGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentPodcast.podcastEpisode
        flag 1 (0x2L): podcastViewModel.playerState
        flag 2 (0x4L): currentPodcast.duration
        flag 3 (0x8L): podcastViewModel
        flag 4 (0x10L): currentPodcast
        flag 5 (0x20L): null
    flag mapping end*/
}
