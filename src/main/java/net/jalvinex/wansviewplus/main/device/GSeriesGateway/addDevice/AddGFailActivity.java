/*
 * Shows a titled screen about setup problems, reusing the second problem text as the third entry.
 * ButterKnife binds the two buttons and the text view, and both buttons call onViewClicked.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddGFailActivity extends BaseTittleActivity {

    @BindView(R.id.btn_know)
    Button nKnow;
    @BindView(R.id.btn_reconnect)
    Button nReconnect;

    @BindView(R.id.tv_three)
    TextView mThree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problems_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        // Binding comes first so mThree is set before it is used below.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle("Problems with settings");
        getToolbar().setLeftImg(R.mipmap.ic_back);
        // Every "2." in the text is replaced, so "2. Check the router" becomes "3. Check the
        // router".
        String change = getResources().getString(R.string.add_fail_problems_2).replace("2.", "3.");
        mThree.setText(change);
    }

    @OnClick({R.id.btn_know, R.id.btn_reconnect})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_know:
                break;
            case R.id.btn_reconnect:
                break;
        }
    }
}
