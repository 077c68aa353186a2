/*
 * Shows three tabs in a pager: two NewWorksFragment lists created with 0 and 1, and a
 * TimeListFragment. setupTransition fills the fragment and title lists through initTabs, hands
 * them to MainPagerAdapter, links the TabLayout to the pager and listens for page changes to
 * toggle addWorks. Tapping addWorks opens PublishWorksActivity. initTabs overrides the
 * NewsActivity version.
 */
package com.garroren.view.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.VNoScrollViewPager;
import com.garroren.component.adapter.MainPagerAdapter;
import com.garroren.view.base.BaseFragment;
import com.garroren.view.news.NewsActivity;
import com.garroren.view.subject.fragment.NewWorksFragment;
import com.garroren.view.subject.fragment.TimeListFragment;
import com.google.android.material.tabs.TabLayout;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.List;

public class ActivitySubject extends NewsActivity {
    @BindView(R.id.tabBarLayout)
    TabLayout tabBarLayout;
    /**
     * fragments and titles are filled in the same order, so index i of each list describes the
     * same tab.
     */
    protected List<BaseFragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();
    protected MainPagerAdapter pagerAdapter;

    @BindView(R.id.mViewPager)
    VNoScrollViewPager mViewPager;

    public static void start(Context cxt){
        cxt.startActivity(new Intent(cxt,ActivitySubject.class));
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("夕阳风采");
        setNavigationBack();

        // initTabs must run first: the offscreen limit and the adapter both read the lists it
        // fills.
        initTabs();

        // With three fragments the limit is 3, so the pager keeps every page created while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),fragments,titles);
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The TabLayout builds its tabs from the adapter attached on the line before, so the
        // adapter must be set first.
        tabBarLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { updateAddWorksVisibility(toolbar.getMenu()); }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_list;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initTabs() {
        // Clearing first means a repeated call rebuilds the three tabs instead of appending
        // duplicates.
        fragments.clear();
        titles.clear();

        fragments.add(NewWorksFragment.newInstance(0));
        fragments.add(NewWorksFragment.newInstance(1));
        fragments.add(TimeListFragment.newInstance());

        titles.add("新品展播");
        titles.add("人气排行");
        titles.add("流金岁月");
    }

    // the publish button is only shown on the first two tabs
    private void updateAddWorksVisibility(Menu menu){
        int position = mViewPager.getCurrentItem();
        // Positions 0 and 1 show the button and 2 hides it; any other position leaves its
        // visibility as it was.
        switch (position){
            case 0:case 1:
                addWorks.setVisibility(View.VISIBLE);
                break;
            case 2:
                addWorks.setVisibility(View.GONE);
                break;
        }
    }

    private void openPublish(){
        PublishWorksActivity.start(this);
    }

    @BindView(R.id.addWorks)
    Button addWorks;
    @OnClick(R.id.addWorks)
    public void onViewClicked() {
        openPublish();
    }
}
