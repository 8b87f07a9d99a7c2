/*
 * Fills a race candidate row from one of two model types and wires its taps to a RaceHandler.
 * setObj marks flag 0x1, which redraws the name, party, image and save control; setHandler marks
 * 0x2, which attaches the row and save listeners again. Both listeners read mObj and mHandler when
 * the tap arrives, so changing the model does not require attaching them again. onFieldChange
 * always returns false, so only the setters or invalidateAll cause a redraw.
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
 * Binds cell_race_candidate: the candidate's name, party and placeholder image; a tap hands the candidate's id and party to the handler.
 * A RaceCandidateUiModel's row also shows its save control, saved or not, whose tap hands the candidate's id to a politicshub.RaceHandler.
 */
public class CellRaceCandidateBindingImpl extends CellRaceCandidateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the superclass constructor's view parameter order.
        sViewsWithIds.put(R.id.candidateImageView, 1);
        sViewsWithIds.put(R.id.candidateNameTextView, 2);
        sViewsWithIds.put(R.id.candidatePartyTextView, 3);
        sViewsWithIds.put(R.id.saveCandidateButton, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellRaceCandidateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root in slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CellRaceCandidateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets 0x1 and 0x2, so the first pass both draws the candidate and attaches the
            // listeners.
            mDirtyFlags = 0x7L;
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
        // obj is stored without a type check; executeBindings decides which model it is.
        if (BR.obj == variableId) {
            setObj(variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.RaceHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable Object Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Only the candidate block in executeBindings checks 0x1, so this does not reattach
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.RaceHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Reattaching on every handler change replaces the previous listeners rather than
            // adding more.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object obj = mObj;
        // If obj is null or of another type, all four locals stay null: name and party are
        // cleared, the image is left as it was, and the save control is hidden.
        if ((dirtyFlags & 0x1L) != 0) {
            String name = null;
            String party = null;
            Integer image = null;
            Boolean saved = null;
            // The RaceCandidateCellViewModel branch never sets saved, so rows built from it always
            // hide the save control.
            if (obj instanceof com.velbelix.spectrumnews.viewmodel.RaceCandidateCellViewModel) {
                com.velbelix.spectrumnews.viewmodel.RaceCandidateCellViewModel cell = (com.velbelix.spectrumnews.viewmodel.RaceCandidateCellViewModel) obj;
                name = cell.getCandidateName();
                party = cell.getCandidateParty();
                image = cell.getCandidateImagePlaceholder();
            } else if (obj instanceof com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel) {
                com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel candidate = (com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel) obj;
                name = candidate.getCandidateName();
                party = candidate.getCandidateParty();
                image = candidate.getCandidateImagePlaceholder();
                // Only this model supplies a selection state, which is what makes the save control
                // appear.
                saved = candidate.isSelected();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidateNameTextView, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidatePartyTextView, party);
            // A null placeholder leaves the previous image in place instead of clearing it.
            if (image != null) {
                this.candidateImageView.setImageResource(image);
            }
            // Visibility depends only on whether saved was set: e.g. a RaceCandidateUiModel with
            // isSelected false still shows the control, labelled race_candidate_save.
            this.saveCandidateButton.setVisibility(saved == null ? View.GONE : View.VISIBLE);
            if (saved != null) {
                // True selects the race_candidate_saved label and false selects
                // race_candidate_save.
                this.saveCandidateButton.setText(saved ? R.string.race_candidate_saved : R.string.race_candidate_save);
            }
        }
        // Listeners are attached only when the handler flag is set; 0x1 alone leaves them in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            // Both kinds of model report a tap through onRaceCandidateClicked, with an integer id
            // and the party.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, (View.OnClickListener) v -> {
                Object candidate = mObj;
                if (mHandler != null && candidate instanceof com.velbelix.spectrumnews.viewmodel.RaceCandidateCellViewModel) {
                    com.velbelix.spectrumnews.viewmodel.RaceCandidateCellViewModel cell = (com.velbelix.spectrumnews.viewmodel.RaceCandidateCellViewModel) candidate;
                    mHandler.onRaceCandidateClicked(cell.getCandidateId(), cell.getCandidateParty());
                } else if (mHandler != null && candidate instanceof com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel) {
                    com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel uiModel = (com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel) candidate;
                    // The person's string id is parsed with toIntOrNull, so "42" gives 42 and a
                    // non-numeric id passes null.
                    mHandler.onRaceCandidateClicked(kotlin.text.StringsKt.toIntOrNull(uiModel.getPerson().getId()), uiModel.getCandidateParty());
                }
            });
            // The save control uses a plain click listener, not the single-click helper used for
            // the row.
            this.saveCandidateButton.setOnClickListener(v -> {
                // Fires only when the handler is also a
                // com.velbelix.spectrumnews.politicshub.RaceHandler and the model is a
                // RaceCandidateUiModel; it passes the model's getId(), not the person's id used
                // for a row tap.
                if (mHandler instanceof com.velbelix.spectrumnews.politicshub.RaceHandler && mObj instanceof com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel) {
                    ((com.velbelix.spectrumnews.politicshub.RaceHandler) mHandler).onCandidateSelectionClicked(((com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel) mObj).getId());
                }
            });
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
