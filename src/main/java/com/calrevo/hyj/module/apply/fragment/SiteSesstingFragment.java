/*
 * Fragment that only supplies the fragment_site_sessting layout to the HYJFragment base; its
 * initialization hook does nothing.
 */
package com.calrevo.hyj.module.apply.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJFragment;

/*
    场内管理
 */

public class SiteSesstingFragment extends HYJFragment{

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_site_sessting;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {

    }
}
