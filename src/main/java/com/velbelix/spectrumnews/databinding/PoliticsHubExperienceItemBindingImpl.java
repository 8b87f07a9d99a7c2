/*
 * Fills one experience row from obj, which may be a politics-hub Experience or a
 * CandidateProfileExperienceViewModel. setObj sets bit 0x1, and a change to the view model's
 * experience LiveData (local field 0) sets 0x4. executeBindings rewrites all three texts when
 * either bit is present. A plain Experience supplies position, organization and a start-to-end
 * year range. The view model's current experience supplies position and company, with the date
 * text taken from getDuration.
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
 * Binds politics_hub_experience_item: position, organization and years of one Experience.
 */
public class PoliticsHubExperienceItemBindingImpl extends PoliticsHubExperienceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three ids map to slots 1 to 3; slot 0 is the root, which the superclass stores as
        // experienceInformation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.specificExperienceBody, 1);
        sViewsWithIds.put(R.id.specificExperienceDate, 2);
        sViewsWithIds.put(R.id.specificExperienceHeader, 3);
    }

    public PoliticsHubExperienceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PoliticsHubExperienceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the view model's experience LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.experienceInformation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 includes 0x1, which the 0x5 check accepts, so a full invalidation rebinds every
            // text.
            mDirtyFlags = 0x3L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.obj == variableId) {
            // No cast: obj is stored as Object, and its type is tested only when binding.
            setObj(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable java.lang.Object Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x1 marks a new obj; executeBindings tests it through the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the REST experience (bit 0x4).
        if (fieldId == BR._all && localFieldId == 0) {
            synchronized(this) {
                // LiveData changes report BR._all, so a new experience value lands here and forces
                // the texts to be recomputed.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes reported on another slot, or with a field id other than BR._all, are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change posted during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        // When mObj is neither type, both locals are null and every text below becomes null.
        com.velbelix.spectrumnews.data.politicshub.Experience obj = mObj instanceof com.velbelix.spectrumnews.data.politicshub.Experience ? (com.velbelix.spectrumnews.data.politicshub.Experience) mObj : null;
        com.velbelix.spectrumnews.viewmodel.CandidateProfileExperienceViewModel objViewModel = mObj instanceof com.velbelix.spectrumnews.viewmodel.CandidateProfileExperienceViewModel ? (com.velbelix.spectrumnews.viewmodel.CandidateProfileExperienceViewModel) mObj : null;
        if ((dirtyFlags & 0x5L) != 0) {
            // A REST experience shows its position, company and the view model's duration.
            androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.Experience> objViewModelExperience = objViewModel != null ? objViewModel.getExperience() : null;
            // Re-registered on each pass so slot 0 follows the current view model; a null LiveData
            // clears it.
            updateLiveDataRegistration(0, objViewModelExperience);
            com.velbelix.spectrumnews.data.Experience experience = objViewModelExperience != null ? objViewModelExperience.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specificExperienceHeader, obj != null ? obj.getPosition() : experience != null ? experience.getPosition() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specificExperienceBody, obj != null ? obj.getOrganization() : experience != null ? experience.getCompany() : null);
            // Example: start year 2010 and end year 2014 produce "2010 - 2014". The duration is
            // read by a plain call and is not observed, so it updates only with bit 0x1 or 0x4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specificExperienceDate, obj != null ? obj.getStartYear() + " - " + obj.getEndYear() : objViewModel != null ? objViewModel.getDuration() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
