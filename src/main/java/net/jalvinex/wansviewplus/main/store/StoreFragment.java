/*
 * Shows the store page with two buttons that both open the same store address. The store screen
 * comes from an IStoreService implementation looked up on each click; if the lookup returns null
 * the click does nothing.
 */
package net.jalvinex.wansviewplus.main.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.jalvinex.base.autoservice.AjcServiceLoader;
import net.jalvinex.common.IStoreService;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.FragmentStoreBinding;
import net.jalvinex.wansviewplus.main.application.WVFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 商店展示页
 */
public class StoreFragment extends WVFragment {

    private FragmentStoreBinding binding;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_store, container, false);
        binding.btnStoreUs.setOnClickListener((v) -> openStore());
        // Both buttons share one action, so they open the same page.
        binding.btnStoreUk.setOnClickListener((v) -> openStore());
        return binding.getRoot();
    }

    private void openStore() {
        IStoreService navigator = AjcServiceLoader.load(IStoreService.class);
        if (null != navigator) {
            // The title and the three flags are passed to the service as given.
            navigator.startStoreActivity(requireContext(),
                    "https://www.amazon.com/stores/node/21228907011",
                    "Store", true, true, false);
        }
    }
}
