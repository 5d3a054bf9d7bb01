package com.minolor.beberagua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Opens the screens the way the app joins them: the launcher activity first, then what a click starts. */
final class Telas {

    /** The manifest's MAIN/LAUNCHER activity, started as Android would. */
    static Activity inicial() {
        Context context = RuntimeEnvironment.getApplication();
        return abrir(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Activity abrir(Intent intent) {
        try {
            Class<? extends Activity> tela = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(tela, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and opens the screen that the click started. */
    static Activity seguir(Activity tela, int id) {
        tela.findViewById(id).performClick();
        return abrir(shadowOf(tela).getNextStartedActivity());
    }

    static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /** Presses a button of the dialog on screen. */
    static void responder(int botao) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(botao).performClick();
        ShadowLooper.idleMainLooper();
    }
}
