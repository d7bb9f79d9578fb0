/*
 * Collects email, username and password on the registration screen. The confirminputr click
 * handler runs the three validators, each of which reads its own field and sets or clears that
 * field's inline error. Only when all three pass does it show a toast summary with the password
 * masked and open draweractivity.
 */
package com.albevik.futurecraftapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

public class RegisterActivity extends AppCompatActivity {

    private TextInputLayout textinputemailr;
    private TextInputLayout textinputusernamer;
    private TextInputLayout textinputpasswordr;
    public String usernamer;
    private TextView usernameid;


    /**
     * Each lookahead demands at least one lowercase letter, one digit, one uppercase letter and
     * one of @#$%!, and .{8,20} with matches() bounds the whole length. For example, "Abcdef1!"
     * passes, "abcdef1!" fails for want of an uppercase letter, and any 21-character string fails.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("((?=.*[a-z])(?=.*\\d)(?=.*[A-Z])(?=.*[@#$%!]).{8,20})");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        textinputemailr = findViewById(R.id.text_input_emailr);
        textinputusernamer = findViewById(R.id.text_input_usernamer);
        textinputpasswordr = findViewById(R.id.text_input_passwordr);
        usernameid= findViewById(R.id.nameusertv);

        // Read once, right after the layout is inflated, so it holds the field's initial text
        // rather than anything typed later.
        usernamer = textinputusernamer.getEditText().getText().toString();

    }


    /**
     * Emptiness is checked before the pattern so the user sees the more specific message; a valid
     * input clears any error left from an earlier attempt.
     */
    private boolean validateemail() {

        String emailinput = textinputemailr.getEditText().getText().toString().trim();

        if (emailinput.isEmpty())
        {

            textinputemailr.setError("Field can't be empty");

            return false;

        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailinput).matches()) {

            textinputemailr.setError("Please enter a valid email address");

            return false;
        } else {

            textinputemailr.setError(null);
            return true;

        }
    }


    private boolean validateusername() {

        String usernameinput = textinputusernamer.getEditText().getText().toString().trim();

        // A trimmed length of 1 to 15 passes, so "Username too long" first appears at 16
        // characters.
        if (usernameinput.isEmpty())
        {
            textinputusernamer.setError("Field can't be empty");
            return false;

        } else if (usernameinput.length() > 15) {

            textinputusernamer.setError("Username too long");
            return false;

        } else {

            textinputusernamer.setError(null);
            return true;
        }
    }


    private boolean validatepassword()
    {

        // The trimmed value is what gets checked, but confirminputr masks the untrimmed text.
        String passwordinput = textinputpasswordr.getEditText().getText().toString().trim();

        if (passwordinput.isEmpty()) {

            textinputpasswordr.setError("Field can't be empty");
            return false;

        } else if (!PASSWORD_PATTERN.matcher(passwordinput).matches()) {

            textinputpasswordr.setError("Password too weak");
            return false;
        } else {

            textinputpasswordr.setError(null);
            return true;

        }
    }


    /**
     * Takes a View so it can be wired as an onClick handler from the layout.
     */
    public void confirminputr(View v) {

        // Non-short-circuit OR so every field shows its own error
        if (!validateemail() | !validateusername() | !validatepassword()) {

            return;
        }

        String input = " Email : " + textinputemailr.getEditText().getText().toString();
        input += "\n";
        input = input + " Username : " + textinputusernamer.getEditText().getText().toString();
        input += "\n";
        // replaceAll(".", "*") swaps each character for an asterisk, so "Abcdef1!" shows as eight
        // asterisks.
        input = input + " Password : " + textinputpasswordr.getEditText().getText().toString().replaceAll(".", "*");

        Toast.makeText(this, input, Toast.LENGTH_SHORT).show();
        Intent intentd = new Intent(this , draweractivity.class);
        startActivity(intentd);


    }

}
