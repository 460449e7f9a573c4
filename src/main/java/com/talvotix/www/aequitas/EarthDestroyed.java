package com.talvotix.www.aequitas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

/**
 * Shows a two-part message typed in one character at a time, with the back button disabled.
 */
public class EarthDestroyed extends AppCompatActivity {
    String textInput;

    @Override
    public void onBackPressed() {
        //override created to remove the functionality the Android back button
        //prevents user from returning back to previous activities in game
        Log.d("Login","Back button pressed");
    }

    /**
     * Run on a worker thread from onCreate, so the pauses and the typing's sleeps never hold the UI
     * thread; typingAnimation posts each step to the view.
     */
    private Runnable oops = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(2000);
                typingAnimation("Oops");
                // The second message starts three seconds after "Oops" has been fully typed.
                Thread.sleep(3000);
                typingAnimation("Please establish reconnection to satellite(P42E4)");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    public void typingAnimation(String text) {
        final TextView response = findViewById(R.id.destroyedText);
        char[] c = text.toCharArray();
        // Typing starts from the last character. Empty text throws here, since c[-1] is out of
        // range.
        textInput = ""+c[text.length()-1];
        final String shown = textInput;
        response.post(new Runnable() {
            @Override
            public void run() {
                response.setText(shown);
            }
        });

        // Each pass prepends the next earlier character, so "Oops" shows "s", "ps", "ops", "Oops",
        // with 100 ms between steps. Each post keeps its own step, as textInput moves on.
        for (int i = 2; i <= text.length(); ++i)    {
            textInput = c[text.length() - i] + textInput;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final String step = textInput;
            response.post(new Runnable() {
                @Override
                public void run() {
                    response.setText(step);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earth_destroyed);

        Thread thread = new Thread(oops);
        thread.start();
    }
}
