/*
 * Binds a welcome banner's five views to a WelcomeBannerComponentViewModel through the Android
 * data binding library. Setting the view model sets a bit in mDirtyFlags and asks for a rebind,
 * and so does a change in any of its seven LiveData values. executeBindings later takes a snapshot
 * of those bits, re-reads only the affected LiveData, moves its observers onto them, and pushes
 * text, image and visibility to the views. Until a view model is set, the texts and image URL bind
 * as null and the four toggled views are set to GONE.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Bit layout of mDirtyFlags: 0x1 message, 0x2 iconUrl, 0x4 showIcon, 0x8 showDismiss, 0x10 title,
 * 0x20 showMessage, 0x40 showTitle, 0x80 the view model reference, 0x100 a full invalidation. Each
 * section of executeBindings tests its own bit together with 0x80 and 0x100.
 */
public class WelcomeBannerComponentBindingImpl extends WelcomeBannerComponentBinding  {

    /**
     * Both tables are null, so mapBindings fills the view array only from the layout's own tagged
     * views, with no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public WelcomeBannerComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 5 views, which the private
        // constructor unpacks by index; index 0 is the root BannerSnackbarView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WelcomeBannerComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observer slots, one per LiveData, matching the ids 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.velbelix.spectrumnews.BannerSnackbarView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.bannerDismiss.setTag(null);
        this.bannerIcon.setTag(null);
        this.bannerMessage.setTag(null);
        this.bannerSnackBarView.setTag(null);
        this.bannerTitle.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views receive
        // values even before any LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone makes every section of executeBindings run,
                // because every section mask contains it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit, including the view model bit 0x80, counts as pending until
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, so the caller can tell this layout
        // has no such variable; a value of another type under that id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 37: id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.WelcomeBannerComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.WelcomeBannerComponentViewModel ViewModel) {
        // The reference is stored before its bit is set, so the next pass reads the new view model
        // and re-fetches all seven LiveData, since 0x80 is in every section mask.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding hear that the viewModel property changed, and requestRebind
        // schedules executeBindings instead of binding at once.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so each
        // case maps a slot back to its LiveData. The return value tells the caller whether a
        // rebind is needed, and unknown slots request none.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIconUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowDismiss((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowMessage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelShowTitle((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        // A LiveData change arrives as fieldId 0, the whole value. Any other id leaves the flags
        // untouched and returns false; the six handlers below follow the same pattern with their
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowIcon(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDismiss(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowDismiss, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMessage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTitle(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets new bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowDismissViewVISIBLEViewGONE = 0;
        boolean viewModelShowIconGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowDismiss = null;
        boolean viewModelShowMessageGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowIcon = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        boolean viewModelShowTitleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIconUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowMessage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowTitle = null;
        int viewModelShowIconViewVISIBLEViewGONE = 0;
        // The field is read once so that every section uses the same view model, even if
        // setViewModel runs meanwhile.
        com.velbelix.spectrumnews.viewmodel.WelcomeBannerComponentViewModel viewModel = mViewModel;
        int viewModelShowTitleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMessageGetValue = null;
        java.lang.String viewModelIconUrlGetValue = null;
        int viewModelShowMessageViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowIconGetValue1 = null;
        java.lang.String viewModelTitleGetValue1 = null;
        boolean viewModelShowDismissGetValue = false;
        java.lang.Boolean viewModelShowMessageGetValue1 = null;
        java.lang.Boolean viewModelShowDismissGetValue1 = null;
        java.lang.Boolean viewModelShowTitleGetValue1 = null;

        // 0x1ff covers the bits 0x1 to 0x100. If none of them is set, nothing is re-read, and
        // every view update below also finds its mask empty.
        if (((dirtyFlags & 0x1ffL) != 0)) {


                // Re-read when the message changed (0x1), the view model was replaced (0x80) or
                // everything is invalid (0x100). Example: only message changed, so dirtyFlags is
                // 0x1. Then 0x1 & 0x181 is nonzero and this block runs, while 0x1 & 0x182 is zero
                // and the iconUrl block is skipped.
                if (((dirtyFlags & 0x181L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.message
                            viewModelMessage = viewModel.getMessage();
                        }
                    // Moves the slot-0 observer onto the current LiveData, or drops it when the
                    // view model or its message is null. After that, the LiveData of a replaced
                    // view model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelMessage);


                    // A null LiveData leaves the value null, which setText then writes to the
                    // message view.
                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
                }
                if (((dirtyFlags & 0x182L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.iconUrl
                            viewModelIconUrl = viewModel.getIconUrl();
                        }
                    updateLiveDataRegistration(1, viewModelIconUrl);


                    if (viewModelIconUrl != null) {
                        // read viewModel.iconUrl.getValue()
                        viewModelIconUrlGetValue = viewModelIconUrl.getValue();
                    }
                }
                if (((dirtyFlags & 0x184L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.showIcon
                            viewModelShowIcon = viewModel.getShowIcon();
                        }
                    updateLiveDataRegistration(2, viewModelShowIcon);


                    if (viewModelShowIcon != null) {
                        // read viewModel.showIcon.getValue()
                        viewModelShowIconGetValue1 = viewModelShowIcon.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing showIcon hides the
                    // icon. Example: getValue() returns null, the flag becomes false, and the icon
                    // gets View.GONE.
                    viewModelShowIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowIconGetValue1);
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelShowIconGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModelShowIcon ? View.VISIBLE : View.GONE
                    viewModelShowIconViewVISIBLEViewGONE = ((viewModelShowIconGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x188L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.showDismiss
                            viewModelShowDismiss = viewModel.getShowDismiss();
                        }
                    updateLiveDataRegistration(3, viewModelShowDismiss);


                    if (viewModelShowDismiss != null) {
                        // read viewModel.showDismiss.getValue()
                        viewModelShowDismissGetValue1 = viewModelShowDismiss.getValue();
                    }


                    viewModelShowDismissGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDismissGetValue1);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelShowDismissGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModelShowDismiss ? View.VISIBLE : View.GONE
                    viewModelShowDismissViewVISIBLEViewGONE = ((viewModelShowDismissGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x190L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                    // The title feeds both the title text and the icon's content description, so
                    // its bit 0x10 guards two updates below.
                    updateLiveDataRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue1 = viewModelTitle.getValue();
                    }
                }
                if (((dirtyFlags & 0x1a0L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.showMessage
                            viewModelShowMessage = viewModel.getShowMessage();
                        }
                    updateLiveDataRegistration(5, viewModelShowMessage);


                    if (viewModelShowMessage != null) {
                        // read viewModel.showMessage.getValue()
                        viewModelShowMessageGetValue1 = viewModelShowMessage.getValue();
                    }


                    viewModelShowMessageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMessageGetValue1);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelShowMessageGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModelShowMessage ? View.VISIBLE : View.GONE
                    viewModelShowMessageViewVISIBLEViewGONE = ((viewModelShowMessageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x1c0L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.showTitle
                            viewModelShowTitle = viewModel.getShowTitle();
                        }
                    updateLiveDataRegistration(6, viewModelShowTitle);


                    if (viewModelShowTitle != null) {
                        // read viewModel.showTitle.getValue()
                        viewModelShowTitleGetValue1 = viewModelShowTitle.getValue();
                    }


                    viewModelShowTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTitleGetValue1);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelShowTitleGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModelShowTitle ? View.VISIBLE : View.GONE
                    viewModelShowTitleViewVISIBLEViewGONE = ((viewModelShowTitleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each view update uses the same mask as the block that computed its value, so a local
        // still holding its initial default is never written to a view.
        if ((dirtyFlags & 0x188L) != 0) {

            this.bannerDismiss.setVisibility(viewModelShowDismissViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The adapter receives a null URL when the view model or its iconUrl LiveData is
            // missing.
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.bannerIcon, viewModelIconUrlGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                // setContentDescription exists from platform level 4 on, so the call is guarded by
                // the build SDK level.
                if (getBuildSdkInt() >= 4) {
                    this.bannerIcon.setContentDescription(viewModelTitleGetValue1);
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerTitle, viewModelTitleGetValue1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Icon visibility and icon image come from separate LiveData and are updated
            // independently, so hiding the icon does not reload or clear its image here.
            this.bannerIcon.setVisibility(viewModelShowIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerMessage, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.bannerMessage.setVisibility(viewModelShowMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.bannerTitle.setVisibility(viewModelShowTitleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
