package com.albevik.futurecraftapp;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Same quiz flow as ChActivity, but for category 3, and its score is stored under CMSCORES in the
 * shared preferences file.
 */
public class CmActivity extends AppCompatActivity {

    public static final String EXTRA_SCORE = "extrascore";
    public static final String CMSCORES = "cmscores";
    public static final String SHARED_PREFER = "sharedPrefer";

    private static final long COUNTDOWN_IN_MILLIS = 30000;

    private static final String KEY_ANSWERED = "keyanswered";
    private static final String KEY_SCORE = "keyscore";
    private static final String KEY_QUESTION_COUNT = "keyquestioncount";
    private static final String KEY_MILLIS_LEFT = "keymillisleft";
    private static final String KEY_QUESTION_LIST = "keyquestionlist";

    private ArrayList<Question> questionList;

    private CountDownTimer countDownTimer;
    private long timeleftinmillis;

    private TextView textviewquestion;
    private TextView textviewscore;
    private TextView textviewquestioncount;
    private TextView textviewcountdown;
    private RadioGroup rbgroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private Button buttonconfirmnext;

    private ColorStateList textcolordefaultrb;
    private ColorStateList textcolordefaultcd;

    private int questioncounter;
    private int questioncounttotal;
    private Question currentqestion;

    private int scorecm;
    private boolean answered;

    private long backpressedtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        textviewquestion = findViewById(R.id.text_view_question);//giving default textveiw value id for question
        textviewscore = findViewById(R.id.text_view_score);//giving default textveiw value id for score
        textviewquestioncount = findViewById(R.id.text_view_question_count);//giving default textveiw value id for questioncount
        textviewcountdown = findViewById(R.id.text_view_countdown);//giving default textveiw value id for countdown
        rbgroup = findViewById(R.id.radio_group);//giving default rdiogroup value id for answers
        rb1 = findViewById(R.id.radio_button1);//giving default radiobutton value id for answer 1
        rb2 = findViewById(R.id.radio_button2);//giving default radiobutton value id for answer 2
        rb3 = findViewById(R.id.radio_button3);//giving default radiobutton value id for answer 3
        rb4 = findViewById(R.id.radio_button4);//giving default radiobutton value id for answer 4
        buttonconfirmnext = findViewById(R.id.button_confirm_next);//giving default button value id for confirm and next

        textcolordefaultrb = rb1.getTextColors();//for default text color for radio button
        textcolordefaultcd = textviewcountdown.getTextColors();//for default text color for countdown text

        if(savedInstanceState==null){
            Quizdbhelper dbhelper=Quizdbhelper.getInstance(this);//along with the difficulty level the db helper gets the question from dbhelper
            // Loads the questions for category 3 at easy level; an empty list sends the first
            // shownextquestion straight to finishquiz.
            questionList=dbhelper.getquestions(3,"easy");
            questioncounttotal=questionList.size();//total number of questions
            Collections.shuffle(questionList);//shuffles the question order
            shownextquestion();
        } else {
            questionList=savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questioncounttotal = questionList.size();
            questioncounter = savedInstanceState.getInt(KEY_QUESTION_COUNT);
            // questioncounter was already incremented when the question was shown, so the current
            // question sits at index questioncounter - 1; a saved count of 0 would throw here.
            currentqestion = questionList.get(questioncounter - 1);
            scorecm = savedInstanceState.getInt(KEY_SCORE);
            // Resuming restarts the timer from the saved remaining time, not from the full 30
            // seconds, so a rotation does not give extra time.
            timeleftinmillis = savedInstanceState.getLong(KEY_MILLIS_LEFT);
            answered = savedInstanceState.getBoolean(KEY_ANSWERED);

            // An answered question must not restart the timer, because onFinish would call
            // checkanswer again and could score the same question twice.
            if(!answered){//if question hasnt been answered , then we will resume the counter again
                startcountdown();
            } else {
                updatecountdowntext();
                showsolution();
            }
        }

        buttonconfirmnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!answered){
                    if(rb1.isChecked()||rb2.isChecked()||rb3.isChecked()||rb4.isChecked()){
                        checkanswer();
                    } else {
                        Toast.makeText(CmActivity.this,"Please select an answer !",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    shownextquestion();
                }
            }
        });
    }

    private void shownextquestion() {


        rb1.setTextColor(textcolordefaultrb);//default sets the textcolor to default
        rb2.setTextColor(textcolordefaultrb);
        rb3.setTextColor(textcolordefaultrb);
        rb4.setTextColor(textcolordefaultrb);
        rbgroup.clearCheck();//clears the radio buttons once the question is changed


        if(questioncounter < questioncounttotal ){//if questions completed less than total then we constantly set the question to next
            currentqestion = questionList.get(questioncounter);

            textviewquestion.setText(currentqestion.getQuestion());//setting current question text
            rb1.setText(currentqestion.getOption1());//setting option 1
            rb2.setText(currentqestion.getOption2());//setting option 2
            rb3.setText(currentqestion.getOption3());//setting option 3
            rb4.setText(currentqestion.getOption4());//setting option 4

            // Incremented after reading the list so the label is 1-based, for example the first of
            // 10 questions shows 1/10.
            questioncounter++;
            textviewquestioncount.setText("Question : " + questioncounter + "/" + questioncounttotal);
            answered = false;
            buttonconfirmnext.setText("Confirm");

            timeleftinmillis = COUNTDOWN_IN_MILLIS;
            startcountdown();

        } else{//if questions finished then we finish the quiz
            finishquiz();
        }
    }

    private void startcountdown() {
        countDownTimer = new CountDownTimer(timeleftinmillis, 1000) {
            @Override
            public void onTick(long millisuntilFinished) {
                timeleftinmillis = millisuntilFinished;
                updatecountdowntext();
            }

            @Override
            public void onFinish() {
                timeleftinmillis = 0;
                updatecountdowntext();
                // When time runs out the answer is checked with whatever is selected, which may be
                // nothing.
                checkanswer();
            }
        }.start();
    }

    /**
     * For 30000 ms this gives 00:30; below 10000 ms the text turns red.
     */
    private void updatecountdowntext(){
        int minutes = (int) (timeleftinmillis / 1000) / 60;
        int seconds = (int) (timeleftinmillis / 1000) % 60;

        String timeformatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        textviewcountdown.setText(timeformatted);

        if (timeleftinmillis < 10000) {
            textviewcountdown.setTextColor(Color.RED);
        } else {
            textviewcountdown.setTextColor(textcolordefaultcd);
        }

    }

    /**
     * Marks the question answered and stops the timer before scoring, so onFinish cannot fire a
     * second check.
     */
    private void checkanswer() {
        answered = true;

        countDownTimer.cancel();//finishes the countdown

        RadioButton rbselected= findViewById(rbgroup.getCheckedRadioButtonId());
        // indexOfChild is 0-based while answer numbers are 1 to 4, hence the +1; with nothing
        // selected the index is -1 and the result 0 never matches.
        int selectedans=rbgroup.indexOfChild(rbselected) +1;
        if(selectedans == currentqestion.getAnswernr()){
            scorecm++;
            textviewscore.setText("Score : "+ scorecm);
        }

        showsolution();

    }

    private void showsolution(){

        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        switch (currentqestion.getAnswernr()){
            case 1:
                rb1.setTextColor(Color.GREEN);
                textviewquestion.setText("Answer 1 is correct !");
                break;

            case 2:
                rb2.setTextColor(Color.GREEN);
                textviewquestion.setText("Answer 2 is correct !");
                break;

            case 3:
                rb3.setTextColor(Color.GREEN);
                textviewquestion.setText("Answer 3 is correct !");
                break;

            case 4 :
                rb4.setTextColor(Color.GREEN);
                textviewquestion.setText("Answer 4 is correct !");
        }

        // The counter already points past the current question, so equality means this was the
        // last one and the button reads Finish.
        if(questioncounter < questioncounttotal){
            buttonconfirmnext.setText("Next");
        } else {
            buttonconfirmnext.setText("Finish");
        }

    }

    /**
     * Writes only the latest score under CMSCORES, replacing any earlier value, and closes the
     * screen.
     */
    private void finishquiz() {
        SharedPreferences sharedPreferences=getSharedPreferences(SHARED_PREFER,MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(CMSCORES,scorecm);
        editor.apply();
        Toast.makeText(this, "Score saved", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms ends the quiz and saves the score; the time is
        // recorded after every press.
        if(backpressedtime + 2000>System.currentTimeMillis()){
            finishquiz();
        } else{
            Toast.makeText(this,"Press back again to exit !",Toast.LENGTH_SHORT).show();
        }
        backpressedtime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer can still be running here; cancelling stops its callbacks from touching views
        // of a destroyed screen.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCORE,scorecm);
        outState.putInt(KEY_QUESTION_COUNT,questioncounter);
        outState.putLong(KEY_MILLIS_LEFT,timeleftinmillis);
        outState.putBoolean(KEY_ANSWERED,answered);
        outState.putParcelableArrayList(KEY_QUESTION_LIST,questionList);

    }
}
//this class provides a real time countdown , determines the score of the user and saves it in back end storage(SharedPreferences)
