/*
 * Wires the form to AccountBiz.login with this activity as listener, so the outcome arrives in one
 * of the four callbacks below. Field errors mark the matching EditText, server errors show a
 * toast, and success posts the event.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbappa.R;

import de.greenrobot.event.EventBus;

/**
 * Login with user name and password. The caller tells with the extras page, type and index what
 * it waits to continue; after a successful login this screen posts LoginEvent(page, type, index)
 * and closes. Register and password reset replace it and hand the extras on, so that their Up
 * opens it again with them.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, OnLoginFinishedListener {
    private EditText username;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        username = (EditText) findViewById(R.id.et_username);
        password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The user name is trimmed but the password is sent as typed, so spaces inside or
                // around it count.
                new AccountBiz(this).login(username.getText().toString().trim(), password.getText().toString(), this);
                break;
            case R.id.tv_register:
                // putExtras copies the caller's extras; finish takes login off the back stack so
                // it is not left behind the new screen.
                startActivity(new Intent(this, RegisterActivity.class).putExtras(getIntent()));
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, AccountSetActivity.class).putExtras(getIntent()));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only closes the screen: no LoginEvent is posted, so the screen that sent the user
        // here receives nothing.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUsernameError(String msg) {
        // setError shows the message on the field itself rather than in a toast.
        username.setError(msg);
    }

    @Override
    public void onPasswordError(String msg) {
        password.setError(msg);
    }

    @Override
    public void onServerError(String msg) {
        ToastUtils.showShortMSG(this, msg);
    }

    @Override
    public void onSuccess() {
        Intent intent = getIntent();
        // Missing extras post null for page and type and 0 for index; MsgClickListener's extras
        // give LoginEvent("wikiindex", "msg", 0).
        EventBus.getDefault().post(new LoginEvent(intent.getStringExtra("page"), intent.getStringExtra("type"),
                intent.getIntExtra("index", 0)));
        finish();
    }
}
