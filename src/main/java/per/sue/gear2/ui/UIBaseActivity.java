/*
 * onCreate runs its steps in a fixed order: window feature, then layout (built around the title
 * bar or taken as it is), then view binding, then the subclass's onInitialize. Because of this
 * order, subclasses find their views bound when their own code first runs. The toolbar and title
 * view fields are filled only on the built-bar path and stay null for a custom layout; setBarTitle
 * and getGearBaseToolbar rely on that. The progress dialog is created on first use, reused for
 * every show, and closed by the error and completion callbacks and in onDestroy.
 */
package per.sue.gear2.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import per.sue.gear2.R;
import per.sue.gear2.utils.ToastUtils;

/**
 * Base activity of the gear framework: sets the layout from {@link #getLayoutResId()}, puts a
 * title bar (a Toolbar used as the action bar) above it unless {@link #isCustomLayout()}, binds
 * ButterKnife views and then hands over to {@link #onInitialize(Bundle)}. Also holds one shared
 * progress dialog, and by default answers presenter callbacks ({@link IBaseView}) by closing it.
 */
public abstract class UIBaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Log tag: the simple name of the running activity class.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * The shared progress dialog; null until {@link #showProgressDialog(String)} first runs.
     */
    protected ProgressDialog progressDialog;
    /**
     * Both this field and titleTV are set only by createTitleBar, so they stay null when
     * isCustomLayout() returns true.
     */
    private Toolbar gearBaseToolbar;
    private TextView titleTV;

    /**
     * Layout of the activity's content.
     */
    public abstract int getLayoutResId();

    /**
     * Called once the layout is set and the views are bound.
     */
    public abstract void onInitialize(@Nullable Bundle savedInstanceState);

    /**
     * True when the layout brings its own title bar, so none is added.
     */
    public boolean isCustomLayout() {
        return false;
    }

    /**
     * True to show the back view in the title bar; tapping it finishes the activity.
     */
    public boolean showBackView() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window's own action bar is dropped: the bar is either built here or in the layout.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (isCustomLayout()) {
            setContentView(getLayoutResId());
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // createTitleBar also assigns gearBaseToolbar and titleTV, which the steps below use.
            root.addView(createTitleBar(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Inflating against root with attachToRoot false reads the layout's root attributes as
            // LinearLayout params. The explicit params below then replace them, so height 0 with
            // weight 1 makes the content fill the space under the bar.
            View content = getLayoutInflater().inflate(getLayoutResId(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
            // Once the toolbar is the action bar, menus from onCreateOptionsMenu show in it.
            setSupportActionBar(gearBaseToolbar);
            if (getSupportActionBar() != null) {
                // Hides the toolbar's built-in title so that only the centred titleTV shows the
                // title.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            if (showBackView()) {
                gearBaseToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                gearBaseToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            // Starts with the activity's label; setBarTitle changes it later.
            setBarTitle(getTitle() == null ? null : getTitle().toString());
        }
        // Binding runs after setContentView on both paths, so the views exist; onInitialize comes
        // last and can use the bound fields.
        ButterKnife.bind(this);
        onInitialize(savedInstanceState);
    }

    /**
     * Builds the bar: a toolbar with the title centred in it.
     */
    private Toolbar createTitleBar() {
        gearBaseToolbar = new Toolbar(this);
        gearBaseToolbar.setBackgroundColor(Color.WHITE);
        gearBaseToolbar.setMinimumHeight(dp(48));

        titleTV = new TextView(this);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTV.setTextColor(Color.BLACK);
        // A single line keeps the bar height fixed when the title is long.
        titleTV.setSingleLine(true);
        gearBaseToolbar.addView(titleTV, new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return gearBaseToolbar;
    }

    /**
     * The title bar, or null for a custom layout.
     */
    public Toolbar getGearBaseToolbar() {
        return gearBaseToolbar;
    }

    /**
     * Sets the text of the title bar; does nothing for a custom layout.
     */
    public void setBarTitle(String title) {
        // titleTV is null for a custom layout and before onCreate builds the bar, so such calls
        // are ignored.
        if (titleTV != null) {
            titleTV.setText(title);
        }
    }

    /**
     * Puts the fragment into the container with the given id, replacing what was there.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss does not throw after the activity's state is saved, but a
        // replacement made then can be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the shared dialog with the message, or only updates the message when the dialog is
     * already showing, so repeated calls never stack dialogs. Once the activity is finishing, the
     * call does nothing.
     */
    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // A caller may make it uncancelable for one task; each show starts cancelable again.
        progressDialog.setCancelable(true);
        // Taps outside do not close the dialog; the back key still does while it is cancelable.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is not showing, so every callback can call
     * it.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the progress dialog and shows the message in a toast.
     */
    @Override
    public void onError(int code, String message) {
        dismissProgressDialog();
        // showError shows nothing for an empty message; the dialog still closes.
        ToastUtils.showError(message, getApplicationContext());
    }

    /**
     * Closes the progress dialog.
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * getActivity and getContext both return this activity itself.
     */
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before teardown, since a dialog still showing on a destroyed
        // activity leaks its window.
        dismissProgressDialog();
        super.onDestroy();
        // Resets the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Converts dp to pixels for this screen; the cast drops any fraction, e.g. 48 dp at density
     * 1.33 is 63.84 and becomes 63.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
