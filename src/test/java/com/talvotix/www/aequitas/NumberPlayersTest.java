/*
 * Drives the number_players screen over nine prepared accounts and a game line naming two of them.
 * Tests write optional setting files before open(), which waits until the screen has loaded, then
 * check the ticks, player circles, backdrop video and music, and the flows for choosing up to four
 * players, picking one to edit and returning with the choice saved. assertCircle uses the same
 * logo formula as the account file, so each shown circle is tied to the logo written for that
 * player.
 */
package com.talvotix.www.aequitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class NumberPlayersTest {
    /**
     * Nine names, one per check box in BOXES order; the accented one checks that non-ASCII text
     * survives the file round trip.
     */
    private static final String[] NAMES = {"Ares", "Briar", "Ceres", "D\u00f6rian", "Elara", "Finn", "Gaia", "Helios", "Iris"};
    /**
     * Logo images by index, so a logo field of 2 means water_circle.
     */
    private static final int[] CIRCLES = {R.mipmap.prometheus_circle, R.mipmap.circle, R.mipmap.water_circle,
            R.mipmap.water_bracket_circle, R.mipmap.redhills, R.mipmap.diamond, R.mipmap.diamond2};
    private static final int[] BOXES = {R.id.Player_1, R.id.Player_2, R.id.Player_3, R.id.Player_4, R.id.Player_5,
            R.id.Player_6, R.id.Player_7, R.id.Player_8, R.id.Player_9};

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<number_players> controller;
    private number_players screen;

    @Before
    public void writeAccounts() throws Exception {
        Helpers.registerMedia();
        // Adding 7 before the remainder keeps it from going negative: player 8 gets (13 - 8) % 7 =
        // 5, the diamond, where (6 - 8) % 7 would be -2.
        StringBuilder accounts = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            // player i has logo (6 - i) mod 7
            accounts.append(NAMES[i]).append(">>>").append((13 - i) % 7).append(">>>0>>>0-0\n");
        }
        Helpers.write(context, "accountDetails", accounts.toString());
        // The first field is the player count and the names fill the slots, so Briar and the
        // fourth name start ticked; 50 is carried through unchanged.
        Helpers.write(context, "GameInformation", "2<<<50<<<Briar<<<" + NAMES[3] + "<<<P3<<<P4");
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(number_players.class).setup();
        screen = controller.get();
        // the last step of loading disables the edit circle
        Helpers.waitUntil(() -> box(8).getText().length() > 0 && !screen.findViewById(R.id.editPlayerText).isEnabled());
    }

    private CheckBox box(int i) {
        return screen.findViewById(BOXES[i]);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private void assertCircle(int id, int player) {
        ImageView circle = screen.findViewById(id);
        assertEquals(View.VISIBLE, circle.getVisibility());
        // Player 3, for example, expects CIRCLES[10 % 7], the water_bracket_circle.
        assertEquals(CIRCLES[(13 - player) % 7], shadowOf(circle.getDrawable()).getCreatedFromResId());
    }

    private String backdrop() {
        // The VideoView's URI string, whose last segment is the resource id of the video.
        return shadowOf((VideoView) screen.findViewById(R.id.backdropPlayer)).getVideoURIString();
    }

    @Test
    public void showsNamesTicksCirclesAdventureBackdropAndMusic() throws Exception {
        Helpers.write(context, "MusicBoolean", "true");
        Helpers.write(context, "NextGameType", "Adventure");
        open();

        for (int i = 0; i < 9; i++) {
            assertEquals(NAMES[i], box(i).getText().toString());
            // Only boxes 1 and 3 match the names in the game line.
            assertEquals(i == 1 || i == 3, box(i).isChecked());
        }
        // With two players the two-player circles show players 1 and 3, and player1 stays hidden.
        assertCircle(R.id.player2_1, 1);
        assertCircle(R.id.player2_2, 3);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.player1).getVisibility());
        // The URI ends in a resource id, and the next line checks that it belongs to the raw
        // folder.
        assertTrue(backdrop().endsWith("/2131492881"));
        assertEquals("raw", context.getResources().getResourceTypeName(2131492881));
        assertTrue(screen.background_music.isPlaying());
        controller.pause();
        assertFalse(screen.background_music.isPlaying());
    }

    @Test
    public void musicMadeOnResumeBeforeTheIntroductionThreadKeepsPlayingAndPauses() throws Exception {
        Helpers.write(context, "MusicBoolean", "true");
        Thread main = Thread.currentThread();
        CountDownLatch resumed = new CountDownLatch(1);
        MediaPlayer[] late = new MediaPlayer[1];
        // holds MusicIntroduction's player in its making until onResume has made its own
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // The test itself runs on the main thread, so players made there pass straight
            // through; a player made on any other thread is recorded and its thread blocks until
            // the latch opens.
            if (Thread.currentThread() != main) {
                late[0] = player;
                try {
                    resumed.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // By the time open() returns, onResume has made its player while the worker's player is
        // still held.
        open();
        // Releasing the worker now makes its player arrive after onResume's, the late order under
        // test.
        resumed.countDown();
        // The race is settled when the late player either became background_music or was released;
        // whichever remains must be playing.
        Helpers.waitUntil(() -> late[0] != null && (screen.background_music == late[0]
                || shadowOf(late[0]).getState() == ShadowMediaPlayer.State.END));

        assertTrue(screen.background_music.isPlaying());
        controller.pause();
        assertFalse(screen.background_music.isPlaying());
    }

    @Test
    public void withoutSettingsOrInBetaTheUsualBackdropAndNoMusic() throws Exception {
        // No MusicBoolean file is written here, and BetaBoolean is set.
        Helpers.write(context, "NextGameType", "Adventure");
        Helpers.write(context, "BetaBoolean", "true");
        open();
        // A different raw video than with music on, and no music player at all.
        assertTrue(backdrop().endsWith("/2131492867"));
        assertEquals("raw", context.getResources().getResourceTypeName(2131492867));
        assertNull(screen.background_music);
    }

    @Test
    public void choosingMoreThanFourIsRefusedAndFourShowTheirCircles() throws Exception {
        open();
        // Opening the selection enables the boxes, shows the selection sections and disables both
        // buttons that would leave it.
        click(R.id.addPlayers);
        assertTrue(box(0).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.SectionB).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editCircleConstraint).getVisibility());
        assertFalse(screen.findViewById(R.id.addPlayers).isEnabled());
        assertFalse(screen.findViewById(R.id.returnNumberPlayers).isEnabled());

        // Boxes 1 and 3 start ticked, so these three clicks make five.
        box(0).performClick();
        box(2).performClick();
        box(4).performClick();
        click(R.id.Back_Button);
        // Five ticks are refused with a toast and the selection stays open.
        assertEquals("Maximum Player Number = 4", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.SectionB).getVisibility());

        // Unticking box 4 leaves boxes 0 to 3, which the four-player circles show in order.
        box(4).performClick();
        click(R.id.Back_Button);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.SectionB).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.SectionA).getVisibility());
        assertCircle(R.id.player3_1, 0);
        assertCircle(R.id.player3_2, 1);
        assertCircle(R.id.player4_3, 2);
        assertCircle(R.id.player4_4, 3);
        assertTrue(screen.findViewById(R.id.returnNumberPlayers).isEnabled());
    }

    @Test
    public void editNeedsExactlyOneTickAndCancelRestoresTheSelection() throws Exception {
        open();
        click(R.id.addPlayers);
        // The edit circle switches the panel into edit mode with its own title, colour and
        // buttons.
        click(R.id.editPlayerText);
        TextView title = screen.findViewById(R.id.selectTitle);
        View panel = screen.findViewById(R.id.backgroundColour);
        assertEquals(context.getString(R.string.editPlayer), title.getText().toString());
        assertEquals(context.getResources().getColor(R.color.darkRed), ((ColorDrawable) panel.getBackground()).getColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.EditEditButton).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.CancelEditButton).getVisibility());

        // Boxes 1 and 3 are still ticked, so two ticks are refused and nothing is started.
        click(R.id.EditEditButton);
        assertEquals("Select 1 Player", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Clicking box 3 unticks it, leaving only box 1, whose index is written to playerEdit
        // before editPlayer starts.
        box(3).performClick();
        click(R.id.EditEditButton);
        assertEquals("1", Helpers.read(context, "playerEdit"));
        assertEquals(editPlayer.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Cancel brings back the selection title, the blue panel and the Back button.
        click(R.id.CancelEditButton);
        assertEquals(context.getString(R.string.editSelectPlayer), title.getText().toString());
        assertEquals(context.getResources().getColor(R.color.colorAccentBlue), ((ColorDrawable) panel.getBackground()).getColor());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.EditEditButton).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Back_Button).getVisibility());
    }

    @Test
    public void returnSavesTheTickedNamesInOrderAndOpensTheMenu() throws Exception {
        open();
        click(R.id.addPlayers);
        // Together with the starting ticks this makes boxes 0, 1, 3 and 6.
        box(6).performClick();
        box(0).performClick();
        click(R.id.Back_Button);
        click(R.id.returnNumberPlayers);
        Helpers.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The count becomes 4 and the names are saved in box order, not click order, so Ares comes
        // first though Gaia was ticked first.
        assertEquals("4<<<50<<<Ares<<<Briar<<<" + NAMES[3] + "<<<Gaia", Helpers.read(context, "GameInformation"));
    }
}
