/*
 * Runs a search screen that switches between a "search" mode, showing history rows and hot-search
 * tags, and a "result" mode, showing a paged result list. It also serves as the SearchView that
 * SearchPresenter calls back into. The search button, history rows and hot tags each set
 * searchCode, reset pageIndex to 1, clear dictLists, store a history entry and request page "1";
 * setSearchResult then appends each page and advances pageIndex. Tapping a result opens a web page
 * in HTMLActivity, or for "bids" rows asks the presenter for a detail that comes back through
 * setCASDetail. onCreate finds the views, wires the listeners, then builds the lists and adapters
 * those listeners read when they fire.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.CommonUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.common.view.TagCloudLayout;
import com.lorderel.mbapp.common.view.TagSearchAdapter;
import com.lorderel.mbapp.constant.Constant;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SearchHistory;
import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.dictionary.presenter.ISearchPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.SearchPresenter;
import com.lorderel.mbapp.module.dictionary.view.SearchView;
import com.lorderel.mbapp.module.dictionary.view.adapter.SearchHisResultListAdapter;
import com.lorderel.mbapp.module.dictionary.view.adapter.SearchResultListAdapter;
import com.lorderel.mbapp.module.main.view.activity.PublishActivity;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * @Description: 搜索列表
 */
public class SearchListActivity extends Activity implements View.OnClickListener, SearchView{
    //searchCode 搜索词条,searchWiki 是否wiki网站搜索
    //result 结果列表，hotSearchGroup 热门列表
    String searchCode, searchWiki;
    /**
     * The query field; most searches re-read its text into searchCode rather than trusting the
     * field value.
     */
    EditText mSearchCodeEView;
    LinearLayout llSearch;
    RelativeLayout rlPageLayout;
    private ImageView mBackBtn, btn_top;
    ImageView mCancleIView;
    Button mSearchBtn;
    private Button deleteBtn,changeBtn,publishBtn;
    LoadMoreListView dictListView;
    private ListView searchHistoryListView;
    private RelativeLayout mRLayoutSearchHis, mRLayoutSearchResult;
    /**
     * Rows of every page loaded for the current query. It is cleared before each new query,
     * appended by setSearchResult, and indexed by position on item click.
     */
    List<SearchResultInfo> dictLists;
    private SearchHisResultListAdapter searchHisAdapter;
    private SearchResultListAdapter searchResultAdapter;
    /**
     * Holds the history rows last loaded by initHisSearchList; the history item click indexes into
     * it by position.
     */
    private List<SearchHistory> searchHisLists;
    private LinearLayout mRLayoutSearchOrResult, llsearchResultNull;

    private TagCloudLayout hotSearchGroup;
    private List<String> hotList;
    private TagSearchAdapter mAdapter;
    //界面标识，搜索和结果两种
    private String searchMode, dictlist, filter, list_filter;
    private SearchResultInfo dict;
    private TextView hisNullTView, mSearchTVNULL;
    TextView textPage;
    private Button mSearchDicBtn;
    Context mContext;
    ISearchPresenter presenter;
    /**
     * pageIndex is the next page to request. countPage is taken from the first page's count and
     * compared with pageIndex as the last page. For example, a first page with count 3 leaves
     * pageIndex 2, load-more then requests pages 2 and 3, and after page 3 pageIndex 4 exceeds 3.
     */
    int pageIndex = 1, countPage, firstItem;
    /**
     * Counts hot-list requests; pageHotIndex++ % 4 + 1 cycles the requested page through 1 to 4,
     * so values 0, 1, 3 and 4 request "1", "2", "4" and "1".
     */
    int pageHotIndex = 0;
    /**
     * Delay before onCreate checks the searchWiki extra, by which time the field already holds the
     * searchCode extra.
     */
    private int delayMillis = 300;
    private final String mPageName = "SearchListActivity";
    /**
     * Created during construction, so it posts to the main thread. Message 1 runs a wiki search on
     * the field text, and message 3 toggles the back, search and clear controls by the length of
     * searchCode.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reads the field, which onCreate has filled from the searchCode extra before
                    // this delayed message arrives.
                    searchCode = mSearchCodeEView.getText().toString();
                    mSearchCodeEView.setSelection(searchCode.length());
                    presenter.searchWiki(searchCode, Constant.Url.CAS_WIKI_SEARCH);
                    break;
                case 3:
                    if (searchCode.length() < 1) {
                        mBackBtn.setVisibility(View.VISIBLE);
                        mSearchBtn.setVisibility(View.GONE);
                        mCancleIView.setVisibility(View.GONE);
                    } else {
                        mBackBtn.setVisibility(View.GONE);
                        mSearchBtn.setVisibility(View.VISIBLE);
                        mCancleIView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * Message 1 returns result code 3 with extra "refresh" = "1" and closes the screen;
     * setCASDetail posts it one second after opening a wiki detail.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("refresh", "1");
                    setResult(3, intent);
                    finish();
                    break;
            }
        }
    };
    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS; onCreate calls it only on KitKat or later, which the
     * annotation marks as required.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The flag change takes effect only once the edited params are written back to the window.
        win.setAttributes(winParams);
    }
    /**
     * Hides the keyboard through the query field's window token, so it acts on whichever window
     * holds that field.
     */
    public void hideSoftInput() {
        InputMethodManager imm =(InputMethodManager) SearchListActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 强制隐藏键盘
        imm.hideSoftInputFromWindow(mSearchCodeEView.getWindowToken(), 0);
    }
    //初始化点击事件
    public void initClickListener() {
        // Must run after initLayout, because every listener here is attached to a view found
        // there.
        mBackBtn.setOnClickListener(this);
        mCancleIView.setOnClickListener(this);
        btn_top.setOnClickListener(this);
        mSearchCodeEView.addTextChangedListener(mTextSearchWatcher);
        mSearchBtn.setOnClickListener(this);
        // The text watcher makes the button clickable once the field holds non-blank text.
        mSearchBtn.setClickable(false);//默认不可点击

        mSearchCodeEView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus reloads history so the search-mode list is current.
                if (view.isFocused()) {
                    initHisSearchList();
                }
            }
        });

        mSearchCodeEView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the field restores its focusability.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
            }
        });

        searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MobclickAgentEvents.actionEvent(mContext, "searchpage","searchhistory");
                // The delete footer sits at position size(), so this bounds check keeps a footer
                // tap from being read as a history row.
                if (position >= 0 && position < searchHisLists.size()) {
                    String searchStr = searchHisLists.get(position).getContent();
                    // searchCode must be set before saveHisSearch, which stores searchCode and not
                    // the argument.
                    searchCode = searchStr;
                    pageIndex = 1;
                    mSearchCodeEView.setText(searchStr);
                    mSearchCodeEView.setSelection(searchStr.length());
                    initSearchOrResultType("result");
                    saveHisSearch("1");
                    // Clearing first makes setSearchResult's addAll start a fresh list for this
                    // query.
                    dictLists.clear();
                    presenter.searchDict("1",searchStr);

                }
            }
        });

        //历史列表底部的清空按钮
        View  view = View.inflate(this, R.layout.search_more_footer, null);
        // deleteBtn lives in the history footer and not in the activity layout, so it exists only
        // after this inflate; initHisSearchList uses it and must run later.
        deleteBtn = (Button) view.findViewById(R.id.deleteBtn);
        searchHistoryListView.addFooterView(view);

        //搜索结果点击事件
        dictListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Rows past the list size, such as a load-more footer, are ignored.
                if (position >= 0 && position < dictLists.size()) {
                    SearchResultInfo simInfo = dictLists.get(position);
                    String label = simInfo.getLabel();
                    String content = simInfo.getContent();
                    String type = simInfo.getType();
                    String id = simInfo.getId();
                    String mol_id = simInfo.getMol_id();
                    String mol_number = simInfo.getMol_number();
                    if (content.length() > 0) {
                        MobclickAgentEvents.actionSearchResultDetail(mContext, searchCode,mol_number);
                        if (content.contains("...")) {
                            // This keeps the second piece of the split. For example, "A...B" gives
                            // "B", "A...B...C" also gives "B", and "A..." gives "".
                            String[] contentArray = content.split("\\.\\.\\.", -1);
                            content = contentArray[1].trim();
                        }

                        Intent intent = new Intent();
                        String webUrl = Constant.Url.CAS_WIKI_WEB_URL_BASE + simInfo.getType();
                        // The URL depends on type. "compounds_dict" appends mol_id, "bids" goes to
                        // the presenter instead, and any other type appends type plus
                        // "&link_dict_id=" and id; for example, type "x" with id "7" gives the
                        // base + "x&link_dict_id=7".
                        if ("compounds_dict".equals(type)) {
                            webUrl = Constant.Url.CAS_WIKI_WEB_URL_BASE + simInfo.getMol_id();
                        } else if ("bids".equals(type)) {
                            //catalog不需在wiki打开: its CAS detail opens (setCASDetail)
                            presenter.searchDictDetail(mol_id);
                            // Returning here skips the history save below for "bids" rows.
                            return;
                        } else {
                            webUrl = Constant.Url.CAS_WIKI_WEB_URL_BASE + simInfo.getType() + "&link_dict_id=" + simInfo.getId();
                        }

                        // The wiki web page opens in HTMLActivity, which reads "title" and "url".
                        intent.putExtra("title", label);
                        intent.putExtra("url", webUrl);
                        intent.putExtra("mol_id", mol_id);
                        intent.putExtra("type", "");
                        // content has had any "..." prefix removed above before it is passed on.
                        intent.putExtra("content", content);

                        intent.setClass(mContext, HTMLActivity.class);
                        startActivity(intent);
                    }
                    // This also runs when content is empty. The search is kept in the history; the
                    // list and its page stay as they are, so the rows still work on return.
                    searchCode = mSearchCodeEView.getText().toString();
                    saveHisSearch("1");
                }

            }
        });

        dictListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断是否显示回到顶端的按钮
                firstItem = firstVisibleItem;
                // The back-to-top bar shows only when the first visible position is past 2 and the
                // visible count is below the total count. Every other scroll callback hides it.
                if (firstVisibleItem > 2 && visibleItemCount < totalItemCount) {
                    rlPageLayout.setVisibility(View.VISIBLE);
                } else {
                    rlPageLayout.setVisibility(View.GONE);
                }

            }
        });
        //滚动到底部时加载下一页
        dictListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once pageIndex passes countPage no request is made, and the list's load-more
                // state is simply ended.
                if (pageIndex > countPage) {
                    dictListView.onLoadMoreComplete();
                }else {
                    searchCode = mSearchCodeEView.getText().toString();
                    // The request uses the current field text, so editing the field without
                    // searching changes the query that later pages come from.
                    presenter.searchDict(pageIndex + "", searchCode);
                    hideSoftInput();
                }
            }
        });
       changeBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Requests the next hot page in the 1 to 4 cycle and returns to search mode, where
               // the tags are shown.
               presenter.searchHot((pageHotIndex++ % 4 + 1)+"");
               initSearchOrResultType("search");
           }
       });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes all stored searches, empties the adapter, then reloads so the
                // empty-history text shows.
                DbService.getInstance(mContext).deleteAllSearch();
                searchHisAdapter.setSearchHistoryList(null);
                initHisSearchList();
            }
        });

        //发起求购
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "searchpage","demand");
                Intent intent = new Intent();
                intent.setClass(mContext, PublishActivity.class);
                intent.putExtra("searchCode", searchCode);
                intent.putExtra("page","search");
                intent.putExtra("postType","dmd");
                // Passes the current query to the publish screen as a demand post with request
                // code 0.
                startActivityForResult(intent, 0);
            }
        });
    }

    //历史搜索列表初始化
    public void initHisSearchList() {
        // Type "1" matches the type every saveHisSearch call here stores.
        String type = "1";
        searchHisLists = DbService.getInstance(mContext).loadLastTenSearchHistory(type);
        // A null or empty result hides the list and its delete footer and shows hisNullTView.
        if (searchHisLists != null && searchHisLists.size() > 0) {
            mRLayoutSearchHis.setVisibility(View.VISIBLE);
            searchHisAdapter.setSearchHistoryList(searchHisLists);
            searchHistoryListView.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            hisNullTView.setVisibility(View.GONE);
        } else {
            mRLayoutSearchHis.setVisibility(View.GONE);
            searchHistoryListView.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            hisNullTView.setVisibility(View.VISIBLE);
        }
    }

    //布局组件类实例化
    public void initLayout() {
        // Must run before initClickListener and any other method that touches these views.
        mBackBtn = (ImageView) findViewById(R.id.backBtn);
        mSearchBtn = (Button) findViewById(R.id.searchBtn);
        mSearchCodeEView = (EditText) findViewById(R.id.searchCodeEText);
        dictListView = (LoadMoreListView) findViewById(R.id.searchResultList);
        searchHistoryListView = (ListView) findViewById(R.id.searchHistoryList);
        mRLayoutSearchHis = (RelativeLayout) findViewById(R.id.rlsearchHistoryLayout);
        mRLayoutSearchResult = (RelativeLayout) findViewById(R.id.rlsearchResultLayout);
        mSearchTVNULL = (TextView) findViewById(R.id.textNull);
        //*******发现更多的显示及热搜list*******
        hotSearchGroup = (TagCloudLayout) findViewById(R.id.hotsearchgroup);
        llSearch = (LinearLayout) findViewById(R.id.llsearch);
        changeBtn = (Button) findViewById(R.id.changeBtn);
        llsearchResultNull = (LinearLayout) findViewById(R.id.llsearchResultNull);
        hisNullTView = (TextView) findViewById(R.id.textHisNull);
        publishBtn = (Button) findViewById(R.id.postBtn);
        mCancleIView = (ImageView) findViewById(R.id.cancleIView);
        rlPageLayout = (RelativeLayout) findViewById(R.id.rlPageLayout);
        btn_top = (ImageView) findViewById(R.id.btn_top);
        textPage = (TextView) findViewById(R.id.textPage);
    }

    /**
     * Starts the tag cloud with an empty list; setHotList swaps in the presenter's list later.
     */
    public void initLayoutValue(){
        //发现更多的绑定值热搜列表
        hotList = new ArrayList<String>();
        mAdapter = new TagSearchAdapter(mContext, hotList);
        hotSearchGroup.setAdapter(mAdapter);
    }

    /**
     * Any value other than "search" or "result" changes nothing. Search mode also reloads history.
     */
    public void initSearchOrResultType(String type){

        if ("search".equals(type)) {
            searchMode = "search";
            dictListView.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            initHisSearchList();
        } else if ("result".equals(type)) {
            searchMode = "result";
            llSearch.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
                // Clearing searchWiki stops setCASDetail(WikiBaseInfo) from closing the screen
                // after a manual search.
                searchWiki = "";
                // A fast second tap returns here before any search starts, although searchWiki is
                // already cleared.
                if(CommonUtils.isFastDoubleClick()){
                    //不重复响应
                    return;
                }
                MobclickAgentEvents.actionSearch(mContext, mSearchCodeEView.getText().toString());
                pageIndex = 1;
                searchCode = mSearchCodeEView.getText().toString();
                saveHisSearch("1");
                dictLists.clear();
                presenter.searchDict("1", searchCode);
                hideSoftInput();
                break;
            case R.id.backBtn:
                // In search mode back closes the screen; in result mode it only returns to search
                // mode.
                if("search".equals(searchMode)){
                    MobclickAgentEvents.actionEvent(mContext, "searchpage","back");
                    finish();
                }else{
                    initSearchOrResultType("search");
                }
                break;
            case R.id.btn_top:
                dictListView.setSelection(0);
                break;
            case R.id.cancleIView:
                // Clearing the text triggers the watcher, which restores the back button and hides
                // the search and clear controls.
                mSearchCodeEView.setText("");
                searchCode = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = SearchListActivity.this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }

        // The presenter receives this activity as its SearchView and reports back through the set
        // methods below.
        presenter = new SearchPresenter(this, SearchListActivity.this);

        Intent intent = getIntent();
        searchCode = intent.getStringExtra("searchCode");
        searchWiki = intent.getStringExtra("searchWiki");

        initLayout();
        // Listeners are attached before dictLists and the adapters exist; they only read those
        // when a user event fires after onCreate.
        initClickListener();

        dictLists = new ArrayList<SearchResultInfo>();
        searchResultAdapter = new SearchResultListAdapter(this);
        dictListView.setAdapter(searchResultAdapter);

        searchHisLists = new ArrayList<SearchHistory>();
        searchHisAdapter = new SearchHisResultListAdapter(this);
        searchHistoryListView.setAdapter(searchHisAdapter);

        initLayoutValue();
        // Requests hot page "1" and leaves pageHotIndex at 1.
        presenter.searchHot((pageHotIndex++ % 4 + 1)+"");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The search starts only when the caller passed searchWiki = "searchWiki"; the 300
                // ms delay lets the setText below run first.
                if ("searchWiki".equals(searchWiki)) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }, delayMillis);

        // Starts in search mode; the setText below also triggers the watcher, which re-enters
        // search mode for non-blank text.
        initSearchOrResultType("search");
        // The searchCode extra fills the field.
        if (searchCode != null) {
            mSearchCodeEView.setText(searchCode);
        }

        // Registered here and unregistered in onDestroy, so LoginEvent reaches this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread; only a login that came from page "search" with type
     * "demand" opens the publish screen.
     */
    public void onEventMainThread(LoginEvent event) {
        String logPage = event.getPage();
        String type = event.getType();

        if("search".equals(logPage) && "demand".equals(type)){
            Intent intent = new Intent(mContext, PublishActivity.class);
            intent.putExtra("searchCode",searchCode);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows history entries saved while the screen was away.
        initHisSearchList();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * Stores searchCode, not an argument, so callers set searchCode first. The time is whole
     * seconds, so 1700000000123 ms is stored as "1700000000".
     */
    public void saveHisSearch(String type) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setType(type);
        searchHistory.setContent(searchCode);
        searchHistory.setTime("" + System.currentTimeMillis() / 1000);
        System.out.println("type " + type + " " + searchCode);
        DbService.getInstance(mContext).saveSearchHistory(searchHistory);
    }

    @Override
    public void setCASDetail(CasResultInfo casResultInfo) {
        // Opens the molecule detail screen with the whole result and its mol_id, marked as coming
        // from search.
        Intent intent = new Intent(mContext, MolDetailActivity.class);
        intent.putExtra("molDetail", casResultInfo);
        intent.putExtra("molId", casResultInfo.getMoldata().getMol_id());
        intent.putExtra("fromsearch", "1");
        startActivity(intent);
    }

    @Override
    public void setCASDetail(WikiBaseInfo wikiBaseInfo) {
        // A null detail shows the empty-result layout in place of the list.
        if (wikiBaseInfo != null) {
            Intent intent = new Intent(mContext, MolDetailWikiDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);//资源类型序列化传输
            intent.putExtras(bundle);
            intent.putExtra("molId", wikiBaseInfo.getMol_id());
            intent.putExtra("fromsearch", "1");
            startActivity(intent);
            // In searchWiki mode the screen closes itself one second after the detail opens,
            // returning result code 3.
            if ("searchWiki".equals(searchWiki)) {
                finishHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishHandler.sendEmptyMessage(1);
                    }
                }, 1000);
            }
        } else {
            mRLayoutSearchHis.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.GONE);
            llsearchResultNull.setVisibility(View.VISIBLE);
        }
    }
    //设置热搜列表内容
    @Override
    public void setHotList(final List<String> hotList) {
        // A null list is ignored, so the previous tags and their click handler stay.
        if (hotList != null) {
            this.hotList = hotList;
            mAdapter.setList(this.hotList);
            // The handler is replaced on each call and captures the list passed in, so positions
            // match the tags just set.
            hotSearchGroup.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void itemClick(int position) {
                    searchCode = hotList.get(position);
                    MobclickAgentEvents.actionEvent(mContext, "searchpage","hotsearch");
                    saveHisSearch("1");
                    pageIndex = 1;
                    mSearchCodeEView.setText(searchCode);
                    mSearchCodeEView.setSelection(searchCode.length());
                    dictLists.clear();
                    presenter.searchDict(pageIndex + "", searchCode);
                }
            });
        }
    }

    @Override
    public void setSearchResult(List<SearchResultInfo> searchResultInfo, int count) {
        // Every answer switches to result mode and ends any load-more state first.
        initSearchOrResultType("result");
        dictListView.onLoadMoreComplete();
        if (searchResultInfo != null && searchResultInfo.size() > 0) {
            // countPage is taken only from the first page, so later pages cannot change the stop
            // point.
            if (pageIndex == 1) {
                countPage = count;
            }
            pageIndex += 1;
            dictLists.addAll(searchResultInfo);
        } else if (pageIndex > 1) {
            ToastUtils.showShortMSG(this, getString(R.string.load_nomore));
        }
        if (dictLists != null && dictLists.size() > 0) {
            searchResultAdapter.setSearchCode(searchCode);
            // The adapter gets a copy: dictLists is cleared before each new search is answered.
            searchResultAdapter.setSearchResultList(new ArrayList<SearchResultInfo>(dictLists));
            llsearchResultNull.setVisibility(View.GONE);
        } else {
            mRLayoutSearchHis.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.GONE);
            llsearchResultNull.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setServerError(String error) {


            // Only ends the load-more state; the error text is not shown.
            dictListView.onLoadMoreComplete();

    }

    //以下是输入框的文字监听事件
    TextWatcher mTextSearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text counts as empty, so "  " hides the search button; any non-blank
            // change returns the screen to search mode.
            if (!TextUtils.isEmpty(s.toString().trim()) && s.toString().trim().length() > 0) {
                initSearchOrResultType("search");
                mSearchBtn.setClickable(true);
                mBackBtn.setVisibility(View.GONE);
                mSearchBtn.setVisibility(View.VISIBLE);
                mCancleIView.setVisibility(View.VISIBLE);
            } else {
                mSearchBtn.setClickable(false);
                mBackBtn.setVisibility(View.VISIBLE);
                mSearchBtn.setVisibility(View.GONE);
                mCancleIView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
