/*
 * Declares the chained setters an Epoxy controller uses to configure one HomeActionViewModel_ row:
 * ids, layout, bind and visibility listeners, logo, position, name, click listener and span size.
 * Each method returns the builder so calls can be chained, and @EpoxyBuildScope keeps nested
 * Kotlin build blocks from reaching an outer builder's methods.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface HomeActionViewModelBuilder {

    HomeActionViewModelBuilder id(long id);

    /**
     * Each id overload ends as the model's single id; the several-value forms combine all their
     * parts into that one id.
     */
    HomeActionViewModelBuilder id(@Nullable Number... ids);

    HomeActionViewModelBuilder id(long id1, long id2);

    HomeActionViewModelBuilder id(@Nullable CharSequence key);

    HomeActionViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys2);

    HomeActionViewModelBuilder id(@Nullable CharSequence key1, long id2);

    HomeActionViewModelBuilder layout(@LayoutRes int layoutRes);

    HomeActionViewModelBuilder onBind(OnModelBoundListener<HomeActionViewModel_, HomeActionView> onModelBoundListener);

    HomeActionViewModelBuilder onUnbind(OnModelUnboundListener<HomeActionViewModel_, HomeActionView> onModelUnboundListener);

    HomeActionViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HomeActionViewModel_, HomeActionView> onModelVisibilityStateChangedListener);

    HomeActionViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HomeActionViewModel_, HomeActionView> onModelVisibilityChangedListener);

    /**
     * If this is never called, the model binds with the view's no-argument setActionLogo rather
     * than a logo of 0.
     */
    HomeActionViewModelBuilder actionLogo(@DrawableRes int actionLogo);

    /**
     * Like actionLogo, an unset position makes bind call the view's no-argument setPosition.
     */
    HomeActionViewModelBuilder position(int position);

    HomeActionViewModelBuilder actionName(CharSequence actionName);

    /**
     * The resource forms store the id and any arguments. The text is only resolved against the
     * view's Context when the row binds.
     */
    HomeActionViewModelBuilder actionName(@StringRes int actionNameStringRes);

    HomeActionViewModelBuilder actionName(@StringRes int actionNameStringRes, Object... actionNameFormatArgs);

    /**
     * The plurals form picks the string for quantity, then formats it with the given arguments.
     */
    HomeActionViewModelBuilder actionNameQuantityRes(@PluralsRes int actionNameStringRes, int quantity, Object... actionNameFormatArgs);

    /**
     * Both click overloads fill the same field, so the later call replaces the earlier one; this
     * form is wrapped into a View.OnClickListener.
     */
    HomeActionViewModelBuilder actionClickListener(OnModelClickListener<HomeActionViewModel_, HomeActionView> actionClickListener);

    HomeActionViewModelBuilder actionClickListener(View.OnClickListener actionClickListener);

    HomeActionViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
