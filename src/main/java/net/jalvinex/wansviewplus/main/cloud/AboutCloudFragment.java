/*
 * One page of the cloud-storage explanation. newInstance stores a page position in the arguments
 * and onCreateView inflates and binds the layout. onViewCreated then reads the position back and
 * fills the two benefit rows with images and texts. Position 0 shows the standard set, and any
 * other position shows the battery-device set.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;

public class AboutCloudFragment extends WVFragment {
    @BindView(R.id.image_3)
    ImageView mImage3;
    @BindView(R.id.text_3)
    TextView mText3;
    @BindView(R.id.text_3_content)
    TextView mText3Content;
    @BindView(R.id.image_4)
    ImageView mImage4;
    @BindView(R.id.text_4)
    TextView mText4;
    @BindView(R.id.text_4_content)
    TextView mText4Content;


    public static AboutCloudFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        AboutCloudFragment fragment = new AboutCloudFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is made clickable, so touches on empty parts of the page are consumed by the
        // page itself.
        View root = inflater.inflate(R.layout.fragment_about_cloud, null);
        root.setClickable(true);
        // Binding must happen here, before onViewCreated, because showBenefits writes to every
        // bound field.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments nothing is filled, and the layout keeps its own contents. A
            // missing key reads as 0.
            int position = getArguments().getInt("position", 0);
            showBenefits(position);
        }
    }

    private void showBenefits(int position) {
        if (position == 0) {
            mImage3.setImageResource(R.mipmap.ic_cloud_storage_benefit_4);
            mText3.setText(getString(R.string.cloud_explain_title_3));
            mText3Content.setText(getString(R.string.cloud_explain_detail_3));
            mImage4.setImageResource(R.mipmap.ic_cloud_storage_benefit_3);
            mText4.setText(getString(R.string.cloud_explain_title_4));
            mText4Content.setText(getString(R.string.cloud_explain_detail_4));
        } else {
            mImage3.setImageResource(R.mipmap.ic_cloud_storage_benefit_b_3);
            mText3.setText(getString(R.string.cloud_battery_explain_title_3));
            mText3Content.setText(getString(R.string.cloud_battery_explain_detail_3));
            mImage4.setImageResource(R.mipmap.ic_cloud_storage_benefit_4);
            mText4.setText(getString(R.string.cloud_explain_title_3));
            mText4Content.setText(getString(R.string.cloud_explain_detail_3));
        }
    }
}
