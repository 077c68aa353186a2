/*
 * Shows an about screen. start launches it, and setupTransition sets the title, back navigation
 * and version text. parseIntent and initData do nothing.
 */
package com.garroren.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.app_version)
    TextView appVersion;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitleById(R.string.settings_about_app, true);
        setNavigationBack();
        hideTitleDivider();

        // The version is a literal passed into the settings_version_name string format, so it must
        // be edited here by hand when the version changes.
        appVersion.setText(getString(R.string.settings_version_name, "1.5.1"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {

    }


}
