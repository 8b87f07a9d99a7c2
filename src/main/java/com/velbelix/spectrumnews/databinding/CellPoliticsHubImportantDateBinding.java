/*
 * Declares the typed view fields and the one bindable date model for the important-date cell, plus
 * static factories that inflate or bind that layout. The generated subclass supplies setObj and
 * fills the three TextViews from the model. The factories without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which do the inflation or
 * binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDateLayoutViewModel;

/**
 * Holds the views of R.layout.cell_politics_hub_important_date and the date it shows, named obj.
 */
public abstract class CellPoliticsHubImportantDateBinding extends ViewDataBinding {
    @NonNull
    public final TextView importantDateTextView;

    @NonNull
    public final TextView importantDateTimeTextView;

    @NonNull
    public final TextView importantDateTitleTextView;

    /**
     * Written only through the subclass's setObj, which also marks the binding dirty; getObj
     * returns whatever was last set, null before the first call.
     */
    @Bindable
    protected PoliticsHubDateLayoutViewModel mObj;

    /**
     * The three TextViews arrive in the same order as the subclass's mapBindings slots 1 to 3, and
     * the local field count is passed on unchanged to ViewDataBinding.
     */
    protected CellPoliticsHubImportantDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView importantDateTextView,
        TextView importantDateTimeTextView,
        TextView importantDateTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.importantDateTextView = importantDateTextView;
        this.importantDateTimeTextView = importantDateTimeTextView;
        this.importantDateTitleTextView = importantDateTitleTextView;
    }

    /**
     * Implementations store the model and schedule a rebind; passing null is allowed.
     */
    public abstract void setObj(@Nullable PoliticsHubDateLayoutViewModel obj);

    @Nullable
    public PoliticsHubDateLayoutViewModel getObj() {
        return mObj;
    }

    /**
     * Calls the four-argument overload with the default component; when attachToRoot is true the
     * inflated layout is added to root.
     */
    @NonNull
    public static CellPoliticsHubImportantDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellPoliticsHubImportantDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates cell_politics_hub_important_date and creates the matching binding class for it.
        return ViewDataBinding.<CellPoliticsHubImportantDateBinding>inflateInternal(inflater, R.layout.cell_politics_hub_important_date, root, attachToRoot, component);
    }

    @NonNull
    public static CellPoliticsHubImportantDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellPoliticsHubImportantDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<CellPoliticsHubImportantDateBinding>inflateInternal(inflater, R.layout.cell_politics_hub_important_date, null, false, component);
    }

    public static CellPoliticsHubImportantDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellPoliticsHubImportantDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from cell_politics_hub_important_date.
        return (CellPoliticsHubImportantDateBinding)bind(component, view, R.layout.cell_politics_hub_important_date);
    }
}
