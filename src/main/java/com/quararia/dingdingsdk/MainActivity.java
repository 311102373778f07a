/*
 * Activity whose onCreate only calls the superclass, setting no layout and starting no login.
 */
package com.quararia.dingdingsdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
