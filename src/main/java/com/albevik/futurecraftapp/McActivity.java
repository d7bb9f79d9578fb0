/*
 * Runs a timed multiple-choice quiz over a list of questions from Quizdbhelper.getquestions(2,
 * "easy"), shuffled once and then shown in order. shownextquestion fills the four radio buttons
 * and starts a 30-second CountDownTimer. Either the confirm button or the timer running out calls
 * checkanswer, which stops the timer, scores the choice and calls showsolution; after that the
 * same button moves to the next question. questioncounter, answered, timeleftinmillis and scoremen
 * are shared by these steps and saved in onSaveInstanceState, so a recreated activity resumes
 * mid-question. After the last question, or a quick double back press, finishquiz stores the score
 * in shared preferences and closes.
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

public class McActivity extends AppCompatActivity {

    public static final String EXTRA_SCORE = "extrascore";
    /**
     * Time allowed for each question; shownextquestion resets timeleftinmillis to this for every
     * new question.
     */
    private static final long COUNTDOWN_IN_MILLIS = 30000;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_SCORE = "keyscore";
    private static final String KEY_QUESTION_COUNT = "keyquestioncount";
    private static final String KEY_MILLIS_LEFT = "keymillisleft";
    private static final String KEY_ANSWERED = "keyanswered";
    private static final String KEY_QUESTION_LIST = "keyquestionlist";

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
     * Original text colors, restored after showsolution's red and green marking and after the
     * countdown's red warning.
     */
    private ColorStateList textcolordefaultrb;
    private ColorStateList textcolordefaultcd;

    private CountDownTimer countDownTimer;
    /**
     * Remaining time of the current question, updated on every tick so a saved state restarts the
     * timer where it stopped rather than at 30 seconds.
     */
    private long timeleftinmillis;

    /**
     * Count of questions shown so far, incremented when each is displayed, so the current question
     * sits at index questioncounter - 1.
     */
    private int questioncounter;
    private int questioncounttotal;
    private Question currentqestion;

    private int scoremen;
    /**
     * True from checkanswer until the next shownextquestion; it decides whether the button
     * confirms or advances.
     */
    private boolean answered;

    /**
     * Time of the last back press, used for the two-second double-press exit.
     */
    private long backpressedtime;

    private ArrayList<Question> questionList;

    /**
     * QuizActivity uses the same preference file name, so both activities write into one file;
     * MESCORES holds this quiz's score.
     */
    public static final String SHARED_PREFER = "sharedPrefer";
    public static final String MESCORES = "mescores";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        textviewquestion = findViewById(R.id.text_view_question);
        textviewscore = findViewById(R.id.text_view_score);
        textviewquestioncount = findViewById(R.id.text_view_question_count);
        textviewcountdown = findViewById(R.id.text_view_countdown);
        rbgroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);
        rb4 = findViewById(R.id.radio_button4);
        buttonconfirmnext = findViewById(R.id.button_confirm_next);

        // Captured before any color change so the defaults can be put back later.
        textcolordefaultrb = rb1.getTextColors();
        textcolordefaultcd = textviewcountdown.getTextColors();

        // A fresh start loads and shuffles the questions. A recreation restores the saved list in
        // its shuffled order, so questioncounter still points at the same question.
        if (savedInstanceState == null) {
            Quizdbhelper dbhelper = Quizdbhelper.getInstance(this);
            questionList = dbhelper.getquestions(2, "easy");
            questioncounttotal = questionList.size();
            Collections.shuffle(questionList);

            shownextquestion();
        } else {
            questionList = savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questioncounttotal = questionList.size();
            questioncounter = savedInstanceState.getInt(KEY_QUESTION_COUNT);
            // questioncounter was already incremented when this question was shown, hence the - 1.
            currentqestion = questionList.get(questioncounter - 1);
            scoremen = savedInstanceState.getInt(KEY_SCORE);
            timeleftinmillis = savedInstanceState.getLong(KEY_MILLIS_LEFT);
            answered = savedInstanceState.getBoolean(KEY_ANSWERED);

            // An unanswered question restarts its timer from the saved remaining time. An answered
            // one only redraws the time and the solution, without scoring again.
            if (!answered) {
                startcountdown();
            } else {
                updatecountdowntext();
                showsolution();
            }
        }

        buttonconfirmnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button confirms a checked answer or, once the question is answered,
                // moves on.
                if (!answered) {
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        checkanswer();
                    } else {
                        Toast.makeText(McActivity.this, "Please select an answer !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    shownextquestion();
                }
            }
        });

    }

    /**
     * Resets the colors and the selection, then shows the question at index questioncounter, or
     * finishes once all have been shown. The counter is bumped after reading, so with 10 questions
     * index 0 shows as 1/10 and index 9 as 10/10.
     */
    private void shownextquestion() {
        rb1.setTextColor(textcolordefaultrb);
        rb2.setTextColor(textcolordefaultrb);
        rb3.setTextColor(textcolordefaultrb);
        rb4.setTextColor(textcolordefaultrb);
        rbgroup.clearCheck();
        if (questioncounter < questioncounttotal) {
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

            timeleftinmillis = COUNTDOWN_IN_MILLIS;
            startcountdown();
        } else {
            finishquiz();
        }
    }

    private void startcountdown() {
        // Ticks every 1000 ms. onFinish treats a timeout as a confirmation and scores whatever is
        // checked at that moment.
        countDownTimer = new CountDownTimer(timeleftinmillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeleftinmillis = millisUntilFinished;
                updatecountdowntext();
            }

            @Override
            public void onFinish() {
                timeleftinmillis = 0;
                updatecountdowntext();
                checkanswer();
            }
        }.start();
    }

    private void updatecountdowntext() {
        // Example: 25400 ms gives 25 whole seconds, which is 0 minutes and 25 seconds, shown as
        // 00:25.
        int minutes = (int) (timeleftinmillis / 1000) / 60;
        int secods = (int) (timeleftinmillis / 1000) % 60;

        String timeformated = String.format(Locale.getDefault(), "%02d:%02d", minutes, secods);

        textviewcountdown.setText(timeformated);

        // Below 10 seconds the countdown turns red.
        if (timeleftinmillis < 10000) {
            textviewcountdown.setTextColor(Color.RED);
        } else {
            textviewcountdown.setTextColor(textcolordefaultcd);
        }
    }

    private void checkanswer() {
        answered = true;

        // Cancelling here stops the timer's onFinish from calling checkanswer a second time after
        // a manual confirm.
        countDownTimer.cancel();

        // With nothing checked, getCheckedRadioButtonId returns -1, findViewById gives null,
        // indexOfChild gives -1, and answernr is 0. Otherwise the child positions 0 to 3 map to
        // answer numbers 1 to 4, which relies on the four buttons being the group's children in
        // that order.
        RadioButton rbselected = findViewById(rbgroup.getCheckedRadioButtonId());
        int answernr = rbgroup.indexOfChild(rbselected) + 1;

        if (answernr == currentqestion.getAnswernr()) {
            scoremen++;
            textviewscore.setText("Score : " + scoremen);
        }

        showsolution();

    }

    /**
     * Marks every option red and the correct one green, and replaces the question text with the
     * right answer number. The button label shows whether another question follows.
     */
    private void showsolution() {
        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        switch (currentqestion.getAnswernr()) {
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

        if (questioncounter < questioncounttotal) {
            buttonconfirmnext.setText("Next");
        } else {
            buttonconfirmnext.setText("Finish");
        }
    }

    /**
     * Saves the score under MESCORES with apply, which writes asynchronously, then closes the
     * activity.
     */
    private void finishquiz() {

        SharedPreferences sharedPrefer = getSharedPreferences(SHARED_PREFER, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefer.edit();
        editor.putInt(MESCORES,scoremen);
        editor.apply();

        Toast.makeText(this, "Score saved", Toast.LENGTH_SHORT).show();

        finish();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one ends the quiz. The timestamp is
        // updated on every press, so the first press only shows the hint.
        if (backpressedtime + 2000 > System.currentTimeMillis()) {
            finishquiz();
        } else {
            Toast.makeText(this, "Press back again to exit !", Toast.LENGTH_SHORT).show();
        }
        backpressedtime = System.currentTimeMillis();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null only if no question was ever shown; otherwise cancelling stops further
        // ticks after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The question list is saved too, keeping the shuffled order that questioncounter indexes
        // into.
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCORE, scoremen);
        outState.putInt(KEY_QUESTION_COUNT, questioncounter);
        outState.putLong(KEY_MILLIS_LEFT, timeleftinmillis);
        outState.putBoolean(KEY_ANSWERED, answered);
        outState.putParcelableArrayList(KEY_QUESTION_LIST, questionList);
    }
}
