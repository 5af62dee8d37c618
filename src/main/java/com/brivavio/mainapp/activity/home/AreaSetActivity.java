/*
 * In onCreate, stores the most recently created AreaSetActivity in the static instance; nothing in
 * this class ever resets that field.
 */
package com.brivavio.mainapp.activity.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The profile's area screen; the region pickers close it through instance once the area is saved.
 */
public class AreaSetActivity extends AppCompatActivity {

    public static AreaSetActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
