/*
 * Shows every camera held by the QuaroNoInstances singleton. Each row's name comes from the
 * camera's entry or exit type, and its status text and colour come from the connection state. On
 * start the screen registers itself as the singleton's camera callback and asks it to connect its
 * cameras. Each isConnectCamera call is posted to a main-thread Handler, which stores the state
 * and repaints only the matching visible row. The settings icon switches a camera's type, adding
 * goes through AddCameraActivity with request code 10031, and the callback is removed in
 * onDestroy.
 */
package quarono.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hichip.control.QuaroNo;
import com.kernal.plateid.R;

import quarono.base.QuaroNoInstances;
import quarono.base.HiTools;
import quarono.bean.HiDataValue;
import quarono.bean.MyCamera;
import quarono.bean.MyCameras;
import quarono.widget.swipe.SwipeMenu;
import quarono.widget.swipe.SwipeMenuCreator;
import quarono.widget.swipe.SwipeMenuItem;
import quarono.widget.swipe.SwipeMenuListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.ui.UIBaseActivity;

/**
 * Lists the cameras held by QuaroNoInstances.myCameras, deletes them by swiping, and receives
 * connection callbacks to refresh each row's state.
 */
public class CameraListActivity extends UIBaseActivity implements AdapterView.OnItemClickListener, QuaroNoInstances.CameraCallback {
    private SwipeMenuListView mListView;
    private LinearLayout add_camera_ll;
    private CameraListAdapter adapter;
    /**
     * Status labels from R.array.connect_state, indexed directly by connection states 0 to 4.
     */
    private String[] str_state;
    private boolean delModel = false;
    private RelativeLayout iv_back;
    private RelativeLayout rl_refresh;


    /**
     * Position of the row whose swipe menu is open, or -1 when none is; notifyItem uses it to
     * reopen that menu.
     */
    private int saveopenswipeindex = -1;

    /**
     * Built while the activity is constructed on the main thread, so its messages run there and
     * may touch views even when a callback arrives on another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The callback passes a QuaroNo; this cast relies on it being a MyCameras.
            MyCameras mycamera = (MyCameras) msg.obj;
            // connection status update posted from isConnectCamera
            if (msg.what == -1879048191) {
                // Messages that arrive before the adapter exists, or while getActivity returns
                // null, are dropped.
                if (adapter == null || null == getActivity()) {
                    return;
                }
                // Stores the callback state on the camera before its row is repainted.
                mycamera.connectcenter = msg.arg1;
                adapter.notifyItem(mycamera);
            }
        }
    };

    @Override
    public void isConnect(int callbackState) {

    }

    public interface OnButtonClickListener {
        void onButtonClick(int position, MyCamera view);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.camera_list;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        mListView = (SwipeMenuListView) findViewById(R.id.lv_swipemenu);
        add_camera_ll = (LinearLayout) findViewById(R.id.add_camera_ll);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        rl_refresh = (RelativeLayout) findViewById(R.id.rl_refresh);

        // Paired with removeCameraCallback in onDestroy; AddCameraActivity, which is opened from
        // this screen, also calls setCameraCallback.
        QuaroNoInstances.getInstance().setCameraCallback(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The only menu item, so index 0 in the click listener below means delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // 80 dp wide and 200 dp tall, converted to pixels for the screen density.
                deleteItem.setWidth(HiTools.dip2px(getContext(), 80));
                deleteItem.setHeight(HiTools.dip2px(getContext(), 200));
                menu.addMenuItem(deleteItem);
            }
        };

        iv_back.setOnClickListener(v -> finish());

        rl_refresh.setOnClickListener(v -> {
            // Posts the "cameraInfo" string on the default EventBus for any subscriber, then
            // closes the list.
            EventBus.getDefault().post("cameraInfo");
            finish();
        });

        mListView.setMenuCreator(creator);

        // Type 1 makes AddCameraActivity return result code 10031 on success, which
        // onActivityResult uses to refresh the list.
        add_camera_ll.setOnClickListener(v -> startActivityForResult(AddCameraActivity.startIntent(CameraListActivity.this, 1), 10031));
        str_state = getActivity().getResources().getStringArray(R.array.connect_state);
        adapter = new CameraListAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The list position is used directly as an index into the singleton's myCameras,
                // the same list the adapter shows.
                MyCameras myCamera_temp = QuaroNoInstances.getInstance().myCameras.get(position);
                if (index == 0) {
                    if (myCamera_temp != null) {
                        QuaroNoInstances.getInstance().removeCamrea(myCamera_temp);
                        if (adapter != null) {
                            // notifyData re-reads the list reference before redrawing, so the
                            // removed row disappears.
                            adapter.notifyData();
                        }
                    }
                }
            }
        });

        mListView.setOnMenuItemOpenListener(new SwipeMenuListView.OnMenuItemOpenListener() {
            @Override
            public void OnSwipeOpen(int index, boolean open) {
                // Only positions within HiDataValue.CameraList's size are recorded; closing a menu
                // resets the index to -1.
                if (index >= 0 && index < HiDataValue.CameraList.size()) {
                    if (true == open) {
                        saveopenswipeindex = index;
                    } else {
                        saveopenswipeindex = -1;
                    }
                }
            }
        });
        initConnect();
    }


    private void initConnect() {
        // Asks the singleton to connect its cameras; per-camera results come back through
        // isConnectCamera.
        QuaroNoInstances.getInstance().connectCamears();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * Adapter over the singleton's camera list; getView builds the rows, and notifyItem later
     * repaints them one at a time.
     */
    public class CameraListAdapter extends BaseAdapter {
        Context context;
        OnButtonClickListener mListener;

        public void setOnButtonClickListener(OnButtonClickListener l) {
            mListener = l;
        }

        /**
         * Holds the same list reference as QuaroNoInstances; notifyData reads the reference again
         * in case it was replaced.
         */
        List<MyCameras> myCameras = QuaroNoInstances.getInstance().myCameras;
        private LayoutInflater mInflater;

        public CameraListAdapter(Context context) {

            mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void notifyData() {
            myCameras = QuaroNoInstances.getInstance().myCameras;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return myCameras.size();
        }

        @Override
        public Object getItem(int position) {
            return myCameras.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so positions, not ids, identify rows here.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            final MyCameras camera = myCameras.get(position);
            // A null entry yields a null view instead of a row.
            if (camera == null) {
                return null;
            }
            // Rows are inflated once and then reused, with their ViewHolder kept in the view tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.camera_main_item, null);
                holder = new ViewHolder();
                holder.setting = (ImageView) convertView.findViewById(R.id.setting_camera_item);
                holder.img_snapshot = (ImageView) convertView.findViewById(R.id.snapshot_camera_item);
                holder.txt_nikename = (TextView) convertView.findViewById(R.id.nickname_camera_item);
                holder.txt_uid = (TextView) convertView.findViewById(R.id.uid_camera_item);
                holder.txt_state = (TextView) convertView.findViewById(R.id.state_camera_item);
                holder.img_alarm = (ImageView) convertView.findViewById(R.id.img_alarm);
                holder.delete_icon = (ImageView) convertView.findViewById(R.id.delete_icon_camera_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (holder != null) {
                // The preselected choice is type minus 1: type 1 checks entry, type 2 checks exit,
                // and any other type gives -1, so nothing is checked.
                holder.setting.setOnClickListener(v -> dialogChoice(context, camera, camera.type - 1));

                holder.img_snapshot.setImageDrawable(getResources().getDrawable(R.mipmap.videoclip));

                // The label follows type: 1 is the entry camera, 2 the exit camera, and anything
                // else a plain camera.
                if (camera.type == 1) {
                    holder.txt_nikename.setText("进场摄像头");
                } else if (camera.type == 2) {
                    holder.txt_nikename.setText("出场摄像头");
                } else {
                    holder.txt_nikename.setText("摄像头");
                }
                holder.txt_uid.setText(camera.getUid());
                int state = camera.getConnectState();
                // Colour by state: 1 and -8 connecting, 3 wrong password, 4 logged in, 0
                // disconnected, 2 connected; any other value keeps the recycled row's colour.
                switch (state) {
                    case 1:
                        holder.txt_state.setTextColor(getResources().getColor(R.color.color_connecting));
                        break;
                    case -8:
                        holder.txt_state.setTextColor(getResources().getColor(R.color.color_connecting));
                        break;
                    case 3:
                        holder.txt_state.setTextColor(getResources().getColor(R.color.color_pass_word));
                        break;
                    case 4:
                        holder.txt_state.setTextColor(getResources().getColor(R.color.color_login));
                        break;
                    case 0:
                        holder.txt_state.setTextColor(getResources().getColor(R.color.color_disconnected));
                        break;
                    case 2:
                        holder.txt_state.setTextColor(getResources().getColor(R.color.color_connected));
                        break;
                    default:
                        break;
                }
                String strState = "";
                // States 0 to 4 index str_state directly, so state 3 shows str_state[3]; -8
                // borrows the label of state 2 while keeping the connecting colour.
                if (state >= 0 && state <= 4) {
                    strState = str_state[state];
                    holder.txt_state.setText(strState);
                }
                if (state == -8) {
                    holder.txt_state.setText(str_state[2]);
                }

            }
            return convertView;
        }

        /**
         * Repaints only a row that is on screen: it scans the list's visible children for one
         * whose UID text equals the camera's UID, then applies the same colour and label mapping
         * as getView.
         */
        public void notifyItem(MyCameras addMycam) {
            TextView mTxtState = null;
            ImageView img_alarm = null;
            String strState = "";
            View view = null;
            int i = 0;
            for (i = 0; i < mListView.getChildCount(); i++) {
                view = mListView.getChildAt(i);
                // A missing child ends the update without changing anything.
                if (null == view) {
                    return;
                }
                TextView mUID = (TextView) view.findViewById(R.id.uid_camera_item);
                if (TextUtils.isEmpty(mUID.getText().toString().trim())) {
                    continue;
                }
                if (mUID.getText().toString().equals(addMycam.getUid())) {
                    break;
                }
            }
            // The loop ran past the last child, so the camera's row is not visible and nothing is
            // repainted.
            if (i == mListView.getChildCount()) {
                return;
            }
            img_alarm = (ImageView) view.findViewById(R.id.img_alarm);
            mTxtState = (TextView) view.findViewById(R.id.state_camera_item);
            int state = addMycam.getConnectState();
            switch (state) {
                case 1:
                    mTxtState.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_connecting));
                    break;
                case -8:
                    mTxtState.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_connecting));
                    break;
                case 3:
                    mTxtState.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_pass_word));
                    break;
                case 4:
                    mTxtState.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_login));
                    break;
                case 0:
                    mTxtState.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_disconnected));
                    break;
                case 2:
                    mTxtState.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_connected));
                    break;
                default:
                    break;
            }
            if (state >= 0 && state <= 4) {
                strState = str_state[state];
                mTxtState.setText(strState);
            }
            if (state == -8) {
                mTxtState.setText(str_state[2]);
            }

            // When a swipe menu was open and its position in myCameras holds this camera's UID,
            // the menu is opened again at that position; the bounds check uses
            // HiDataValue.CameraList's size.
            if (saveopenswipeindex != -1 && saveopenswipeindex < HiDataValue.CameraList.size() && QuaroNoInstances.getInstance().myCameras.get(saveopenswipeindex).getUid().equals(addMycam.getUid())) {
                mListView.smoothOpenMenu(saveopenswipeindex);
            }
        }

        /**
         * position is the preselected item (0 entry, 1 exit); the choice sets type 1 or 2, saves
         * it with updateLocalCamera and redraws the list.
         */
        private void dialogChoice(Context context, MyCameras camera, int position) {
            final String[] items = {"进场", "出场"};

            AlertDialog.Builder builder = new AlertDialog.Builder(context, 0);
            builder.setTitle("选择类型");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setSingleChoiceItems(items, position, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes on the first pick, so there is no confirm button.
                    dialog.dismiss();
                    String str = items[which];
                    if ("进场".equals(str)) {
                        camera.type = 1;
                    } else if ("出场".equals(str)) {
                        camera.type = 2;
                    }
                    QuaroNoInstances.getInstance().updateLocalCamera(camera);
                    adapter.notifyData();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        public class ViewHolder {
            public ImageView setting, img_snapshot, delete_icon, img_alarm;
            public TextView txt_nikename, txt_uid, txt_state;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are 10031: AddCameraActivity was started with request 10031 and sets result
        // 10031 after a successful connect.
        if (requestCode == 10031 && resultCode == 10031) {
            adapter.notifyData();
        }
    }

    @Override
    public void isConnectCamera(QuaroNo mQuaroNo, int callbackState) {
        Message msg = handler.obtainMessage();
        msg.what = -1879048191;
        msg.arg1 = callbackState;
        msg.obj = mQuaroNo;
        handler.sendMessage(msg);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback set in onInitialize.
        QuaroNoInstances.getInstance().removeCameraCallback();
    }
}
