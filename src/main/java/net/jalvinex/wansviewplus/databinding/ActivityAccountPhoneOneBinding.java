/*
 * Declares the typed view handles, three MaterialEditText fields and a FrameLayout, plus two
 * bindable variables, a PhoneViewModel and an AccountPhoneOneActivity, for one layout. A subclass
 * fills the handles from the inflated views and implements the setters. The view fields are final
 * and set once by the constructor, so they never point at other views later.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.jalvinex.wansviewplus.PhoneViewModel;
import net.jalvinex.wansviewplus.main.account.AccountPhoneOneActivity;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public abstract class ActivityAccountPhoneOneBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can read the variables while binding and in click callbacks. Each
     * stays null until its setter runs.
     */
    @Bindable
    protected PhoneViewModel mViewModel;
    @Bindable
    protected AccountPhoneOneActivity mActivity;
    @NonNull
    public final MaterialEditText firstEdit;

    @NonNull
    public final MaterialEditText secondEdit;

    @NonNull
    public final MaterialEditText thirdEdit;

    @NonNull
    public final FrameLayout container;
    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     */
    protected ActivityAccountPhoneOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialEditText firstEdit, MaterialEditText secondEdit, MaterialEditText thirdEdit
        , FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.container = container;
    }
    public abstract void setViewModel(@Nullable PhoneViewModel viewModel);

    public abstract void setActivity(@Nullable AccountPhoneOneActivity activity);

}
