/*
 * Binds a MeasureProConSnippet and a MeasureHandler onto a seven-view card: a symbol image tinted
 * from a color resource, a title from a string resource, the snippet text, and a selection star
 * button. Each setter stores its variable, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under a lock and runs only the view updates
 * those bits select. Clicks on the star go through one OnClickListener with source id 1 into
 * _internalCallbackOnClick, which calls the handler only when both variables are set. No LiveData
 * or observable field is watched, so changes inside the snippet appear only after setObj or
 * invalidateAll.
 */
package com.velbelix.spectrumnews.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;
import com.velbelix.spectrumnews.utils.LayoutExtKt;

/**
 * Implements OnClickListener.Listener so the single click callback made in the constructor can
 * call back into _internalCallbackOnClick.
 */
public class CellMeasureProConBindingImpl extends CellMeasureProConBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two guidelines are found by id rather than by binding tag, so this table tells
        // mapBindings which slot each fills: guideline_start goes to slot 5 and guideline_end to
        // slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public CellMeasureProConBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 7 views. Slots 0 to 4
        // come from tagged views and slots 5 and 6 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CellMeasureProConBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observables are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // These tags are only needed to locate views during mapBindings, so they are cleared once
        // each view is held in a field.
        this.isMeasureSelected.setTag(null);
        this.snippet.setTag(null);
        this.snippetCard.setTag(null);
        this.snippetTitle.setTag(null);
        this.symbol.setTag(null);
        // Links the root view to this binding so the binding can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-views bit. Assigning it instead of OR-ing it drops any pending
                // 0x1 or 0x2 bits, which is harmless because 0x4 alone enters every block in
                // executeBindings (0x4 & 0x6 = 0x4 and 0x4 & 0x4 = 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19 and 26 are the same ids that setHandler and setObj pass to notifyPropertyChanged.
        // A value of the wrong type for either id fails the cast with ClassCastException.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.politicshub.MeasureHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.MeasureProConSnippet) variable);
        }
        else {
            // An unknown id leaves both fields untouched and reports false, so the caller can tell
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.politicshub.MeasureHandler Handler) {
        // The handler is read only when the star is clicked, so its bit 0x1 is in no
        // executeBindings mask and setting it changes no view (0x1 & 0x6 = 0 and 0x1 & 0x4 = 0).
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.MeasureProConSnippet Obj) {
        // Bit 0x2 falls in the 0x6 mask, so the next pass refreshes the text, title, icon, tint
        // and star.
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // marks new bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.politicshub.MeasureHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.MeasureProConSnippet obj = mObj;
        java.lang.String objSnippet = null;
        Boolean objIsSelected = null;
        boolean objIsSnippetPro = false;
        int objIcon = 0;
        int objIconColor = 0;
        int objTitle = 0;
        Drawable rootContextGetDrawableObjIcon = null;
        java.lang.String rootContextGetStringObjTitle = null;
        boolean safeUnboxObjIsSelected = false;
        int rootContextGetColorObjIconColor = 0;

        // The content is refreshed when obj changed (0x2) or on a full invalidate (0x4). A change
        // to the handler alone (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null obj, every local keeps its default: a null snippet, a false pro
                // flag, a null selection, and 0 for the three resource ids.
                if (obj != null) {
                    // read obj.snippet
                    objSnippet = obj.getSnippet();
                    // read obj.isSnippetPro()
                    objIsSnippetPro = obj.isSnippetPro();
                    // read obj.isSelected()
                    objIsSelected = obj.isSelected();
                    // read obj.icon
                    objIcon = obj.getIcon();
                    // read obj.iconColor
                    objIconColor = obj.getIconColor();
                    // read obj.title
                    objTitle = obj.getTitle();
                }


                // read getRoot().getContext().getDrawable(obj.getIcon())
                rootContextGetDrawableObjIcon = getRoot().getContext().getDrawable(objIcon);
                // read getRoot().getContext().getString(obj.getTitle())
                rootContextGetStringObjTitle = getRoot().getContext().getString(objTitle);
                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.isSelected())
                safeUnboxObjIsSelected = ViewDataBinding.safeUnbox(objIsSelected);
                // read getRoot().getContext().getColor(obj.getIconColor())
                rootContextGetColorObjIconColor = getRoot().getContext().getColor(objIconColor);
        }
        // The click listener never changes, so it is attached only on a full invalidate. That
        // includes the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            LayoutExtKt.setOnSingleClickListener(this.isMeasureSelected, mCallback41);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox turns a null isSelected into false before it is passed to the star
                // adapter.
                com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.updateBallotSelectionStar(this.isMeasureSelected, safeUnboxObjIsSelected);
                // The accessibility description depends on both the selection state and whether
                // this snippet is the pro side.
                com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.setAccessibilityContentDescription(this.isMeasureSelected, safeUnboxObjIsSelected, objIsSnippetPro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snippet, objSnippet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snippetTitle, rootContextGetStringObjTitle);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.symbol, rootContextGetDrawableObjIcon);
                // Image tint lists need API 21, so on older builds no tint is applied to the
                // symbol.
                if(getBuildSdkInt() >= 21) {
                    this.symbol.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(rootContextGetColorObjIconColor));
                }
        }
    }
    /**
     * sourceId is not checked because this binding creates only one callback, with id 1.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.velbelix.spectrumnews.politicshub.MeasureHandler handler = mHandler;
        // obj
        com.velbelix.spectrumnews.viewmodel.MeasureProConSnippet obj = mObj;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // obj != null
        boolean objJavaLangObjectNull = false;



        // The handler and obj are read once into locals, and both must be non-null. Otherwise the
        // click is dropped without reaching the handler.
        handlerJavaLangObjectNull = (handler) != (null);
        objJavaLangObjectNull = (obj) != (null);
        if (handlerJavaLangObjectNull && objJavaLangObjectNull) {

            // Passes the snippet's id and its pro/con side, so one handler can tell which choice
            // was picked.
            handler.onMeasureDecisionSelected(obj.getId(),obj.isSnippetPro());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
