/*
 * Screen shown when a device being added is already bound to another account. It puts that
 * account's username into a tip, shows a picture chosen by pair type, and then leads back to the
 * home screen. The account info and type come from the extras written by launch.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;

public class AddDeviceAlreadyActivity extends BaseTittleActivity {

    private TextView usernameText;
    private Button okButton;
    private ImageView tipImage;
    private BindStatusBean.AccountInfo accountInfo;
    private int pairType;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The account info arrives as a Serializable extra; when it is absent, the username
            // view keeps the layout's text. Type defaults to 3, types 1 and 2 share one picture,
            // and any type other than 1 through 5 keeps the layout's picture.
            accountInfo = (BindStatusBean.AccountInfo) getIntent().getSerializableExtra("accountInfo");
            pairType = getIntent().getIntExtra("type", 3);
            if (accountInfo != null) {
                usernameText.setText(String.format(getResources().getString(R.string.add_bound_by_other_tips), accountInfo.username));
            }
            if (pairType == 3) {
                tipImage.setImageResource(R.mipmap.ic_pair_already_k);
            } else if (pairType == 1 || pairType == 2) {
                tipImage.setImageResource(R.mipmap.ic_pair_already_q);
            } else if (pairType == 4) {
                tipImage.setImageResource(R.mipmap.ic_pair_already_w);
            } else if (pairType == 5) {
                tipImage.setImageResource(R.mipmap.ic_pair_already_b);
            }
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_already_bound_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        usernameText = findViewById(R.id.tv_username);
        tipImage = findViewById(R.id.iv_tip);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the home screen without finishing this one.
                startActivity(new Intent(AddDeviceAlreadyActivity.this, HomeActivity.class));

            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling runs, the home screen is started as well.
        super.onBackPressed();
        startActivity(new Intent(AddDeviceAlreadyActivity.this, HomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_already;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Stores the account info under accountInfo and the pair type under type, the keys initData
     * reads.
     */
    public static void launch(Context context, BindStatusBean.AccountInfo accountInfo, int pairType) {
        Intent intent = new Intent(context, AddDeviceAlreadyActivity.class);
        intent.putExtra("accountInfo", accountInfo);
        intent.putExtra("type", pairType);
        context.startActivity(intent);
    }
}
