/*
 * Shows a two-tab screen of received and sent files, paged by a MainPagerAdapter that is linked to
 * a TabLayout. An add button opens ActivitySendFile. setupTransition must fill the fragments and
 * titles through initFragments before it sets the offscreen limit and builds the adapter, because
 * both read those lists.
 */
package com.garroren.view.filebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.VNoScrollViewPager;
import com.garroren.component.adapter.MainPagerAdapter;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.base.BaseFragment;
import com.garroren.view.filebox.fragment.ReciverFragment;
import com.garroren.view.filebox.fragment.SendFragment;
import com.google.android.material.tabs.TabLayout;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityFileBox extends BaseActivity {
    @BindView(R.id.mViewPager)
    VNoScrollViewPager mViewPager;
    @BindView(R.id.tabBarLayout)
    TabLayout tabBarLayout;
    @BindView(R.id.addSend)
    Button addSend;

    protected List<BaseFragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();
    protected MainPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityFileBox.class);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("收发文件");
        setNavigationBack();
        initFragments();
        // Setting the limit to the fragment count keeps both pages alive, so switching tabs does
        // not recreate either fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // TabLayout builds its tabs from the pager adapter's page titles.
        tabBarLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_box;
    }

    @Override
    public void initData() {

    }

    /**
     * Clears the lists first so that a repeated call does not add duplicates. The titles are added
     * in the same order as the fragments: index 0 is the inbox, index 1 is the sent list.
     */
    protected void initFragments() {
        fragments.clear();
        titles.clear();
        fragments.add(ReciverFragment.newInstance());
        fragments.add(SendFragment.newInstance());
        titles.add("收件箱");
        titles.add("已发送");
    }

    /**
     * The generated binding attaches this method to the addSend button.
     */
    @OnClick
    public void onViewClicked() {
        ActivitySendFile.start(this);
    }
}
