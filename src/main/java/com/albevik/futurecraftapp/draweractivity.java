/*
 * Home screen with a navigation drawer. onCreate ties an ActionBarDrawerToggle to the drawer and
 * the action bar, so the home button opens and closes the drawer. Tapping a drawer item maps its
 * id to a screen class, starts that screen and closes the drawer. Any id that matches no case
 * opens AboutUs.
 */
package com.albevik.futurecraftapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Home screen, opened after sign-up: a navigation drawer whose items start the five category
 * quizzes, the stream test, the scorecard and about us.
 */
public class draweractivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draweractivity);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle listens to drawer slides so it can animate the home icon. Calling syncState
        // after registration matches the icon to the drawer's current open or closed state,
        // including after the activity is recreated.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Shows the home button that the toggle reacts to in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        NavigationView navigationview = findViewById(R.id.nav_view);
        navigationview.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home-button press to open or close the drawer. Any other item
        // falls through to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.nav_it:
                screen = ItActivity.class;
                break;
            case R.id.nav_mc:
                screen = McActivity.class;
                break;
            case R.id.nav_cm:
                screen = CmActivity.class;
                break;
            case R.id.nav_ee:
                screen = EeActivity.class;
                break;
            case R.id.nav_ch:
                screen = ChActivity.class;
                break;
            case R.id.nav_stream:
                screen = QuizActivity.class;
                break;
            case R.id.nav_scorecard:
                screen = ScorecardActivity.class;
                break;
            // Catches nav_about and any id not listed above, so an unmatched item still starts a
            // screen.
            default:
                screen = AboutUs.class;
                break;
        }
        startActivity(new Intent(this, screen));
        // Closes the drawer so that coming back from the started screen shows the content, not an
        // open drawer.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }
}
