package per.sue.gear2.bean;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of a {@link per.sue.gear2.adapter.GearFragmentAdapter}: the fragment class, its
 * arguments and the page title. The callers' icon resource argument is not used.
 */
public class GearFragmentBean {

    private final Class<? extends Fragment> fragmentClass;
    private final Bundle arguments;
    private final String title;

    public GearFragmentBean(Class<? extends Fragment> fragmentClass, Bundle arguments, String title, int iconResId) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.title = title;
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
}
