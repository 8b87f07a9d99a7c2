/*
 * Keeps the article footer views in step with an ArticleContentLayoutViewModel. setViewModel and
 * the six LiveData observers only set bits in mDirtyFlags and ask for a rebind; executeBindings
 * later takes and clears those bits, re-reads just the model values whose bits are set, and pushes
 * visibility and text into the views. A model change (bit 0x40) or invalidateAll (bit 0x80)
 * refreshes every view, because each view's mask includes 0xc0. The views are located once in the
 * constructor from the layout's binding tags and the divider's id.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

public class HomePageArticleFooterBindingImpl extends HomePageArticleFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by android id; it goes to slot 6 of the bindings array, after
        // slots 0 to 5, which mapBindings fills from the views' binding tags.
        sViewsWithIds.put(R.id.divider, 6);
    }
    /**
     * The layout's root ConstraintLayout, kept only so its binding tag can be cleared; no binding
     * expression writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomePageArticleFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up seven views in one pass, six tagged ones plus the divider, and returns them as
        // an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomePageArticleFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one slot per LiveData handled in onFieldChange, and
        // hands the slot-indexed views to the base class in its parameter order.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding tags mapBindings used to find these views, so they carry no
        // data-binding tag afterwards.
        this.dividerContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewPodcastIcon.setTag(null);
        this.previewPublisher.setTag(null);
        this.previewReadTime.setTag(null);
        this.previewVideoIcon.setTag(null);
        // Tags the root with this binding so a later lookup or bind on the same root view can find
        // this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, which also replaces the all-ones initial value; pending
            // field bits are not needed because bit 0x80 is in every view mask in executeBindings,
            // so each section runs anyway.
            mDirtyFlags = 0x80L;
        }
        // Only schedules executeBindings; the views change when that runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; with no included layouts there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 37 is the binding id of the viewModel variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel) variable);
        }
        else {
            // Returns false for any other id so a caller setting variables by id can tell this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel ViewModel) {
        // Stores the model before marking it dirty so the rebind requested below reads the new
        // one; the old model's LiveData stay observed until executeBindings re-registers each
        // slot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 matches every view mask, so a new model refreshes all views, including the
            // read-time text built from getArticleRead and getReadTime, which nothing else
            // watches.
            mDirtyFlags |= 0x40L;
        }
        // Tells property-change callbacks registered on this binding that the viewModel variable
        // changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observer slot back to the LiveData it watches; the slot numbers match the first
        // argument of each updateLiveDataRegistration call in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPublisher((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowFooterDivider((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasVideo((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPublisherTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowReadTime((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHasPodcast((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelShowPublisher(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowPublisher, int fieldId) {
        // LiveData changes arrive with BR._all as fieldId, so any change sets bit 0x1 and returns
        // true, which makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFooterDivider(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowFooterDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasVideo(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds only mask 0xc8, so a new title changes the publisher text but not the
     * publisher's visibility.
     */
    private boolean onChangeViewModelPublisherTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelPublisherTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowReadTime(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowReadTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 lies only in mask 0xe4, so a hasPodcast change updates the podcast icon and nothing
     * else.
     */
    private boolean onChangeViewModelHasPodcast(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasPodcast, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a LiveData change that lands while the
            // views are being set marks bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local so every section of this pass uses the same instance
        // even if setViewModel runs meanwhile.
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModel = mViewModel;
        java.lang.String viewModelArticleReadViewModelReadTime = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPublisher = null;
        java.lang.Boolean viewModelShowPublisherGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPublisher = false;
        int viewModelShowPublisherViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowFooterDivider = null;
        java.lang.Boolean viewModelShowFooterDividerGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFooterDivider = false;
        int viewModelShowFooterDividerViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasVideo = null;
        java.lang.Boolean viewModelHasVideoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo = false;
        int viewModelHasVideoViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPublisherTitle = null;
        java.lang.String viewModelPublisherTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowReadTime = null;
        java.lang.Boolean viewModelShowReadTimeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowReadTime = false;
        int viewModelShowReadTimeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasPodcast = null;
        java.lang.Boolean viewModelHasPodcastGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasPodcast = false;
        int viewModelHasPodcastViewVISIBLEViewGONE = 0;

        // 0xff covers bits 0 to 7; if none is set, all the value-reading sections below are
        // skipped.
        if ((dirtyFlags & 0xffL) != 0) {

                // Read time is rebuilt only on bit 0x40 or 0x80: getArticleRead and getReadTime
                // are plain getters, not LiveData, so a change to them shows only after
                // setViewModel or invalidateAll.
                if ((dirtyFlags & 0xc0L) != 0) {
                    int viewModelArticleRead = 0;
                    java.lang.String viewModelReadTime = null;
                    if (viewModel != null) {
                        viewModelArticleRead = viewModel.getArticleRead();
                        viewModelReadTime = viewModel.getReadTime();
                    }

                    // getArticleRead supplies a string resource id and getReadTime the format
                    // argument inserted into it.
                    viewModelArticleReadViewModelReadTime = getRoot().getContext().getString(viewModelArticleRead, viewModelReadTime);
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                            if (viewModel != null) {
                                // Each LiveData is fetched from the model only inside its own
                                // section; when a section is skipped its locals keep their null
                                // and false defaults.
                                viewModelShowPublisher = viewModel.getShowPublisher();
                            }
                        // Re-registers slot 0 on the current LiveData, replacing any observer on
                        // an earlier model's LiveData; passing null unregisters the slot.
                        updateLiveDataRegistration(0, viewModelShowPublisher);


                        if (viewModelShowPublisher != null) {
                            viewModelShowPublisherGetValue = viewModelShowPublisher.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so a missing model, a missing
                        // LiveData or an unset value all hide the publisher.
                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowPublisher = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPublisherGetValue);
                    // The bits 0x100 to 0x80000 record which branch each boolean took within this
                    // pass only; of them, just 0x80000 is read later in this method.
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowPublisher) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // Example: getValue returns null, safeUnbox gives false, so the publisher
                        // becomes View.GONE, which, unlike INVISIBLE, takes no layout space.
                        viewModelShowPublisherViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPublisher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                            if (viewModel != null) {
                                viewModelShowFooterDivider = viewModel.getShowFooterDivider();
                            }
                        updateLiveDataRegistration(1, viewModelShowFooterDivider);


                        if (viewModelShowFooterDivider != null) {
                            viewModelShowFooterDividerGetValue = viewModelShowFooterDivider.getValue();
                        }


                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowFooterDivider = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFooterDividerGetValue);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowFooterDivider) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        viewModelShowFooterDividerViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowFooterDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                            if (viewModel != null) {
                                viewModelHasVideo = viewModel.getHasVideo();
                            }
                        updateLiveDataRegistration(2, viewModelHasVideo);


                        if (viewModelHasVideo != null) {
                            viewModelHasVideoGetValue = viewModelHasVideo.getValue();
                        }


                        androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasVideoGetValue);
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x80000L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        viewModelHasVideoViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                            if (viewModel != null) {
                                viewModelPublisherTitle = viewModel.getPublisherTitle();
                            }
                        // The title gets no visibility logic of its own; a null value is passed on
                        // to setText as null.
                        updateLiveDataRegistration(3, viewModelPublisherTitle);


                        if (viewModelPublisherTitle != null) {
                            viewModelPublisherTitleGetValue = viewModelPublisherTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                            if (viewModel != null) {
                                viewModelShowReadTime = viewModel.getShowReadTime();
                            }
                        updateLiveDataRegistration(4, viewModelShowReadTime);


                        if (viewModelShowReadTime != null) {
                            viewModelShowReadTimeGetValue = viewModelShowReadTime.getValue();
                        }


                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowReadTime = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowReadTimeGetValue);
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowReadTime) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        viewModelShowReadTimeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowReadTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The podcast section also runs on a hasVideo change, since bit 0x4 is in 0xe4 and
                // the podcast icon depends on both values.
                if ((dirtyFlags & 0xe4L) != 0) {
                            if (viewModel != null) {
                                viewModelHasPodcast = viewModel.getHasPodcast();
                            }
                        updateLiveDataRegistration(5, viewModelHasPodcast);


                        if (viewModelHasPodcast != null) {
                            viewModelHasPodcastGetValue = viewModelHasPodcast.getValue();
                        }


                        androidxDatabindingViewDataBindingSafeUnboxViewModelHasPodcast = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPodcastGetValue);
                    if((dirtyFlags & 0xe4L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasPodcast) {
                                // Bit 0x80000 marks hasPodcast as true, which sends this pass into
                                // the block below that decides by hasVideo.
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                }
        }

        // with a podcast, the podcast icon is shown only when there is no video
        if ((dirtyFlags & 0x80000L) != 0) {

                    // hasVideo is fetched again here because when only bit 0x20 is dirty the
                    // hasVideo section above was skipped and its locals are still null.
                    if (viewModel != null) {
                        viewModelHasVideo = viewModel.getHasVideo();
                    }
                // Registers slot 2 again with the same LiveData the video section would use,
                // keeping hasVideo observed on this path.
                updateLiveDataRegistration(2, viewModelHasVideo);


                if (viewModelHasVideo != null) {
                    viewModelHasVideoGetValue = viewModelHasVideo.getValue();
                }


                androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasVideoGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x80000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // The mapping is inverted compared with the video icon: true here gives GONE.
                viewModelHasPodcastViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasVideo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xe4L) != 0) {
            // hasPodcast false gives GONE whatever hasVideo is; hasPodcast true keeps the value
            // above. Example: hasPodcast true and hasVideo true give GONE; hasPodcast true and
            // hasVideo false give VISIBLE.
            if (!androidxDatabindingViewDataBindingSafeUnboxViewModelHasPodcast) {
                viewModelHasPodcastViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        else {
            // With the podcast mask clear the icon is not touched below, so this value is never
            // applied.
            viewModelHasPodcastViewVISIBLEViewGONE = 0;
        }

        // Each view is written only when its own mask matches, so a change to one LiveData updates
        // only the views that depend on it.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.dividerContainer.setVisibility(viewModelShowFooterDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe4L) != 0) {

            this.previewPodcastIcon.setVisibility(viewModelHasPodcastViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewPublisher, viewModelPublisherTitleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.previewPublisher.setVisibility(viewModelShowPublisherViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Uses the string built at the top of this method, under the same 0xc0 condition that
            // computed it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewReadTime, viewModelArticleReadViewModelReadTime);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.previewReadTime.setVisibility(viewModelShowReadTimeViewVISIBLEViewGONE);
        }
        // The video icon follows hasVideo directly, VISIBLE for true, while the podcast icon above
        // uses the inverse of the same value.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.previewVideoIcon.setVisibility(viewModelHasVideoViewVISIBLEViewGONE);
        }
    }
    // bits 0-5: the viewModel LiveData fields, bit 6: viewModel, bit 7: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
