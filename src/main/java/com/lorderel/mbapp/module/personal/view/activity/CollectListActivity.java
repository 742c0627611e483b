/*
 * Shows the user's collected items as a paged list. CollectPresenter.collectList fetches a page,
 * and setListSuccess either replaces the list (page 1) or appends to it, then advances page. The
 * load-more listener asks for another page only while the last page was full. In edit mode the
 * adapter tracks selections, and mHandler shows or hides the delete bar from the count in message
 * 1. A confirmed delete goes to collectCanel, and setCancelSuccess keeps only the unselected
 * entries. A broadcast receiver registered in onCreate reloads page 1, and onDestroy unregisters
 * it and posts MineReflashEvent.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.ActionManager;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.constant.SystemParams;
import com.lorderel.mbapp.entity.CollectInfo;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.personal.presenter.ICollectPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.CollectPresenter;
import com.lorderel.mbapp.module.personal.view.CollectView;
import com.lorderel.mbapp.module.personal.view.adapter.CollectListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectListActivity extends Activity implements View.OnClickListener, CollectView {
    private final String mPageName="CollectListActivity";
    /**
     * page is the next page to request. It starts at 1 and goes up by one after each non-empty
     * result.
     */
    int page = 1;
    /**
     * Size of the last non-empty page, and -1 before any has arrived. onLoadMore compares it with
     * SystemParams.PAGESIZE to decide whether more pages exist.
     */
    int count = -1;
    private List<CollectInfo> collectLists;
    CollectListAdapter adapter;
    private CollectInfo collect;
    private String collectlist;
    private String list_filter;
    private String filter;
    private Button mBackBtn;
    private Button mEditBtn;
    private Button mCancleBtn;
    private Button mDeleteBtn;
    LinearLayout mDeleteLinearLayout;
    LinearLayout mDeleteNumLinearLayout;
    private LinearLayout ll_center;
    TextView deleteNum;
    private TextView mResultNULL;
    LoadMoreListView collectListView;
    private Context mContext;
    ICollectPresenter presenter;
    /**
     * The adapter receives this handler. For message 1 the text of obj is parsed as an int: above
     * 0 shows the delete bar with that number (obj "3" shows "3"), and 0 or less hides both rows.
     * Text that is not a number makes parseInt throw.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int num = Integer.parseInt(msg.obj.toString());
                    if(num > 0){
                        mDeleteLinearLayout.setVisibility(View.VISIBLE);
                        mDeleteNumLinearLayout.setVisibility(View.VISIBLE);
                        deleteNum.setText(msg.obj.toString());
                    }else{
                        mDeleteLinearLayout.setVisibility(View.GONE);
                        mDeleteNumLinearLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * 删除数据
     * @return list
     */
    private List<CollectInfo> deleteData(){
        List<CollectInfo> list=new ArrayList<CollectInfo>();
        // Walks the first isSelected.size() entries of collectLists and keeps those whose mol_id
        // maps to false. For example, with three items where only the second id is marked true,
        // the first and third are returned.
        for (int i = 0; i < CollectListAdapter.isSelected.size(); i++) {
            if(!CollectListAdapter.isSelected.get(collectLists.get(i).getMol_id())){
                list.add(collectLists.get(i));
            }
        }
        return list;
    }
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_collect);
        mContext=this;
        if (Build.VERSION.SDK_INT >= 19)
        {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
        presenter=new CollectPresenter(this,mContext);
        initLayout();
        initViews();
        initClickListener();
        // The first request is made only after initViews has created the list and adapter, because
        // setListSuccess uses both.
        presenter.collectList("" + page);
        // The same action string is checked again in onReceive. The receiver registered here has
        // to be unregistered in onDestroy.
        IntentFilter filter=new IntentFilter("com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST");
        registerReceiver(mReceiver,filter);
    }
    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if("com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST".equals(action)){
                String json=intent.getStringExtra("realName");
                // A reload happens only when the "realName" extra is non-empty. It requests page
                // 1 again, which replaces the list.
                if(!TextUtils.isEmpty(json)){
                    page = 1;
                    presenter.collectList("" + page);
                }
            }
        }
    };

    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.backBtn);
        mEditBtn = (Button) findViewById(R.id.editBtn);
        mCancleBtn = (Button) findViewById(R.id.cancleBtn);
        mDeleteBtn = (Button) findViewById(R.id.deleteCollect);
        mDeleteLinearLayout=(LinearLayout)findViewById(R.id.ll_delete);
        mDeleteNumLinearLayout=(LinearLayout)findViewById(R.id.ll_delete_num);
        ll_center=(LinearLayout)findViewById(R.id.ll_center);
        mResultNULL = (TextView) this.findViewById(R.id.textNull);
        deleteNum = (TextView) this.findViewById(R.id.deleteNumTView);

    }
    private void initViews() {
        collectListView = (LoadMoreListView) findViewById(R.id.collectList);
        collectLists = new ArrayList<CollectInfo>();
        adapter = new CollectListAdapter(this,mHandler);
        collectListView.setAdapter(adapter);
    }

    public void initClickListener() {
        mBackBtn.setOnClickListener(this);
        mEditBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        collectListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes collectLists directly. The item's detail URL opens the product
                // description, and the intent is tagged with the extra "collect".
                collect = collectLists.get(position);
                    Intent intent = ActionManager.gotoProDescribeActivity(CollectListActivity.this, collect.getProdetail_url());
                    intent.putExtra("collect", "collect");
                    startActivity(intent);
            }
        });

        collectListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If the last page returned fewer than PAGESIZE items, there is nothing more to
                // fetch, and the spinner is stopped. Because count starts at -1, this branch also
                // runs if load-more fires before any page has arrived.
                if (count < SystemParams.PAGESIZE) {
                    collectListView.onLoadMoreComplete();
                    ToastUtils.showShortMSG(CollectListActivity.this,
                            getString(R.string.load_nomore));
                } else {
                    presenter.collectList("" + page);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                MobclickAgentEvents.actionEvent(this,"minecollect","back");
                finish();
                break;
            case R.id.editBtn:
                MobclickAgentEvents.actionEvent(this,"minecollect","edit");
                // Entering edit mode shows the delete bar but hides its count row and resets the
                // count to "0". It swaps Edit for Cancel, clears adapter.listStr and re-inits the
                // adapter before redrawing.
                mDeleteLinearLayout.setVisibility(View.VISIBLE);
                mDeleteNumLinearLayout.setVisibility(View.GONE);
                deleteNum.setText("0");
                mEditBtn.setVisibility(View.GONE);
                mCancleBtn.setVisibility(View.VISIBLE);
                adapter.mEdit = true;
                adapter.listStr.clear();
                adapter.init();
                adapter.notifyDataSetChanged();
                break;
            case R.id.cancleBtn:
                MobclickAgentEvents.actionEvent(this,"minecollect","finish");
                // Leaving edit mode hides both delete rows, restores Edit, turns off the adapter's
                // edit flag and redraws. listStr is not cleared here.
                mDeleteLinearLayout.setVisibility(View.GONE);
                mDeleteNumLinearLayout.setVisibility(View.GONE);
                mEditBtn.setVisibility(View.VISIBLE);
                mCancleBtn.setVisibility(View.GONE);
                adapter.mEdit = false;
                adapter.init();
                adapter.notifyDataSetChanged();
                break;
            case R.id.deleteCollect:
                MobclickAgentEvents.actionEvent(this,"minecollect","delete");
                showDialog();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the ids and names the adapter reports as selected. The local list is
                // trimmed only later, in setCancelSuccess.
                presenter.collectCanel(adapter.getCollectId(), adapter.getCollectName());
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel does nothing; the dialog dismisses itself.
                return;
            }
        });
        builder.create().show();

    }


    @Override
    public void setServerError(String error) {
        ToastUtils.showShortMSG(this,error);
        // An error also ends the load-more state, so the list can ask for a page again.
        collectListView.onLoadMoreComplete();

    }

    @Override
    public void setListSuccess(List<CollectInfo> result) {
        // A null or empty result leaves the list as it was; past page 1 it also shows the no-more
        // toast. page does not advance, so the next load-more asks for the same page.
        collectListView.onLoadMoreComplete();
        if (result != null && result.size() > 0) {
            count = result.size();
            if (page == 1) {
                collectLists.clear();
                // After the clear, the field points at the result list itself, and later pages are
                // added to that same object.
                collectLists = result;
            } else {
                collectLists.addAll(result);
            }
            page++;
        } else if (page > 1) {
            ToastUtils.showShortMSG(this, getString(R.string.load_nomore));
        }

        // With no items, the empty-state block is shown, the list view is hidden and both Edit and
        // Cancel are hidden.
        if (collectLists != null && collectLists.size() > 0) {
            adapter.updateListView(collectLists);
            mEditBtn.setVisibility(View.VISIBLE);
            mCancleBtn.setVisibility(View.GONE);
            ll_center.setVisibility(View.GONE);
        } else {
            ll_center.setVisibility(View.VISIBLE);
            collectListView.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
            mCancleBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void setAddSuccess() {
    }


    @Override
    public void setCancelSuccess() {

        // The list is rebuilt from the unselected entries and the adapter's listStr is cleared. If
        // nothing is left, mResultNULL is shown and the list and both buttons are hidden.
        // MineReflashEvent("2") is posted in either case.
        collectLists = deleteData();

        adapter.listStr.clear();
        adapter.updateListView(collectLists);
        mDeleteLinearLayout.setVisibility(View.GONE);
        mDeleteNumLinearLayout.setVisibility(View.GONE);
        if (collectLists != null && collectLists.size() < 1) {
            mResultNULL.setVisibility(View.VISIBLE);
            collectListView.setVisibility(View.GONE);
            mCancleBtn.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
        } else {
            mEditBtn.setVisibility(View.VISIBLE);
            mCancleBtn.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MineReflashEvent("2"));
    }

    /**
     * Joins the elements with sChar, writing nothing for null elements. A null array gives null.
     * The buffer is pre-sized as (length of the first element + 1) × count, using 16 when the
     * first element is null. For example, ["a","bc",null] with ',' gives "a,bc," with capacity 6.
     */
    public static String join(Object[] array,char sChar){
        String result = null;
        if(array == null){
            result = null;
        }else{
            int len = array.length;
            StringBuffer buf;
            int capacity;
            if(len == 0){
                capacity = 0;
            }else{
                int firstLength;
                if(array[0] == null){
                    firstLength = 16;
                }else{
                    firstLength = array[0].toString().length();
                }
                int itemLength = firstLength + 1;
                capacity = itemLength * len;
            }
            buf = new StringBuffer(capacity);
            for(int i = 0;i<len;i++){
                if(i>0){
                    buf.append(sChar);
                }
                if(array[i] != null){
                    buf.append(array[i]);
                }
            }
            result = buf.toString();
        }



        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MineReflashEvent("2") is posted every time this screen is destroyed. unregisterReceiver
        // pairs with the registerReceiver call in onCreate.
        EventBus.getDefault().post(new MineReflashEvent("2"));
        unregisterReceiver(mReceiver);
    }
}
