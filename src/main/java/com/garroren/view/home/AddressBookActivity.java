/*
 * Lists staff contacts of the current user's company, filtered by the search box, and sends an IM
 * friend request for a tapped contact. loadCadres runs on every onResume, on the search button and
 * on pull-to-refresh, and on success it replaces both cadres and the adapter's data. A tap finds
 * the contact in cadres by position and skips users with no IM id or the user themself. Otherwise
 * it calls sendFriendRequest, whose success callback shows a message and closes the screen.
 */
package com.garroren.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.EditTextWithDel;
import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.account.AccountRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.StringUtils;
import com.garroren.utils.ToastUtils;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelCadre;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.home.adapter.AddressBookInfoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class AddressBookActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.searchText)
    EditTextWithDel searchText;
    protected EmptyViewHelper emptyViewHelper;
    protected AddressBookInfoAdapter adapter;
    /**
     * cadres mirrors the adapter's rows; onItemClick indexes it by adapter position, so it must be
     * replaced together with the adapter, as loadCadres does.
     */
    protected List<ModelCadre> cadres = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, AddressBookActivity.class);
        context.startActivity(starter);
    }

    /**
     * The empty view is installed only after a successful load, so no placeholder is set on the
     * adapter before data first arrives.
     */
    private void updateEmptyView() {
        if (adapter != null) {
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("添加好友");
        setNavigationBack();
        emptyViewHelper = new EmptyViewHelper(this);
        mRefreshLayout.h(false);
        // Of the two callbacks, only b does anything: it reloads the contacts. a is left empty.
        mRefreshLayout.a(new e_2() {

            @Override
            public void a(@NonNull j_2 refreshLayout) {

            }

            @Override
            public void b(@NonNull j_2 refreshLayout) {
                loadCadres();
            }
        });
        adapter = new AddressBookInfoAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(adapter);
        // Row taps are handled by this activity's onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initData() {

    }

    public void sendFriendRequest(String uid) {
        // 构造好友请求的对象
        TIMFriendRequest request = new TIMFriendRequest(uid);
        // 设置加好友请求信息
        request.setAddWording("");
        // The request carries "android" as its add source and an empty add wording.
        request.setAddSource("android");
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // Errors only log and toast; unlike the success path, the screen stays open.
                Timber.e("addFriend err code = " + code + ", desc = " + desc);
                ToastUtils.showToast("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                Timber.i("addFriend success result = " + result.toString());
                String msg ="";
                // Each listed result code maps to a fixed Chinese message: 0 for added, 30539 for
                // waiting for approval, and the others for friend-count limits, blacklists or a
                // peer who refuses friend requests.
                switch(result.getResultCode()) {
                    case 0:
                         msg = "添加成功";
                        break;
                    case 30014:
                         msg = "对方的好友数已达系统上限";
                        break;
                    case 30010:
                         msg = "您的好友数已达系统上限";
                        break;
                    case 30539:
                         msg = "等待好友审核同意";
                        break;
                    case 30515:
                         msg = "被加好友在自己的黑名单中";
                        break;
                    case 30525:
                         msg = "您已被被对方设置为黑名单";
                        break;
                    case 30516:
                         msg = "对方已禁止加好友";
                        break;
                    case 30001:
                        // Code 30001 covers two outcomes, told apart by the result info text: an
                        // existing friend, or else a full friend list.
                        if(TextUtils.equals(result.getResultInfo(),"Err_SNS_FriendAdd_Friend_Exist")){
                            msg = "对方已是您的好友";
                        } else {
                            msg = "您的好友数已达系统上限";
                        }
                        break;
                    // Unlisted codes toast the raw code and info instead and return early, which
                    // skips the shared short toast below but still closes the screen.
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                        finish();
                        return;
                }
                ToastUtil.toastShortMessage(msg);
                // Every mapped outcome, including the limit and blacklist cases, shows its message
                // and then finishes the activity.
                finish();
            }
        });
    }

    protected void loadCadres() {
        // The search text, which may be empty, is the realName filter; the company id comes from
        // the user held by TUser.
        String realName = searchText.getText().toString();
        String companyId = TUser.getInstance().getUser().getCompanyId();
        AccountRepository.getInstance().searchFriendTelBook(companyId, realName)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<ModelCadre>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, List<ModelCadre> datas) {
                        // Refreshing and progress are stopped before code is checked, so they also
                        // end on failure; only code 1 counts as success.
                        finishRefreshing(mRefreshLayout);
                        showProgress(false);
                        if (code == 1) {
                            // The list is cleared before adding, so repeated searches replace the
                            // rows instead of piling them up; the same list is then passed to
                            // replaceData.
                            cadres.clear();
                            cadres.addAll(datas);
                            adapter.replaceData(cadres);
                            updateEmptyView();
                        } else {
                            Timber.e(msg);
                            showMessage(msg);
                        }
                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter and is used directly on cadres, which works because both
        // are replaced in the same step.
        ModelCadre cadre = cadres.get(position);
        if (null != cadre) {
            String userId = cadre.getUserId();
            // An empty user id means the contact has no IM account, so no request is attempted.
            if (StringUtils.isEmpty(userId)) {
                ToastUtil.toastShortMessage("用户未注册IM账号");
                return;
            }
            // Tapping one's own entry only shows a toast, so no request is ever sent to the
            // current uid.
            if(userId.equals(TUser.getInstance().getUid())){
                ToastUtil.toastShortMessage("不能添加自己");
            }else{
                sendFriendRequest(cadre.getUserId());
            }
        }
    }

    @OnClick(R.id.searchView)
    public void onViewClicked() {
        loadCadres();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData is empty, so this reload is also the first load; coming back from another
        // screen re-runs the search with the current text.
        loadCadres();
    }
}
