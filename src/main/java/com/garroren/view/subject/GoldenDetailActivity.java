/*
 * Shows one item's detail by reusing NoticeDetailActivity and changing only the detail type and
 * the loading call. start puts the id in the "id" extra, and parseIntent lets the parent handle
 * the intent before setting detailType to 14. reload calls loadDetail, which fetches the item for
 * detailId and wraps a successful result in UIModelNewsDetail for showDetail.
 */
package com.garroren.view.subject;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelGolden;
import com.garroren.model.entity.UIModelNewsDetail;
import com.garroren.view.news.NoticeDetailActivity;

public class GoldenDetailActivity extends NoticeDetailActivity {

    public static void start(Context context,String id){
        Intent intent = new Intent(context,GoldenDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Set after super.parseIntent, so it overrides whatever value the parent assigned.
        detailType = 14;
    }

    @Override
    protected void reload() {
        loadDetail();
    }

    protected void loadDetail() {
        ApiClient.getInstance().getGoldenDetail(detailId)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ModelGolden>() {
                    @Override
                    public void onResult(@NonNull int code, String message, ModelGolden result) {
                        // The progress indicator is hidden before branching, so it goes away on
                        // failure too.
                        showProgress(false);
                        if(code == 1){
                            showDetail(new UIModelNewsDetail(result));
                        }else{
                            showMessage(message);
                        }
                    }
                });
    }
}
