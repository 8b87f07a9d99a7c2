/*
 * Declares the view handles and view-model slot for one candidate's row in an election result,
 * plus static factories that inflate the cell_election_result_candidate layout or attach to a view
 * already inflated from it. Each factory delegates to the data binding library's inflateInternal
 * or bind, which choose the concrete subclass for this layout. That subclass fills the final
 * fields through the protected constructor and implements setViewModel. The overloads without a
 * component supply DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel;

/**
 * Callers reach the candidate's name, picture, winner marker, vote and percent views through these
 * public final fields, which are assigned once in the constructor.
 */
public abstract class CellElectionResultCandidateBinding extends ViewDataBinding {
  @NonNull
  public final TextView candidateName;

  @NonNull
  public final ImageView candidatePicture;

  @NonNull
  public final ImageView candidateWinnerIndicator;

  @NonNull
  public final ConstraintLayout electionResultCandidate;

  @NonNull
  public final ImageView grayDividerBottom;

  @NonNull
  public final ImageView grayDividerTop;

  @NonNull
  public final View minVotePercent;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView percentTitle;

  @NonNull
  public final View votePercent;

  @NonNull
  public final TextView votes;

  @NonNull
  public final Guideline votesGuideline;

  @NonNull
  public final TextView votesTitle;

  @Bindable
  protected CandidateElectionLayoutViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class reserves. The views follow in
   * the order the fields are declared.
   */
  protected CellElectionResultCandidateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView candidateName, ImageView candidatePicture,
      ImageView candidateWinnerIndicator, ConstraintLayout electionResultCandidate,
      ImageView grayDividerBottom, ImageView grayDividerTop, View minVotePercent,
      TextView percent, TextView percentTitle, View votePercent, TextView votes,
      Guideline votesGuideline, TextView votesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.candidateName = candidateName;
    this.candidatePicture = candidatePicture;
    this.candidateWinnerIndicator = candidateWinnerIndicator;
    this.electionResultCandidate = electionResultCandidate;
    this.grayDividerBottom = grayDividerBottom;
    this.grayDividerTop = grayDividerTop;
    this.minVotePercent = minVotePercent;
    this.percent = percent;
    this.percentTitle = percentTitle;
    this.votePercent = votePercent;
    this.votes = votes;
    this.votesGuideline = votesGuideline;
    this.votesTitle = votesTitle;
  }

  /**
   * Storing a new model here is what drives the next binding pass for this row.
   */
  public abstract void setViewModel(@Nullable CandidateElectionLayoutViewModel viewModel);

  @Nullable
  public CandidateElectionLayoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds
   * getRoot() to the parent itself.
   */
  @NonNull
  public static CellElectionResultCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It takes an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static CellElectionResultCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellElectionResultCandidateBinding>inflateInternal(inflater, R.layout.cell_election_result_candidate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static CellElectionResultCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellElectionResultCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellElectionResultCandidateBinding>inflateInternal(inflater, R.layout.cell_election_result_candidate, null, false, component);
  }

  /**
   * For a view inflated elsewhere from this same layout. The result is cast to this type, so a
   * view from another layout cannot be used.
   */
  @NonNull
  public static CellElectionResultCandidateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes the given component and this layout's id to the base class's
   * bind.
   */
  @NonNull
  @Deprecated
  public static CellElectionResultCandidateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellElectionResultCandidateBinding)bind(component, view, R.layout.cell_election_result_candidate);
  }
}
