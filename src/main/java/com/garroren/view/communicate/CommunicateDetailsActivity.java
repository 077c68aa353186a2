/*
 * Shows one exchange-info record through the inherited notice detail screen. launch passes the
 * record id as the "id" extra. parseIntent runs the parent's parsing first and then sets
 * detailType to 9. loadDetail fetches the record for detailId, wraps it in a UIModelNewsDetail and
 * hands it to showDetail, and reload repeats that fetch.
 */
package com.garroren.view.communicate;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.model.entity.UIModelNewsDetail;
import com.garroren.model.staff.ExchangeInfo;
import com.garroren.view.news.NoticeDetailActivity;

public class CommunicateDetailsActivity extends NoticeDetailActivity {

    public static void launch(Context context, String id) {
        Intent sIntent = new Intent(context, CommunicateDetailsActivity.class);
        sIntent.putExtra("id", id);
        context.startActivity(sIntent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Set after super.parseIntent so that 9 overrides any detailType the parent assigned.
        detailType = 9;
    }

    @Override
    protected void loadDetail() {

        CadreRepository.getInstance().fetchExchangeInfo(detailId)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ExchangeInfo>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, ExchangeInfo data) {
                        // Progress is hidden on any result. Code 1 is the only success value; any
                        // other code shows the server message and leaves the screen unchanged.
                        showProgress(false);
                        if (code == 1) {
                            showDetail(new UIModelNewsDetail(data));
                        } else {
                            showMessage(msg);
                        }
                    }
                });
    }

    @Override
    protected void reload() {
        loadDetail();
    }
}
