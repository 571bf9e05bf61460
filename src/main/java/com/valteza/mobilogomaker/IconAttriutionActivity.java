/*
 * Shows a fixed icon attribution text and closes when the close image is tapped.
 */
package com.valteza.mobilogomaker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconAttriutionActivity extends FragmentActivity{

    private ImageView backImg;
    private TextView attributionText;
    private LinearLayout headerLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iconattribution);
        // backImg is bound to the closeImg view; tapping it finishes the activity without setting
        // a result.
        backImg=(ImageView)findViewById(R.id.closeImg);
        attributionText=(TextView)findViewById(R.id.attributionText);
        headerLayout=(LinearLayout)findViewById(R.id.headerLayout);
        // The attribution text is set in code, replacing whatever the layout holds.
        attributionText.setText("Above mentioned all Shape Categories  icon made by Freepik from www.flaticon.com");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
