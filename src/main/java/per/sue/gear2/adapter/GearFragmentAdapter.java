package per.sue.gear2.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import per.sue.gear2.bean.GearFragmentBean;

/**
 * Pager adapter that creates each page's fragment from its {@link GearFragmentBean}, with the
 * bean's arguments, and gives the bean's title as the page title.
 */
public class GearFragmentAdapter extends FragmentPagerAdapter {

    private final List<GearFragmentBean> beans;

    @SuppressWarnings("deprecation")
    public GearFragmentAdapter(FragmentManager fm, List<GearFragmentBean> beans) {
        // The pages learn that they are shown through setUserVisibleHint, so that behaviour is kept.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.beans = beans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        GearFragmentBean bean = beans.get(position);
        Fragment fragment;
        try {
            fragment = bean.getFragmentClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + bean.getFragmentClass().getName(), e);
        }
        if (bean.getArguments() != null) {
            fragment.setArguments(bean.getArguments());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beans.get(position).getTitle();
    }
}
