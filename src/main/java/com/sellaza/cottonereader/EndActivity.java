package com.sellaza.cottonereader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class EndActivity extends AppCompatActivity {
    /**
     * Holds the activity itself so the dialog builder and the layout inflater get an activity
     * context.
     */
    final Context context = this;

    ImageButton btnSoundOn;
    ImageButton btnSoundOff;

    // Copyright dialog
    ImageButton btnCancelDialogCopyright;
    TextView tvAppName;
    TextView tvCopyrightDescription;

    ListView listPaths;
    private LinearLayout llAllContent;
    private PreferencesManager preferencesManager;
    private AdView mAdView;
    SoundsPlayer soundsPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);

        // -------------START Ad------------------------------------
        mAdView = findViewById(R.id.adView);
        AdsManager adsManager = new AdsManager();
        adsManager.initializeAndLoadBanner(mAdView, getString(R.string.AdMobAppId),this);
        // -------------END Ad------------------------------------

        final TextView tvEndMessage = findViewById(R.id.tvEndMessage);
        // Justification is applied only on API 26 and later; earlier versions keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tvEndMessage.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        // Set buttons events
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPreviousPage();
            }
        });

        findViewById(R.id.btn_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextPage();
            }
        });

        // Swipes events
        llAllContent = findViewById(R.id.llAllContent);
        llAllContent.setOnTouchListener(new OnSwipeTouchListener(EndActivity.this){
            public void onSwipeRight() {
                goToPreviousPage();
            }
            public void onSwipeLeft() {
                goToNextPage();
            }
        });

        // loadPaths overwrites tvEndMessage's text with the filled-in end message and wires the
        // action list.
        loadPaths();

        // Looked up before ApplyReaderPreferences, which colors them.
        btnSoundOn = findViewById(R.id.btnSoundOn);
        btnSoundOff = findViewById(R.id.btnSoundOff);

        ApplyReaderPreferences();
    }

    /**
     * Builds a new dialog on each call from dialog_copyright, filling placeholders in two string
     * resources before showing it.
     */
    private void showCopyrightDialog() {
        // Inflate the copyright dialog view
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with a null parent because the AlertDialog supplies its own container once the
        // view is set.
        View promptsView = li.inflate(R.layout.dialog_copyright, null);
        tvAppName = promptsView.findViewById(R.id.tvAppName);
        tvCopyrightDescription = promptsView.findViewById(R.id.tvCopyrightDescription);
        btnCancelDialogCopyright = promptsView.findViewById(R.id.btnCancelDialogCopyright);

        // We build the copyright message
        String copyrightMessage1 = getResources().getString(R.string.copyright_app_name);
        String appName = getResources().getString(R.string.app_name);
        // Plain text substitution of every occurrence. A template such as "--appName-- is
        // protected" becomes the app name followed by the rest, and a template without the marker
        // is shown unchanged.
        copyrightMessage1 = copyrightMessage1.replace("--appName--",appName);
        tvAppName.setText(copyrightMessage1);
        String author = getResources().getString(R.string.author_name);
        String copyrightMessage2 = getResources().getString(R.string.copyright_book_information);
        // The second message takes both the app name and the author name; replace returns a new
        // string, hence the reassignment.
        copyrightMessage2 = copyrightMessage2.replace("--appName--",appName).replace("--appAuthor--",author);
        tvCopyrightDescription.setText(copyrightMessage2);

        // set the copyright view to the alertdialog builder
        alertDialogBuilder.setView(promptsView);
        // The dialog reference is final so the cancel button's listener can capture it and dismiss
        // this exact dialog.
        final AlertDialog alertDialog = alertDialogBuilder.create();

        btnCancelDialogCopyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // show it
        alertDialog.show();
    }

    /**
     * Forward from the last page finishes this activity and those below it in the task with the
     * same affinity, ending the reading session.
     */
    private void goToNextPage() {
        finishAffinity();
    }

    /**
     * Starts MainActivity without flags rather than finishing, then plays the page-turn sound
     * through the player set up in ApplyReaderPreferences.
     */
    private void goToMain() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        soundsPlayer.playSound(R.raw.pageturn);
    }

    private void goToPreviousPage() {
        goToMain();
    }

    /**
     * Enables sound before playing the page-turn effect so the user hears the change, and saves
     * true.
     */
    public void btnSoundOn_Clicked(View view){
        soundsPlayer.SetOn();
        preferencesManager.setPlaySounds(true);
        btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        soundsPlayer.playSound(R.raw.pageturn);
    }

    /**
     * Saves false and plays nothing.
     */
    public void btnSoundOff_Clicked(View view){
        soundsPlayer.SetOff();
        preferencesManager.setPlaySounds(false);
        btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    /**
     * Runs after the sound buttons are found. It creates this screen's PreferencesManager and
     * SoundsPlayer, which both click handlers above depend on.
     */
    private void ApplyReaderPreferences() {
        // Se recuperan las preferencias de sonido y se configura el boton para que se vea de acuerdo a las mismas.
        preferencesManager = new PreferencesManager(getApplicationContext());
        ReaderPreferences preferences = preferencesManager.getReaderPreferences();

        boolean playSounds = preferences.getPlaySounds();
        soundsPlayer = new SoundsPlayer(this.getApplicationContext());

        if(playSounds) {
            soundsPlayer.SetOn();
            btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));

        }else{
            soundsPlayer.SetOff();
            btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    private void loadPaths() {
        String endText, appName;
        // Se fija el cierre del libro
        TextView tvEndMessage = findViewById(R.id.tvEndMessage);
        endText = getResources().getString(R.string.end_of_app_text);
        appName = getResources().getString(R.string.app_name);
        tvEndMessage.setText(endText.replace("--appName--", appName));

        // Se cargan las acciones
        listPaths = findViewById(R.id.listPaths);

        // The three arrays are parallel: index i of the titles, descriptions and icons forms row
        // i. That index is also the position the click switch receives, so reordering one array
        // requires reordering the others and the cases.
        String[] textPaths = new String[]{
                getString(R.string.text_rate_the_app),
                getString(R.string.text_see_copyright),
                getString(R.string.text_share),
                getString(R.string.text_search_more_books),
                getString(R.string.text_quit)
        };

        String[] descriptionPaths = new String[]{
                getString(R.string.text_you_impel_us),
                getString(R.string.text_the_creators),
                getString(R.string.text_expand_knowledge),
                getString(R.string.text_to_continue_reading),
                getString(R.string.text_enough_for_today)
        };

        int[] icons = new int[] { R.drawable.ic_star, R.drawable.ic_copyright, R.drawable.ic_share, R.drawable.ic_glassesman, R.drawable.ic_cancel_presentation };
        PathsAdapter adapter = new PathsAdapter(this, textPaths, descriptionPaths, icons );
        listPaths.setAdapter(adapter);

        listPaths.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 Intent intent;
                                                 String packageName = getPackageName();

                                                 // Positions 0 to 4 match the array order; there is
                                                 // no default case, so any other position does
                                                 // nothing.
                                                 switch (position) {
                                                     case 0:
                                                         try {
                                                             // Tries the store app's market scheme first; if no
                                                             // activity handles it, the ActivityNotFoundException
                                                             // handler falls back to the web listing for the same
                                                             // package.
                                                             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                                         } catch (ActivityNotFoundException anfe) {
                                                             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                                         }
                                                         break;
                                                     case 1:
                                                         showCopyrightDialog();
                                                         break;
                                                     case 2:
                                                         // Share sheet with plain text. The subject is the
                                                         // app name, and the body is the intro string
                                                         // followed directly by the store URL, with no
                                                         // separator added in code.
                                                         intent = new Intent(Intent.ACTION_SEND);
                                                         intent.setType("text/plain");
                                                         intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                                                         intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_check_out_this_app) + "https://play.google.com/store/apps/details?id=" + packageName);
                                                         // createChooser shows the picker every time instead
                                                         // of using a default share target.
                                                         startActivity(Intent.createChooser(intent, getString(R.string.text_choose_app_to_share)));
                                                         break;
                                                     case 3:
                                                         try {
                                                             // Same market-then-web fallback as position 0, here
                                                             // searching the publisher's listings rather than one
                                                             // app.
                                                             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Cotton+Ball")));
                                                         } catch (ActivityNotFoundException anfe) {
                                                             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Cotton+Ball")));
                                                         }
                                                         break;
                                                     case 4:
                                                         // Quit behaves like the forward action.
                                                         finishAffinity();
                                                         break;
                                                 }
                                             }
                                         }
        );
    }
}
