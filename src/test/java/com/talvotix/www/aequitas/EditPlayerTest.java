/*
 * Drives the editPlayer screen over three prepared accounts, with playerEdit pointing at the
 * third, and checks loading, the two pickers, saving and the name checks. Each test starts from
 * the files written in the setup, so what a save writes or refuses is compared with those exact
 * strings.
 */
package com.talvotix.www.aequitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPlayerTest {
    /**
     * One account per line with fields split by >>>; the second and third fields of Céres, 2 and
     * 4, are what the load test sees as the water_circle logo and the redhills background.
     */
    private static final String ACCOUNTS = "Ares>>>0>>>0>>>0-0\nBr\u00efar>>>1>>>1>>>0-0\nC\u00e9res>>>2>>>4>>>0-0\n";

    private ActivityController<editPlayer> controller;
    private editPlayer screen;

    @Before
    public void startEditingCeres() throws Exception {
        // Gives every media source an info entry, so the screen's MediaPlayer can start under
        // Robolectric.
        Helpers.registerMedia();
        Helpers.write(RuntimeEnvironment.getApplication(), "accountDetails", ACCOUNTS);
        Helpers.write(RuntimeEnvironment.getApplication(), "GameInformation", "7<<<30<<<Ares<<<C\u00e9res<<<P3<<<P4");
        // Zero-based index of the account to edit, here the third line.
        Helpers.write(RuntimeEnvironment.getApplication(), "playerEdit", "2");
        controller = Robolectric.buildActivity(editPlayer.class).setup();
        screen = controller.get();
        // Runs posted main-thread work until the background image is set, so each test sees the
        // loaded account.
        Helpers.waitUntil(() -> ((ImageView) screen.findViewById(R.id.Background)).getDrawable() != null);
    }

    private int image(int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void loadsTheEditedPlayerAndPlaysMusicWhileOpen() {
        assertEquals("C\u00e9res", ((EditText) screen.findViewById(R.id.editPlayerName)).getText().toString());
        assertEquals(R.mipmap.water_circle, image(R.id.logoEdit));
        assertEquals(R.mipmap.redhills, image(R.id.Background));
        assertTrue(screen.background_music.isPlaying());
        // Pausing the activity must stop the player.
        controller.pause();
        assertFalse(screen.background_music.isPlaying());
    }

    @Test
    public void pickerMarksTheChoiceAndSetsTheLogo() {
        // Tapping the logo swaps the main panel for the picker.
        click(R.id.logoEdit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.backgroundColour).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.MainBack).getVisibility());

        click(R.id.logo6);
        assertEquals(R.mipmap.diamond, image(R.id.logoEdit));
        // The chosen entry turns grey while the others stay white, as logo1 shows.
        int grey = screen.getResources().getColor(R.color.grey);
        int white = screen.getResources().getColor(R.color.white);
        assertEquals(grey, ((ColorDrawable) screen.findViewById(R.id.logo6).getBackground()).getColor());
        assertEquals(white, ((ColorDrawable) screen.findViewById(R.id.logo1).getBackground()).getColor());

        click(R.id.backButtonLogo);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.MainBack).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.backgroundColour).getVisibility());
    }

    @Test
    public void saveKeepingOwnNameWritesTheLineResetsSlotsAndOpensPlayers() throws Exception {
        // Tapping the background opens the same picker; logo2 is then saved as 1 in the third
        // field, while the logo field stays 2.
        click(R.id.Background);
        click(R.id.logo2);
        click(R.id.backButtonLogo);
        click(R.id.editSave);
        // Runs posted main-thread work until the save has started the next screen.
        Helpers.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(number_players.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ares>>>0>>>0>>>0-0\nBr\u00efar>>>1>>>1>>>0-0\nC\u00e9res>>>2>>>1>>>0-0\n",
                Helpers.read(screen, "accountDetails"));
        // The save keeps the first two fields and resets each player slot to P1 to P4, ending with
        // <<< and a newline.
        assertEquals("7<<<30<<<P1<<<P2<<<P3<<<P4<<<\n", Helpers.read(screen, "GameInformation"));
    }

    @Test
    public void badNamesAreRefusedAndNothingIsWritten() throws Exception {
        // Each pair is a name and the toast it must raise: empty, 21 letters against a 20-letter
        // limit, and another account's name.
        String[][] cases = {
                {"", "Please input Name"},
                {"ABCDEFGHIJKLMNOPQRSTU", "Maximum Name: 20 Characters"},
                {"Br\u00efar", "Player Name already taken"},
        };
        for (String[] c : cases) {
            ((EditText) screen.findViewById(R.id.editPlayerName)).setText(c[0]);
            click(R.id.editSave);
            Helpers.waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // After all three refusals the accounts file is byte for byte unchanged and no screen was
        // started.
        assertEquals(ACCOUNTS, Helpers.read(screen, "accountDetails"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
