/*
 * Runs a QR scanning screen that returns what it reads to the caller through setResult with code
 * 1008 and then finishes. The ZXingView is started in onResume and stopped in onPause, and each
 * decoded string arrives at onScanQRCodeSuccess, whether it came from the live camera or from an
 * image picked via openAlbum and decoded in onActivityResult. A manual-entry panel replaces the
 * scan area on demand, and the int extra index picks its form: index 2 asks for a coding and batch
 * pair, and any other value asks for a single serial number. nativeUrl is read from the launching
 * intent and sent back unchanged alongside a scanned code.
 */
package per.sue.gear2.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import per.sue.gear2.R;
import per.sue.gear2.ui.UIBaseActivity;
import per.sue.gear2.utils.SoundPoolUtil;

public class NewCaptureActivity extends UIBaseActivity implements QRCodeView.Delegate {
    /**
     * Request code for the gallery pick; onActivityResult checks for the same value, written there
     * as the literal 754.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 754;
    private Camera camera;

    /**
     * Starts the screen with no extras, so nativeUrl, type and index all fall back to 0 and the
     * serial-number form is used. It uses startActivity, not startActivityForResult.
     */
    public static void lunch(Context context) {
        Intent intent = new Intent(context, NewCaptureActivity.class);
        context.startActivity(intent);
    }


    private ZXingView mZXingView;

    private SoundPoolUtil mSoundPoolUtil;
    /**
     * Read from the launch intent with a default of 0, and echoed back as the nativeUrl extra with
     * a scanned code.
     */
    int nativeUrl;
    /**
     * Selects the manual-entry form: 2 shows the batch and coding rows, and any other value shows
     * the serial-number row.
     */
    int index;
    int type;

    RelativeLayout rl_scan;

    RelativeLayout Rl_right_achieve;
    LinearLayout ll_input_number;
    LinearLayout ll_number;
    LinearLayout ll_batch;
    LinearLayout ll_coding;

    EditText ed_input_number;
    EditText ed_input_batch;
    EditText ed_input_coding;

    RelativeLayout rl_sg;
    RelativeLayout iv_input_back;

    TextView tv_title;
    TextView tv_input;
    TextView tv_clear;

    ImageView iv_scan_lamp;


    /**
     * True while the flashlight is on. The lamp click handler flips it together with the icon, and
     * it starts false, so the first tap turns the light on.
     */
    public boolean hasClosed = false;

    TextView mImages;
    private Camera.Parameters parameters;

    @Override
    public int getLayoutResId() {
        return R.layout.new_capture;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        nativeUrl = getIntent().getIntExtra("nativeUrl", 0);
        type = getIntent().getIntExtra("type", 0);
        index = getIntent().getIntExtra("index", 0);
        RelativeLayout iv_back = findViewById(R.id.iv_back);
        mImages = findViewById(R.id.tv_images);

        mZXingView = findViewById(R.id.zxingview);
        iv_scan_lamp = findViewById(R.id.iv_scan_lamp);
        tv_title = findViewById(R.id.tv_title);
        rl_sg = findViewById(R.id.rl_sg);
        tv_input = findViewById(R.id.tv_input);
        tv_clear = findViewById(R.id.tv_clear);
        rl_scan = findViewById(R.id.rl_scan);
        iv_input_back = findViewById(R.id.iv_input_back);
        Rl_right_achieve = findViewById(R.id.Rl_right_achieve);

        ll_input_number = findViewById(R.id.ll_input_number);
        ed_input_number = findViewById(R.id.ed_input_number);

        ed_input_batch = findViewById(R.id.ed_input_batch);
        ed_input_coding = findViewById(R.id.ed_input_coding);

        ll_batch = findViewById(R.id.ll_batch);
        ll_coding = findViewById(R.id.ll_coding);
        ll_number = findViewById(R.id.ll_number);

        // Routes scan results and camera errors to this activity; it is set here, before onResume
        // starts the camera.
        mZXingView.setDelegate(this);

        // For index 2 the manual panel swaps the serial-number row for the batch and coding rows
        // and changes the title; otherwise the layout defaults stay.
        if (index == 2) {
            tv_title.setText("输入土票信息");
            ll_number.setVisibility(View.GONE);
            ll_batch.setVisibility(View.VISIBLE);
            ll_coding.setVisibility(View.VISIBLE);
        }
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    NewCaptureActivity.this.finish();

            }
        });


        //打开手机相册
        mImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openAlbum();
            }
        });

        mSoundPoolUtil = new SoundPoolUtil();
        mSoundPoolUtil.loadDefault(this);

        //手电筒
        iv_scan_lamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasClosed) {
                    hasClosed = false;
                    iv_scan_lamp.setImageResource(R.mipmap.scan_lamp_false);
                    mZXingView.closeFlashlight();
                } else {
                    mZXingView.openFlashlight();
                    iv_scan_lamp.setImageResource(R.mipmap.scan_lamp_true);
                    hasClosed = true;

                }
            }
        });

        //输入
        tv_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Only visibility changes here, so the camera preview and recognition keep
                    // running behind the manual panel.
                    rl_scan.setVisibility(View.GONE);
                    ll_input_number.setVisibility(View.VISIBLE);

            }
        });

        //关闭
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    NewCaptureActivity.this.finish();

            }
        });


        iv_input_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores the scan area and hides the manual panel, undoing the input button
                // without finishing.
                rl_scan.setVisibility(View.VISIBLE);
                ll_input_number.setVisibility(View.GONE);

            }
        });

        //完成
        Rl_right_achieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //土票
                if (index == 2) {
                    // Both coding and batch must be non-empty. Coding is returned as indexNumber
                    // and batch as batchNumber, under result code 1008.
                    if (isNUll()){
                        String indexNumber = ed_input_coding.getText().toString();
                        String batchNumber = ed_input_batch.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("indexNumber", indexNumber);
                        intent.putExtra("batchNumber", batchNumber);
                        setResult(1008, intent);
                        finish();
                    }else {
                        Toast.makeText(getContext(), "请输入编号或者批次号", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Accepts any non-empty serial number, for example "A1" is returned as
                    // serialNumber "A1". An empty field keeps the screen open and shows a prompt.
                    if (ed_input_number != null && ed_input_number.getText() != null && ed_input_number.getText().toString() != null && ed_input_number.getText().toString().length() > 0) {
                        String serialNumber = ed_input_number.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("serialNumber", serialNumber);
                        setResult(1008, intent);
                        finish();
                    } else {
                        Toast.makeText(getContext(), "请输入工单号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * Returns true only when both the coding field and the batch field hold at least one
     * character; if either one is empty, the result is false.
     */
    private boolean isNUll() {

        if (ed_input_coding != null && ed_input_coding.getText() != null && ed_input_coding.getText().toString() != null && ed_input_coding.getText().toString().length() > 0){
            if (ed_input_batch != null && ed_input_batch.getText() != null && ed_input_batch.toString() != null && ed_input_batch.getText().length() > 0){
                return true;
            }else {

                return false;
            }

        }else {
            return false;
        }

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        super.onResume();

    }

    @Override
    protected void onPause() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        // Releases the sound pool loaded in onInitialize, after the scanner view has been
        // destroyed.
        if (mSoundPoolUtil != null) {
            mSoundPoolUtil.release();
        }
        super.onDestroy();
    }


    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        //播放声音提醒
        if (mSoundPoolUtil != null) {
            mSoundPoolUtil.play();
        }
        // A null or empty result does not finish the screen; startSpot restarts recognition so
        // scanning continues.
        if (result != null && !"".equals(result)) {
                // 只保留从 http 开始的部分
                if (result.contains("http")) {
                    // Drops everything before the first "http", for example "abchttpxyz" becomes
                    // "httpxyz". This local index shadows the field of the same name.
                    int index = result.indexOf("http");
                    if (index >= 0) {
                        result = result.substring(index);
                    }

                }
                Intent intent = new Intent();
                intent.putExtra("qrCode", result);
                // nativeUrl goes back as an int extra next to the code, so the caller gets back
                // the value it passed in.
                intent.putExtra("nativeUrl", nativeUrl);
                setResult(1008, intent);
                finish();

        } else {
            Toast.makeText(getApplication(), "没有检测到二维码", Toast.LENGTH_SHORT).show();
            mZXingView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only shows a toast. The screen stays open and nothing here restarts the camera.
        Toast.makeText(getApplication(), "识别失败，请重新识别！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returned result, including a cancelled pick, so live recognition resumes
        // once the gallery closes.
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别

        // Handles only a successful gallery pick that carries data; any other result just falls
        // through.
        if (resultCode == RESULT_OK && requestCode == 754 && data != null) {
            //从相册获取解析二维码

            Uri uri = data.getData();
            // Resolves the picked content URI to a file path through the MediaStore DATA column
            // and decodes that file. The outcome is reported through the same delegate as a camera
            // scan.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(proj[0]));
            mZXingView.decodeQRCode(path);
        }

    }


    public void openAlbum() {
        Intent intent = new Intent();
        // Below API 19 a generic content picker filtered to images is used. From 19 on, an image
        // pick runs against the external media store.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        // The chosen image comes back to onActivityResult under this request code.
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }


}
