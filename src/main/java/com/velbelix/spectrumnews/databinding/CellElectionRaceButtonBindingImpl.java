/*
 * Binds the race button layout. It shows a title whose string resource id comes from the view
 * model's text LiveData, and it makes the whole row clickable through a single click callback.
 * Setters and the LiveData observer set bits in mDirtyFlags and request a rebind; executeBindings
 * clears those bits and then updates the title or installs the listener. A click reads the view
 * model's race URL, type, title and style at that moment and hands them to the handler. The bits
 * are 0x1 text value, 0x2 handler, 0x4 view model and 0x8 full invalidation.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class CellElectionRaceButtonBindingImpl extends CellElectionRaceButtonBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The divider and the learn-more icon carry no expressions, so they are found by id and placed
    // in slots 2 and 3 of the mapped array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.grayDivider, 2);
    sViewsWithIds.put(R.id.learnMoreButton, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public CellElectionRaceButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are used: 0 is the root, 1 the title, and 2 and 3 the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CellElectionRaceButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1 because only the text LiveData is observed.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.learnMoreTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback59 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 selects both the title update and the one-time installation of the listener.
        mDirtyFlags = 0x8L;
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
    // 19 selects the handler and 37 the view model; any other id returns false.
    if (19 == variableId) {
      setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
    }
    else if (37 == variableId) {
      setViewModel((com.velbelix.spectrumnews.viewmodel.ButtonElectionResultLayoutViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // 0x2 is in no mask in executeBindings, so a new handler changes no view. The click callback
      // reads mHandler only when the row is clicked.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ButtonElectionResultLayoutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls within 0xd, so a new model's text is reread and observed again.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelText, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelText = null;
    java.lang.String viewModelTextViewLearnMoreTitleContextGetStringViewModelTextGetValue = null;
    java.lang.Integer viewModelTextGetValue = null;
    com.velbelix.spectrumnews.viewmodel.ButtonElectionResultLayoutViewModel viewModel = mViewModel;

    // 0xd is a text change, a new view model, or full invalidation.
    if ((dirtyFlags & 0xdL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.text
          viewModelText = viewModel.getText();
        }
        // Moves observer slot 0 to the current model's text LiveData, or drops the observer when
        // there is no model.
        updateLiveDataRegistration(0, viewModelText);


        if (viewModelText != null) {
          // read viewModel.text.getValue()
          viewModelTextGetValue = viewModelText.getValue();
        }

        // read getRoot().getContext().getString(viewModel.text.getValue())
        viewModelTextViewLearnMoreTitleContextGetStringViewModelTextGetValue = getRoot().getContext().getString(ViewDataBinding.safeUnbox(viewModelTextGetValue));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.learnMoreTitle, viewModelTextViewLearnMoreTitleContextGetStringViewModelTextGetValue);
    }
    // The callback never changes, so it is attached only on full invalidation, which the
    // constructor triggers.
    if ((dirtyFlags & 0x8L) != 0) {

      // The listener goes on the root ConstraintLayout, so the whole row is the tap target.
      com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback59);
    }
  }


  // callback impls
  private final View.OnClickListener mCallback59;
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // handler
    com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
    // viewModel
    com.velbelix.spectrumnews.viewmodel.ButtonElectionResultLayoutViewModel viewModel = mViewModel;



    // The handler and the model are copied to locals first. A click with either one unset does
    // nothing.
    if (!(handler != null)) {
      return;
    }
    if (!(viewModel != null)) {
      return;
    }
    // viewModel.getRaceURL()
    androidx.lifecycle.LiveData<java.lang.String> viewModelRaceURL = null;
    // viewModel.getRaceURL().getValue()
    java.lang.String viewModelRaceURLGetValue = null;
    // viewModel.getType()
    com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel.HomePageLayoutType viewModelType = null;
    // viewModel.getText()
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelText = null;
    // viewModel.getText().getValue()
    java.lang.Integer viewModelTextGetValue = null;

    // Nothing is sent unless both the race URL LiveData and the text LiveData exist; the URL value
    // itself may be null.
    viewModelRaceURL = viewModel.getRaceURL();
    if (viewModelRaceURL != null) {
      // read viewModel.getRaceURL().getValue()
      viewModelRaceURLGetValue = viewModelRaceURL.getValue();
      viewModelType = viewModel.getType();
      if (getRoot().getContext() != null) {
        viewModelText = viewModel.getText();
        if (viewModelText != null) {
          // read viewModel.getText().getValue()
          viewModelTextGetValue = viewModelText.getValue();
          // The title is resolved again from its resource id when the row is clicked. The handler
          // therefore gets the current text along with the URL, type and style.
          handler.onButtonLayoutClicked(viewModelRaceURLGetValue, viewModelType, getRoot().getContext().getString(viewModelTextGetValue.intValue()), viewModel.getStyle());
        }
      }
    }
  }
}
