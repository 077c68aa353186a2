/*
 * Shows a periodical journal item on the inherited notice detail screen. The journal record is
 * fetched by detailId and converted into the same UIModelNewsDetail that the base screen renders
 * through showDetail. start launches the screen with the id in the "id" extra, and parseIntent
 * fixes detailType after the base parsing.
 */
package com.garroren.view.autumn;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelPeriodicalJournalInfo;
import com.garroren.model.entity.UIModelNewsDetail;
import com.garroren.view.news.NoticeDetailActivity;

import timber.log.Timber;

public class JournalDetailActivity extends NoticeDetailActivity {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, JournalDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Set after super.parseIntent so this value wins over anything the base class assigns
        // there.
        detailType = 16;
    }

    @Override
    protected void loadDetail() {

        // bindToLifecycle ties the request to this activity, so no result is handled after it is
        // torn down. Progress is hidden on every result. Only code 1 renders; any other code is
        // just logged and nothing is shown to the user.
        ApiClient.getInstance().getJournalInfo(detailId).compose(bindToLifecycle()).subscribe(new ResultObserver<ModelPeriodicalJournalInfo>() {

            @Override
            public void onResult(@NonNull int code, String message, ModelPeriodicalJournalInfo data) {
                showProgress(false);
                if (code == 1) {
                    showDetail(new UIModelNewsDetail(data));
                } else {
                    Timber.e(message);
                }
            }
        });
    }

}
