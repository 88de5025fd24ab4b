// Stand-in for the support library's appcompat-v7 ActionBar (not served by any registry): ucrop 2.2.0 hides the title through it; as Jetifier would, it is androidx's ActionBar, here one that hands each call to the activity's androidx action bar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

/** The support ActionBar under its old name: the androidx action bar that it wraps does the work. */
public class ActionBar extends androidx.appcompat.app.ActionBar {

    private final androidx.appcompat.app.ActionBar actionBar;

    /**
     * Package-private, so only AppCompatActivity here makes these wrappers, whereas the support
     * library's ActionBar is an abstract class that a subclass extends directly rather than a
     * wrapper around another bar.
     */
    ActionBar(androidx.appcompat.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Members not overridden here, such as setHomeAsUpIndicator, setHomeButtonEnabled and
     * setElevation, keep the androidx base bodies, which do nothing (setElevation throws for a
     * non-zero value), so they never reach the wrapped bar as they would on a real action bar.
     */
    @Override public void setCustomView(View view) { actionBar.setCustomView(view); }
    @Override public void setCustomView(View view, LayoutParams layoutParams) { actionBar.setCustomView(view, layoutParams); }
    @Override public void setCustomView(int resId) { actionBar.setCustomView(resId); }
    @Override public void setIcon(int resId) { actionBar.setIcon(resId); }
    @Override public void setIcon(Drawable icon) { actionBar.setIcon(icon); }
    @Override public void setLogo(int resId) { actionBar.setLogo(resId); }
    @Override public void setLogo(Drawable logo) { actionBar.setLogo(logo); }
    @Override public void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener callback) { actionBar.setListNavigationCallbacks(adapter, callback); }
    @Override public void setSelectedNavigationItem(int position) { actionBar.setSelectedNavigationItem(position); }
    @Override public int getSelectedNavigationIndex() { return actionBar.getSelectedNavigationIndex(); }
    @Override public int getNavigationItemCount() { return actionBar.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence title) { actionBar.setTitle(title); }
    @Override public void setTitle(int resId) { actionBar.setTitle(resId); }
    @Override public void setSubtitle(CharSequence subtitle) { actionBar.setSubtitle(subtitle); }
    @Override public void setSubtitle(int resId) { actionBar.setSubtitle(resId); }
    @Override public void setDisplayOptions(int options) { actionBar.setDisplayOptions(options); }
    @Override public void setDisplayOptions(int options, int mask) { actionBar.setDisplayOptions(options, mask); }
    @Override public void setDisplayUseLogoEnabled(boolean useLogo) { actionBar.setDisplayUseLogoEnabled(useLogo); }
    @Override public void setDisplayShowHomeEnabled(boolean showHome) { actionBar.setDisplayShowHomeEnabled(showHome); }
    @Override public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) { actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp); }
    @Override public void setDisplayShowTitleEnabled(boolean showTitle) { actionBar.setDisplayShowTitleEnabled(showTitle); }
    @Override public void setDisplayShowCustomEnabled(boolean showCustom) { actionBar.setDisplayShowCustomEnabled(showCustom); }
    @Override public void setBackgroundDrawable(Drawable drawable) { actionBar.setBackgroundDrawable(drawable); }
    @Override public View getCustomView() { return actionBar.getCustomView(); }
    @Override public CharSequence getTitle() { return actionBar.getTitle(); }
    @Override public CharSequence getSubtitle() { return actionBar.getSubtitle(); }
    @Override public int getNavigationMode() { return actionBar.getNavigationMode(); }
    @Override public void setNavigationMode(int mode) { actionBar.setNavigationMode(mode); }
    @Override public int getDisplayOptions() { return actionBar.getDisplayOptions(); }
    @Override public Tab newTab() { return actionBar.newTab(); }
    @Override public void addTab(Tab tab) { actionBar.addTab(tab); }
    @Override public void addTab(Tab tab, boolean setSelected) { actionBar.addTab(tab, setSelected); }
    @Override public void addTab(Tab tab, int position) { actionBar.addTab(tab, position); }
    @Override public void addTab(Tab tab, int position, boolean setSelected) { actionBar.addTab(tab, position, setSelected); }
    @Override public void removeTab(Tab tab) { actionBar.removeTab(tab); }
    @Override public void removeTabAt(int position) { actionBar.removeTabAt(position); }
    @Override public void removeAllTabs() { actionBar.removeAllTabs(); }
    @Override public void selectTab(Tab tab) { actionBar.selectTab(tab); }
    @Override public Tab getSelectedTab() { return actionBar.getSelectedTab(); }
    @Override public Tab getTabAt(int index) { return actionBar.getTabAt(index); }
    @Override public int getTabCount() { return actionBar.getTabCount(); }
    @Override public int getHeight() { return actionBar.getHeight(); }
    @Override public void show() { actionBar.show(); }
    @Override public void hide() { actionBar.hide(); }
    @Override public boolean isShowing() { return actionBar.isShowing(); }
    @Override public void addOnMenuVisibilityListener(OnMenuVisibilityListener listener) { actionBar.addOnMenuVisibilityListener(listener); }
    @Override public void removeOnMenuVisibilityListener(OnMenuVisibilityListener listener) { actionBar.removeOnMenuVisibilityListener(listener); }
    // what AppCompatActivity asks of the activity's action bar
    @Override public boolean openOptionsMenu() { return actionBar.openOptionsMenu(); }
    @Override public boolean closeOptionsMenu() { return actionBar.closeOptionsMenu(); }
    @Override public boolean onMenuKeyEvent(KeyEvent event) { return actionBar.onMenuKeyEvent(event); }
}
