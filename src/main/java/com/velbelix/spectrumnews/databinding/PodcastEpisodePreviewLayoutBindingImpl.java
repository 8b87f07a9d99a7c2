/*
 * Applies the preview binding incrementally by tracking changes as bits in a mask and updating
 * only the affected views when the framework calls executeBindings. Setters and LiveData change
 * callbacks OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * snapshots and clears the mask, then re-reads the view model's LiveData. From the show-preview
 * flag it chooses which pill is visible, then pushes variables into the two included pill bindings
 * and finally runs those pills' own bindings. A click on the root layout reaches
 * _internalCallbackOnClick, which hands the current episode to the handler.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

/**
 * Implements the generated Listener so the OnClickListener created in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class PodcastEpisodePreviewLayoutBindingImpl extends PodcastEpisodePreviewLayoutBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. The pill layout is included under view 0, the root, with its binding at
        // slot 6, and again under view 4 with its binding at slot 7; the constructor maps slot 6
        // to the no-caption field and slot 7 to the caption field.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"podcast_pill"},
            new int[] {6},
            new int[] {R.layout.podcast_pill});
        sIncludes.setIncludes(4, 
            new String[] {"podcast_pill"},
            new int[] {7},
            new int[] {R.layout.podcast_pill});
        // These views are found by id rather than by binding tag and fill slots 8 to 10; they
        // receive no bound values and only become fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.podcast_label, 8);
        sViewsWithIds.put(R.id.pill_flow, 9);
        sViewsWithIds.put(R.id.preview_barrier, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Created once in the constructor with source id 1, and installed on the root layout only
     * during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    /**
     * mapBindings walks the inflated tree once to fill the 11 slots before the private constructor
     * casts them into fields.
     */
    public PodcastEpisodePreviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PodcastEpisodePreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local slots: 0 to 3 for the image, show-preview, preview-text and title LiveData,
        // and 4 and 5 for the two pills, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (com.velbelix.spectrumnews.databinding.PodcastPillBinding) bindings[7]
            , (com.velbelix.spectrumnews.databinding.PodcastPillBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
            , (android.widget.Space) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            );
        // Marks each pill as contained by this binding, so the pills are rebound within this
        // binding's pass rather than on their own.
        setContainedBinding(this.containerBlueBadgeCaption);
        setContainedBinding(this.containerBlueBadgeNoCaption);
        // Clears the binding tags mapBindings used to locate views; views 8 to 10 were found by id
        // and carry no such tag.
        this.layoutPodcast.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.pillImageSpacer.setTag(null);
        this.podcastImage.setTag(null);
        this.podcastPreviewText.setTag(null);
        this.podcastTitle.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback28 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Leaves only the full-refresh bit set, so the first executeBindings applies every
        // expression and installs the click listener.
        invalidateAll();
    }

    /**
     * Assigning 0x200 instead of OR-ing loses nothing, because every mask tested in
     * executeBindings includes 0x200 and so already covers all other bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        containerBlueBadgeNoCaption.invalidateAll();
        containerBlueBadgeCaption.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either pill has dirty bits, so anything waiting for
     * a settled layout also waits for the pills.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerBlueBadgeNoCaption.hasPendingBindings()) {
            return true;
        }
        if (containerBlueBadgeCaption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each recognised id is the one its typed setter passes to notifyPropertyChanged; any other id
     * returns false, meaning the layout has no such variable. The value is cast, so a wrongly
     * typed value for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler) variable);
        }
        else if (28 == variableId) {
            setPodcastViewModel((com.velbelix.spectrumnews.viewmodel.PodcastViewModel) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears in no mask in executeBindings; a new handler takes effect because the click
     * callback reads mHandler at click time.
     */
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x80 only satisfies mask 0x280, so the only effect is reassigning the pills' podcast
     * view model.
     */
    public void setPodcastViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastViewModel PodcastViewModel) {
        this.mPodcastViewModel = PodcastViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every view-model mask, so a new view model re-reads all four LiveData
     * fields, re-registers their observers and reassigns the pills' current podcast.
     */
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * The LiveData registered in executeBindings is observed against this owner, so the owner is
     * forwarded to the pills to give their observers the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerBlueBadgeNoCaption.setLifecycleOwner(lifecycleOwner);
        containerBlueBadgeCaption.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot numbers are those passed to updateLiveDataRegistration (0 to 3) plus the pill slots 4
     * and 5. Returning true means a dirty bit was set and a rebind is due; an unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowPreviewText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPreviewText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeContainerBlueBadgeNoCaption((com.velbelix.spectrumnews.databinding.PodcastPillBinding) object, fieldId);
            case 5 :
                return onChangeContainerBlueBadgeCaption((com.velbelix.spectrumnews.databinding.PodcastPillBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImage, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks bit 0x1; any other id
        // leaves the mask untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPreviewText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPreviewText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPreviewText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPreviewText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerBlueBadgeNoCaption(com.velbelix.spectrumnews.databinding.PodcastPillBinding ContainerBlueBadgeNoCaption, int fieldId) {
        // Bits 0x10 and 0x20 are tested by no mask below; pill changes are applied by the
        // executeBindingsOn calls at the end of executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerBlueBadgeCaption(com.velbelix.spectrumnews.databinding.PodcastPillBinding ContainerBlueBadgeCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking the flags and zeroing them under the lock means a change that arrives while bindings
     * run sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageGetValue = null;
        com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler handler = mHandler;
        java.lang.String viewModelPreviewTextGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        com.velbelix.spectrumnews.viewmodel.PodcastViewModel podcastViewModel = mPodcastViewModel;
        int viewModelShowPreviewTextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPreviewText = null;
        boolean viewModelShowPreviewTextGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPreviewText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel viewModel = mViewModel;
        int viewModelShowPreviewTextViewGONEViewVISIBLE = 0;

        // 0x30f combines the four LiveData bits with the view-model and full-refresh bits, so a
        // pass caused only by the handler, the podcast view model or a pill skips every LiveData
        // read.
        if ((dirtyFlags & 0x30fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
                    // Called even with null: registering null drops the observer on the previous
                    // model's LiveData, so a replaced view model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelImage);


                    if (viewModelImage != null) {
                        // read viewModel.image.getValue()
                        viewModelImageGetValue = viewModelImage.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPreviewText
                        viewModelShowPreviewText = viewModel.getShowPreviewText();
                    }
                    updateLiveDataRegistration(1, viewModelShowPreviewText);


                    // safeUnbox turns a null Boolean into false, so with no view model or no value
                    // yet the preview container is GONE and the no-caption pill is shown.
                    if (viewModelShowPreviewText != null) {
                        // read viewModel.showPreviewText.getValue()
                        viewModelShowPreviewTextGetValue = ViewDataBinding.safeUnbox(viewModelShowPreviewText.getValue());
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelShowPreviewTextGetValue) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.showPreviewText.getValue() ? View.GONE : View.VISIBLE
                    viewModelShowPreviewTextViewGONEViewVISIBLE = ((viewModelShowPreviewTextGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.showPreviewText.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowPreviewTextViewVISIBLEViewGONE = ((viewModelShowPreviewTextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.previewText
                        viewModelPreviewText = viewModel.getPreviewText();
                    }
                    updateLiveDataRegistration(2, viewModelPreviewText);


                    if (viewModelPreviewText != null) {
                        // read viewModel.previewText.getValue()
                        viewModelPreviewTextGetValue = viewModelPreviewText.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        // Both pills get the same view model; they differ only in which one is visible.
        if ((dirtyFlags & 0x300L) != 0) {

            this.containerBlueBadgeCaption.setCurrentPodcast(viewModel);
            this.containerBlueBadgeNoCaption.setCurrentPodcast(viewModel);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.containerBlueBadgeCaption.setPodcastViewModel(podcastViewModel);
            this.containerBlueBadgeNoCaption.setPodcastViewModel(podcastViewModel);
        }
        // The two visibilities are always opposite. For example, with showPreviewText true the
        // container at view 4 is VISIBLE while the no-caption pill and the spacer are GONE; with
        // false the reverse holds.
        if ((dirtyFlags & 0x302L) != 0) {

            this.containerBlueBadgeNoCaption.getRoot().setVisibility(viewModelShowPreviewTextViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelShowPreviewTextViewVISIBLEViewGONE);
            this.pillImageSpacer.setVisibility(viewModelShowPreviewTextViewGONEViewVISIBLE);
        }
        // mCallback28 never changes, so the listener is installed only on a full refresh; a new
        // handler needs no reinstall.
        if ((dirtyFlags & 0x200L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.layoutPodcast, mCallback28);
        }
        // A null image value is still passed to loadImage, as happens when the view model is null.
        if ((dirtyFlags & 0x301L) != 0) {

            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.podcastImage, viewModelImageGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastPreviewText, viewModelPreviewTextGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitle, viewModelTitleGetValue);
        }
        // The pills run their own bindings last, after this pass has set their variables, so the
        // new values take effect in this same pass.
        executeBindingsOn(containerBlueBadgeNoCaption);
        executeBindingsOn(containerBlueBadgeCaption);
    }
    /**
     * sourceId is not checked because this layout creates one callback, id 1. Handler and view
     * model are read at click time, and nothing happens if either is null or the episode LiveData
     * is null.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel viewModel = mViewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.podcastEpisode != null
        boolean viewModelPodcastEpisodeJavaLangObjectNull = false;
        // viewModel.podcastEpisode
        androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.data.PodcastEpisode> viewModelPodcastEpisode = null;



        handlerJavaLangObjectNull = (handler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (handlerJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {


                viewModelPodcastEpisode = viewModel.getPodcastEpisode();

                viewModelPodcastEpisodeJavaLangObjectNull = (viewModelPodcastEpisode) != (null);
                if (viewModelPodcastEpisodeJavaLangObjectNull) {




                    // The LiveData's current value is passed as is and is null if no episode has
                    // been set.
                    handler.onPodcastPreviewClicked(viewModelPodcastEpisode.getValue());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
