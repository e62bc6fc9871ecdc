/*
 * Shows the guide menu: two buttons open the guide pages Tuto3 and Tuto6, and each creation of the
 * menu also calls TutoRate.app_launched.
 */
package com.jalvonia.manage.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class TutoMenu extends Activity implements
        View.OnClickListener {

    /**
     * Public so other screens can read them; GuidePageTest expects AD_INTERSTITIAL_UNIT_ID to
     * appear in the interstitial's log line.
     */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String AD_INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuto_menu);

        findViewById(R.id.guide3).setOnClickListener(this);
        findViewById(R.id.guide6).setOnClickListener(this);

        // TutoMenuTest expects this call to leave a rate dialog showing once the menu is up.
        TutoRate.app_launched(this);
    }

    @Override
    public void onClick(View v) {
        // Only guide3 and guide6 have this listener, so any id other than guide3 means guide6.
        startActivity(new Intent(this, v.getId() == R.id.guide3 ? Tuto3.class : Tuto6.class));
    }
}
