/*
 * Robolectric tests for the five category quiz screens, driven through QuizScreen as a user would.
 * They check the question counter, the score and solution text after each confirm, the
 * Confirm/Next/Finish button labels, the pick colours, the countdown and its expiry, the
 * double-back exit, and that state survives recreation. A score is saved under a per-screen key in
 * the "sharedPrefer" preferences file when the screen finishes or is left by back presses.
 */
package com.albevik.futurecraftapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CategoryQuizTest {

    /**
     * Returns -1 when the key is absent, so "never saved" can be told apart from a saved score of
     * 0.
     */
    private static int stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefer", Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void eachScreenAsksItsOwnFifteenQuestionsAndStoresTheScoreOnFinish() {
        // Each row holds a screen class, the category id its questions must carry, and the
        // preference key it saves its score under.
        Object[][] screens = {{ItActivity.class, 1, "itscores"}, {McActivity.class, 2, "mescores"},
                {CmActivity.class, 3, "cmscores"}, {EeActivity.class, 4, "eescores"}, {ChActivity.class, 5, "chscores"}};
        for (Object[] screen : screens) {
            QuizScreen quiz = new QuizScreen(((Class<?>) screen[0]).asSubclass(Activity.class));
            // Fifteen rounds match the fifteen questions per category that QuizdbhelperTest
            // expects in the database.
            for (int n = 1; n <= 15; n++) {
                assertEquals("Question : " + n + "/15", quiz.text(R.id.text_view_question_count));
                Question question = quiz.current();
                assertEquals(screen[1], question.getCategoryid());
                quiz.answer(true);
                assertEquals("Score : " + n, quiz.text(R.id.text_view_score));
                assertEquals("Answer " + question.getAnswernr() + " is correct !", quiz.text(R.id.text_view_question));
                // Only the fifteenth confirm changes the label to Finish instead of Next.
                assertEquals(n < 15 ? "Next" : "Finish", quiz.text(R.id.button_confirm_next));
                // After a confirm this moves to the next question, or finishes the activity after
                // the last one.
                quiz.press();
            }
            assertTrue(quiz.activity().isFinishing());
            assertEquals("Score saved", ShadowToast.getTextOfLatestToast());
            assertEquals(15, stored((String) screen[2]));
        }
    }

    @Test
    public void confirmNeedsAPickAndAWrongPickScoresNothingButShowsTheSolution() {
        QuizScreen quiz = new QuizScreen(McActivity.class);
        int answernr = quiz.current().getAnswernr();
        // Pressing confirm with no option picked only shows a toast and leaves the label at
        // Confirm.
        quiz.press();
        assertEquals("Please select an answer !", ShadowToast.getTextOfLatestToast());
        assertEquals("Confirm", quiz.text(R.id.button_confirm_next));

        // A wrong answer picks answernr % 4 + 1; for example, if 4 is right, option 1 is picked.
        quiz.answer(false);
        assertEquals("Score : 0", quiz.text(R.id.text_view_score));
        assertEquals("Answer " + answernr + " is correct !", quiz.text(R.id.text_view_question));
        // After a confirm the right option turns green and the other three turn red, whichever
        // option was picked.
        for (int k = 1; k <= 4; k++) {
            assertEquals(k == answernr ? Color.GREEN : Color.RED, quiz.option(k).getCurrentTextColor());
        }
        quiz.press();
        assertEquals("Question : 2/15", quiz.text(R.id.text_view_question_count));
        // Moving to the next question clears the radio group, so the option at the previous
        // answer's position is no longer checked.
        assertFalse(quiz.option(answernr).isChecked());
    }

    @Test
    public void timerTurnsRedUnderTenSecondsAndChecksThePickWhenItRunsOut() {
        QuizScreen quiz = new QuizScreen(CmActivity.class);
        Question question = quiz.current();
        // Picks the right option without confirming, so the timer running out must confirm it for
        // the score to become 1.
        quiz.option(question.getAnswernr()).performClick();
        TextView countdown = quiz.activity().findViewById(R.id.text_view_countdown);
        // 19 seconds in, the clock reads 00:10 and is not yet red. Two more seconds take it under
        // ten seconds and it turns red. Ten more seconds run it out.
        quiz.wait(Duration.ofSeconds(19));
        assertEquals("00:10", countdown.getText().toString());
        assertNotEquals(Color.RED, countdown.getCurrentTextColor());
        quiz.wait(Duration.ofSeconds(2));
        assertEquals(Color.RED, countdown.getCurrentTextColor());
        quiz.wait(Duration.ofSeconds(10));
        assertEquals("00:00", quiz.text(R.id.text_view_countdown));
        assertEquals("Score : 1", quiz.text(R.id.text_view_score));
        assertEquals("Next", quiz.text(R.id.button_confirm_next));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsSaveThePartialScoreAndClose() {
        QuizScreen quiz = new QuizScreen(EeActivity.class);
        quiz.answer(true);
        // The first back press only warns, and nothing is saved yet, so the stored value is still
        // -1.
        quiz.activity().onBackPressed();
        assertEquals("Press back again to exit !", ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.activity().isFinishing());
        assertEquals(-1, stored("eescores"));

        // The clock is not advanced between the two presses, so the second one falls inside the
        // two-second window, saves the partial score of 1 and finishes.
        quiz.activity().onBackPressed();
        assertTrue(quiz.activity().isFinishing());
        assertEquals(1, stored("eescores"));
    }

    @Test
    public void rotationKeepsTheOrderPositionScoreAndTimeLeft() {
        QuizScreen quiz = new QuizScreen(ItActivity.class);
        // Collects the question texts shown; 15 distinct texts prove that recreation neither
        // repeated nor dropped a question in the shuffled order.
        Set<String> seen = new HashSet<>();
        for (int n = 1; n <= 15; n++) {
            seen.add(quiz.text(R.id.text_view_question));
            // At question 3, with two right answers so far, 5 seconds pass and then the screen is
            // recreated mid-question. The pattern accepts 00:24 or 00:25 to allow for tick
            // rounding.
            if (n == 3) {
                quiz.wait(Duration.ofSeconds(5));
                String question = quiz.text(R.id.text_view_question);
                quiz.rotate();
                assertEquals(question, quiz.text(R.id.text_view_question));
                assertEquals("Question : 3/15", quiz.text(R.id.text_view_question_count));
                assertEquals("Score : 2", quiz.text(R.id.text_view_score));
                assertTrue(quiz.text(R.id.text_view_countdown).matches("00:2[45]"));
            }
            quiz.answer(true);
            // Recreates after confirming question 4 but before pressing Next. The answered state
            // must come back, with score 4 and the button still reading Next.
            if (n == 4) {
                quiz.rotate();
                assertEquals("Score : 4", quiz.text(R.id.text_view_score));
                assertEquals("Next", quiz.text(R.id.button_confirm_next));
            }
            quiz.press();
        }
        assertEquals(15, seen.size());
        assertEquals(15, stored("itscores"));
    }
}
