/*
 * Screen for filing a complaint about one inquiry. It reads the inquiry id and a list position
 * from the starting intent and builds a presenter on itself. When the post button is pressed, it
 * sends the chosen reason type and the typed text through the presenter, together with a
 * ComplainCallback. The reason type is derived from the spinner's selected text.
 */
package com.lorderel.mbapp.module.inquiry.complain.view;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.complain.presenter.InquiryComplainPresenter;
import com.lorderel.mbapp.module.inquiry.complain.presenter.InquiryComplainPresenterImpl;
import com.lorderel.mbappa.R;

public class PostInquiryComplainActivity extends BaseActivity implements PostInquiryComplainView{

    @Bind(R.id.sp_type)
    AppCompatSpinner mSpType;
    @Bind(R.id.et_reason)
    AppCompatEditText mEtReason;
    @Bind(R.id.btn_post)
    Button mBtnPost;
    int mPosition;

    private InquiryComplainPresenter mPresenter;
    private String inquiryId;



    @Override
    public int setContentId() {
        return R.layout.activity_post_inquiry_complain;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        inquiryId = getIntent().getStringExtra("inquiry_id");
        // Falls back to -1 when the intent carries no position.
        mPosition = getIntent().getIntExtra("position",-1);
        mPresenter = new InquiryComplainPresenterImpl( this);
    }

    @OnClick(R.id.btn_post)
    public void onClick(View view) {
        String selectedItem = (String) mSpType.getSelectedItem();
        String[] complainArray = getResources().getStringArray(R.array.complain_reasion);
        String reasonId = "";
        // The reason id is the 1-based index of the selected label in complain_reasion; for
        // example, picking the third entry gives "3". If no entry matches, reasonId stays empty.
        for (int i = 0; i < complainArray.length; i++) {
            if(complainArray[i].equals(selectedItem)){
                reasonId = ((i+1) +"");
                break;
            }
        }
        mPresenter.complain(inquiryId, reasonId, mEtReason.getText().toString(),new ComplainCallback(this));
    }
}
