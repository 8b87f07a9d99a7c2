/*
 * Fills one day's forecast header from a DailyForecastItemViewModel whose eight fields are
 * LiveData. setObj and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings
 * then takes and clears those bits, re-reads only the LiveData whose bits are set, registers each
 * one under a fixed local slot from 0 to 7, and writes the resulting strings and icon to the
 * views. When a registered LiveData changes, onFieldChange routes its slot number to the matching
 * onChange method, which sets that field's bit so the next pass refreshes only the affected views.
 * Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.DailyForecastItemViewModel;

public class WeatherDailyHeaderBindingImpl extends WeatherDailyHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are stored at indices 8 to 12 of the
        // bindings array. Indices 0 to 7 hold the root and the views that have bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dailyHeader, 8);
        sViewsWithIds.put(R.id.highTempTitle, 9);
        sViewsWithIds.put(R.id.sunriseIcon, 10);
        sViewsWithIds.put(R.id.sunsetIcon, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public WeatherDailyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 13-slot array, one slot for each view index
        // cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WeatherDailyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData slots this binding observes, matching cases 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // These views are located through their tags while the bindings array is built. Once each
        // view is stored in a field, its tag is cleared.
        this.dayIcon.setTag(null);
        this.dayText.setTag(null);
        this.highTemp.setTag(null);
        this.lowTemp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.precipText.setTag(null);
        // Records this binding on the root view before the first pass is scheduled.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even before setObj is called. While
        // mObj is still null, every LiveData read yields null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, rather than OR-ing, replaces the all-ones starting value with bit 9
                // alone. Every mask tested in executeBindings contains 0x200, so this single bit
                // refreshes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over since the last executeBindings counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.obj is accepted. The cast throws ClassCastException for any object that is
        // neither null nor a DailyForecastItemViewModel.
        if (BR.obj == variableId) {
            setObj((DailyForecastItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable DailyForecastItemViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 8 is in every field mask, so replacing the view model makes the next pass
            // re-read all eight LiveData and register them from the new object.
            mDirtyFlags |= 0x100L;
        }
        // Listeners on BR.obj are told of the new view model here; the views themselves change
        // only when the requested rebind runs.
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration. For
        // example, a change in obj.getLow() arrives as slot 5 and sets bit 0x20, which only the
        // low-temperature mask 0x320 tests.
        switch (localFieldId) {
            case 0 :
                return onChangeObjHigh((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeObjSunset((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeObjIsToday((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeObjPrecipChance((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeObjSunrise((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeObjLow((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeObjDay((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeObjIcon((LiveData<String>) object, fieldId);
        }
        // An unknown slot returns false, which requests no rebind.
        return false;
    }
    private boolean onChangeObjHigh(LiveData<String> ObjHigh, int fieldId) {
        // Only fieldId 0 marks the field dirty. Returning true tells ViewDataBinding to schedule a
        // rebind, while false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjSunset(LiveData<String> ObjSunset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 has no view of its own. It feeds the day text, because isToday decides whether dayText
     * shows the today string or obj.day.
     */
    private boolean onChangeObjIsToday(LiveData<Boolean> ObjIsToday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjPrecipChance(LiveData<String> ObjPrecipChance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjSunrise(LiveData<String> ObjSunrise, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjLow(LiveData<String> ObjLow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjDay(LiveData<String> ObjDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjIcon(LiveData<String> ObjIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass, rather than being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objSunsetGetResourcesGetStringSunset_with_time = null;
        java.lang.String objHighValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objHigh = null;
        androidx.lifecycle.LiveData<java.lang.String> objSunset = null;
        boolean objIsToday = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> objIsToday1 = null;
        java.lang.String objIsTodayDayTextResourcesGetStringToday = null;
        androidx.lifecycle.LiveData<java.lang.String> objPrecipChance = null;
        java.lang.String objPrecipChanceValue = null;
        java.lang.String objSunsetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objSunrise = null;
        java.lang.String objSunriseGetResourcesGetStringSunrise_with_time = null;
        java.lang.String objLowValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objLow = null;
        androidx.lifecycle.LiveData<java.lang.String> objDay = null;
        java.lang.String objSunriseValue = null;
        java.lang.String objDayValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objIcon = null;
        java.lang.String objIconValue = null;
        // Reading mObj once keeps the whole pass on one view model, even if setObj runs in the
        // meantime.
        com.velbelix.spectrumnews.viewmodel.DailyForecastItemViewModel obj = mObj;

        // 0x3ff covers bits 0 to 9, which are all the sources of change.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is bit 0, bit 8 and bit 9. The high value is re-read when its LiveData
            // changed, when the view model was replaced, or when everything was invalidated.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (obj != null) {
                        // read obj.high
                        objHigh = obj.getHigh();
                    }
                    // Registering the LiveData under slot 0 is what routes its later changes back
                    // through onFieldChange case 0. If obj is null, objHigh stays null and so does
                    // the text.
                    updateLiveDataRegistration(0, objHigh);


                    if (objHigh != null) {
                        // read obj.high.getValue()
                        objHighValue = objHigh.getValue();
                    }
            }
            // 0x302 pairs the sunset bit with bits 8 and 9. The label is built by inserting the
            // sunset value into the sunset_with_time string taken from mboundView7's resources.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (obj != null) {
                        // read obj.sunset
                        objSunset = obj.getSunset();
                    }
                    updateLiveDataRegistration(1, objSunset);


                    if (objSunset != null) {
                        // read obj.sunset.getValue()
                        objSunsetValue = objSunset.getValue();
                    }


                    // read String.format(mboundView7.getResources().getString(R.string.sunset_with_time), obj.sunset.getValue())
                    objSunsetGetResourcesGetStringSunset_with_time = java.lang.String.format(mboundView7.getResources().getString(R.string.sunset_with_time), objSunsetValue);
            }
            // 0x344 joins isToday (0x4) and day (0x40) with bits 8 and 9, because the day text
            // depends on both LiveData.
            if ((dirtyFlags & 0x344L) != 0) {

                    if (obj != null) {
                        // read obj.isToday
                        objIsToday1 = obj.isToday();
                    }
                    updateLiveDataRegistration(2, objIsToday1);


                    // safeUnbox turns a null Boolean into false, so a missing isToday value makes
                    // the row show obj.day.
                    if (objIsToday1 != null) {
                        // read obj.isToday.getValue()
                        objIsToday = androidx.databinding.ViewDataBinding.safeUnbox(objIsToday1.getValue());
                    }
                // The outcome is recorded in the local copy only, as bit 11 for today and bit 10
                // otherwise, and it decides whether obj.day is read.
                if((dirtyFlags & 0x344L) != 0) {
                    if(objIsToday) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            // obj.day is read and registered under slot 6 only when the day is not today. On a
            // today row the day text is the today string instead. For example, isToday false with
            // day "Tue" gives dayText "Tue".
            if((dirtyFlags & 0x400L) != 0) {
                    if (obj != null) {
                        // read obj.day
                        objDay = obj.getDay();
                    }
                    updateLiveDataRegistration(6, objDay);


                    if (objDay != null) {
                        // read obj.day.getValue()
                        objDayValue = objDay.getValue();
                    }
            }


                    // read obj.isToday.getValue()?dayText.getResources().getString(R.string.today):obj.day.getValue()
                    objIsTodayDayTextResourcesGetStringToday = ((objIsToday) ? (dayText.getResources().getString(R.string.today)) : (objDayValue));
            }
            // 0x308 covers the precipitation text, which is the LiveData value used unchanged.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (obj != null) {
                        // read obj.precipChance
                        objPrecipChance = obj.getPrecipChance();
                    }
                    updateLiveDataRegistration(3, objPrecipChance);


                    if (objPrecipChance != null) {
                        // read obj.precipChance.getValue()
                        objPrecipChanceValue = objPrecipChance.getValue();
                    }
            }
            // 0x310 covers the sunrise label, built the same way as the sunset one but with
            // sunrise_with_time from mboundView6's resources.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (obj != null) {
                        // read obj.sunrise
                        objSunrise = obj.getSunrise();
                    }
                    updateLiveDataRegistration(4, objSunrise);


                    if (objSunrise != null) {
                        // read obj.sunrise.getValue()
                        objSunriseValue = objSunrise.getValue();
                    }


                    // read String.format(mboundView6.getResources().getString(R.string.sunrise_with_time), obj.sunrise.getValue())
                    objSunriseGetResourcesGetStringSunrise_with_time = java.lang.String.format(mboundView6.getResources().getString(R.string.sunrise_with_time), objSunriseValue);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (obj != null) {
                        // read obj.low
                        objLow = obj.getLow();
                    }
                    updateLiveDataRegistration(5, objLow);


                    if (objLow != null) {
                        // read obj.low.getValue()
                        objLowValue = objLow.getValue();
                    }
            }
            // 0x380 covers the icon value, which is used below to set dayIcon.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (obj != null) {
                        // read obj.icon
                        objIcon = obj.getIcon();
                    }
                    updateLiveDataRegistration(7, objIcon);


                    if (objIcon != null) {
                        // read obj.icon.getValue()
                        objIconValue = objIcon.getValue();
                    }
            }
        }
        // Each view write repeats the mask of the read that produced its value, so a view is
        // touched only in passes that recomputed that value.
        if ((dirtyFlags & 0x380L) != 0) {

            // The icon value goes to updateWeatherIcon together with dayIcon and the root's
            // context. How the value maps to an image is decided there.
            com.velbelix.spectrumnews.adapters.WeatherAdaptersKt.updateWeatherIcon(this.dayIcon, objIconValue, getRoot().getContext());
        }
        if ((dirtyFlags & 0x344L) != 0) {

            // dayText is written whenever isToday, day, the view model or the full-invalidation
            // bit changed, using the string chosen in the isToday branch.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, objIsTodayDayTextResourcesGetStringToday);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highTemp, objHighValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowTemp, objLowValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // mboundView6 and mboundView7 are the sunrise and sunset text views at indices 6 and
            // 7, which have no public field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, objSunriseGetResourcesGetStringSunrise_with_time);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, objSunsetGetResourcesGetStringSunset_with_time);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precipText, objPrecipChanceValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.high
        flag 1 (0x2L): obj.sunset
        flag 2 (0x4L): obj.isToday
        flag 3 (0x8L): obj.precipChance
        flag 4 (0x10L): obj.sunrise
        flag 5 (0x20L): obj.low
        flag 6 (0x40L): obj.day
        flag 7 (0x80L): obj.icon
        flag 8 (0x100L): obj
        flag 9 (0x200L): null
        flag 10 (0x400L): obj.isToday.getValue() == false
        flag 11 (0x800L): obj.isToday.getValue() == true
    flag mapping end*/
}
