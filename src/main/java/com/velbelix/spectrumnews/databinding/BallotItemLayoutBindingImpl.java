/*
 * Concrete binding for a ballot item card. It fills the text views, the selection image and the
 * selection container from a BallotItemUiModel, and forwards taps on the card to a BallotHandler.
 * Each setter sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits, then updates the views when obj or invalidate-all is set. No observable fields are
 * registered, so changes inside the model appear only after obj is set again or all bindings are
 * invalidated.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class BallotItemLayoutBindingImpl extends BallotItemLayoutBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only this title view is looked up by id, at slot 6, which is why its tag is not cleared
        // below. The other six slots come from the layout's binding tags.
        sViewsWithIds.put(R.id.selected_item_title_textView, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback20;

    public BallotItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BallotItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which matches an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.ballotInfoCardView.setTag(null);
        this.representativeImageView.setTag(null);
        this.sectionDescriptionTextView.setTag(null);
        this.sectionTitleTextView.setTag(null);
        this.selectItemContainer.setTag(null);
        this.selectedItemNameTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x4, so the first pass updates every view and
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids change nothing and return false; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 19: handler
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.politicshub.BallotHandler) variable);
        }
        // 26: obj
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.BallotItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.politicshub.BallotHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is in neither mask 0x6 nor mask 0x4, so a new handler refreshes no view; the
            // handler is read only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.BallotItemUiModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so a new obj refreshes all text, the image and the
            // visibility, but not the listener, which depends on 0x4 alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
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
            // Copying and clearing the flags under the lock lets setters called during this pass
            // leave bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.politicshub.BallotHandler handler = mHandler;
        int objGetSavedBallotItemViewGoneViewVISIBLE = 0;
        java.lang.String objGetDescription = null;
        java.lang.String objGetTitle = null;
        com.velbelix.spectrumnews.viewmodel.BallotItemUiModel obj = mObj;
        boolean objGetSavedBallotItemJavaLangObjectNull = false;
        com.velbelix.spectrumnews.data.planyourballot.SavedBallotItem objGetSavedBallotItem = null;

        // 0x6 means obj or invalidate-all. For example, after setObj the flags are 0x2: 0x2 & 0x6
        // = 0x2, so the views update, and 0x2 & 0x4 = 0, so the listener is not reinstalled.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null obj, the title, description and saved item all stay null, so the
                // text adapters receive null and the selection container is hidden.
                if (obj != null) {
                    // read obj.savedBallotItem
                    objGetSavedBallotItem = obj.getSavedBallotItem();
                    // read obj.title
                    objGetTitle = obj.getTitle();
                    // read obj.description
                    objGetDescription = obj.getDescription();
                }


                // read obj.savedBallotItem == null
                objGetSavedBallotItemJavaLangObjectNull = (objGetSavedBallotItem) == (null);


                if((dirtyFlags & 0x6L) != 0) {
                    if(objGetSavedBallotItemJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read obj.savedBallotItem == null ? View.GONE : View.VISIBLE
                objGetSavedBallotItemViewGoneViewVISIBLE = ((objGetSavedBallotItemJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on invalidate-all passes, because the listener object never changes.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.ballotInfoCardView, (android.view.View.OnClickListener)mCallback20);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.setBallotItemSelectionImage(this.representativeImageView, objGetSavedBallotItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionDescriptionTextView, objGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitleTextView, objGetTitle);
            this.selectItemContainer.setVisibility(objGetSavedBallotItemViewGoneViewVISIBLE);
            // The container's accessibility description follows the same saved item that controls
            // its visibility.
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.setAccessibilityContentDescription(this.selectItemContainer, objGetSavedBallotItem);
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.setBallotItemSelection(this.selectedItemNameTextView, objGetSavedBallotItem);
            // The content descriptions repeat the displayed text; the check against 4 matches the
            // API level that added View.setContentDescription.
            if (getBuildSdkInt() >= 4) {
                this.sectionDescriptionTextView.setContentDescription(objGetDescription);
                this.sectionTitleTextView.setContentDescription(objGetTitle);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.velbelix.spectrumnews.politicshub.BallotHandler handler = mHandler;
        // obj
        com.velbelix.spectrumnews.viewmodel.BallotItemUiModel obj = mObj;


        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // Only a null handler drops the tap; obj is passed even when it is null, so
        // onBallotItemSelected must accept null.
        if (handlerJavaLangObjectNull) {


            handler.onBallotItemSelected(obj);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): obj
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): obj.savedBallotItem != null
        flag 4 (0x10L): obj.savedBallotItem == null
    flag mapping end*/
}
