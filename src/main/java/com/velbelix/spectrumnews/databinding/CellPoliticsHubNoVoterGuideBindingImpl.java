/*
 * Concrete binding for the no-voter-guide cell: it maps the root LinearLayout, the caution
 * ImageView and two TextViews from the inflated hierarchy and writes the bindable values onto
 * them. Most setters store their value, set their own bit in mDirtyFlags, notify the property id
 * and request a rebind. setResourcesTitle only stores its value, so no view reflects it.
 * invalidateAll sets only bit 0x20. executeBindings takes and clears the mask, then updates a view
 * only when its variable's bit or 0x20 is set, so the first pass writes every view and later
 * passes write only what changed.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class CellPoliticsHubNoVoterGuideBindingImpl extends CellPoliticsHubNoVoterGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view this binding uses is found through its binding tag, so no id table is built.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CellPoliticsHubNoVoterGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root layout 0, caution symbol 1, title text 2, description text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellPoliticsHubNoVoterGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags after mapping removes the binding markers from the child views, and
        // setRootTag then tags the root so that a later bind on it finds this binding.
        this.cautionSymbol.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit that every update branch in executeBindings also tests, forcing
                // a full write without marking any single variable as changed.
                mDirtyFlags = 0x20L;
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
        // Ids match the setters' notifyPropertyChanged calls: 32 resourcesTitle, 2
        // backgroundColor, 20 hideCautionSymbol, 35 title, 10 description. Unknown ids return
        // false.
        if (32 == variableId) {
            setResourcesTitle((java.lang.String) variable);
        }
        else if (2 == variableId) {
            // The Integer is unboxed into setBackgroundColor's int parameter, so a null value for
            // id 2 throws NullPointerException.
            setBackgroundColor((java.lang.Integer) variable);
        }
        else if (20 == variableId) {
            setHideCautionSymbol((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResourcesTitle(@Nullable java.lang.String ResourcesTitle) {
        // Stores the field only: no dirty bit, notification or rebind, so the change reaches no
        // view.
        this.mResourcesTitle = ResourcesTitle;
    }
    @Override
    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            // Bit 0x2 selects the background branch in executeBindings (test 0x22).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHideCautionSymbol(@Nullable java.lang.Boolean HideCautionSymbol) {
        this.mHideCautionSymbol = HideCautionSymbol;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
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
        int backgroundColor = mBackgroundColor;
        java.lang.Boolean hideCautionSymbol = mHideCautionSymbol;
        java.lang.String title = mTitle;
        int hideCautionSymbolViewGONEViewVISIBLE = 0;
        java.lang.String description = mDescription;

        // 0x24 combines hideCautionSymbol's bit 0x4 with the full-rebind bit 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
                // read hideCautionSymbol, null counts as false
                boolean hideCautionSymbol_ = ViewDataBinding.safeUnbox(hideCautionSymbol);
                // Bits 0x80 and 0x40 record in the local mask only, whether the true or the false
                // branch of the ternary applies.
                if((dirtyFlags & 0x24L) != 0) {
                    if(hideCautionSymbol_) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read hideCautionSymbol ? View.GONE : View.VISIBLE
                hideCautionSymbolViewGONEViewVISIBLE = ((hideCautionSymbol_) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // After setTitle alone the mask is 0x8, so this test fails and the symbol keeps its
        // current visibility.
        if ((dirtyFlags & 0x24L) != 0) {
            this.cautionSymbol.setVisibility(hideCautionSymbolViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // convertColorToDrawable wraps the int in a ColorDrawable; with the default 0 the
            // first pass sets a fully transparent background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        // 0x28 is the title bit 0x8 plus 0x20; the title goes to the TextView in slot 2.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        // 0x30 is the description bit 0x10 plus 0x20; the description goes to the TextView in slot
        // 3.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, description);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resourcesTitle
        flag 1 (0x2L): backgroundColor
        flag 2 (0x4L): hideCautionSymbol
        flag 3 (0x8L): title
        flag 4 (0x10L): description
        flag 5 (0x20L): null
        flag 6 (0x40L): hideCautionSymbol ? View.GONE : View.VISIBLE
        flag 7 (0x80L): hideCautionSymbol ? View.GONE : View.VISIBLE
    flag mapping end*/
}
