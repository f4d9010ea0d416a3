/*
 * Launches the app as the launcher would and prints the text of every shown TextView on its first
 * screen, then on the latest dialog if one is showing.
 */
package com.wordpress.valvabex.hologram3d;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app in its host and prints what its first screen shows. Not a test: run it with -Dtest=StartApp. */
public class StartApp extends AppCase {

    @Test
    public void start() throws Exception {
        Activity first = launch();
        System.out.println("Started " + first.getClass().getName() + "; it shows:");
        print(first.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is null when none was made, and one that is no longer showing is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Over it, a dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth first, printing a shown TextView's class and text before visiting a
     * ViewGroup's children in order; a Button is a TextView, so button labels print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
