/*
 * Declares the view fields and bindable variables for the country-code screen.
 * ActivityCountryCodeBindingImpl supplies the views through this constructor and implements the
 * abstract setters, which store the activity and model and mark them for a rebind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.CountryCodeModel;
import net.jalvinex.wansviewplus.main.account.CountryCodeActivity;

public abstract class ActivityCountryCodeBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final FrameLayout searchCancelLayout;
    @NonNull
    public final RecyclerView countryCodeList;
    @NonNull
    public final TextView cancelSearchText;
    /**
     * The activity provides the search text watcher and is finished by the cancel click.
     */
    @Bindable
    protected CountryCodeActivity activity;
    /**
     * Supplies the country-code list LiveData.
     */
    @Bindable
    protected CountryCodeModel model;

    /**
     * The search header layout is accepted but not kept in a field, so callers can reach only four
     * views through this class.
     */
    protected ActivityCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchEditText, FrameLayout searchCancelLayout, LinearLayout layoutSearchHeader, RecyclerView countryCodeList, TextView cancelSearchText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.searchCancelLayout = searchCancelLayout;
        this.countryCodeList = countryCodeList;
        this.cancelSearchText = cancelSearchText;
    }

    public abstract void setActivity(@Nullable CountryCodeActivity Activity);

    public abstract void setModel(@Nullable CountryCodeModel Model);
}
