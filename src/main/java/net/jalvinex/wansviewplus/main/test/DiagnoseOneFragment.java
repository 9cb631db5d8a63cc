/*
 * First diagnosis step: asks the user to confirm the phone is on the same Wi-Fi before moving on.
 * It reads fromHome from the host, so it must be hosted by DiagnosedActivity or the casts fail.
 * When fromHome is true the checkbox row is hidden and Next always advances; otherwise Next
 * advances only while the box is checked. The Next background turns blue or grey as the box
 * changes.
 */
package net.jalvinex.wansviewplus.main.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * 产品诊断第一步 提示连接相同wifi
 */

public class DiagnoseOneFragment extends Fragment {

    private Button nextButton;
    private AppCompatCheckBox sameWifiCheckBox;
    private LinearLayout checkLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_diagnose_one, container, false);
        nextButton = (Button) v.findViewById(R.id.btn_next);
        checkLayout = (LinearLayout) v.findViewById(R.id.ll_check);
        sameWifiCheckBox = (AppCompatCheckBox) v.findViewById(R.id.cb_is_same_wifi);
        // Only changes the button colour; whether Next advances is decided at click time.
        sameWifiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_blue_fill));
                }else {
                    nextButton.setBackground(getResources().getDrawable(R.drawable.shape_gray_fill));
                }
            }
        });
        nextButton.setOnClickListener(button -> {
            // fromHome is read on each click, so it reflects the host's current value.
            if(((DiagnosedActivity)getActivity()).fromHome){
                ((DiagnosedActivity)getActivity()).showCheckFragment();
            }else {
                if(sameWifiCheckBox.isChecked()){
                    ((DiagnosedActivity)getActivity()).showCheckFragment();
                }else {
                    // The user stays on this step until the box is checked.
                    ToastUtil.showShortToast(getString(R.string.diagnose_connect_same_wifi));
                }
            }
        });
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Outside the home case Next is reset to grey; the checkbox keeps
        // its state, so the click check still follows the box.
        if(((DiagnosedActivity)getActivity()).fromHome){
            checkLayout.setVisibility(View.GONE);
        }else {
            checkLayout.setVisibility(View.VISIBLE);
            nextButton.setBackground(getResources().getDrawable(R.drawable.shape_gray_fill));
        }

    }


}
