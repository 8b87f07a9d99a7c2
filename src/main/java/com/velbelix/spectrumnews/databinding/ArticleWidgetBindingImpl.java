/*
 * Binds an article widget card to a NewsWidgetViewModel and a HomePageHeaderHandler. Each setter
 * stores its variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, then refreshes only the views whose inputs changed. The image URL
 * is a StateFlow observed as local field 0, so its emissions come back through onFieldChange and
 * set bit 0x1. A click on the card reads both variables at that moment and passes the title,
 * subtitle and deep link to the handler.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class ArticleWidgetBindingImpl extends ArticleWidgetBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views that are looked up by id to fixed slots 5 and 6 of the seven-slot
        // array filled by mapBindings; slots 0 to 4 are located through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_flow, 5);
        sViewsWithIds.put(R.id.title_subtitle_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback26;

    public ArticleWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArticleWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, which executeBindings uses for the
        // image URL StateFlow registered as field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.articleImageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitle.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones field initializer with the invalidate-all bit 0x8, so the first
        // executeBindings refreshes every view and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because every mask tested in executeBindings (0xd, 0xc
                // and 0x8) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 19 and 26 change nothing and return false; a value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        // 19: handler
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler) variable);
        }
        // 26: obj
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.widget.NewsWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in none of the masks tested by executeBindings, so a new handler redraws
            // nothing; the handler is read only when the card is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.widget.NewsWidgetViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xc, so a new obj refreshes text, visibility and image
            // but not the listener. For example, flags 0x4 give 0x4 & 0xd = 0x4 and 0x4 & 0xc =
            // 0x4, while 0x4 & 0x8 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObjImageUrl((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjImageUrl(kotlinx.coroutines.flow.StateFlow<java.lang.String> ObjImageUrl, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.widget.NewsWidgetViewModel obj = mObj;
        java.lang.String objGetTitle = null;
        java.lang.String objImageUrlValue = null;
        java.lang.String objGetSubTitle = null;
        int objGetImageVisibleVisibilityArticleImageViewAndroidInvisibleObjGetImageVisibleVisibilityMBoundView1 = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.String> objImageUrl = null;
        boolean objGetImageVisible = false;

        // 0xd combines imageUrl, obj and invalidate-all, the inputs that can change which image is
        // loaded.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                // With a null obj, the title, subtitle and imageVisible stay null, null and false.
                if (obj != null) {
                    // read obj.imageVisible
                    objGetImageVisible = obj.getImageVisible();
                    // read obj.subTitle
                    objGetSubTitle = obj.getSubTitle();
                    // read obj.title
                    objGetTitle = obj.getTitle();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(objGetImageVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read obj.imageVisible ? View.GONE : 0
                objGetImageVisibleVisibilityArticleImageViewAndroidInvisibleObjGetImageVisibleVisibilityMBoundView1 = ((objGetImageVisible) ? (android.view.View.GONE) : (0));
            }
                if (obj != null) {
                    // read obj.imageUrl
                    objImageUrl = obj.getImageUrl();
                }


            // Points observed field 0 at the current flow so that its later emissions arrive
            // through onFieldChange; because this runs on every image-relevant pass, replacing obj
            // moves the observation to the new object's flow.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, objImageUrl);


            if (objImageUrl != null) {
                // read obj.imageUrl.value
                objImageUrlValue = objImageUrl.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.articleImageView.setVisibility(objGetImageVisibleVisibilityArticleImageViewAndroidInvisibleObjGetImageVisibleVisibilityMBoundView1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, objGetSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, objGetTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // loadImage receives null when obj, its flow or the flow's value is null.
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.articleImageView, objImageUrlValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on invalidate-all passes, because the listener object never changes.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView1, (android.view.View.OnClickListener)mCallback26);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler handler = mHandler;
        // obj != null
        boolean objJavaLangObjectNull = false;
        // obj
        com.velbelix.spectrumnews.viewmodel.widget.NewsWidgetViewModel obj = mObj;
        // obj.title
        java.lang.String objTitle = null;
        // obj.subTitle
        java.lang.String objSubTitle = null;
        // obj.deepLink
        java.lang.String objDeepLink = null;


        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // obj != null
        objJavaLangObjectNull = (obj) != (null);
        // If either handler or obj is null, the click is dropped without any effect.
        if (handlerJavaLangObjectNull) {
            if (objJavaLangObjectNull) {


                // read obj.title
                objTitle = obj.getTitle();
                // read obj.subTitle
                objSubTitle = obj.getSubTitle();
                // read obj.deepLink
                objDeepLink = obj.getDeepLink();


                handler.onWidgetSelected(objTitle, objSubTitle, objDeepLink);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.imageUrl
        flag 1 (0x2L): handler
        flag 2 (0x4L): obj
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): obj.imageVisible == false
        flag 5 (0x20L): obj.imageVisible == true
    flag mapping end*/
}
