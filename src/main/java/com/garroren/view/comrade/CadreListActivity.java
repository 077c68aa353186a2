/*
 * Shows the cadres of one company as a list grouped under sorted name-index headers, and lets the
 * user switch company through a drop-down popup. The mode read from the intent (look, single or
 * multiple) picks the toolbar menu, the adapter's select mode and what a row tap does: open
 * details, post a single-selected event, or toggle a check mark that the done menu later posts as
 * a list. companyId and companyName start from the logged-in user and change through the popup or
 * a company-selected event, and each change reloads the cadres. cadreSections and companies are
 * shared by reference with the adapter and the popup, so both are refilled in place rather than
 * reassigned, and initData needs the adapter and popup that setupTransition creates.
 */
package com.garroren.view.comrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelSection;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.adapter.CadreListAdapter;
import com.garroren.view.follow.FollowActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;

import e.l.b.f_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

/** 
 * 老同志信息
 * 分为: 
 * 1. 普通查看老同志(不带选择)
 * 2. 单选老同志
 * 3. 多选老同志, 右上角带完成
 */

public class CadreListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Flat list behind the adapter: for each name index, one entry built from true and the key,
     * followed by one entry per cadre holding it in t; onItemClick and submitSelection skip
     * entries whose t is null.
     */
    protected List<ModelSection<ModelCadre>> cadreSections = new ArrayList<>();
    protected CadreListAdapter cadreAdapter;

    /**
     * Filled in place by loadCompanies and handed to the popup as the same object, so an index
     * reported by the popup is valid here.
     */
    protected List<CompanyInfo> companies = new ArrayList<>();
    // 当前公司的id和名称
    protected String companyId = "", companyName = "";
    protected PopupCompanyList companyPopup;
    /**
     * The TYPE_LOOK default is replaced by parseIntent with the "type" extra.
     */
    protected PageType listMode = PageType.TYPE_LOOK;
    protected String title = "老同志信息";
    protected EmptyViewHelper emptyStateHelper;

    @BindView(R.id.departText) TextView departText;
    @BindView(R.id.btnDropDown) LinearLayout btnDropDown;
    @BindView(R.id.split) View split;
    @BindView(R.id.list) RecyclerView mList;


    /**
     * Puts the "type" and "title" extras that parseIntent reads back.
     */
    public static void startWithMode(Context context, PageType type, String title) {
        Intent it = new Intent(context, CadreListActivity.class);
        it.putExtra("type", type);
        it.putExtra("title", title);
        context.startActivity(it);
    }

    /**
     * Same as startWithMode with the mode fixed to TYPE_LOOK.
     */
    public static void startLook(Context context, String title) {
        Intent it = new Intent(context, CadreListActivity.class);
        it.putExtra("type", PageType.TYPE_LOOK);
        it.putExtra("title", title);
        context.startActivity(it);
    }

    @Override
    public void parseIntent(Intent intent) {
        listMode = (PageType)intent.getSerializableExtra("type");
        title = intent.getStringExtra("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cader_list;
    }

    /**
     * setupMenu reads listMode, so parseIntent must have run before this method.
     */
    @Override
    public void setupTransition(Bundle bundle) {
        initViews();
        setTitle(title);
        setNavigationBack();
        setupMenu();
        registerEventBus();

        // 初始化UI
        emptyStateHelper = new EmptyViewHelper(this);
        // The adapter gets cadreSections itself; groupAndShowCadres later refills this list and
        // passes it to replaceData again.
        cadreAdapter = new CadreListAdapter(cadreSections);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, 1, false));
        mList.setAdapter(cadreAdapter);

        // 设置当前页面的模式
        cadreAdapter.setSelectMode(listMode);
        cadreAdapter.setOnItemClickListener(this);

        f_2.a builder = new f_2.a(this);
        // 以分割线作为弹窗的定位视图
        builder.a(split);
        // The builder's result is cast back to PopupCompanyList, so it has to be a
        // PopupCompanyList or a ClassCastException is thrown.
        companyPopup = (PopupCompanyList)builder.a(new PopupCompanyList(this));
        // Until loadCompanies succeeds the popup holds its own empty list, so no index can arrive;
        // afterwards itemIndex points into companies. A null entry is ignored, and only the cadres
        // are reloaded, not the company list.
        companyPopup.setOnItemChooseListener(new PopupCompanyList.CompanyItemChooseListener() {
            @Override
            public void onItemChosen(int itemIndex) {
                CompanyInfo info = companies.get(itemIndex);
                if (info != null) {
                    companyId = info.getId();
                    companyName = info.getName();
                    departText.setText(companyName);
                    loadCadreList();
                }
            }
        });
    }

    @Override
    public void initData() {
        // 显示当前公司
        ModelUserInfo userInfo = TUser.getInstance().getUser();
        // With no logged-in user, companyId and companyName keep their field values.
        if (userInfo != null) {
            companyId = userInfo.getCompanyId();
            companyName = userInfo.getCompanyName();
        }
        departText.setText(companyName);

        // 加载公司列表
        loadCompanies();
        // 加载所选公司下的老同志
        loadCadreList();
    }

    protected void loadCadreList() {
        CadreRepository.getInstance().fetchCompanyCadres(companyId, "").compose(bindToLifecycle()).subscribe(new ResultObserver<List<ModelCadre>>() {
            @Override
            public void onResult(@NonNull int resultCode, String errMsg, List<ModelCadre> data) {
                // Only code 1 counts as success; any other code is logged and toasted, and the
                // sections already shown stay on screen.
                if (resultCode == 1) {
                    groupAndShowCadres(data);
                } else {
                    Timber.e(errMsg);
                    showToast(errMsg);
                }
                // Runs on both branches, so the empty view is attached even after a failed load.
                setEmptyView();
            }
        });
    }

    /**
     * Example: cadres with name indexes B, A, B give [header A, A1, header B, B1, B2]; inside a
     * group the input order is kept. An empty input (as StringUtils judges it) leaves the sections
     * cleared.
     */
    private void groupAndShowCadres(List<ModelCadre> cadreList) {
        cadreSections.clear();

        if (StringUtils.isNotEmpty(cadreList)) {
            final Map<String, List<ModelCadre>> map = new HashMap<>();

            // 对当前数据集进行分组
            for (ModelCadre cadre : cadreList) {
                List<ModelCadre> list;

                if (map.containsKey(cadre.getNameIndex())) {
                    list = map.get(cadre.getNameIndex());
                } else {
                    list = new ArrayList<>();
                    map.put(cadre.getNameIndex(), list);
                }

                list.add(cadre);
            }

            // 进行排序后显示
            Map<String, List<ModelCadre>> sortedMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            sortedMap.putAll(map);
            for (String key : sortedMap.keySet()) {
                ModelSection<ModelCadre> section = new ModelSection<ModelCadre>(true, key);
                cadreSections.add(section);

                // 添加其下的所有老同志
                List<ModelCadre> items = sortedMap.get(key);
                for (int i = 0; i < items.size(); i++) {
                    ModelSection<ModelCadre> cadreRow = new ModelSection<ModelCadre>(items.get(i));
                    cadreSections.add(cadreRow);
                }
            }
        }

        // 更新至界面
        cadreAdapter.replaceData(cadreSections);
    }

    // 点击完成，处理选中的项目；picked 是在搜索中选中的老同志（可为 null）
    private void submitSelection(ModelCadre picked) {
        // Only cadre rows checked in the current cadreSections are collected; header entries have
        // no cadre.
        List<ModelCadre> multiSelect = new ArrayList<>();

        for (int i=0; i < cadreSections.size(); i++) {
            ModelCadre cadretemp = cadreSections.get(i).t;
            if (cadretemp != null && cadretemp.isCheck()) {
                multiSelect.add(cadretemp);
            }
        }
        // picked is added only if its cadreId differs from every checked one: checked ids [3, 7]
        // with picked 7 stay [3, 7], with picked 9 become [3, 7, 9].
        if (picked != null) {
            boolean listed = false;
            for (ModelCadre cadre : multiSelect) {
                listed = listed || cadre.getCadreId().equals(picked.getCadreId());
            }
            if (!listed) {
                multiSelect.add(picked);
            }
        }

        // 发送选中的数据
        MessageEvent me = new MessageEvent<List<ModelCadre>>("EVENT_MESSAGE_CADRE_MULTIPLE_SELECTED");
        me.setData(multiSelect);
        EventBus.getDefault().post(me);

        // 关闭当前页面
        finish();
    }

    /**
     * Gets every MessageEvent on the default bus; only the two types below are handled and any
     * other is ignored.
     */
    @Subscribe
    public void onCreateMessevent(MessageEvent event) {
        switch (event.getType()) {
            case "EVENT_MESSAGE_COMPANY_SELECTED":
                // The data must be a CompanyInfo or the cast throws. Unlike a popup choice, this
                // path also reloads the company list for the new companyId.
                CompanyInfo info = (CompanyInfo)event.getData();
                if (StringUtils.isNotEmpty(info)) {
                    companyId = info.getId();
                    companyName = info.getName();
                    departText.setText(companyName);

                    // 加载公司列表
                    loadCompanies();
                    // 加载所选公司下的老同志
                    loadCadreList();
                }
                break;
            // The same event type is built in onItemClick in single mode. When it arrives here,
            // the page closes. In multiple mode it comes from the search screens, and the picked
            // cadre is handed back together with the checked ones.
            case "EVENT_MESSAGE_CADRE_SINGLE_SELECTED":
                if (listMode == PageType.TYPE_MULTIPLE) {
                    submitSelection((ModelCadre) event.getData());
                } else {
                    // 要关闭当前的页面
                    finish();
                }
                break;
        }
    }

    /**
     * Fetches companies for the current companyId; success replaces the contents of companies and
     * passes that same list to the popup, and failure is only logged, with no toast and the old
     * list kept.
     */
    private void loadCompanies() {
        CadreRepository.getInstance().fetchCompanyList(companyId).compose(bindToLifecycle()).subscribe(new ResultObserver<List<CompanyInfo>>() {
            @Override
            public void onResult(@NonNull int resultCode, String errMsg, List<CompanyInfo> data) {
                if (resultCode == 1) {
                    companies.clear();
                    companies.addAll(data);
                    companyPopup.setModelList(companies);
                }else {
                    Timber.e(errMsg);
                }
            }
        });
    }

    // 根据当前页面的各模式，来设置菜单
    private void setupMenu() {
        // Any mode outside the three cases returns without calling setMenu, leaving the toolbar
        // without a menu.
        int menuRes;

        switch (listMode) {
            case TYPE_LOOK:
                menuRes = R.menu.menu_cader_care;
                break;
            case TYPE_SINGLE:
                menuRes = R.menu.menu_cader_select;
                break;
            case TYPE_MULTIPLE:
                menuRes = R.menu.menu_cader_mulselect;
                break;
            default:
                return;
        }
        // Passing this makes onMenuItemClick receive the menu taps.
        setMenu(menuRes, CadreListActivity.this);
    }

    // 如果数据为空，则要显示空数据的界面
    private void setEmptyView() {
        // cadreAdapter is null only before setupTransition has run.
        if (cadreAdapter != null)
            cadreAdapter.setEmptyView(emptyStateHelper.getEmptyView());
    }

    private void toggleCompanyPopup() {
        // 用对话框的方式显示
        companyPopup.u();
    }

    @OnClick({R.id.btnDropDown, R.id.searchLayout, R.id.searchView})
    public void onViewClicked(View view) {
        int resId = view.getId();
        switch (resId) {
            case R.id.btnDropDown:
                // 点击后弹出用于选择公司的下拉弹窗
                toggleCompanyPopup();
                break;
            case R.id.searchLayout:
            case R.id.searchView:
                // The current listMode goes to the search screen; its pick comes back through the
                // single-selected event.
                SearchActivity.start(this, 1, listMode);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * position indexes cadreSections; a tap on a header entry, whose t is null, does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ModelSection section = this.cadreSections.get(position);
        final ModelCadre cadre = cadreSections.get(position).t;
        if (cadre != null) {
            if (this.listMode == PageType.TYPE_LOOK) {
                // 单击直接查看
                CadreInfoActivity.launch(this, cadre.getCadreId());
            } else if (this.listMode == PageType.TYPE_SINGLE) {
                // This activity's own subscriber receives the post and closes the page.
                MessageEvent me = new MessageEvent<ModelCadre>("EVENT_MESSAGE_CADRE_SINGLE_SELECTED");
                me.setData(cadre);
                EventBus.getDefault().post(me);
            } else if (this.listMode == PageType.TYPE_MULTIPLE) {
                // Flips the check flag on the cadre object and redraws every row, since the row's
                // position is not passed to the adapter.
                cadre.setCheck(!cadre.isCheck());
                cadreAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cancel:
                // 只是关闭当前界面即可
                finish();
                break;
            case R.id.action_done:
                // null means only the checked rows are sent.
                submitSelection(null);
                break;
            case R.id.action_care:
                FollowActivity.launch(this);
                break;
        }

        return true;
    }


}
