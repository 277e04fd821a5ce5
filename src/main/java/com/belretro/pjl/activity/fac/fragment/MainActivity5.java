/*
 * Activity that only sets activity_main5 as its content when created; it holds no state or logic.
 */
package com.belretro.pjl.activity.fac.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belretro.binding.R;

public class MainActivity5 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
    }
}
