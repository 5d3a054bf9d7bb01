/*
 * Keeps two result strings, a millilitre amount and a cup count, in the private preferences file
 * "result.preferencias". Each has a save and a read method, and ExcluirDados wipes the whole file.
 */
package com.minolor.beberagua.model;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final Context context;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private final String CHAVE1 = "resultado_ml";
    private final String CHAVE2 = "resultado_copos";

    public Preferences(Context context) {
        this.context = context;
        // One editor is kept and reused for every save.
        this.preferences = context.getSharedPreferences( "result.preferencias", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public void SalvarResultadoML( String resultadoML) {
        this.editor.putString( CHAVE1, resultadoML );
        // commit writes synchronously and returns a success flag that is ignored here.
        this.editor.commit();
    }

    public String RecuperarResultadoML() {
        // Returns "" when nothing has been saved or after ExcluirDados.
        return this.preferences.getString( CHAVE1, "" );
    }

    public void SalvarResultadoQuantidadeCopos(String quantidadeCopos){
        this.editor.putString( CHAVE2, quantidadeCopos );
        this.editor.commit();
    }

    public String RecuperarResultadoQuantidadeCopos(){
        return this.preferences.getString( CHAVE2, "" );
    }

    /**
     * Clears every key in the file through a fresh editor; apply writes in the background.
     */
    public void ExcluirDados(){
        context.getSharedPreferences( "result.preferencias", Context.MODE_PRIVATE)
                .edit().clear().apply();
    }

}
