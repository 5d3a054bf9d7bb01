/*
 * Tips screen whose only behavior is a back button that returns to Home with CLEAR_TOP and
 * finishes, so Home is not stacked a second time.
 */
package com.minolor.beberagua.Activities.Dicas;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.minolor.beberagua.Activities.Home.Home;
import com.minolor.beberagua.R;

import java.util.Objects;

public class Dicas extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dicas);

        Objects.requireNonNull(getSupportActionBar()).hide();

        ImageButton ic_voltar = findViewById(R.id.ic_voltar);

        ic_voltar.setOnClickListener(v -> {
            Intent intent = new Intent(Dicas.this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

}
