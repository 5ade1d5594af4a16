/*
 * Declares the chained setters a caller uses to describe one SampleTempItemView row: an id, a
 * layout, bind, unbind and visibility callbacks, the sampleInfo text, and click and delete-click
 * listeners. Each method returns the builder, so calls can be chained in one expression.
 * SampleTempItemViewModel_ implements every method by storing the value on itself for later
 * binding to the view.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link SampleTempItemViewModel_} models.
 */
@EpoxyBuildScope
public interface SampleTempItemViewModelBuilder {
    /**
     * The id overloads give the item its identity in the list; the model class passes each one
     * straight to the base model's matching id method.
     */
    SampleTempItemViewModelBuilder id(CharSequence cs);

    SampleTempItemViewModelBuilder id(long id);

    SampleTempItemViewModelBuilder id(long id1, long id2);

    SampleTempItemViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    SampleTempItemViewModelBuilder id(CharSequence key, long value);

    SampleTempItemViewModelBuilder id(Number... ids);

    SampleTempItemViewModelBuilder layout(int layoutRes);

    SampleTempItemViewModelBuilder onBind(
            OnModelBoundListener<SampleTempItemViewModel_, SampleTempItemView> onModelBoundListener
    );

    SampleTempItemViewModelBuilder onUnbind(
            OnModelUnboundListener<SampleTempItemViewModel_, SampleTempItemView> onModelUnboundListener
    );

    SampleTempItemViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SampleTempItemViewModel_, SampleTempItemView> onModelVisibilityChangedListener
    );

    SampleTempItemViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SampleTempItemViewModel_, SampleTempItemView> onModelVisibilityStateChangedListener
    );

    /**
     * Text shown by the row; the model passes it to the view unchanged, null included.
     */
    SampleTempItemViewModelBuilder sampleInfo(String sampleInfo);

    /**
     * Both deleteClickListener overloads set the same stored listener, so the last call wins; the
     * model-aware form is wrapped into a plain View.OnClickListener.
     */
    SampleTempItemViewModelBuilder deleteClickListener(
            OnModelClickListener<SampleTempItemViewModel_, SampleTempItemView> deleteClickListener
    );

    SampleTempItemViewModelBuilder deleteClickListener(View.OnClickListener deleteClickListener);

    /**
     * Same pairing as the delete listener: two forms, one stored listener, and the last call wins.
     */
    SampleTempItemViewModelBuilder clickListener(
            OnModelClickListener<SampleTempItemViewModel_, SampleTempItemView> clickListener
    );

    SampleTempItemViewModelBuilder clickListener(View.OnClickListener clickListener);

    SampleTempItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
