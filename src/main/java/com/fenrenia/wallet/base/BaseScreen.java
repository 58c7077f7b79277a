/*
 * Runs the wallet's main screen. A bottom tab bar swaps fragments into one container, a header
 * shows a time-of-day greeting with the user's name and picture, and an add-money sheet starts a
 * top-up payment. Each tab method compares the tab name stored in UserSession with its own. Only
 * when they differ does it record the new name, replace the fragment, grey every tab through
 * resetTabColors, highlight its own icon and set the title. The Nearby, TOTP and QR actions depend
 * on location flags that onResume reads from LocationManager. Top-up runs from the sheet through
 * Api.createOrder to PaymentLauncher.startPayment, and onResume and onPause pair the
 * profile-update receiver's registration.
 */
package com.fenrenia.wallet.base;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrenia.payment.PaymentLauncher;
import com.fenrenia.payment.model.Customer;
import com.fenrenia.payment.model.PgConfig;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.account.MyProfileOld;
import com.fenrenia.wallet.common.CircleBitmapTransformation;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.qrscanner.QrcodeScreen;
import com.fenrenia.wallet.tabevent.EventScreen;
import com.fenrenia.wallet.tabfeed.FeedScreen;
import com.fenrenia.wallet.tabhome.HomeDashboardFragment;
import com.fenrenia.wallet.tabhome.HomePromotionsFragment;
import com.fenrenia.wallet.tabhome.HomeRewardsFragment;
import com.fenrenia.wallet.tabhome.HomeTransactionsFragment;
import com.fenrenia.wallet.tabmore.MoreScreen;
import com.fenrenia.wallet.tabnearby.NearbyScreen;
import com.fenrenia.wallet.tabtotp.TOTPScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.TopUpOrderRequest;
import api.transfer.response.PaymentResponse;
import app.core.Logger;
import app.core.StringFormatter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BaseScreen extends KycGateActivity implements HomeDashboardFragment.DashboardListener, HomeTransactionsFragment.HomeTransactionsListener, HomeRewardsFragment.HomeRewardsListener, HomePromotionsFragment.PromotionsListener {


    /**
     * These view fields, like img_profile_pic, toolbar and frameLayout below, are assigned by
     * BaseScreen_ViewBinding when onCreate calls ButterKnife.bind, so they stay null before that
     * call and must not be made private.
     */
    public TextView actionBarTitleTextview;

    public ImageView img_greeting;
    public TextView txtName;
    public TextView textWelcome;




    /**
     * Visible on the dashboard and its transactions, promotions and rewards views, and hidden on
     * Events, More, Nearby and TOTP; onCreate makes a click on it open FeedScreen.
     */
    public ImageView bellImageView;

    /**
     * Each tab switch and onCreate set this to GONE.
     */
    public TextView feedCountTextView;



    /**
     * Tab icons and the labels below are greyed by resetTabColors, and the active tab's pair is
     * then tinted colorPrimaryDark by the method that selected it.
     */
    public ImageView homeImageView;
    public ImageView nearbyImageView;

    public ImageView eventImageView;

    public ImageView pingoImageView;
    public ImageView moreImageView;


    public TextView homeTextView;

    public TextView nearbyTextView;

    public TextView eventTextView;

    public TextView pingoTextView;

    public TextView moreTextView;

    /**
     * Obtained in onCreate and queried in onResume to refresh gpsEnabled and networkEnabled.
     */
    protected LocationManager locationManager;
    ImageView img_profile_pic;

    /**
     * Holds the fragment most recently handed to showFragment by a tab method.
     */
    private Fragment currentFragment;

    /**
     * Shared session from UserSession.getInstance. Its current-tab string is the key every tab
     * guard compares against: "HOME", "HomeTransactions", "HomePromotions", "HomeRewards",
     * "EVENT", "MORE", "NEARBY", "TOTP", "QRCODE", or the empty string set in onCreate.
     */
    private UserSession userSession;


    Toolbar toolbar;


    FrameLayout frameLayout;

    /**
     * Cached provider states, false until the first onResume reads them. Nearby, TOTP and QR are
     * allowed when either flag is true.
     */
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;






    // Refreshes the greeting and profile picture when the user info changes
    BroadcastReceiver profileUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only delivered while the screen is resumed, because the receiver is registered in
            // onResume and removed in onPause; onResume also calls refreshGreeting, so nothing is
            // lost while paused.
            refreshGreeting();
        }
    };





    /**
     * Greys all five tabs, so callers must tint the selected tab after this call, not before. It
     * ends with refreshGreeting, so every tab switch also reloads the name and profile picture.
     */
    private void resetTabColors() {
        homeImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        homeTextView.setTextColor(getResources().getColor(R.color.gray));

        nearbyImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        nearbyTextView.setTextColor(getResources().getColor(R.color.gray));

        eventImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        eventTextView.setTextColor(getResources().getColor(R.color.gray));


        pingoImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        pingoTextView.setTextColor(getResources().getColor(R.color.gray));

        moreImageView.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        moreTextView.setTextColor(getResources().getColor(R.color.gray));

        refreshGreeting();
    }



    /**
     * Maps the hour to one of six four-hour bands by integer division. For example, hour 14 gives
     * 14 / 4 = 3 and the noon image, and 22 gives 5 and the evening image. Hours 0 to 3 give 0,
     * which falls to the midnight default.
     */
    private int getGreetingImageRes() {
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        switch (hour / 4) {
            case 1: return R.drawable.img_dawn_break;
            case 2: return R.drawable.img_morning;
            case 3: return R.drawable.img_noon;
            case 4: return R.drawable.img_afternoon;
            case 5: return R.drawable.img_evening;
            default: return R.drawable.img_midnight;
        }
    }

    /**
     * Builds the top-up sheet as a plain Dialog, pinned to the bottom at full width. Preset
     * buttons fill the amount field, a watcher enables Continue only for a positive amount, and
     * Continue creates the order and hands it to the payment launcher.
     */
    private void showAddMoneyDialog() {
        // Create the dialog without a title
        Dialog bottomSheetDialog = new Dialog(this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.bottom_money_add);

        // Set the dialog parameters
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        bottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Get references to the views in the layout
        EditText addmoneyEditText = bottomSheetDialog.findViewById(R.id.addmoneyEditText);
        Button continueButton = bottomSheetDialog.findViewById(R.id.continuebutton);
        Button thousandButton = bottomSheetDialog.findViewById(R.id.thousandButton);
        Button mostusedButton = bottomSheetDialog.findViewById(R.id.secondButton);
        Button economicButton = bottomSheetDialog.findViewById(R.id.thirdButton);
        ImageView closeButton = bottomSheetDialog.findViewById(R.id.closeButton);


        TextView currencyTextView = bottomSheetDialog.findViewById(R.id.currencyCode);
        // The same session currency code is sent with the order below, so the label matches the
        // request.
        currencyTextView.setText(userSession.getCurrencyCode());


        // Set initial state of the continue button
        continueButton.setEnabled(false);

        // Set the TextChangedListener for the addmoneyEditText
        addmoneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Check if the user has entered a valid amount; a zero amount such as "00" or "0.0" disables the button
                if (editable.toString().isEmpty() || editable.toString().equals(".") || Double.parseDouble(editable.toString()) == 0) {
                    continueButton.setEnabled(false); // Disable the button
                    continueButton.setBackgroundColor(getResources().getColor(R.color.dgray)); // Set the background color to dgray
                } else if (Double.parseDouble(editable.toString()) > 0) {
                    continueButton.setEnabled(true); // Enable the button
                    continueButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary)); // Set the background color to the primary color
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty implementation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty implementation
            }
        });

        // Set click listeners for the buttons
        thousandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text fires afterTextChanged, which enables Continue, so a preset
                // needs no further handling.
                addmoneyEditText.setText("1000");
            }
        });

        mostusedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addmoneyEditText.setText("500");
            }
        });

        economicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addmoneyEditText.setText("100");
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before parsing, so surrounding spaces do not affect the checks or the
                // amount.
                String amountStr = addmoneyEditText.getText().toString().trim();

                // The checks run again on click. An empty value, a lone "." or a zero amount stops
                // here with a toast and leaves the dialog open.
                if (amountStr.isEmpty() || amountStr.equals(".")) {
                    showToast(getResources().getString(R.string.PleaseEnterAmount));
                    return;
                } else if (Double.parseDouble(amountStr) == 0) {
                    showToast(getResources().getString(R.string.PleaseEnterValidAmount));
                    return;
                }
                // The sheet closes before the request starts. On an error only an alert is shown,
                // so the user reopens the sheet to retry.
                bottomSheetDialog.dismiss();

                // Both onSuccess and onError call dismissProgress before anything else.
                showProgress();

                TopUpOrderRequest tRequest = new TopUpOrderRequest();
                tRequest.setUserId(userSession.getUserId());
                // Amount is sent in minor units
                tRequest.setAmount((int) Math.round(Double.parseDouble(amountStr) * 100));
                tRequest.setCurrency(userSession.getCurrencyCode());


                Api.createOrder(tRequest, new Callback<PaymentResponse>() {
                    @Override
                    public void onSuccess(PaymentResponse result) {


                        dismissProgress();

                        // Building the config and customer, reading result.getData() and launching
                        // the payment all sit in this try. Any exception from them is logged and
                        // reported with a single alert.
                        try {

                            String firstname = userSession.getFirstName();
                            String lastName = userSession.getLastName();
                            // Endpoint, API key and region come from the application-wide config,
                            // not from the order response.
                            PgConfig config = new PgConfig.PgConfigBuilder()
                                    .endPoint(MyApplication.getAppConfig().getEndPoint())
                                    .apiKey(MyApplication.getAppConfig().getApiKey())
                                    .regionName(MyApplication.getAppConfig().getRegionName())
                                    .build();


                            Customer customer = new Customer.CustomerBuilder()
                                    .phone(userSession.getPhone())
                                    .firstName(firstname)
                                    .lastName(lastName)
                                    .customerId(userSession.getCustomerId())
                                    .email(userSession.getEmail())
                                    .build();

                            // Order id, order token, checksum, amount and currency are passed
                            // exactly as the server returned them. The amount here is the
                            // response's, not the one typed.
                            PaymentLauncher.startPayment(
                                    BaseScreen.this ,
                                    config,
                                    customer,
                                    null,
                                    null,
                                    null,
                                    result.getData().getMerchantOrderId(),
                                    result.getData().getOrderTokenId(),
                                    result.getData().getChecksum(),
                                    result.getData().getAmount(),
                                    result.getData().getCurrency());


                        } catch (Exception e) {
                            Logger.recordException(e);
                            showAlert("Unable to initialise the payment.");

                        }
                    }
                    @Override
                    public void onError(String message) {


                        dismissProgress();
                        // The error message from the API is not shown; the user always sees the
                        // same fixed alert.
                        showAlert("Unable to create the order.");
                    }
                });


            }
        });

        // Set click listener for the close buttons
        closeButton.setOnClickListener(view -> bottomSheetDialog.dismiss());

        // Show the dialog
        bottomSheetDialog.show();
    }



    private void updateGreetingImage() {
        // Called only from onCreate, so the image reflects the hour when the screen was created,
        // not the current hour on later resumes.
        img_greeting.setImageResource(getGreetingImageRes());
    }

    /**
     * Both the name and the picture are read from UserSession on every call.
     */
    private void refreshGreeting() {
        // Called from onResume, from resetTabColors and from the profile-update broadcast, so
        // the name and picture follow the latest UserSession values.
        txtName.setText(getString(R.string.greeting_message , userSession.getFirstName()));
        loadProfileImage();
    }

    private void loadProfileImage() {
        // While the image loads, and if loading fails, the default user drawable is shown. The
        // loaded image is cropped by CircleBitmapTransformation before it is set on
        // img_profile_pic.
        String profilePicUrl = userSession.getProfilePicUrl();
        RequestCreator requestCreator = Picasso.with(this)
                .load(StringFormatter.toThumbnailUrl(profilePicUrl));
        requestCreator.placeholder(R.drawable.img_user_default);
        requestCreator.error(R.drawable.img_user_default);
        requestCreator.transform(new CircleBitmapTransformation());
        requestCreator.into(img_profile_pic);
    }




    /**
     * Resolves the string resource and applies the same blank-title rule as showActionBarTitle.
     */
    private void setActionBarTitleRes(int titleRes) {
        showActionBarTitle(getString(titleRes));
    }
    private void showActionBarTitle(String title) {
        // A null or whitespace-only title hides the title view and shows the welcome text instead.
        // Any other title replaces the welcome text.
        if (title == null || title.trim().length() <= 0) {
            actionBarTitleTextview.setVisibility(View.GONE);
            textWelcome.setVisibility(View.VISIBLE);
        }
        else {
            actionBarTitleTextview.setText(title);
            actionBarTitleTextview.setVisibility(View.VISIBLE);
            textWelcome.setVisibility(View.GONE);
        }
    }




    /**
     * Offers only a Settings button, which opens the system location settings. When the user comes
     * back, onResume re-reads the provider flags, so the blocked tab works on the next tap.
     */
    public void showLocationDisabledDialog() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.Locationisdisabled));

        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.LocationisdisabledDEC));


        // On pressing Settings button
        alertDialog.setPositiveButton(getResources().getString(R.string.Settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }


    /**
     * Replace removes whatever fragment is in frameLayout and adds no back-stack entry. Back
     * presses are therefore handled entirely by onBackPressed, not by the fragment manager.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }


    /**
     * The transactions, promotions and rewards views count as part of Home, so they tint the Home
     * icon and keep the bell visible.
     */
    @Override
    public void openTransactionsTab() {
        if (!userSession.getCurrentTab().equals("HomeTransactions")) {
            userSession.setCurrentTab("HomeTransactions");
            currentFragment = new HomeTransactionsFragment();
            showFragment(currentFragment);
            resetTabColors();
            setActionBarTitleRes(R.string.welcome_to_fenrenia);
            homeImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            homeTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            bellImageView.setVisibility(View.VISIBLE);
            feedCountTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openPromotionsTab() {
        if (!userSession.getCurrentTab().equals("HomePromotions")) {
            userSession.setCurrentTab("HomePromotions");
            currentFragment = new HomePromotionsFragment();
            showFragment(currentFragment);
            resetTabColors();
            setActionBarTitleRes(R.string.welcome_to_fenrenia);
            homeImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            homeTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            bellImageView.setVisibility(View.VISIBLE);
            feedCountTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void openHomeTab() {
        // Delegates to onHomeClicked, so the dashboard is only rebuilt when another tab is
        // current.
        onHomeClicked();
    }

    @Override
    public void openRewardsTab() {
        if (!userSession.getCurrentTab().equals("HomeRewards")) {
            userSession.setCurrentTab("HomeRewards");
            currentFragment = new HomeRewardsFragment();
            showFragment(currentFragment);
            resetTabColors();
            setActionBarTitleRes(R.string.welcome_to_fenrenia);
            homeImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            homeTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            bellImageView.setVisibility(View.VISIBLE);
            feedCountTextView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAddMoneyClicked() {

        showAddMoneyDialog();
    }


    /**
     * From any tab other than the dashboard, Back returns to the dashboard. This includes
     * "QRCODE", left behind after the scanner opens. On the dashboard it asks for confirmation and
     * finishes the activity only on Yes.
     */
    @Override
    public void onBackPressed() {

        if (!userSession.getCurrentTab().equals("HOME")) {

            userSession.setCurrentTab("HOME");
            this.currentFragment = new HomeDashboardFragment();
            showFragment(currentFragment);
            resetTabColors();

            homeImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            homeTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            // This path sets the RPay title, while onHomeClicked sets welcome_to_fenrenia.
            setActionBarTitleRes(R.string.RPay);
            bellImageView.setVisibility(View.VISIBLE);
            feedCountTextView.setVisibility(View.GONE);

        } else {

            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);

            // Setting Dialog Title
            alertDialog.setTitle(getResources().getString(R.string.AreYouSureWantToExit));


            alertDialog.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            alertDialog.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            // Showing Alert Message
            alertDialog.show();


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_screen);

        hideActionBar();

        butterknife.ButterKnife.bind(this);
        userSession = UserSession.getInstance(this);
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);


        // Clearing the stored tab guarantees onHomeClicked's equality check fails, so the
        // dashboard is always created on a fresh screen even if the session still holds "HOME".
        userSession.setCurrentTab("");
        resetTabColors();
        onHomeClicked();
        bellImageView.setVisibility(View.VISIBLE);
        feedCountTextView.setVisibility(View.GONE);


        bellImageView.setOnClickListener(view -> {
            Intent intent = new Intent(BaseScreen.this, FeedScreen.class);
            startActivity(intent);
        });

        // Tapping the profile picture opens MyProfileOld. Changes made there reach this screen
        // through refreshGreeting on resume or the profile-update broadcast.
        img_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseScreen.this, MyProfileOld.class);
                startActivity(intent);
            }
        });
        updateGreetingImage();

    }


    /**
     * Events, More, Nearby and TOTP hide the bell; only the Home family shows it.
     */
    public void onEventClicked() {
        if (!userSession.getCurrentTab().equals("EVENT")) {
            userSession.setCurrentTab("EVENT");
            currentFragment = new EventScreen();
            showFragment(currentFragment);
            resetTabColors();

            eventImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            eventTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            setActionBarTitleRes(R.string.Events);
            bellImageView.setVisibility(View.GONE);
            feedCountTextView.setVisibility(View.GONE);
        }
    }

    public void onHomeClicked() {
        if (!userSession.getCurrentTab().equals("HOME")) {
            userSession.setCurrentTab("HOME");
            currentFragment = new HomeDashboardFragment();
            showFragment(currentFragment);
            resetTabColors();
            homeImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            homeTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            setActionBarTitleRes(R.string.welcome_to_fenrenia);
            bellImageView.setVisibility(View.VISIBLE);
            feedCountTextView.setVisibility(View.GONE);
        }
    }
    public void onMoreClicked() {
        if (!userSession.getCurrentTab().equals("MORE")) {
            userSession.setCurrentTab("MORE");
            currentFragment = new MoreScreen();
            showFragment(currentFragment);
            resetTabColors();

            moreImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            moreTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            setActionBarTitleRes(R.string.More);
            bellImageView.setVisibility(View.GONE);
            feedCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * If neither provider was on at the last onResume, the location dialog appears and the stored
     * tab, fragment and colours stay unchanged.
     */
    public void onNearbyClicked() {
        if (!userSession.getCurrentTab().equals("NEARBY")) {

            if (gpsEnabled || networkEnabled) {
                userSession.setCurrentTab("NEARBY");
                currentFragment = new NearbyScreen();
                showFragment(currentFragment);
                resetTabColors();
                nearbyImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                nearbyTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                setActionBarTitleRes(R.string.NearbyTitle);

                bellImageView.setVisibility(View.GONE);
                feedCountTextView.setVisibility(View.GONE);

            } else {
                showLocationDisabledDialog();
            }
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here balances the registration in onResume. Without it, each resume would
        // add another registration of the same receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUpdateReceiver);
    }

    /**
     * The TOTP tab and QR pay need location on, read from the flags cached in onResume. When it
     * is off, the location dialog shows and this returns false.
     */
    private boolean isLocationReady() {
        if (gpsEnabled || networkEnabled) {
            return true;
        }
        showLocationDisabledDialog();
        return false;
    }

    /**
     * Same gating as Nearby, done through isLocationReady, so a blocked tap shows the dialog and
     * changes nothing else.
     */
    public void onPingoTOTPClicked() {
        if (!userSession.getCurrentTab().equals("TOTP")) {
            if (isLocationReady()) {
                userSession.setCurrentTab("TOTP");
                currentFragment = new TOTPScreen();
                showFragment(currentFragment);
                resetTabColors();
                pingoImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                pingoTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                setActionBarTitleRes(R.string.PingoCodeFull);
                bellImageView.setVisibility(View.GONE);
                feedCountTextView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the QR scanner only after three gates pass in order: location on, a positive balance,
     * then camera permission.
     */
    public void onQRCodeButtonClicked() {


        if (isLocationReady()) {
            String availableBalance = userSession.getAvailableBalance();
            // A null balance skips the check and goes straight to the scanner. "0" or "-5" parse
            // to zero or below and show the insufficient-balance dialog instead.
            if (availableBalance != null && Double.parseDouble(availableBalance) <= 0) {
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);


                alertDialog.setTitle(R.string.Insufficientwalletbalance);


                alertDialog.setPositiveButton(getResources().getString(R.string.Topup), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the add-money sheet first, then closes this dialog.
                        showAddMoneyDialog();
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            } else {


                // Below API 23, permissions are granted at install time, so the scanner opens
                // directly.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        // The result arrives in onRequestPermissionsResult, which matches this
                        // same request code before opening the scanner.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 990);

                    }
                    else {
                        // Recording "QRCODE" means a Back press after returning from the scanner
                        // brings back the dashboard instead of the exit prompt.
                        userSession.setCurrentTab("QRCODE");
                        Intent intent = new Intent(this, QrcodeScreen.class);
                        startActivity(intent);
                    }
                } else {
                    userSession.setCurrentTab("QRCODE");
                    Intent intent = new Intent(this, QrcodeScreen.class);
                    startActivity(intent);
                }
            }
        }

    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera request made in onQRCodeButtonClicked is handled here; other codes go to
        // the superclass call alone.
        if (requestCode == 990) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                userSession.setCurrentTab("QRCODE");

                Intent intent = new Intent(this, QrcodeScreen.class);
                startActivity(intent);
            }
            else {
                userSession.setCurrentTab("QRCODE");
                Intent intent = new Intent(this, QrcodeScreen.class);
                startActivity(intent);
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        try {
            // The flags are re-read on every resume, including after returning from the location
            // settings screen. If a call throws, the exception is logged and the flags keep their
            // previous values, false on the first resume.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Logger.recordException(e);
        }

        refreshGreeting();

        // Listens for the local "event_user_info_updated" broadcast until onPause removes the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                profileUpdateReceiver,
                new IntentFilter("event_user_info_updated")
        );
    }




}
