/*
 * Test helper that wraps a Robolectric ActivityController for a quiz screen. It reads views by id,
 * finds the on-screen question by matching its text against the database, clicks options and the
 * confirm button, and advances the main looper. Each click and each recreation is followed by
 * idling the looper, so posted work runs before a test asserts anything. activity() always asks
 * the controller, so after rotate() it returns the new instance.
 */
package com.albevik.futurecraftapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Drives a quiz screen through its layout as a user would. */
final class QuizScreen {

    private final ActivityController<? extends Activity> controller;

    QuizScreen(Class<? extends Activity> screen) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // timer are live.
        controller = Robolectric.buildActivity(screen).setup();
    }

    Activity activity() {
        // Nothing caches the activity, because recreate() replaces the instance that get()
        // returns.
        return controller.get();
    }

    String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }

    RadioButton option(int answernr) {
        // Assumes the options are the radio group's children in order: answernr 1 is child 0 and
        // answernr 4 is child 3.
        return (RadioButton) ((RadioGroup) activity().findViewById(R.id.radio_group)).getChildAt(answernr - 1);
    }

    /** The question on screen, found in the database by its text and first option. */
    Question current() {
        String question = text(R.id.text_view_question);
        String option1 = option(1).getText().toString();
        // The first stored question whose text and first option both match the screen is returned.
        // This relies on the options being shown in stored order. A screen that shows no stored
        // question fails with an AssertionError.
        for (Question q : Quizdbhelper.getInstance(RuntimeEnvironment.getApplication()).getallquestions()) {
            if (q.getQuestion().equals(question) && q.getOption1().equals(option1)) {
                return q;
            }
        }
        throw new AssertionError("not a stored question: " + question);
    }

    /** Picks the right option, or a wrong one, and confirms. */
    void answer(boolean right) {
        int answernr = current().getAnswernr();
        // answernr % 4 + 1 maps 1 to 2, 2 to 3, 3 to 4 and 4 to 1, so the wrong pick is never the
        // right option.
        option(right ? answernr : answernr % 4 + 1).performClick();
        press();
    }

    void press() {
        activity().findViewById(R.id.button_confirm_next).performClick();
        // idleFor(Duration.ZERO) runs the main-looper tasks that are already due without moving
        // the clock.
        wait(Duration.ZERO);
    }

    void wait(Duration time) {
        // Advances Robolectric's main-looper clock by the given time, running every timer callback
        // that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    void rotate() {
        // recreate() acts like a configuration change: it saves instance state, destroys the
        // activity and builds a new one from that state.
        controller.recreate();
        wait(Duration.ZERO);
    }
}
