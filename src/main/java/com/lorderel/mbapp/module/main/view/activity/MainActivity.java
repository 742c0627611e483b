package com.lorderel.mbapp.module.main.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Placeholder so that the screens that open the main screen build (part d landed it for
 * LoginActivity, RegisterActivity and AccountSetActivity); part a replaces it with the main screen.
 */
public class MainActivity extends AppCompatActivity {
}
