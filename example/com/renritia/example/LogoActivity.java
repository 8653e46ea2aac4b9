package com.renritia.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritia.common.DfGameAdSdk;

/**
 * The game's cover: the player agrees here, then the game opens.
 */
public class LogoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DfGameAdSdk.getInstance().onUserAgreed(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
