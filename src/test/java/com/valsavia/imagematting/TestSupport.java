package com.valsavia.imagematting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * Shared by the tests and the start example: the stand-in server, main-looper waits and what a
 * screen shows.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server on a free port and points the app's setting at it. */
    public static StubServer startServer() throws java.io.IOException {
        StubServer server = StubServer.start(0, new File("stubs/data"));
        System.setProperty("imagecutout.server", server.baseUrl());
        return server;
    }

    /** Writes a PNG to file: light grey with a block of the colour over the middle half. */
    public static File picture(File file, int w, int h, int blockRgb) throws java.io.IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(240, 240, 240));
        g.fillRect(0, 0, w, h);
        g.setColor(new java.awt.Color(blockRgb));
        g.fillRect(w / 4, h / 4, w / 2, h / 2);
        ImageIO.write(img, "png", file);
        return file;
    }

    /** Runs the main looper until the value is there (background work and the net answer). */
    public static <T> T await(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 15000;
        while (value.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return value.get();
    }

    /** Runs the main looper until the condition holds. */
    public static boolean awaitTrue(Supplier<Boolean> condition) {
        return await(() -> condition.get() ? Boolean.TRUE : null) != null;
    }

    /** The texts of the shown TextViews under the view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast; utilcode writes it into the toast's own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }
}
