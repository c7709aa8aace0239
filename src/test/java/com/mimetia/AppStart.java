package com.mimetia;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start: the app starts as the manifest says, then each line of the file named by
 * -Dmessages (a message name, a space, its data) comes from Unity's scripts. An open dialog is
 * confirmed, as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.startGame();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            String[] message = line.split(" ", 2);
            Host.unity(message[0], message.length > 1 ? message[1] : "");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                Host.idle();
            }
        }
    }
}
