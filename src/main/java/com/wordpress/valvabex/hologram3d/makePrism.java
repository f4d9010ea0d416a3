package com.wordpress.valvabex.hologram3d;

import android.app.Activity;
import android.os.Bundle;

/**
 * makePrism class - shows how to make the pyramid that the holograms are watched through
 */
public class makePrism extends Activity {

    /**
     * Only shows the make_prism layout; it keeps no state of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_prism);
    }
}
