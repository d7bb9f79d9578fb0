/*
 * Runs a timed multiple-choice quiz on the question set that Quizdbhelper returns for arguments 1
 * and "easy". Questions are shuffled once, or restored from the saved Bundle, and shown one at a
 * time. A 30-second CountDownTimer per question calls checkanswer itself on time-out, sharing the
 * answered, questioncounter and timeleftinmillis fields with the button handler. finishquiz calls
 * savescore, which stores scoreitn in SharedPreferences, and then closes the activity. It runs
 * when the questions run out or back is pressed twice within 2000 ms.
 */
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

public class ItActivity extends AppCompatActivity {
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

    /**
     * Layout default colours, captured before any recolouring, so each new question and the
     * countdown can be returned to normal.
     */
    private ColorStateList textcolordefaultrb;
    private ColorStateList textcolordefaultcd;

    /**
     * Holds only the most recent timer, so checkanswer and onDestroy cancel the one still running.
     */
    private CountDownTimer countDownTimer;
    /**
     * Refreshed on every tick, so saving the instance mid-question preserves the exact time left.
     */
    private long timeleftinmillis;

    private ArrayList<Question> questionList;
    /**
     * Counts questions shown so far and is incremented after loading. The question on screen is
     * therefore at index questioncounter - 1, for example index 2 when the counter reads 3.
     */
    private int questioncounter;
    private int questioncounttotal;
    private Question currentqestion;

    private int scoreitn;
    /**
     * Switches the button between grading and advancing, and tells onCreate whether to resume a
     * timer after recreation.
     */
    private boolean answered;

    /**
     * Starts at 0, so the first back press can never be within 2000 ms of it and only shows the
     * warning.
     */
    private long backpressedtime;

    private static final long COUNTDOWN_IN_MILLIS=30000;

    /**
     * Must match between onSaveInstanceState and the restore branch of onCreate.
     */
    private static final String KEY_SCORE ="keyscore";
    private static final String KEY_QUESTION_COUNT ="keyquestioncount";
    private static final String KEY_MILLIS_LEFT ="keymillisleft";
    private static final String KEY_ANSWERED="keyanswered";
    private static final String KEY_QUESTION_LIST="keyquestionlist";

    /**
     * EeActivity uses the same file name, so scores from both quizzes share one preferences file
     * under separate keys.
     */
    public static final String SHARED_PREFER="sharedPrefer";
    public static final String ITSCORES="itscores";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        textviewquestion=findViewById(R.id.text_view_question);
        textviewscore=findViewById(R.id.text_view_score);
        textviewquestioncount=findViewById(R.id.text_view_question_count);
        textviewcountdown=findViewById(R.id.text_view_countdown);
        rbgroup=findViewById(R.id.radio_group);
        rb1=findViewById(R.id.radio_button1);
        rb2=findViewById(R.id.radio_button2);
        rb3=findViewById(R.id.radio_button3);
        rb4=findViewById(R.id.radio_button4);
        buttonconfirmnext=findViewById(R.id.button_confirm_next);

        // Captured before any red or green is applied.
        textcolordefaultrb=rb1.getTextColors();
        textcolordefaultcd=textviewcountdown.getTextColors();

       // With no saved state, a new shuffled list is loaded. Otherwise the saved list, position,
       // score, remaining time and answered flag are restored, so rotation does not restart the
       // quiz.
       if(savedInstanceState==null){
           Quizdbhelper dbhelper=Quizdbhelper.getInstance(this);
            questionList=dbhelper.getquestions(1,"easy");
            // Taken before shuffling, which only reorders in place, so the count stays correct.
            questioncounttotal=questionList.size();
            Collections.shuffle(questionList);
            // Shows the first question. If the list is empty, the 0 < 0 check fails and finishquiz
            // saves a score of 0 immediately.
            shownextquestion();
       }
       else {
           questionList=savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
           questioncounttotal=questionList.size();
           questioncounter=savedInstanceState.getInt(KEY_QUESTION_COUNT);
           // Relies on questioncounter having been incremented when this question was displayed.
           currentqestion = questionList.get(questioncounter - 1);
           scoreitn=savedInstanceState.getInt(KEY_SCORE);
           timeleftinmillis=savedInstanceState.getLong(KEY_MILLIS_LEFT);
           answered=savedInstanceState.getBoolean(KEY_ANSWERED);

           // An unanswered question continues its timer from the saved milliseconds. An answered
           // one redraws the frozen time and the solution colours.
           if(!answered)
           {
               startcountdown();
           }
           else {
               updatecountdowntext();
               showsolution();
           }
       }

        buttonconfirmnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grades only when a button is checked, otherwise asks for a selection. After
                // grading, the same button advances.
                if(!answered)
                {
                    if(rb1.isChecked()||rb2.isChecked()||rb3.isChecked()||rb4.isChecked())
                    {
                        checkanswer();
                    }
                    else
                    {
                        Toast.makeText(ItActivity.this,"Please select an answer !",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    shownextquestion();
                }
            }
        });

    }

    /**
     * Resets colours and selection, then loads the question at index questioncounter with a new
     * full-length timer, or finishes once every question has been shown.
     */
    private void shownextquestion(){
        rb1.setTextColor(textcolordefaultrb);
        rb2.setTextColor(textcolordefaultrb);
        rb3.setTextColor(textcolordefaultrb);
        rb4.setTextColor(textcolordefaultrb);
        rbgroup.clearCheck();

        if(questioncounter < questioncounttotal) {

            currentqestion = questionList.get(questioncounter);
            textviewquestion.setText(currentqestion.getQuestion());
            rb1.setText(currentqestion.getOption1());
            rb2.setText(currentqestion.getOption2());
            rb3.setText(currentqestion.getOption3());
            rb4.setText(currentqestion.getOption4());

            questioncounter++;
            textviewquestioncount.setText("Question : " + questioncounter + "/" + questioncounttotal);

            answered = false;
            buttonconfirmnext.setText("Confirm");
            // startcountdown starts from the current field value, so it must be reset here to the
            // full 30000 ms.
            timeleftinmillis=COUNTDOWN_IN_MILLIS;
            startcountdown();
        }
        else {
            finishquiz();
        }
    }

    private void startcountdown(){
        // Counts down in 1000 ms steps from timeleftinmillis, updating the field and the display
        // on each tick.
        countDownTimer=new CountDownTimer(timeleftinmillis,1000) {
            @Override
            public void onTick(long millisuntilfinished) {
                timeleftinmillis=millisuntilfinished;
                updatecountdowntext();
            }

            @Override
            public void onFinish() {
                // On time-out the display shows 00:00 and the current selection is graded. If none
                // is checked, no point is awarded.
                timeleftinmillis=0;
                updatecountdowntext();
                checkanswer();
            }
        }.start();
    }

    /**
     * Truncates to whole seconds and prints mm:ss: 65000 ms gives 01:05. The text turns red below
     * 10000 ms and returns to the default colour otherwise.
     */
    private void updatecountdowntext(){
        int minutes=(int)(timeleftinmillis/1000)/60;
        int seconds=(int)(timeleftinmillis/1000)%60;

        String timeformatted= String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        textviewcountdown.setText(timeformatted);

        if(timeleftinmillis<10000)
        {
            textviewcountdown.setTextColor(Color.RED);
        }
        else {
            textviewcountdown.setTextColor(textcolordefaultcd);
        }
    }

    /**
     * Sets answered and cancels the timer before grading, so a time-out cannot grade the same
     * question twice.
     */
    private void checkanswer()
    {
        answered=true;

        countDownTimer.cancel();

        RadioButton rbselected=findViewById(rbgroup.getCheckedRadioButtonId());
        // Converts the child index to the 1-based numbering of getAnswernr. With no selection, the
        // id is -1, the view is null, the index is -1 and answernr is 0.
        int answernr=rbgroup.indexOfChild(rbselected)+1;

        if(answernr==currentqestion.getAnswernr())
        {
            scoreitn++;
            textviewscore.setText("Score : "+scoreitn);
        }
        showsolution();
    }

    /**
     * Colours all options red, then the correct one green, and writes the correct answer number
     * into the question text.
     */
    private void showsolution(){

        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        switch (currentqestion.getAnswernr())
        {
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

            case 4:
                rb4.setTextColor(Color.GREEN);
                textviewquestion.setText("Answer 4 is correct !");
                break;
        }

        // The counter already includes this question, so it equals the total only on the last one,
        // which gets the Finish label.
        if(questioncounter < questioncounttotal)
        {
            buttonconfirmnext.setText("Next");
        }
        else {
            buttonconfirmnext.setText("Finish");
        }
    }

    private void finishquiz() {
        savescore();
        finish();
    }

    /**
     * Overwrites the value under ITSCORES with this run's score. apply commits asynchronously, so
     * the caller can finish right away.
     */
    public void savescore() {
        SharedPreferences sharedPreferences=getSharedPreferences(SHARED_PREFER,MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(ITSCORES,scoreitn);
        editor.apply();

        Toast.makeText(ItActivity.this,"Score saved",Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {
        // Finishes only if the previous press was under 2000 ms ago. The press time is stored
        // either way, so the window always counts from the latest press.
        if(backpressedtime+2000>System.currentTimeMillis())
        {
          finishquiz();
        }
        else {
            Toast.makeText(ItActivity.this,"Press back again to exit !",Toast.LENGTH_SHORT).show();
        }
        backpressedtime=System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No timer exists when an answered question was restored, so the null check is needed
        // before cancelling.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }

    }

    /**
     * Stores every field the restore branch of onCreate reads, including the shuffled list as
     * parcelables, so the order stays the same after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_SCORE,scoreitn);
        outState.putInt(KEY_QUESTION_COUNT,questioncounter);
        outState.putLong(KEY_MILLIS_LEFT,timeleftinmillis);
        outState.putBoolean(KEY_ANSWERED,answered);
        outState.putParcelableArrayList(KEY_QUESTION_LIST,questionList);
    }



}
