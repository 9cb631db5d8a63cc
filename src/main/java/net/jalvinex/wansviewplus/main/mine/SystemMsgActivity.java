/*
 * Fetches system messages from the cloud API and shows them in a list, with pull-to-refresh and an
 * empty-state view. initView sets up the toolbar, the swipe layout, the recycler view and its
 * adapter, and then starts the first load. loadMessages runs again on every pull. Each load turns
 * the refresh spinner on before the request and off in both callback branches. It then shows
 * either the list or the empty view, depending on the result.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.adapter.SystemMsgAdapter;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public class SystemMsgActivity extends BaseTittleActivity {

    private LinearLayout emptyView;
    private RecyclerView messageList;
    private SwipeRefreshLayout refreshLayout;
    private SystemMsgAdapter adapter;

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_system_message));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        emptyView = (LinearLayout) findViewById(R.id.ll_msg_none);
        messageList = (RecyclerView) findViewById(R.id.rv_system_msg_recycle);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srf_system_msg_swipe);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull goes through the same loadMessages path as the first load, so the spinner and
        // visibility handling stay identical.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        adapter = new SystemMsgAdapter(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        ((SimpleItemAnimator) messageList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each row fades in from alpha 0 to 1 over 200 ms. Because the delay of 0.5 is a fraction
        // of that duration, rows start 100 ms apart: 0, 100, 200 ms and so on.
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        messageList.setLayoutAnimation(controller);

        // The first load runs only after the adapter is attached, so a successful callback can
        // hand its list straight to adapter.setMessages.
        loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    private void loadMessages() {
        refreshLayout.setRefreshing(true);
        // A new CloudApi is built for each request, bound to this activity as its context.
        CloudApi cloudApi = new CloudApi(this);
        cloudApi.getSystemMessages(new ApiCallback<List<SystemMsgBean>>() {
            @Override
            public void onSuccess(List<SystemMsgBean> result) {
                refreshLayout.setRefreshing(false);
                // A null result and an empty list are handled alike. The adapter is not updated in
                // that branch, so it keeps any earlier messages but the list stays hidden.
                if (null != result && result.size() > 0) {
                    messageList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    adapter.setMessages(result);
                } else {
                    messageList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // The error code and message are not used. A failure shows the same empty view as
                // an empty result.
                refreshLayout.setRefreshing(false);
                messageList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
