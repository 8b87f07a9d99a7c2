/*
 * Binds the top-races cell: it maps the inflated layout's views, tracks pending work in one
 * bitmask, and on each rebind reads four LiveData values from the view model (progress flag,
 * multiple-races flag, view-all flag, header text) to set visibilities and the header title.
 * Setters and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the mask under the lock, then touches only the views whose bits
 * are set. A click on the view-all text comes back through a callback into this class, which reads
 * four view-model values and forwards them to the handler.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

public class CellElectionTopRacesBindingImpl extends CellElectionTopRacesBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no expressions: the header at slot 6 and the view pager at slot 7 are
    // found by id, while slots 0 to 5 are found through their binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.top_races_header, 6);
    sViewsWithIds.put(R.id.top_races_view_pager, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback43;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CellElectionTopRacesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of eight slots, one per view index used by the private
    // constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CellElectionTopRacesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of LiveData fields this binding can observe, matching local field ids 0
    // to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags removes the binding markers left in the layout once the views have been
    // mapped.
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.topRacesHeaderTitle.setTag(null);
    this.topRacesHeaderViewAll.setTag(null);
    this.topRacesTabLayout.setTag(null);
    this.topRacesViewMoreImage.setTag(null);
    // Tags the root with this binding so a later bind on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback43 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
    // Starts with a full invalidation so the first executeBindings sets every view and attaches
    // the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit layout: 0x1 showProgressBar, 0x2 hasMultipleRaces, 0x4 showViewAll, 0x8 headerText,
        // 0x10 handler, 0x20 viewModel, 0x40 everything; assigning 0x40 rather than OR-ing
        // replaces any pending bits, which is enough because every mask in executeBindings
        // includes 0x40.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is pending, including a handler-only change (0x10) that updates no
      // view.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 19 routes to setHandler and 37 to setViewModel, the same ids those setters report through
    // notifyPropertyChanged; any other id returns false so the caller learns the variable is not
    // part of this layout.
    if (19 == variableId) {
      setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
    }
    else if (37 == variableId) {
      setViewModel((com.velbelix.spectrumnews.viewmodel.TopRacesElectionLayoutViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Only bit 0x10 is set, and no executeBindings block tests it, because the handler is read
      // at click time rather than bound into a view.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.TopRacesElectionLayoutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is in every view mask, so a new view model re-reads all four LiveData fields and
      // re-registers observers on them.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so 0 to 3
    // map to the four LiveData fields; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowProgressBar((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelHasMultipleRaces((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelShowViewAll((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowProgressBar(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowProgressBar, int fieldId) {
    // Only the whole-object change id BR._all marks the field dirty; returning true tells the base
    // class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasMultipleRaces(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasMultipleRaces, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowViewAll(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowViewAll, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHeaderText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderText, int fieldId) {
    if (fieldId == BR._all) {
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
      // Taking the mask and clearing it under the lock means a setter running during this pass ORs
      // into a fresh mask and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowProgressBar = null;
    java.lang.String viewModelHeaderTextGetValue = null;
    int viewModelShowProgressBarViewVISIBLEViewGONE = 0;
    com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowViewAll = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasMultipleRaces = null;
    int viewModelHasMultipleRacesViewVISIBLEViewINVISIBLE = 0;
    int viewModelShowViewAllViewVISIBLEViewGONE = 0;
    com.velbelix.spectrumnews.viewmodel.TopRacesElectionLayoutViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText = null;
    java.lang.Boolean viewModelShowViewAllGetValue = null;
    java.lang.Boolean viewModelShowProgressBarGetValue = null;
    java.lang.Boolean viewModelHasMultipleRacesGetValue = null;
    boolean viewModelShowViewAllSafeUnbox = false;
    boolean viewModelShowProgressBarSafeUnbox = false;
    boolean viewModelHasMultipleRacesSafeUnbox = false;

    // 0x6f covers the four LiveData bits plus the viewModel and invalidate bits, but not the
    // handler bit 0x10, so a handler-only change skips all reads.
    if ((dirtyFlags & 0x6fL) != 0) {


        // Example: after setViewModel dirtyFlags is 0x20, and 0x20 & 0x61 is nonzero, so this
        // block runs; after only showViewAll changes (0x4), 0x4 & 0x61 is 0 and it is skipped.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showProgressBar
                    viewModelShowProgressBar = viewModel.getShowProgressBar();
                }
            // Observes the current LiveData in slot 0, replacing any registration on a previous
            // view model's LiveData; passing null when viewModel is null just drops the old one.
            updateLiveDataRegistration(0, viewModelShowProgressBar);


                // A null view model or a LiveData with no value leaves the Boolean null, which
                // safeUnbox turns into false, so the progress bar is hidden with GONE.
                if (viewModelShowProgressBar != null) {
                    // read viewModel.showProgressBar.getValue()
                    viewModelShowProgressBarGetValue = viewModelShowProgressBar.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showProgressBar.getValue())
                viewModelShowProgressBarSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowProgressBarGetValue);
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelShowProgressBarSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showProgressBar.getValue()) ? View.VISIBLE : View.GONE
            viewModelShowProgressBarViewVISIBLEViewGONE = ((viewModelShowProgressBarSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // False maps to INVISIBLE rather than GONE here, so the tab layout keeps its space when
        // hidden.
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasMultipleRaces
                    viewModelHasMultipleRaces = viewModel.getHasMultipleRaces();
                }
            updateLiveDataRegistration(1, viewModelHasMultipleRaces);


                if (viewModelHasMultipleRaces != null) {
                    // read viewModel.hasMultipleRaces.getValue()
                    viewModelHasMultipleRacesGetValue = viewModelHasMultipleRaces.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMultipleRaces.getValue())
                viewModelHasMultipleRacesSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMultipleRacesGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelHasMultipleRacesSafeUnbox) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMultipleRaces.getValue()) ? View.VISIBLE : View.INVISIBLE
            viewModelHasMultipleRacesViewVISIBLEViewINVISIBLE = ((viewModelHasMultipleRacesSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // This one showViewAll value later drives two views, the view-all text and the view-more
        // image.
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showViewAll
                    viewModelShowViewAll = viewModel.getShowViewAll();
                }
            updateLiveDataRegistration(2, viewModelShowViewAll);


                if (viewModelShowViewAll != null) {
                    // read viewModel.showViewAll.getValue()
                    viewModelShowViewAllGetValue = viewModelShowViewAll.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showViewAll.getValue())
                viewModelShowViewAllSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowViewAllGetValue);
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelShowViewAllSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showViewAll.getValue()) ? View.VISIBLE : View.GONE
            viewModelShowViewAllViewVISIBLEViewGONE = ((viewModelShowViewAllSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // No unboxing here: a null view model or an unset header LiveData leaves the text null,
        // and the title is set from null.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                }
            updateLiveDataRegistration(3, viewModelHeaderText);


                if (viewModelHeaderText != null) {
                    // read viewModel.headerText.getValue()
                    viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x61L) != 0) {

        this.progressBar.setVisibility(viewModelShowProgressBarViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        // TextViewBindingAdapter.setText skips the call when the text is unchanged, avoiding a
        // needless relayout.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topRacesHeaderTitle, viewModelHeaderTextGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        this.topRacesHeaderViewAll.setVisibility(viewModelShowViewAllViewVISIBLEViewGONE);
        this.topRacesViewMoreImage.setVisibility(viewModelShowViewAllViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Attached only when 0x40 is set, which after construction happens just on invalidateAll,
        // since the listener object never changes.
        com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.topRacesHeaderViewAll, mCallback43);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        this.topRacesTabLayout.setVisibility(viewModelHasMultipleRacesViewVISIBLEViewINVISIBLE);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // handler
    com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
    // viewModel
    com.velbelix.spectrumnews.viewmodel.TopRacesElectionLayoutViewModel viewModel = mViewModel;
    // viewModel.type
    com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel.HomePageLayoutType viewModelType = null;
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.deepLinkUrl.getValue()
    java.lang.String viewModelDeepLinkUrlGetValue = null;
    // viewModel.deepLinkUrl
    androidx.lifecycle.LiveData<java.lang.String> viewModelDeepLinkUrl = null;
    // viewModel.viewAllText.getValue()
    java.lang.String viewModelViewAllTextGetValue = null;
    // viewModel.viewAllText
    androidx.lifecycle.LiveData<java.lang.String> viewModelViewAllText = null;
    // viewModel.viewAllButtonStyle
    androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.ButtonStyle> viewModelViewAllButtonStyle = null;
    // viewModel.viewAllButtonStyle.getValue()
    com.velbelix.spectrumnews.data.ButtonStyle viewModelViewAllButtonStyleGetValue = null;



    handlerJavaLangObjectNull = (handler) != (null);
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // sourceId is not read; a click is forwarded only when both a handler and a view model are
    // set, otherwise it is ignored.
    if (handlerJavaLangObjectNull && viewModelJavaLangObjectNull) {


        viewModelDeepLinkUrl = viewModel.getDeepLinkUrl();
        // Each holder is null-checked before going deeper, so a missing deepLinkUrl, viewAllText
        // or viewAllButtonStyle LiveData drops the click, while null values inside them are passed
        // on as they are.
        if (viewModelDeepLinkUrl != null) {
            viewModelDeepLinkUrlGetValue = viewModelDeepLinkUrl.getValue();
            // The type is read without a null check and passed on as is.
            viewModelType = viewModel.getType();
            viewModelViewAllText = viewModel.getViewAllText();
            if (viewModelViewAllText != null) {
                viewModelViewAllTextGetValue = viewModelViewAllText.getValue();
                viewModelViewAllButtonStyle = viewModel.getViewAllButtonStyle();
                if (viewModelViewAllButtonStyle != null) {
                    viewModelViewAllButtonStyleGetValue = viewModelViewAllButtonStyle.getValue();

                    // All four arguments reflect the view model at click time, not the values from
                    // the last executeBindings pass.
                    handler.onButtonLayoutClicked(viewModelDeepLinkUrlGetValue, viewModelType, viewModelViewAllTextGetValue, viewModelViewAllButtonStyleGetValue);
                }
            }
        }
    }
  }

}
