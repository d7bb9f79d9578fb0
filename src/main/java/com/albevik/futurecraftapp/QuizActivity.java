/*
 * Runs a timed multiple-choice quiz over every question from Quizdbhelper.getallquestions(),
 * shuffled once and shown in order. Besides the total score, it counts correct answers per
 * category id. The flow is the same as in McActivity: shownextquestion starts a 30-second
 * CountDownTimer per question, the confirm button or the timeout calls checkanswer, and
 * showsolution marks the right option before the button advances. All counters and timer state
 * survive recreation through onSaveInstanceState. finishquiz returns every score in a result
 * intent; when one category strictly leads, it also stores that category's label and score in
 * shared preferences and opens navstrm.
 */
package com.albevik.futurecraftapp;

import android.content.Intent;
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

public class QuizActivity extends AppCompatActivity {

    /**
     * Result-intent extra keys. The five per-category keys double as keys in the saved-state
     * bundle.
     */
    public static final String EXTRA_SCORE = "extrascore";
    public static final String EXTRA_SCORE_INFOTECH = "extrascoreinfotech";
    public static final String EXTRA_SCORE_CM = "extrascorecm";
    public static final String EXTRA_SCORE_ME = "extrascoreme";
    public static final String EXTRA_SCORE_CH = "extrascorech";
    public static final String EXTRA_SCORE_EJ = "extrascoreej";

    /**
     * Preference keys for the leading category's label and its score, written in finishquiz.
     */
    public static final String EXTRA_SCORE_str = "extrascorestr";
    public static final String EXTRA_SCORE_NAVSTRM = "extrascorenavstrm";
    /**
     * Time allowed for each question; it is reset for every new question.
     */
    private static final long COUNTDOWN_IN_MILLIS = 30000;

    /**
     * Bundle keys for the saved state; the per-category counters use the EXTRA_SCORE_* keys
     * instead.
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
     * Original text colors, restored after the red and green answer marking and after the
     * countdown's red warning.
     */
    private ColorStateList textcolordefaultrb;
    private ColorStateList textcolordefaultcd;

    private CountDownTimer countDownTimer;
    /**
     * Remaining time of the current question, kept current on each tick so a recreated activity
     * resumes the countdown rather than restarting it.
     */
    private long timeleftinmillis;

    /**
     * Count of questions shown so far, incremented on display, so the current question is at index
     * questioncounter - 1.
     */
    private int questioncounter;
    private int questioncounttotal;
    private Question currentqestion;

    /**
     * score counts every correct answer. The five others count correct answers by category id:
     * scoreit 1, scoreme 2, scorecm 3, scoreej 4 and scorech 5.
     */
    private int score;
    private int scoreit;
    private int scorecm;
    private int scoreme;
    private int scorech;
    private int scoreej;
    /**
     * True from checkanswer until the next question is shown; it switches the button between
     * confirming and advancing.
     */
    private boolean answered;

    private long backpressedtime;

    private ArrayList<Question> questionList;

    /**
     * Same preference file name as McActivity, so both write into one file.
     */
    public static final String SHARED_PREFER = "sharedPrefer";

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

        textcolordefaultrb = rb1.getTextColors();
        textcolordefaultcd = textviewcountdown.getTextColors();

        // A fresh start shuffles the loaded list. A recreation restores the saved list in its
        // shuffled order, so the saved questioncounter still points at the same question.
        if (savedInstanceState == null) {
            Quizdbhelper dbhelper = Quizdbhelper.getInstance(this);
            questionList = dbhelper.getallquestions();
            questioncounttotal = questionList.size();
            Collections.shuffle(questionList);

            shownextquestion();
        } else {
            // The total score and the per-category counters are read back here.
            questionList = savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questioncounttotal = questionList.size();
            questioncounter = savedInstanceState.getInt(KEY_QUESTION_COUNT);
            // The counter was incremented when this question was shown, so the current one is one
            // index back.
            currentqestion = questionList.get(questioncounter - 1);
            score = savedInstanceState.getInt(KEY_SCORE);
            scoreit = savedInstanceState.getInt(EXTRA_SCORE_INFOTECH);
            scorecm = savedInstanceState.getInt(EXTRA_SCORE_CM);
            scoreme = savedInstanceState.getInt(EXTRA_SCORE_ME);
            scorech = savedInstanceState.getInt(EXTRA_SCORE_CH);
            scoreej = savedInstanceState.getInt(EXTRA_SCORE_EJ);
            timeleftinmillis = savedInstanceState.getLong(KEY_MILLIS_LEFT);
            answered = savedInstanceState.getBoolean(KEY_ANSWERED);

            // An answered question only redraws time and solution; restarting the timer there
            // could score it a second time.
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
                // The same button confirms when unanswered and advances once answered.
                if (!answered) {
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        checkanswer();
                    } else {
                        Toast.makeText(QuizActivity.this, "Please select an answer !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    shownextquestion();
                }
            }
        });

    }

    /**
     * Resets colors and selection, then shows the question at index questioncounter, or finishes
     * after the last one. For example, with 20 questions index 0 displays as 1/20 and index 19 as
     * 20/20.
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
        // Ticks every second. A timeout runs checkanswer as if the user had confirmed whatever is
        // checked.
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
        // Example: 9300 ms gives 9 whole seconds, shown as 00:09 and drawn in red because it is
        // below 10000 ms.
        int minutes = (int) (timeleftinmillis / 1000) / 60;
        int secods = (int) (timeleftinmillis / 1000) % 60;

        String timeformated = String.format(Locale.getDefault(), "%02d:%02d", minutes, secods);

        textviewcountdown.setText(timeformated);

        if (timeleftinmillis < 10000) {
            textviewcountdown.setTextColor(Color.RED);
        } else {
            textviewcountdown.setTextColor(textcolordefaultcd);
        }
    }

    private void checkanswer() {
        answered = true;

        // Cancelling prevents the timer's onFinish from calling checkanswer again after a manual
        // confirm.
        countDownTimer.cancel();

        // If nothing is checked, the lookup yields null and indexOfChild returns -1, so answernr
        // is 0. Otherwise child positions 0 to 3 become answer numbers 1 to 4.
        RadioButton rbselected = findViewById(rbgroup.getCheckedRadioButtonId());
        int answernr = rbgroup.indexOfChild(rbselected) + 1;

        // A correct answer adds to at most one category counter; a category id outside 1 to 5
        // raises only the total.
        if (answernr == currentqestion.getAnswernr()) {
            if (currentqestion.getCategoryid() == 1) {
                scoreit++;
            }
            if (currentqestion.getCategoryid() == 3) {
                scorecm++;
            }
            if (currentqestion.getCategoryid() == 2) {
                scoreme++;
            }
            if (currentqestion.getCategoryid() == 5) {
                scorech++;
            }
            if (currentqestion.getCategoryid() == 4) {
                scoreej++;
            }
            score++;
            textviewscore.setText("Score : " + score);
        }

        showsolution();

    }

    /**
     * Paints all options red and the correct one green, and swaps the question text for the
     * correct answer number; the label becomes Finish after the last question.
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
     * Returns all six scores to the caller via setResult before finishing.
     */
    private void finishquiz() {

        Intent resultintent = new Intent();
        resultintent.putExtra(EXTRA_SCORE, score);
        resultintent.putExtra(EXTRA_SCORE_INFOTECH, scoreit);
        resultintent.putExtra(EXTRA_SCORE_CM, scorecm);
        resultintent.putExtra(EXTRA_SCORE_ME, scoreme);
        resultintent.putExtra(EXTRA_SCORE_CH, scorech);
        resultintent.putExtra(EXTRA_SCORE_EJ, scoreej);
        setResult(RESULT_OK, resultintent);
        SharedPreferences sharedPrefer = getSharedPreferences(SHARED_PREFER, MODE_PRIVATE);
        // Each branch requires its counter to be strictly greater than all four others, so at most
        // one branch runs. Example: it 4, cm 3, me 3, ch 2, ej 1 stores the Information Technology
        // label with 4. On any tie for the top, including all zeros, nothing is stored and navstrm
        // is not started.
        if (scoreit > scorech && scoreit > scorecm && scoreit > scoreej && scoreit > scoreme) {
            SharedPreferences.Editor editor = sharedPrefer.edit();
            editor.putString(EXTRA_SCORE_str, "Information Technology :");
            editor.putInt(EXTRA_SCORE_NAVSTRM, scoreit);
            editor.apply();
            startActivity(new Intent(QuizActivity.this, navstrm.class));
        }
        if (scorech > scoreit && scorech > scorecm && scorech > scoreej && scorech > scoreme) {
            SharedPreferences.Editor editor = sharedPrefer.edit();
            editor.putString(EXTRA_SCORE_str, "Chemical Engeneering :");
            editor.putInt(EXTRA_SCORE_NAVSTRM, scorech);
            editor.apply();
            startActivity(new Intent(QuizActivity.this, navstrm.class));
        }
        if (scorecm > scorech && scorecm > scoreit && scorecm > scoreej && scorecm > scoreme) {
            SharedPreferences.Editor editor = sharedPrefer.edit();
            editor.putString(EXTRA_SCORE_str, "Computer Technology :");
            editor.putInt(EXTRA_SCORE_NAVSTRM, scorecm);
            editor.apply();
            startActivity(new Intent(QuizActivity.this, navstrm.class));
        }
        if (scoreej > scorech && scoreej > scorecm && scoreej > scoreit && scoreej > scoreme) {
            SharedPreferences.Editor editor = sharedPrefer.edit();
            editor.putString(EXTRA_SCORE_str, "Electrical Engeneering :");
            editor.putInt(EXTRA_SCORE_NAVSTRM, scoreej);
            editor.apply();
            startActivity(new Intent(QuizActivity.this, navstrm.class));
        }
        if (scoreme > scorech && scoreme > scorecm && scoreme > scoreej && scoreme > scoreit) {
            SharedPreferences.Editor editor = sharedPrefer.edit();
            editor.putString(EXTRA_SCORE_str, "Machenical Engeneering :");
            editor.putInt(EXTRA_SCORE_NAVSTRM, scoreme);
            editor.apply();
            startActivity(new Intent(QuizActivity.this, navstrm.class));
        }
        // Finishing after startActivity leaves navstrm in front when it was launched; otherwise
        // control goes back to the caller with the result.
        finish();
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms ends the quiz through finishquiz, so the partial
        // scores are still returned. Every press records its time, so a single press only shows
        // the hint.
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
        // The timer is null only if no question was ever shown; cancelling stops ticks that would
        // update views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves every counter and the shuffled list so onCreate can rebuild the exact quiz
        // position and scores.
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCORE, score);
        outState.putInt(EXTRA_SCORE_INFOTECH, scoreit);
        outState.putInt(EXTRA_SCORE_CM, scorecm);
        outState.putInt(EXTRA_SCORE_ME, scoreme);
        outState.putInt(EXTRA_SCORE_CH, scorech);
        outState.putInt(EXTRA_SCORE_EJ, scoreej);
        outState.putInt(KEY_QUESTION_COUNT, questioncounter);
        outState.putLong(KEY_MILLIS_LEFT, timeleftinmillis);
        outState.putBoolean(KEY_ANSWERED, answered);
        outState.putParcelableArrayList(KEY_QUESTION_LIST, questionList);
    }
}
