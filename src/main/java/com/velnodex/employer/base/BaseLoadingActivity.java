package com.velnodex.employer.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the start-up screens (splash and guide), which need none of the fragment stack or
 * login members of BaseActivity. They keep their own private initView/initData.
 */
public class BaseLoadingActivity extends AppCompatActivity {
}
