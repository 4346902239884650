/*
 * Builds a settings screen out of five short, non-scrolling lists, each a RecyclerView with its
 * own inline adapter that creates, binds and wires a fixed number of rows. Two switch rows read
 * and write flags held by EEConfig.shared(), and the personalized-ads switch also passes the
 * choice on to the ad library's GlobalSetting. The other rows start activities through intents:
 * the in-app agreement and privacy screens, the store page, mail, messaging and a website.
 * sendEmail and sendSMS both tag their message with the app name and the version string from
 * getAppVersionName. Every launch of an outside app catches ActivityNotFoundException and then
 * does nothing.
 */
package com.welbetor.fontselector.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.fontselector.R;
import com.welbetor.fontselector.shared.EEConfig;
import com.welbetor.fontselector.shared.ListCellHolder;
import com.welbetor.fontselector.shared.ListCellHolderAccessoryType;
import com.welbetor.fontselector.shared.ListSwitchCellHolder;
import com.qq.e.comm.managers.setting.GlobalSetting;

/**
 * Holds no settings state of its own; the switch values live in EEConfig, and each bind reads them
 * back from there.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Each is assigned once in onCreate from the activity_settings layout; the adapters never
     * refer to these fields.
     */
    RecyclerView protectionOfMinorsRecyclerView;
    RecyclerView personalizedRecyclerView;
    RecyclerView policyRecyclerView;
    RecyclerView contactRecyclerView;
    RecyclerView aboutRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById calls below, or those lookups return
        // null and the setText and listener calls on them throw.
        setContentView(R.layout.activity_settings);

        // On API 30 and up, the status bar is shown and the window may extend into a display
        // cutout on the short edges; older versions skip both. The attributes object is changed
        // and then passed back through setAttributes, which is what applies the new cutout mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getDecorView().getWindowInsetsController().show(WindowInsets.Type.statusBars());
            WindowManager.LayoutParams attrib = getWindow().getAttributes();
            attrib.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attrib);
        }

        ImageView backImageView = findViewById(R.id.back_image_view);
        TextView backLabel = findViewById(R.id.back_label);

        // The arrow image and its label both close the screen, so either one works as the back
        // button.
        backImageView.setOnClickListener(view -> finish());
        backLabel.setOnClickListener(view -> finish());

        // Protection of Minors
        TextView protectionOfMinorsTextLabel = findViewById(R.id.protection_of_minors_text_label);
        protectionOfMinorsTextLabel.setText(getString(R.string.k_protection_of_minors));

        // Personalized Ads
        TextView personalizedTextLabel = findViewById(R.id.personalized_text_label);
        personalizedTextLabel.setText(getResources().getText(R.string.k_privacy_settings));

        // Policy
        TextView policyTextLabel = findViewById(R.id.policy_text_label);
        policyTextLabel.setText(getResources().getText(R.string.k_policy));

        TextView aboutTextLabel = findViewById(R.id.about_text_label);
        aboutTextLabel.setText(getResources().getText(R.string.k_about));

        TextView contactTextLabel = findViewById(R.id.contact_text_label);
        contactTextLabel.setText(getResources().getText(R.string.k_contact_us));

        //protection_of_minors
        protectionOfMinorsRecyclerView = findViewById(R.id.protection_of_minors_recycler_view);

        // Scrolling is turned off in both directions so this list never scrolls on its own. Each
        // of the five lists below gets the same kind of manager.
        LinearLayoutManager protectionOfMinorsLayoutManager = new LinearLayoutManager(this) {
            public boolean canScrollVertically() {
                return false;
            }

            public boolean canScrollHorizontally() {
                return false;
            }
        };

        protectionOfMinorsRecyclerView.setLayoutManager(protectionOfMinorsLayoutManager);

        RecyclerView.Adapter protectionOfMinorsAdapter = new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_switch_cell, null);
                return new ListSwitchCellHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListSwitchCellHolder cellHolder = (ListSwitchCellHolder)holder;
                // This is the only row in its section, so it shows no separator.
                cellHolder.setSeparatorVisibility(View.INVISIBLE);

                cellHolder.aSwitch.setText(getResources().getText(R.string.k_teen_mode));
                // The switch starts from the stored flag on every bind, so it shows what was last
                // saved.
                cellHolder.aSwitch.setChecked(EEConfig.shared().isTeenMode);
                cellHolder.aSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The switch has already toggled by the time the click listener runs, so
                        // isChecked gives the new state. Tapping an off switch yields true, stores
                        // it and shows the toast.
                        boolean isOpen = cellHolder.aSwitch.isChecked();

                        EEConfig.shared().setIsTeenMode(isOpen);

                        // Only turning teen mode on shows the message; turning it off is silent.
                        if (isOpen) {
                            Toast.makeText(SettingsActivity.this, getString(R.string.k_wishing_every_child_a_bright_future), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The count is fixed at one row, and onBindViewHolder ignores position.
                return 1;
            }
        };
        protectionOfMinorsRecyclerView.setAdapter(protectionOfMinorsAdapter);

        //Personalized Ads
        personalizedRecyclerView = findViewById(R.id.personalized_recycler_view);

        LinearLayoutManager personalizedLayoutManager = new LinearLayoutManager(this) {
            public boolean canScrollVertically() {
                return false;
            }

            public boolean canScrollHorizontally() {
                return false;
            }
        };

        personalizedRecyclerView.setLayoutManager(personalizedLayoutManager);

        RecyclerView.Adapter personalizedAdapter = new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_switch_cell, null);
                return new ListSwitchCellHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListSwitchCellHolder cellHolder = (ListSwitchCellHolder)holder;
                cellHolder.aSwitch.setText(getResources().getText(R.string.k_personalized_ads));
                cellHolder.aSwitch.setChecked(EEConfig.shared().isPersonalized);
                cellHolder.setSeparatorVisibility(View.INVISIBLE);

                cellHolder.aSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isOpen = cellHolder.aSwitch.isChecked();
                        EEConfig.shared().setIsPersonalized(isOpen);
                        // The ad library gets the inverse of the flag, read back from EEConfig
                        // after it is stored. With personalization on it receives 0; with it off
                        // it receives 1.
                        GlobalSetting.setPersonalizedState(!EEConfig.shared().isPersonalized ? 1 : 0);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        personalizedRecyclerView.setAdapter(personalizedAdapter);

        //Policy
        policyRecyclerView = findViewById(R.id.policy_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        policyRecyclerView.setLayoutManager(linearLayoutManager);

        // There are two rows: position 0 is the user agreement and any other position is the
        // privacy policy. The click handler below uses the same split, so the two branches must
        // stay in step.
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_value_cell_on, null);
                return new ListCellHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder cellHolder = (ListCellHolder)holder;
                if (position == 0) {
                    cellHolder.textLabel.setText(getString(R.string.k_user_agreement));
                } else {
                    cellHolder.textLabel.setText(getString(R.string.k_privacy));
                }
                // The detail text is cleared so that each value cell shows only its title and the
                // indicator accessory.
                cellHolder.detailTextLabel.setText("");
                cellHolder.setAccessoryType(SettingsActivity.this, ListCellHolderAccessoryType.indicator);
                // Position 1 is the last row, so its separator is hidden to end the section.
                if (position == 1) {
                    cellHolder.setSeparatorVisibility(View.INVISIBLE);
                }

                cellHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from the holder when the tap happens rather than
                        // captured at bind time, so the tap follows the row's current place in the
                        // adapter.
                        if (cellHolder.getAbsoluteAdapterPosition() == 0) {
                            Intent intent = new Intent(SettingsActivity.this, UserAgreementActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SettingsActivity.this, PrivacyActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        policyRecyclerView.setAdapter(adapter);

        //about
        aboutRecyclerView = findViewById(R.id.about_recycler_view);

        LinearLayoutManager aboutLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        aboutRecyclerView.setLayoutManager(aboutLayoutManager);

        // The two rows have different titles but get the same listener, so tapping either one
        // opens the store page for this package.
        RecyclerView.Adapter aboutAdapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_value_cell_on, null);
                return new ListCellHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder cellHolder = (ListCellHolder)holder;
                if (position == 0) {
                    cellHolder.textLabel.setText(getString(R.string.k_write_a_review));
                } else {
                    cellHolder.textLabel.setText(getString(R.string.k_version_update));
                }
                cellHolder.detailTextLabel.setText("");
                cellHolder.setAccessoryType(SettingsActivity.this, ListCellHolderAccessoryType.indicator);
                if (position == 1) {
                    cellHolder.setSeparatorVisibility(View.INVISIBLE);
                }

                cellHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The market: scheme is handled by an installed app store, and the query
                        // carries this app's package name so the store opens this app's listing.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the store open in its own task instead of being stacked
                        // onto this activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Without an app store to open the page, the tap does nothing.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        aboutRecyclerView.setAdapter(aboutAdapter);

        //contact
        contactRecyclerView = findViewById(R.id.contact_recycler_view);

        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        contactRecyclerView.setLayoutManager(contactLayoutManager);

        // There are three rows mapped by position: 0 is email, 1 is message, and anything else is
        // the website. The bind branches and the click branches must keep the same order.
        RecyclerView.Adapter contactAdapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_value_cell_on, null);
                return new ListCellHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder cellHolder = (ListCellHolder)holder;
                if (position == 0) {
                    cellHolder.textLabel.setText(getString(R.string.k_email));
                } else if (position == 1) {
                    cellHolder.textLabel.setText(getString(R.string.k_message));
                } else {
                    cellHolder.textLabel.setText(getString(R.string.k_website));
                }
                cellHolder.detailTextLabel.setText("");
                cellHolder.setAccessoryType(SettingsActivity.this, ListCellHolderAccessoryType.indicator);
                // Position 2 is the last of the three rows, so only its separator is hidden.
                if (position == 2) {
                    cellHolder.setSeparatorVisibility(View.INVISIBLE);
                }

                cellHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This local shadows the bind's position parameter with the holder's
                        // position at the moment of the tap.
                        int position = cellHolder.getAbsoluteAdapterPosition();
                        if (position == 0) {
                            sendEmail();
                        } else if (position == 1) {
                            sendSMS();
                        } else {
                            Uri uri = Uri.parse("https://vendor.example");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // On a device with no browser this throws ActivityNotFoundException;
                            // the exception is caught and the tap does nothing.
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                            }
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        contactRecyclerView.setAdapter(contactAdapter);
    }

    /**
     * The recipient is prefilled, along with a subject made of the app name and the version, for
     * example the name followed by " v2.4.0" when the version lookup falls back. The body is left
     * empty.
     */
    public void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // SENDTO with mailto: data and no type is what mail apps' filters take, so the chooser
        // offers mail apps.
        emailIntent.setData(Uri.parse("mailto:"));
        String address[] = {"support@vendor.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, address);
        String subject = getString(R.string.k_application_name) + " v" + getAppVersionName();
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            // Wrapping the intent in a chooser makes the user pick a mail app each time. The
            // chooser's title reuses the email row's string.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.k_email)));
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void sendSMS() {
        // This is the same name-and-version line as the email subject, ending in a newline so that
        // anything typed after it starts on a new line.
        String body = getString(R.string.k_application_name) + " v" + getAppVersionName() + "\n";

        // smsto: combined with ACTION_SENDTO targets messaging apps and fixes the recipient number
        // in the data URI.
        Uri sms = Uri.parse("smsto:" + "+00 0000000000");
        Intent intent = new Intent(Intent.ACTION_SENDTO, sms);
        // sms_body is the extra that messaging apps read for prefilled text; Intent defines no
        // constant for it.
        intent.putExtra("sms_body", body);
        // Without a messaging app, as on many tablets, the tap does nothing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Reads versionName from this package's PackageInfo. If the lookup throws anything, the
     * literal version string is returned instead, so callers get a value rather than an exception.
     */
    public String getAppVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "2.4.0";
        }
    }
}
