/*
 * Shows the user's contacts in a list, where one can be marked as default, edited or deleted, and
 * opens an editor to add a new one. init builds the adapter over an empty list and asks
 * ContactListPresenterImpl for the contacts. The ContactListView callbacks setContactData,
 * refreshDelView, setDefault and setDefaultFail pass the results on to the inner ContactAdapter.
 * The adapter and the activity share defaultCheckedPos, the row whose checkbox is ticked. The
 * ischina flag read from the launching intent is forwarded to every editor launch, and
 * EditSuccEvent and RefreshEvent handlers patch or reload the list.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.EditSuccEvent;
import com.lorderel.mbapp.module.Event.contact.RefreshEvent;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.contact.presenter.ContactListPresenter;
import com.lorderel.mbapp.module.contact.presenter.impl.ContactListPresenterImpl;
import com.lorderel.mbapp.module.contact.view.ContactListView;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人管理页面
 */
public class ContactListActivity extends BaseActivity implements ContactListView {

    @Bind(R.id.listview)
    ListView mListview;

    List<ContactInfo> datas;
    ContactAdapter adapter;
    ContactListPresenter mPresenter;
    /**
     * Index of the ticked row, with -1 meaning none. setData and setDefault set it from the server
     * flag, a checkbox tap moves it early, and remove shifts it down.
     */
    int defaultCheckedPos = -1;
    /**
     * Stays 1 when the launching intent lacks the extra, and is only passed on to the editor.
     */
    private int ischina = 1;
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        Intent intent = getIntent();
        ischina = intent.getIntExtra("ischina",1);
        datas = new ArrayList<>();
        // The activity is given twice, as owner for setNoDataView and as Context.
        adapter = new ContactAdapter(this,datas, this,R.layout.contact_list_item);
        mListview.setAdapter(adapter);
        mPresenter = new ContactListPresenterImpl(this);
        // The list stays empty until setContactData is called with the presenter's result.
        mPresenter.getContactList();

    }

    /**内部类:业务化了的adapter
     * 存在意义:
     *  下层的业务放在这里进行
     * 它关心的数据:上层的数据...
     */
    class ContactAdapter extends CommonAdapter<ContactInfo>{

        final ContactListActivity activity;
        public ContactAdapter(ContactListActivity activity ,List<ContactInfo> data, Context mContext, int listItemId) {
            super(data, mContext, listItemId);
            this.activity = activity;
        }

        @Override
        public void convert(ViewHolder holder, int position) {
            // Both branches set visibility because a recycled row keeps its old state. With three
            // rows, row 0 shows the top divider, row 2 the bottom one and row 1 neither, while a
            // single row shows both.
            if(position == 0){
                holder.getView(R.id.top_divide).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.top_divide).setVisibility(View.GONE);
            }

            if (position == (mData.size()-1)) {
                holder.getView(R.id.bottom_divider).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.bottom_divider).setVisibility(View.GONE);
            }

            final ContactInfo contactInfo =  mData.get(position);
            holder.setText(R.id.tv_name,contactInfo.getName());
            holder.setText(R.id.tv_phone,contactInfo.getMobile());
            holder.setText(R.id.tv_email,contactInfo.getEmail());
            CheckBox cb = (CheckBox) holder.getView(R.id.checkbox);
            // Only the row at defaultCheckedPos is ticked, whatever that contact's own is_default
            // flag says.
            if(defaultCheckedPos == position){
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            /**默认联系人选择框的点击事件*/
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                }
            });
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // defaultCheckedPos moves before any reply, so the next redraw ticks this row.
                    // If the contact is already flagged "1", no request is sent.
                    defaultCheckedPos = position;
                    if(!contactInfo.getIs_default().equals("1")) {
                        mPresenter.setDefaultContactRequest(contactInfo.getId());
                    }
                }
            });
            /**移除联系人的点击事件*/
            holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is recorded on the tap itself, before the user confirms.
                    MobclickAgentEvents.actionEvent(
                            ContactListActivity.this.getContext(),"inquiryoffer", "remove");
                    android.support.v7.app.AlertDialog.Builder builder =
                            new AlertDialog.Builder(mContext, R.style.Base_Theme_AppCompat_Light_Dialog);
                    builder.setTitle("警告");
                    builder.setMessage("您确定要删除此联系人吗？");
                    // The presenter is asked to delete only on confirm. The row disappears only
                    // when refreshDelView calls remove.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //更新数据
                            mPresenter.delContactRequest(contactInfo.getId());

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            });
            /**编辑联系人的点击事件*/
            holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContactListActivity.this, AddOrEditContactActivity.class);
                    // TYPE_EDIT opens the editor for an existing contact, and TYPE_ADD (below) for
                    // a new one.
                    intent.putExtra("type",AddOrEditContactActivity.TYPE_EDIT);
                    // The position goes along as "index", and setEditDataChange later looks up the
                    // row by that index, so the list order must not change in between.
                    intent.putExtra("id",contactInfo.getId());
                    intent.putExtra("name",contactInfo.getName());
                    intent.putExtra("phone",contactInfo.getMobile());
                    intent.putExtra("email",contactInfo.getEmail());
                    intent.putExtra("ischina",ischina);
                    intent.putExtra("index",position);
                    startActivity(intent);
                }
            });

            // A tap anywhere on the row container counts as a tap on the checkbox, which toggles
            // it and runs its click listener.
            holder.getView(R.id.fl_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb.performClick();
                }
            });
        }

        /**
         * 业务化adapter只调用的方法
         */
        public void remove(String id) {
            // Every entry with a matching id is removed, with a refresh after each removal. The
            // tick stays on its contact when a row above it goes.
            for (int i = 0; i < mData.size(); i++) {
                ContactInfo contactInfo = mData.get(i);
                if(contactInfo.getId().equals(id)){
                    mData.remove(i);
                    // For example, with the tick on index 3 and the contact at index 1 removed,
                    // the ticked contact moves to index 2, so defaultCheckedPos becomes 2.
                    if (i < defaultCheckedPos) {
                        defaultCheckedPos--;
                    }
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public void setData(List<ContactInfo> data) {
            super.setData(data);
            // An empty list switches to the rl_no_data view, and any other list shows the
            // listview.
            if(data.size()<1){
                activity.setNoDataView(false);
            }else{
                activity.setNoDataView(true);
            }


            // The last contact flagged "1" wins, so flags 0,1,0 give defaultCheckedPos 1. With no
            // flagged contact, the previous value is kept.
            for (int i = 0; i < data.size(); i++) {
                ContactInfo contactInfo = data.get(i);
                if(contactInfo.getIs_default().equals("1")){
                    defaultCheckedPos = i;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 业务化adapter只调用的方法
         */
        public void setDefault(String id) {
            // Clears each "1" flag and sets "1" on the contact with this id, pointing
            // defaultCheckedPos at it. If no id matches, all flags end as "0" and
            // defaultCheckedPos stays as it was.
            for (int i = 0; i < mData.size(); i++) {
                ContactInfo contactInfo = mData.get(i);
                if(contactInfo.getIs_default().equals("1")){
                    contactInfo.setIs_default("0");
                }
                if(id.equals(contactInfo.getId())){
                    contactInfo.setIs_default("1");
                    defaultCheckedPos =i;
                }

            }
            notifyDataSetChanged();
        }

        public void setEditDataChange(EditSuccEvent editSuccEvent) {
                // args holds name, mobile and email in that order, matching the fields the edit
                // intent sent.
                ContactInfo contactInfo =mData.get(editSuccEvent.index);
                contactInfo.setName(editSuccEvent.args[0]);
                contactInfo.setMobile(editSuccEvent.args[1]);
                contactInfo.setEmail(editSuccEvent.args[2]);
            notifyDataSetChanged();
        }
    }

    @Override
    public int setContentId() {
        return R.layout.activity_contact_list;
    }

    @OnClick(R.id.btn_add_contact)
    public void addContactClick(View view){
       // The cap is five contacts: when datas holds 5 or more, the error toast shows instead of
       // the editor.
       if(datas.size()>=5){
           showErrorToast("操作错误","最多可创建5条联系人信息！",false);
        }else {
            MobclickAgentEvents.actionEvent(
                    ContactListActivity.this.getContext(),"inquiryoffer", "add");
            Intent intent = new Intent(ContactListActivity.this, AddOrEditContactActivity.class);
            // An add launch sends only the type and ischina, with no id or contact fields.
            intent.putExtra("type", AddOrEditContactActivity.TYPE_ADD);
            intent.putExtra("ischina", this.ischina);
            startActivity(intent);
        }
    }
    @Override
    public void setContactData(List<ContactInfo> datas) {
        // ContactAdapter.setData also switches the empty view and recomputes the tick.
        adapter.setData(datas);

    }

    @Override
    public void refreshDelView(String id) {
        adapter.remove(id);
    }

    @Override
    public void setDefault(String defaultId) {
        adapter.setDefault(defaultId);
    }

    @Override
    public void setDefaultFail() {
        // The tick already moved to the tapped row: reload to show the server's default again.
        mPresenter.getContactList();
    }

    @Override
    public void setNoDataView(boolean isOnNoData) {
        // A true argument means there is data, so the list shows and rl_no_data hides. False shows
        // the empty view instead.
        if(isOnNoData){
            setVisible(R.id.listview, true);
            setVisible(R.id.rl_no_data,false);
        }else{
            setVisible(R.id.listview, false);
            setVisible(R.id.rl_no_data,true);
        }
    }

    public void onEventMainThread(EditSuccEvent editSuccEvent) {
        // Patches the edited row in place, without asking the presenter to reload.
        adapter.setEditDataChange(editSuccEvent);
    }

    public void onEventMainThread(RefreshEvent event){
        // Reloads the whole list through the same presenter call that init makes.
        mPresenter.getContactList();
    }
}
