/*
 * Checks that a fresh start copies the default account and game files into internal storage and
 * that each menu button starts its screen.
 */
package com.talvotix.www.aequitas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void freshStartWritesDefaultFilesAndButtonsOpenTheScreens() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The shipped accounts file has nine lines, and the game line holds two zero fields
        // followed by the P1 to P4 slots.
        assertEquals(9, Helpers.read(menu, "accountDetails").split("\n").length);
        assertEquals("0<<<0<<<P1<<<P2<<<P3<<<P4", Helpers.read(menu, "GameInformation"));

        int[] buttons = {R.id.gameDetailsButton, R.id.playersButton, R.id.earthDestroyedButton};
        Class<?>[] screens = {GameDetails.class, number_players.class, EarthDestroyed.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
