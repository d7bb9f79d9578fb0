/*
 * Runs the stream test over all 75 questions. Answering only category 1 correctly ends with a
 * score of 15. The finish then starts navstrm and stores the label and count that navstrm
 * displays. In a tie for the top category, the screen finishes without starting anything or
 * storing a label. The tallies must also survive a recreation partway through.
 */
package com.albevik.futurecraftapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreamTestTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefer", Context.MODE_PRIVATE);
    }

    @Test
    public void oneCategoryRightEndsOnItsStreamWithTalliesKeptAcrossRotation() {
        QuizScreen quiz = new QuizScreen(QuizActivity.class);
        int itright = 0;
        // 75 rounds cover every question in all five categories.
        for (int n = 1; n <= 75; n++) {
            assertEquals("Question : " + n + "/75", quiz.text(R.id.text_view_question_count));
            boolean it = quiz.current().getCategoryid() == 1;
            quiz.answer(it);
            // Recreates right after the 8th correct category 1 answer, before Next. The final
            // count of 15 shows that the per-category tallies were kept.
            if (it && ++itright == 8) {
                quiz.rotate();
            }
            quiz.press();
        }
        assertEquals("Score : 15", quiz.text(R.id.text_view_score));
        assertTrue(quiz.activity().isFinishing());
        Intent started = shadowOf(quiz.activity()).getNextStartedActivity();
        assertEquals(navstrm.class.getName(), started.getComponent().getClassName());
        // The stored label ends with a colon, and navstrm adds a space and the count to make
        // "Information Technology : 15".
        assertEquals("Information Technology :", prefs().getString(QuizActivity.EXTRA_SCORE_str, null));
        assertEquals(15, prefs().getInt(QuizActivity.EXTRA_SCORE_NAVSTRM, 0));

        navstrm result = Robolectric.buildActivity(navstrm.class, started).setup().get();
        assertEquals("Information Technology : 15",
                ((TextView) result.findViewById(R.id.text_view_stream)).getText().toString());
    }

    @Test
    public void aTieOpensNothingAndStoresNothing() {
        QuizScreen quiz = new QuizScreen(QuizActivity.class);
        boolean itdone = false;
        boolean chdone = false;
        for (int n = 1; n <= 75; n++) {
            int category = quiz.current().getCategoryid();
            // Only the first category 1 question and the first category 5 question are answered
            // right. That leaves tallies of 1, 0, 0, 0, 1, a tie at the top.
            boolean right = category == 1 && !itdone || category == 5 && !chdone;
            itdone |= category == 1;
            chdone |= category == 5;
            quiz.answer(right);
            quiz.press();
        }
        assertEquals("Score : 2", quiz.text(R.id.text_view_score));
        assertTrue(quiz.activity().isFinishing());
        // On a tie the quiz finishes without starting navstrm and stores no label.
        assertNull(shadowOf(quiz.activity()).getNextStartedActivity());
        assertFalse(prefs().contains(QuizActivity.EXTRA_SCORE_str));
    }
}
