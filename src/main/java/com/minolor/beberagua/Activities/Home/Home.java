/*
 * Main screen of a water-intake calculator: the weight and age the user enters are turned into a
 * daily millilitre target and a count of 200 ml glasses, which are shown and saved through
 * Preferences. onCreate binds the views, creates Preferences, requests a banner and an
 * interstitial ad, and then attaches the listeners. onStart reloads the saved result each time the
 * screen becomes visible. A time picker fills the hour and minute fields, and the alarm button
 * passes them to the system clock app.
 */
package com.minolor.beberagua.Activities.Home;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.minolor.beberagua.Activities.Configuracoes.Configuracoes;
import com.minolor.beberagua.Activities.Dicas.Dicas;
import com.minolor.beberagua.Activities.MinhasAnotacoes.MinhasAnotacoes;
import com.minolor.beberagua.R;
import com.minolor.beberagua.model.Preferences;

import java.util.Calendar;
import java.util.Objects;

public class Home extends AppCompatActivity {

    private TextView minhas_anotacoes, dicas, configuracoes, txt_resultado_ml, txt_resultado_copos;
    private EditText edit_peso, edit_idade;
    private Button bt_calcular, bt_selecionar_tempo, bt_selecionar_alarme;
    private ImageButton redefinirDados;
    /**
     * Stays null until the load callback delivers an ad, and is set back to null if loading fails;
     * the notes and settings links read it to decide whether to show the ad.
     */
    private InterstitialAd mInterstitialAd;
    TimePickerDialog timePickerDialog;
    private AdView mAdView;
    Calendar calendar;
    private TextView txt_hora;
    private TextView txt_minutos;

    /**
     * Each press of bt_calcular overwrites these; only the string copies are persisted.
     */
    int horaAtual, minutosAtuais, resultadoMl, resultadoFinalMl, resto_divisao_ml, quantosCopos;
    String resultado_ml, resultado_copos;

    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Objects.requireNonNull(getSupportActionBar()).hide();

        IniciarComponentes();

        // Must exist before onStart runs, because onStart reads the saved result from it.
        preferences = new Preferences(Home.this);
        CarregarAnuncioBanner();
        CarregarAnuncio();

        minhas_anotacoes.setPaintFlags(minhas_anotacoes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The target screen is started first and the ad is shown over it; both branches open
        // MinhasAnotacoes, and showing the ad is the only difference.
        minhas_anotacoes.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                Intent intent = new Intent(Home.this, MinhasAnotacoes.class);
                startActivity(intent);
                mInterstitialAd.show(Home.this);
            } else {
                Intent intent = new Intent(Home.this, MinhasAnotacoes.class);
                startActivity(intent);
            }
        });

        dicas.setPaintFlags(dicas.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        dicas.setOnClickListener(v -> {
            Intent intent = new Intent(Home.this, Dicas.class);
            startActivity(intent);
        });

        configuracoes.setPaintFlags(configuracoes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Same pattern as the notes link: settings opens either way, and the ad is shown only when
        // one has loaded.
        configuracoes.setOnClickListener(v-> {
            if (mInterstitialAd != null) {
                Intent intent = new Intent(Home.this, Configuracoes.class);
                startActivity(intent);
                mInterstitialAd.show(Home.this);
            } else {
                Intent intent = new Intent(Home.this, Configuracoes.class);
                startActivity(intent);
            }
        });

        // Millilitres per kilogram by age band: up to 17 uses 40, 18 to 55 uses 35, 56 to 66 uses
        // 30, and above 66 uses 25.
        final int ML_JOVEM = 40, ML_Adulto = 35, ML_IDOSO = 30, ML_MAIS_IDOSO = 25;

        bt_calcular.setOnClickListener(v -> {

            String peso = edit_peso.getText().toString();
            String idade = edit_idade.getText().toString();

            // An empty weight is reported before an empty age, and the message goes into the ml
            // result field; the glasses field keeps its previous text.
            if(peso.isEmpty()){
                txt_resultado_ml.setText(R.string.informe_peso);
            }else if(idade.isEmpty()){
                txt_resultado_ml.setText(R.string.informe_idade);
            }else{
                int peso2 = Integer.parseInt(edit_peso.getText().toString());
                int idade2 = Integer.parseInt(edit_idade.getText().toString());

                // Bands are tested in ascending order, so each age falls into the first band whose
                // upper bound it does not exceed; a negative age lands in the first band.
                if(idade2<=17){

                    // Example for weight 70 and age 15: 70 × 40 = 2800 ml, 2800 / 200 = 14
                    // glasses, remainder 0, so 2800 ml is shown.
                    resultadoMl = (peso2 * ML_JOVEM);
                    quantosCopos = (resultadoMl / 200);
                    resto_divisao_ml = resultadoMl % 200;
                    resultadoFinalMl = resultadoMl - resto_divisao_ml;

                     txt_resultado_ml.setText(resultadoFinalMl + " " + getString(R.string.ml));
                     txt_resultado_copos.setText(quantosCopos + " " + getString(R.string.txt_copos));

                    resultado_ml = String.valueOf(resultadoFinalMl);
                    resultado_copos = String.valueOf(quantosCopos);

                    // Both values are stored as bare numbers without the unit text; onStart
                    // appends the units again when it reads them back.
                    preferences.SalvarResultadoML(resultado_ml);
                    preferences.SalvarResultadoQuantidadeCopos(resultado_copos);

                }else if(idade2<=55){

                    // Example for weight 70 and age 30: 70 × 35 = 2450; integer division gives 12
                    // glasses with remainder 50, so the target is rounded down to 2400 ml, a whole
                    // number of glasses.
                    resultadoMl = (peso2 * ML_Adulto);
                    quantosCopos = (resultadoMl / 200);
                    resto_divisao_ml = resultadoMl % 200;
                    resultadoFinalMl = resultadoMl - resto_divisao_ml;

                    txt_resultado_ml.setText(resultadoFinalMl + " " + getString(R.string.ml));
                    txt_resultado_copos.setText(quantosCopos + " " + getString(R.string.txt_copos));

                    resultado_ml = String.valueOf(resultadoFinalMl);
                    resultado_copos = String.valueOf(quantosCopos);

                    preferences.SalvarResultadoML(resultado_ml);
                    preferences.SalvarResultadoQuantidadeCopos(resultado_copos);

                }else if(idade2<=66){

                    resultadoMl = (peso2 * ML_IDOSO);
                    quantosCopos = (resultadoMl / 200);
                    resto_divisao_ml = resultadoMl % 200;
                    resultadoFinalMl = resultadoMl - resto_divisao_ml;

                    txt_resultado_ml.setText(resultadoFinalMl + " " + getString(R.string.ml));
                    txt_resultado_copos.setText(quantosCopos + " " + getString(R.string.txt_copos));

                    resultado_ml = String.valueOf(resultadoFinalMl);
                    resultado_copos = String.valueOf(quantosCopos);

                    preferences.SalvarResultadoML(resultado_ml);
                    preferences.SalvarResultadoQuantidadeCopos(resultado_copos);

                }else{

                    // Example for weight 55 and age 70: 55 × 25 = 1375, which gives 6 glasses with
                    // remainder 175, so 1200 ml is shown.
                    resultadoMl = (peso2 * ML_MAIS_IDOSO);
                    quantosCopos = (resultadoMl / 200);
                    resto_divisao_ml = resultadoMl % 200;
                    resultadoFinalMl = resultadoMl - resto_divisao_ml;

                    txt_resultado_ml.setText(resultadoFinalMl + " " + getString(R.string.ml));
                    txt_resultado_copos.setText(quantosCopos + " " + getString(R.string.txt_copos));

                    resultado_ml = String.valueOf(resultadoFinalMl);
                    resultado_copos = String.valueOf(quantosCopos);

                    preferences.SalvarResultadoML(resultado_ml);
                    preferences.SalvarResultadoQuantidadeCopos(resultado_copos);
                }
            }
        });

        // Nothing is cleared until the user confirms. OK empties both inputs and both results and
        // deletes the stored data; the negative button only dismisses the dialog.
        redefinirDados.setOnClickListener(v -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);

            builder.setTitle(R.string.alertdialog_home_titulo)
                    .setMessage(R.string.alertdialog_home_mensagem)
            .setPositiveButton("OK", (dialog, which) -> {
                edit_peso.setText("");
                edit_idade.setText("");
                txt_resultado_ml.setText("");
                txt_resultado_copos.setText("");
                preferences.ExcluirDados();
            });

            builder.setNegativeButton(R.string.alertdialog_home_negativebutton, (dialog, which) -> {
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        });

        bt_selecionar_tempo.setOnClickListener(v -> {

            // The picker opens at the current time; the final true selects 24-hour mode, so
            // hourOfDay runs from 0 to 23.
            calendar = Calendar.getInstance();
            horaAtual = calendar.get(Calendar.HOUR_OF_DAY);
            minutosAtuais = calendar.get(Calendar.MINUTE);

            timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
        // Pads to two digits, so 7:05 becomes 07 and 05; parseInt in the alarm handler reads these
        // back as 7 and 5.
        txt_hora.setText(String.format("%02d", hourOfDay));
        txt_minutos.setText(String.format("%02d", minute));
            }, horaAtual, minutosAtuais, true);
            timePickerDialog.show();

        });

        bt_selecionar_alarme.setOnClickListener(v ->{
            // Empty hour or minute text means no time has been picked yet, so a toast asks for
            // one.
            if(txt_hora.getText().toString().isEmpty() || txt_minutos.getText().toString().isEmpty()){
                Toast.makeText(this, "Por favor escolha um horário!", Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                intent.putExtra(AlarmClock.EXTRA_HOUR, Integer.parseInt(txt_hora.getText().toString()));
                intent.putExtra(AlarmClock.EXTRA_MINUTES, Integer.parseInt(txt_minutos.getText().toString()));
                intent.putExtra(AlarmClock.EXTRA_MESSAGE, getString(R.string.mensagem_alarme));
                // resolveActivity returns null when no installed app handles ACTION_SET_ALARM; in
                // that case the user gets a toast instead of a failed start.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                else{
                    Toast.makeText(this, getString(R.string.aviso_precisa_de_app_relogio), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so a result saved earlier reappears; if either
        // stored value is empty, the result fields are left as they are.
        String resultado_ml_salvo = preferences.RecuperarResultadoML();
        String quantidade_copos_salva = preferences.RecuperarResultadoQuantidadeCopos();

        if(!resultado_ml_salvo.isEmpty() && !quantidade_copos_salva.isEmpty()){
            txt_resultado_ml.setText(resultado_ml_salvo + " " + getString(R.string.ml));
            txt_resultado_copos.setText(quantidade_copos_salva + " " + getString(R.string.txt_copos));
        }
    }

    /**
     * Initializes the Mobile Ads SDK and starts an asynchronous interstitial request. The result
     * arrives later through a callback that only assigns mInterstitialAd, so every reader must
     * check that field for null.
     */
    public void CarregarAnuncio(){

        MobileAds.initialize(this, initializationStatus -> {});

        String CodigoAnuncio = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        InterstitialAd.load(this,CodigoAnuncio, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }

    //Banner
    private void CarregarAnuncioBanner(){
        // Relies on mAdView already being bound by IniciarComponentes, which onCreate calls first.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Binds every view field; onCreate calls this before any field is used.
     */
    private void IniciarComponentes() {
        minhas_anotacoes = findViewById(R.id.minhas_anotacoes);
        dicas = findViewById(R.id.dicas);
        configuracoes = findViewById(R.id.configuracoes);
        edit_peso = findViewById(R.id.edit_peso);
        edit_idade = findViewById(R.id.edit_idade);
        redefinirDados = findViewById(R.id.redefinirDados);
        bt_calcular = findViewById(R.id.bt_calcular);
        txt_resultado_ml = findViewById(R.id.txt_resultado_ml);
        txt_resultado_copos = findViewById(R.id.txt_resultado_copos);
        txt_hora = findViewById(R.id.txt_hora);
        txt_minutos = findViewById(R.id.txt_minutos);
        bt_selecionar_tempo = findViewById(R.id.bt_selecionar_tempo);
        bt_selecionar_alarme = findViewById(R.id.bt_selecionar_alarme);
        mAdView = findViewById(R.id.adView);
    }
}
