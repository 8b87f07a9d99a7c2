package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.RaceCandidateCellViewModel;
import com.velbelix.spectrumnews.viewmodel.RaceHandler;

/**
 * Holds the views of R.layout.cell_race_candidate, the candidate it shows (obj) and the RaceHandler told of a tap.
 */
public abstract class CellRaceCandidateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView candidateImageView;

    @NonNull
    public final TextView candidateNameTextView;

    @NonNull
    public final TextView candidatePartyTextView;

    @Bindable
    protected RaceCandidateCellViewModel mObj;

    @Bindable
    protected RaceHandler mHandler;

    protected CellRaceCandidateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView candidateImageView,
        TextView candidateNameTextView,
        TextView candidatePartyTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.candidateImageView = candidateImageView;
        this.candidateNameTextView = candidateNameTextView;
        this.candidatePartyTextView = candidatePartyTextView;
    }

    public abstract void setObj(@Nullable RaceCandidateCellViewModel obj);

    @Nullable
    public RaceCandidateCellViewModel getObj() {
        return mObj;
    }

    public abstract void setHandler(@Nullable RaceHandler handler);

    @Nullable
    public RaceHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static CellRaceCandidateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellRaceCandidateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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

    public static CellRaceCandidateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellRaceCandidateBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellRaceCandidateBinding)bind(component, view, R.layout.cell_race_candidate);
    }
}
