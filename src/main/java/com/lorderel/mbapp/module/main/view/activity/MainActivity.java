/*
 * Hosts the four tab fragments in one container and switches between them by hiding all but one,
 * with the bottom bar's views held in the BottomViewItem singleton. onCreate rebinds the bar
 * views, reuses the fragments the FragmentManager kept under the tags "tab0" to "tab3" or adds new
 * ones, and selects the first tab. It then registers for NewMsgEvent and starts the session, time
 * and message calls. The unread badge is recounted from the local database at start and on each
 * NewMsgEvent.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.BottomViewItem;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * The main screen: the index, wiki, demand and mine tabs over the bottom bar that BottomViewItem
 * describes. The bar's badge shows the unread messages.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Indexed like the bar's arrays (0 index, 1 wiki, 2 demand, 3 mine); select indexes the bar
     * arrays by tab index, so the bar needs at least four items.
     */
    private final Fragment[] tabs = new Fragment[4];
    private BottomViewItem bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MbApplication.getInstance().initData();
        // The singleton keeps the views of an earlier MainActivity: find them again.
        bar = BottomViewItem.getInstance();
        for (int i = 0; i < bar.viewNum; i++) {
            bar.linears[i] = (LinearLayout) findViewById(bar.linears_id[i]);
            bar.images[i] = (ImageView) findViewById(bar.images_id[i]);
            bar.texts[i] = (TextView) findViewById(bar.texts_id[i]);
            // Each item's container is the click target; onClick finds it again by its id.
            bar.linears[i].setOnClickListener(this);
        }
        bar.msgalert = (TextView) findViewById(bar.msgalert_id);

        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < tabs.length; i++) {
            // After a restore the FragmentManager has already re-added the fragments under these
            // tags; finding them here keeps a second set from being added on top.
            tabs[i] = fm.findFragmentByTag("tab" + i);
        }
        // The four tabs are added together in one transaction, so the first one stands for all of
        // them.
        if (tabs[0] == null) {
            tabs[0] = IndexFragment.newInstance("index");
            tabs[1] = WikiFragment.newInstance("wiki");
            tabs[2] = PublishFragment.newInstance("demand");
            tabs[3] = new MineFragment();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                ft.add(R.id.main_content, tabs[i], "tab" + i);
            }
            // commitNow adds them at once, so select below can show and hide them right away.
            ft.commitNow();
        }
        // Every start, a restore included, opens on the index tab.
        select(0);

        // NewMsgEvent arrives through onEventMainThread on the main thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setMsgAlert();
        // A short-lived MainBiz for the three start-up calls: session check, server time and
        // pulling messages into the local database.
        MainBiz biz = new MainBiz(this);
        biz.check();
        biz.getTime();
        biz.msgList();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < bar.viewNum; i++) {
            // A click on bar item i selects tab i.
            if (v.getId() == bar.linears_id[i]) {
                select(i);
            }
        }
    }

    /** Shows tab i with its pressed icon and colour; the others are hidden with their normal ones. */
    void select(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            boolean on = i == index;
            if (on) {
                ft.show(tabs[i]);
            } else {
                ft.hide(tabs[i]);
            }
            // Icons and colours are reset on every tab, so only the chosen one looks pressed.
            bar.images[i].setImageResource(on ? bar.images_selected[i] : bar.images_unselected[i]);
            bar.texts[i].setTextColor(getResources().getColor(on ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
        // commitNow applies the switch before the method returns.
        ft.commitNow();
    }

    private void setMsgAlert() {
        // A user whose login flag is not "1" is counted with a null user id.
        String userId = "1".equals(PreferencesUtils.getLogin(this)) ? MbApplication.getInstance().getLordeRelUser().getUser_id() : null;
        int count = DbService.getInstance(this).getNoReadMsgCount(userId);
        bar.msgalert.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Example: a count of 5 shows "5" and 150 shows "99+"; at 0 the badge is hidden.
        bar.msgalert.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void onEventMainThread(NewMsgEvent event) {
        setMsgAlert();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics and push libraries are told of each resume and pause, paired with onPause
        // below.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, matching the register in onCreate, so the bus holds no
        // reference to a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
