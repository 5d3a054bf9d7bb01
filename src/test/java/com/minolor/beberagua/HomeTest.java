/*
 * Exercises the start screen, Home: the water calculation by weight and age, saving and restoring
 * its results, the reset dialog, the time picker, the alarm intent, ads and navigation. Each test
 * gets a new Home from the launcher intent. The helpers fill the fields and click, take the time
 * dialog as the latest dialog shown, and confirm a time by pressing the positive button and idling
 * the looper.
 */
package com.minolor.beberagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.minolor.beberagua.Activities.Configuracoes.Configuracoes;
import com.minolor.beberagua.Activities.Dicas.Dicas;
import com.minolor.beberagua.Activities.Home.Home;
import com.minolor.beberagua.Activities.MinhasAnotacoes.MinhasAnotacoes;
import com.minolor.beberagua.model.Preferences;
import com.minolor.beberagua.model.PreferencesAnotacao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home home;

    @Before
    public void iniciar() {
        // The cast holds because the launcher activity is Home.
        home = (Home) Telas.inicial();
    }

    private String texto(int id) {
        return Telas.texto(home, id);
    }

    private void calcular(String peso, String idade) {
        ((TextView) home.findViewById(R.id.edit_peso)).setText(peso);
        ((TextView) home.findViewById(R.id.edit_idade)).setText(idade);
        home.findViewById(R.id.bt_calcular).performClick();
    }

    private TimePickerDialog abrirRelogio() {
        home.findViewById(R.id.bt_selecionar_tempo).performClick();
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    private void escolherHorario(TimePickerDialog dialog, int hora, int minutos) {
        dialog.updateTime(hora, minutos);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the time-set callback update the hour and minute views before they are read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void abreHomeComSeuLayoutEABarraEscondida() {
        assertNotNull(home.findViewById(R.id.bt_calcular));
        // Home hides its support action bar on creation.
        assertFalse(home.getSupportActionBar().isShowing());
    }

    @Test
    public void calculaPorFaixaDeIdadeEmCoposInteirosESalva() {
        // 70 kg at each band's boundary; what is left below a whole 200 ml glass is dropped.
        String[][] casos = {{"17", "2800", "14"}, {"18", "2400", "12"}, {"55", "2400", "12"},
                {"56", "2000", "10"}, {"66", "2000", "10"}, {"67", "1600", "8"}};
        Preferences preferences = new Preferences(home);
        // Ages 17/18, 55/56 and 66/67 straddle the band edges, so each pair pins one boundary. The
        // ml shown is always glasses × 200, e.g. 12 glasses gives 2400 ml.
        for (String[] caso : casos) {
            calcular("70", caso[0]);
            assertEquals(caso[1] + " ml", texto(R.id.txt_resultado_ml));
            assertEquals(caso[2] + " glasses of 200 ml", texto(R.id.txt_resultado_copos));
            // Preferences keep the bare numbers, without the unit text shown on screen.
            assertEquals(caso[1], preferences.RecuperarResultadoML());
            assertEquals(caso[2], preferences.RecuperarResultadoQuantidadeCopos());
        }
    }

    @Test
    public void pedePesoEIdadeQueFaltamESalvaNada() {
        // With both fields empty, the weight message comes first; once a weight is given, the age
        // message appears instead.
        calcular("", "");
        assertEquals(home.getString(R.string.informe_peso), texto(R.id.txt_resultado_ml));
        calcular("70", "");
        assertEquals(home.getString(R.string.informe_idade), texto(R.id.txt_resultado_ml));
        // A rejected calculation stores nothing, so the stored result reads back as an empty
        // string.
        assertEquals("", new Preferences(home).RecuperarResultadoML());
    }

    @Test
    public void mostraDeNovoOResultadoSalvo() {
        calcular("70", "30");
        // A second Home, started as at launch, must refill both result views from the saved
        // preferences.
        Activity outra = Telas.inicial();
        assertEquals("2400 ml", Telas.texto(outra, R.id.txt_resultado_ml));
        assertEquals("12 glasses of 200 ml", Telas.texto(outra, R.id.txt_resultado_copos));
    }

    @Test
    public void redefinirApagaCamposEResultadosMasNaoAAnotacao() {
        // The note is stored first, to prove the reset leaves it alone.
        new PreferencesAnotacao(home).SalvarAnotacao("nota");
        calcular("70", "30");
        home.findViewById(R.id.redefinirDados).performClick();
        // The negative answer cancels the reset and keeps the shown result.
        Telas.responder(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2400 ml", texto(R.id.txt_resultado_ml));
        home.findViewById(R.id.redefinirDados).performClick();
        Telas.responder(DialogInterface.BUTTON_POSITIVE);
        for (int id : new int[]{R.id.edit_peso, R.id.edit_idade, R.id.txt_resultado_ml, R.id.txt_resultado_copos}) {
            assertEquals("", texto(id));
        }
        Preferences preferences = new Preferences(home);
        // Both stored results must be empty, so their concatenation is empty too.
        assertEquals("", preferences.RecuperarResultadoML() + preferences.RecuperarResultadoQuantidadeCopos());
        assertEquals("nota", new PreferencesAnotacao(home).RecuperarAnotacao());
    }

    @Test
    public void escolheHorarioEm24HorasComZeros() {
        // Reading the clock before and after opening the dialog means a minute rollover in between
        // still passes. The dialog must open on the current time in 24-hour view.
        Calendar antes = Calendar.getInstance();
        TimePickerDialog dialog = abrirRelogio();
        Calendar depois = Calendar.getInstance();
        ShadowTimePickerDialog relogio = shadowOf(dialog);
        assertTrue(relogio.getIs24HourView());
        int agora = relogio.getHourOfDay() * 60 + relogio.getMinute();
        assertTrue(agora == antes.get(Calendar.HOUR_OF_DAY) * 60 + antes.get(Calendar.MINUTE)
                || agora == depois.get(Calendar.HOUR_OF_DAY) * 60 + depois.get(Calendar.MINUTE));
        // 7:05 must show as "07" and "05", padded to two digits.
        escolherHorario(dialog, 7, 5);
        assertEquals("07", texto(R.id.txt_hora));
        assertEquals("05", texto(R.id.txt_minutos));
    }

    @Test
    public void alarmePedeHorarioEUmAppDeRelogio() {
        home.findViewById(R.id.bt_selecionar_alarme).performClick();
        // With no time chosen, the alarm button shows this literal toast rather than a resource
        // string.
        assertEquals("Por favor escolha um horário!", ShadowToast.getTextOfLatestToast());

        escolherHorario(abrirRelogio(), 7, 5);
        home.findViewById(R.id.bt_selecionar_alarme).performClick();
        // When no app handles ACTION_SET_ALARM, Home warns and starts nothing.
        assertEquals(home.getString(R.string.aviso_precisa_de_app_relogio), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Registering a resolvable activity for ACTION_SET_ALARM lets the same click start the
        // alarm intent.
        ResolveInfo relogio = new ResolveInfo();
        relogio.activityInfo = new ActivityInfo();
        relogio.activityInfo.packageName = "relogio";
        relogio.activityInfo.name = "relogio.Alarme";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(AlarmClock.ACTION_SET_ALARM), relogio);
        home.findViewById(R.id.bt_selecionar_alarme).performClick();
        Intent alarme = shadowOf(home).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarme.getAction());
        // The intent carries the chosen hour and minute plus the alarm message resource.
        assertEquals(7, alarme.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(5, alarme.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals(home.getString(R.string.mensagem_alarme), alarme.getStringExtra(AlarmClock.EXTRA_MESSAGE));
    }

    @Test
    public void carregaAnunciosEAbreATelaComOIntersticialCarregado() throws Exception {
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
        // The private interstitial field is read by reflection. It must already hold a loaded ad
        // once setup ends, and opening settings must still reach Configuracoes.
        Field intersticial = Home.class.getDeclaredField("mInterstitialAd");
        intersticial.setAccessible(true);
        assertNotNull(intersticial.get(home));
        assertEquals(Configuracoes.class, Telas.seguir(home, R.id.configuracoes).getClass());
    }

    @Test
    public void linksAbremAsTelasEVoltarAbreHome() {
        // The two arrays pair by index: each link's click must open the class at the same
        // position.
        int[] links = {R.id.minhas_anotacoes, R.id.dicas, R.id.configuracoes};
        Class<?>[] telas = {MinhasAnotacoes.class, Dicas.class, Configuracoes.class};
        for (int i = 0; i < links.length; i++) {
            Activity tela = Telas.seguir(home, links[i]);
            assertEquals(telas[i], tela.getClass());
            // The back icon restarts Home with CLEAR_TOP and finishes the current screen.
            Activity volta = Telas.seguir(tela, R.id.ic_voltar);
            assertEquals(Home.class, volta.getClass());
            assertTrue((volta.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(tela.isFinishing());
        }
    }
}
