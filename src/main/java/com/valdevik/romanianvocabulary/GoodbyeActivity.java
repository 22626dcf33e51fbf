/*
 * Exit screen offering two choices: open a store listing for another app, or go back to
 * MainActivity and close this screen.
 */
package com.valdevik.romanianvocabulary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

public class GoodbyeActivity extends Activity {

    Button buttonDownload, buttonContinue;

    /**
     * Must run before setContentView, because a window feature cannot be requested once content
     * has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //hide titlebar of application, must be before setting the layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodbye);

        buttonDownload = findViewById(R.id.buttonDownload);
        buttonDownload.setOnClickListener(v -> {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://market.android.com/details?id=com.valdevik.leaf"));
            // The store app opens the other app's page, which works while that app is not
            // installed yet.
            intent.setPackage("com.android.vending");
            startActivity(intent);

        });

        buttonContinue = findViewById(R.id.buttonContinue);
        buttonContinue.setOnClickListener(v -> {

            startActivity(new Intent(GoodbyeActivity.this, MainActivity.class));

            // Finishing after the start removes this screen from the back stack.
            finish();

        });
    }

}
