/*
 * Stores a single note string in the private preferences file "anotacao.preferences". It can save,
 * read and wipe that note.
 */
package com.minolor.beberagua.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesAnotacao {
    private final Context context;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private final String CHAVE1 = "anotacao";
    private final String NOME_ARQUIVO = "anotacao.preferences";

    public PreferencesAnotacao(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences( NOME_ARQUIVO, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public void SalvarAnotacao( String anotacao) {
        this.editor.putString( CHAVE1, anotacao );
        // commit writes synchronously, so the note is on disk when the save returns.
        this.editor.commit();
    }

    public String RecuperarAnotacao() {
        // "" means no note, either never saved or removed by LimparAnotacoes.
        return this.preferences.getString( CHAVE1, "" );
    }

    public void LimparAnotacoes(){
        // Removes every key in the file; apply writes in the background.
        context.getSharedPreferences( NOME_ARQUIVO, Context.MODE_PRIVATE)
                .edit().clear().apply();
    }
}
