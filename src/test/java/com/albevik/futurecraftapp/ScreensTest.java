/*
 * Checks three screens. Each drawer item must start its mapped activity. The scorecard must show
 * the scores stored in "sharedPrefer", with 0 for categories that have none. AboutUs must show its
 * text string as the first visible view of its content.
 */
package com.albevik.futurecraftapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachDrawerItemStartsItsScreen() {
        draweractivity home = Robolectric.buildActivity(draweractivity.class).setup().get();
        NavigationView navigation = home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_it, R.id.nav_mc, R.id.nav_cm, R.id.nav_ee, R.id.nav_ch,
                R.id.nav_stream, R.id.nav_scorecard, R.id.nav_about};
        Class<?>[] screens = {ItActivity.class, McActivity.class, CmActivity.class, EeActivity.class,
                ChActivity.class, QuizActivity.class, ScorecardActivity.class, AboutUs.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction fires the selection listener just as a tap would. Each
            // started intent is queued, and getNextStartedActivity takes them in order.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void scorecardShowsTheStoredScoresAndZeroWhereNoneIs() {
        // commit() writes synchronously before the scorecard is built. The mechanical and computer
        // keys are left unset to check the default.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefer", Context.MODE_PRIVATE).edit()
                .putInt(ItActivity.ITSCORES, 7).putInt(ChActivity.CHSCORES, 3).putInt(EeActivity.EESCORES, 12).commit();
        ScorecardActivity scorecard = Robolectric.buildActivity(ScorecardActivity.class).setup().get();
        int[] views = {R.id.text_view_score_infotech, R.id.text_view_score_mechenical, R.id.text_view_score_computer,
                R.id.text_view_score_electrical, R.id.text_view_score_chemical};
        // Labels are compared exactly as the screen writes them, spelling included; the unset keys
        // show 0.
        String[] texts = {"Information Technology :7", "Machenical Engeneering :0", "Computer Technology :0",
                "Electrical Engeneering :12", "Chemical Engeneering :3"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], ((TextView) scorecard.findViewById(views[i])).getText().toString());
        }
    }

    @Test
    public void aboutUsShowsItsText() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        // AboutUs must put its text view as the first child of the content view.
        TextView text = (TextView) content.getChildAt(0);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }
}
