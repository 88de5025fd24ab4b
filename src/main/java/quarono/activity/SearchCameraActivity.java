// The LAN camera search screen that AddCameraActivity opens, written from its caller: the HiChip SDK stand-in has no LAN search, so it lists no camera; a camera picked from the list goes back as "uuid" with result 1009.
package quarono.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the uids of the cameras found on the LAN; tapping one returns it to the caller.
 */
public class SearchCameraActivity extends Activity {

    /** The result code AddCameraActivity reads the picked uid with. */
    public static final int RESULT_UID = 1009;

    /** Uids of the cameras found; without the SDK's search, none. */
    private final List<String> found = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code: the list and the empty-state text share one FrameLayout, and
        // setEmptyView makes the ListView show that text only while its adapter has no rows.
        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("未搜索到设备");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        // The adapter wraps the found list itself, not a copy, so its rows are exactly that list's
        // entries.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, found));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The picked uid goes back under the extra key "uuid" with RESULT_UID, and finish
            // returns control to the caller's onActivityResult.
            setResult(RESULT_UID, new Intent().putExtra("uuid", found.get(position)));
            finish();
        });
        setContentView(root);
    }
}
