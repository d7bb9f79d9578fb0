/*
 * Tests for the sign-up form. signUp fills the three TextInputLayouts and taps the form's last
 * child. The tests then check each field's error text, the toast shown on success, and whether the
 * home screen was started. JUnit makes a new test-class instance for each test, so each test gets
 * its own freshly set-up activity.
 */
package com.albevik.futurecraftapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    private final TextInputLayout email = activity.findViewById(R.id.text_input_emailr);
    private final TextInputLayout username = activity.findViewById(R.id.text_input_usernamer);
    private final TextInputLayout password = activity.findViewById(R.id.text_input_passwordr);

    private void signUp(String emailtext, String usernametext, String passwordtext) {
        email.getEditText().setText(emailtext);
        username.getEditText().setText(usernametext);
        password.getEditText().setText(passwordtext);
        // Finds the submit control as the last child of the password field's parent, which depends
        // on that layout order.
        ViewGroup form = (ViewGroup) password.getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    private static String error(TextInputLayout field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void emptyFieldsShowAllThreeErrorsAtOnce() {
        // A username of one space is reported as empty, the same as "".
        signUp("", " ", "");
        assertEquals("Field can't be empty", error(email));
        assertEquals("Field can't be empty", error(username));
        assertEquals("Field can't be empty", error(password));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badValuesShowTheirOwnErrors() {
        // "someone@" fails the email check, the 16-character username is too long, and a password
        // with no uppercase letter is rejected as too weak.
        signUp("someone@", "abcdefghijklmnop", "abcdefg1!");
        assertEquals("Please enter a valid email address", error(email));
        assertEquals("Username too long", error(username));
        assertEquals("Password too weak", error(password));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A 15-character username passes, so the limit lies at 15. Adding an uppercase letter
        // makes the password pass, and every earlier error is cleared to null.
        signUp("someone@example.com", "abcdefghijklmno", "Abcdefg1!");
        assertNull(error(email));
        assertNull(error(username));
        assertNull(error(password));
    }

    @Test
    public void validSignUpToastsTheValuesAndOpensHome() {
        signUp("someone@example.com", "someone", "Abcdef1!");
        // The toast shows the email and username but replaces the password with asterisks.
        assertEquals(" Email : someone@example.com\n Username : someone\n Password : ********",
                ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns the intent for the screen started after sign-up, here the
        // drawer home.
        assertEquals(draweractivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
