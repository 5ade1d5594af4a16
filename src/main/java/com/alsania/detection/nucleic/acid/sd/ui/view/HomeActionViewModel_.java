/*
 * Holds the data for one home action row and copies it into a HomeActionView when Epoxy binds it.
 * Each setter calls onMutation and stores its value. A BitSet records whether actionLogo and
 * position were set, so bind can fall back to the view's no-argument setters. bind(view,
 * previousModel) pushes only what differs from the model that last filled the view. equals and
 * hashCode compare listeners only by presence, and the pre- and post-bind hooks check that the
 * model did not change after it was added.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.alsania.detection.nucleic.acid.sd.R;

import java.util.BitSet;

public class HomeActionViewModel_ extends EpoxyModel<HomeActionView> implements GeneratedModel<HomeActionView>, HomeActionViewModelBuilder {
    private OnModelBoundListener<HomeActionViewModel_, HomeActionView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HomeActionViewModel_, HomeActionView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HomeActionViewModel_, HomeActionView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HomeActionViewModel_, HomeActionView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 records that actionLogo was called and bit 1 that position was; bits 2 and 3 are never
     * set here, and reset clears all of them.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    private int actionLogo_Int;
    private int position_Int;
    /**
     * Holds either a literal CharSequence or a string or plurals resource with arguments. reset
     * swaps in a new instance instead of clearing this one.
     */
    private StringAttributeData actionName_StringAttributeData = new StringAttributeData(null);
    /**
     * Null means no listener. unbind also clears it on the view, so a recycled view does not keep
     * this row's listener.
     */
    private View.OnClickListener actionClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first; adding through addWithDebugValidation is what the later
        // validateStateHasNotChangedSinceAdded checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public HomeActionViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HomeActionViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HomeActionViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HomeActionViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HomeActionViewModel_ id(CharSequence key1, CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public HomeActionViewModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public HomeActionViewModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HomeActionView view, final int position) {
        // Fails if any setter changed the model between being added to the controller and this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(HomeActionView view) {
        super.bind(view);
        // The name is resolved here against the view's Context, so a resource id becomes text only
        // at bind time.
        view.setActionName(actionName_StringAttributeData.toString(view.getContext()));
        // With bit 0 unset, the view's own default logo is used. For example, a model built with
        // only position(2) binds setActionLogo() and then setPosition(2).
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
            view.setActionLogo(actionLogo_Int);
        } else {
            view.setActionLogo();
        }
        // Passed even when null, which clears a listener left on the view by an earlier model.
        view.setActionClickListener(actionClickListener_OnClickListener);
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            view.setPosition(position_Int);
        } else {
            view.setPosition();
        }
    }

    @Override
    public void bind(final HomeActionView view, EpoxyModel previousModel) {
        // There is nothing to compare against, so a full bind runs.
        if (!(previousModel instanceof HomeActionViewModel_)) {
            bind(view);
            return;
        }
        HomeActionViewModel_ that = (HomeActionViewModel_) previousModel;
        super.bind(view);
        // The name is pushed only when the StringAttributeData differs, such as a resource id
        // replaced by a literal.
        if ((actionName_StringAttributeData != null ? !actionName_StringAttributeData.equals(that.actionName_StringAttributeData) : that.actionName_StringAttributeData != null)) {
            view.setActionName(actionName_StringAttributeData.toString(view.getContext()));
        }
        // If this model set a logo, it is pushed only when the value changed. If only the previous
        // model set one, the view is reset to its default. If neither set one, nothing is done.
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
            if (actionLogo_Int != that.actionLogo_Int) {
                view.setActionLogo(actionLogo_Int);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(0)) {
            view.setActionLogo();
        }
        // Only a switch between null and non-null pushes the listener; when both are non-null, the
        // view keeps the one already on it.
        if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
            view.setActionClickListener(actionClickListener_OnClickListener);
        }
        // Same three cases as the logo, using bit 1 for position.
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            if (position_Int != that.position_Int) {
                view.setPosition(position_Int);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(1)) {
            view.setPosition();
        }
    }

    @Override
    public void handlePostBind(final HomeActionView object, int position) {
        // The bound listener runs before the check, so any change it makes to the model is
        // reported as a change during bind.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HomeActionViewModel_ onBind(OnModelBoundListener<HomeActionViewModel_, HomeActionView> listener) {
        onMutation();
        // Only the presence of this listener counts in equals and hashCode, so swapping one
        // non-null listener for another does not make the model differ.
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HomeActionViewModel_ onUnbind(OnModelUnboundListener<HomeActionViewModel_, HomeActionView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(HomeActionView view) {
        super.unbind(view);
        // The unbound listener runs while the view still holds this model's click listener; the
        // listener is cleared only afterwards.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setActionClickListener(null);
    }

    @Override
    public HomeActionViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HomeActionViewModel_, HomeActionView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, HomeActionView view) {
        // The caller's listener sees the new state before the base model handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, state);
        }
        super.onVisibilityStateChanged(state, view);
    }

    @Override
    public HomeActionViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<HomeActionViewModel_, HomeActionView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HomeActionView view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public HomeActionViewModel_ actionLogo(@DrawableRes int actionLogo) {
        // Setting the bit lets bind tell actionLogo(0), which binds setActionLogo(0), apart from a
        // logo never set.
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.actionLogo_Int = actionLogo;
        return this;
    }

    public int actionLogo() {
        return actionLogo_Int;
    }

    @Override
    public HomeActionViewModel_ position(int position) {
        // Setting bit 1 makes position(0) bind setPosition(0) rather than the view's default.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.position_Int = position;
        return this;
    }

    public int position() {
        return position_Int;
    }

    /**
     * Resolves the name the same way bind does, for callers that have a Context but no view.
     */
    public CharSequence getActionName(Context context) {
        return actionName_StringAttributeData.toString(context);
    }

    @Override
    public HomeActionViewModel_ actionName(CharSequence actionName) {
        onMutation();
        this.actionName_StringAttributeData.setValue(actionName);
        return this;
    }

    @Override
    public HomeActionViewModel_ actionName(@StringRes int actionNameStringRes) {
        onMutation();
        this.actionName_StringAttributeData.setValue(actionNameStringRes);
        return this;
    }

    @Override
    public HomeActionViewModel_ actionName(@StringRes int actionNameStringRes, Object... actionNameFormatArgs) {
        onMutation();
        this.actionName_StringAttributeData.setValue(actionNameStringRes, actionNameFormatArgs);
        return this;
    }

    @Override
    public HomeActionViewModel_ actionNameQuantityRes(@PluralsRes int actionNameStringRes, int quantity, Object... actionNameFormatArgs) {
        onMutation();
        this.actionName_StringAttributeData.setValue(actionNameStringRes, quantity, actionNameFormatArgs);
        return this;
    }

    @Override
    public HomeActionViewModel_ actionClickListener(OnModelClickListener<HomeActionViewModel_, HomeActionView> actionClickListener) {
        onMutation();
        // A null callback clears the field rather than wrapping null.
        if (actionClickListener == null) {
            this.actionClickListener_OnClickListener = null;
        } else {
            // The wrapper adapts the model-aware callback into a View.OnClickListener. A new
            // wrapper is made on each call, which is why only presence is compared.
            this.actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
        }
        return this;
    }

    @Override
    public HomeActionViewModel_ actionClickListener(View.OnClickListener actionClickListener) {
        onMutation();
        // Replaces any listener set through the model-aware overload.
        this.actionClickListener_OnClickListener = actionClickListener;
        return this;
    }

    public View.OnClickListener actionClickListener() {
        return actionClickListener_OnClickListener;
    }

    @Override
    public HomeActionViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public HomeActionViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HomeActionViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HomeActionViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so in a 3-column grid this row takes all 3 columns.
        return totalSpanCount;
    }

    @Override
    public HomeActionViewModel_ reset() {
        // Returns every field to its starting value so the model can be rebuilt from scratch; the
        // base reset runs last.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        actionLogo_Int = 0;
        position_Int = 0;
        actionName_StringAttributeData = new StringAttributeData(null);
        actionClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeActionViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeActionViewModel_ that = (HomeActionViewModel_) o;
        // Listeners are compared only by null or not, matching hashCode and the presence check in
        // bind(view, previousModel).
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The raw ints are compared, not the BitSet, so a logo never set and actionLogo(0) count
        // as equal here.
        if (actionLogo_Int != that.actionLogo_Int) {
            return false;
        }
        if (position_Int != that.position_Int) {
            return false;
        }
        // Delegates to StringAttributeData.equals, so two names with the same resource id and
        // arguments match.
        if ((actionName_StringAttributeData != null ? !actionName_StringAttributeData.equals(that.actionName_StringAttributeData) : that.actionName_StringAttributeData != null)) {
            return false;
        }
        if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the order equals checks them, with a multiplier of 31. A listener
        // adds 1 when present and 0 when absent, so models that are equal under equals get the
        // same hash.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + actionLogo_Int;
        result = 31 * result + position_Int;
        result = 31 * result + (actionName_StringAttributeData != null ? actionName_StringAttributeData.hashCode() : 0);
        result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The base model's toString is appended after this model's own fields.
        return "HomeActionViewModel_{" +
                "actionLogo_Int=" + actionLogo_Int +
                ", position_Int=" + position_Int +
                ", actionName_StringAttributeData=" + actionName_StringAttributeData +
                ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout() was never called; the row inflates view_home_action.
        return R.layout.view_home_action;
    }
}
