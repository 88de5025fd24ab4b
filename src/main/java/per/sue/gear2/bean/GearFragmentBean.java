package per.sue.gear2.bean;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of a {@link per.sue.gear2.adapter.GearFragmentAdapter}: the fragment class, its
 * arguments, the page title and an icon resource (0 for none).
 */
public class GearFragmentBean {

    private final Class<? extends Fragment> fragmentClass;
    private final Bundle arguments;
    private final String title;
    private final int iconResId;

    public GearFragmentBean(Class<? extends Fragment> fragmentClass, Bundle arguments, String title, int iconResId) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.title = title;
        this.iconResId = iconResId;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
