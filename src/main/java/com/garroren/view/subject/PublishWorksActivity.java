/*
 * Lets the user publish a work. The button trims and checks both fields, then sends them with
 * ApiClient.publishWorks while progress shows. Code 1 toasts success and finishes the activity.
 * Any other code keeps the typed text and shows the server message.
 */
package com.garroren.view.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

/**
 * 发布作品: a title and a text; once published the page closes.
 */
public class PublishWorksActivity extends BaseActivity {

    private EditText titleInput;
    private EditText contentInput;

    /**
     * Sets no NEW_TASK flag, so context must be an activity; Android refuses this start from other
     * contexts.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishWorksActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_works;
    }

    @Override
    public void parseIntent(Intent intent) {
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("发布作品");
        setNavigationBack();
        titleInput = findViewById(R.id.works_title);
        contentInput = findViewById(R.id.works_content);
        findViewById(R.id.works_publish).setOnClickListener(v -> publish());
    }

    @Override
    public void initData() {
    }

    private void publish() {
        String title = titleInput.getText().toString().trim();
        // Both fields are trimmed, so input made only of spaces counts as empty and is refused
        // before any request.
        String content = contentInput.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            showToast("请输入作品标题");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            showToast("请输入作品内容");
            return;
        }
        showProgress(true);
        ApiClient.getInstance().publishWorks(title, content)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, Object data) {
                        showProgress(false);
                        if (code == 1) {
                            showToast("发布成功");
                            // If the works list lies beneath, its onResume reloads page 1 and the
                            // new work shows there.
                            finish();
                        } else {
                            showMessage(msg);
                        }
                    }
                });
    }
}
