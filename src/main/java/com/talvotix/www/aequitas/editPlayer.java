/*
 * Lets the user edit one saved player's name, logo and background, then rewrites that player's
 * line in accountDetails and resets part of GameInformation. onCreate starts a worker thread
 * running PlayerInformation. That thread reads the account file and the line index stored in
 * playerEdit, posts the current name and images to the views, and sets logoOption and
 * backgroundOption. While the picker overlay is open, the seven tile listeners change those
 * options. Each Save click runs savingPlayer on a new thread, which joins the loader thread,
 * checks the name, writes both files and opens number_players. A MediaPlayer plays music and
 * follows the activity lifecycle.
 */
package com.talvotix.www.aequitas;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class editPlayer extends AppCompatActivity {

    /**
     * Says which picker the seven tiles serve: "logo" after the logo preview is tapped,
     * "background" after the background preview is tapped. It stays null until one of the two
     * previews is tapped.
     */
    String Display;
    AdView mAdView;
    /**
     * One-based choices from 1 to 7. The stored record keeps them zero-based, so the loader adds 1
     * and savingPlayer subtracts 1.
     */
    int backgroundOption,logoOption;
    TextView Save,backButton;
    /**
     * The loader thread started in onCreate. savingPlayer joins it so that PlayerNumber and both
     * options are set before anything is saved.
     */
    Thread accountinfo;
    /**
     * Holds the whole text of accountDetails, one player per line as
     * name>>>logo>>>background>>>fourth field, and the zero-based index of the line being edited,
     * read as text from playerEdit.
     */
    String account_file_contents,PlayerNumber;
    EditText playerName;
    /**
     * Created in onCreate, created again in onResume if it is null, and released in onDestroy.
     */
    MediaPlayer background_music;

    private Runnable PlayerInformation = new Runnable() {       //loads the details of the player being edited

        public void run() {
            /*Retrieval of the account information text file -> fetched in the background*/

            try {
                // The file is read as text in the charset that writeFileOnInternalStorage writes.
                // An empty file or a read error leaves the field unchanged.
                InputStreamReader fis = new InputStreamReader(openFileInput("accountDetails"));
                int ch;
                String temp_new = "";
                // Chars are appended one at a time until read returns -1 at end of file.
                while ((ch = fis.read()) != -1)
                    temp_new = temp_new + Character.toString((char) ch);
                fis.close();

                if(!temp_new.equals(""))
                    account_file_contents = temp_new;

            }
            catch(Exception E) {

            }

            /*Retrieval of the player number being edited*/

            try {
                // playerEdit is read as raw bytes, each byte becoming one char, so it must hold
                // only the decimal digits of the line index. Integer.parseInt below throws on
                // anything else, including a trailing newline.
                FileInputStream fis = openFileInput("playerEdit");
                int ch;
                String temp_new = "";
                while ((ch = fis.read()) != -1)
                    temp_new = temp_new + Character.toString((char) ch);
                fis.close();

                if(!temp_new.equals(""))
                    PlayerNumber = temp_new;

            }
            catch(Exception E) {

            }

            // These views are touched only inside post calls, which run the updates on the UI
            // thread, because this runnable runs on a worker thread.
            final ImageView Logo = findViewById(R.id.logoEdit);
            final ImageView backgroundChosen = findViewById(R.id.Background);

            // Maps a stored zero-based index to an image: 0 gives prometheus_circle, 2 gives
            // water_circle, and so on up to 6. Both the logo index and the background index are
            // looked up in this table.
            final int[] circleView = new int[]{R.mipmap.prometheus_circle,R.mipmap.circle,R.mipmap.water_circle,R.mipmap.water_bracket_circle,R.mipmap.redhills,R.mipmap.diamond,R.mipmap.diamond2};
            // account_file_contents has no initial value, so this needs the read above to have
            // produced text. split drops trailing empty strings, so a final newline does not add
            // an empty entry.
            final String[] splittingdoc = account_file_contents.split("\n");

            Log.d("editPlayer",account_file_contents);

            playerName = findViewById(R.id.editPlayerName);
            playerName.post(new Runnable() {
                @Override
                public void run() {
                    // Field 0 of the selected line is the name. Example: playerEdit "1" and
                    // accountDetails "abc>>>0>>>0>>>0-0\nxyz>>>2>>>1>>>0-0\n" give splittingdoc[1]
                    // = "xyz>>>2>>>1>>>0-0", so the box shows xyz.
                    playerName.setText(splittingdoc[Integer.parseInt(PlayerNumber)].split(">>>")[0]);

                }

            });

            Logo.post(new Runnable() {
                @Override
                public void run() {
                    // Field 1 is the logo index. In the example it is 2, so the preview shows
                    // circleView[2], which is water_circle.
                    Logo.setImageResource(circleView[Integer.parseInt(splittingdoc[Integer.parseInt(PlayerNumber)].split(">>>")[1])]);
                }
            });

            backgroundChosen.post(new Runnable() {
                @Override
                public void run() {
                    // Field 2 is the background index. In the example it is 1, which gives
                    // circleView[1], circle.
                    backgroundChosen.setImageResource(circleView[Integer.parseInt(splittingdoc[Integer.parseInt(PlayerNumber)].split(">>>")[2])]);
                }
            });

            // Both values are shifted to one-based to match the tile numbers. The example's
            // background 1 and logo 2 become backgroundOption 2 and logoOption 3, so saving
            // without changes writes 1 and 2 back.
            backgroundOption = Integer.parseInt(splittingdoc[Integer.parseInt(PlayerNumber)].split(">>>")[2])+1;
            logoOption = Integer.parseInt(splittingdoc[Integer.parseInt(PlayerNumber)].split(">>>")[1])+1;
        }

    };

    /**
     * Runs on a thread started by each Save click. It checks the typed name, replaces the edited
     * player's line in accountDetails, rewrites GameInformation and opens number_players.
     */
    private Runnable savingPlayer = new Runnable() {
        public void run() {

            // The loader must have set PlayerNumber, logoOption and backgroundOption first.
            try {
                // An interrupt ends the wait early, and saving carries on anyway.
                accountinfo.join();
            }
            catch(InterruptedException E) {

            }

            /*Retrieval of the account information text file -> fetched in the background*/

            try {
                // Read again so that the duplicate check sees the file as it is now, not as it was
                // when the loader ran.
                InputStreamReader fis = new InputStreamReader(openFileInput("accountDetails"));
                int ch;
                String temp_new = "";
                while ((ch = fis.read()) != -1)
                    temp_new = temp_new + Character.toString((char) ch);
                fis.close();

                if(!temp_new.equals(""))
                    account_file_contents = temp_new;

            }
            catch(Exception E) {

            }

            /*Checking for unique players*/

            String[] accounts = account_file_contents.split("\n");

            // The record being edited is still in the list under its old name, so its own line
            // (PlayerNumber) is let through. Any other line with exactly the same name
            // (case-sensitive) sets namefail, so keeping an unchanged name passes.
            boolean namefail = false; int line = 0;
            for(String str :accounts) {
                String name = str.split(">>>")[0];
                if (name.equals(playerName.getText().toString())) {

                    if(line != Integer.parseInt(PlayerNumber)) {

                        Log.d("editPlayer", "Name Taken:  " + name);
                        namefail = true;
                    }
                }
                line++;
            }


            // The checks run in order: empty, longer than 20 chars, then duplicate. Only one
            // message is shown per click, and nothing is written unless all three checks pass.
            if(playerName.getText().toString().length()==0){

                // Toasts are posted to the main looper because this code runs on a worker thread
                // that has no looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(),
                                "Please input Name" , Toast.LENGTH_LONG).show();
                    }

                });
            }

            else if(playerName.getText().toString().length()>20){

                // A name of exactly 20 chars passes; a name of 21 chars fails.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(),
                                "Maximum Name: 20 Characters" , Toast.LENGTH_LONG).show();
                    }

                });
            }

            else if (namefail) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(),
                                "Player Name already taken" , Toast.LENGTH_LONG).show();
                    }

                });
            }


            else {

                /*Getting the player number for editting*/
                String PlayerNo = "";

                /*Retrieval of the player number being edited*/
                try {
                    // The index is read again into a local instead of reusing PlayerNumber, and
                    // the same digits-only rule applies.
                    FileInputStream fis = openFileInput("playerEdit");
                    int ch;
                    String temp_new = "";
                    while ((ch = fis.read()) != -1)
                        temp_new = temp_new + Character.toString((char) ch);
                    fis.close();

                    if(!temp_new.equals(""))
                        PlayerNo = temp_new;

                }
                catch(Exception E) {

                }

                // Logs the index that the record will be written at.
                Log.d("editPlayer",""+PlayerNo);

                /*Getting the account file contents*/
                String account_file_contents = "";
                /*Retrieval of the account information text file*/
                try {
                    // Fills a local that shadows the field. If the file is missing or empty, it
                    // stays "" and splits into a single empty entry.
                    InputStreamReader fis = new InputStreamReader(openFileInput("accountDetails"));
                    int ch;
                    String temp_new = "";
                    while ((ch = fis.read()) != -1)
                        temp_new = temp_new + Character.toString((char) ch);
                    fis.close();

                    if(!temp_new.equals(""))
                        account_file_contents = temp_new;

                }
                catch(Exception E) {

                }

                // The lines are copied into a list so that one entry can be replaced by index with
                // set.
                ArrayList<String> account_file_contents_list = new ArrayList<String>();
                String[] account_file_contents_split = account_file_contents.split("\n");
                for(String element: account_file_contents_split) {
                    account_file_contents_list.add(element);
                }

                Log.d("editPlayer","1");

                // Same view id as in the loader, so the name read below is the text the box
                // currently shows.
                playerName = findViewById(R.id.editPlayerName);

                Log.d("editPlayer","2");

                /*Setting up for the new text file to be saved*/

                String newPlayerInformation = playerName.getText().toString()+">>>" + (logoOption-1)+">>>"+ (backgroundOption-1)+">>>0-0";
                // The new record turns the options back to zero-based and always writes 0-0 as the
                // fourth field, replacing whatever that field held. Example: name xyz, logoOption
                // 5 and backgroundOption 2 give "xyz>>>4>>>1>>>0-0". set throws if PlayerNo is not
                // below the line count.
                account_file_contents_list.set(Integer.parseInt(PlayerNo),newPlayerInformation);

                // Every line, the last one included, is written back followed by "\n", which
                // matches the split above.
                String file_contents = "";

                for(String element: account_file_contents_list) {
                    file_contents = file_contents+element+"\n";
                }

                Log.d("editPlayer",file_contents);

                /*New account stored back to the account text file*/
                writeFileOnInternalStorage("accountDetails",file_contents,false);

                /*Getting the game information*/
                String gameInformation = "";

                try {
                    // Read byte by byte like playerEdit. gameInformation stays "" if the file is
                    // missing or empty.
                    FileInputStream fis = openFileInput("GameInformation");
                    int ch;
                    String temp_new = "";
                    while ((ch = fis.read()) != -1)
                        temp_new = temp_new + Character.toString((char) ch);
                    fis.close();

                    if(!temp_new.equals("")) {
                        gameInformation = temp_new;
                    }

                }
                catch(Exception E) {

                }

                // Fields are separated by "<<<". Indexes 0 and 1 are used below, so the file must
                // hold at least two fields.
                String[] availablePoints = gameInformation.split("<<<");

                // Keeps the first two fields and replaces all later fields with P1 to P4.
                String [] newGameInformation = new String[]{availablePoints[0],availablePoints[1],"P1","P2","P3","P4"};

                String finalGameInformation = "";
                // Each field is followed by "<<<", and the whole string ends with a newline.
                // Example: "7<<<4<<<A<<<B<<<C<<<D<<<\n" is rewritten as
                // "7<<<4<<<P1<<<P2<<<P3<<<P4<<<\n".
                for(String infoLine: newGameInformation) {
                    finalGameInformation = finalGameInformation+infoLine+"<<<";
                }

                finalGameInformation = finalGameInformation+"\n";

                /*New game information stored back to text file*/
                writeFileOnInternalStorage("GameInformation",finalGameInformation,false);

                // Started only after both files have been written. This activity is not finished
                // here.
                Intent intent = new Intent(editPlayer.this, number_players.class);
                startActivity(intent);
                // Applies the fade animations to this switch between screens.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }

        }

    };




    @Override
    protected void onPause() {

        // Paused rather than stopped, so the start call in onResume can continue playback.
        if(background_music.isPlaying()) {
            background_music.pause();

        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources. The field still refers to the released object afterwards.
        background_music.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // After onCreate the player is already playing, and calling start again keeps it
            // playing. A NullPointerException means there is no player, so a new one is created
            // and started.
            background_music.start();
        }
        catch (NullPointerException e){
            background_music = MediaPlayer.create(this, R.raw.settings_pond_music);
            background_music.start();

        }
    }

    /**
     * Writes sBody encoded with the default charset of String.getBytes. When message is true the
     * body is also shown in a toast; both calls in this class pass false. Errors are printed and
     * otherwise ignored.
     */
    public void writeFileOnInternalStorage(String sFileName, String sBody, Boolean message){

        try {
            /*MODE_PRIVATE: the file is overwritten on each write*/
            FileOutputStream fos = openFileOutput(sFileName, MODE_PRIVATE);
            fos.write(sBody.getBytes());
            fos.close();
            if(message){
                Toast.makeText(getApplicationContext(),
                        "Message Saved: "+sBody , Toast.LENGTH_LONG).show();
            }


        }
        catch (FileNotFoundException e){
            e.printStackTrace();
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Reads a whole file byte by byte into a String, one char per byte. A missing file, a read
     * error and an empty file all return "".
     */
    public String readFileOnInternalStorage(String fileName){
        String ret_str = "";
        try {
            FileInputStream fis = openFileInput(fileName);
            int ch;
            String temp_new = "";
            while ((ch = fis.read()) != -1)
                temp_new += Character.toString((char) ch);
            fis.close();

            if(temp_new.equals("")) {
                return ret_str;
            }
            else {
                return temp_new;
            }
        }

        catch(Exception E) {
            return ret_str;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the calls the loader
        // thread makes.
        setContentView(R.layout.activity_edit_player);

        // The loader runs off the UI thread while the rest of onCreate sets up listeners. The
        // previews fill in when its posted updates run.
        accountinfo = new Thread(PlayerInformation);
        accountinfo.start();

        Save = findViewById(R.id.editSave);
        backButton = findViewById(R.id.backButtonLogo);

        // Music starts here, and onResume, which follows onCreate, calls start again on the same
        // player.
        background_music = MediaPlayer.create(this, R.raw.settings_pond_music);
        background_music.start();

        final ImageView backgroundChosen = findViewById(R.id.Background);

        final ImageView logo1 = findViewById(R.id.logo1);
        final ImageView logo2 = findViewById(R.id.logo2);
        final ImageView logo3 = findViewById(R.id.logo3);
        final ImageView logo4 = findViewById(R.id.logo4);
        final ImageView logo5 = findViewById(R.id.logo5);
        final ImageView logo6 = findViewById(R.id.logo6);
        final ImageView logo7 = findViewById(R.id.logo7);


        final ImageView Logo = findViewById(R.id.logoEdit);

        // backgroundColour and BackButtonLogoConstraint make up the tile picker, and MainBack is
        // the edit screen. The activity starts with the edit screen shown and the picker hidden.
        final ConstraintLayout backgroundColour = findViewById(R.id.backgroundColour);
        final ConstraintLayout BackButtonLogoConstraint = findViewById(R.id.BackButtonLogoConstraint);
        final ConstraintLayout MainBack = findViewById(R.id.MainBack);

        BackButtonLogoConstraint.setVisibility(View.INVISIBLE);
        backgroundColour.setVisibility(View.INVISIBLE);
        MainBack.setVisibility(View.VISIBLE);

        // Closes the picker without changing any option. Choices made in the picker are already
        // stored in logoOption or backgroundOption.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConstraintLayout backgroundColour = findViewById(R.id.backgroundColour);
                ConstraintLayout MainBack = findViewById(R.id.MainBack);
                ConstraintLayout BackButtonLogoConstraint = findViewById(R.id.BackButtonLogoConstraint);

                BackButtonLogoConstraint.setVisibility(View.INVISIBLE);
                backgroundColour.setVisibility(View.INVISIBLE);
                MainBack.setVisibility(View.VISIBLE);

            }
        });


        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new thread is used for each click because savingPlayer blocks on join and on
                // file I/O.
                Thread savePlayerInfo = new Thread(savingPlayer);
                savePlayerInfo.start();
            }
        });

        logo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tile is reset to white and then the tapped tile is greyed, so exactly one
                // tile is highlighted.
                logo1.setBackgroundColor(getResources().getColor(R.color.white));
                logo2.setBackgroundColor(getResources().getColor(R.color.white));
                logo3.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.white));
                logo5.setBackgroundColor(getResources().getColor(R.color.white));
                logo6.setBackgroundColor(getResources().getColor(R.color.white));
                logo7.setBackgroundColor(getResources().getColor(R.color.white));

                logo1.setBackgroundColor(getResources().getColor(R.color.grey));

                // The tile's number becomes the option for the picker named by Display. If Display
                // holds neither value, nothing is stored. Tile 1 sets logoOption to 1, which is
                // saved as logo index 0.
                if(Display.equals("logo")) {
                    logoOption = 1;
                    Logo.setImageResource(R.mipmap.prometheus_circle);
                }
                else if(Display.equals("background")) {
                    backgroundOption = 1;
                    backgroundChosen.setImageResource(R.mipmap.circle);
                }

            }
        });

        // Same pattern as tile 1, with option 2. In background mode this is the only tile whose
        // preview image is prometheus_circle.
        logo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo1.setBackgroundColor(getResources().getColor(R.color.white));
                logo2.setBackgroundColor(getResources().getColor(R.color.white));
                logo3.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.white));
                logo5.setBackgroundColor(getResources().getColor(R.color.white));
                logo6.setBackgroundColor(getResources().getColor(R.color.white));
                logo7.setBackgroundColor(getResources().getColor(R.color.white));

                logo2.setBackgroundColor(getResources().getColor(R.color.grey));

                if(Display.equals("logo")) {
                    logoOption = 2;
                    Logo.setImageResource(R.mipmap.circle);
                }
                else if(Display.equals("background")) {
                    backgroundOption = 2;
                    backgroundChosen.setImageResource(R.mipmap.prometheus_circle);
                }

            }
        });

        // Tiles 3 to 7 follow the same pattern with options 3 to 7. In logo mode each image
        // matches circleView at the option minus 1; in background mode the preview shows circle.
        logo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo1.setBackgroundColor(getResources().getColor(R.color.white));
                logo2.setBackgroundColor(getResources().getColor(R.color.white));
                logo3.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.white));
                logo5.setBackgroundColor(getResources().getColor(R.color.white));
                logo6.setBackgroundColor(getResources().getColor(R.color.white));
                logo7.setBackgroundColor(getResources().getColor(R.color.white));

                logo3.setBackgroundColor(getResources().getColor(R.color.grey));

                if(Display.equals("logo")) {
                    logoOption = 3;
                    Logo.setImageResource(R.mipmap.water_circle);
                }
                else if(Display.equals("background")) {
                    backgroundOption = 3;
                    backgroundChosen.setImageResource(R.mipmap.circle);
                }

            }
        });

        logo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo1.setBackgroundColor(getResources().getColor(R.color.white));
                logo2.setBackgroundColor(getResources().getColor(R.color.white));
                logo3.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.white));
                logo5.setBackgroundColor(getResources().getColor(R.color.white));
                logo6.setBackgroundColor(getResources().getColor(R.color.white));
                logo7.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.grey));

                if(Display.equals("logo")) {
                    logoOption = 4;
                    Logo.setImageResource(R.mipmap.water_bracket_circle);
                }
                else if(Display.equals("background")) {
                    backgroundOption = 4;
                    backgroundChosen.setImageResource(R.mipmap.circle);
                }

            }
        });

        logo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo1.setBackgroundColor(getResources().getColor(R.color.white));
                logo2.setBackgroundColor(getResources().getColor(R.color.white));
                logo3.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.white));
                logo5.setBackgroundColor(getResources().getColor(R.color.white));
                logo6.setBackgroundColor(getResources().getColor(R.color.white));
                logo7.setBackgroundColor(getResources().getColor(R.color.white));

                logo5.setBackgroundColor(getResources().getColor(R.color.grey));

                if(Display.equals("logo")) {
                    logoOption = 5;
                    Logo.setImageResource(R.mipmap.redhills);
                }
                else if(Display.equals("background")) {
                    backgroundOption = 5;
                    backgroundChosen.setImageResource(R.mipmap.circle);
                }

            }
        });

        logo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo1.setBackgroundColor(getResources().getColor(R.color.white));
                logo2.setBackgroundColor(getResources().getColor(R.color.white));
                logo3.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.white));
                logo5.setBackgroundColor(getResources().getColor(R.color.white));
                logo6.setBackgroundColor(getResources().getColor(R.color.white));
                logo7.setBackgroundColor(getResources().getColor(R.color.white));

                logo6.setBackgroundColor(getResources().getColor(R.color.grey));

                if(Display.equals("logo")) {
                    logoOption = 6;
                    Logo.setImageResource(R.mipmap.diamond);
                }
                else if(Display.equals("background")) {
                    backgroundOption = 6;
                    backgroundChosen.setImageResource(R.mipmap.circle);
                }

            }
        });

        logo7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo1.setBackgroundColor(getResources().getColor(R.color.white));
                logo2.setBackgroundColor(getResources().getColor(R.color.white));
                logo3.setBackgroundColor(getResources().getColor(R.color.white));

                logo4.setBackgroundColor(getResources().getColor(R.color.white));
                logo5.setBackgroundColor(getResources().getColor(R.color.white));
                logo6.setBackgroundColor(getResources().getColor(R.color.white));
                logo7.setBackgroundColor(getResources().getColor(R.color.white));

                logo7.setBackgroundColor(getResources().getColor(R.color.grey));

                if(Display.equals("logo")) {
                    logoOption = 7;
                    Logo.setImageResource(R.mipmap.diamond2);
                }
                else if(Display.equals("background")) {
                    backgroundOption = 7;
                    backgroundChosen.setImageResource(R.mipmap.circle);
                }

            }
        });

        // Opens the picker in logo mode and fills the tiles with the seven logo images in
        // circleView order, so tile n matches circleView[n-1] and the saved index.
        Logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConstraintLayout backgroundColour = findViewById(R.id.backgroundColour);
                ConstraintLayout MainBack = findViewById(R.id.MainBack);
                ConstraintLayout BackButtonLogoConstraint = findViewById(R.id.BackButtonLogoConstraint);

                BackButtonLogoConstraint.setVisibility(View.VISIBLE);
                backgroundColour.setVisibility(View.VISIBLE);
                MainBack.setVisibility(View.INVISIBLE);

                Display = "logo";

                logo1.setImageResource(R.mipmap.prometheus_circle);
                logo2.setImageResource(R.mipmap.circle);
                logo3.setImageResource(R.mipmap.water_circle);
                logo4.setImageResource(R.mipmap.water_bracket_circle);
                logo5.setImageResource(R.mipmap.redhills);
                logo6.setImageResource(R.mipmap.diamond);
                logo7.setImageResource(R.mipmap.diamond2);

            }
        });

        // Opens the picker in background mode. Tile 2 shows prometheus_circle and all the other
        // tiles show circle.
        backgroundChosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConstraintLayout backgroundColour = findViewById(R.id.backgroundColour);
                ConstraintLayout MainBack = findViewById(R.id.MainBack);
                ConstraintLayout BackButtonLogoConstraint = findViewById(R.id.BackButtonLogoConstraint);

                BackButtonLogoConstraint.setVisibility(View.VISIBLE);
                backgroundColour.setVisibility(View.VISIBLE);
                MainBack.setVisibility(View.INVISIBLE);

                Display = "background";

                logo1.setImageResource(R.mipmap.circle);
                logo2.setImageResource(R.mipmap.prometheus_circle);
                logo3.setImageResource(R.mipmap.circle);
                logo4.setImageResource(R.mipmap.circle);
                logo5.setImageResource(R.mipmap.circle);
                logo6.setImageResource(R.mipmap.circle);
                logo7.setImageResource(R.mipmap.circle);

            }
        });

        // Initializes the ads SDK before the banner request is built and loaded.
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");

        mAdView = findViewById(R.id.adView4);
        // The request registers a test device and is then loaded into the adView4 banner.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
    }
}
