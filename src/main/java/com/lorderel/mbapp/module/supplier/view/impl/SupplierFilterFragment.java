/*
 * Shows the filter summary, with one row per criterion, and collects the chosen values into a
 * SupplierFilterChoices. Tapping the supplier type, spec or location row posts
 * SupplierFilterFragmentAddOrRemoveEvent with that criterion's index. The picked value comes back
 * as SupplierFilterChoiceOne, which updates both the held choices and the row's label. The switch
 * row sets choice3 to "1" or "0". Confirm posts SupplierFilterEvent(1) and a copy of the choices,
 * cancel posts SupplierFilterEvent(2), and clear resets everything and posts ClearChoicesEvent.
 * Events are received from onActivityCreated until onDestroyView.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.supplier.ClearChoicesEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoices;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.mbappa.R;

/**
 * 过滤界面选择填充内容
 */
public class SupplierFilterFragment extends Fragment {

    /**
     * The current selection, changed in place by row events; confirm posts a copy of it.
     */
    SupplierFilterChoices mChoices;
    @Bind(R.id.rl_choice_supplier)
    RelativeLayout mRlChoiceSupplier;
    @Bind(R.id.rl_choice_standard)
    RelativeLayout mRlChoiceStandard;
    @Bind(R.id.rl_choice_location)
    RelativeLayout mRlChoiceLocation;
    @Bind(R.id.rl_check)
    RelativeLayout mRlCheck;
    @Bind(R.id.switch_check)
    SwitchButton mSwitchCheck;
    @Bind(R.id.tv_supplier)
    TextView mTvSupplier;
    @Bind(R.id.tv_standans)
    TextView mTvStandans;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    private SupplierListInfo mData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Starting state: empty supplier, spec and location choices, and the switch off as "0";
        // the labels set below match it.
        mChoices = new SupplierFilterChoices(0, "", "", "", "0");
        mTvSupplier.setText("全部");
        mTvStandans.setText("全部");
        mTvLocation.setText("全部");
        mSwitchCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the switch's state when it is toggled directly, not only through its
                // row.
                mChoices.setChoice3(buttonView.isChecked() ? "1" : "0");
            }
        });
    }

    //各个点击事件
    @OnClick({R.id.rl_choice_supplier, R.id.rl_choice_standard, R.id.tv_cancle, R.id.rl_choice_location, R.id.rl_check, R.id.btn_clear, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choice_supplier:
                // Each row tap first records an action event through MobclickAgentEvents, then
                // posts index 0, 1 or 2, the same indexes the SupplierFilterChoiceOne handler maps
                // to supplier, spec and location.
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "type");
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 0));
                break;
            case R.id.rl_choice_standard:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "spec");
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 1));
                break;
            case R.id.rl_choice_location:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "location");

                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 2));
                break;
            case R.id.rl_check:
                // Tapping the row flips the switch; choice3 is then set from the switch's new
                // state.
                mSwitchCheck.setChecked(!mSwitchCheck.isChecked());
                mChoices.setChoice3(mSwitchCheck.isChecked()?"1":"0");
                break;
            case R.id.btn_clear:
                // A fresh object replaces the choices before the switch is turned off, so choice3
                // ends as "0" whether or not the listener runs.
                mChoices = new SupplierFilterChoices(0, "", "", "", "0");
                mTvSupplier.setText("全部");
                mTvStandans.setText("全部");
                mTvLocation.setText("全部");
                EventBus.getDefault().post(new ClearChoicesEvent());
                mSwitchCheck.setChecked(false);
                break;
            case R.id.tv_cancle:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "cancle");
                EventBus.getDefault().post(new SupplierFilterEvent(2));
                break;
            case R.id.tv_ok:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "confirm");
                // The result code is posted before the choices. Cancel posts 2 and no choices. A
                // copy goes, so edits later cancelled do not reach the list's next requests.
                EventBus.getDefault().post(new SupplierFilterEvent(1));
                // The leading 0 matches the first value used whenever mChoices is built.
                EventBus.getDefault().post(new SupplierFilterChoices(0, mChoices.choice0, mChoices.choice1, mChoices.choice2, mChoices.choice3));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_filter_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onActivityCreated: no event reaches unbound views.
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(SupplierFilterChoiceOne event) {
        //收到通信之后保存选项
        if (event.choice.equals("全部")) {
            event.choice = "";
        }
        // eventId 0, 1 and 2 set the supplier type, the spec and the location; any other id
        // changes nothing beyond the rewrite above.
        switch (event.eventId) {
            case 0:
                mChoices.setChoice0(event.choice);
                mTvSupplier.setText(event.name);
                break;
            case 1:
                mChoices.setChoice1(event.choice);
                mTvStandans.setText(event.name);
                break;
            case 2:
                mChoices.setChoice2(event.choice);
                mTvLocation.setText(event.name);
                break;
        }
    }
}
