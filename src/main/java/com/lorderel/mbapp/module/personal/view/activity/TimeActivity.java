/*
 * Shows a two-wheel picker in a panel that slides up from the bottom. The first wheel lists hour
 * names and the second lists the minute names for the chosen hour, both parsed from time_data.xml
 * in assets by TimeXmlParserHandler. If the optional "selectTime" extra matches a minute code,
 * that hour and minute are preselected. Turning the first wheel reloads the second and resets it
 * to its first entry. The confirm button returns the two current names as "startTime" and
 * "endTime", and every finish goes through an override that slides the panel out before the
 * activity closes.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorderel.mbapp.common.wheel.widget.OnWheelChangedListener;
import com.lorderel.mbapp.common.wheel.widget.WheelView;
import com.lorderel.mbapp.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.lorderel.mbapp.entity.HourModel;
import com.lorderel.mbapp.entity.MinuteModel;
import com.lorderel.mbapp.module.service.TimeXmlParserHandler;
import com.lorderel.mbappa.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class TimeActivity extends Activity implements View.OnClickListener,OnWheelChangedListener{

	private WheelView  mViewHour_Start,mViewHour_End;
	private Button mBtnConfirm;
	/**
	 * Holds the caller's "selectTime" extra. It is compared against minute codes while the XML is
	 * parsed, to find the entry to preselect.
	 */
	protected String selectTime;

	protected View  view;
	protected LinearLayout timeLayout;
	/**
	 * 小时
	 */
	protected String[] mHourDatas;

	/**
	 * 小时对应的分钟类
	 */
	protected Map<String, String[]> mMinsDatasMap = new HashMap<String, String[]>();

	/**
	 * Maps each minute code to itself, filled while parsing.
	 */
	protected Map<String, String> mMinCodeDatasMap = new HashMap<String, String>();

	/**
	 * 当前选中的小时
	 */
	protected String mCurrentHourName_Start, mCurrentHourName_End;

	/**
	 * 选中时间对应的索引
	 */
	protected int mStart_Time = 0, mEnd_Time = 0;

	/**
	 * The wheels are looked up and given listeners before setUpData fills them, and view must be
	 * assigned before finish can animate it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		Intent intent = getIntent();
		selectTime = intent.getStringExtra("selectTime");

		setUpViews();
		setUpListener();

		view = findViewById(R.id.timeLL);
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.bottom_in);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);

		setUpData();
	}

	/**
	 * 解析xml文件 初始化数据
	 */
	protected void initTimeDatas() {
		AssetManager asset = TimeActivity.this.getAssets();
		try {
			InputStream input = asset.open("time_data.xml");//assets文件夹下的xml文件名
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			TimeXmlParserHandler handler = new TimeXmlParserHandler();
			parser.parse(input, handler);
			// The stream is closed only after parsing succeeds.
			input.close();
			//获取解析出来的数据
			List<HourModel> timePickDataList = handler.getDataList();
			// The first hour's name is the default for both current names, used until the wheels
			// are set up.
			if(null != timePickDataList && !timePickDataList.isEmpty()) {
				mCurrentHourName_Start = timePickDataList.get(0).getName();
				mCurrentHourName_End = timePickDataList.get(0).getName();
			}
			mHourDatas = new String[timePickDataList.size()];
			for (int i = 0; i < timePickDataList.size(); i++) {
				mHourDatas[i] = timePickDataList.get(i).getName();
				List<MinuteModel> minuteModelDataList = timePickDataList.get(i).getMinuteList();
				String[] minuteArr = new String[minuteModelDataList.size()];
				MinuteModel[] minuteModelArr = new MinuteModel[minuteModelDataList.size()];
				for (int j = 0; j < minuteModelDataList.size(); j++) {
					MinuteModel minuteModel = new MinuteModel(minuteModelDataList.get(j).getCode(), minuteModelDataList.get(j).getCode());
					mMinCodeDatasMap.put(minuteModelDataList.get(j).getCode(), minuteModelDataList.get(j).getCode());
					minuteModelArr[j] = minuteModel;
					minuteArr[j] = minuteModelDataList.get(j).getName();
					//设置选择的时间片段
					if(null != selectTime && !"".equals(selectTime) && !"null".equals(selectTime.trim())) {
						if (selectTime.equals(minuteModelDataList.get(j).getCode())) {
							mStart_Time = i;
							mEnd_Time = j;
						}
					}
				}
				mMinsDatasMap.put(mHourDatas[i], minuteArr);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化数据
	 */
	private void setUpData() {
		initTimeDatas();
		mViewHour_Start.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mHourDatas));
		// 设置可见条目数量
		mViewHour_Start.setVisibleItems(7);
		// Restores the preselected hour. updateMinutes(0) runs after it, so the preselected minute
		// index is the last one applied.
		mViewHour_Start.setCurrentItem(mStart_Time);
		mViewHour_End.setVisibleItems(7);
		// Passing 0 keeps mEnd_Time as the minute selection instead of resetting it to the first
		// entry.
		updateMinutes(0);
	}

	/**
	 * 控件初始化
	 */
	private void setUpViews() {
		mViewHour_Start = (WheelView) findViewById(R.id.id_hour_start);
		mViewHour_End = (WheelView) findViewById(R.id.id_hour_end);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		timeLayout = (LinearLayout) findViewById(R.id.timeLayout);
	}
	/**
	 * 控件监听
	 */
	private void setUpListener() {
		// 添加change事件
		mViewHour_Start.addChangingListener(this);
		// 添加change事件
		mViewHour_End.addChangingListener(this);
		// 添加onclick事件
		mBtnConfirm.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
	}

	/**
	 * 回调 
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewHour_Start) {
			updateMinutes(1);
		} else if (wheel == mViewHour_End) {
			// The minute name is looked up through the start wheel's current hour name and the
			// second wheel's new index.
			mCurrentHourName_End = mMinsDatasMap.get(mCurrentHourName_Start)[newValue];
		}
	}

	/**
	 * 根据当前时间 更新分钟
	 */
	private void updateMinutes(int i) {
		int pCurrent = mViewHour_Start.getCurrentItem();
		mCurrentHourName_Start = mHourDatas[pCurrent];
		String[] minuteStringArr = mMinsDatasMap.get(mCurrentHourName_Start);
		// Falls back to a single empty entry so the second wheel still has an adapter when an hour
		// has no minutes.
		if (minuteStringArr == null) {
			minuteStringArr = new String[] { "" };
		}
		mViewHour_End.setViewAdapter(new ArrayWheelAdapter<String>(this,
				minuteStringArr));
		// 0 is the first-time restore of mEnd_Time; any other value resets to the first minute, as
		// when the user turns the hour wheel.
		if (i == 0) {
			mViewHour_End.setCurrentItem(mEnd_Time);
			mCurrentHourName_End = mMinsDatasMap.get(mCurrentHourName_Start)[mEnd_Time];
		}else{
			mViewHour_End.setCurrentItem(0);
			mCurrentHourName_End = mMinsDatasMap.get(mCurrentHourName_Start)[0];
		}
	}

	/**
	 * 显示当前选中的时间
	 */
	private void showSelectedResult() {
		Toast.makeText(this, "\u5f53\u524d\u9009\u4e2d:\u542f " + mCurrentHourName_Start + " \u81f3 " + mCurrentHourName_End,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 触发按钮监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				Intent intent = getIntent();
				Bundle bundle = new Bundle();
				// The caller reads the chosen hour and minute names under these two keys.
				bundle.putString("startTime",mCurrentHourName_Start);
				bundle.putString("endTime",mCurrentHourName_End);
				intent.putExtras(bundle);
				// The original intent is reused, so its extras go back too. The result code is
				// RESULT_CANCELED, and the caller must read the extras under that code.
				setResult(RESULT_CANCELED, intent);
				finish();
				break;
			case R.id.timeLayout:
				// Tapping outside the panel closes it without setting a result.
				finish();
				break;
			default:
				break;
		}
	}
	@Override
	public void finish() {
		// Plays bottom_out first. The real finish happens in finishA, called from
		// onAnimationRepeat, so here the slide repeats once (the share board's bottom_out does not).
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.bottom_out);
		animation.setRepeatCount(1);
		animation.setAnimationListener(new Animation.AnimationListener() {
			 
            @Override
            public void onAnimationStart(Animation animation) {
            }
 
            /**
             * 执行动画过程中，结束当前的Activity
             */
            @Override
            public void onAnimationRepeat(Animation animation) {
                // finishA calls Activity.finish through super, which avoids running this override
                // again.
                finishA();  
            }
 
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
		// Animates the panel assigned in onCreate, so the panel slides out before the activity
		// closes.
		view.startAnimation(animation);
	}
	 /**
	  * Calls the base finish directly, skipping the overridden finish above.
	  */
	 final void finishA(){
		 super.finish();  
	 }
}
