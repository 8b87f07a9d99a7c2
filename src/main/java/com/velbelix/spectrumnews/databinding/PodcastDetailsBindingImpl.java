/*
 * Connects a PodcastViewModel to the podcast details layout. It pushes LiveData values into text,
 * image, seek bar, loader and play/pause state, and routes button clicks back to the view model.
 * Each of nine LiveData sources, the view model variable and a full-invalidate request owns one
 * bit of mDirtyFlags. setViewModel, invalidateAll and the onChange handlers set bits and request a
 * rebind. executeBindings then takes and clears the whole mask, recomputes only the values whose
 * bits are set and writes only the affected views. Every read and write of mDirtyFlags is done
 * while holding the binding's own lock.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Concrete binding behind PodcastDetailsBinding. The typed view fields and mViewModel are
 * inherited from that superclass; this class adds the root view, the listener cache and the
 * dirty-bit logic.
 */
public class PodcastDetailsBindingImpl extends PodcastDetailsBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so this layout declares no included layouts and no extra views mapped by
        // id for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelOnPlayPauseClickedAndroidViewViewOnClickListener;
    /**
     * Listener objects are created lazily in executeBindings and kept here, so later rebinds reuse
     * the same instance and only swap the view model it points to.
     */
    private OnClickListenerImpl1 mViewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnRewindClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnForwardClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and returns an array of 13 views, indices 0 to 12, which the
     * private constructor casts into typed fields.
     */
    public PodcastDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PodcastDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable local fields, matching the LiveData registration ids 0
        // to 8 used in executeBindings and onFieldChange. Array positions follow the layout's
        // binding order, not the field order: bindings[0] is the root ConstraintLayout and
        // bindings[4] the about-this-episode button.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.SeekBar) bindings[5]
            , (com.velbelix.spectrumnews.MarqueeTextView) bindings[2]
            );
        // Once a view has been captured its tag is reset to null, so code reading getTag() on
        // these views sees null rather than a leftover value from inflation.
        this.aboutThisEpisode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.podcastCurrentTimestamp.setTag(null);
        this.podcastDetailImage.setTag(null);
        this.podcastDuration.setTag(null);
        // The forward, play/pause and rewind views are the exceptions. They get the literal string
        // podcast_pause as their tag instead of null, so getTag() on those three returns that
        // string.
        this.podcastForward.setTag("podcast_pause");
        this.podcastLoader.setTag(null);
        this.podcastName.setTag(null);
        this.podcastPlayPause.setTag("podcast_pause");
        this.podcastPublish.setTag(null);
        this.podcastRewind.setTag("podcast_pause");
        this.podcastSeek.setTag(null);
        this.podcastTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x400, scheduling the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x400 is part of every mask tested in
                // executeBindings, so on its own it forces every value to be re-read and every
                // view rewritten; any bits already pending add nothing.
                mDirtyFlags = 0x400L;
        }
        // Asks the base class to run executeBindings; the views are not written inside this
        // method.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters and onChange handlers use, so a bit set on
            // another thread is visible here. Any nonzero mask counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable id this layout accepts. Any other id returns false, so callers
        // can tell the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.PodcastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 appears in every section mask of executeBindings. A new view model,
            // including null, therefore causes all LiveData to be fetched and registered again and
            // all four click listeners to be rebuilt.
            mDirtyFlags |= 0x200L;
        }
        // Uses the same id BR.viewModel that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass that applies the new view model to the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, and each
        // handler sets the bit 1 shifted left by that id. For example, id 3, the progress string,
        // marks bit 0x8 and id 8, the current episode, marks 0x100. An id outside 0 to 8 returns
        // false and nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPodcastDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsPodcastPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDatePublishedText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentPodcastProgressString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPlayerState((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.PodcastPlayerState>) object, fieldId);
            case 5 :
                return onChangeViewModelDatePublished((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentPodcastProgressFromDurationString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsPodcastPreparing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCurrentPodcast((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.PodcastEpisode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPodcastDuration(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPodcastDuration, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other fieldId is treated as no change
        // and returns false. The other eight handlers follow the same pattern, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPodcastPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPodcastPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatePublishedText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDatePublishedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPodcastProgressString(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentPodcastProgressString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerState(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.PodcastPlayerState> ViewModelPlayerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatePublished(androidx.lifecycle.LiveData<java.lang.String> ViewModelDatePublished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPodcastProgressFromDurationString(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentPodcastProgressFromDurationString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPodcastPreparing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPodcastPreparing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPodcast(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.PodcastEpisode> ViewModelCurrentPodcast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x100 is the highest LiveData bit. It feeds both the name, image and title
                    // section (mask 0x700) and the publish line (mask 0x724).
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every local starts at null, 0 or false, and a null view model leaves them that way. In
        // that case text is cleared, the seek bar max becomes 0, listeners are removed, and the
        // preparing flag stays false, so the loader is hidden and forward, rewind and seek stay
        // clickable.
        long dirtyFlags = 0;
        // The view model is read once into a local, so the whole pass works against that single
        // instance even if setViewModel runs meanwhile.
        com.velbelix.spectrumnews.viewmodel.PodcastViewModel viewModel = mViewModel;
        int viewModelSeekbarValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentPodcastProgressString = null;
        java.lang.String viewModelCurrentPodcastProgressStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentPodcastProgressFromDurationString = null;
        java.lang.String viewModelCurrentPodcastProgressFromDurationStringGetValue = null;
        java.lang.String viewModelContextGetStringViewModelCurrentPodcastProgressStringGetValueViewModelCurrentPodcastProgressFromDurationStringGetValue = null;
        android.view.View.OnClickListener viewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener viewModelOnPlayPauseClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnRewindClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnRewindClickedAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener viewModelOnForwardClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnForwardClickedAndroidViewViewOnClickListener1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPodcastDuration1 = null;
        java.lang.Integer viewModelPodcastDurationGetValue = null;
        int viewModelPodcastDuration = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPodcastPlaying = null;
        java.lang.Boolean viewModelIsPodcastPlaying1 = null;
        boolean viewModelIsPodcastPlayingGetValue = false;
        java.lang.String podPlayPauseDescriptionViewModelIsPodcastPlayingGetValueAndroidStringAccPlayerPauseAndroidStringAccPlayerPlay = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatePublishedText1 = null;
        java.lang.Integer viewModelDatePublishedText = null;
        int viewModelDatePublishedTextGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDatePublished1 = null;
        java.lang.String viewModelDatePublished = null;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.PodcastEpisode> viewModelCurrentPodcast1 = null;
        com.velbelix.spectrumnews.data.PodcastEpisode viewModelCurrentPodcast = null;
        java.lang.String viewModelPodcastAuthor = null;
        java.lang.String viewModelDatePublishedTextContextGetStringViewModelDatePublishedTextGetValueViewModelPodcastAuthorViewModelDatePublished = null;
        java.lang.String viewModelCurrentPodcastImage = null;
        java.lang.String viewModelPodcastName = null;
        java.lang.String viewModelCurrentPodcastTitle = null;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.PodcastPlayerState> viewModelPlayerState1 = null;
        com.velbelix.spectrumnews.viewmodel.PodcastPlayerState viewModelPlayerState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPodcastPreparing = null;
        java.lang.Boolean viewModelIsPodcastPreparing1 = null;
        boolean viewModelIsPodcastPreparingGetValue = false;
        int viewModelIsPodcastPreparingGetValueInt0Int8 = 0;
        boolean viewModelIsPodcastPreparingGetValueBooleanFalseBooleanTrue = false;
        android.content.Context viewModelContext = null;

        // Copying and clearing the mask together under the lock means a bit set on another thread
        // after this point survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7ff covers the nine LiveData bits plus 0x200 and 0x400; no value is recomputed unless
        // at least one of them is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x648 is 0x400, 0x200, 0x40 and 0x8 combined, so the seek bar description is rebuilt
            // when either progress string changes. seekbarValue is used as the resource id of a
            // format string, which getString fills with the progress string and the from-duration
            // string in that order.
            if ((dirtyFlags & 0x648L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekbarValue
                        viewModelSeekbarValue = viewModel.getSeekbarValue();
                        // read viewModel.currentPodcastProgressString
                        viewModelCurrentPodcastProgressString = viewModel.getCurrentPodcastProgressString();
                        // read viewModel.currentPodcastProgressFromDurationString
                        viewModelCurrentPodcastProgressFromDurationString = viewModel.getCurrentPodcastProgressFromDurationString();
                    }

                // Registering under ids 3 and 6 is what makes later changes to these two LiveData
                // values reach onFieldChange and set bits 0x8 and 0x40.
                updateLiveDataRegistration(3, viewModelCurrentPodcastProgressString);
                updateLiveDataRegistration(6, viewModelCurrentPodcastProgressFromDurationString);


                if (viewModelCurrentPodcastProgressString != null) {
                    // read viewModel.currentPodcastProgressString.getValue()
                    viewModelCurrentPodcastProgressStringGetValue = viewModelCurrentPodcastProgressString.getValue();
                }
                if (viewModelCurrentPodcastProgressFromDurationString != null) {
                    // read viewModel.currentPodcastProgressFromDurationString.getValue()
                    viewModelCurrentPodcastProgressFromDurationStringGetValue = viewModelCurrentPodcastProgressFromDurationString.getValue();
                }


                // read getRoot().getContext()
                viewModelContext = getRoot().getContext();

                // read getRoot().getContext().getString(viewModel.seekbarValue, viewModel.currentPodcastProgressString.getValue(), viewModel.currentPodcastProgressFromDurationString.getValue())
                viewModelContextGetStringViewModelCurrentPodcastProgressStringGetValueViewModelCurrentPodcastProgressFromDurationStringGetValue = viewModelContext.getString(viewModelSeekbarValue, viewModelCurrentPodcastProgressStringGetValue, viewModelCurrentPodcastProgressFromDurationStringGetValue);
            }
            if ((dirtyFlags & 0x600L) != 0) {
                    // The cached listener is created on first use. setValue stores the view model
                    // and returns the listener itself, or null when the view model is null.
                    if (viewModel != null) {
                        // read viewModel::onAboutThisEpisodeClicked
                        viewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener1 = (((mViewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onPlayPauseClicked
                        viewModelOnPlayPauseClickedAndroidViewViewOnClickListener = (((mViewModelOnPlayPauseClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnPlayPauseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnPlayPauseClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onRewindClicked
                        viewModelOnRewindClickedAndroidViewViewOnClickListener1 = (((mViewModelOnRewindClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRewindClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnRewindClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onForwardClicked
                        viewModelOnForwardClickedAndroidViewViewOnClickListener1 = (((mViewModelOnForwardClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnForwardClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnForwardClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // podcastDuration is registered under id 0. safeUnbox turns a null value into 0, so a
            // duration that has not been posted yet gives a seek bar max of 0.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.podcastDuration
                    viewModelPodcastDuration1 = viewModel.getPodcastDuration();
                }

                updateLiveDataRegistration(0, viewModelPodcastDuration1);


                if (viewModelPodcastDuration1 != null) {
                    // read viewModel.podcastDuration.getValue()
                    viewModelPodcastDurationGetValue = viewModelPodcastDuration1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.podcastDuration.getValue())
                viewModelPodcastDuration = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPodcastDurationGetValue);
            }
            // A null or false playing value unboxes to false and picks acc_player_play for the
            // play/pause description; true picks acc_player_pause.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPodcastPlaying()
                        viewModelIsPodcastPlaying = viewModel.isPodcastPlaying();
                    }

                updateLiveDataRegistration(1, viewModelIsPodcastPlaying);


                if (viewModelIsPodcastPlaying != null) {
                    // read viewModel.isPodcastPlaying().getValue()
                    viewModelIsPodcastPlaying1 = viewModelIsPodcastPlaying.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPodcastPlaying().getValue())
                viewModelIsPodcastPlayingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPodcastPlaying1);
            if((dirtyFlags & 0x602L) != 0) {
                if(viewModelIsPodcastPlayingGetValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read viewModel.isPodcastPlaying().getValue() ? @string/acc_player_pause : @string/acc_player_play
                podPlayPauseDescriptionViewModelIsPodcastPlayingGetValueAndroidStringAccPlayerPauseAndroidStringAccPlayerPlay = ((viewModelIsPodcastPlayingGetValue) ? (podcastPlayPause.getResources().getString(R.string.acc_player_pause)) : (podcastPlayPause.getResources().getString(R.string.acc_player_play)));
            }
            // 0x724 combines 0x400, 0x200, 0x100, 0x20 and 0x4. The publish line uses
            // datePublishedText, the current episode's author and datePublished, so a change to
            // any of the three rebuilds it. Those three LiveData are registered here under ids 2,
            // 5 and 8.
            if ((dirtyFlags & 0x724L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datePublishedText
                        viewModelDatePublishedText1 = viewModel.getDatePublishedText();
                    }
                    if (viewModel != null) {
                        // read viewModel.datePublished
                        viewModelDatePublished1 = viewModel.getDatePublished();
                    }
                    if (viewModel != null) {
                        // read viewModel.currentPodcast
                        viewModelCurrentPodcast1 = viewModel.getCurrentPodcast();
                    }

                updateLiveDataRegistration(2, viewModelDatePublishedText1);
                updateLiveDataRegistration(5, viewModelDatePublished1);
                updateLiveDataRegistration(8, viewModelCurrentPodcast1);


                if (viewModelDatePublishedText1 != null) {
                    // read viewModel.datePublishedText.getValue()
                    viewModelDatePublishedText = viewModelDatePublishedText1.getValue();
                }
                if (viewModelDatePublished1 != null) {
                    // read viewModel.datePublished.getValue()
                    viewModelDatePublished = viewModelDatePublished1.getValue();
                }
                if (viewModelCurrentPodcast1 != null) {
                    // read viewModel.currentPodcast.getValue()
                    viewModelCurrentPodcast = viewModelCurrentPodcast1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.datePublishedText.getValue())
                viewModelDatePublishedTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDatePublishedText);

                // read getRoot().getContext()
                viewModelContext = getRoot().getContext();
            // Nested here because 0x700 is a subset of 0x724. Name, image and title are refreshed
            // only for a new episode, view model or invalidate; a date-only change skips them.
            if ((dirtyFlags & 0x700L) != 0) {

                    // With no current episode the three strings stay null, so name and title are
                    // cleared and loadImage receives null.
                    if (viewModelCurrentPodcast != null) {
                        // read viewModel.currentPodcast.getValue().getPodcastName()
                        viewModelPodcastName = viewModelCurrentPodcast.getPodcastName();
                        // read viewModel.currentPodcast.getValue().getImage()
                        viewModelCurrentPodcastImage = viewModelCurrentPodcast.getImage();
                        // read viewModel.currentPodcast.getValue().getTitle()
                        viewModelCurrentPodcastTitle = viewModelCurrentPodcast.getTitle();
                    }
            }
            // datePublishedText is used as the resource id of a format string that takes the
            // author and then the date. When there is no current episode the author argument is
            // null.
            if ((dirtyFlags & 0x724L) != 0) {

                    if (viewModelCurrentPodcast != null) {
                        // read viewModel.currentPodcast.getValue().getPodcastAuthor()
                        viewModelPodcastAuthor = viewModelCurrentPodcast.getPodcastAuthor();
                    }


                    // read getRoot().getContext().getString(viewModel.datePublishedText.getValue(), viewModel.currentPodcast.getValue().getPodcastAuthor(), viewModel.datePublished.getValue())
                    viewModelDatePublishedTextContextGetStringViewModelDatePublishedTextGetValueViewModelPodcastAuthorViewModelDatePublished = viewModelContext.getString(viewModelDatePublishedTextGetValue, viewModelPodcastAuthor, viewModelDatePublished);

            }
            }
            // The player state is read and registered under id 4, then passed unchanged, null
            // included, to updateState for the play/pause view.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerState
                        viewModelPlayerState1 = viewModel.getPlayerState();
                    }

                updateLiveDataRegistration(4, viewModelPlayerState1);


                if (viewModelPlayerState1 != null) {
                    // read viewModel.playerState.getValue()
                    viewModelPlayerState = viewModelPlayerState1.getValue();
                }
            }
            // Tracks isPodcastPreparing under id 7. A value of true gives the loader visibility 0,
            // which is View.VISIBLE, and makes forward, rewind and seek not clickable. False or
            // null gives 8, which is View.GONE, and leaves them clickable.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPodcastPreparing()
                        viewModelIsPodcastPreparing = viewModel.isPodcastPreparing();
                    }

                updateLiveDataRegistration(7, viewModelIsPodcastPreparing);


                if (viewModelIsPodcastPreparing != null) {
                    // read viewModel.isPodcastPreparing().getValue()
                    viewModelIsPodcastPreparing1 = viewModelIsPodcastPreparing.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPodcastPreparing().getValue())
                viewModelIsPodcastPreparingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPodcastPreparing1);
            if((dirtyFlags & 0x680L) != 0) {
                if(viewModelIsPodcastPreparingGetValue) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.isPodcastPreparing().getValue() ? 0 : 8
                viewModelIsPodcastPreparingGetValueInt0Int8 = ((viewModelIsPodcastPreparingGetValue) ? (0) : (8));
                // read viewModel.isPodcastPreparing().getValue() ? false : true
                viewModelIsPodcastPreparingGetValueBooleanFalseBooleanTrue = !viewModelIsPodcastPreparingGetValue;
            }
            // Repeats the view model null check, so every listener local is null when there is no
            // view model and the click handlers are cleared in the write phase.
            if ((dirtyFlags & 0x600L) != 0) {

                    // read viewModel != null ? viewModel::onAboutThisEpisodeClicked : null
                    viewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener = ((viewModel != null) ? (viewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener1) : (null));
                    // read viewModel != null ? viewModel::onPlayPauseClicked : null
                    viewModelOnPlayPauseClickedAndroidViewViewOnClickListener = ((viewModel != null) ? (viewModelOnPlayPauseClickedAndroidViewViewOnClickListener) : (null));
                    // read viewModel != null ? viewModel::onRewindClicked : null
                    viewModelOnRewindClickedAndroidViewViewOnClickListener = ((viewModel != null) ? (viewModelOnRewindClickedAndroidViewViewOnClickListener1) : (null));
                    // read viewModel != null ? viewModel::onForwardClicked : null
                    viewModelOnForwardClickedAndroidViewViewOnClickListener = ((viewModel != null) ? (viewModelOnForwardClickedAndroidViewViewOnClickListener1) : (null));
            }
        }
        // In the write phase, each block tests the same mask as the value it writes, so only views
        // whose inputs changed are touched. The about button gets a plain click listener, while
        // forward, play/pause and rewind go through the project's setOnSingleClickListener helper.
        if ((dirtyFlags & 0x600L) != 0) {

                this.aboutThisEpisode.setOnClickListener(viewModelOnAboutThisEpisodeClickedAndroidViewViewOnClickListener);
                com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.podcastForward, viewModelOnForwardClickedAndroidViewViewOnClickListener);
                com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.podcastPlayPause, viewModelOnPlayPauseClickedAndroidViewViewOnClickListener);
                com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.podcastRewind, viewModelOnRewindClickedAndroidViewViewOnClickListener);
        }
        // The timestamp text depends only on bit 0x8. The seek bar description, under mask 0x648,
        // also needs the from-duration string.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastCurrentTimestamp, viewModelCurrentPodcastProgressStringGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.podcastDetailImage, viewModelCurrentPodcastImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastName, viewModelPodcastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitle, viewModelCurrentPodcastTitle);

            // Content descriptions are only set when the build SDK int is 4 or higher. The episode
            // title also serves as the image's description.
            if (getBuildSdkInt() >= 4) {
                this.podcastDetailImage.setContentDescription(viewModelCurrentPodcastTitle);
            }
        }
        // This text view shows the progress-from-duration string, bit 0x40; the numeric duration
        // only sets the seek bar max below.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastDuration, viewModelCurrentPodcastProgressFromDurationStringGetValue);
        }
        // All four writes use the same preparing value, so the loader and the clickability of the
        // three controls always change together.
        if ((dirtyFlags & 0x680L) != 0) {

            this.podcastForward.setClickable(viewModelIsPodcastPreparingGetValueBooleanFalseBooleanTrue);
            this.podcastLoader.setVisibility(viewModelIsPodcastPreparingGetValueInt0Int8);
            this.podcastRewind.setClickable(viewModelIsPodcastPreparingGetValueBooleanFalseBooleanTrue);
            this.podcastSeek.setClickable(viewModelIsPodcastPreparingGetValueBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.podcastPlayPause.setContentDescription(podPlayPauseDescriptionViewModelIsPodcastPlayingGetValueAndroidStringAccPlayerPauseAndroidStringAccPlayerPlay);
            }
        }
        // Runs on view model, invalidate or player state changes only; the playing flag affects
        // just the content description above.
        if ((dirtyFlags & 0x610L) != 0) {

                com.velbelix.spectrumnews.adapters.PodcastAdaptersKt.updateState(this.podcastPlayPause, viewModelPlayerState);
        }
        if ((dirtyFlags & 0x724L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastPublish, viewModelDatePublishedTextContextGetStringViewModelDatePublishedTextGetValueViewModelPodcastAuthorViewModelDatePublished);
        }
        if ((dirtyFlags & 0x648L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.podcastSeek.setContentDescription(viewModelContextGetStringViewModelCurrentPodcastProgressStringGetValueViewModelCurrentPodcastProgressFromDurationStringGetValue);
            }
        }
        // Uses the unboxed duration, which is 0 when the LiveData or its value is null.
        if ((dirtyFlags & 0x601L) != 0) {

            this.podcastSeek.setMax(viewModelPodcastDuration);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.viewmodel.PodcastViewModel value;
        /**
         * Returning null for a null view model means executeBindings never attaches this listener
         * without a target. onClick calls the stored view model directly and forwards each
         * play/pause click to onPlayPauseClicked.
         */
        public OnClickListenerImpl setValue(com.velbelix.spectrumnews.viewmodel.PodcastViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPlayPauseClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onAboutThisEpisodeClicked; this one is
     * attached with the plain setOnClickListener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.viewmodel.PodcastViewModel value;
        public OnClickListenerImpl1 setValue(com.velbelix.spectrumnews.viewmodel.PodcastViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onAboutThisEpisodeClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding rewind clicks to onRewindClicked through setOnSingleClickListener.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.viewmodel.PodcastViewModel value;
        public OnClickListenerImpl2 setValue(com.velbelix.spectrumnews.viewmodel.PodcastViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRewindClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding forward clicks to onForwardClicked through
     * setOnSingleClickListener.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.viewmodel.PodcastViewModel value;
        public OnClickListenerImpl3 setValue(com.velbelix.spectrumnews.viewmodel.PodcastViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onForwardClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
