/*
 * Supplies the second onboarding page's layout resource to the HYJFragment base, with an empty
 * initialization hook, like the first page.
 */
package com.calrevo.hyj.fragment.guidance;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJFragment;

public class GuidanceSecondFragment extends HYJFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_guidance_second;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        
    }
}
