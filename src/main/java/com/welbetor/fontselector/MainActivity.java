/*
 * Lists the TrueType files in /system/fonts that TTFParser can read, and lets the user preview
 * them with their own text, copy the selected font name and star favourites. onCreate fills the
 * parallel fontNames and fontFiles lists. Three tabs then swap the RecyclerView between a preview
 * adapter, a name-only list adapter and a favourites adapter, with select and resetSegment keeping
 * the tab underline in step. All three adapters read the shared previewText, selectFontName and
 * Favourite store, and each click redraws the whole list through notifyDataSetChanged. A banner ad
 * loads only once the privacy dialog has been accepted and teen mode is off.
 */
package com.welbetor.fontselector;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.fontselector.settings.PrivacyActivity;
import com.welbetor.fontselector.settings.SettingsActivity;
import com.welbetor.fontselector.settings.UserAgreementActivity;
import com.welbetor.fontselector.shared.EEConfig;
import com.welbetor.fontselector.shared.Util;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    /**
     * Null until loadBannerAd creates it. onResume sets it back to null in teen mode, and a null
     * value there also triggers a new load attempt.
     */
    private UnifiedBannerView bannerView;
    private FrameLayout adContainerView;

    /**
     * Parallel to fontNames: index i in both lists describes the same font, because onCreate
     * appends to both only after a parse succeeds.
     */
    private ArrayList<String> fontFiles = new ArrayList<>();
    private ArrayList<String> fontNames = new ArrayList<>();
    /**
     * Snapshot of the stored favourite names. It is re-read when the favourites tab opens and
     * trimmed in place when a star is tapped on that tab, so it can lag behind the store while
     * other tabs are showing.
     */
    private ArrayList<String> favouriteFonts;
    /**
     * Current tab: 0 is preview, 1 is the name list and 2 is favourites. The tab guards and
     * resetSegment read it.
     */
    private int select = 0;
    /**
     * Shown in the header, copied to the clipboard and compared by name in every adapter to pick
     * the highlighted row. It starts as the first parsed font.
     */
    private String selectFontName;
    /**
     * Drawn in each preview row at bind time. It holds the edit box's text, or the sample string
     * when the box is empty.
     */
    private String previewText;
    private RecyclerView recyclerView;
    private TextView previewTextView;
    private TextView fontNameTextView;
    private EditText editText;
    private Favourite favourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adContainerView = findViewById(R.id.ad_view_container);
        // Set before any adapter exists, so the first bind already has text to draw.
        previewText =  getResources().getString(R.string.k_sample);
        favourite = new Favourite(this);
        favouriteFonts = favourite.allFavourite();
        previewTextView = findViewById(R.id.preview_textView);
        previewTextView.setText(previewText);
        fontNameTextView = findViewById(R.id.font_name_textview);
        ImageView settingsImageView = findViewById(R.id.settings_imageview);
        settingsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        ImageView copyImageView = findViewById(R.id.copy_imageview);
        copyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             ClipboardManager    clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the selected font's name, not the preview text.
                ClipData clip = ClipData.newPlainText("Label", selectFontName);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(MainActivity.this, getResources().getString(R.string.k_copied), Toast.LENGTH_SHORT).show();
            }
        });
        editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box restores the sample string, so preview rows never bind to an
                // empty text.
                if (editText.getText().toString().length() > 0) {
                    previewText = editText.getText().toString();
                } else {
                    previewText = getResources().getString(R.string.k_sample);

                }
                // Rows take previewText only when bound, so the whole list must be redrawn for the
                // new text to appear. The header preview is set directly.
                recyclerView.getAdapter().notifyDataSetChanged();
                previewTextView.setText(previewText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Collect the names and paths of the TrueType fonts shipped with the system
        File folder = new File("/system/fonts/");
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // The suffix test is case-sensitive. For example, DroidSans.ttf is kept, while a
                // .TTF or .otf file is skipped.
                return name.endsWith("ttf");
            }
        };
        for (File fontFile : folder.listFiles(filter)) {
            TTFParser parser = new TTFParser();
            // A file that throws while parsing is logged and added to neither list, which keeps
            // the two lists index-aligned.
            try {
                parser.parse(fontFile.getAbsolutePath());
                fontNames.add(parser.getFontName());
                fontFiles.add(fontFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The first parsed font becomes the initial selection, so get(0) needs at least one font
        // to have parsed.
        selectFontName = fontNames.get(0);
        fontNameTextView.setText(selectFontName);
        recyclerView = findViewById(R.id.preview_recyclerview);
        recyclerView.setAdapter(new FontPreviewAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // peekDecorView can return null before the window has a decor view. Without one
                // there is no window token to hide the keyboard from.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Any change in scroll state dismisses the soft keyboard opened by the edit
                    // box.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        View tab1 = findViewById(R.id.preview_type_select0);
        View tab2 = findViewById(R.id.preview_type_select1);
        View tab3 = findViewById(R.id.preview_type_select2);

        // Each tab installs a fresh adapter only when it is not already showing, then moves the
        // underline to match.
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select != 0) {
                    select = 0;
                    recyclerView.setAdapter(new FontPreviewAdapter());
                    recyclerView.getAdapter().notifyDataSetChanged();
                    resetSegment();
                }
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select != 1) {
                    select = 1;
                    recyclerView.setAdapter(new FontListAdapter());
                    recyclerView.getAdapter().notifyDataSetChanged();
                    resetSegment();
                }
            }
        });
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select != 2) {
                    select = 2;
                    // Reloads from the store, so stars toggled on the other two tabs show up here.
                    favouriteFonts = favourite.allFavourite();
                    recyclerView.setAdapter(new FontFavouriteAdapter());
                    recyclerView.getAdapter().notifyDataSetChanged();
                    resetSegment();
                }
            }
        });

        // On a first run the privacy dialog appears instead, and its OK button is the path that
        // loads the ad.
        if (EEConfig.shared().isPrivacyDone) {
            loadAd();
        } else {
            showPrivacy();
        }

    }

    /**
     * Shows only the underline that matches select. A value outside 0 to 2 leaves all three images
     * as they were.
     */
    public void resetSegment() {
        ImageView view1 = findViewById(R.id.segment_select0);
        ImageView view2 = findViewById(R.id.segment_select1);
        ImageView view3 = findViewById(R.id.segment_select2);
        if (select == 0) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
        } else if (select == 1) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.INVISIBLE);
        } else if (select == 2) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the user behind a dialog that cannot be cancelled. Cancel closes the activity. OK
     * records consent, initialises the ad SDK and loads the banner. The two link buttons open the
     * policy screens and leave the dialog in place.
     */
    private void showPrivacy() {
        // Clears the flag first, so consent is recorded only by the OK button.
        EEConfig.shared().setIsPrivacyDone(false);
        LayoutInflater inflater = this.getLayoutInflater();
        LinearLayout dialog_layout = (LinearLayout) inflater.inflate(R.layout.privacy, null);
        AlertDialog alert = new AlertDialog.Builder(this)
                .setView(dialog_layout)
                .setCancelable(false)
                .show();
        Button cancel_button = dialog_layout.findViewById(R.id.cancel);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                // Declining closes the activity rather than letting the user continue without
                // consent.
                finish();
            }
        });

        Button ok_button = dialog_layout.findViewById(R.id.ok);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EEConfig.shared().setIsPrivacyDone(true);
                EEConfig.shared().initializeGDTAdSdk(MainActivity.this);
                alert.dismiss();
                loadAd();
            }

        });
        Button privacy_button = dialog_layout.findViewById(R.id.privacy_button);
        privacy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }
        });
        Button agreement_button = dialog_layout.findViewById(R.id.agreement_button);
        agreement_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Teen mode is checked first and skips the banner regardless of consent. Without consent
     * nothing happens, because the privacy dialog calls this again after OK.
     */
    public void loadAd() {
        if (EEConfig.shared().isTeenMode) {
            Log.v(">>>> ", "青少年模式，跳过横幅广告");
            return;
        }
        if (EEConfig.shared().isPrivacyDone) {
            loadBannerAd();
        }

    }

    /**
     * Initialises the SDK, then requests a banner. The listener attaches the view to the container
     * on success and empties the container on failure or close.
     */
    public void loadBannerAd() {
        EEConfig.shared().initializeGDTAdSdk(this);
        Log.v(">>>> ", "准备请求横幅广告");
        bannerView = new UnifiedBannerView(this, EEConfig.shared().GDTBannerID, new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.v(">>>> ", "横幅广告加载失败: " + error.getErrorMsg());
                hideBanner();
            }

            @Override
            public void onADReceive() {
                Log.v(">>>> ", "横幅广告加载成功");
                showBanner();
            }

            @Override
            public void onADExposure() {
                Log.v(">>>> ", "横幅广告显示");
            }

            @Override
            public void onADClosed() {
                Log.v(">>>> ", "横幅广告关闭");
                hideBanner();
            }

            @Override
            public void onADClicked() {
                Log.v(">>>> ", "横幅广告被点击");
            }

            @Override
            public void onADLeftApplication() {
                Log.v(">>>> ", "横幅广告被点击离开应用");
            }

        });
        // The view stays detached until onADReceive calls showBanner.
        bannerView.loadAD();
    }

    /**
     * Replaces any earlier child with the banner. Its size comes from converting 320 by 50 through
     * Util.dip2px, and it is centred in the container.
     */
    public void showBanner() {
        adContainerView.removeAllViews();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(Util.dip2px(this, 320.0F),
                        Util.dip2px(this, 50.0F),
                        Gravity.CENTER);
        adContainerView.addView(bannerView, layoutParams);
    }

    public void hideBanner() {
        adContainerView.removeAllViews();
    }


    /**
     * If a banner exists and teen mode is now on, the banner is dropped. If there is no banner, a
     * load is tried again, so returning to this screen after consent can start the ad. After a
     * successful first load, bannerView is already set, so no second request is made.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            if (EEConfig.shared().isTeenMode) {
                Log.v(">>>> ", "青少年模式，停止横幅广告");
                adContainerView.removeAllViews();
                bannerView = null;
            }
        } else {
            loadAd();
        }
    }

    /**
     * Each row draws previewText in its font, with the font name below. A new Typeface is built
     * from the file on every bind.
     */
    public class FontPreviewAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return fontNames.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItems = layoutInflater.inflate(R.layout.layout_preview_cell, parent, false);
            return new FontPreviewRowHolder(listItems);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            FontPreviewRowHolder rowHolder = (FontPreviewRowHolder) holder;
            rowHolder.textview.setTypeface(Typeface.createFromFile(fontFiles.get(position)));
            rowHolder.textview.setText(previewText);
            rowHolder.detailTextView.setText(fontNames.get(position));
            // Matching is by name, so two files that parse to the same name would both be
            // highlighted.
            if (Objects.equals(selectFontName, fontNames.get(position))) {
                rowHolder.itemView.setBackground(AppCompatResources.getDrawable(MainActivity.this, R.drawable.border_style_rounded_rect_selected));
            } else {
                rowHolder.itemView.setBackground(AppCompatResources.getDrawable(MainActivity.this, R.drawable.border_style_rounded_rect));
            }
            if (favourite.isFavourite(fontNames.get(position))) {
                rowHolder.imageView.setImageDrawable(Util.tintDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.star_fill), getColor(R.color.orange)));
            } else {
                rowHolder.imageView.setImageDrawable(Util.tintDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.star), getColor(R.color.secondary)));

            }
            // Listeners are reattached on every bind. They read the holder's position when
            // clicked, not the position it was bound at.
            rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = rowHolder.getAbsoluteAdapterPosition();
                    selectFontName = fontNames.get(pos);
                    fontNameTextView.setText(selectFontName);
                    // A full redraw moves the highlight from the old row to the new one and
                    // refreshes every star.
                    recyclerView.getAdapter().notifyDataSetChanged();
                    previewTextView.setTypeface(Typeface.createFromFile(fontFiles.get(pos)));
                }
            });
            rowHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = rowHolder.getAbsoluteAdapterPosition();
                    // Toggles the star in the store. This list is indexed by fontNames, so the row
                    // stays and only its icon changes.
                    if (favourite.isFavourite(fontNames.get(pos))) {
                        favourite.delete(fontNames.get(pos));
                    } else {
                        favourite.insert(fontNames.get(pos));
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();

                }
            });

        }


    }

    /**
     * Used by both the preview and favourites adapters, since both inflate the same cell layout.
     */
    static class FontPreviewRowHolder extends RecyclerView.ViewHolder {
        final TextView textview;
        final TextView detailTextView;
        final ImageView imageView;

        public FontPreviewRowHolder(View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.preview_cell_textview);
            detailTextView = itemView.findViewById(R.id.preview_cell_detail_textview);
            imageView = itemView.findViewById(R.id.preview_cell_imageView);
        }
    }

    /**
     * Has the same selection and star behaviour as the preview adapter, but each row shows the
     * font's own name drawn in that font instead of the preview text.
     */
    public class FontListAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return fontNames.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItems = layoutInflater.inflate(R.layout.layout_list_cell, parent, false);
            return new FontListRowHolder(listItems);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FontListRowHolder rowHolder = (FontListRowHolder) holder;
            rowHolder.textview.setText(fontNames.get(position));
            rowHolder.textview.setTypeface(Typeface.createFromFile(fontFiles.get(position)));
            if (Objects.equals(selectFontName, fontNames.get(position))) {
                rowHolder.itemView.setBackground(AppCompatResources.getDrawable(MainActivity.this, R.drawable.border_style_rounded_rect_selected));
            } else {
                rowHolder.itemView.setBackground(AppCompatResources.getDrawable(MainActivity.this, R.drawable.border_style_rounded_rect));
            }
            if (favourite.isFavourite(fontNames.get(position))) {
                rowHolder.imageView.setImageDrawable(Util.tintDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.star_fill), getColor(R.color.orange)));
            } else {
                rowHolder.imageView.setImageDrawable(Util.tintDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.star), getColor(R.color.secondary)));

            }
            rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = rowHolder.getAbsoluteAdapterPosition();
                    selectFontName = fontNames.get(pos);
                    fontNameTextView.setText(selectFontName);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    previewTextView.setTypeface(Typeface.createFromFile(fontFiles.get(pos)));
                }
            });
            rowHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = rowHolder.getAbsoluteAdapterPosition();
                    if (favourite.isFavourite(fontNames.get(pos))) {
                        favourite.delete(fontNames.get(pos));
                    } else {
                        favourite.insert(fontNames.get(pos));
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Holder for the name-only cell: one label and one star image.
     */
    static class FontListRowHolder extends RecyclerView.ViewHolder {
        final TextView textview;
        final ImageView imageView;

        public FontListRowHolder(View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.list_cell_textview);
            imageView = itemView.findViewById(R.id.list_cell_imageView);
        }
    }

    /**
     * Indexed by favouriteFonts rather than fontNames, so each row finds its file through a name
     * lookup before it can draw.
     */
    public class FontFavouriteAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return favouriteFonts.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItems = layoutInflater.inflate(R.layout.layout_preview_cell, parent, false);
            return new FontPreviewRowHolder(listItems);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            FontPreviewRowHolder rowHolder = (FontPreviewRowHolder) holder;
            // row is the index shared by fontNames and fontFiles, or -1 for a favourite whose font
            // is no longer in /system/fonts; that one is drawn in the default typeface. The click
            // listener below captures the typeface to set it on the header.
            int row = fontNames.indexOf(favouriteFonts.get(position));
            Typeface typeface = row < 0 ? Typeface.DEFAULT : Typeface.createFromFile(fontFiles.get(row));
            rowHolder.textview.setTypeface(typeface);
            rowHolder.textview.setText(previewText);
            rowHolder.detailTextView.setText(favouriteFonts.get(position));
            // Compares against the favourite's stored name, which is the same string the other
            // tabs store in selectFontName.
            if (Objects.equals(selectFontName, favouriteFonts.get(position))) {
                rowHolder.itemView.setBackground(AppCompatResources.getDrawable(MainActivity.this, R.drawable.border_style_rounded_rect_selected));
            } else {
                rowHolder.itemView.setBackground(AppCompatResources.getDrawable(MainActivity.this, R.drawable.border_style_rounded_rect));
            }
            if (favourite.isFavourite(favouriteFonts.get(position))) {
                rowHolder.imageView.setImageDrawable(Util.tintDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.star_fill), getColor(R.color.orange)));
            } else {
                rowHolder.imageView.setImageDrawable(Util.tintDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.star), getColor(R.color.secondary)));

            }
            rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = rowHolder.getAbsoluteAdapterPosition();
                    // The selected name comes from the favourites list, so the header and copy
                    // button use the stored name.
                    selectFontName = favouriteFonts.get(pos);
                    fontNameTextView.setText(selectFontName);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    previewTextView.setTypeface(typeface);
                }
            });
            rowHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = rowHolder.getAbsoluteAdapterPosition();
                    // Removes the name from both the store and the local snapshot, so the row
                    // disappears at once. For example, tapping the star on row 2 of 5 leaves 4
                    // rows, and the old row 3 moves up into position 2.
                    favourite.delete(favouriteFonts.get(pos));
                    favouriteFonts.remove(pos);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });

        }


    }
}
