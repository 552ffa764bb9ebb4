/*
 * Base for the app's screens: onCreate takes the subclass's onLayout result, either a layout
 * resource id or a ready View, installs it as content and then binds annotated view fields, so
 * those fields can be used once super.onCreate returns.
 */
package com.pribetor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseActivity<T> extends AppCompatActivity {

    protected abstract T onLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();
    }

    protected void initLayout() {
        T layout = onLayout();

        if (layout instanceof Integer) {
            setContentView((int) layout);
        } else {
            // Any other type fails the cast and is reported as unsupported, with its class name in
            // the message.
            try {
                setContentView((View) layout);
            } catch (Exception e) {
                throw new UnsupportedOperationException("Unsupported: " + layout.getClass().getName());
            }
        }
        ButterKnife.bind(this);
    }

    protected void toast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
