/*
 * Shows a screen built from test_layout whose openCamera handler starts PlateidCameraActivity for
 * a result, passing it a CoreSetup configured with takePicMode off.
 */
package com.calrevo.hyj.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;

public class TestActivity extends HYJActivity {

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {

    }




    public void openCamera(View view){
        CoreSetup coreSetup = new CoreSetup();
        Intent it = new Intent(getActivity(), PlateidCameraActivity.class);

        coreSetup.takePicMode = false;  //拍照模式
        // The activity reads its settings from the "coreSetup" key.
        it.putExtra("coreSetup", coreSetup);
        // The result returns to this activity's onActivityResult tagged with request code 1007.
        startActivityForResult(it, 1007);
    }









    @Override
    public int getLayoutResId() {
        return R.layout.test_layout;
    }


}
