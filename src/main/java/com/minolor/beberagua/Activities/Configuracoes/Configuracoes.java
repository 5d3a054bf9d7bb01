/*
 * Settings screen that hides the action bar, binds its views and wires each one to an outgoing
 * intent: a language spinner backed by the linguagens array, a back button, a store-page link, a
 * share chooser and a privacy-policy link. Picking a language rewrites the default Locale and the
 * resources configuration through SelecionarIdioma, then opens Home with CLEAR_TOP and finishes.
 * IniciarComponentes must run before any listener is attached, since every view field stays null
 * until it does.
 */
package com.minolor.beberagua.Activities.Configuracoes;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minolor.beberagua.Activities.Home.Home;
import com.minolor.beberagua.R;

import java.util.Locale;
import java.util.Objects;

/**
 * The activity is its own spinner listener, so onItemSelected and onNothingSelected receive the
 * language choice.
 */
public class Configuracoes extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private ImageButton ic_voltar;
    private Spinner spinner_linguagens;
    private TextView app_beba_agua_pro, compartilhar_app, politica_privacidade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracoes);

        // Throws NullPointerException if the theme provides no support action bar; otherwise the
        // bar is hidden.
        Objects.requireNonNull(getSupportActionBar()).hide();

        IniciarComponentes();

        // The closed view and the dropdown rows use the same built-in layout; the entry order in
        // the linguagens array must match the positions tested in onItemSelected.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(Configuracoes.this, R.array.linguagens, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_linguagens.setAdapter(adapter);
        // Attached after the adapter is set; the spinner then reports its initial selection,
        // position 0, which onItemSelected ignores.
        spinner_linguagens.setOnItemSelectedListener(this);

        // Starts a new Home in place of the one below it (CLEAR_TOP) and finishes this screen, so
        // neither is kept in the back stack.
        ic_voltar.setOnClickListener(v -> {
            Intent intent = new Intent(Configuracoes.this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        app_beba_agua_pro.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.minolor.beberagua_pro&hl=pt_BR&gl=US"));
            startActivity(intent);
        });

        compartilhar_app.setOnClickListener(v -> CompartilharApp());

        politica_privacidade.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://privacy-policy.example/politica-de-privacidade-beber-agua/"));
            startActivity(intent);
        });

    }

    private void IniciarComponentes() {
        ic_voltar = findViewById(R.id.ic_voltar);
        spinner_linguagens = findViewById(R.id.spinner_linguagens);
        app_beba_agua_pro = findViewById(R.id.app_beba_agua_pro);
        compartilhar_app = findViewById(R.id.compartilhar_app);
        politica_privacidade = findViewById(R.id.politica_privacidade);
    }

    /**
     * The shared text is part one, a blank line, part two, then a newline and the store link; the
     * subject and the chooser title come from separate string resources.
     */
    private void CompartilharApp(){
        String assunto = getString(R.string.assunto);
        String primeira_parte_texto = getString(R.string.texto_compartilhado_parte1);
        String segunda_parte_texto = getString(R.string.texto_compartilhado_parte2);
        String texto = primeira_parte_texto + "\n\n" + segunda_parte_texto;
        String app = "\nhttps://play.google.com/store/apps/details?id=com.minolor.beberagua&hl=pt_BR&gl=US";
        String texto_completo = texto + app;
        String aviso = getString(R.string.texto_compartilhar_usando);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, assunto);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, texto_completo);
        // createChooser makes the user pick the target app each time instead of reusing a default.
        startActivity(Intent.createChooser(sharingIntent, aviso));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to en, 2 to es and 3 to br; position 0 and any other index do nothing,
        // so the first entry leaves the current language unchanged.
        if(position==1){
            SelecionarIdioma("en");
            // Home is started after the locale change, so its layout is inflated with strings in
            // the chosen language. CLEAR_TOP replaces the Home below, and this screen finishes, so
            // no screen in the old language stays in the back stack.
            Intent intent = new Intent(Configuracoes.this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if (position==2){
            SelecionarIdioma("es");
            Intent intent = new Intent(Configuracoes.this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if (position==3){
            SelecionarIdioma("br");
            Intent intent = new Intent(Configuracoes.this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Sets both the JVM default Locale and the configuration of this activity's Resources. For
     * example, idioma "es" gives new Locale("es"), which has a language and no country.
     */
    public void SelecionarIdioma(String idioma){
        Locale locale = new Locale(idioma);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        // Updates the configuration in place; views already inflated on this screen keep their old
        // text.
        resources.updateConfiguration(config,resources.getDisplayMetrics());
    }

}
