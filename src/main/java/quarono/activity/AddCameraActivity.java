/*
 * Connects a camera through QuaroNoInstances using a device number, user name and password, which
 * are typed or filled in from the LAN search or QR scan screens. Pressing OK shows a progress
 * dialog and arms a ten-second timeout. chickDone then checks the input, and connectCerame creates
 * the camera, connects it and registers a callback. The callback's states become messages 1 or 2
 * to the handler, which cancels the timeout and either finishes or shows an error. The type extra
 * decides whether success returns result code 10031 to the caller or only shows a toast.
 */
package quarono.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hichip.control.QuaroNo;
import com.kernal.plateid.R;

import quarono.base.QuaroNoInstances;
import quarono.bean.MyCameras;

import per.sue.gear2.activity.NewCaptureActivity;
import per.sue.gear2.ui.UIBaseActivity;

public class AddCameraActivity extends UIBaseActivity {

    /**
     * The tag is built from SearchCameraActivity's class name, so log lines from this screen
     * appear under that class.
     */
    private static final String TAG = SearchCameraActivity.class.getName();
    private EditText add_camera_uid_edt, add_camera_name_et, add_camera_psw_et, add_camera_username_et;
    private LinearLayout search_in_lan_ll, scanner_QRcode_ll;
    RelativeLayout rl_ok, rl_back;
    QuaroNo camera;
    /**
     * Defaults to 1 and is replaced by the "type" extra in onInitialize; 1 means the caller
     * expects a result on success, and any other value only shows a toast.
     */
    int type = 1;

    /**
     * Request codes for the LAN search and QR scan screens, matched in onActivityResult.
     */
    public static final int SEARCH_CAMERA = 15001, QR_CAMERA = 15002;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cancels the pending timeout first, so its "check the device number" toast does not
            // also fire once a connection outcome has arrived.
            handler.removeCallbacks(runnable);
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    if (type == 1) {
                        Intent it = new Intent();
                        it.putExtra("status", 1);
                        // Result code 10031 with status 1 is what CameraListActivity checks to
                        // refresh its list after an add.
                        setResult(10031, it);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "连接成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }


                    break;
                // Sent both for a wrong password (state 3) and for an unknown error (state 5); the
                // dialog is already dismissed and the screen stays open for another try.
                case 2:
                    Toast.makeText(getApplicationContext(), "用户名或者密码错误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Timeout that runs 10000 ms after OK unless the handler has removed it first; it only closes
     * the dialog and shows a toast.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissProgressDialog();
            Toast.makeText(getApplicationContext(), "请检查设备编号是否输入正确！", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the launch Intent; CameraListActivity passes type 1 and request code 10031.
     */
    public static Intent startIntent(Context context, int type) {
        Intent intent = new Intent(context, AddCameraActivity.class);
        intent.putExtra("type", type);
        return intent;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.add_camera_view;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", type);
        initView();
    }

    private void initView() {

        add_camera_uid_edt = (EditText) findViewById(R.id.add_camera_uid_edt);
        add_camera_name_et = (EditText) findViewById(R.id.add_camera_name_et);
        add_camera_psw_et = (EditText) findViewById(R.id.add_camera_psw_et);
        add_camera_username_et = (EditText) findViewById(R.id.add_camera_username_et);
        rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        search_in_lan_ll = (LinearLayout) findViewById(R.id.search_in_lan_ll);
        scanner_QRcode_ll = (LinearLayout) findViewById(R.id.scanner_QRcode_ll);

        rl_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("连接中。。。");
                // The timeout is armed before chickDone runs, so it is still pending when
                // chickDone returns early on an empty device number.
                handler.postDelayed(runnable, 10000);
                chickDone();
            }
        });

        search_in_lan_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(AddCameraActivity.this, SearchCameraActivity.class);
                it.putExtra("type", 2);
                // onActivityResult accepts result code 1009 with a "uuid" extra for this request.
                startActivityForResult(it, SEARCH_CAMERA);
            }
        });

        scanner_QRcode_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(AddCameraActivity.this, NewCaptureActivity.class);
                startActivityForResult(it, QR_CAMERA);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the form, trims and upper-cases the device number, and uses "admin" for an empty user
     * name or password; for example, device number " abc " with both other fields empty connects
     * as ABC / admin / admin.
     */
    private void chickDone() {
        String uid = add_camera_uid_edt.getText().toString().trim().toUpperCase();
        String psw = add_camera_psw_et.getText().toString();
        String user = add_camera_username_et.getText().toString();

        String username = null;
        String password = null;
        // An empty device number stops here with an alert, which also dismisses the progress
        // dialog.
        if (null == uid || uid.length() == 0) {
            showAlert("请输入设备编号！");
            return;
        }

        if (null == user || user.length() == 0) {
            username = "admin";
        } else {
            username = user;
        }

        if (null == psw || psw.length() == 0) {
            password = "admin";
        } else {
            password = psw;
        }
        // The arguments go in the order uid, password, username, matching connectCerame's
        // parameters.
        connectCerame(uid, password, username);
    }

    /**
     * Creates the camera, starts the connection, and only then registers the callback, all through
     * the QuaroNoInstances singleton; when createCamera returns null, no callback is registered
     * and only the timeout ends the wait.
     */
    private void connectCerame(String uid, String password, String username) {
        camera = QuaroNoInstances.getInstance().createCamera(this, uid, username, password);
        QuaroNoInstances.getInstance().connectCamear();
        if (camera != null) {
            QuaroNoInstances.getInstance().setCameraCallback(new QuaroNoInstances.CameraCallback() {
                @Override
                public void isConnect(int state) {
                    // States 0 and 1 are only logged, leaving the timeout running; 3 and 5 send
                    // failure message 2, and 4 sends success message 1.
                    switch (state) {
                        case 0:
                            Log.d(TAG, "断开连接");
                            break;
                        case 1:
                            Log.d(TAG, "连接中");
                            break;
                        case 3:
                            Log.d(TAG, "密码错误");
                            handler.sendEmptyMessage(2);
                            // On a wrong password the camera, cast to MyCameras, is removed again
                            // so the failed add leaves no entry; state 5 does not remove it.
                            QuaroNoInstances.getInstance().removeCamrea((MyCameras) camera);
                            break;
                        case 4:
                            Log.d(TAG, "连接成功");
                            handler.sendEmptyMessage(1);
                            break;
                        case 5:
                            Log.d(TAG, "未知错误");
                            handler.sendEmptyMessage(2);
                            break;
                    }
                }

                @Override
                public void isConnectCamera(QuaroNo mQuaroNo, int state) {

                }
            });
        }
    }

    /**
     * Closes any progress dialog before showing a warning dialog whose OK button only dismisses
     * it.
     */
    public void showAlert(CharSequence message) {
        dismissProgressDialog();
        AlertDialog.Builder abutton = new AlertDialog.Builder(this);
        abutton.setIcon(android.R.drawable.ic_dialog_alert);
        abutton.setTitle("警告");
        abutton.setMessage(message);
        abutton.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Fills the device number from the search result (code 1009, "uuid") or the scan
            // result (code 1008, "qrCode"); any other code leaves the field as it was.
            if (requestCode == SEARCH_CAMERA && resultCode == 1009) {
                String uuidString = data.getStringExtra("uuid");
                add_camera_uid_edt.setText(uuidString);
            } else if (requestCode == QR_CAMERA && resultCode == 1008) {
                String ewmString = data.getStringExtra("qrCode");
                add_camera_uid_edt.setText(ewmString);
            }
            // Moves the cursor to the end only for lengths 1 to 30; for example, a 20-character ID
            // puts the cursor at 20.
            if (null != add_camera_uid_edt && null != add_camera_uid_edt.getText() && null != add_camera_uid_edt.getText().toString() && add_camera_uid_edt.getText().toString().length() > 0 && add_camera_uid_edt.getText().toString().length() < 31) {
                add_camera_uid_edt.setSelection(add_camera_uid_edt.getText().toString().length());
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
