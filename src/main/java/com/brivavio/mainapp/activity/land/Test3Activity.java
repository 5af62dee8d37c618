/*
 * Bare activity that only inflates the new_home_fragment layout in onCreate, binding no views and
 * setting no listeners.
 */
package com.brivavio.mainapp.activity.land;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brivavio.mainapp.R;

public class Test3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_fragment);
    }
}
