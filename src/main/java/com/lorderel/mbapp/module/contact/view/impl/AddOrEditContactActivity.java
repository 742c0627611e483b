/*
 * Screen for adding or editing a contact. The launching intent supplies the mode, the contact's id
 * and list index, a flag that controls a warning label and, in edit mode, the current name, phone
 * and email. The mode is read in setActionBar and used in init and onClick, so setActionBar has to
 * run before init. Otherwise type stays 0, the fields are not prefilled and a post takes the edit
 * path. Any text change re-checks the form, and the post button is enabled only when all three
 * fields are filled. A click hands the three values to the presenter built at the end of init.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.contact.presenter.AddOrEidtContactPresenter;
import com.lorderel.mbapp.module.contact.presenter.impl.AddOrEditContactPresenterImpl;
import com.lorderel.mbapp.module.contact.view.AddOrEidtContactView;
import com.lorderel.mbappa.R;

public class AddOrEditContactActivity extends BaseActivity implements AddOrEidtContactView {

    /**
     * Mode values carried in the intent's "type" extra. onClick and the title treat any other
     * value, including the default 0, as edit.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

    private int type;

    @Bind(R.id.btn_post)
    Button mBtnPost;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_email)
    EditText mEtEmail;

    private AddOrEidtContactPresenter mPresenter;
    private int index;
    private String id;
    private int ischina;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String name;
        String phone;
        String email;
        id = getIntent().getStringExtra("id");
        // index defaults to -1 when the extra is absent, and id is null then. Both are passed
        // unchanged to EditContact.
        index = getIntent().getIntExtra("index", -1);
        ischina = getIntent().getIntExtra("ischina", 1);
        // Only non-empty extras are copied in, so a missing value leaves that field as the layout
        // defines it.
        if (type == TYPE_EDIT) {
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            email = getIntent().getStringExtra("email");
            if (!StringUtils.isNull(name)) {
                mEtName.setText(name);
            }
            if (!StringUtils.isNull(phone)) {
                mEtPhone.setText(phone);
            }
            if (!StringUtils.isNull(email)) {
                mEtEmail.setText(email);
            }
        }
        // A flag of 0 hides the warning. Any other value shows it, including the default 1 used
        // when the extra is absent.
        if (ischina == 0) {
            setVisible(R.id.tv_warning, false);
        } else {
            setVisible(R.id.tv_warning, true);
        }
        // A new contact starts with empty fields, so the button starts gray and unclickable until
        // onTextChanged sees all three filled.
        if (type == TYPE_ADD) {
            mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
            mBtnPost.setClickable(false);
        }
        mPresenter = new AddOrEditContactPresenterImpl(this);
    }

    @OnClick(R.id.btn_post)
    public void onClick(View view) {
        if (type == TYPE_ADD) {
            // The array order is name, phone, email, and the presenter receives that same order
            // for both add and edit.
            mPresenter.addContact(new String[]{mEtName.getText().toString(), mEtPhone.getText().toString(), mEtEmail.getText().toString()});
        } else {
            mPresenter.EditContact(id, index, new String[]{mEtName.getText().toString(), mEtPhone.getText().toString(), mEtEmail.getText().toString()});

        }

    }

    @OnTextChanged({R.id.et_name, R.id.et_phone, R.id.et_email})
    public void onTextChanged(CharSequence text) {
        // Example: with name "A", phone "1" and an empty email, the button stays gray and
        // unclickable. Typing any email turns it red and clickable.
        if (!StringUtils.isNull(mEtName.getText().toString()) && !StringUtils.isNull(mEtPhone.getText().toString()) && !StringUtils.isNull(mEtEmail.getText().toString())) {
            mBtnPost.setBackgroundResource(R.drawable.btn_red_big_selector);
            mBtnPost.setClickable(true);
        } else {
            mBtnPost.setBackgroundResource(R.drawable.btn_gray_big_normal);
            mBtnPost.setClickable(false);
        }
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        // When the extra is absent the default 0 is neither add nor edit, and the title falls to
        // the edit text.
        type = getIntent().getIntExtra("type", 0);
        getSupportActionBar().setTitle(type == TYPE_ADD ? "添加联系人" : "编辑联系人");
    }

    @Override
    public int setContentId() {
        return R.layout.activity_edit_contact;
    }
}
