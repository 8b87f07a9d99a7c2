/*
 * Binds a show-countdown flag, a plan-your-ballot view state and a home page handler to the
 * countdown card. Setters OR in a dirty bit and request a rebind. executeBindings then takes and
 * clears the bits under a lock. It shows or hides the countdown container when the flag or
 * full-refresh bit is set. When the view-state or full-refresh bit is set, it picks the check-mark
 * background and enables or disables the card and the ballot container from viewState.isEnabled().
 * The click listener is attached to the card only on a full refresh. A click forwards the view
 * state's deeplink and options map to the handler when both are non-null.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState;

public class LayoutCountdownAndPlanYourBallotBindingImpl extends LayoutCountdownAndPlanYourBallotBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 are found by id; slots 0 to 3 are the views the constructor un-tags. The
        // constructor's casts read these exact slot numbers.
        sViewsWithIds.put(R.id.countdown_label, 4);
        sViewsWithIds.put(R.id.plan_your_ballot_circle_image_barrier, 5);
        sViewsWithIds.put(R.id.plan_your_ballot_arrow_image_barrier, 6);
        sViewsWithIds.put(R.id.plan_your_ballot_title, 7);
        sViewsWithIds.put(R.id.plan_your_ballot_subtitle, 8);
        sViewsWithIds.put(R.id.chevron_icon, 9);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutCountdownAndPlanYourBallotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCountdownAndPlanYourBallotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the arrow
        // barrier is slot 6 and the circle barrier is slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.checkMarkIcon.setTag(null);
        this.countdownCardView.setTag(null);
        this.countdownContainer.setTag(null);
        this.planYourBallotContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8. Every mask tested in executeBindings (0xa, 0xc and 0x8)
                // contains 0x8, so one full refresh updates every view.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 selects the handler, 33 the countdown flag and 39 the view state. Any other id
        // returns false.
        if (19 == variableId) {
            setHandler((HomePageHandler) variable);
        }
        else if (33 == variableId) {
            // The cast unboxes a Boolean, so passing null with id 33 throws NullPointerException.
            setShowCountDown((boolean) variable);
        }
        else if (39 == variableId) {
            setViewState((PlanYourBallotComponentViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is in no mask that executeBindings tests, so a new handler updates no view.
            // The click path reads mHandler when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setShowCountDown(boolean ShowCountDown) {
        this.mShowCountDown = ShowCountDown;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setViewState(@Nullable PlanYourBallotComponentViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock lets a setter that runs during this pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        boolean showCountDown = mShowCountDown;
        com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState viewState = mViewState;
        int showCountDownViewGoneViewVisible = 0;
        android.graphics.drawable.Drawable viewStateEnabledCheckMarkIconAndroidRDrawablePybGradientCircleCheckMarkIconAndroidRDrawablePybGradientCircleDisabled = null;
        boolean viewStateEnabled = false;

        // 0xa is the countdown-flag bit 0x2 plus full refresh 0x8. For example, after
        // setShowCountDown(false) the flags are 0x2, 0x2 & 0xa is nonzero, and the container is
        // set to GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(showCountDown) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read showCountDown ? View.VISIBLE : View.GONE
            showCountDownViewGoneViewVisible = showCountDown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xc is the view-state bit 0x4 plus full refresh 0x8. A null view state leaves
        // viewStateEnabled false, so the disabled drawable and the disabled card and container are
        // used.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewState != null) {
                    // read viewState.enabled
                    viewStateEnabled = viewState.isEnabled();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewStateEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // The drawable is loaded through AppCompatResources with the check-mark icon's context
            // on each pass where the view state or full-refresh bit is set.
            viewStateEnabledCheckMarkIconAndroidRDrawablePybGradientCircleCheckMarkIconAndroidRDrawablePybGradientCircleDisabled = AppCompatResources.getDrawable(checkMarkIcon.getContext(), viewStateEnabled ? R.drawable.pyb_gradient_circle : R.drawable.pyb_gradient_circle_disabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.checkMarkIcon, viewStateEnabledCheckMarkIconAndroidRDrawablePybGradientCircleCheckMarkIconAndroidRDrawablePybGradientCircleDisabled);
            // The same enabled flag drives the check-mark background, the card and the ballot
            // container, so all three always reflect one value.
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.enableIconCardView(this.countdownCardView, viewStateEnabled);
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.enableViewGroup(this.planYourBallotContainer, viewStateEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only when the full-refresh bit
            // is present.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.countdownCardView, mCallback4);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // GONE rather than INVISIBLE, so a hidden countdown container takes up no layout
            // space.
            this.countdownContainer.setVisibility(showCountDownViewGoneViewVisible);
        }
    }
    /**
     * Reads both fields into locals once so the checks and the call use the same objects. sourceId
     * is not consulted because only one click callback exists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState viewState = mViewState;
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // handler != null && viewState != null
        boolean handlerJavaLangObjectNullViewStateJavaLangObjectNull = false;
        // viewState != null
        boolean viewStateJavaLangObjectNull = false;



        viewStateJavaLangObjectNull = (viewState) != (null);
        // The view state is tested first, then the handler. If either is null the click is
        // ignored.
        handlerJavaLangObjectNullViewStateJavaLangObjectNull = (viewStateJavaLangObjectNull) && ((handler) != (null));
        if (handlerJavaLangObjectNullViewStateJavaLangObjectNull) {



            // The last three arguments are always passed as null from this click path.
            handler.onIconCardClicked(viewState.getDeeplink(), viewState.getOptionsMap(), null, null, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): showCountDown
        flag 2 (0x4L): viewState
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): showCountDown ? View.VISIBLE : View.GONE
        flag 5 (0x20L): showCountDown ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewState.enabled ? @drawable/pyb_gradient_circle : @drawable/pyb_gradient_circle_disabled
        flag 7 (0x80L): viewState.enabled ? @drawable/pyb_gradient_circle : @drawable/pyb_gradient_circle_disabled
    flag mapping end*/
}
