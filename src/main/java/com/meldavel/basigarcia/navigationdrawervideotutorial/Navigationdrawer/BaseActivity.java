/*
 * Gives every drawer screen the activity_base layout and the signed-in user's id, read from the
 * "userid" preference written at login. It can also wipe the app's private data directory, except
 * its lib folder, by deleting each entry depth-first.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Navigationdrawer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;

import java.io.File;

/**
 * Screen with the navigation drawer. A subclass inflates its own content and adds it to
 * {@link #drawer} after calling super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    protected DrawerLayout drawer;
    protected String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        drawer = findViewById(R.id.drawer_layout);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences =
                getApplicationContext().getSharedPreferences("userid", 0);
        // Yields an empty string when no login has saved an id yet.
        mUserId = preferences.getString("userid", "");
    }

    // Deletes everything in the app's data directory except "lib"
    public void clearApplicationData() {
        File cache = getCacheDir();
        // The cache directory's parent is the app's own data directory, so every sibling of cache
        // is deleted, cache included.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
    }

    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // Children go first because File.delete removes only empty directories; the walk
                // stops and reports false at the first failure, leaving the rest in place.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted directly.
        return dir.delete();
    }
}
