/*
 * Offers the premium upgrade in two ways: a Google Play in-app purchase through IabHelper, or a
 * typed activation code checked against a three-digit per-install ID. onCreate wires the buttons
 * and calls setupBilling. Its setup listener starts an inventory query, and inventoryListener sets
 * Options.isPremium from the owned purchase. Purchase results come back through onActivityResult
 * into the helper and then purchaseFinishedListener. Every granting path calls savePremium, which
 * writes PREMIUM_FILE. setupDone gates the purchase button until setup succeeds. onDestroy nulls
 * billingHelper, and the setup, inventory and consume listeners check for null so they drop
 * results that arrive afterwards.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltevel.billing.util.IabHelper;
import com.soltevel.billing.util.IabResult;
import com.soltevel.billing.util.Inventory;
import com.soltevel.billing.util.Purchase;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class PayScreen extends Activity {
    public static String TAG = "PayScreen";
    /**
     * Name of the private file into which savePremium writes the text "PREMIUM".
     */
    public static String PREMIUM_FILE = "Premium.dat" ;

    private LinearLayout adContainer;

    private ImageButton upgradeButton;
    private ImageButton helpButton;
    private ImageView   proImage;
    private EditText    codeEditText;
    private TextView    codeTextView, paraTextView;

    AdView adView = null;
    AdRequest adRequest;
    boolean adLoaded = false;

    /**
     * Set to true only inside the setup listener, after a successful setup has started the
     * inventory query; onActivateClicked refuses to launch a purchase until then.
     */
    private boolean setupDone = false;
    /**
     * When true, the expected SKU becomes the static test SKU, successful purchases are consumed,
     * and inventoryListener consumes any owned "premium" item.
     */
    private boolean testMode = false;
    IabHelper billingHelper ;

    /**
     * Holds the three-digit ID from getAppUserId; the activation check reads its first three
     * characters.
     */
    String codeFile = "_codeap.dat";


    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)   {
            Log.d(TAG, "onPurchaseFinishedListener");
            // Among failures, only response code 7 grants premium; every other failure is dropped
            // without a message.
            if (result.isFailure())  {
                // Handle error
                if (result.getResponse() == 7)
                {
                    savePremium();
                    // remove the adContainer, if any
                    adContainer.setVisibility(LinearLayout.GONE);
                }
            }
            else  {
              // Premium is granted only when the developer payload matches inapp_payload and the
              // SKU matches the expected one; any mismatch does nothing at all.
              if (isPurchaseValid(purchase)) {
                  String sku = getResources().getString(R.string.sku);
                  if (testMode) sku = "android.test.purchased";
                  if (AppUtils.charsEqual(purchase.getSku(), sku))   {
                      // flagEndAsync clears the helper's async flag so that consumeAsync can
                      // start; the consume result arrives in consumeFinishedListener.
                      if (testMode) {
                          // for test purchase
                          billingHelper.flagEndAsync();
                          // consume the purchase to get premium upgrade
                          billingHelper.consumeAsync(purchase, consumeFinishedListener);
                          Toast.makeText(getApplicationContext(), "TEST: Configuring Premium version.. ", Toast.LENGTH_SHORT).show();
                      } else{
                          // otherwise, for valid purchase act accordingly
                          Toast.makeText(getApplicationContext(), "Configuring Premium version.. ", Toast.LENGTH_SHORT).show();
                      }
                    // create a file here to record a premium upgrade
                      savePremium();
                    // remove the adContainer, if any
                    adContainer.setVisibility(LinearLayout.GONE);
                  }
              }
            }
        } //end of purchase finished listener
    };

    IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // The consume result only produces a toast, because the purchase listener has already
            // saved premium before the consume finishes.
            if (billingHelper != null) {
                // check if purchase was successfully consumed
                if (result.isSuccess())
                {
                    Toast.makeText(getApplicationContext(), "Consumed: Configuring Premium version..", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Problem consuming the purchased item..", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    // Called when the inventory query finishes. Restore premium if any
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory  inventory) {
            Log.d(TAG, "Query inventory finished.");

            // If billing helper is successfully destroyed disregard any incoming result
            if (billingHelper == null) return ;

            // Runs before the result is checked, so it also runs on a failed query;
            // restorePremiumFromInventory guards against a null inventory.
            if (testMode) restorePremiumFromInventory(inventory);

            // Ask for error if any
            if (result.isFailure()) {
                Log.e(TAG, "Failed to query inventory: " + result);
            }
            else  {
                Log.d(TAG, "Query inventory was successful");
                /*
                * Check for items we own. Notice that for each purchase, we check
                * the developer payload to see if it's correct! See
                * isPurchaseValid(). */
                // Do we have the premium upgrade?
                Purchase premiumPurchase = inventory.getPurchase(getResources().getString(R.string.sku));
                // Overwrites the shared flag, so it becomes false when no valid premium purchase
                // is owned; when it is true, premium is saved and the screen closes.
                Options.isPremium = (premiumPurchase != null && isPurchaseValid(premiumPurchase) );
                if (Options.isPremium) {
                    savePremium();
                    Toast.makeText(getApplicationContext(), "Configuring Premium version.. ", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }

    };

    /**
     * Returns "" when the file is missing or reading fails, and otherwise returns every line
     * followed by "\n"; a file holding 457 therefore comes back as "457\n".
     */
    private String readLocalFile(String fName)   {
        String vResult = "";
        if (!getBaseContext().getFileStreamPath(fName).exists())   {
            return vResult ;
        }
        try{
            FileInputStream fIn = openFileInput(fName);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuffer sbString = new StringBuffer("");
            String lineString = "";
            while ((lineString = bufferedReader.readLine()) != null) {
                sbString.append(lineString + "\n");
            }
            bufferedReader.close();
            isr.close();
            fIn.close();
            vResult = sbString.toString();
        } catch (Exception e)   { e.printStackTrace(); }

        return vResult ;
    }

    /**
     * Consumes an owned "premium" item with no listener, so its outcome is never reported; it is
     * called only in test mode.
     */
    private void restorePremiumFromInventory(Inventory inv) {
        if (inv != null) {
            if (inv.hasPurchase("premium")) {
                billingHelper.flagEndAsync();
                // consume the owned premium item
                billingHelper.consumeAsync(inv.getPurchase("premium"), null);
            }
        }
    }

    /**
     * MODE_PRIVATE replaces any earlier content, so codeFile always holds a single ID.
     */
    private void writeLocalFile(String fName, String vData)   {
        try{
            FileOutputStream fOut = openFileOutput(fName, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(vData);
            osw.flush(); osw.close();
            fOut.close();
        }catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * flagEndAsync runs first, and the launch is then skipped without a message if an operation is
     * still in progress. The result returns through onActivityResult, which hands it to the
     * helper, and then to purchaseFinishedListener with the inapp_payload that isPurchaseValid
     * later compares.
     */
    private void startPurchaseFlow()   {
       if (billingHelper != null) { try { // check to avoid null pointer exception - random
          billingHelper.flagEndAsync();
          // Do purchase for premium
          if (!billingHelper.isAsyncInProgress()) {
              billingHelper.launchPurchaseFlow(this, this.getResources().getString(R.string.sku), 10001,
                      purchaseFinishedListener, this.getResources().getString(R.string.inapp_payload));
          }
       } catch (NullPointerException e){}
       }
    }

    /**
     * Writes the premium marker, replacing any earlier content; a failure is only logged, so the
     * caller still hides ads and may close the screen.
     */
    private void savePremium() {
        try{
            FileOutputStream fOut = openFileOutput(PREMIUM_FILE, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write("PREMIUM");
            osw.flush(); osw.close();
            fOut.close();
        }catch (IOException e) { e.printStackTrace(); Log.w(TAG, "savePremium: Problem saving file"); }
    }

    /**
     * Creates the ID once and reuses it afterwards. A missing file reads as "", which is shorter
     * than 3, so nextInt(899) (0 to 898) plus 101 is stored. A stored 457 reads back as "457\n"
     * (length 4) and is returned with its trailing newline.
     */
    private String getAppUserId()   {
      String vCode = readLocalFile(codeFile);
      if (vCode.length() < 3) {
          Random rand = new Random();
          int randomCode = rand.nextInt(899) + 101; // 101 to 999
          vCode = String.valueOf(randomCode);
          writeLocalFile(codeFile, String.valueOf(randomCode));
      }
      return vCode;
    }

    /**
     * The button has two meanings: when the code field is visible it checks an activation code,
     * and otherwise it starts a purchase.
     */
    private void onActivateClicked()    {
       // when user clicks upgrade button
       if (codeEditText.getVisibility() == View.VISIBLE)   {
           String usersCode = codeEditText.getText().toString();
           // The field only becomes visible through the proImage click, which calls getAppUserId
           // first, so codeFile holds an ID by the time this runs.
           String myCode = readLocalFile(codeFile).substring(0,3);
           if (usersCode.isEmpty() || usersCode.length() < 8 || myCode.length() <3)  {
               Toast.makeText(getApplicationContext(), "Invalid activation code", Toast.LENGTH_SHORT).show();
               return;
           }
           // Splits APP_CODE into its hundreds, tens and units digits; for example, 472 gives 4,
           // 7, 2.
           int appCodeInt = Integer.parseInt(getResources().getString(R.string.APP_CODE).toString());
           int[] appCode  = { 0,0,0 };
           appCode[0] = (appCodeInt/100); appCode[0] = appCode[0] % 10;
           appCode[1] = (appCodeInt/10) ; appCode[1] = appCode[1] % 10;
           appCode[2] = appCodeInt % 10;
           // Splits the install ID the same way; for example, 358 gives 3, 5, 8.
           int myCodeInt =  Integer.parseInt(myCode);
           int[] myNum   =  {0,0,0};
           myNum[0] =   (myCodeInt/100); myNum[0] = myNum[0] % 10;
           myNum[1] =  (myCodeInt/10); myNum[1] = myNum[1] % 10;
           myNum[2] = myCodeInt % 10;

           // read user code here, as integer
           usersCode = codeEditText.getText().toString();
           // Digits are filled left to right into indices 1 to 8 of the last eight decimal places;
           // indices 2 and 8 are never checked.
           int activationCodeInt = Integer.parseInt(usersCode);
           int[] activationCode = {0,0,0,0,0,0,0,0,0,0};
           activationCode[1] = (activationCodeInt/10000000) % 10;
           activationCode[2] = (activationCodeInt/1000000) % 10;
           activationCode[3] = (activationCodeInt/100000) % 10;
           activationCode[4] = (activationCodeInt/10000) % 10;
           activationCode[5] = (activationCodeInt/1000) % 10;
           activationCode[6] = (activationCodeInt/100) % 10;
           activationCode[7] = (activationCodeInt/10) % 10;
           activationCode[8] = (activationCodeInt % 10);
           // Rules: digit1 equals the ID's hundreds, digit3 equals APP_CODE's hundreds, digit4
           // equals 9 minus the ID's tens, digit5 equals APP_CODE's units, digit6 equals 9 minus
           // the ID's units, and digit7 equals 9 minus APP_CODE's tens. With ID 358 and APP_CODE
           // 472, the code 30442120 passes.
           if      (activationCode[1] != myNum[0])    Toast.makeText(getApplicationContext(), "Invalid activation code", Toast.LENGTH_SHORT).show();
           else if (activationCode[3] != appCode[0])  Toast.makeText(getApplicationContext(), "Invalid activation code", Toast.LENGTH_SHORT).show();
           else if (activationCode[4] != (9-myNum[1]))    Toast.makeText(getApplicationContext(), "Invalid activation code", Toast.LENGTH_SHORT).show();
           else if (activationCode[5] != appCode[2])  Toast.makeText(getApplicationContext(), "Invalid activation code", Toast.LENGTH_SHORT).show();
           else if (activationCode[6] != (9-myNum[2]))    Toast.makeText(getApplicationContext(), "Invalid activation code", Toast.LENGTH_SHORT).show();
           else if (activationCode[7] != (9-appCode[1]))   Toast.makeText(getApplicationContext(), "Invalid activation code", Toast.LENGTH_SHORT).show();
           else
           {
               // generated code is approved
               Toast.makeText(getApplicationContext(), "Activation successful, configuring .. ", Toast.LENGTH_SHORT).show();
               // Persists premium, hides ads and closes the screen; this path does not touch
               // Options.isPremium.
               savePremium();
               adContainer.setVisibility(LinearLayout.GONE);
               finish();
           }

       }
        else  // if user clicks on Upgrade button do purchase
       {
           // Purchase mode works only after billing setup has succeeded; before that the user just
           // sees a toast.
           if (setupDone)   {
             startPurchaseFlow();
           }
           else    {
               Toast.makeText(getApplicationContext(), "Google play in-app billing setup in progress !" , Toast.LENGTH_SHORT).show();
           }
       }
    }

    /**
     * The signature key is the concatenation of three string resources, in order; the helper's
     * setup runs asynchronously and reports back to the listener below.
     */
    public void setupBilling() {

        String base64EncodedPublicKey = getResources().getString(R.string.lic1) +
                                        getResources().getString(R.string.lic2) +
                                        getResources().getString(R.string.lic3);
        // Create the helper, passing it our context and the public key to verify signatures with
        billingHelper = new IabHelper(this, base64EncodedPublicKey);

        if (billingHelper == null) { // if device does not support inappbilling, disable buttons
            upgradeButton.setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), "Please upgrade Android and/or Google play services" ,
                    Toast.LENGTH_SHORT).show();
        }   else  {
            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            Log.d(TAG, "Starting up In-app Billing: ");
            // On success it first starts the inventory query and then sets setupDone; on failure
            // setupDone stays false, so the purchase button keeps showing the setup toast.
            billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
            {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        Log.d(TAG, "Setup finished.");
                        if (!result.isSuccess()) {
                            // Oh noes, there was a problem.
                            Log.w(TAG, "Problem setting up in-app billing: " + result);
                            Toast.makeText(getApplicationContext(), "Please upgrade your Android and/or Google Play services" ,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Have we been disposed of in the meantime? If so, quit.
                        if (billingHelper == null)  return;
                        // IAB is fully set up. Now, let's get an inventory of stuff we own.
                        Log.d(TAG, "Setup successful. Querying inventory.");
                        billingHelper.queryInventoryAsync(inventoryListener);
                        setupDone = true ;
                    }
             });
        }
    }


    /**
     * Activity results must be forwarded here; otherwise the purchase flow never reaches
     * purchaseFinishedListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data))  {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Compares the purchase's developer payload with the inapp_payload resource using
     * AppUtils.charsEqual; the purchase and inventory listeners both depend on this check.
     */
    public boolean isPurchaseValid(Purchase purchase) {
        return AppUtils.charsEqual(purchase.getDeveloperPayload(), this.getResources().getString(R.string.inapp_payload));
    }

    /**
     * The code field starts hidden, so the upgrade button first means "purchase"; tapping proImage
     * switches it to activation mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payscreen);

        upgradeButton  = (ImageButton) findViewById(R.id.bUpgrade);
        helpButton  = (ImageButton) findViewById(R.id.bHelp);
        proImage = (ImageView)findViewById(R.id.bPro);
        codeEditText = (EditText) findViewById(R.id.editCode);
        codeTextView  = (TextView) findViewById(R.id.textCode);
        paraTextView  = (TextView) findViewById(R.id.tPara7);
        codeEditText.setVisibility(View.GONE);

        // setup billing here - all activities must setup in order to restore purchases
        setupBilling();

        // on clicking upgrade/purchase pro button
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)   { onActivateClicked(); }
        });

        // The email subject carries the app name and the same ID that the activation check uses.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                // send email to our help:
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "help@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Activation of " + getResources().getString(R.string.app_name)
                        + " ID " + getAppUserId());
                startActivity(Intent.createChooser(intent, "Send email .."));
            }
        });

        // Calling getAppUserId here also creates codeFile before the code field appears, and the
        // paragraph text is cleared.
        proImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)   {
                codeEditText.setVisibility(View.VISIBLE);
                codeTextView.setText("ID: " + getAppUserId());
                paraTextView.setText("");
            }
        });

        // Ads load only if Options.isPremium is false when the screen is created; otherwise adView
        // stays null, and the lifecycle methods skip it.
        adContainer = (LinearLayout) findViewById(R.id.ll_advertising);
        if (Options.isPremium) adContainer.setVisibility(LinearLayout.GONE);
        else    {
            adView = (AdView)findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().
                    addTestDevice(getResources().getString(R.string.test_device)).build();
            adView.loadAd(adRequest);
        }

    } // on create

    /**
     * dispose can throw IllegalArgumentException, which is logged and ignored; setting
     * billingHelper to null makes pending listeners return early.
     */
    @Override
    public void onDestroy() {
        if (adView != null)  { adView.destroy(); }
        if (billingHelper != null) {
            try { billingHelper.dispose(); }
            catch (IllegalArgumentException x) { Log.w(TAG, "Probably service is not registered - ignore"); }
            billingHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause()   {
        // adView is null on premium screens, so pause and resume only act when an ad was loaded.
        if (adView != null)  { adView.pause(); }
        super.onPause();
    }

    @Override
    public void onResume()  {
        super.onResume();
        if (adView != null)  { adView.resume(); }
    }


} // end of purchase screen
