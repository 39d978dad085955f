package com.vallator.rabbit;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen: a support FragmentActivity, so screens can page fragments.
 */
public class BaseActivity extends FragmentActivity {
}
