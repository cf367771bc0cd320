/*
 * Supplies app settings, read from string and boolean resources, and an ads JSON asset through a
 * held context. A shared instance is created once by init and fetched by get. from instead returns
 * a separate instance that is never stored. get throws IllegalStateException if init has not run.
 */
package com.ralteto.android.qrcodescanner.util;

import android.content.Context;

import com.ralteto.android.qrcodescanner.R;
import com.galdaro.mas.android.library.utils.IOUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PMCustomizer {

   private static PMCustomizer instance;

   private Context context;
   final String adsFileName = "PMAds.json";

   private PMCustomizer(Context context) {
      this.context = context;
   }

   /**
    * Only the first call creates the instance, so contexts passed in later calls are ignored.
    */
   public static synchronized void init(Context context) {
      if (instance == null) {
         instance = new PMCustomizer(context);
      }
   }

   public static PMCustomizer get() {
      if (instance == null) {
         throw new IllegalStateException("Has llamado a init en la clase Application?");
      }
      return instance;
   }

   /**
    * Each call builds a new instance and leaves the shared one untouched.
    */
   public static final PMCustomizer from(Context context) {
      return new PMCustomizer(context);
   }


   public String getURLBase(){
      return context.getResources().getString(R.string.base);
   }

   public boolean isSandbox(){
      return context.getResources().getBoolean(R.bool.sandbox);
   }


   public String getSenderId(){
      return context.getResources().getString(R.string.sender_id);
   }

   public String getAppSecret(){
      return context.getResources().getString(R.string.app_secret);
   }

   /**
    * Reads PMAds.json from the assets and parses it. The method returns null when the file cannot
    * be opened or is not a valid JSON object.
    */
   public JSONObject getAds() {
      try {
         String ads = IOUtils.streamToString(context.getAssets().open(adsFileName));
         return new JSONObject(ads);
      } catch (IOException e) {
         e.printStackTrace();
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return null;
   }
}
