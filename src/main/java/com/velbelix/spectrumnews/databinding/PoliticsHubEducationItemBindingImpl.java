/*
 * Fills an education row from whatever object is set as obj. setObj sets bit 0x1 and requests a
 * rebind. LiveData updates arrive through onFieldChange as bits 0x4 and 0x8. executeBindings
 * snapshots the bits under the lock and uses them to choose which texts to rewrite. A Degree is
 * read directly; a view model is read through its LiveData values. An object of neither type
 * leaves all three texts null.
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
 * Binds politics_hub_education_item: school, degree and major, and graduation year of one Degree,
 * or the school and details of a REST profile's education, observed as local fields 0 and 1.
 */
public class PoliticsHubEducationItemBindingImpl extends PoliticsHubEducationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here match the casts in the private constructor; slot 0 is the root, which
        // the superclass stores as educationInformation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.educationDegreeMajorTextView, 1);
        sViewsWithIds.put(R.id.educationGradYearTextView, 2);
        sViewsWithIds.put(R.id.educationSchoolTextView, 3);
    }

    public PoliticsHubEducationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PoliticsHubEducationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the school LiveData and slot 1 for the details LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.educationInformation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 covers bit 0x1, which both the 0xd check and the 0x1 check accept, so a full
            // invalidation rewrites every text.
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
            // Accepts any Object; the type is only tested in executeBindings, so a wrong type is
            // not rejected here and simply yields null texts.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the REST education's school (bit 0x4), 1 its details (bit 0x8).
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                // Example: a new school value on slot 0 sets 0x4; executeBindings then matches 0xd
                // and rewrites the school and degree-major texts, but not the graduation year,
                // which needs 0x1.
                mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
            }
            return true;
        }
        // Any other field id or slot returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When mObj is a Degree, objViewModel is null, so the registrations below receive null and
        // stop observing any view model set earlier.
        com.velbelix.spectrumnews.data.politicshub.Degree obj = mObj instanceof com.velbelix.spectrumnews.data.politicshub.Degree ? (com.velbelix.spectrumnews.data.politicshub.Degree) mObj : null;
        com.velbelix.spectrumnews.viewmodel.CandidateProfileEducationViewModel objViewModel = mObj instanceof com.velbelix.spectrumnews.viewmodel.CandidateProfileEducationViewModel ? (com.velbelix.spectrumnews.viewmodel.CandidateProfileEducationViewModel) mObj : null;
        // 0xd is 0x1 | 0x4 | 0x8: a new obj or a change in either LiveData.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> objViewModelSchool = objViewModel != null ? objViewModel.getSchool() : null;
            androidx.lifecycle.LiveData<java.lang.String> objViewModelDetails = objViewModel != null ? objViewModel.getDetails() : null;
            // Registering again on every pass moves the observer to the current view model's
            // LiveData; passing null clears the slot.
            updateLiveDataRegistration(0, objViewModelSchool);
            updateLiveDataRegistration(1, objViewModelDetails);
            // A Degree is read first; otherwise the LiveData's current value is used, or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.educationSchoolTextView, obj != null ? obj.getSchool() : objViewModelSchool != null ? objViewModelSchool.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.educationDegreeMajorTextView, obj != null ? obj.getDegreeMajorDisplayString() : objViewModelDetails != null ? objViewModelDetails.getValue() : null);
        }
        // The graduation year and description come only from a Degree, which is not observed, so
        // they change only when obj is set or everything is invalidated.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.educationGradYearTextView, obj != null ? obj.getFormattedGradYear() : null);
            // Without a Degree, the content description is left as it was, not cleared.
            if (obj != null) {
                this.educationInformation.setContentDescription(obj.getDegreeDescription());
            }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
