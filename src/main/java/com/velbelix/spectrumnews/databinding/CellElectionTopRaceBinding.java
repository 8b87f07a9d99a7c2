/*
 * Base binding type for the top-race election cell. A subclass passes in the views it looked up,
 * which are stored as public final fields, and implements the three abstract setters; the getters
 * here only return the protected fields. The static inflate and bind methods are the entry points.
 * Those without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, which inflate or look up R.layout.cell_election_top_race through ViewDataBinding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel;

/**
 * Holds the views of R.layout.cell_election_top_race, its position in the home feed, a HomePageHandler and a TopRaceElectionLayoutViewModel.
 */
public abstract class CellElectionTopRaceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView divider;

    /**
     * A binding for an included layout rather than a plain view.
     */
    @NonNull
    public final ElectionResultErrorBinding errorCard;

    @NonNull
    public final ImageView navigateIcon;

    @NonNull
    public final TextView navigateText;

    @NonNull
    public final RecyclerView raceRecyclerView;

    @NonNull
    public final FrameLayout racesContainer;

    @NonNull
    public final Barrier topRaceBarrier;

    @NonNull
    public final CardView topRaceCardView;

    /**
     * An int, so it reads 0 until setPositionInMainAdapter is called, which is the same value the
     * first position would have.
     */
    @Bindable
    protected int mPositionInMainAdapter;

    @Bindable
    protected HomePageHandler mHandler;

    @Bindable
    protected TopRaceElectionLayoutViewModel mViewModel;

    /**
     * The subclass supplies its observed field count and each view already cast; every field is
     * assigned once here.
     */
    protected CellElectionTopRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView divider,
        ElectionResultErrorBinding errorCard,
        ImageView navigateIcon,
        TextView navigateText,
        RecyclerView raceRecyclerView,
        FrameLayout racesContainer,
        Barrier topRaceBarrier,
        CardView topRaceCardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.errorCard = errorCard;
        this.navigateIcon = navigateIcon;
        this.navigateText = navigateText;
        this.raceRecyclerView = raceRecyclerView;
        this.racesContainer = racesContainer;
        this.topRaceBarrier = topRaceBarrier;
        this.topRaceCardView = topRaceCardView;
    }

    /**
     * Abstract, so what a change triggers is left to the subclass, while getPositionInMainAdapter
     * only returns the field.
     */
    public abstract void setPositionInMainAdapter(int positionInMainAdapter);

    public int getPositionInMainAdapter() {
        return mPositionInMainAdapter;
    }

    public abstract void setHandler(@Nullable HomePageHandler handler);

    @Nullable
    public HomePageHandler getHandler() {
        return mHandler;
    }

    public abstract void setViewModel(@Nullable TopRaceElectionLayoutViewModel viewModel);

    @Nullable
    public TopRaceElectionLayoutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CellElectionTopRaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellElectionTopRaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root; otherwise root, if
        // non-null, only supplies layout params.
        return ViewDataBinding.<CellElectionTopRaceBinding>inflateInternal(inflater, R.layout.cell_election_top_race, root, attachToRoot, component);
    }

    @NonNull
    public static CellElectionTopRaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellElectionTopRaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so nothing is attached and no parent supplies layout params.
        return ViewDataBinding.<CellElectionTopRaceBinding>inflateInternal(inflater, R.layout.cell_election_top_race, null, false, component);
    }

    public static CellElectionTopRaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellElectionTopRaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of cell_election_top_race, since bind looks
        // the binding up for that layout id.
        return (CellElectionTopRaceBinding)bind(component, view, R.layout.cell_election_top_race);
    }
}
