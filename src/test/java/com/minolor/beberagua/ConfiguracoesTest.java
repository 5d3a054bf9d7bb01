/*
 * Checks the settings screen, which each test reaches fresh by launching the start screen and
 * clicking its settings view. Picking a language must restart Home in that language, and the link
 * and share views must start the expected intents. The helpers read the next activity recorded on
 * the screen's shadow, so each call consumes at most one started intent.
 */
package com.minolor.beberagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesTest {

    private Activity tela;

    @Before
    public void abrir() {
        tela = Telas.seguir(Telas.inicial(), R.id.configuracoes);
    }

    /** Picks a row of the language spinner and returns what Home then shows, or null if nothing started. */
    private String escolherIdioma(int linha) {
        ((Spinner) tela.findViewById(R.id.spinner_linguagens)).setSelection(linha);
        // Runs pending main-looper work, so whatever the selection triggers has happened before
        // the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(tela).getNextStartedActivity();
        if (intent == null) return null;
        // A language change must bring Home back with CLEAR_TOP and finish the settings screen,
        // leaving no stale screens behind.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(tela.isFinishing());
        // Home's tips label is used to tell the language, since its text changes with the chosen
        // locale.
        return Telas.texto(Telas.abrir(intent), R.id.dicas);
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private Intent clicar(int id) {
        tela.findViewById(id).performClick();
        return shadowOf(tela).getNextStartedActivity();
    }

    @Test
    public void idiomaEscolhidoReabreHomeNaqueleIdioma() {
        // The spinner offers four rows.
        assertEquals(4, ((Spinner) tela.findViewById(R.id.spinner_linguagens)).getCount());
        // Row 0 starts no activity, so the helper returns null; each later pick differs from the
        // row before it.
        assertNull(escolherIdioma(0));
        // Row 2 gives Spanish, row 1 English and row 3 Portuguese, judged by Home's tips label.
        assertEquals("Consejos", escolherIdioma(2));
        assertEquals("Tips", escolherIdioma(1));
        assertEquals("Dicas", escolherIdioma(3));
    }

    @Test
    public void linksAbremSeusEnderecosECompartilharAbreAEscolha() {
        Intent pro = clicar(R.id.app_beba_agua_pro);
        // Both links open a web address through ACTION_VIEW, the store page first and the privacy
        // policy second.
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.minolor.beberagua_pro&hl=pt_BR&gl=US", pro.getDataString());
        Intent politica = clicar(R.id.politica_privacidade);
        assertEquals(Intent.ACTION_VIEW, politica.getAction());
        assertEquals("https://privacy-policy.example/politica-de-privacidade-beber-agua/", politica.getDataString());

        Intent escolha = clicar(R.id.compartilhar_app);
        // Sharing opens a chooser, and the actual send intent travels inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        assertEquals(tela.getString(R.string.texto_compartilhar_usando), escolha.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(tela.getString(R.string.assunto), envio.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is part one, a blank line, part two, then the app's store address on its
        // own line.
        assertEquals(tela.getString(R.string.texto_compartilhado_parte1) + "\n\n" + tela.getString(R.string.texto_compartilhado_parte2)
                + "\nhttps://play.google.com/store/apps/details?id=com.minolor.beberagua&hl=pt_BR&gl=US", envio.getStringExtra(Intent.EXTRA_TEXT));
    }
}
