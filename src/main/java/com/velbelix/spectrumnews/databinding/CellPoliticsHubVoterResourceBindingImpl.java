/*
 * Fills a voter-resource card from a PoliticsHubCardLayoutViewModel and routes taps to a
 * HomePageHandler. executeBindings registers five of the model's LiveData as local fields 0 to 4;
 * when one of them changes, onFieldChange sets the matching flag bit so only that part of the card
 * is redrawn. A new view model (0x20) or a full invalidate (0x80) redraws every part, while a new
 * handler (0x40) triggers no view work because the click callback reads mHandler when the tap
 * arrives. The row listener is attached once, on the full invalidate, and hands the tap to
 * _internalCallbackOnClick.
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
 * Binds cell_politics_hub_voter_resource: the resource's title, description and icon (its own image, else the
 * default icon on its circle). A tap on the row hands the resource's link to the handler's onIconCardClicked.
 */
public class CellPoliticsHubVoterResourceBindingImpl extends CellPoliticsHubVoterResourceBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the superclass constructor's parameter order, so moving an id here
        // means moving its cast in the constructor too.
        sViewsWithIds.put(R.id.voterResourceCardView, 1);
        sViewsWithIds.put(R.id.voterResourcesArrowImageBarrier, 2);
        sViewsWithIds.put(R.id.voterResourcesArrowImageView, 3);
        sViewsWithIds.put(R.id.voterResourcesCircleCustomImageView, 4);
        sViewsWithIds.put(R.id.voterResourcesCircleImageBarrier, 5);
        sViewsWithIds.put(R.id.voterResourcesCircleImageView, 6);
        sViewsWithIds.put(R.id.voterResourcesDescriptionTextView, 7);
        sViewsWithIds.put(R.id.voterResourcesHeaderTextView, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public CellPoliticsHubVoterResourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root in slot 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CellPoliticsHubVoterResourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields, one for each LiveData that executeBindings
        // registers with updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the binding pass triggered here, which handles flag
        // 0x80, attaches a listener that is already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask that executeBindings checks, so this one bit redraws all of
            // the card and attaches the click listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Both variables are accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubCardLayoutViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubCardLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every view mask except the listener's, so a new model rebinds
            // all the text, image and icon views and re-registers their LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x40 appears in no mask in executeBindings, so this only stores the handler and
            // notifies observers of it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0-4 are the view model's title, description, image, icon and icon colour: each new
        // value redraws its views (flags 0x1-0x10).
        synchronized(this) {
            // For example, a change in iconColor arrives as local field 4 and sets 1 << 4 = 0x10,
            // which matches mask 0xb8, so only the circle icon block runs again.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubCardLayoutViewModel viewModel = mViewModel;
        // Read on every pass, whatever flags are set, because both the image block and the icon
        // block use it to choose which view is visible.
        boolean hasCustomIconImage = viewModel != null && viewModel.getHasCustomIconImage();

        // 0xa1 is 0x80, 0x20 and 0x1: a full invalidate, a new view model, or a change to the
        // title LiveData.
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
            // Registering, or registering null when there is no model, keeps local field 0 pointed
            // at the current title LiveData, so the previous model's title no longer reaches
            // onFieldChange.
            updateLiveDataRegistration(0, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voterResourcesHeaderTextView, viewModelTitle != null ? viewModelTitle.getValue() : null);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = viewModel != null ? viewModel.getDescription() : null;
            updateLiveDataRegistration(1, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voterResourcesDescriptionTextView, viewModelDescription != null ? viewModelDescription.getValue() : null);
        }
        // The resource's own image, when it has one, stands in place of the default icon and its circle.
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelImage = viewModel != null ? viewModel.getImage() : null;
            updateLiveDataRegistration(2, viewModelImage);
            // The image LiveData is registered even when hasCustomIconImage is false, so a later
            // image change still reruns this block; the image is loaded only when the custom view
            // is shown.
            this.voterResourcesCircleCustomImageView.setVisibility(hasCustomIconImage ? View.VISIBLE : View.GONE);
            if (hasCustomIconImage) {
                com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.voterResourcesCircleCustomImageView, viewModelImage.getValue());
            }
        }
        // 0xb8 is 0x80, 0x20, 0x10 and 0x8, so a change to either the drawable or the colour
        // redraws both, because they share one block.
        if ((dirtyFlags & 0xb8L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIconDrawable = viewModel != null ? viewModel.getIconDrawable() : null;
            updateLiveDataRegistration(3, viewModelIconDrawable);
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIconColor = viewModel != null ? viewModel.getIconColor() : null;
            updateLiveDataRegistration(4, viewModelIconColor);
            this.voterResourcesCircleImageView.setVisibility(hasCustomIconImage ? View.GONE : View.VISIBLE);
            // safeUnbox turns a null Integer into 0 for both setImageResource and
            // setBackgroundResource.
            this.voterResourcesCircleImageView.setImageResource(ViewDataBinding.safeUnbox(viewModelIconDrawable != null ? viewModelIconDrawable.getValue() : null));
            this.voterResourcesCircleImageView.setBackgroundResource(ViewDataBinding.safeUnbox(viewModelIconColor != null ? viewModelIconColor.getValue() : null));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full invalidate: the callback reads the current fields when it fires.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback1);
        }
    }

    /**
     * A tap with both a handler and a view model opens the resource's link, with its title and description as
     * the component's title and text.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // Both fields are read once into locals, so the null check and the call below see the same
        // objects even if setHandler or setViewModel runs in between.
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubCardLayoutViewModel viewModel = mViewModel;
        if (handler != null && viewModel != null) {
            // The values are the deep link, null, the title, the description and the action page
            // name, each read as its LiveData's value at the moment of the tap.
            handler.onIconCardClicked(viewModel.getDeepLink().getValue(), null, viewModel.getTitle().getValue(),
                viewModel.getDescription().getValue(), viewModel.getActionPageName().getValue());
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x80; the
     * listing below maps each bit to its source.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.image
        flag 3 (0x8L): viewModel.iconDrawable
        flag 4 (0x10L): viewModel.iconColor
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): handler
        flag 7 (0x80L): null
    flag mapping end*/
}
