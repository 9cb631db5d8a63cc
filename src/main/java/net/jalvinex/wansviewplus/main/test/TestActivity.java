package net.jalvinex.wansviewplus.main.test;

import android.content.Intent;
import android.view.View;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityTestBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * Developer screen, shown in the Me tab of non-release builds only: it opens the test screens.
 */
public class TestActivity extends BaseTittleActivity {
    private ActivityTestBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        binding = ActivityTestBinding.bind(getContentView());
    }

    @Override
    protected void initListener() {
        binding.btnLottie.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_lottie) {
            startActivity(new Intent(this, TestShowLottieActivity.class));
        }
    }
}
