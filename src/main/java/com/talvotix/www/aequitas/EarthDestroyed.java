package com.talvotix.www.aequitas;

import android.os.Bundle;
import android.os.Handler;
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
     * Run on a worker thread from onCreate, it switches to the UI thread before creating any
     * Handler, because new Handler() needs a thread with a Looper.
     */
    private Runnable oops = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            final TextView response = findViewById(R.id.destroyedText);
                            typingAnimation("Oops");
                            // Scheduled only after the first typingAnimation call returns, so the
                            // second message starts three seconds after "Oops" has been fully
                            // typed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    typingAnimation("Please establish reconnection to satellite(P42E4)");
                                }
                            }, 3000);
                        }
                    }, 2000);
                }
            });
        }
    };

    public void typingAnimation(String text) {
        final TextView response = findViewById(R.id.destroyedText);
        char[] c = text.toCharArray();
        // Typing starts from the last character. Empty text throws here, since c[-1] is out of
        // range.
        textInput = ""+c[text.length()-1];
        response.post(new Runnable() {
            @Override
            public void run() {
                response.setText(textInput);
            }
        });

        // Each pass prepends the next earlier character, so "Oops" shows "s", "ps", "ops", "Oops",
        // with 100 ms between steps.
        for (int i = 2; i <= text.length(); ++i)    {
            textInput = c[text.length() - i] + textInput;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            response.post(new Runnable() {
                @Override
                public void run() {
                    response.setText(textInput);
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
