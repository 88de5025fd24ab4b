/*
 * Gives the guide page its layout, fragment_guidance_four, through getLayoutResId. onInitialize is
 * empty, so the page shows only that layout with no set-up code.
 */
package com.calrevo.hyj.fragment.guidance;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJFragment;

public class GuidanceFourFragment extends HYJFragment {
    @Override
    public int getLayoutResId() {
        // Layout for the third page of the guide (shown before GuidanceThirdFragment, the last one).
        return R.layout.fragment_guidance_four;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        
    }
}
