/*
 * Declares only the initTabs hook; all other screen behaviour comes from BaseActivity and the
 * subclass.
 */
package com.garroren.view.news;

import com.garroren.view.base.BaseActivity;

/**
 * A page of tabs; the subclass fills its fragments and titles in initTabs.
 */
public abstract class NewsActivity extends BaseActivity {

    protected abstract void initTabs();
}
