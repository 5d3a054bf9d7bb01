/*
 * Tests the notes screen, which each test reaches from the start screen. Saving writes the note
 * through PreferencesAnotacao and confirms with a snackbar. Clearing asks for confirmation and
 * erases only the note, leaving Home's saved results alone.
 */
package com.minolor.beberagua;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.minolor.beberagua.model.Preferences;
import com.minolor.beberagua.model.PreferencesAnotacao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MinhasAnotacoesTest {

    private Activity tela;

    @Before
    public void abrir() {
        tela = Telas.seguir(Telas.inicial(), R.id.minhas_anotacoes);
    }

    private void salvar(String anotacao) {
        ((TextView) tela.findViewById(R.id.edit_anotacao)).setText(anotacao);
        tela.findViewById(R.id.bt_salvar).performClick();
        // Idling lets the snackbar appear before its views are looked up.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void salvaAAnotacaoQueVoltaAoAbrirATela() {
        salvar("Beber 2 litros");
        // The snackbar shows the saved-note text with an "OK" action.
        assertEquals(tela.getString(R.string.snackbar_texto), Telas.texto(tela, com.google.android.material.R.id.snackbar_text));
        assertEquals("OK", Telas.texto(tela, com.google.android.material.R.id.snackbar_action));
        // A fresh chain from the start screen must reload the saved note into the field.
        Activity outra = Telas.seguir(Telas.inicial(), R.id.minhas_anotacoes);
        assertEquals("Beber 2 litros", Telas.texto(outra, R.id.edit_anotacao));
    }

    @Test
    public void limparPedeConfirmacaoEApagaSoAAnotacao() {
        // A stored ml result is set up front to prove that clearing the note does not touch it.
        new Preferences(tela).SalvarResultadoML("2400");
        salvar("nota");
        PreferencesAnotacao preferencesAnotacao = new PreferencesAnotacao(tela);
        tela.findViewById(R.id.bt_limpar).performClick();
        // The negative answer keeps the note both on screen and in storage.
        Telas.responder(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("nota", Telas.texto(tela, R.id.edit_anotacao));
        assertEquals("nota", preferencesAnotacao.RecuperarAnotacao());
        tela.findViewById(R.id.bt_limpar).performClick();
        // The positive answer empties the field and the stored note, while the water result stays
        // at "2400".
        Telas.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", Telas.texto(tela, R.id.edit_anotacao));
        assertEquals("", preferencesAnotacao.RecuperarAnotacao());
        assertEquals("2400", new Preferences(tela).RecuperarResultadoML());
    }
}
