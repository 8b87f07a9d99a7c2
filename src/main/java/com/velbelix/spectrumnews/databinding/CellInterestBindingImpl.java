/*
 * Keeps one interest cell in step with a TopicViewModel. Each LiveData the layout reads
 * (showRegion, region, name, following) has a dirty bit in mDirtyFlags. setViewModel,
 * invalidateAll and onFieldChange set these bits, and a later executeBindings takes and clears
 * them under the object lock. It then redraws only the views that depend on the changed values:
 * the name and region texts, the region's visibility, and the heart icon's drawable, visibility
 * and spoken description. Taps on the cell root and on the heart go through two OnClickListener
 * instances that call _internalCallbackOnClick, which forwards to onClick or onHeartClicked on the
 * current view model.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class CellInterestBindingImpl extends CellInterestBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // A view that has an id but no binding expression still gets a slot in the binding array;
        // arrow_imageView takes slot 4, which the constructor passes to the base class as its
        // first view.
        sViewsWithIds.put(R.id.arrow_imageView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Heart-icon listener, built with source id 2 so its clicks reach the onHeartClicked branch of
     * _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Root-view listener, built with source id 1 so its clicks reach the onClick branch.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback24;

    /**
     * mapBindings walks the inflated tree and returns an array of 5 views, slots 0 to 4;
     * sViewsWithIds supplies slot 4.
     */
    public CellInterestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellInterestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes: 0 showRegion, 1 region, 2
        // name and 3 following. These are the same ids used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate each bound view, once the view is held in a
        // field.
        this.heartIconImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topicNameTextView.setTag(null);
        this.topicRegionTextView.setTag(null);
        // Links the root view back to this binding object, so later lookups on that view find it.
        setRootTag(root);
        // listeners
        mCallback25 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the first pass sees bit 0x20 and
        // attaches them.
        mCallback24 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // The field initializer set every bit. invalidateAll narrows this to 0x20, which still
        // matches every mask in executeBindings, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough for a full redraw. Every mask tested in executeBindings
                // (0x31, 0x32, 0x34, 0x38, 0x3c) contains it, and it is the only bit that triggers
                // the click-listener setup.
                mDirtyFlags = 0x20L;
        }
        // Schedules a pass of executeBindings instead of running it here, so several changes in a
        // row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded but not yet applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the variable id this binding accepts, and setViewModel notifies that same id. Any
        // other id leaves the binding unchanged and returns false, so the caller can tell the
        // variable is not part of this layout.
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.TopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.TopicViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask. A new model therefore re-reads all four LiveData values
            // and moves each observer to the new model's LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowRegion((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRegion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFollowing((androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.viewmodel.Follow>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowRegion(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowRegion, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true tells the caller that a rebind is needed;
        // bit 0x1 affects only the region line's visibility (mask 0x31).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegion(androidx.lifecycle.LiveData<java.lang.String> ViewModelRegion, int fieldId) {
        // Bit 0x2 affects only the region text (mask 0x32).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        // Bit 0x4 affects the name text and, through mask 0x3c, the heart description that embeds
        // the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowing(androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.viewmodel.Follow> ViewModelFollowing, int fieldId) {
        // Bit 0x8 drives the heart drawable, the heart's visibility and its description.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit and gets its own later pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRegionGetValue = null;
        java.lang.Boolean viewModelShowRegionGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        com.velbelix.spectrumnews.viewmodel.Follow viewModelFollowingGetValue = null;
        // The model is read once, so the whole pass works on one object even if setViewModel is
        // called meanwhile.
        com.velbelix.spectrumnews.viewmodel.TopicViewModel viewModel = mViewModel;
        boolean viewModelShowRegionGetValue1 = false;
        int viewModelShowRegionGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelFollowingNotFollowable = false;
        int viewModelFollowingNotFollowableViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelFollowingFollowing = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRegion = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowRegion = null;
        androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.viewmodel.Follow> viewModelFollowing = null;
        android.graphics.drawable.Drawable heartIconImageViewDrawable = null;
        java.lang.String accFollowDescription = null;
        java.lang.String accStopFollowDescription = null;
        java.lang.String heartIconContentDescription = null;

        // 0x3f covers the six input bits. The bits from 0x40 upward exist only in the local copy
        // and are derived below.
        if (((dirtyFlags & 0x3fL) != 0)) {


            // 0x31 is showRegion (0x1), model (0x10) and full refresh (0x20).
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.showRegion
                        viewModelShowRegion = viewModel.getShowRegion();
                    }
                    // Registration runs even with a null LiveData, which drops any observer on
                    // slot 0 left from an earlier model. With a non-null LiveData it starts
                    // observing, so later changes call onFieldChange with slot 0.
                    updateLiveDataRegistration(0, viewModelShowRegion);


                    // A null model or null LiveData leaves the value null. safeUnbox turns null
                    // into false, so the region line is GONE, taking no space, until showRegion
                    // holds true.
                    if (viewModelShowRegion != null) {
                        // read viewModel.showRegion.getValue()
                        viewModelShowRegionGetValue = viewModelShowRegion.getValue();
                    }


                    // read ViewModel.showRegion.getValue()
                    viewModelShowRegionGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRegionGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelShowRegionGetValue1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read ViewModel.showRegion.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowRegionGetValueViewVISIBLEViewGONE = ((viewModelShowRegionGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x32 is region, model and full refresh; it feeds only the region text.
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.region
                        viewModelRegion = viewModel.getRegion();
                    }
                    updateLiveDataRegistration(1, viewModelRegion);


                    if (viewModelRegion != null) {
                        // read viewModel.region.getValue()
                        viewModelRegionGetValue = viewModelRegion.getValue();
                    }
            }
            // 0x34 is name, model and full refresh; it feeds the name text.
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            // 0x3c includes the name bit 0x4 because the heart's spoken description embeds the
            // name. A name-only change therefore also re-reads following, to pick the right
            // description.
            if (((dirtyFlags & 0x3cL) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.following
                        viewModelFollowing = viewModel.getFollowing();
                    }
                    updateLiveDataRegistration(3, viewModelFollowing);


                    // The comparisons below use ==, so a null following value is neither
                    // NOT_FOLLOWABLE nor FOLLOWING. The result is a visible, unfilled heart with
                    // the follow description.
                    if (viewModelFollowing != null) {
                        // read viewModel.following.getValue()
                        viewModelFollowingGetValue = viewModelFollowing.getValue();
                    }

                // 0x38 leaves out the name bit, because the drawable and the visibility depend
                // only on following. A name-only change (0x4) skips them.
                if ((dirtyFlags & 0x38L) != 0) {
                        // read ViewModel.following.getValue() == NOT_FOLLOWABLE
                        viewModelFollowingNotFollowable = (viewModelFollowingGetValue == com.velbelix.spectrumnews.viewmodel.Follow.NOT_FOLLOWABLE);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelFollowingNotFollowable) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read ViewModel.following.getValue() == NOT_FOLLOWABLE ? View.INVISIBLE : View.VISIBLE
                        viewModelFollowingNotFollowableViewINVISIBLEViewVISIBLE = ((viewModelFollowingNotFollowable) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
                    // read ViewModel.following.getValue() == FOLLOWING
                    viewModelFollowingFollowing = (viewModelFollowingGetValue == com.velbelix.spectrumnews.viewmodel.Follow.FOLLOWING);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelFollowingFollowing) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Exactly one of 0x2000 (following) and 0x1000 (not following) is set here. It
                // decides which of the two description strings the block after this section
                // formats, so only one String.format runs.
                if((dirtyFlags & 0x3cL) != 0) {
                    if(viewModelFollowingFollowing) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The drawable is loaded through the icon's own context. FOLLOWING shows
                // ki_heart_f; any other value, including null, shows ki_heart.
                if ((dirtyFlags & 0x38L) != 0) {
                    // read ViewModel.following.getValue() == FOLLOWING ? R.drawable.ki_heart_f : R.drawable.ki_heart
                    heartIconImageViewDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(heartIconImageView.getContext(), ((viewModelFollowingFollowing) ? (R.drawable.ki_heart_f) : (R.drawable.ki_heart)));
                }
            }
        }
                // This block runs whenever 0x1000 or 0x2000 was set, which happens on any 0x3c
                // change. If only following changed (0x8), the 0x34 block was skipped and the name
                // is still null here, so it is read again. Registering slot 2 again with the same
                // LiveData leaves its observer in place.
                if (((dirtyFlags & 0x3000L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateLiveDataRegistration(2, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.getValue()
                            viewModelNameGetValue = viewModelName.getValue();
                        }
                    // For a followed topic, fills the acc_stop_follow resource string with the
                    // topic name.
                    if ((dirtyFlags & 0x2000L) != 0) {
                            // read String.format(heartIconImageView.getResources().getString(R.string.acc_stop_follow), ViewModel.name.getValue())
                            accStopFollowDescription = java.lang.String.format(heartIconImageView.getResources().getString(R.string.acc_stop_follow), viewModelNameGetValue);
                    }
                    // For any other state, fills the acc_follow resource string with the topic
                    // name.
                    if ((dirtyFlags & 0x1000L) != 0) {
                            // read String.format(heartIconImageView.getResources().getString(R.string.acc_follow), ViewModel.name.getValue())
                            accFollowDescription = java.lang.String.format(heartIconImageView.getResources().getString(R.string.acc_follow), viewModelNameGetValue);
                    }
                }
        // Uses the same following result computed in the 0x3c block, so the description always
        // matches the drawable chosen in that pass.
        if (((dirtyFlags & 0x3cL) != 0)) {
                // read ViewModel.following.getValue() == FOLLOWING ? stop-follow description : follow description
                heartIconContentDescription = ((viewModelFollowingFollowing) ? (accStopFollowDescription) : (accFollowDescription));
        }
        if (((dirtyFlags & 0x3cL) != 0)) {
            // The content description is set only when getBuildSdkInt reports level 4 or higher;
            // otherwise the icon keeps its earlier description.
            if (getBuildSdkInt() >= 4) {
                        // api target 4

                        heartIconImageView.setContentDescription(heartIconContentDescription);
            }
        }
        // NOT_FOLLOWABLE makes the heart INVISIBLE rather than GONE, so it keeps its space and the
        // cell's layout does not shift between states.
        if (((dirtyFlags & 0x38L) != 0)) {
            // api target 1


            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.heartIconImageView, heartIconImageViewDrawable);
            this.heartIconImageView.setVisibility(viewModelFollowingNotFollowableViewINVISIBLEViewVISIBLE);
        }
        // Only a full refresh attaches the listeners. They look up mViewModel at click time, so a
        // later setViewModel needs no new attach.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.heartIconImageView, mCallback25);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback24);
        }
        // The name text is redrawn only when name, model or full-refresh bits are set.
        if (((dirtyFlags & 0x34L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicNameTextView, viewModelNameGetValue);
        }
        // The region text follows bit 0x2; its visibility is handled separately under 0x31.
        if (((dirtyFlags & 0x32L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicRegionTextView, viewModelRegionGetValue);
        }
        // Applies the VISIBLE or GONE value derived from showRegion.
        if (((dirtyFlags & 0x31L) != 0)) {
            // api target 1

            this.topicRegionTextView.setVisibility(viewModelShowRegionGetValueViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the cell
        // root, 2 for the heart.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.velbelix.spectrumnews.viewmodel.TopicViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel was copied to a local, so the null check and the call act on the same
                // object; with no model, the tap on the cell is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.velbelix.spectrumnews.viewmodel.TopicViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // As for the root, a tap on the heart with no model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onHeartClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showRegion
        flag 1 (0x2L): viewModel.region
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.following
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): ViewModel.following.getValue() == FOLLOWING is false
        flag 7 (0x80L): ViewModel.following.getValue() == FOLLOWING is true
        flag 8 (0x100L): ViewModel.following.getValue() == NOT_FOLLOWABLE is false
        flag 9 (0x200L): ViewModel.following.getValue() == NOT_FOLLOWABLE is true
        flag 10 (0x400L): ViewModel.showRegion.getValue() is false
        flag 11 (0x800L): ViewModel.showRegion.getValue() is true
        flag 12 (0x1000L): String.format(heartIconImageView.getResources().getString(R.string.acc_follow), ViewModel.name.getValue())
        flag 13 (0x2000L): String.format(heartIconImageView.getResources().getString(R.string.acc_stop_follow), ViewModel.name.getValue())
    flag mapping end*/
}
