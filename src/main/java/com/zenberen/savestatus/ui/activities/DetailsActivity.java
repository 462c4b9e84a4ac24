/*
 * Builds the category screen from its intent: the "title" extra becomes the header text, the back
 * button gets its listener, and the pager is bound to the TabLayout so the tabs take their titles
 * from the pager adapter.
 */
package com.zenberen.savestatus.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.statussaver.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.CustomViewPager;

/**
 * One category of the cleaner: its received, sent and duplicated files in three tabs.
 */
public class DetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new DetailsBackClickListener(this));
        CustomViewPager viewPager = findViewById(R.id.viewPager);
        // The tab pages are fragments kept by this activity's fragment manager.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
