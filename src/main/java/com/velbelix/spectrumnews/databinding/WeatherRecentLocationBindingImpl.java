/*
 * Keeps a recent-location row in step with a WeatherRecentLocationViewModel: it observes the
 * model's cityName and stateName LiveData, writes them into two text views, and forwards clicks on
 * the row container to the model's onClick. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits and updates just the
 * affected views. The click listener is installed on the invalidateAll pass and looks up the
 * current model only when a click happens.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeatherRecentLocationBindingImpl extends WeatherRecentLocationBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three come from the bindings array by index.
        sViewsWithIds = null;
    }
    /**
     * Single click callback with source id 1, routed back to _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback60;

    public WeatherRecentLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WeatherRecentLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots: 0 for cityName, 1 for stateName.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.locationCity.setTag(null);
        this.locationState.setTag(null);
        this.recentSearchLocation.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to install.
        mCallback60 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings, so the first pass sets both
                // texts and the click listener.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 selects the handler and 26 the obj; other ids return false.
        if (31 == variableId) {
            setRecentWeatherLocationHandler((com.velbelix.spectrumnews.viewmodel.location.RecentWeatherLocationHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.WeatherRecentLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecentWeatherLocationHandler(@Nullable com.velbelix.spectrumnews.viewmodel.location.RecentWeatherLocationHandler RecentWeatherLocationHandler) {
        // Only stores the value; no dirty bit or rebind follows.
        this.mRecentWeatherLocationHandler = RecentWeatherLocationHandler;
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.WeatherRecentLocationViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x8 re-reads both LiveData and re-registers slots 0 and 1 for the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Slot 0 maps to dirty bit 0x1 and slot 1 to 0x2; fieldId 0 means the LiveData value changed,
     * and returning true lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObjCityName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeObjStateName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjCityName(androidx.lifecycle.LiveData<java.lang.String> Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjStateName(androidx.lifecycle.LiveData<java.lang.String> Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Taking and clearing under the lock lets changes during this pass queue a fresh
            // rebind.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> objCityName = null;
        com.velbelix.spectrumnews.viewmodel.WeatherRecentLocationViewModel obj = mObj;
        java.lang.String objStateNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objStateName = null;
        java.lang.String objCityNameGetValue = null;

        // 0x1b is 0x10 | 0x8 | 0x2 | 0x1; for example a stateName change sets 0x2, which fails the
        // 0x19 test and passes 0x1a, so only the state text is read and set.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                        if (obj != null) {
                            // read obj.cityName
                            objCityName = obj.getCityName();
                        }
                        // Registers slot 0 on the current LiveData; with a null obj it is null,
                        // and the city text is then set to null below.
                        updateLiveDataRegistration(0, objCityName);


                        if (objCityName != null) {
                            // read obj.cityName.getValue()
                            objCityNameGetValue = objCityName.getValue();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (obj != null) {
                            // read obj.stateName
                            objStateName = obj.getStateName();
                        }
                        updateLiveDataRegistration(1, objStateName);


                        if (objStateName != null) {
                            // read obj.stateName.getValue()
                            objStateNameGetValue = objStateName.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationCity, objCityNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationState, objStateNameGetValue);
        }
        // Only invalidateAll sets 0x10, so the listener is set on that pass; a new obj needs no
        // new listener because the callback reads mObj at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.recentSearchLocation, mCallback60);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mObj when the click happens, so it reaches the model bound at that moment, and
        // with no model the click is ignored; sourceId is not checked because this binding creates
        // one callback.
        com.velbelix.spectrumnews.viewmodel.WeatherRecentLocationViewModel androidXDatabindingViewDataBindingSafeUnboxObj = mObj;

        if (androidXDatabindingViewDataBindingSafeUnboxObj != null) {
            // callback: onClick()
            androidXDatabindingViewDataBindingSafeUnboxObj.onClick();
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.cityName
        flag 1 (0x2L): obj.stateName
        flag 3 (0x8L): obj
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
