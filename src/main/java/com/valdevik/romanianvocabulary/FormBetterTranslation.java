/*
 * A stand-alone screen for sending a corrected translation by email. It reuses the scene_error
 * layout, reads two text fields and hands their contents to any app that accepts an email, through
 * the system chooser.
 */
package com.valdevik.romanianvocabulary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class FormBetterTranslation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The EditText and Button lookups below depend on ids defined in this layout; any of them
        // missing would give null and fail when used.
        setContentView(R.layout.scene_error);


        final EditText ourText = findViewById(R.id.lang_target_edit_our);
        final EditText yourText = findViewById(R.id.lang_target_edit_your);
        Button buttonSend  = findViewById(R.id.button_submit);
        buttonSend.setOnClickListener(v -> {

            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Found a Mistake?");
            // The body is the first field's text, a space and a newline, then the second field's
            // text. Empty fields still send an email with empty parts.
            email.putExtra(Intent.EXTRA_TEXT, ourText.getText()+" \n"+yourText.getText());

            //need this to prompt email clients only
            email.setType("message/rfc822");

            startActivity(Intent.createChooser(email, "Choose an email client to send your translation"));

        });

    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen. It starts MainActivity again and then finishes
        // this one, so MainActivity is always shown afterwards.
        startActivity(new Intent(FormBetterTranslation.this, MainActivity.class));
        finish();
    }

}
