package com.valteza.mobilogomaker;

import android.support.v4.app.FragmentActivity;

/**
 * Compile-time placeholder of the net branch only, so that PreviousHomeActivity builds before the
 * editor (LogoMakerActivity, another helper's) does: delete this file when that class builds.
 */
public class LogoMakerActivity extends FragmentActivity {
}
