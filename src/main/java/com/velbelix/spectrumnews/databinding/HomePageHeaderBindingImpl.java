/*
 * Fills the home header's greeting text and container background from a
 * HomePageHeaderLayoutViewModel, and holds the search and settings buttons, the logo and the
 * widget list for other code to use. setViewModel marks bit 0x1 and invalidateAll marks 0x2; on
 * either bit, executeBindings reads both values from the model and writes them. Both values come
 * from plain getters, so they refresh only when the model is set again or everything is
 * invalidated.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds home_page_header: the greeting and the header's background. The cell fills the widget
 * list.
 */
public class HomePageHeaderBindingImpl extends HomePageHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id'd views take slots 2 to 5; slots 0 and 1, the container and the greeting, are
        // found without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetRecyclerView, 2);
        sViewsWithIds.put(R.id.gotoSearchButton, 3);
        sViewsWithIds.put(R.id.gotoSettingsButton, 4);
        sViewsWithIds.put(R.id.mainLogo, 5);
    }

    public HomePageHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the container, the greeting and the four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomePageHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from the slots: the parent takes the buttons (slots 3 and 4), the
        // greeting (1), the container (0), the logo (5) and the list (2).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Only the two views written in executeBindings have their tags cleared.
        this.greeting.setTag(null);
        this.homePageHeaderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 belongs to the view model.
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
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.HomePageHeaderLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHeaderLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHeaderLayoutViewModel viewModel = mViewModel;
        java.lang.String viewModelGreeting = null;
        android.graphics.drawable.Drawable viewModelBackground = null;

        // 0x3 covers either bit, so a new model and a full refresh do the same work; a null model
        // leaves both values null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.greeting
                    viewModelGreeting = viewModel.getGreeting();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, the greeting is cleared and the container's background is
            // removed.
            TextViewBindingAdapter.setText(this.greeting, viewModelGreeting);
            ViewBindingAdapter.setBackground(this.homePageHeaderContainer, viewModelBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
