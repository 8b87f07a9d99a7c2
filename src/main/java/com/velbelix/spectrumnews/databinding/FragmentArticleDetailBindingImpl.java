/*
 * Wires the article detail layout to its data through 25 slots: the root, 20 views found by id and
 * four included layouts. Each setter and each LiveData change sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, and updates only
 * the views whose bits are set. The four included bindings are invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this one.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binding for the article screen: the view model's headline in the title and its body in the web view, and the podcast view model and preview handler handed to the podcast preview; the other handlers are only held.
 */
public class FragmentArticleDetailBindingImpl extends FragmentArticleDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the slot count, the same 25 passed to mapBindings. Slots 4, 15, 20 and 23 become
        // included bindings and the rest are plain views; the three arrays are read by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // In the layout's order, the order mapBindings matches the included layouts in.
        sIncludes.setIncludes(0,
            new String[] {"podcast_episode_preview_layout", "trial_sign_in_reminder", "retrieving_state", "default_error"},
            new int[] {15, 23, 20, 4},
            new int[] {R.layout.podcast_episode_preview_layout, R.layout.trial_sign_in_reminder, R.layout.retrieving_state, R.layout.default_error});
        // Maps each view id to its slot in the bindings array. The private constructor casts
        // bindings[i] by these same numbers, so changing one means changing the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.articleBylines, 1);
        sViewsWithIds.put(R.id.articleDetailContentContainer, 2);
        sViewsWithIds.put(R.id.articleDetailsContainer, 3);
        sViewsWithIds.put(R.id.articleImage, 5);
        sViewsWithIds.put(R.id.articlePublishInfo, 6);
        sViewsWithIds.put(R.id.articleScrollView, 7);
        sViewsWithIds.put(R.id.articleScrollViewContentContainer, 8);
        sViewsWithIds.put(R.id.articleTitle, 9);
        sViewsWithIds.put(R.id.articleWebView, 10);
        sViewsWithIds.put(R.id.contentBarrier, 11);
        sViewsWithIds.put(R.id.copyright, 12);
        sViewsWithIds.put(R.id.imageCaption, 13);
        sViewsWithIds.put(R.id.inAppPipContainer, 14);
        sViewsWithIds.put(R.id.publishIcon, 16);
        sViewsWithIds.put(R.id.publisherIcon, 17);
        sViewsWithIds.put(R.id.relatedArticles, 18);
        sViewsWithIds.put(R.id.relatedTitle, 19);
        sViewsWithIds.put(R.id.spectrumPartner, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.vodContainer, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and returns a 25-entry array, indexed by the
     * numbers above, which the private constructor unpacks.
     */
    public FragmentArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for the headline LiveData and slot 1 for the
        // body. The views follow in slot order 1 to 24, and each cast must match the view's type
        // in the layout or it throws ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.velbelix.spectrumnews.databinding.DefaultErrorBinding) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.webkit.WebView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (com.velbelix.spectrumnews.databinding.PodcastEpisodePreviewLayoutBinding) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.velbelix.spectrumnews.databinding.RetrievingStateBinding) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[22]
            , (com.velbelix.spectrumnews.databinding.TrialSignInReminderBinding) bindings[23]
            , (androidx.fragment.app.FragmentContainerView) bindings[24]
            );
        // The root, slot 0, has no id in the table, so it is reached only through this field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Ties each include to this binding, so a rebind that an include requests is routed
        // through this one.
        setContainedBinding(this.articleDetailsError);
        setContainedBinding(this.podcastLayout);
        setContainedBinding(this.retrievingView);
        setContainedBinding(this.trialReminder);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts the first full pass; without it nothing is shown until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every group in executeBindings tests 0x8, since 0xd, 0xe and 0x18 all contain
                // it. This one bit therefore rebinds the title, the body and the podcast preview.
                mDirtyFlags = 0x8L;
        }
        // Includes keep their own flags, so each one is invalidated as well.
        articleDetailsError.invalidateAll();
        podcastLayout.invalidateAll();
        retrievingView.invalidateAll();
        trialReminder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of its four includes has work queued. Its own bits are read
        // under the same lock the setters write them under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (articleDetailsError.hasPendingBindings()) {
            return true;
        }
        if (podcastLayout.hasPendingBindings()) {
            return true;
        }
        if (retrievingView.hasPendingBindings()) {
            return true;
        }
        if (trialReminder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter and returns false for an id this layout does not
        // declare. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.podcastViewModel == variableId) {
            setPodcastViewModel((com.velbelix.spectrumnews.viewmodel.PodcastViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.adapters.ArticleSelectionHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel) variable);
        }
        else if (BR.imageHandler == variableId) {
            setImageHandler((com.velbelix.spectrumnews.utils.ImageViewHandler) variable);
        }
        else if (BR.podcastPreviewHandler == variableId) {
            setPodcastPreviewHandler((com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPodcastViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastViewModel PodcastViewModel) {
        // Shares bit 0x10 with the preview handler, so setting either one passes both to the
        // podcast preview.
        this.mPodcastViewModel = PodcastViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.adapters.ArticleSelectionHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel ViewModel) {
        // Bit 0x4 is in 0xd and 0xe but not in 0x18, so a new view model rebinds the title and the
        // body and leaves the podcast preview alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setImageHandler(@Nullable com.velbelix.spectrumnews.utils.ImageViewHandler ImageHandler) {
        this.mImageHandler = ImageHandler;
    }

    @Override
    public void setPodcastPreviewHandler(@Nullable com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler PodcastPreviewHandler) {
        this.mPodcastPreviewHandler = PodcastPreviewHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to every include as well. Data binding observes LiveData only while an
        // owner is set, so an include without one would not follow its own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        articleDetailsError.setLifecycleOwner(lifecycleOwner);
        podcastLayout.setLifecycleOwner(lifecycleOwner);
        retrievingView.setLifecycleOwner(lifecycleOwner);
        trialReminder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the headline LiveData, slot 1 the body; a change marks its own flag.
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                // Slot 0 sets 0x1, which only 0xd tests, so a new headline updates only the title;
                // slot 1 sets 0x2, which only 0xe tests.
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a bit set while this pass runs is kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeadline = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBody = null;
        // With no view model both LiveData stay null. The code below then unregisters slots 0 and
        // 1 and passes null to the title and to the web view.
        if (viewModel != null) {
            viewModelHeadline = viewModel.getHeadline();
            viewModelBody = viewModel.getBody();
        }
        // 0xd is headline 0x1 + view model 0x4 + full pass 0x8. For example, after setViewModel
        // the bits are 0x4: 0x4 & 0xd is nonzero, so the title is rebound, while 0x4 & 0x18 is
        // zero, so the podcast block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            // Registers slot 0 on the current headline LiveData so later values come back through
            // onFieldChange; a new view model's LiveData replaces the old one's.
            updateLiveDataRegistration(0, viewModelHeadline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleTitle,
                viewModelHeadline != null ? viewModelHeadline.getValue() : null);
        }
        // 0xe is body 0x2 + view model 0x4 + full pass 0x8.
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, viewModelBody);
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadContent(this.articleWebView,
                viewModelBody != null ? viewModelBody.getValue() : null, null);
        }
        // 0x18 is podcast 0x10 + full pass 0x8.
        if ((dirtyFlags & 0x18L) != 0) {
            // The podcast preview gets the screen's podcast view model and preview handler.
            podcastLayout.setPodcastViewModel(mPodcastViewModel);
            podcastLayout.setHandler(mPodcastPreviewHandler);
        }
        // The podcast include has just received its variables, so executing the includes here
        // applies them in this same pass.
        executeBindingsOn(articleDetailsError);
        executeBindingsOn(podcastLayout);
        executeBindingsOn(retrievingView);
        executeBindingsOn(trialReminder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
