/*
 * Connects the weather map fragment layout to a WeatherMapDelegate so that taps on its buttons
 * reach the delegate. The constructor takes the views out of the inflated tree by slot index.
 * Setting the delegate marks a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits, wraps the delegate in reusable click listeners and attaches them to the center,
 * play/stop and menu buttons. The included location disclosure binding is watched as local field 0
 * and receives every invalidation, lifecycle owner and binding pass, while mDirtyFlags is shared
 * state guarded by synchronized(this).
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class FragmentWeatherMapBindingImpl extends FragmentWeatherMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 matches the slot count passed to mapBindings, and setIncludes on root slot 0 puts
        // the included disclosure layout's binding into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_location_prominent_disclosure"},
            new int[] {6},
            new int[] {R.layout.fragment_location_prominent_disclosure});
        // Views without binding expressions are found by id and placed in slots 7 to 18, after the
        // root, the tagged views in slots 1 to 5 and the include in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radar_toolbar, 7);
        sViewsWithIds.put(R.id.weather_map_container, 8);
        sViewsWithIds.put(R.id.map_legend, 9);
        sViewsWithIds.put(R.id.radar_info_container, 10);
        sViewsWithIds.put(R.id.radar_info_text, 11);
        sViewsWithIds.put(R.id.weather_time_bar, 12);
        sViewsWithIds.put(R.id.weather_seek, 13);
        sViewsWithIds.put(R.id.time_indicator, 14);
        sViewsWithIds.put(R.id.now_text, 15);
        sViewsWithIds.put(R.id.map_menu, 16);
        sViewsWithIds.put(R.id.map_menu_pager, 17);
        sViewsWithIds.put(R.id.menu_tab_options, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Slots 1 and 5 are image buttons with no field in the base class, and both get the
     * menu-tapped listener.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    // variables
    private com.velbelix.spectrumnews.databinding.FragmentWeatherMapBindingImpl.OnClickListenerImpl mDelegateOnMenuTappedAndroidViewViewOnClickListener;
    /**
     * Each wrapper is created on the first bind with a non-null delegate and reused after that,
     * and setValue only changes the delegate it forwards to.
     */
    private com.velbelix.spectrumnews.databinding.FragmentWeatherMapBindingImpl.OnClickListenerImpl1 mDelegateOnPlayStopButtonTappedAndroidViewViewOnClickListener;
    private com.velbelix.spectrumnews.databinding.FragmentWeatherMapBindingImpl.OnClickListenerImpl2 mDelegateOnCenterButtonTappedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWeatherMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills a 19-element array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentWeatherMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the included binding handled
        // as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (com.velbelix.spectrumnews.databinding.FragmentLocationProminentDisclosureBinding) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[4]
            , (com.velbelix.spectrumnews.BottomSheetViewPager) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.SeekBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the tags
        // are free for other use.
        this.centerButton.setTag(null);
        // Registering the include makes its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.locationDisclosure);
        this.mapMenuOverlay.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.playStopButton.setTag(null);
        setRootTag(root);
        // Dirtying everything here makes the first binding pass attach the listeners even before
        // any delegate is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no variable, but it falls inside the 0x6 mask in
                // executeBindings, so a full invalidation always redoes the listener block.
                mDirtyFlags = 0x4L;
        }
        locationDisclosure.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means any dirty bit on this binding or unfinished bindings in the
            // included layout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (locationDisclosure.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.delegate belongs to this layout; returning false for other ids tells the caller
        // the variable was not taken.
        if (BR.delegate == variableId) {
            setDelegate((com.velbelix.spectrumnews.WeatherMapDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelegate(@Nullable com.velbelix.spectrumnews.WeatherMapDelegate Delegate) {
        this.mDelegate = Delegate;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the next executeBindings rebuilds all three
            // listeners from the new delegate.
            mDirtyFlags |= 0x2L;
        }
        // Must use the same id, BR.delegate, that setVariable accepts.
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included layout's observers tied to the same lifecycle as this one.
        locationDisclosure.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included disclosure binding, and any other id is reported
                // as unhandled.
                return onChangeLocationDisclosure((com.velbelix.spectrumnews.databinding.FragmentLocationProminentDisclosureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationDisclosure(com.velbelix.spectrumnews.databinding.FragmentLocationProminentDisclosureBinding LocationDisclosure, int fieldId) {
        // 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // executeBindings never tests bit 0x1; the nonzero flags only make
                    // hasPendingBindings report work, and the include is rebound on every pass
                    // anyway.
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
            // Reading and clearing under the lock means a setDelegate during binding sets fresh
            // bits and causes another pass, so that update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.WeatherMapDelegate delegate = mDelegate;
        android.view.View.OnClickListener androidViewViewOnClickListenerDelegateOnCenterButtonTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerDelegateOnMenuTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerDelegateOnPlayStopButtonTappedAndroidViewViewOnClickListener = null;

        // Example: after setDelegate the flags are 0x2, and 0x2 & 0x6 = 2 starts the block; after
        // only an include change the flags are 0x1, and 0x1 & 0x6 = 0 skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null delegate all three listeners stay null, and that null is still
                // passed to setOnSingleClickListener below in place of any earlier listener.
                if (delegate != null) {
                    // read delegate::onMenuTapped(android.view.View)
                    androidViewViewOnClickListenerDelegateOnMenuTappedAndroidViewViewOnClickListener = (((mDelegateOnMenuTappedAndroidViewViewOnClickListener == null) ? (mDelegateOnMenuTappedAndroidViewViewOnClickListener = new com.velbelix.spectrumnews.databinding.FragmentWeatherMapBindingImpl.OnClickListenerImpl()) : mDelegateOnMenuTappedAndroidViewViewOnClickListener).setValue(delegate));
                    // read delegate::onPlayStopButtonTapped(android.view.View)
                    androidViewViewOnClickListenerDelegateOnPlayStopButtonTappedAndroidViewViewOnClickListener = (((mDelegateOnPlayStopButtonTappedAndroidViewViewOnClickListener == null) ? (mDelegateOnPlayStopButtonTappedAndroidViewViewOnClickListener = new com.velbelix.spectrumnews.databinding.FragmentWeatherMapBindingImpl.OnClickListenerImpl1()) : mDelegateOnPlayStopButtonTappedAndroidViewViewOnClickListener).setValue(delegate));
                    // read delegate::onCenterButtonTapped(android.view.View)
                    androidViewViewOnClickListenerDelegateOnCenterButtonTappedAndroidViewViewOnClickListener = (((mDelegateOnCenterButtonTappedAndroidViewViewOnClickListener == null) ? (mDelegateOnCenterButtonTappedAndroidViewViewOnClickListener = new com.velbelix.spectrumnews.databinding.FragmentWeatherMapBindingImpl.OnClickListenerImpl2()) : mDelegateOnCenterButtonTappedAndroidViewViewOnClickListener).setValue(delegate));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The menu listener is shared by the overlay and the buttons in slots 1 and 5, so all
            // three call onMenuTapped.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.centerButton, androidViewViewOnClickListenerDelegateOnCenterButtonTappedAndroidViewViewOnClickListener);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mapMenuOverlay, androidViewViewOnClickListenerDelegateOnMenuTappedAndroidViewViewOnClickListener);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView1, androidViewViewOnClickListenerDelegateOnMenuTappedAndroidViewViewOnClickListener);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView5, androidViewViewOnClickListenerDelegateOnMenuTappedAndroidViewViewOnClickListener);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.playStopButton, androidViewViewOnClickListenerDelegateOnPlayStopButtonTappedAndroidViewViewOnClickListener);
        }
        // The included binding is executed on every pass, whatever the dirty bits are, and always
        // after this layout's own listeners.
        executeBindingsOn(locationDisclosure);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.WeatherMapDelegate value;
        /**
         * The delegate is stored either way, but null comes back for a null delegate so that no
         * wrapper is installed without a target.
         */
        public OnClickListenerImpl setValue(com.velbelix.spectrumnews.WeatherMapDelegate value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The click goes to whichever delegate the last setValue stored, so reusing the
            // wrapper redirects taps without making a new listener.
            this.value.onMenuTapped(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onPlayStopButtonTapped for
     * the play/stop button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.WeatherMapDelegate value;
        public OnClickListenerImpl1 setValue(com.velbelix.spectrumnews.WeatherMapDelegate value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Called for taps on playStopButton, with the tapped view passed through unchanged.
            this.value.onPlayStopButtonTapped(view); 
        }
    }
    /**
     * Same pattern again, forwarding clicks to onCenterButtonTapped for centerButton.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.WeatherMapDelegate value;
        public OnClickListenerImpl2 setValue(com.velbelix.spectrumnews.WeatherMapDelegate value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Called for taps on centerButton, using the delegate held since the last binding
            // pass.
            this.value.onCenterButtonTapped(view); 
        }
    }
}
//flag mapping
//flag 0 (0x1L): locationDisclosure
//flag 1 (0x2L): delegate
//flag 2 (0x4L): null
//flag mapping end
