/*
 * Wraps one inflated item_cloud_simple_add layout and exposes its root RelativeLayout and ten
 * child views as typed final fields. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each child by id and hands them all to the private constructor. bind
 * can also be called directly on a view tree inflated elsewhere. Each field is assigned once, so a
 * binding stays tied to the single tree it was built from.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemCloudSimpleAddBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, so the root is typed as RelativeLayout rather than
     * the plain View of the interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnJoin;

    @NonNull
    public final ImageView ivName;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final RelativeLayout rlAction;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvPeriodTips;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeTips;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemCloudSimpleAddBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnJoin,
            @NonNull ImageView ivName, @NonNull LinearLayout llName, @NonNull RelativeLayout rlAction,
            @NonNull TextView tvName, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTips,
            @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTimeTips) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.ivName = ivName;
        this.llName = llName;
        this.rlAction = rlAction;
        this.tvName = tvName;
        this.tvPeriod = tvPeriod;
        this.tvPeriodTips = tvPeriodTips;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTimeTips = tvTimeTips;
    }

    /**
     * Narrows the ViewBinding return type, letting callers use RelativeLayout methods on the root
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is left
     * detached.
     */
    @NonNull
    public static ItemCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling with attachToParent set to true needs a non-null parent, because parent.addView is
     * called on it directly.
     */
    @NonNull
    public static ItemCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters can be built for that container.
        // The false argument stops the inflater from attaching the view itself.
        View root = inflater.inflate(R.layout.item_cloud_simple_add, parent, false);
        // Attaching is done here by hand, after inflation, so bind always receives the layout's
        // own root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child beneath rootView in a fixed order and stops at the first one
     * that is absent. If a view with a matching id has a different class, the assignment to the
     * typed local fails with a ClassCastException.
     */
    @NonNull
    public static ItemCloudSimpleAddBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id variable is declared outside this labeled block so that it still holds the
        // failing id after a break. For example, if tv_state is absent, the lookups from btn_join
        // through tv_period_tips succeed, id becomes R.id.tv_state, and control breaks out to the
        // error path.
        missingId: {
            id = R.id.btn_join;
            AppCompatButton btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = ViewBindings.findChildViewById(rootView, id);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.rl_action;
            RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
            if (rlAction == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tv_period_tips;
            TextView tvPeriodTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTips == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_tips;
            TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTips == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ItemCloudSimpleAddBinding((RelativeLayout) rootView, btnJoin, ivName, llName,
                    rlAction, tvName, tvPeriod, tvPeriodTips, tvState, tvTime, tvTimeTips);
        }
        // Turns the numeric id into its "package:id/name" form, so the message names the view, for
        // example "<package>:id/tv_state".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
