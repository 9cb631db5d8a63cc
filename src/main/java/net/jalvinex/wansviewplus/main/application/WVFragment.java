package net.jalvinex.wansviewplus.main.application;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class WVFragment extends Fragment {
}
