/*
 * Reads a whole file from the Android assets into a UTF-8 string, copying it in 4096-byte chunks;
 * loadJsonFromAsset simply forwards to readAsset.
 */
package com.cytevik.customer.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bundled JSON assets (config.json, home.json, drawer_items.json).
 */
public class AssetUtils {

  public static String readAsset(String fileName) {
    try (InputStream in = CmaApplication.getInstance().getAssets().open(fileName)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return out.toString("UTF-8");
    } catch (IOException e) {
      // Any read failure, including a missing asset, comes back as null, so callers must check the
      // result for null.
      return null;
    }
  }

  public static String loadJsonFromAsset(String fileName) {
    return readAsset(fileName);
  }
}
