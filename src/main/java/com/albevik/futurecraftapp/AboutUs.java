package com.albevik.futurecraftapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen that only inflates the about us layout; it holds no state and handles no input.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
//this class is used to display the about us page for the app
