/*
 * Displays the static help screen that the main screen's help button opens, showing only its
 * layout and handling no game state.
 */
package com.dorrevio.slotmachine.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrevio.slotmachine.R;

public class HelpWindow extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_window);
    }
}
