/*
 * Checks three helpers under Robolectric: NetworkUtils2 reads the ConnectivityManager only while
 * ACCESS_NETWORK_STATE is granted and otherwise a stored preference; ConfigResolver returns null
 * for a null context and otherwise keeps the tag or data version passed in; CipherIvGenerator
 * returns a new 16-byte IV on every call.
 */
package com.my.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * NetworkUtils2's two sources of the network state, ConfigResolver's rules and the IV length.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAndConfigTest {

  @Test
  public void networkStateComesFromTheSystemOnlyWithThePermission() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    // Robolectric starts with a connected active network, so granting the permission alone is
    // enough for true.
    assertTrue(NetworkUtils2.isNetworkAvailable(app));
    ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network is how the shadow reports no connection, which must turn the answer to
    // false.
    shadowOf(manager).setActiveNetworkInfo(null);
    assertFalse(NetworkUtils2.isNetworkAvailable(app));

    // Without the permission the stored NetworkStateKey value answers, whatever the system says.
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    assertFalse(NetworkUtils2.isNetworkAvailable(app));
    // commit writes synchronously, so the stored value is in place before the next assertion reads
    // it.
    app.getSharedPreferences("machine_code_provider", Context.MODE_PRIVATE).edit()
        .putString("NetworkStateKey", "true").commit();
    assertTrue(NetworkUtils2.isNetworkAvailable(app));
  }

  @Test
  public void configsNeedAContextAndKeepTheDataVersion() {
    Context context = RuntimeEnvironment.getApplication();
    assertNull(ConfigResolver.resolveConfig(null, "main"));
    assertNull(ConfigResolver.resolveFallbackConfig(null, "v3"));
    assertEquals("main", ConfigResolver.resolveConfig(context, "main").getTag());
    assertEquals("v3", ConfigResolver.resolveFallbackConfig(context, "v3").getDataVersion());
  }

  @Test
  public void theIvIsOneRandomCipherBlockForAGivenAndAnEmptyText() throws Exception {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    byte[] iv = CipherIvGenerator.generateIv(cipher, "machine-code");
    // AES has a 16-byte block and a CBC IV is one block long, whatever the text.
    assertEquals(16, iv.length);
    // Two calls with the same text give different bytes, so the text alone does not determine the
    // IV.
    assertFalse(Arrays.equals(iv, CipherIvGenerator.generateIv(cipher, "machine-code")));
    assertEquals(16, CipherIvGenerator.generateIv(cipher, "").length);
  }
}
