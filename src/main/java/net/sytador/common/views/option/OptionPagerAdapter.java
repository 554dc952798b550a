/*
 * Feeds a pager with fragments and titles held in two parallel lists that share one index and are
 * filled through addFragment.
 */
package net.sytador.common.views.option;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OptionPagerAdapter extends FragmentStatePagerAdapter {
    private final List fragments = new ArrayList<Fragment>();
    private final List titles = new ArrayList<String>();

    public OptionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Inserts into both lists at pos and shifts later pages, so pos must be 0 to size; adding A
     * and then B at 0 gives pages B, A.
     */
    public void addFragment(Fragment fragment, String title, int pos) {
        fragments.add(pos, fragment);
        titles.add(pos, title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
