package com.pribetor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pribetor.handler.FontHandler;
import com.pribetor.love.R;

public class SplashActivity extends BaseActivity<Integer> implements FontHandler.OnCopyFontListener {

    @Override
    protected Integer onLayout() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The copy calls back onCopyCompleted on this activity, which opens the main screen.
        FontHandler.getInstance(SplashActivity.this).copyAssets(this);
    }

    @Override
    public void onCopyCompleted() {
        // Holds the splash for 2 s after copying, then finishes so back does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        }, 2000L);
    }
}
