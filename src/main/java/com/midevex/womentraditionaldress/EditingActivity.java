/*
 * Composes the picture the user saves: a background layout holding the user's photo, the chosen
 * suit and a text view, all drawn together into one bitmap on save. Many views and settings sit in
 * static fields so the listener classes and adapters can reach them. onCreate must run before any
 * of these is used, because it sets context, backgroundLayout, selectedTextView and textPanel.
 * disable closes the panels before a photo result is handled and before saving. A successful photo
 * pick hides both bars and makes the suit tappable. save writes a JPEG and records its path for
 * startIntent.
 */
package com.midevex.womentraditionaldress;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.midevex.womentraditionaldress.color.ColorPickerView;
import com.midevex.womentraditionaldress.color.ColorSelectionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: the chosen suit over a background, the user's photo behind the suit and a line of
 * text on top. The bottom bar's tabs open the suits, backgrounds and text panels and take the
 * photo; the top bar saves the picture and moves on to the share screen.
 */
public class EditingActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks; a result for any other request is ignored.
     */
    static final int PICK_PHOTO = 1;
    /**
     * Static, so it refers to the editor most recently created; onCreate sets it.
     */
    public static Context context;
    public static RelativeLayout backgroundLayout;
    public static TextView selectedTextView;
    public static View textPanel;
    /**
     * The suit index from the starting intent; it selects the entry of suitThumbnails that is
     * shown.
     */
    public static int selectedPosition;
    /**
     * Starts as Color.WHITE and is changed in this file only by pickTextColor. Because it is
     * static, it outlives a single editor.
     */
    public static int textColor = Color.WHITE;
    public static boolean isActive;

    /**
     * The same array SuitsFragment exposes, so a position into that array picks the same suit
     * here.
     */
    final int[] suitThumbnails = SuitsFragment.suits;
    // The first entry opens the colour picker instead of setting a picture.
    final int[] bgResIds = {R.drawable.bg_color, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3};
    // The first entry opens the colour picker, so its value is never read.
    final String[] colors = {"", "#FFFFFF", "#000000", "#E91E63", "#FFEB3B", "#2196F3", "#4CAF50"};
    /**
     * Asset paths indexed by the font grid's click position, so the grid's items must follow this
     * order.
     */
    final String[] fonts = {"fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSans-ExtraLight.ttf"};
    // The ids that the open panel's ThumbnailAdapter shows, and which panel that is.
    int[] imageIds;
    String selectionMode = "";
    LayoutInflater inflater;
    ThumbnailAdapter thumbnailAdapter;
    /**
     * Display width in pixels, read once in onCreate.
     */
    int screenWidth;
    int selectedColor;
    boolean suitsTabOpen;
    boolean suitsReopen;
    boolean bgsSelected;
    boolean reopenBgs;
    boolean barsHidden;
    String savedPath;
    InterstitialAd interstitialAd;
    Dialog continueDialog;
    Dialog exitDialog;

    ImageView suitImage;
    ImageView userPhoto;
    View topBar;
    View bottomBar;
    View thumbnailPanel;
    View bgsPanel;
    Gallery thumbnailGallery;
    Gallery gallery;
    View suitsButton;
    View bgsButton;
    View textButton;
    View galleryButton;
    TextView suitsText;
    TextView bgsLabel;
    TextView textLabel;
    TextView galleryText;

    /**
     * textPanel is static and set in onCreate, so this may only be called after onCreate has run.
     */
    static void textClick(boolean show) {
        textPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the colour picker with a new EditingColorListener bound to the given editor.
     */
    static void onFirstBackgroundSelected(EditingActivity activity) {
        ColorPickerView.show(activity, new EditingColorListener(activity));
    }

    /**
     * The colour list's first entry: the text takes the colour chosen in the picker.
     */
    static void pickTextColor(EditingActivity activity) {
        // The picker receives a listener whose one-argument callback does nothing; only the
        // two-argument form changes the text.
        ColorPickerView.show(activity, new ColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
            }

            @Override
            public void onColorSelected(int color, Boolean fromUser) {
                // The colour is stored as well as applied, so textColor always matches the last
                // colour picked.
                textColor = color;
                selectedTextView.setTextColor(textColor);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        // The static fields are set first so the listeners created below, and later callers, can
        // read them.
        context = this;
        isActive = true;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        backgroundLayout = (RelativeLayout) findViewById(R.id.background_layout);
        userPhoto = (ImageView) findViewById(R.id.user_photo);
        suitImage = (ImageView) findViewById(R.id.suit_image);
        selectedTextView = (TextView) findViewById(R.id.selected_text);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        thumbnailPanel = findViewById(R.id.thumbnail_panel);
        bgsPanel = findViewById(R.id.bgs_panel);
        textPanel = findViewById(R.id.text_panel);
        thumbnailGallery = (Gallery) findViewById(R.id.thumbnail_gallery);
        gallery = (Gallery) findViewById(R.id.gallery);
        suitsButton = findViewById(R.id.suits_button);
        bgsButton = findViewById(R.id.bgs_button);
        textButton = findViewById(R.id.text_button);
        galleryButton = findViewById(R.id.gallery_button);
        suitsText = (TextView) findViewById(R.id.suits_text);
        bgsLabel = (TextView) findViewById(R.id.bgs_label);
        textLabel = (TextView) findViewById(R.id.text_label);
        galleryText = (TextView) findViewById(R.id.gallery_text);

        // Without the extra the position is 0, the first suit. Any value given must be a valid
        // index into suitThumbnails.
        selectedPosition = getIntent().getIntExtra("position", 0);
        suitImage.setImageResource(suitThumbnails[selectedPosition]);

        suitsButton.setOnClickListener(new SuitsTabListener(this));
        bgsButton.setOnClickListener(new BgsToggleListener(this));
        textButton.setOnClickListener(new TextToggleListener(this));
        galleryButton.setOnClickListener(new GalleryTabListener(this));
        // Both galleries get the same two listener types, each a fresh instance bound to this
        // editor.
        for (Gallery thumbnails : new Gallery[]{thumbnailGallery, gallery}) {
            thumbnails.setOnItemClickListener(new EditingItemClickListener(this));
            thumbnails.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        }
        // The top bar's save button runs the whole save-and-continue flow.
        findViewById(R.id.save).setOnClickListener(view -> save());

        ((EditText) findViewById(R.id.text_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the whole text of the picture's text view, which also covers
                // clearing the field.
                selectedTextView.setText(s);
            }
        });
        GridView fontList = (GridView) findViewById(R.id.font_list);
        fontList.setAdapter(new FontStyleAdapter(this));
        // The click position indexes fonts directly, and a new Typeface is built from the asset on
        // every tap.
        fontList.setOnItemClickListener((parent, view, position, id) ->
                selectedTextView.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position])));
        RecyclerView colorList = (RecyclerView) findViewById(R.id.color_list);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorListAdapter(this));
        // Taps on the colour row reach ColorPickListener through RecyclerTouchListener, not
        // through click listeners on the swatches.
        colorList.addOnItemTouchListener(new RecyclerTouchListener(this, colorList, new ColorPickListener(this)));

        // Without a connection interstitialAd stays null, and save then falls back to
        // continueDialog.
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Interstitial_Ad_id));
            interstitialAd.setAdListener(new EditingAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Closes every panel and sets every tab back to its off look.
     */
    void disable() {
        thumbnailPanel.setVisibility(View.GONE);
        bgsPanel.setVisibility(View.GONE);
        textClick(false);
        suitsButton.setBackgroundResource(R.drawable.suits_off);
        bgsButton.setBackgroundResource(R.drawable.pattern_off);
        textButton.setBackgroundResource(R.drawable.text_off);
        galleryButton.setBackgroundResource(R.drawable.gallery_off);
        for (TextView label : new TextView[]{suitsText, bgsLabel, textLabel, galleryText}) {
            // All four labels get the same grey.
            label.setTextColor(Color.parseColor("#666972"));
        }
    }

    /**
     * Takes a picture from the camera or the gallery, whichever the user chooses.
     */
    void openCameraGallery() {
        // The content picker is the main intent and the camera is offered as an extra choice in
        // the same chooser. Either result comes back through onActivityResult with PICK_PHOTO.
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "Take a picture");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        startActivityForResult(chooser, PICK_PHOTO);
    }

    /**
     * The photo goes behind the suit, and the bars step aside so the whole picture shows until
     * the suit is tapped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Panels close even when the pick was cancelled or failed.
        disable();
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // The gallery hands back a content uri, the camera a small bitmap.
            Bitmap photo = data.getData() != null
                    ? BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()))
                    : (Bitmap) data.getExtras().get("data");
            userPhoto.setImageBitmap(photo);
        } catch (IOException e) {
            Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a successful pick reaches this point, so the bars stay visible after a cancel or a
        // failed read.
        barsHidden = true;
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        suitImage.setOnClickListener(new PanelToggleListener(this));
    }

    /**
     * Writes the picture as shown into the app_name folder on external storage, then moves on
     * through the interstitial or, without it, continueDialog.
     */
    void save() {
        disable();
        // The bitmap takes the layout's current size, so save must run after layout. A width or
        // height of 0 makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(backgroundLayout.getWidth(), backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Everything inside backgroundLayout is drawn exactly as it looks at this moment.
        backgroundLayout.draw(new Canvas(picture));
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        // The result of mkdirs is ignored. If the folder cannot be made, opening the stream throws
        // an IOException and the toast shows.
        folder.mkdirs();
        // Named by the current time in milliseconds, so later saves sort after earlier ones by
        // name.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream even when writing fails.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after a successful write, so startIntent passes the file that was just saved.
        savedPath = file.getAbsolutePath();
        // The ad is used only if it has finished loading; an ad that is still loading counts as
        // absent.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            continueDialog = new Dialog(this);
            continueDialog.setContentView(R.layout.continue_dialog);
            continueDialog.findViewById(R.id.continue_button).setOnClickListener(new DismissAndStartListener(this));
            continueDialog.show();
        }
    }

    void startIntent() {
        // Passes the saved file's absolute path to Share_Activity under the extra temp_savedPath.
        // The path is null if no save has succeeded in this editor.
        startActivity(new Intent(this, Share_Activity.class).putExtra("temp_savedPath", savedPath));
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press and replaces the one held in exitDialog.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.findViewById(R.id.yes).setOnClickListener(new ExitConfirmListener(this));
        exitDialog.findViewById(R.id.no).setOnClickListener(new DialogCancelListener(this));
        exitDialog.show();
    }
}
