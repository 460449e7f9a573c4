/*
 * Lets the user pick up to four players from nine saved accounts, shows each chosen player's
 * circle image, and saves the choice before going back to MainActivity. onCreate starts three
 * worker threads. display loads the account names into the nine checkboxes and then starts
 * displayCheckedAccount, which ticks the boxes named in the saved game information.
 * PlayerInformation caches the raw account file in a shared field and opens the accountsRead
 * latch, and MusicIntroduction prepares the background music. Data lives in app-private files:
 * accountDetails holds one "name>>>imageIndex" line per account, and GameInformation holds fields
 * joined by "<<<". The add, back, edit and return buttons switch between the summary panel, the
 * selection panels and the edit mode, and return rewrites GameInformation.
 */
package com.talvotix.www.aequitas;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class number_players extends AppCompatActivity {

    /**
     * Created by MusicIntroduction or by onResume, whichever comes first, with both guarded by the
     * activity's monitor, and released in onDestroy. MusicIntroduction stores null here when the
     * MusicBoolean file does not read "true".
     */
    MediaPlayer background_music;
    /**
     * The looked-up backdrop view. onCreate, display, onPause and onResume all assign it.
     */
    VideoView videoView;

    /**
     * Lines of accountDetails, filled by display. Entry k is "name>>>imageIndex" for checkbox k+1,
     * and only its name part is shown as the label.
     */
    String[] documentList;

    /**
     * returnButton and addPlayerButton are enabled while the summary panel shows. editPlayer is
     * enabled only while the selection panels show.
     */
    TextView returnButton;
    TextView addPlayerButton;
    TextView editPlayer;
    TextView title;
    Button backEdit;
    Button editEdit;

    /**
     * Raw text of accountDetails. Only non-empty content is assigned, so it stays null when the
     * file is missing or empty. Both image-drawing paths split it on "\n" and index the lines by
     * checkbox position.
     */
    String account_file_contents;
    // Opened by PlayerInformation once it has read the account file.
    final CountDownLatch accountsRead = new CountDownLatch(1);

    @Override
    protected void onPause(){
        videoView = findViewById(R.id.backdropPlayer);
        // MusicOnBoolean reads the file on every call, so the current setting decides here. When
        // music is off the player is not touched at all.
        if(MusicOnBoolean()) {
            Log.d("numberPlayers", "Music Boolean: " + MusicOnBoolean());
            if (background_music.isPlaying()) {
                background_music.pause();
            }
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // If no view has been assigned yet, it is looked up and resume is retried.
        try {
            videoView.resume();
        } catch(NullPointerException e) {
            videoView = findViewById(R.id.backdropPlayer);
            videoView.resume();
        }
        if(MusicOnBoolean()) {
            // Locks the same monitor as MusicIntroduction, so only one player object ends up in
            // the field. If this creates one first, MusicIntroduction releases the one it made.
            synchronized (this) {
                try {
                    background_music.start();
                } catch (NullPointerException e) {
                    background_music = MediaPlayer.create(this, R.raw.settings_pond_music);
                    background_music.start();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null when music was off, in which case there is nothing to release.
        if (background_music != null) {
            background_music.release();
        }
        super.onDestroy();
    }

    public void writeFileOnInternalStorage(String sFileName, String sBody, Boolean showToast){
        try {
            // MODE_PRIVATE replaces any earlier contents instead of appending. The body is written
            // as bytes in the platform default charset.
            FileOutputStream fOut = openFileOutput(sFileName, MODE_PRIVATE);
            fOut.write(sBody.getBytes());
            fOut.close();
            // The toast shows the whole body written. I/O failures are only printed and nothing
            // reports them to the caller.
            if(showToast) {
                Toast.makeText(getApplicationContext(), "Message Saved: " + sBody, Toast.LENGTH_LONG).show();
            }
        }
        catch (FileNotFoundException e) {e.printStackTrace();}
        catch (IOException e) {e.printStackTrace();}
    }

    /**
     * The file is read as text in the charset that writeFileOnInternalStorage writes. Any read
     * failure, including a missing file, returns "".
     */
    public String readFileOnInternalStorage(String fileName){
        String temp = "";
        try{
            InputStreamReader fin = new InputStreamReader(openFileInput(fileName));
            int c;
            String temp2="";
            while( (c = fin.read()) != -1){
                // Reads one char at a time and appends, so the cost grows with the square of the
                // file length. That is fine for the short files used here.
                temp2 = temp2 + Character.toString((char)c);
            }
            fin.close();
            // An empty file and a missing file both leave the result "".
            if(!temp2.equals("")) {
                temp= temp2;
            }
        }catch(Exception ignore){

        }
        return temp;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case. A missing, empty or
     * other-valued file gives false. Each byte is cast straight to a char, so only single-byte
     * text reads back unchanged.
     */
    public Boolean MusicOnBoolean() {
        String temp = "";
        try {
            FileInputStream fin = openFileInput("MusicBoolean");
            int c;
            String temp2 = "";
            while ((c = fin.read()) != -1) {
                temp2 = temp2 + Character.toString((char) c);
            }
            fin.close();
            if (!temp2.equals("")) {
                temp = temp2;
            }
        } catch (Exception ignore) {
        }
        return Boolean.valueOf(temp);
    }


    /**
     * Works the same way as MusicOnBoolean, but on the BetaBoolean file. display uses it to choose
     * the backdrop video.
     */
    public Boolean BetaOnBoolean() {
        String temp = "";
        try {
            FileInputStream fin = openFileInput("BetaBoolean");
            int c;
            String temp2 = "";
            while ((c = fin.read()) != -1) {
                temp2 = temp2 + Character.toString((char) c);
            }
            fin.close();
            if (!temp2.equals("")) {
                temp = temp2;
            }
        } catch (Exception ignore) {
        }
        return Boolean.valueOf(temp);
    }

    /**
     * Runs on its own thread from onCreate. It fills account_file_contents, which
     * displayCheckedAccount's posted block and the back button listener both split.
     */
    private Runnable PlayerInformation = new Runnable() {
        @Override
        public void run() {
            try {
                FileInputStream fin = openFileInput("accountDetails");
                int c;
                String temp1 = "";
                while ((c = fin.read()) != -1) {
                    temp1 = temp1 + Character.toString((char) c);
                }
                fin.close();
                if (!temp1.equals("")) {
                    account_file_contents = temp1;
                }
            }catch(Exception ignore) {

            }
            // Sits outside the try so the latch opens even when the read fails. Otherwise
            // displayCheckedAccount's await would block its thread for good.
            accountsRead.countDown();
        }
    };
    /**
     * This only creates the player without starting it; onResume starts it. If onResume has already
     * made one, that one is kept and this one released. The field is left null when music is off.
     */
    private Runnable MusicIntroduction= new Runnable() {
        @Override
        public void run() {
            if (MusicOnBoolean()) {
                // Creating the player before taking the lock keeps the monitor held only for the
                // check and the assignment.
                MediaPlayer created = MediaPlayer.create(number_players.this, R.raw.settings_pond_music);
                synchronized (number_players.this) {
                    if (background_music == null) {
                        background_music = created;
                    } else {
                        created.release();
                    }
                }
            } else {
                background_music = null;
            }
        }
    };
    /**
     * Started by display on a new thread after display has posted its label update. Its own UI
     * block is posted later, so the checkbox texts it compares are the account names.
     */
    private Runnable displayCheckedAccount = new Runnable() {
        @Override
        public void run() {
            final CheckBox account1 = findViewById(R.id.Player_1);
            final CheckBox account2 = findViewById(R.id.Player_2);
            final CheckBox account3 = findViewById(R.id.Player_3);
            final CheckBox account4 = findViewById(R.id.Player_4);
            final CheckBox account5 = findViewById(R.id.Player_5);
            final CheckBox account6 = findViewById(R.id.Player_6);
            final CheckBox account7 = findViewById(R.id.Player_7);
            final CheckBox account8 = findViewById(R.id.Player_8);
            final CheckBox account9 = findViewById(R.id.Player_9);
            final CheckBox[] checkboxList = {account1, account2, account3, account4, account5, account6, account7, account8, account9};
            // GameInformation is written by ReturnThread as
            // count<<<money<<<name1<<<name2<<<name3<<<name4. For example,
            // "2<<<100<<<Red<<<Blue<<<P3<<<P4" splits into six fields, with names at 2 to 5.
            final String[] gameInfo = readFileOnInternalStorage("GameInformation").split("<<<");

            Log.d("numberPlayers", "CheckBox Evaluate");

            // An account's second field selects an image by position here, so indexes 0 to 6 are
            // valid. For example, 3 selects water_bracket_circle.
            final int[] circleImages = {R.mipmap.prometheus_circle, R.mipmap.circle, R.mipmap.water_circle, R.mipmap.water_bracket_circle, R.mipmap.redhills, R.mipmap.diamond, R.mipmap.diamond2};

            // The block below splits the account file, so PlayerInformation must have read it first.
            try {
                // Blocks only this worker thread, never the main thread. An interrupt is ignored
                // and the code goes on.
                accountsRead.await();
            } catch (InterruptedException ignore) {
            }

            // Checking boxes and changing views must happen on the main thread, so the rest is
            // posted through a view.
            account1.post(new Runnable() {
                @Override
                public void run() {
                    // Fields 2 to 5 of the saved game information hold the player names
                    for(int i=2; i<6; i++) {
                        // Every box whose label equals a saved name is ticked, so two accounts
                        // with the same name are both ticked. The filler names "P1" to "P4" tick
                        // nothing unless an account has that name.
                        for(CheckBox current: checkboxList){
                            if(gameInfo[i].equals(current.getText().toString())) {
                                current.setChecked(true);
                                Log.d("numberPlayers", "Check Box: " + current.getText().toString());
                            }
                        }
                    }
                    // Number of Players Data
                    final ConstraintLayout SectionA = findViewById(R.id.SectionA);
                    final ConstraintLayout SectionB = findViewById(R.id.SectionB);
                    final ConstraintLayout SectionC = findViewById(R.id.editCircleConstraint);
                    final Button backButton = findViewById(R.id.Back_Button);

                    Boolean[] checklist = {account1.isChecked(), account2.isChecked(), account3.isChecked(), account4.isChecked(), account5.isChecked(), account6.isChecked(), account7.isChecked(), account8.isChecked(), account9.isChecked()};

                    int count = 0;
                    int index = 0;
                    ArrayList<Integer> checkedPlayers = new ArrayList<>();
                    // count is the number of ticked boxes. checkedPlayers holds their 0-based
                    // positions in order, so ticking boxes 2 and 5 gives count 2 and [1, 4].
                    for (Boolean i : checklist) {
                        Log.d("numberPlayers", "List: " + index + " : " + i);
                        if (i) {
                            count++;
                            checkedPlayers.add(index);
                        }
                        index++;
                    }
                    Log.d("numberPlayers", "Game Size: " + count);

                    // With more than four ticked, only the toast is shown. The boxes stay as they
                    // are and nothing is redrawn.
                    if (count > 4) {
                        Toast.makeText(getApplicationContext(), "Maximum Player Number = 4", Toast.LENGTH_LONG).show();
                    } else {
                        // A second pass rebuilds checkedPlayers from the boxes' current state.
                        // These are the positions the image lookups below use.
                        checklist = new Boolean[]{account1.isChecked(), account2.isChecked(), account3.isChecked(), account4.isChecked(), account5.isChecked(), account6.isChecked(), account7.isChecked(), account8.isChecked(), account9.isChecked()};

                        int position = 0;
                        checkedPlayers = new ArrayList<>();
                        for (Boolean i : checklist) {
                            if (i) {
                                checkedPlayers.add(position);
                            }
                            position++;
                        }
                        Log.d("number_players", "Player: " + checkedPlayers);
                        String[] accounts;
                        // Locks the selection until the add players button enables the boxes
                        // again.
                        account1.setEnabled(false);
                        account2.setEnabled(false);
                        account3.setEnabled(false);
                        account4.setEnabled(false);
                        account5.setEnabled(false);
                        account6.setEnabled(false);
                        account7.setEnabled(false);
                        account8.setEnabled(false);
                        account9.setEnabled(false);
                        final ImageView player1 = findViewById(R.id.player1);
                        final ImageView player2_1 = findViewById(R.id.player2_1);
                        final ImageView player2_2 = findViewById(R.id.player2_2);
                        final ImageView player3_1 = findViewById(R.id.player3_1);
                        final ImageView player3_2 = findViewById(R.id.player3_2);
                        final ImageView player3_3 = findViewById(R.id.player3_3);
                        final ImageView player4_3 = findViewById(R.id.player4_3);
                        final ImageView player4_4 = findViewById(R.id.player4_4);
                        // All eight slots are hidden first, so images from an earlier, larger
                        // selection do not remain.
                        player1.setVisibility(View.INVISIBLE);
                        player2_1.setVisibility(View.INVISIBLE);
                        player2_2.setVisibility(View.INVISIBLE);
                        player3_1.setVisibility(View.INVISIBLE);
                        player3_2.setVisibility(View.INVISIBLE);
                        player3_3.setVisibility(View.INVISIBLE);
                        player4_3.setVisibility(View.INVISIBLE);
                        player4_4.setVisibility(View.INVISIBLE);
                        // PlayerInformation has stored the account file before this block was posted.
                        accounts = account_file_contents.split("\n");
                        Log.d("numberPlayers", "" + accounts.toString());

                        // Each count has its own set of slots. A count of 0 leaves every slot
                        // hidden.
                        if (count == 1) {
                            Log.d("number_players", "Game: 1");
                            player1.setVisibility(View.VISIBLE);
                            // For an account line "Name>>>3", splitting on ">>>" gives ["Name",
                            // "3"]. parseInt then gives 3, and circleImages[3] is shown.
                            player1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);

                        } else if (count == 2) {
                            Log.d("number_players", "Game: 2");
                            player2_1.setVisibility(View.VISIBLE);
                            player2_2.setVisibility(View.VISIBLE);
                            player2_1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);
                            player2_2.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(1)].split(">>>")[1])]);

                        } else if (count == 3) {
                            Log.d("number_players", "Game: 3");
                            player3_1.setVisibility(View.VISIBLE);
                            player3_2.setVisibility(View.VISIBLE);
                            player3_3.setVisibility(View.VISIBLE);
                            player3_1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);
                            player3_2.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(1)].split(">>>")[1])]);
                            player3_3.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(2)].split(">>>")[1])]);

                        } else if (count == 4) {
                            Log.d("number_players", "Game: 4");
                            // The four-player layout reuses the first two three-player slots and
                            // adds player4_3 and player4_4. player3_3 stays hidden.
                            player3_1.setVisibility(View.VISIBLE);
                            player3_2.setVisibility(View.VISIBLE);
                            player4_3.setVisibility(View.VISIBLE);
                            player4_4.setVisibility(View.VISIBLE);
                            player3_1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);
                            player3_2.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(1)].split(">>>")[1])]);
                            player4_3.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(2)].split(">>>")[1])]);
                            player4_4.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(3)].split(">>>")[1])]);
                        }
                        // Returns to the summary panel: add and return are usable again, while
                        // editing and back are disabled.
                        SectionA.setVisibility(View.VISIBLE);
                        addPlayerButton.setEnabled(true);
                        returnButton.setEnabled(true);
                        editPlayer.setEnabled(false);
                        SectionB.setVisibility(View.INVISIBLE);
                        SectionC.setVisibility(View.INVISIBLE);
                        backButton.setEnabled(false);
                    }

                }
            });
        }
    };
    /**
     * Runs on a worker thread from onCreate. It chooses the backdrop video, reads the account file
     * into documentList and posts the checkbox labels.
     */
    private Runnable display = new Runnable() {
        @Override
        public void run() {
            // Game Players
            final CheckBox account1 = findViewById(R.id.Player_1);
            final CheckBox account2 = findViewById(R.id.Player_2);
            final CheckBox account3 = findViewById(R.id.Player_3);
            final CheckBox account4 = findViewById(R.id.Player_4);
            final CheckBox account5 = findViewById(R.id.Player_5);
            final CheckBox account6 = findViewById(R.id.Player_6);
            final CheckBox account7 = findViewById(R.id.Player_7);
            final CheckBox account8 = findViewById(R.id.Player_8);
            final CheckBox account9 = findViewById(R.id.Player_9);


            String gameType = "";
            try {
                FileInputStream fin = openFileInput("NextGameType");
                int c;
                String temp2 = "";
                while( (c = fin.read()) != -1){
                    temp2 = temp2 + Character.toString((char)c);
                }
                fin.close();
                if(!temp2.equals("")) {
                    gameType = temp2;
                }
            }catch(Exception ignore){}
            Uri video;
            videoView = findViewById(R.id.backdropPlayer);
            // The video is addressed by its raw resource id in the URI.
            if(gameType.equals("Adventure")&&!BetaOnBoolean()){
                video=Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.backdrop_adventure);
            } else{
                video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.backdrop);
            }
            videoView.setVideoURI(video);
            // Playback starts once the video is prepared. No looping is set here.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                }
            });
            String accounts = "";
            try {
                InputStreamReader fin = new InputStreamReader(openFileInput("accountDetails"));
                int c;
                String temp3 = "";
                while ((c = fin.read()) != -1) {
                    temp3 = temp3 + Character.toString((char) c);
                }
                fin.close();
                if (!temp3.equals("")) {
                    accounts = temp3;
                }
            }catch(Exception ignore){

            }
            // An empty or missing account file gives a one-element array.
            documentList = accounts.split("\n");
            // Number of Players Loading

            ConstraintLayout loadedDisplay = findViewById(R.id.SectionB);
            // setText must run on the main thread, so the labels are set through a post on the
            // selection panel.
            loadedDisplay.post(new Runnable() {
                @Override
                public void run() {
                    // Nine lines are expected, one per checkbox. Each label is the text before the
                    // first ">>>".
                    account1.setText(documentList[0].split(">>>")[0]);
                    account2.setText(documentList[1].split(">>>")[0]);
                    account3.setText(documentList[2].split(">>>")[0]);
                    account4.setText(documentList[3].split(">>>")[0]);
                    account5.setText(documentList[4].split(">>>")[0]);
                    account6.setText(documentList[5].split(">>>")[0]);
                    account7.setText(documentList[6].split(">>>")[0]);
                    account8.setText(documentList[7].split(">>>")[0]);
                    account9.setText(documentList[8].split(">>>")[0]);
                }
            });
            // Started only after the label post is queued, so the tick-matching block it posts
            // runs after the labels are set.
            new Thread(displayCheckedAccount).start();
        }
    };
    /**
     * Started on a new thread by the return button. It keeps the money field of GameInformation,
     * replaces the count and names with the current selection, and then opens MainActivity.
     */
    private Runnable ReturnThread = new Runnable() {
        @Override
        public void run() {
            Log.d("numberPlayers", "ReturnThread");

            CheckBox account1 = findViewById(R.id.Player_1);
            CheckBox account2 = findViewById(R.id.Player_2);
            CheckBox account3 = findViewById(R.id.Player_3);
            CheckBox account4 = findViewById(R.id.Player_4);
            CheckBox account5 = findViewById(R.id.Player_5);
            CheckBox account6 = findViewById(R.id.Player_6);
            CheckBox account7 = findViewById(R.id.Player_7);
            CheckBox account8 = findViewById(R.id.Player_8);
            CheckBox account9 = findViewById(R.id.Player_9);

            String gameDetails="";
            try {
                FileInputStream fin = openFileInput("GameInformation");
                int c;
                String temp3 = "";
                while ((c = fin.read()) != -1) {
                    temp3 = temp3 + Character.toString((char) c);
                }
                fin.close();
                if (!temp3.equals("")) {
                    gameDetails = temp3;
                }
            }catch(Exception ignore){}
            Log.d("numberPlayers", "gameDetails: "+gameDetails);
            String[] data = gameDetails.split("<<<");
            // Field 1 of GameInformation is carried over unchanged. For
            // "2<<<100<<<Red<<<Blue<<<P3<<<P4" it is "100".
            String money = data[1];
            Log.d("numberPlayers", "Lives: "+money);

            CheckBox[] checklist = {account1,account2,account3,account4,account5,account6,account7,account8,account9};
            int index=0;
            int count=0;
            ArrayList<Integer> checkedPlayers = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            // count and names follow the boxes from 1 to 9. Nothing here limits count to four;
            // only the back button and the initial display check that.
            for(CheckBox i:checklist) {
                Log.d("numberPlayers", "Listed: " + index+" : "+i);
                if(i.isChecked()){
                    count++;
                    checkedPlayers.add(index);
                    names.add(i.getText().toString());
                }
                index++;
            }
            // P1<<<P2<<<P3<<<P4
            while(names.size()<4){
                names.add("P"+(names.size()+1)
                );
            }
            Log.d("numberPlayers", count+"<<<"+money+"<<<"+names.get(0)+"<<<"+names.get(1)+ "<<<"+names.get(2)+ "<<<"+names.get(3));
            // Overwrites the whole file with the six fields, in the same layout
            // displayCheckedAccount reads back. For the example this writes
            // "2<<<100<<<Red<<<Blue<<<P3<<<P4".
            writeFileOnInternalStorage("GameInformation", count+"<<<"+money+"<<<"+names.get(0)+"<<<"+names.get(1)+ "<<<"+names.get(2)+ "<<<"+names.get(3), false);
            Intent intent = new Intent(number_players.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };

    /**
     * The three worker threads run in parallel. displayCheckedAccount, which display starts, waits
     * for PlayerInformation. The checkboxes stay disabled until the add players button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_players);
        // The worker threads start right after the layout is set and run while the listeners below
        // are wired up.
        new Thread(display).start();
        new Thread(PlayerInformation).start();


        videoView = findViewById(R.id.backdropPlayer);
        new Thread(MusicIntroduction).start();

        // Layout Button Declarations
        returnButton = findViewById(R.id.returnNumberPlayers);

        final Button backButton=findViewById(R.id.Back_Button);
        final ImageView player1 = findViewById(R.id.player1);
        final ImageView player2_1 = findViewById(R.id.player2_1);
        final ImageView player2_2 = findViewById(R.id.player2_2);
        final ImageView player3_1 = findViewById(R.id.player3_1);
        final ImageView player3_2 = findViewById(R.id.player3_2);
        final ImageView player3_3 = findViewById(R.id.player3_3);
        final ImageView player4_3 = findViewById(R.id.player4_3);
        final ImageView player4_4 = findViewById(R.id.player4_4);
        final CheckBox account1 = findViewById(R.id.Player_1);
        final CheckBox account2 = findViewById(R.id.Player_2);
        final CheckBox account3 = findViewById(R.id.Player_3);
        final CheckBox account4 = findViewById(R.id.Player_4);
        final CheckBox account5 = findViewById(R.id.Player_5);
        final CheckBox account6 = findViewById(R.id.Player_6);
        final CheckBox account7 = findViewById(R.id.Player_7);
        final CheckBox account8 = findViewById(R.id.Player_8);
        final CheckBox account9 = findViewById(R.id.Player_9);


        // The boxes start locked. Ticks set by displayCheckedAccount can still appear, but the
        // user cannot change them yet.
        account1.setEnabled(false);
        account2.setEnabled(false);
        account3.setEnabled(false);
        account4.setEnabled(false);
        account5.setEnabled(false);
        account6.setEnabled(false);
        account7.setEnabled(false);
        account8.setEnabled(false);
        account9.setEnabled(false);

        //Edit Dialogue Layout
        editPlayer = findViewById(R.id.editPlayerText);
        backEdit = findViewById(R.id.CancelEditButton);
        editEdit = findViewById(R.id.EditEditButton);
        title = findViewById(R.id.selectTitle);

        // Initial look of the edit dialog: blue background, gold title, and hidden cancel and
        // confirm buttons. backEdit restores this same look.
        ConstraintLayout background = findViewById(R.id.backgroundColour);
        background.setBackgroundColor(getResources().getColor(R.color.colorAccentBlue));
        title.setText(R.string.editSelectPlayer);
        title.setTextColor(getResources().getColor(R.color.gold));
        editEdit.setVisibility(View.INVISIBLE);
        backEdit.setVisibility(View.INVISIBLE);
        editEdit.setEnabled(false);
        backEdit.setEnabled(false);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setEnabled(false);

        // Confirms the selection, in the same way as displayCheckedAccount's posted block. When
        // more than four are ticked, the boxes stay enabled so the user can untick some and press
        // back again.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Number of Players Data
                final ConstraintLayout SectionA = findViewById(R.id.SectionA);
                final ConstraintLayout SectionB = findViewById(R.id.SectionB);
                final ConstraintLayout SectionC = findViewById(R.id.editCircleConstraint);

                Boolean[] checklist = {account1.isChecked(), account2.isChecked(), account3.isChecked(), account4.isChecked(), account5.isChecked(), account6.isChecked(), account7.isChecked(), account8.isChecked(), account9.isChecked()};

                int count = 0;
                int index = 0;
                ArrayList<Integer> checkedPlayers = new ArrayList<>();
                for(Boolean i: checklist) {
                    Log.d("numberPlayers", "List: " + index+" : "+i);
                    if(i) {
                        count++;
                        checkedPlayers.add(index);
                    }
                    index++;
                }
                Log.d("numberPlayers", "Game Size: " + count);

                if(count>4){
                    Toast.makeText(getApplicationContext(),"Maximum Player Number = 4",Toast.LENGTH_LONG).show();
                }else {
                    checklist= new Boolean[]{account1.isChecked(), account2.isChecked(), account3.isChecked(), account4.isChecked(), account5.isChecked(), account6.isChecked(), account7.isChecked(), account8.isChecked(), account9.isChecked()};

                    int position=0;
                    checkedPlayers = new ArrayList<>();
                    for(Boolean i: checklist) {
                        if(i) {
                            checkedPlayers.add(position);
                        }
                        position++;
                    }
                    Log.d("number_players", "Player: "+ checkedPlayers);
                    String[] accounts;
                    account1.setEnabled(false);
                    account2.setEnabled(false);
                    account3.setEnabled(false);
                    account4.setEnabled(false);
                    account5.setEnabled(false);
                    account6.setEnabled(false);
                    account7.setEnabled(false);
                    account8.setEnabled(false);
                    account9.setEnabled(false);
                    player1.setVisibility(View.INVISIBLE);
                    player2_1.setVisibility(View.INVISIBLE);
                    player2_2.setVisibility(View.INVISIBLE);
                    player3_1.setVisibility(View.INVISIBLE);
                    player3_2.setVisibility(View.INVISIBLE);
                    player3_3.setVisibility(View.INVISIBLE);
                    player4_3.setVisibility(View.INVISIBLE);
                    player4_4.setVisibility(View.INVISIBLE);
                    // Uses the text that PlayerInformation cached, so the account line for each
                    // ticked position supplies its image index.
                    accounts = account_file_contents.split("\n");
                    Log.d("numberPlayers", ""+accounts.toString());

                    // Same table as in displayCheckedAccount. The two must list the images in the
                    // same order so an index means the same image.
                    int[] circleImages = {R.mipmap.prometheus_circle, R.mipmap.circle, R.mipmap.water_circle, R.mipmap.water_bracket_circle, R.mipmap.redhills, R.mipmap.diamond, R.mipmap.diamond2};

                    if (count == 1) {
                        Log.d("number_players", "Game: 1");
                        player1.setVisibility(View.VISIBLE);
                        player1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);

                    } else if (count == 2) {
                        Log.d("number_players", "Game: 2");
                        player2_1.setVisibility(View.VISIBLE);
                        player2_2.setVisibility(View.VISIBLE);
                        player2_1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);
                        player2_2.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(1)].split(">>>")[1])]);

                    } else if (count == 3) {
                        Log.d("number_players", "Game: 3");
                        player3_1.setVisibility(View.VISIBLE);
                        player3_2.setVisibility(View.VISIBLE);
                        player3_3.setVisibility(View.VISIBLE);
                        player3_1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);
                        player3_2.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(1)].split(">>>")[1])]);
                        player3_3.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(2)].split(">>>")[1])]);

                    } else if (count == 4) {
                        Log.d("number_players", "Game: 4");
                        player3_1.setVisibility(View.VISIBLE);
                        player3_2.setVisibility(View.VISIBLE);
                        player4_3.setVisibility(View.VISIBLE);
                        player4_4.setVisibility(View.VISIBLE);
                        player3_1.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(0)].split(">>>")[1])]);
                        player3_2.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(1)].split(">>>")[1])]);
                        player4_3.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(2)].split(">>>")[1])]);
                        player4_4.setImageResource(circleImages[Integer.parseInt(accounts[checkedPlayers.get(3)].split(">>>")[1])]);
                    }
                    SectionA.setVisibility(View.VISIBLE);
                    addPlayerButton.setEnabled(true);
                    returnButton.setEnabled(true);
                    editPlayer.setEnabled(false);
                    SectionB.setVisibility(View.INVISIBLE);
                    SectionC.setVisibility(View.INVISIBLE);
                    backButton.setEnabled(false);
                }
            }
        };
        backButton.setOnClickListener(backListener);
        editEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean[] checklist = {account1.isChecked(), account2.isChecked(), account3.isChecked(), account4.isChecked(), account5.isChecked(), account6.isChecked(), account7.isChecked(), account8.isChecked(), account9.isChecked()};
                // loc ends at the last ticked position. With exactly one box ticked, that is the
                // chosen player.
                int count = 0, index = 0, loc=0;
                for(Boolean i:checklist) {
                    if(i){
                        count++;
                        loc=index;
                    }
                    index++;
                }
                if(count!=1){
                    Toast.makeText(getApplicationContext(),"Select 1 Player",Toast.LENGTH_LONG).show();
                }else{
                    // Stores the 0-based position as decimal text before opening editPlayer.
                    // Ticking box 4 writes "3".
                    writeFileOnInternalStorage("playerEdit",""+loc,false);
                    Intent intent = new Intent(number_players.this, editPlayer.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
        // Leaves edit mode and returns to selection, with the back button shown and enabled so the
        // choice can be confirmed.
        backEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintLayout background = findViewById(R.id.backgroundColour);
                background.setBackgroundColor(getResources().getColor(R.color.colorAccentBlue));
                title.setText(R.string.editSelectPlayer);
                title.setTextColor(getResources().getColor(R.color.gold));
                editEdit.setVisibility(View.INVISIBLE);
                backEdit.setVisibility(View.INVISIBLE);
                editEdit.setEnabled(false);
                backEdit.setEnabled(false);
                backButton.setVisibility(View.VISIBLE);
                backButton.setEnabled(true);
            }
        });
        // Enters edit mode with a red look. It hides the back button, so cancel is the way back to
        // selection.
        editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintLayout background = findViewById(R.id.backgroundColour);
                background.setBackgroundColor(getResources().getColor(R.color.darkRed));
                title.setText(R.string.editPlayer);
                title.setTextColor(getResources().getColor(R.color.darkRed));
                editEdit.setVisibility(View.VISIBLE);
                backEdit.setVisibility(View.VISIBLE);
                editEdit.setEnabled(true);
                backEdit.setEnabled(true);
                backButton.setVisibility(View.INVISIBLE);
                backButton.setEnabled(false);
            }
        });

        // Assigned after the worker threads start. The UI blocks in displayCheckedAccount and the
        // back listener enable this button.
        addPlayerButton = findViewById(R.id.addPlayers);
        addPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens selection: it unlocks all nine boxes and the edit option, shows panels B
                // and C, and hides panel A. It also disables add and return until back confirms.
                ConstraintLayout SectionA = findViewById(R.id.SectionA);
                ConstraintLayout SectionB = findViewById(R.id.SectionB);
                ConstraintLayout SectionC = findViewById(R.id.editCircleConstraint);
                //Allow Players Edit
                account1.setEnabled(true);
                account2.setEnabled(true);
                account3.setEnabled(true);
                account4.setEnabled(true);
                account5.setEnabled(true);
                account6.setEnabled(true);
                account7.setEnabled(true);
                account8.setEnabled(true);
                account9.setEnabled(true);
                editPlayer.setEnabled(true);

                // Layout Constraints
                SectionA.setVisibility(View.INVISIBLE);
                addPlayerButton.setEnabled(false);
                returnButton.setEnabled(false);
                SectionC.setVisibility(View.VISIBLE);
                SectionB.setVisibility(View.VISIBLE);
                backButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
            }
        });

        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReturnThread does the file read and write off the main thread before leaving
                // this screen.
                new Thread(ReturnThread).start();
            }
        });
    }
}
