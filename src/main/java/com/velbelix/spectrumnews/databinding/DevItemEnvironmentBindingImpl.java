/*
 * Fills the environment row: the descriptor's title becomes the header, and its Raven and AEM
 * environment names are formatted into URL strings. A third URL is built from a fixed host. setObj
 * sets bit 1 in mDirtyFlags and invalidateAll sets bit 2, and executeBindings takes and clears the
 * flags before writing views. Descriptor texts refresh on either bit, but the fixed URL refreshes
 * only on bit 2.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.dev.helper.DebugListEnvironmentsDescriptor;

public class DevItemEnvironmentBindingImpl extends DevItemEnvironmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView aemUrlText;
    @NonNull
    private final TextView btmUrlText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView ravenUrlText;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DevItemEnvironmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout, the header, then the AEM, Raven and BTM URL views in that
        // order, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DevItemEnvironmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // invalidateAll at the end of the constructor replaces this and leaves only bit 2 set.
        this.mDirtyFlags = -1L;
        this.environmentHeader.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aemUrlText = (TextView) bindings[2];
        this.aemUrlText.setTag(null);
        this.ravenUrlText = (TextView) bindings[3];
        this.ravenUrlText.setTag(null);
        this.btmUrlText = (TextView) bindings[4];
        this.btmUrlText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 26, the descriptor, is accepted; this row has no handler, so any other id
        // returns false and changes nothing.
        if (26 != variableId) {
            return false;
        }
        setObj((DebugListEnvironmentsDescriptor) variable);
        return true;
    }

    public void setObj(@Nullable DebugListEnvironmentsDescriptor Obj) {
        this.mObj = Obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String ravenEnv;
        String aemEnv;
        String header;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DebugListEnvironmentsDescriptor obj = this.mObj;
        // Mask 3 covers both bits, so flags of 1 from setObj or 2 from invalidateAll both rebuild
        // the texts.
        long dirtyFlags2 = dirtyFlags & 3;
        // With a null descriptor the header is cleared and the URL templates are formatted with a
        // null argument.
        if (dirtyFlags2 == 0 || obj == null) {
            header = null;
            ravenEnv = null;
            aemEnv = null;
        } else {
            ravenEnv = obj.getRavenEnvironment();
            aemEnv = obj.getAemEnvironment();
            header = obj.getTitle();
        }
        if (dirtyFlags2 != 0) {
            // Each template is read from its own view's resources, so it follows that view's
            // context configuration.
            String ravenUrl = String.format(this.ravenUrlText.getResources().getString(R.string.raven_url), ravenEnv);
            String aemUrl = String.format(this.aemUrlText.getResources().getString(R.string.aem_url), aemEnv);
            TextViewBindingAdapter.setText(this.environmentHeader, header);
            TextViewBindingAdapter.setText(this.aemUrlText, aemUrl);
            TextViewBindingAdapter.setText(this.ravenUrlText, ravenUrl);
        }
        if ((dirtyFlags & 2) != 0) {
            // This text depends on no descriptor value, so setObj skips it and only a full
            // invalidation rebuilds it.
            String string = String.format(this.btmUrlText.getResources().getString(R.string.btm_url), "https://apis.example");
            TextViewBindingAdapter.setText(this.btmUrlText, string);
        }
    }
}
