/*
 * Checks the GameDetails splash: one view starts hidden, and by the time the screen opens the main
 * menu its three other views are visible.
 */
package com.talvotix.www.aequitas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDetailsTest {

    @Test
    public void splashFadesInItsViewsThenOpensTheMainMenu() throws Exception {
        GameDetails screen = Robolectric.buildActivity(GameDetails.class).setup().get();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.SmartReviewAccountDisplay).getVisibility());

        // Runs posted main-thread work until the splash starts its next screen, failing after
        // fifteen seconds.
        Helpers.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        for (int id : new int[]{R.id.AequitasSplashScreenReview, R.id.TitleDetails, R.id.ComingSoonSmartReview}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
    }
}
