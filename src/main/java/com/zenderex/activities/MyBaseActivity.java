package com.zenderex.activities;

import android.app.Activity;

/**
 * Base of the app's plain (non-tab) screens.
 */
public class MyBaseActivity extends Activity {
}
