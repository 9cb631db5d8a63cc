/*
 * Declares the view handles, a FrameLayout and a TextView, and two bindable variables, a
 * PhoneVerifyModel and an AccountPhoneTwoActivity, for one layout. A subclass supplies the setters
 * and the binding logic. The view fields are final and assigned once by the constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.jalvinex.wansviewplus.PhoneVerifyModel;
import net.jalvinex.wansviewplus.main.account.AccountPhoneTwoActivity;

public abstract class ActivityAccountPhoneTwoBinding extends ViewDataBinding {

    /**
     * Both variables stay null until their setters run, so any code that reads them must allow for
     * null.
     */
    @Bindable
    protected PhoneVerifyModel mVerifyModel;
    @Bindable
    protected AccountPhoneTwoActivity mActivity;
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView textView;
    protected ActivityAccountPhoneTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.textView = textView;
    }
    public abstract void setVerifyModel(@Nullable PhoneVerifyModel verifyModel);

    public abstract void setActivity(@Nullable AccountPhoneTwoActivity activity);

}
