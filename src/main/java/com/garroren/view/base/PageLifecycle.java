package com.garroren.view.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * The hooks BaseActivity and BaseFragment call, in this order: parseIntent, getLayoutId,
 * setupTransition, initData.
 */
public interface PageLifecycle {

    int getLayoutId();

    void parseIntent(Intent intent);

    void setupTransition(Bundle savedInstanceState);

    void initData();
}
