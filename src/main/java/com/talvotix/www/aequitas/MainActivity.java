package com.talvotix.www.aequitas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Main menu. On start it puts the default accountDetails and GameInformation, shipped as assets,
 * into internal storage where they are missing, and its buttons open the other screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Copies the asset of the same name to internal storage, unless the file is already there.
     */
    public void copyDefaultFile(String fileName) {
        if (getFileStreamPath(fileName).exists()) {
            return;
        }
        try {
            InputStream in = getAssets().open(fileName);
            FileOutputStream out = openFileOutput(fileName, MODE_PRIVATE);
            int c;
            while ((c = in.read()) != -1) {
                out.write(c);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The button opens the given screen with the fade the other screens use.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        copyDefaultFile("accountDetails");
        copyDefaultFile("GameInformation");

        opens(R.id.gameDetailsButton, GameDetails.class);
        opens(R.id.playersButton, number_players.class);
        opens(R.id.earthDestroyedButton, EarthDestroyed.class);
    }
}
