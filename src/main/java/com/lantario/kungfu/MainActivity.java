/*
 * Hands the activity's lifecycle to the static CustomMethods hooks (SDK setup on create, then
 * resume and pause), each called after the superclass method and given this activity.
 */
package com.lantario.kungfu;

import android.app.Activity;
import android.os.Bundle;

import com.lantario.custom.CustomMethods;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomMethods.InitCustomSDK(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomMethods.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomMethods.onPause(this);
    }
}
