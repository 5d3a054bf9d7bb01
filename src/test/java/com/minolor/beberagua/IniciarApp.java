package com.minolor.beberagua;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: launches the MAIN/LAUNCHER activity of the
 * manifest, as Android would, and prints what that screen shows. Run with
 * {@code mvn -B test -Dtest=IniciarApp}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() {
        Activity activity = Telas.inicial();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        mostrar(activity.getWindow().getDecorView());
    }

    private static void mostrar(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            if (texto.getText().length() > 0) System.out.println(texto.getText());
            else if (texto.getHint() != null) System.out.println("[" + texto.getHint() + "]");
        } else if (view.getContentDescription() != null) {
            System.out.println("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) mostrar(((ViewGroup) view).getChildAt(i));
        }
    }
}
