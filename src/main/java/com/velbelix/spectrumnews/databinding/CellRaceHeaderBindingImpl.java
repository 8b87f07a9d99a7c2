/*
 * Fills the race header cell from a RaceHeaderCellViewModel: the title and description go into two
 * TextViews, and the showCandidateBanner flag shows or hides the candidates header and the
 * divider. Setting obj, directly or through setVariable, marks a dirty bit and requests a rebind.
 * The framework then calls executeBindings, which takes and clears mDirtyFlags under the lock,
 * reads the view model once, and writes the views only when the obj bit or the invalidate bit is
 * set. setHandler stores the handler without marking anything, so it never triggers an update
 * here.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellRaceHeaderBindingImpl extends CellRaceHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds the five views through the tags the layout assigns
        // them, which is why the constructor clears each view's tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellRaceHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root at 0 and the four bound views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellRaceHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout's tags: raceTitle is 1, raceDescription is 2,
        // candidatesHeader is 3 and divider is 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.candidatesHeader.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.raceDescription.setTag(null);
        this.raceTitle.setTag(null);
        // Links this binding to the root view, and invalidateAll then schedules the first pass so
        // the views are filled even before any obj is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets 0x4. Together with setObj's 0x2 it forms the 0x6 mask that
                // executeBindings checks, so a full invalidate rewrites every view.
                mDirtyFlags = 0x4L;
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
        // BR.handler goes to setHandler and BR.obj goes to setObj. Any other id returns false.
        if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.RaceHandler) variable);
        }
        else if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.RaceHeaderCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.RaceHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.RaceHeaderCellViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Marks the obj bit before requesting the rebind, so the next executeBindings sees
            // 0x2; notifyPropertyChanged tells this binding's property listeners that obj changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults stand when obj is null: both texts become null and the banner flag stays
        // false, which hides the header and the divider.
        int objShowCandidateBannerViewVISIBLEViewGONE = 0;
        java.lang.String objTitle = null;
        java.lang.String objDescription = null;
        boolean objShowCandidateBanner = false;

        synchronized(this) {
            // Copies and clears the flags under the lock, so a setObj arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.RaceHeaderCellViewModel obj = mObj;
        // After setObj the local flags are 0x2, and 0x2 & 0x6 is non-zero, so the view model is
        // read; with flags of 0 both blocks are skipped and the views keep their current values.
        if ((dirtyFlags & 0x6L) != 0) {


                // read obj.title
                objTitle = ((obj) != null) ? obj.getTitle() : null;
                // read obj.description
                objDescription = ((obj) != null) ? obj.getDescription() : null;
                // read obj.showCandidateBanner
                objShowCandidateBanner = ((obj) != null) ? obj.getShowCandidateBanner() : false;
            // The branch bits, 0x10 for shown and 0x8 for hidden, go only into the local copy and
            // do not change which views are written below.
            if((dirtyFlags & 0x6L) != 0) {
                if(objShowCandidateBanner) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read obj.showCandidateBanner ? View.VISIBLE : View.GONE
                objShowCandidateBannerViewVISIBLEViewGONE = ((objShowCandidateBanner) ? (View.VISIBLE) : (View.GONE));
        }
        // The same mask guards the writes, so views change only on a pass that read the view
        // model.
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE rather than INVISIBLE: when showCandidateBanner is false, the header and
            // divider take no space in the ConstraintLayout.
            this.candidatesHeader.setVisibility(objShowCandidateBannerViewVISIBLEViewGONE);
            this.divider.setVisibility(objShowCandidateBannerViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches what
            // it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raceDescription, objDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raceTitle, objTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
