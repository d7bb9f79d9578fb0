/*
 * Shows the saved best score for each of the five quiz categories. onCreate binds five TextViews,
 * then loadhighscore reads one integer per category from the "sharedPrefer" preferences file and
 * writes a labelled line into the matching view.
 */
package com.albevik.futurecraftapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class ScorecardActivity extends AppCompatActivity {

    private TextView textviewhighscoreit;
    private TextView textviewhighscorecm;
    private TextView textviewhighscoreme;
    private TextView textviewhighscoreej;
    private TextView textviewhighscorech;
    private int scoreit;
    private int scorecm;
    private int scoreee;
    private int scoreme;
    private int scorech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard);


        textviewhighscoreit = findViewById(R.id.text_view_score_infotech);
        textviewhighscorecm=findViewById(R.id.text_view_score_computer);
        textviewhighscoreme=findViewById(R.id.text_view_score_mechenical);
        textviewhighscorech=findViewById(R.id.text_view_score_chemical);
        textviewhighscoreej=findViewById(R.id.text_view_score_electrical);

        loadhighscore();

    }

    /**
     * A key that has never been written reads as 0, so a category not yet played shows 0. Any
     * exception stops the remaining reads, and the views not yet reached keep their layout text.
     */
    private void loadhighscore(){
        try {
            SharedPreferences sharedPreferences =getSharedPreferences("sharedPrefer" ,MODE_PRIVATE);
            scoreit = sharedPreferences.getInt("itscores" ,0);

            textviewhighscoreit.setText("Information Technology" +" :" + scoreit);

            scorecm = sharedPreferences.getInt("cmscores" ,0);
            textviewhighscorecm.setText("Computer Technology" +" :" + scorecm);

            scoreee = sharedPreferences.getInt("eescores" ,0);
            // The ej view is the one that shows the eescores value.
            textviewhighscoreej.setText("Electrical Engeneering" +" :" + scoreee);

            scoreme = sharedPreferences.getInt("mescores" ,0);
            textviewhighscoreme.setText("Machenical Engeneering" +" :" + scoreme);

            scorech = sharedPreferences.getInt("chscores" ,0);
            textviewhighscorech.setText("Chemical Engeneering" +" :" + scorech);



        }catch (Exception e){
        }
    }
}
