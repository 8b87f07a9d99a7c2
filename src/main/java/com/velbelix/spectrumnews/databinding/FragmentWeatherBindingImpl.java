/*
 * Ties the weather screen binding to its nested location disclosure binding. The disclosure is
 * registered as contained, and invalidation, pending checks, the lifecycle owner and each
 * execution pass are forwarded to it. The push alerts view is wrapped separately with
 * WeatherPushAlertsNotificationBinding.bind and receives none of these calls. Setting the view
 * model only marks a dirty bit; executeBindings writes nothing from it.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds fragment_weather. The fragment fills the list from the view model, which the binding only holds.
 */
public class FragmentWeatherBindingImpl extends FragmentWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The include entry on slot 0, the root, says that the child tagged
        // fragment_location_prominent_disclosure is bound with that layout and stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"fragment_location_prominent_disclosure"},
            new int[] {1},
            new int[] {R.layout.fragment_location_prominent_disclosure});
        // The id'd views take the remaining slots, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainRecyclerView, 2);
        sViewsWithIds.put(R.id.weatherPushAlerts, 3);
    }

    public FragmentWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout itself, so it fills fragmentWeather. Slot 1 already holds
        // a binding from the include. Slot 3 is a plain View that is bound here, or left null if
        // missing.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.velbelix.spectrumnews.databinding.FragmentLocationProminentDisclosureBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (bindings[3] != null) ? com.velbelix.spectrumnews.databinding.WeatherPushAlertsNotificationBinding.bind((View) bindings[3]) : null
            );
        this.fragmentWeather.setTag(null);
        // Makes this binding the disclosure's container, so the child's rebind requests go through
        // this one.
        setContainedBinding(this.locationDisclosure);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets both bits: 0x1, the view-model bit, and 0x2.
            mDirtyFlags = 0x3L;
        }
        // The child is invalidated as well, so a full refresh reaches its views.
        locationDisclosure.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (locationDisclosure.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.WeatherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.WeatherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so it can observe LiveData too.
        locationDisclosure.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this same pass.
        executeBindingsOn(locationDisclosure);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
