/*
 * Shows the last onboarding page, whose enter button ends the guidance. A click swaps the button
 * for a loading view, stores false under a first-launch key and moves on to the main screen. The
 * view fields are filled by the generated binder, which also routes the click here.
 */
package com.calrevo.hyj.fragment.guidance;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.base.HYJFragment;

import per.sue.gear2.cache.GearDataStorageCache;

public class GuidanceThirdFragment extends HYJFragment {
    
    @Bind(R.id.enter_btn)Button enterBtn;
    @Bind(R.id.configLoadVG)
    LinearLayout configLoadVG;

    @Override public int getLayoutResId() {
        return R.layout.fragment_guidance_third;
    }

    @Override public void onInitialize(@Nullable Bundle savedInstanceState) {
        
    }

    @OnClick(R.id.enter_btn)
    public void onClick() {
        // Hiding the button first stops a second tap while the main screen is starting.
        enterBtn.setVisibility(View.GONE);
        configLoadVG.setVisibility(View.VISIBLE);
        // Persists false under the key firstLaunch-1 in the shared storage cache.
        GearDataStorageCache.instance().storeBoolean("firstLaunch-1",false);
        getActivity().finish();
        // finish() does not destroy the activity at once, so it can still serve as the context for
        // starting the main screen.
        MainActivity.startMain(getActivity());
    }

}
