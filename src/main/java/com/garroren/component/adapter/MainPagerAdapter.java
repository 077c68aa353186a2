/*
 * Serves a list of BaseFragment pages to a ViewPager, with an optional title list looked up by the
 * same index, while getCount follows the fragment list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets
 * only the shown page reach RESUMED, and the others stop at STARTED.
 */
package com.garroren.component.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garroren.view.base.BaseFragment;

import java.util.List;

/**
 * Pages of fragments with their tab titles; titles pair with fragments by index.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private final List<String> titles;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        // FragmentPagerAdapter calls getItem only for positions that have no fragment in the
        // FragmentManager yet.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * TabLayout.setupWithViewPager takes its tab labels from here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give null: three fragments with two titles leave the third tab unlabeled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
