package com.albevik.futurecraftapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Stream result: shows the label and count of the winning category that QuizActivity stored just
 * before starting this screen.
 */
public class navstrm extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navstrm);

        SharedPreferences sharedPrefer = getSharedPreferences(QuizActivity.SHARED_PREFER, MODE_PRIVATE);
        TextView textviewstream = findViewById(R.id.text_view_stream);
        // Missing keys fall back to an empty label and 0, which gives " 0". The stored label
        // already ends in a colon, giving "Information Technology : 15".
        textviewstream.setText(sharedPrefer.getString(QuizActivity.EXTRA_SCORE_str, "")
                + " " + sharedPrefer.getInt(QuizActivity.EXTRA_SCORE_NAVSTRM, 0));
    }
}
