/*
 * Base activity that adds shared behaviour to the project's screens: analytics and log calls on
 * resume and pause, a login-refresh broadcast receiver, a dialer shortcut and a contact-number
 * picker. onCreate registers the receiver and onDestroy unregisters it, so each instance listens
 * only while it exists. Runtime-permission results are forwarded to EasyPermissions, which calls
 * back into the PermissionCallbacks methods and any @AfterPermissionGranted method. Picking a
 * contact runs from verifyPermissionForContractAndToSelect to the picker, then through
 * onActivityResult, which reads the numbers and hands one to onGetContacts, directly or through a
 * selection dialog; subclasses override onGetContacts to use the result.
 */
package com.calrevo.hyj.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.calrevo.hyj.diolog.RefreshLoginDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import per.sue.gear2.dialog.GearCustomDialog;
import per.sue.gear2.ui.UIBaseActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class HYJActivity extends UIBaseActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    public boolean showBackView() {
        return true;
    }


    /**
     * Kept as a field so the list's item listener can dismiss the dialog that contains it; each
     * showSelectMobileContactsDialog call replaces it.
     */
    GearCustomDialog gearHYJCustomDialog;

    private String currMobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 33 (TIRAMISU), a receiver for non-system broadcasts must be registered with an
        // export flag; RECEIVER_NOT_EXPORTED limits it to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(BroadcastAction.ACTION_REFRESH_LOGIN), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(BroadcastAction.ACTION_REFRESH_LOGIN));
        }

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            MobclickAgent.onResume(getContext());
        BuglyLog.i("hyjbuglylog", "int:" + this.getClass().getName());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: ends the MobclickAgent page session and logs "out:" with the
        // concrete subclass name, matching the "int:" entry written there.
        MobclickAgent.onPause(getContext());
        BuglyLog.i("hyjbuglylog", "out:" + this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the callback target lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and run @AfterPermissionGranted methods for the request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void toTell(String mobile) {
        // Kept in a field because verifyPermissionForTel, which opens the dialer, takes no
        // argument.
        currMobile = mobile;
        verifyPermissionForTel();
    }


    /**
     * EasyPermissions can also call this method once every permission requested under this code is
     * granted; either way it dials whatever toTell last stored in currMobile. ACTION_DIAL only
     * opens the dialer with the number filled in and does not place the call.
     */
    @AfterPermissionGranted(EasyPermissionCode.RC_CAMERA_PERM_TO_TEL)
    public void verifyPermissionForTel() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + currMobile));
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    public void verifyPermissionForContractAndToSelect() {
        String[] perms = {Manifest.permission.READ_CONTACTS};
        // With permission, the system contact picker opens and its result arrives in
        // onActivityResult under REQUEST_CODE_CONTRACT. Without it, a request is made under a
        // different code, and onPermissionsGranted here does nothing, so the picker opens only
        // when this method is called again.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_CONTRACT);
            return;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "程序需要获取联系人权限", EasyPermissionCode.RC_CAMERA_PERM_CONTRACT, perms);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_CONTRACT:
                if (Activity.RESULT_OK == resultCode) {
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    String contactPersonName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactPersonId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    cursor.close();


                    String mobile = null;
                    Cursor phony = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactPersonId, null, null);
                    List<String> mobileList = new ArrayList();
                    // "data1" holds the number on each phone row; empty values are skipped, so a
                    // contact with no numbers leads to no onGetContacts call and no dialog.
                    while (phony.moveToNext()) {
                        mobile = phony.getString(phony.getColumnIndex("data1"));
                        if (!TextUtils.isEmpty(mobile))
                            mobileList.add(mobile);
                    }
                    phony.close();
                    // For one number, the name loses spaces and the number loses spaces, hyphens
                    // and the country prefix. For example, "+86 138-0000-0000" becomes
                    // "+86138-0000-0000", then "+8613800000000", then "13800000000". "(+86)" is
                    // removed before "+86" so that no bare "()" is left behind.
                    if (mobileList.size() == 1) {
                        //如果只有一个号码，直接返回该号码
                        onGetContacts(!TextUtils.isEmpty(contactPersonName) ? contactPersonName.replace(" ", "") : contactPersonName, !TextUtils.isEmpty(mobile) ? mobile.replace(" ", "").replace("-", "").replace("(+86)", "").replace("+86", "") : mobile);
                    } else if (mobileList.size() > 1) {
                        //如果多个号码，弹出窗口供选择
                        showSelectMobileContactsDialog(contactPersonName, mobileList.toArray(new String[mobileList.size()]));
                    }
                }
                break;
        }
    }

    /**
     * 如果联系人有多个号码，弹出窗显示并选择
     *
     * @param contactsName 联系人
     * @param mobiles      号码列表
     */
    private void showSelectMobileContactsDialog(final String contactsName, final String[] mobiles) {
        // Each tapped number has its spaces removed and is passed to onGetContacts; Cancel only
        // closes the dialog, so onGetContacts is not called.
        gearHYJCustomDialog = new GearCustomDialog.Builder(getActivity())
                .addListView(mobiles, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        gearHYJCustomDialog.dismiss();
                        String mobile = mobiles[position];
                        mobile = !TextUtils.isEmpty(mobile) ? mobile.replace(" ", "") : mobile;
                        onGetContacts(contactsName, mobile);
                    }
                }).setTitle(String.format("请选择%s号码", contactsName)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        gearHYJCustomDialog.show();
    }

    /**
     * 获取到联系人时处理
     *
     * @param name
     * @param mobile
     */
    protected void onGetContacts(String name, String mobile) {
    }


    /**
     * Every HYJActivity instance registers its own receiver, so each one still alive when
     * ACTION_REFRESH_LOGIN is sent shows the login dialog over itself.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastAction.ACTION_REFRESH_LOGIN.equals(intent.getAction())) {
                RefreshLoginDialog.showLogin(HYJActivity.this);
            }
        }
    };


}
