/*
 * Declares the candidate cell's four view fields and two bindable variables, plus static factories
 * that inflate or bind cell_race_candidate. obj is typed as Object so one layout can show either
 * of two candidate models, and the generated subclass checks which type it got at bind time. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.RaceHandler;

/**
 * Holds the views of R.layout.cell_race_candidate, the candidate it shows (obj: RaceAdapter's
 * RaceCandidateCellViewModel or RaceCandidateAdapter's RaceCandidateUiModel) and the RaceHandler
 * told of a tap; a politicshub.RaceHandler is also told of the save control's tap.
 */
public abstract class CellRaceCandidateBinding extends ViewDataBinding {
    /**
     * Shows a drawable resource id from the candidate model; the subclass leaves it unchanged when
     * the model supplies none.
     */
    @NonNull
    public final ImageView candidateImageView;

    @NonNull
    public final TextView candidateNameTextView;

    @NonNull
    public final TextView candidatePartyTextView;

    /**
     * Hidden unless the bound model carries a saved state; its tap is routed separately from the
     * row's tap.
     */
    @NonNull
    public final Button saveCandidateButton;

    /**
     * Accepts any object; only the two candidate model types are drawn, and any other value blanks
     * the name and party.
     */
    @Bindable
    protected Object mObj;

    /**
     * Read when a tap happens rather than when it is set, so replacing it changes where later taps
     * go.
     */
    @Bindable
    protected RaceHandler mHandler;

    /**
     * The views arrive in mapBindings slot order 1 to 4: image, name, party, save control.
     */
    protected CellRaceCandidateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView candidateImageView,
        TextView candidateNameTextView,
        TextView candidatePartyTextView,
        Button saveCandidateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.candidateImageView = candidateImageView;
        this.candidateNameTextView = candidateNameTextView;
        this.candidatePartyTextView = candidatePartyTextView;
        this.saveCandidateButton = saveCandidateButton;
    }

    /**
     * Stores the candidate model and marks the binding for a rebind; null is allowed.
     */
    public abstract void setObj(@Nullable Object obj);

    @Nullable
    public Object getObj() {
        return mObj;
    }

    /**
     * Stores the handler and marks the binding so the click listeners are attached again.
     */
    public abstract void setHandler(@Nullable RaceHandler handler);

    @Nullable
    public RaceHandler getHandler() {
        return mHandler;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated row is added to root.
     */
    @NonNull
    public static CellRaceCandidateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellRaceCandidateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates cell_race_candidate and creates the matching binding for it.
        return ViewDataBinding.<CellRaceCandidateBinding>inflateInternal(inflater, R.layout.cell_race_candidate, root, attachToRoot, component);
    }

    @NonNull
    public static CellRaceCandidateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellRaceCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellRaceCandidateBinding>inflateInternal(inflater, R.layout.cell_race_candidate, null, false, component);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static CellRaceCandidateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellRaceCandidateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from cell_race_candidate.
        return (CellRaceCandidateBinding)bind(component, view, R.layout.cell_race_candidate);
    }
}
