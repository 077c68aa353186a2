/*
 * Screen that runs a paged keyword search for either units (type 3) or people (any other type) and
 * lists the hits. The extras set in start are read back in parseIntent. setupTransition builds the
 * views and the contact popup. Every request goes through loadPage, which reads the keyword from
 * the text box and merges the reply into the results list the adapter draws from. Tapping a row
 * does one of three things: it posts a selection event on the default EventBus and closes, it
 * opens a person's details and closes, or it offers that person's phone numbers in a bottom popup
 * and stays open.
 */
package com.garroren.view.comrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.EditTextWithDel;
import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.component.popup.SBottomPopupView;
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelSearch;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.resp.RespList;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.model.staff.DictionaryInfo;
import com.garroren.utils.ActivityUtils;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.adapter.SearchTypeListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * 搜索界面
 *
 */
public class SearchTypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.searchText)
    EditTextWithDel searchText;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * This list backs the adapter directly. loadPage changes it and then calls
     * notifyDataSetChanged, and onItemClick reads it by adapter position, so the adapter must keep
     * working on this same list object.
     */
    protected List<ModelSearch> results = new ArrayList<>();
    protected SBottomPopupView popupView;
    protected EmptyViewHelper emptyViewHelper;
    protected SearchTypeListAdapter adapter;
    /**
     * Last page number confirmed by a reply. It is 0 until initData or search sets it to 1, and
     * load-more asks for this number plus one.
     */
    private int pageIndex = 0;
    /**
     * Rows asked for per request, for both unit and person searches.
     */
    private int pageSize = 12;
    /**
     * 1 also makes a person tap open details or select the person. Other person searches offer
     * phone numbers instead. parseIntent falls back to 2 when no type is passed.
     */
    protected int searchType = 1;//3：单位/部门，其他：人员
    protected String title = "";
    protected String key = "";
    /**
     * Stays TYPE_LOOK unless the launching intent carries a PageType.
     */
    protected PageType pageType = PageType.TYPE_LOOK;

    /**
     * The extra keys here must match the ones parseIntent reads, and the enum travels as a
     * Serializable extra. The screen opens with a scale-in animation; finish turns off the closing
     * one.
     */
    public static void start(final Context context, final int type, final String title, final String key, final PageType pageType) {
        final Intent intent = new Intent(context, SearchTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        intent.putExtra("pageType", pageType);
        ActivityUtils.startActivity(intent, R.anim.popup_scale_in, R.anim.slide_none);
    }

    @Override
    public void parseIntent(final Intent data) {
        // 从上一个界面带过来的参数
        searchType = data.getIntExtra("type", 2);
        key = data.getStringExtra("key");
        title = data.getStringExtra("title");
        // The instanceof check also covers a missing extra (null), so the default mode stays in
        // place.
        final Object type = data.getSerializableExtra("pageType");
        if (type instanceof PageType) {
            pageType = (PageType) type;
        }
    }

    @Override
    public void setupTransition(final Bundle savedInstanceState) {
        // 标题
        initViews();
        setNavigationBack();
        setTitle(title);
        // loadPage reads the keyword from this box and never from the key field, so this is how
        // the passed key reaches the first request.
        searchText.setText(key);
        // 显示数据内容

        emptyViewHelper = new EmptyViewHelper(this);
        adapter = new SearchTypeListAdapter(results);

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, 1, false));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mRefreshLayout.h(false);
        mRefreshLayout.a(new e_2() {
            @Override
            public void a(final j_2 refreshLayout) {
                // Asks for the page after the current one; only a reply moves the index. An empty
                // reply steps it back (see onResult), so the next try asks for the same page again.
                loadPage(pageIndex + 1);
            }

            @Override
            public void b(final j_2 refreshLayout) {
                // Restarts at page 1. The reply for page 1 clears the old rows and resets the index.
                loadPage(1);
            }
        });

        final e.l.b.f_2.a builder = new e.l.b.f_2.a(this);
        builder.a(true);
        builder.a(e.l.b.h.f_2.Bottom);
        builder.a(e.l.b.h.d_2.Bottom);
        popupView = new SBottomPopupView(this);
        builder.a(popupView);
        // The popup rows come from showContactPopup, whose keys are phone numbers, so the chosen
        // key is dialled as it is.
        popupView.setOnItemChooseListener(new SBottomPopupView.OnItemChooseListener() {
            @Override
            public void onItemChoose(final int type, final int position, final DictionaryInfo item) {
                // 拨打所选号码
                if (item != null) {
                    callPhone(item.getKey());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_type_list;
    }

    @Override
    public void initData() {
        // The first load starts at page 1 with whatever keyword is in the box, even an empty one.
        // Only search rejects an empty box.
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /**
     * Sends one page request and handles the reply on a subscription bound to the screen's
     * lifecycle. The keyword is read here on every call, so if the user edits the box without
     * searching, the next load-more pages the new text.
     */
    protected void loadPage(final int pageNum) {
        final String keyword = searchText.getText().toString();

        // 3：搜索单位，其他：搜索人员
        (searchType == 3
                ? CadreRepository.getInstance().searchCompanyPage(keyword, pageNum, pageSize)
                : CadreRepository.getInstance().searchCadres(keyword, pageNum, pageSize, searchType == 1))
                .compose(bindToLifecycle()).subscribe(new ResultObserver<RespList<ModelSearch>>() {
            @Override
            public void onResult(@NonNull final int code, final String message, final RespList<ModelSearch> result) {
                // The pull indicators and the progress view stop before the code check, so a
                // failed reply also ends them.
                finishRefreshing(mRefreshLayout);
                showProgress(false);
                if (code == 1) {// 成功
                    // The index comes from the reply, not from the number that was asked for.
                    // Trace: at page 3, load-more asks for 4; the reply says 4 with no rows, so
                    // the branch below sets the index back to 3.
                    pageIndex = result.getPageIndex();
                    // Page 1 means a fresh search or a refresh, so the old rows are removed before
                    // the new ones are added.
                    if (pageIndex == 1) {
                        results.clear();
                    }

                    // An empty page 1 is not stepped back. It falls to the else branch, which adds
                    // nothing and leaves the list empty.
                    if (StringUtils.isEmpty(result.getData()) && pageIndex > 1) {// 没有更多数据
                        pageIndex -= 1;
                    } else {
                        // Tags each row 0 for a unit and 1 for a person. onItemClick branches on
                        // this tag, and the adapter registers its two layouts under the same
                        // numbers.
                        for (final ModelSearch modelSearch : result.getData()) {
                            if (searchType == 3) {// 企业
                                modelSearch.setResultType(0);
                            } else {// 人员
                                modelSearch.setResultType(1);
                            }
                        }
                        results.addAll(result.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Timber.e(message);
                    showMessage(message);
                }
                // Runs after success and failure alike, so the empty view is set however the
                // request ends.
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        if (adapter != null) {
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources switch off the exit animation for this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        final ModelSearch result = results.get(position);
        if (result != null) {
            if (result.getResultType() == 0) {// 企业
                final CompanyInfo company = new CompanyInfo();
                company.setId(result.getId());
                company.setName(result.getName());
                final MessageEvent<CompanyInfo> event = new MessageEvent<>("EVENT_MESSAGE_COMPANY_SELECTED");
                event.setData(company);
                EventBus.getDefault().post(event);
            } else {// 人员
                if (searchType == 1) {
                    // Any mode other than TYPE_LOOK, whether single or multiple, posts a
                    // single-selection event.
                    if (pageType == PageType.TYPE_LOOK) {// 查看
                        CadreInfoActivity.launch(this, result.getId());
                    } else {// 选择人员
                        final ModelCadre cadre = new ModelCadre();
                        cadre.setCadreId(result.getId());
                        cadre.setRealName(result.getName());
                        final MessageEvent<ModelCadre> event = new MessageEvent<>("EVENT_MESSAGE_CADRE_SINGLE_SELECTED");
                        event.setData(cadre);
                        EventBus.getDefault().post(event);
                    }
                } else {
                    // 联系方式 拨打电话
                    final List<DictionaryInfo> dataList = new ArrayList<>();
                    if (StringUtils.isNotEmpty(result.getMobile())) {
                        final DictionaryInfo info = new DictionaryInfo();
                        info.setKey(result.getMobile());
                        info.setValue(result.getMobile());
                        dataList.add(info);
                    }
                    if (StringUtils.isNotEmpty(result.getOfficeTel())) {
                        final DictionaryInfo info = new DictionaryInfo();
                        info.setKey(result.getOfficeTel());
                        info.setValue(result.getOfficeTel());
                        dataList.add(info);
                    }

                    if (dataList.size() > 0) {
                        showContactPopup(dataList);
                    } else {
                        showToast("没有找到联系方式");
                    }

                    return;
                }
            }
            finish();
        }
    }



    /**
     * Loads the numbers into the popup that setupTransition built.
     */
    private void showContactPopup(final List<DictionaryInfo> data) {
        popupView.setData(0, data);
        popupView.u();
    }

    @OnClick({R.id.searchView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchView:
                search();
                break;
        }
    }

    /**
     * An empty box is rejected with a toast. Otherwise the search restarts at page 1, whose reply
     * clears the old rows.
     */
    private void search() {
        if (StringUtils.isEmpty(searchText.getText().toString())) {
            showToast("请输入搜索内容");
            return;
        }
        pageIndex = 1;
        loadPage(pageIndex);
    }
}
