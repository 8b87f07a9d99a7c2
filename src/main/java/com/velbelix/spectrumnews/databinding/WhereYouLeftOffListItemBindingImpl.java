/*
 * Binds a recent-activity card from one RecentActivityItem held in obj. mapBindings fills eight
 * slots: the CardView root at 0, the views with bound expressions at 1 to 3, found by their layout
 * tags, and four views with ids at 4 to 7. setObj sets dirty bit 0x1 and requests a rebind.
 * executeBindings reads the item's title, image and last platform, writes them to their views and
 * rebuilds the card's description. The duration views and progress indicator are exposed to the
 * base class but never written here.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * One recent-activity card: picture, title and the platform it was last used on; the card reads
 * the whole item as one phrase. RecentActivityAdapter fills the length, its icon and the progress
 * by id.
 */
public class WhereYouLeftOffListItemBindingImpl extends WhereYouLeftOffListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are not listed because those views carry binding tags that mapBindings
        // resolves without an id.
        sViewsWithIds.put(R.id.played_progress_indicator, 4);
        sViewsWithIds.put(R.id.duration_container, 5);
        sViewsWithIds.put(R.id.duration_textView, 6);
        sViewsWithIds.put(R.id.duration_imageView, 7);
    }

    public WhereYouLeftOffListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WhereYouLeftOffListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the mapping tags on the four tag-found views, root included; setRootTag then
        // stores this binding on the root.
        this.image.setTag(null);
        this.lastPlatformInteractedWithFromTextView.setTag(null);
        this.title.setTag(null);
        this.whereYouLeftOffCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but executeBindings tests 0x3, so this still rebinds every
                // view from the current obj.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a RecentActivityItem fails the cast.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.data.userprofile.RecentActivityItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.velbelix.spectrumnews.data.userprofile.RecentActivityItem Obj) {
        // Written before the bit is set, so the scheduled pass reads the new item.
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.data.userprofile.RecentActivityItem obj = mObj;
        // Locals start null so that a null obj clears the title, image and platform views in the
        // second block.
        java.lang.String objTitle = null;
        java.lang.String objImage = null;
        java.lang.String objLastPlatformInteractedWith = null;

        // Flags 0x1 from setObj or 0x2 from invalidateAll both pass this test.
        if ((dirtyFlags & 0x3L) != 0) {
                if (obj != null) {
                    objTitle = obj.getTitle();
                    objImage = obj.getImage();
                    objLastPlatformInteractedWith = obj.getLastPlatformInteractedWith();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, objTitle);
            // loadImage receives null when obj is null or has no image.
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.image, objImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastPlatformInteractedWithFromTextView, objLastPlatformInteractedWith);
            // The description is rebuilt only for a non-null item; setting obj to null leaves the
            // previous description on the card.
            if (obj != null) {
                com.velbelix.spectrumnews.adapters.WhereYouLeftOffBindingAdaptersKt.buildContentDescription(this.whereYouLeftOffCard, obj);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
