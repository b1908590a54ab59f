package com.dalvaren.hrms;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: it opens with the splash theme and runs with AppTheme. */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
