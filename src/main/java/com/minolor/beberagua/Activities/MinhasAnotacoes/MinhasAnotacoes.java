/*
 * Screen for writing one free-text note that persists between visits. The saved note is loaded
 * from PreferencesAnotacao each time the screen starts. The save button writes the field's text
 * and shows a confirmation snackbar. The clear button asks for confirmation before emptying both
 * the field and the stored note. The back icon returns to Home.
 */
package com.minolor.beberagua.Activities.MinhasAnotacoes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.minolor.beberagua.Activities.Home.Home;
import com.minolor.beberagua.R;
import com.minolor.beberagua.model.PreferencesAnotacao;

import java.util.Objects;

public class MinhasAnotacoes extends AppCompatActivity {

    // View
    private ImageButton ic_voltar;
    private EditText edit_anotacao;
    private Button bt_limpar, bt_salvar;

    // Classe PreferencesAnotacao
    private PreferencesAnotacao preferencesAnotacao;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_minhas_anotacoes);
        // requireNonNull throws if the theme provides no action bar, so this screen expects one to
        // exist before hiding it.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Must follow setContentView, because the views are looked up in the layout inflated
        // there.
        IniciarComponentes();
        // Created here so it is ready before onStart, which Android calls after onCreate and which
        // reads the note from it.
        preferencesAnotacao = new PreferencesAnotacao(MinhasAnotacoes.this);

        ic_voltar.setOnClickListener(view -> {
            // CLEAR_TOP finishes any activities above an existing Home in the task, and finish()
            // also removes this screen.
            startActivity(new Intent(MinhasAnotacoes.this, Home.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });

        // Salvar anotação
        bt_salvar.setOnClickListener(view -> {
            // An empty field is saved as "", which onStart later treats the same as no note.
            String anotacao = edit_anotacao.getText().toString();
            preferencesAnotacao.SalvarAnotacao(anotacao);
            SnackBarAnotacao(view);
        });

        // Limpar anotação
        bt_limpar.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(MinhasAnotacoes.this);

            builder.setTitle( R.string.alert_dialog_anotacao_titulo )
                    .setMessage( R.string.alert_dialog_anotacao_mensagem )
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        // Runs only when OK is pressed; the negative button's empty handler just
                        // lets the dialog close.
                        edit_anotacao.setText("");
                        preferencesAnotacao.LimparAnotacoes();
                    });
                    builder.setNegativeButton( R.string.alert_dialog_anotacao_negative_button, (dialogInterface, i) -> {

                    } );

            builder.create().show();
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        String anotacao = preferencesAnotacao.RecuperarAnotacao();
        // Runs on every restart, not only the first, so a non-empty stored note replaces any
        // unsaved text still in the field.
        if (!anotacao.isEmpty()){
            edit_anotacao.setText(anotacao);
        }

    }

    private void SnackBarAnotacao(View view) {
        // LENGTH_INDEFINITE keeps the snackbar visible until the user taps the empty OK action,
        // which dismisses it.
        Snackbar.make(view, R.string.snackbar_texto, Snackbar.LENGTH_INDEFINITE)
                .setBackgroundTint( Color.CYAN)
                .setTextColor( Color.BLACK )
                .setActionTextColor(Color.BLACK )
                .setAction( "OK", view1 -> {

                } )
                .show();
    }

    private void IniciarComponentes() {
        ic_voltar = findViewById( R.id.ic_voltar );
        edit_anotacao = findViewById( R.id.edit_anotacao );
        bt_limpar = findViewById( R.id.bt_limpar );
        bt_salvar = findViewById( R.id.bt_salvar );
    }
}
