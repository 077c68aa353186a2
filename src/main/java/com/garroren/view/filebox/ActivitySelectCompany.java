/*
 * Lets the user choose companies as a sending scope. initData takes the current user's company id
 * and loads the company list for it. Tapping a row toggles its check, the all button checks every
 * row, and the done menu item posts the checked companies as a multiple-selection MessageEvent on
 * EventBus and closes the screen. The companies list is the single source that the click handlers,
 * the check helpers and the submit step read and change.
 */
package com.garroren.view.filebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.adapter.CompanyListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class ActivitySelectCompany extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.btnAll)
    LinearLayout btnAll;
    @BindView(R.id.allImage)
    ImageView allImage;

    protected CompanyListAdapter companyAdapter;
    protected EmptyViewHelper emptyViewHelper;

    protected List<CompanyInfo> companies = new ArrayList<>();
    /**
     * Stays empty unless a logged-in user supplies a company id. It is sent as is to
     * fetchCompanyList.
     */
    protected String companyId = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivitySelectCompany.class);
        context.startActivity(intent);
    }

    /**
     * A subscriber to this event type, such as ActivitySendFile, receives the checked list. The
     * screen closes right after posting, even when nothing is checked, in which case an empty list
     * is sent.
     */
    private void submitSelection(){
        MessageEvent event = new MessageEvent("EVENT_MESSAGE_CADRE_MULTIPLE_SELECTED");
        event.setData(getCheckedCompanies());
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Keeps the list order and collects only the items whose isCheck is true. It returns an empty
     * list if none are checked.
     */
    private List<CompanyInfo> getCheckedCompanies() {
        List<CompanyInfo> companyList = new ArrayList<>();
        for (int i = 0; i < companies.size(); i++) {
            CompanyInfo item = companies.get(i);
            if (item.isCheck()) {
                companyList.add(item);
            }
        }
        return companyList;
    }

    private void loadCompanies(){
        CadreRepository.getInstance().fetchCompanyList(companyId)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<CompanyInfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String message, List<CompanyInfo> data) {
                        // A code of 1 means success, and the list is then replaced as a whole. On
                        // any other code the earlier items stay and the message is shown. The
                        // empty view is refreshed in both cases.
                        if (code == 1) {
                            companies.clear();
                            companies.addAll(data);
                            companyAdapter.replaceData(companies);
                        }else{
                            Timber.e(message);
                            showMessage(message);
                        }
                        updateEmptyView();
                    }
                });
    }

    /**
     * Starts from the unchecked icon and switches only when every item is checked. For example,
     * with 3 companies and 2 checked the icon stays unchecked, and with all 3 checked it shows
     * checked. An empty list always shows unchecked.
     */
    private void updateAllImage() {
        allImage.setImageResource(R.mipmap.uncheck);
        if (companies.size() > 0){
            int size = getCheckedCompanies().size();
            if (size == companies.size()){
                allImage.setImageResource(R.mipmap.check);
            }
        }
    }

    private void initMenu(){
        setMenu(R.menu.menu_ok_select, this);
    }

    private void updateEmptyView() {
        if (companyAdapter != null) {
            companyAdapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    @Override
    public void parseIntent(Intent intent) {
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("发送范围");
        setNavigationBack();
        initMenu();

        emptyViewHelper = new EmptyViewHelper(this);
        companyAdapter = new CompanyListAdapter();
        companyAdapter.checkable = true;
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, LinearLayout.VERTICAL, false));
        mList.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    public void initData() {
        // With no user, companyId stays at its initial value and the list is still requested.
        ModelUserInfo userInfo = TUser.getInstance().getUser();
        if (userInfo != null) {
            companyId = userInfo.getCompanyId();
            userInfo.getCompanyName();
        }
        loadCompanies();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes companies directly, so the rows must match the list order
        // one-to-one.
        CompanyInfo companyInfo = companies.get(position);
        if (companyInfo != null) {
            companyInfo.setCheck(!companyInfo.isCheck());
            companyAdapter.notifyDataSetChanged();
        }
        updateAllImage();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            submitSelection();
        }
        // Returns true for every item, so every menu click counts as handled, even ones that are
        // not the done action.
        return true;
    }

    // Selects every company in the list
    @OnClick
    public void onViewClicked() {
        for (int i = 0; i < companies.size(); i++) {
            CompanyInfo companyInfo = companies.get(i);
            companyInfo.setCheck(true);
        }
        companyAdapter.notifyDataSetChanged();
        // The all button never unchecks. A second press leaves every item checked, and the icon
        // shows checked whenever the list is not empty.
        updateAllImage();
    }
}
