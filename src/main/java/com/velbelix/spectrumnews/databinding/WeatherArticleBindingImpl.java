/*
 * Keeps the weather_article views in step with an ArticlePreviewViewModel: headline text,
 * read-time text, image and its visibility, and a video icon, and sends clicks on the root layout
 * to the model's onClick. Every input sets a bit in mDirtyFlags: bits 0x1 to 0x8 for the four
 * observed LiveData fields, 0x10 for a new model and 0x20 from invalidateAll. After a bit is set a
 * rebind is requested, and executeBindings takes a copy of the mask and clears it under the lock,
 * then rereads and rewrites only the views whose bit groups are set. The constructor wires the
 * views and the click callback before invalidateAll, so the first pass can use both.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WeatherArticleBindingImpl extends WeatherArticleBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @Nullable
  private final android.view.View.OnClickListener mCallback21;

  public WeatherArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the root for 5 tagged views and fills an array in tag order; the null
    // tables mean there are no included layouts and no views found by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WeatherArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the count of observed LiveData slots, ids 0 to 3, used by onFieldChange and
    // updateLiveDataRegistration; bindings[0] is the root ConstraintLayout and indexes 1 to 4 are
    // the image, title, type icon and details.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    // The tags used by mapBindings to find the views are cleared so they don't stay on the views.
    this.details.setTag(null);
    this.imageView.setTag(null);
    this.layout_2.setTag(null);
    this.titleField.setTag(null);
    this.typeIcon.setTag(null);
    // Marks the root so a later bind on the same view finds this binding and doesn't create a
    // second one.
    setRootTag(root);
    // Source id 1 is handed back to _internalCallbackOnClick, which ignores it because this is the
    // only callback.
    mCallback21 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x20 alone is enough: every group mask in
        // executeBindings (0x31, 0x32, 0x34, 0x38) contains it, so all views are rewritten and the
        // click listener is set again.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only this binding's own mask is checked, since the layout has no included child
        // bindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 26 is the same id that setObj passes to notifyPropertyChanged; any other id returns false so
    // the caller knows this layout has no such variable.
    if (26 == variableId) {
      setObj((com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel Obj) {
    // Bit 0x10 is in every group mask, so the new model, or null, causes all four values to be
    // reread and the LiveData observers to move to its fields.
    this.mObj = Obj;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, and returning true makes
    // ViewDataBinding request a rebind; each handler below accepts only fieldId 0.
    switch (localFieldId) {
        case 0 :
            return onChangeObjHasVideo((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeObjHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeObjImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeObjReadTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * 0x1 belongs only to mask 0x31, so a new hasVideo value redraws just the type icon.
   */
  private boolean onChangeObjHasVideo(androidx.lifecycle.MutableLiveData<Boolean> ObjHasVideo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * 0x2 falls only in mask 0x32, so a headline change updates only titleField.
   */
  private boolean onChangeObjHeadline(androidx.lifecycle.LiveData<java.lang.String> ObjHeadline, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * 0x4 falls only in mask 0x34, covering both the image visibility and its load.
   */
  private boolean onChangeObjImageUrl(androidx.lifecycle.LiveData<java.lang.String> ObjImageUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * 0x8 falls only in mask 0x38, so only the details text is rebuilt.
   */
  private boolean onChangeObjReadTime(androidx.lifecycle.LiveData<java.lang.String> ObjReadTime, int fieldId) {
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
    // Taking a copy and clearing under the lock means a change that arrives during this pass sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxObjHasVideoGetValueVISIBLEVISIBLEGONE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxObjImageUrlGetValueNullGONEVISIBLE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxObjHasVideoGetValue = false;
    boolean objImageUrlGetValueNull = false;
    androidx.lifecycle.MutableLiveData<Boolean> ObjHasVideo = null;
    java.lang.String objImageUrlGetValue = null;
    java.lang.String objHeadlineGetValue = null;
    com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel obj = mObj;
    java.lang.String objReadTimeGetValue = null;
    int objArticleRead = 0;
    androidx.lifecycle.LiveData<java.lang.String> ObjReadTime = null;
    androidx.lifecycle.LiveData<java.lang.String> ObjImageUrl = null;
    androidx.lifecycle.LiveData<java.lang.String> ObjHeadline = null;

    // 0x3f covers the six input bits 0 to 5; example: a headline change gives 0x2, so 0x2 & 0x31 =
    // 0 and 0x2 & 0x32 = 0x2, and only the headline branch runs.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {

                if (obj != null) {
                    // read obj.hasVideo
                    ObjHasVideo = obj.getHasVideo();
                }
                // Registering even when the value is null drops the observer on the previous
                // model's LiveData, so an old model can no longer trigger rebinds.
                updateLiveDataRegistration(0, ObjHasVideo);


                // safeUnbox turns a null Boolean into false, so the type icon is GONE while the
                // value is unset.
                if (ObjHasVideo != null) {
                    // read obj.hasVideo.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxObjHasVideoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ObjHasVideo.getValue());
                }
            if(androidxDatabindingViewDataBindingSafeUnboxObjHasVideoGetValue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.hasVideo.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxObjHasVideoGetValueVISIBLEVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxObjHasVideoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (obj != null) {
                    // read obj.headline
                    ObjHeadline = obj.getHeadline();
                }
                // Slot 1 must match case 1 of onFieldChange for headline changes to come back
                // here.
                updateLiveDataRegistration(1, ObjHeadline);


                if (ObjHeadline != null) {
                    // read obj.headline.getValue()
                    objHeadlineGetValue = ObjHeadline.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                // getArticleRead returns an int that is used below as a string resource id, with
                // the read time value as its format argument.
                if (obj != null) {
                    // read obj.getArticleRead()
                    objArticleRead = obj.getArticleRead();
                    // read obj.readTime
                    ObjReadTime = obj.getReadTime();
                }
                // Slot 3 pairs with case 3 of onFieldChange; articleRead itself is not observed,
                // so it is reread only when readTime or the model changes.
                updateLiveDataRegistration(3, ObjReadTime);


                if (ObjReadTime != null) {
                    // read obj.readTime.getValue()
                    objReadTimeGetValue = ObjReadTime.getValue();
                }


                // read root.getContext().getString(obj.getArticleRead(), obj.readTime.getValue())
                objReadTimeGetValue = getRoot().getContext().getString(objArticleRead, objReadTimeGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (obj != null) {
                    // read obj.imageUrl
                    ObjImageUrl = obj.getImageUrl();
                }
                // Slot 2 pairs with case 2 of onFieldChange.
                updateLiveDataRegistration(2, ObjImageUrl);


                if (ObjImageUrl != null) {
                    // read obj.imageUrl.getValue()
                    objImageUrlGetValue = ObjImageUrl.getValue();
                }


                // read obj.imageUrl.getValue() == null
                objImageUrlGetValueNull = (objImageUrlGetValue) == (null);
        if((dirtyFlags & 0x34L) != 0) {
            if(objImageUrlGetValueNull) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


                // read obj.imageUrl.getValue() == null ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxObjImageUrlGetValueNullGONEVISIBLE = ((objImageUrlGetValueNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x38L) != 0) {
        // Each view write sits behind the same mask as the read it depends on, so a view is
        // touched only when one of its inputs changed.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.details, objReadTimeGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.imageView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxObjImageUrlGetValueNullGONEVISIBLE);
        // Visibility is set before loadImage, and loadImage is still called when the URL is null.
        com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.imageView, objImageUrlGetValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // 0x20 comes only from invalidateAll, so the listener is attached on the first pass and
        // after a later invalidateAll, not on data changes.
        com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.layout_2, mCallback21);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleField, objHeadlineGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // The visibility worked out from hasVideo above is applied here: VISIBLE when true and
        // GONE when false or null.
        this.typeIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxObjHasVideoGetValueVISIBLEVISIBLEGONE);
    }
  }
  /**
   * Runs when the root layout is clicked, through the listener built in the constructor.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // obj != null
    boolean objJavaLangObjectNull = false;
    // obj
    com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel obj = mObj;



    objJavaLangObjectNull = (obj) != (null);
    // If no model is bound, the click does nothing.
    if (objJavaLangObjectNull) {




        obj.onClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): obj.hasVideo
      flag 1 (0x2L): obj.headline
      flag 2 (0x4L): obj.imageUrl
      flag 3 (0x8L): obj.readTime
      flag 4 (0x10L): obj
      flag 5 (0x20L): null
      flag 6 (0x40L): obj.hasVideo.getValue()?View.VISIBLE:View.GONE
      flag 7 (0x80L): obj.hasVideo.getValue()?View.VISIBLE:View.GONE
      flag 8 (0x100L): obj.imageUrl.getValue() == null?View.GONE:View.VISIBLE
      flag 9 (0x200L): obj.imageUrl.getValue() == null?View.GONE:View.VISIBLE
    flag mapping end*/
}
