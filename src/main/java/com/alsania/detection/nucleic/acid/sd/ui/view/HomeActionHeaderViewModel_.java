/*
 * An Epoxy model that carries a header name and a logo resource into HomeActionHeaderView. The
 * setters record the values and bind pushes them into the view. equals and hashCode compare both,
 * so Epoxy's diffing rebinds a header only when one of them changes.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view;

import androidx.annotation.DrawableRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.StringAttributeData;
import com.alsania.detection.nucleic.acid.sd.R;

/**
 * Epoxy model for HomeActionHeaderView, as Epoxy generates it, with the members that are called.
 */
public class HomeActionHeaderViewModel_ extends EpoxyModel<HomeActionHeaderView> implements GeneratedModel<HomeActionHeaderView> {
    /**
     * Stays 0 until headerLogo is called and bind passes it on, so the logo must be set before
     * binding.
     */
    private int headerLogo_Int;
    private StringAttributeData headerName_StringAttributeData = new StringAttributeData(null);

    @Override
    public HomeActionHeaderViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public HomeActionHeaderViewModel_ headerName(CharSequence headerName) {
        // onMutation lets Epoxy check that the model isn't changed after it has been added to a
        // controller.
        onMutation();
        this.headerName_StringAttributeData.setValue(headerName);
        return this;
    }

    public HomeActionHeaderViewModel_ headerLogo(@DrawableRes int headerLogo) {
        onMutation();
        this.headerLogo_Int = headerLogo;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HomeActionHeaderView view, int position) {
    }

    @Override
    public void bind(HomeActionHeaderView view) {
        super.bind(view);
        view.setHeaderName(headerName_StringAttributeData.toString(view.getContext()));
        view.setHeaderLogo(headerLogo_Int);
    }

    @Override
    public void handlePostBind(HomeActionHeaderView view, int position) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking the whole span count makes the header a full row in a grid.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_home_action_header;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeActionHeaderViewModel_) || !super.equals(o)) {
            return false;
        }
        HomeActionHeaderViewModel_ that = (HomeActionHeaderViewModel_) o;
        return headerLogo_Int == that.headerLogo_Int
                && headerName_StringAttributeData.equals(that.headerName_StringAttributeData);
    }

    @Override
    public int hashCode() {
        // Seeded with the base model's hash, e.g. 7 with logo 5 gives 31 × 7 + 5 = 222, before the
        // name's hash is mixed in.
        int result = super.hashCode();
        result = 31 * result + headerLogo_Int;
        result = 31 * result + headerName_StringAttributeData.hashCode();
        return result;
    }
}
