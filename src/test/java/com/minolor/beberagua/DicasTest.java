/*
 * Follows the tips link from the start screen and checks that the tips screen shows the tips text
 * and a visible back icon.
 */
package com.minolor.beberagua;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class DicasTest {

    @Test
    public void mostraAsDicasEOBotaoDeVoltar() {
        Activity dicas = Telas.seguir(Telas.inicial(), R.id.dicas);
        // Gathers every text under the content view, so the check fails if anything besides the
        // tips text shows.
        assertEquals(dicas.getString(R.string.texto_dicas), ShadowView.innerText(dicas.findViewById(android.R.id.content)).trim());
        assertEquals(View.VISIBLE, dicas.findViewById(R.id.ic_voltar).getVisibility());
    }
}
