/*
 * Hosts the supplier list in a content fragment, plus a right-side filter drawer whose panel can
 * stack one of three choice fragments on top. init reads the intent extras, hands them to the
 * content fragment in a Bundle and places both fragments. can_back_view_index records which layer
 * is showing, and both the bus event handlers and onKeyDown update it, so Back removes one layer
 * at a time. The three last-chosen filter values are kept here and passed to each choice fragment
 * as it is added.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.Event.FinishEvent;
import com.lorderel.mbapp.module.Event.inquiry.ExitEvent;
import com.lorderel.mbapp.module.Event.supplier.ClearChoicesEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAnimalStateEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbappa.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 供应商列表容器
 * 
 */
public class SupplierListActivity extends BaseActivity {

	/**
	 * Back state: -1 nothing open, 0 filter drawer open, 1 to 3 means fg0, fg1 or fg2 is added
	 * over the drawer. Example: the Filter item sets 0, adding the type 1 choice sets 2, Back
	 * posts its removal and sets 0, Back again closes the drawer and sets -1, and Back once more
	 * finishes.
	 */
	private int can_back_view_index = -1;// 采用这个变量来保存返回动作。
	@Bind(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;

	// Bottom Drawer
	@Bind(R.id.supplier_view)
	FrameLayout mSupplierView;

	Fragment mSupplier_filter_fragment;
	SupplierListContentFragment mSupplier_content_fragment;

	// Fragment 标签
	public final static String FG_TAG_SUPPLIER = "supplier";
	public final static String FG_TAG_STANDARD = "standard";
	public final static String FG_TAG_LOCATION = "location";

	/**
	 * One instance per filter, made with the activity and reused on every add; adding a fragment
	 * that is already added throws, so each add must be matched by a removal before that type is
	 * added again.
	 */
	SupplierFilterEnterChoiceFragment fg0 = SupplierFilterEnterChoiceFragment.newInstance(0),
			fg1 = SupplierFilterEnterChoiceFragment.newInstance(1),
			fg2 = SupplierFilterEnterChoiceFragment.newInstance(2);

	private boolean iscanFinish; // 是否可以完成操作

	/**
	 * Assigned only in setActionBar from the intent, with a default of 0; any value other than 0
	 * selects the select title.
	 */
	private int operateModel; // 0 查看 ，1选择

	private String mol_id;

	/**
	 * Updated from SupplierFilterFragmentAnimalStateEvent; it starts true, so touches pass until
	 * an event reports that an animation is running.
	 */
	private boolean isAnimalFinished = true;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While an animation runs, every touch is consumed by returning true without being
		// dispatched, so nothing can be tapped mid-animation.
		if (!isAnimalFinished) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void init(Bundle saveInstanceState) {

		// Defaults to true when the intent omits the extra.
		iscanFinish = getIntent().getBooleanExtra("iscanfinish", true);

		mol_id = getIntent().getStringExtra("mol_id");
		// 空处理
		if (StringUtils.isNull(mol_id)) {
			// Returns before any fragment is created, so mSupplier_content_fragment stays null;
			// onOptionsItemSelected checks for that.
			showErrorToast("错误", "数据错误（mol_id为空）", true);
			return;
		}
		lastSelecteds = getIntent().getStringArrayListExtra("ignore");

		// Locked closed so a swipe cannot open it; only openDrawer from the menu item does, which
		// keeps can_back_view_index in step with the drawer.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// 创建底部的Fragment操作部分
		mSupplier_filter_fragment = new SupplierFilterFragment();

		// 创建内容部分的Fragment
		mSupplier_content_fragment = new SupplierListContentFragment();

		Bundle bundle = new Bundle();
		// operateModel is written only in setActionBar, so this passes 0 unless setActionBar has
		// already run.
		bundle.putInt("operateModel", operateModel);
		bundle.putString("mol_id", mol_id);
		bundle.putBoolean("iscanfinish", iscanFinish);

		// The ignore list is passed whenever it is present, even if empty; inquiry_id is added
		// only when the list has entries, so an empty list yields ignore but no inquiry_id.
		if (lastSelecteds != null) {
			bundle.putStringArrayList("ignore", lastSelecteds);
		}

		if (lastSelecteds != null && lastSelecteds.size() > 0) {
			bundle.putString("inquiry_id", getIntent().getStringExtra("inquiry_id"));
			bundle.putStringArrayList("ignore", lastSelecteds);
		}

		mSupplier_content_fragment.setArguments(bundle);

		// 把值给Fragment处理
		getSupportFragmentManager().beginTransaction().replace(R.id.supplier_view, mSupplier_filter_fragment, "bottom")
				.commit();

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_content, mSupplier_content_fragment, "content").commit();

		// Pads the drawer container by the status bar height only on API 19 and later.
		if (Build.VERSION.SDK_INT >= 19) {
			configStautsHeight();
		}

	}

	/**
	 * 
	 * 设置距离上方的高度（状态栏高度）。
	 */
	private void configStautsHeight() {
		// Reads the platform's internal status_bar_height resource id by reflection, converts it
		// to pixels and uses it as top padding; any failure is printed and leaves the padding
		// unchanged.
		Class<?> dimenClass = null;
		Object dimen = null;
		Field field = null;
		int resourceId = 0;
		int statusBarHeight = 0;
		try {

			dimenClass = Class.forName("com.android.internal.R$dimen");

			dimen = dimenClass.newInstance();
			field = dimenClass.getField("status_bar_height");

			resourceId = Integer.parseInt(field.get(dimen).toString());
			statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
			mSupplierView.setPadding(0, statusBarHeight, 0, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		// Read here rather than in init; the default 0 means view mode, and any other value gives
		// the select title.
		operateModel = getIntent().getIntExtra("operateModel", 0);

		if (operateModel == 0) {
			toolbar.setTitle("查看供应商");
		} else {
			toolbar.setTitle("选择供应商");
		}

		setSupportActionBar(toolbar);
		super.setActionBar();
	}

	@Override
	public int setContentId() {
		return R.layout.activity_supplier_list;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 0 is what case 0 in onOptionsItemSelected matches.
		menu.add(0, 0, 0, "筛选").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 0:
			// Opens only when the drawer is closed and the content fragment exists and allows
			// filtering, then sets layer 0 for Back.
			if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				if (mSupplier_content_fragment != null && mSupplier_content_fragment.enableFilter()) {
					mDrawerLayout.openDrawer(Gravity.RIGHT);
					can_back_view_index = 0;
				}
			}
			break;

		}

		return super.onOptionsItemSelected(item);
	}

	public void onEventMainThread(FinishEvent event) {
		finish();
	}

	public void onEventMainThread(ExitEvent event) {

		// Only exit event id 100 closes this screen; other ids are ignored.
		if (event.eventId == 100) {
			finish();
		}
	}

	public void onEventMainThread(ClearChoicesEvent event) {
		// 全部数据恢复清除
		lastChoice0 = "全部";
		lastChoice1 = "全部";
		lastChoice2 = "全部";

	}

	public void onEventMainThread(SupplierFilterChoiceOne event) {

		// eventId picks which filter's choice to keep (0, 1 or 2); other ids are dropped.
		switch (event.eventId) {
		case 0:
			lastChoice0 = event.choice;
			break;
		case 1:
			lastChoice1 = event.choice;
			break;

		case 2:
			lastChoice2 = event.choice;
			break;
		default:
			break;
		}

	}

	public void onEventMainThread(SupplierFilterEvent event) {

		// Ids 1 and 2 both close the drawer and reset the Back state to -1; any other id changes
		// nothing.
		switch (event.eventId) {
		case 1:
			mDrawerLayout.closeDrawer(Gravity.RIGHT);// 关闭抽屉
			can_back_view_index = -1;
			break;
		case 2:
			mDrawerLayout.closeDrawer(Gravity.RIGHT);// 关闭抽屉
			can_back_view_index = -1;
			break;

		}

	}

	public void onEventMainThread(SupplierFilterFragmentAnimalStateEvent event) {
		isAnimalFinished = event.isAnimalFinished;
	}

	public void onEventMainThread(SupplierFilterFragmentAddOrRemoveEvent event) {

		// eventId 1 adds and eventId 2 removes the choice fragment picked by type 0, 1 or 2, and
		// the Back state follows: adding type t sets t + 1, for example type 2 gives 3, and any
		// removal sets 0 because the drawer is still open beneath.
		switch (event.eventId) {
		case 1: // 添加
			switch (event.type) {

			case 0:
				// Adds use commitAllowingStateLoss, so they do not throw once the state is saved,
				// while removals use commit, which does; the last key is set right after the
				// commit call, which only schedules the transaction.
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit)
						.add(R.id.supplier_view, fg0, FG_TAG_SUPPLIER).show(fg0).commitAllowingStateLoss();
				can_back_view_index = 1;
				fg0.setLastKey(lastChoice0);

				break;

			case 1:
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit)
						.add(R.id.supplier_view, fg1, FG_TAG_STANDARD).show(fg1).commitAllowingStateLoss();
				can_back_view_index = 2;
				fg1.setLastKey(lastChoice1);

				break;

			case 2:
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit)
						.add(R.id.supplier_view, fg2, FG_TAG_LOCATION).show(fg2).commitAllowingStateLoss();
				fg2.setLastKey(lastChoice2);
				can_back_view_index = 3;

				break;
			}

			break;

		case 2:// 删除
			switch (event.type) {
			case 0:
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit)
						.remove(fg0).commit();
				can_back_view_index = 0;
				break;

			case 1:
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit)
						.remove(fg1).commit();
				can_back_view_index = 0;
				break;

			case 2:
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit)
						.remove(fg2).commit();
				can_back_view_index = 0;
				break;
			}
			break;

		default:
			break;
		}

	}

	private ArrayList<String> lastSelecteds;
	/**
	 * Last chosen value per filter, indexed like fg0 to fg2; kept across adds and removes so a
	 * reopened choice fragment starts from it.
	 */
	private String lastChoice0 = "全部";
	private String lastChoice1 = "全部";
	private String lastChoice2 = "全部";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// fg0 to fg2 register on the bus when made here, shown or not, and go with this screen.
		EventBus.getDefault().unregister(fg0);
		EventBus.getDefault().unregister(fg1);
		EventBus.getDefault().unregister(fg2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every key returns false without calling super.onKeyDown, so Back is handled only by the
		// steps below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (can_back_view_index != -1) {

				switch (can_back_view_index) {
				case 0:
					if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
						mDrawerLayout.closeDrawer(Gravity.RIGHT);
						can_back_view_index = -1;
					} else {
						// A tap beside the drawer closed it without going through here: Back
						// closes the screen instead of doing nothing from then on.
						finish();
					}
					break;

				case 1:
					// Posts the event that the add/remove handler treats as removing fg0 (eventId
					// 2, type 0), rather than removing it here.
					EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));
					can_back_view_index = 0;
					break;

				case 2:
					EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
					can_back_view_index = 0;
					break;

				case 3:
					EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
					can_back_view_index = 0;
					break;
				}

			}

			else {
				// Nothing is open, so Back closes the screen.
				finish();
			}

		}

		return false;
	}

}
