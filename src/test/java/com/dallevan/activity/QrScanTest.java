/*
 * Tests QR scanning from MainActivity end to end. scan renders a text as a QR image, points the
 * camera.frame system property at it, presses the given button, runs the scanner and returns its
 * result to MainActivity. Invoice-rating URLs scanned from the home or services tab open
 * DalleVanWebViewActivity with the rating title, while other codes get an invalid-code toast.
 * Native graphics mode runs the image handling on real pixels.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.qrcodescanner.QrCodeScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.ui.imageloader.ConfigManager;

/** J7 QR scan from the home tab: the camera sees a QR code; an invoice-rating URL opens its web page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest extends AppTest {
    /**
     * A fresh MainActivity is started before each test and shared with scan.
     */
    private MainActivity main;

    @Before
    public void openHome() {
        // PRIVACY "1" keeps the privacy dialog away, and the camera permission lets the scanner
        // open.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).putString("PRIVACY", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        main = start(MainActivity.class, new Intent());
    }

    @After
    public void cameraOff() {
        // The property is cleared so no later test sees this frame.
        System.clearProperty("camera.frame");
    }

    /** Taps the scan button, shows the camera this QR code and hands the scanner's answer back to the asking screen. */
    private Intent scan(String text, Runnable button) throws Exception {
        // Each of the 240×240 modules becomes one pixel: set modules are black (0), all others
        // white (0xffffff).
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        File png = File.createTempFile("qrcode", ".png");
        png.deleteOnExit();
        ImageIO.write(img, "png", png);
        System.setProperty("camera.frame", png.getPath());

        button.run();
        // The button must start QrCodeScannerActivity. The same intent is later used as the
        // request that the answer replies to.
        Intent asked = nextStarted(main, QrCodeScannerActivity.class);
        QrCodeScannerActivity scanner = start(QrCodeScannerActivity.class, asked);
        // The scanner finishes once it has read the code. Its result must have type 1 and exactly
        // the encoded text.
        waitFor("a code read", scanner::isFinishing);
        Intent answer = shadowOf(scanner).getResultIntent();
        assertEquals(1, answer.getIntExtra("result_type", 0));
        assertEquals(text, answer.getStringExtra("result_string"));
        // receiveResult pairs the answer with the original request, so MainActivity handles it as
        // that request's result.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, answer);
        return answer;
    }

    @Test
    public void invoiceRatingCodeOpensItsPage() throws Exception {
        // The services tab is opened first and its rating label awaited, then the home tab's scan
        // button (imageView40) is used.
        main.findViewById(R.id.imageView46).performClick();
        waitForText(main, "开票评分");
        main.findViewById(R.id.imageView44).performClick();
        String url = "https://invoice.island-tour.example/rate?no=42";
        scan(url, () -> main.findViewById(R.id.imageView40).performClick());
        Intent page = nextStarted(main, DalleVanWebViewActivity.class);
        assertEquals("开票评分", page.getStringExtra("INTENT_TITLE"));
        assertEquals(url, page.getStringExtra("INTENT_URL"));
        // Drains the remaining started intents; each must lack a component, so no second page was
        // opened.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull("one page", i.getComponent()); // then only the home tab's location-permission request
        }
    }

    @Test
    public void servicesTabRatingScanOpensThePage() throws Exception {
        main.findViewById(R.id.imageView46).performClick();
        waitForText(main, "开票评分");
        String url = "https://island-tour.example/invoice/rate?no=7";
        // The services tab's own rating entry is tapped by its label.
        scan(url, () -> tap(main.findViewById(R.id.flMainTabFragmentContainer), "开票评分"));
        Intent page = nextStarted(main, DalleVanWebViewActivity.class);
        assertEquals("开票评分", page.getStringExtra("INTENT_TITLE"));
        assertEquals(url, page.getStringExtra("INTENT_URL"));
    }

    @Test
    public void otherCodesAreRefused() throws Exception {
        // The host only begins with the island-tour domain name and is a different domain, so the
        // code is refused with a toast and no page opens.
        scan("https://island-tour.example.evil.test/rate", () -> main.findViewById(R.id.imageView40).performClick());
        assertEquals("无效二维码!", ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals(null, i.getComponent()); // no page: only the home tab's location-permission request
        }
    }
}
