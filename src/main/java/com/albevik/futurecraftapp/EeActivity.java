/*
 * Runs a timed multiple-choice quiz. onCreate loads and shuffles questions from Quizdbhelper, or
 * restores them from the saved Bundle, and shownextquestion, checkanswer and showsolution then
 * move through them one at a time. These methods share questioncounter, answered, timeleftinmillis
 * and scoreee with a CountDownTimer, which calls checkanswer itself when the 30-second limit runs
 * out. A single button confirms or advances depending on the answered flag. When the list runs
 * out, or back is pressed twice quickly, finishquiz writes the score to SharedPreferences and
 * closes the activity.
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

public class EeActivity extends AppCompatActivity {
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
     * Default colours captured in onCreate, so shownextquestion can undo the red/green marking and
     * updatecountdowntext can undo the red warning.
     */
    private ColorStateList textcolordefaultrb;
    private ColorStateList textcolordefaultcd;

    /**
     * Replaced on every startcountdown call, so checkanswer and onDestroy cancel only the latest
     * timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining time for the current question. Each tick updates it, so a saved instance resumes
     * where it stopped rather than from the full 30 seconds.
     */
    private long timeleftinmillis;

    private ArrayList<Question> questionList;
    /**
     * Number of questions shown so far, one ahead of the index of currentqestion: after the first
     * question it is 1 and currentqestion is questionList.get(0).
     */
    private int questioncounter;
    private int questioncounttotal;
    private Question currentqestion;

    private int scoreee;
    /**
     * True from checkanswer until the next shownextquestion. It decides whether the button
     * confirms or advances, and whether a restored activity restarts the timer.
     */
    private boolean answered;

    /**
     * Epoch milliseconds of the last back press. It starts at 0, so the first press always falls
     * outside the 2000 ms window.
     */
    private long backpressedtime;

    public static final String EXTRA_SCORE="extrascore";
    private static final long COUNTDOWN_IN_MILLIS=30000;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, so both sides must use
     * the same set.
     */
    private static final String KEY_SCORE ="keyscore";
    private static final String KEY_QUESTION_COUNT ="keyquestioncount";
    private static final String KEY_MILLIS_LEFT ="keymillisleft";
    private static final String KEY_ANSWERED="keyanswered";
    private static final String KEY_QUESTION_LIST="keyquestionlist";

    /**
     * ItActivity declares the same preferences file name, so both quizzes keep their scores in one
     * file under different keys.
     */
    public static final String SHARED_PREFER="sharedPrefer";
    public static final String EESCORES="eescores";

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

        // Read before any question recolours the views, so these hold the layout defaults.
        textcolordefaultrb=rb1.getTextColors();
        textcolordefaultcd=textviewcountdown.getTextColors();

       // A fresh start builds a new list. A recreation restores the saved list, position, score
       // and timer instead, so the quiz does not start over.
       if(savedInstanceState==null){
           Quizdbhelper dbhelper=Quizdbhelper.getInstance(this);
            questionList=dbhelper.getquestions(4,"easy");
            questioncounttotal=questionList.size();
            // The list is reordered in place after its size is taken; shuffling keeps the size, so
            // questioncounttotal stays valid.
            Collections.shuffle(questionList);
            // Shows the first question and starts its timer. With an empty list, 0 is not below 0,
            // so the quiz finishes at once and saves a score of 0.
            shownextquestion();
       }
       else {
           questionList=savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
           questioncounttotal=questionList.size();
           questioncounter=savedInstanceState.getInt(KEY_QUESTION_COUNT);
           // questioncounter was incremented when the question was shown, so the question on
           // screen sits at index questioncounter - 1.
           currentqestion = questionList.get(questioncounter - 1);
           scoreee=savedInstanceState.getInt(KEY_SCORE);
           timeleftinmillis=savedInstanceState.getLong(KEY_MILLIS_LEFT);
           answered=savedInstanceState.getBoolean(KEY_ANSWERED);

           // An unanswered question resumes its timer from the saved remaining time. An answered
           // one shows the frozen countdown, and showsolution repaints the colours and the button
           // label.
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
                // Before answering, the button grades the selection and refuses to go on with
                // nothing checked. After answering, it moves to the next question or finishes.
                if(!answered)
                {
                    if(rb1.isChecked()||rb2.isChecked()||rb3.isChecked()||rb4.isChecked())
                    {
                        checkanswer();
                    }
                    else
                    {
                        Toast.makeText(EeActivity.this,"Please select an answer !",Toast.LENGTH_SHORT).show();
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
     * Clears the previous marks and selection. Then it either shows the question at index
     * questioncounter with a new timer or, once every question has been shown, ends the quiz.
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
            // startcountdown starts from whatever timeleftinmillis holds, so it must be reset to
            // the full limit first.
            timeleftinmillis=COUNTDOWN_IN_MILLIS;
            startcountdown();
        }
        else {
            finishquiz();
        }
    }

    private void startcountdown(){
        // Ticks every 1000 ms, writing the remaining time back into the field so a save
        // mid-question captures it.
        countDownTimer=new CountDownTimer(timeleftinmillis,1000) {
            @Override
            public void onTick(long millisuntilfinished) {
                timeleftinmillis=millisuntilfinished;
                updatecountdowntext();
            }

            @Override
            public void onFinish() {
                timeleftinmillis=0;
                updatecountdowntext();
                // A time-out grades whatever is selected. With nothing checked, checkanswer awards
                // no point.
                checkanswer();
            }
        }.start();
    }

    /**
     * Formats the time as mm:ss with seconds truncated: 30000 ms gives 00:30, and 9500 ms gives
     * 00:09, shown in red because it is under 10000 ms.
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
     * Marks the question answered and stops the timer so onFinish cannot grade it again. Then it
     * compares the chosen button's position with the stored answer number.
     */
    private void checkanswer()
    {
        answered=true;

        countDownTimer.cancel();

        RadioButton rbselected=findViewById(rbgroup.getCheckedRadioButtonId());
        // Positions are made 1-based to match getAnswernr, so the third button gives 2 + 1 = 3.
        // With nothing checked, the id is -1, findViewById returns null, indexOfChild gives -1 and
        // answernr becomes 0.
        int answernr=rbgroup.indexOfChild(rbselected)+1;

        if(answernr==currentqestion.getAnswernr())
        {
            scoreee++;
            textviewscore.setText("Score : "+scoreee);
        }
        showsolution();
    }

    /**
     * Paints every option red and then the correct one green. It replaces the question text with
     * the number of the correct answer and labels the button by whether questions remain.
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

        // questioncounter already includes the current question, so equality means it was the last
        // one: at 5 of 5 the button shows Finish.
        if(questioncounter < questioncounttotal)
        {
            buttonconfirmnext.setText("Next");
        }
        else {
            buttonconfirmnext.setText("Finish");
        }
    }

    /**
     * Overwrites any earlier value under EESCORES with this run's score. apply writes
     * asynchronously, so finish does not wait for the disk.
     */
    private void finishquiz() {
        SharedPreferences sharedPreferences=getSharedPreferences(SHARED_PREFER,MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(EESCORES,scoreee);
        editor.apply();

        Toast.makeText(EeActivity.this,"Score saved",Toast.LENGTH_SHORT).show();
        finish();
    }


    @Override
    public void onBackPressed() {
        // Exits only if the previous press was less than 2000 ms ago. The time is recorded after
        // either branch, so the next press compares against this one.
        if(backpressedtime+2000>System.currentTimeMillis())
        {
          finishquiz();
        }
        else {
            Toast.makeText(EeActivity.this,"Press back again to exit !",Toast.LENGTH_SHORT).show();
        }
        backpressedtime=System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so its callbacks do not run after destruction. The null check
        // covers a restored answered question, where no timer was created.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }

    }

    /**
     * Saves what onCreate needs to rebuild the question, score and timer. The list is stored as
     * parcelables so the shuffled order survives recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_SCORE,scoreee);
        outState.putInt(KEY_QUESTION_COUNT,questioncounter);
        outState.putLong(KEY_MILLIS_LEFT,timeleftinmillis);
        outState.putBoolean(KEY_ANSWERED,answered);
        outState.putParcelableArrayList(KEY_QUESTION_LIST,questionList);
    }



}
