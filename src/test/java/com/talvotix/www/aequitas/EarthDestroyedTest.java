/*
 * Checks the EarthDestroyed screen's typing animation by recording each state of its text view,
 * then checks that pressing back leaves the screen open.
 */
package com.talvotix.www.aequitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EarthDestroyedTest {
    private static final String SECOND = "Please establish reconnection to satellite(P42E4)";

    @Test
    public void typesOopsStepByStepThenTheSecondMessageAndBackStays() throws Exception {
        EarthDestroyed screen = Robolectric.buildActivity(EarthDestroyed.class).setup().get();
        TextView text = screen.findViewById(R.id.destroyedText);
        final List<String> shown = new ArrayList<>();
        // Each change lands in shown after it is applied, so the list holds every step in order.
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });

        Helpers.waitUntil(() -> SECOND.equals(text.getText().toString()));

        // The first four steps build Oops one letter at a time from its end, then the second
        // message starts from its last characters.
        assertEquals(Arrays.asList("s", "ps", "ops", "Oops", ")", "4)"), shown.subList(0, 6));
        // That is four steps for Oops plus one per character of the second message, so any skipped
        // or merged step changes the count.
        assertEquals(4 + SECOND.length(), shown.size());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }
}
