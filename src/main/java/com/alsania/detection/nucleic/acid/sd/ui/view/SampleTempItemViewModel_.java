/*
 * Holds the data for one SampleTempItemView row in an Epoxy list and pushes it onto the view when
 * the list binds it. Setters store the sample text, the click and delete-click listeners and four
 * lifecycle callbacks, each calling onMutation first so the base model can catch edits made after
 * the model joined a controller. The full bind copies all three view values, the bind against a
 * previous model touches only values that changed, and unbind clears the listeners. Equality and
 * hashing use the text by value but every listener only by whether it is set.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.alsania.detection.nucleic.acid.sd.R;

/**
 * Epoxy model for {@link SampleTempItemView}.
 *
 * @see com.alsania.detection.nucleic.acid.sd.ui.view.SampleTempItemViewModelBuilder
 */
public class SampleTempItemViewModel_ extends EpoxyModel<SampleTempItemView> implements GeneratedModel<SampleTempItemView>, SampleTempItemViewModelBuilder {
  /**
   * Called after each bind with this model, the view and the adapter position; null means no
   * callback.
   */
  private OnModelBoundListener<SampleTempItemViewModel_, SampleTempItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SampleTempItemViewModel_, SampleTempItemView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SampleTempItemViewModel_, SampleTempItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SampleTempItemViewModel_, SampleTempItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Text pushed to the view by bind; null is passed to setSampleInfo as is.
   */
  private String sampleInfo_String = null;

  /**
   * Listeners handed to the view; either may be a wrapped model-aware listener, and unbind sets
   * both on the view back to null.
   */
  private View.OnClickListener deleteClickListener_OnClickListener = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  public SampleTempItemViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base class adds the model to the controller, the controller is handed on to the
    // base class's debug validation.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SampleTempItemView dataBindingHolder,
      final int position) {
    // Runs before binding; the base class checks that the model still matches its state from when
    // it was added, reporting the given message and position if not.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: copies every view value, nulls included, so a recycled view keeps nothing from the
   * item it showed before.
   */
  @Override
  public void bind(SampleTempItemView object) {
    super.bind(object);
    object.setSampleInfo(sampleInfo_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setDeleteClickListener(deleteClickListener_OnClickListener);
  }

  @Override
  public void bind(SampleTempItemView object, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to compare against, so the full bind
    // is used instead.
    if (!(previousModel instanceof SampleTempItemViewModel_)) {
      bind(object);
      return;
    }
    SampleTempItemViewModel_ that = (SampleTempItemViewModel_) previousModel;
    super.bind(object);
    // Null-safe compare: "A1" followed by "A1" skips the call, while null then "A1", or "A1" then
    // null, sets the new value.
    if ((sampleInfo_String != null ? !sampleInfo_String.equals(that.sampleInfo_String) : that.sampleInfo_String != null)) {
      object.setSampleInfo(sampleInfo_String);
    }
    // Listeners are compared by presence only, as in equals, so the view's listener is replaced
    // only when it switches between set and unset.
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (((deleteClickListener_OnClickListener == null) != (that.deleteClickListener_OnClickListener == null))) {
      object.setDeleteClickListener(deleteClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(SampleTempItemView object, int position) {
    // The bound callback runs before the second check, so any change it makes to the model is
    // reported as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SampleTempItemViewModel_ onBind(
      OnModelBoundListener<SampleTempItemViewModel_, SampleTempItemView> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(SampleTempItemView object) {
    // The unbound callback sees the view first; the listeners are cleared afterwards so a recycled
    // view does not keep this item's handlers.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setDeleteClickListener(null);
    object.setClickListener(null);
  }

  @Override
  public SampleTempItemViewModel_ onUnbind(
      OnModelUnboundListener<SampleTempItemViewModel_, SampleTempItemView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SampleTempItemView object) {
    // The registered callback is told of the new state before the base model handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SampleTempItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SampleTempItemViewModel_, SampleTempItemView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SampleTempItemView object) {
    // Passes both percentages and both pixel sizes through unchanged, then lets the base model
    // handle them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SampleTempItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SampleTempItemViewModel_, SampleTempItemView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SampleTempItemViewModel_ sampleInfo(String sampleInfo) {
    onMutation();
    this.sampleInfo_String = sampleInfo;
    return this;
  }

  public String sampleInfo() {
    return sampleInfo_String;
  }

  @Override
  public SampleTempItemViewModel_ deleteClickListener(
      OnModelClickListener<SampleTempItemViewModel_, SampleTempItemView> deleteClickListener) {
    onMutation();
    // A null model-aware listener clears the stored one instead of being wrapped; otherwise the
    // wrapper adapts it to a plain View.OnClickListener.
    if (deleteClickListener == null) {
      this.deleteClickListener_OnClickListener = null;
    } else {
      this.deleteClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(deleteClickListener);
    }
    return this;
  }

  @Override
  public SampleTempItemViewModel_ deleteClickListener(View.OnClickListener deleteClickListener) {
    // Stored as given, replacing any wrapped listener set through the other overload.
    onMutation();
    this.deleteClickListener_OnClickListener = deleteClickListener;
    return this;
  }

  public View.OnClickListener deleteClickListener() {
    return deleteClickListener_OnClickListener;
  }

  @Override
  public SampleTempItemViewModel_ clickListener(
      OnModelClickListener<SampleTempItemViewModel_, SampleTempItemView> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SampleTempItemViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overrides only delegate to the base model and
   * return this type, so a chain can go on to this model's own setters.
   */
  @Override
  public SampleTempItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SampleTempItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SampleTempItemViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears all seven fields here to null before the base model resets its own state.
   */
  @Override
  public SampleTempItemViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    sampleInfo_String = null;
    deleteClickListener_OnClickListener = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SampleTempItemViewModel_)) return false;
    // The base comparison runs first, so models that differ in state held by the base class are
    // unequal before any field here is checked.
    if (!super.equals(o)) return false;
    SampleTempItemViewModel_ that = (SampleTempItemViewModel_) o;
    // Listeners count only by whether they are set: two models holding different non-null
    // listeners still compare equal here.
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
    // Only the text is compared by value, with null equal only to null.
    if (sampleInfo_String != null ? !sampleInfo_String.equals(that.sampleInfo_String) : that.sampleInfo_String != null) {
      return false;
    }
    if ((deleteClickListener_OnClickListener == null) != (that.deleteClickListener_OnClickListener == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 when set and 0 when not, and the text adds its own
    // hash, so equal models hash alike; for example the delete-click step turns a running value r
    // into 31*r+1 when set and 31*r when not.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (sampleInfo_String != null ? sampleInfo_String.hashCode() : 0);
    result = 31 * result + (deleteClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle callbacks are left out of the text; the base model's own description is
    // appended at the end.
    return "SampleTempItemViewModel_{"
        + "sampleInfo_String=" + sampleInfo_String
        + ", deleteClickListener_OnClickListener=" + deleteClickListener_OnClickListener
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Layout inflated for the row when no other layout is given through layout().
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.view_sample_temp_item;
  }

  /**
   * Returns the whole span count, so in a grid the row always fills a full line: with 3 spans it
   * takes all 3 at any position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
