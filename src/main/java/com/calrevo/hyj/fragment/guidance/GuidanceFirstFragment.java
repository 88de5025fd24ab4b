/*
 * Supplies the first onboarding page's layout resource to the HYJFragment base and does nothing
 * when it is initialized.
 */
package com.calrevo.hyj.fragment.guidance;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJFragment;

public class GuidanceFirstFragment extends HYJFragment {
    @Override public int getLayoutResId() {
        return R.layout.fragment_guidance_first;
    }

    @Override public void onInitialize(@Nullable Bundle savedInstanceState) {
        
    }
}
