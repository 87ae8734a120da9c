/*
 * Tests the prescription upload paths: a picked photo sent to the server with an address, a
 * cancelled pick, a file that cannot be read, and a camera photo handed to its preview. answer
 * plays the part of every screen started for a result. open walks from the home's tile to the
 * photo picker, so each test starts from the same point.
 */
package com.alnolin.android.resep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.home.HomeTest;
import com.alnolin.android.konsultasi.KonsultasiTest;
import com.alnolin.android.apps.resep.ContohResepActivity;
import com.alnolin.android.apps.resep.PrescriptionActivity;
import com.alnolin.android.apps.resep.ResepActivity;
import com.alnolin.android.apps.resep.ResepResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import com.google.gson.JsonArray;

public class ResepTest extends AppTest {

    /** Hands the screen the result of the screen it started for a result, once that one has started. */
    static Intent answer(Activity a, Intent data) {
        // Waits until a start for result is queued, then takes it off the queue. A null data gives
        // RESULT_CANCELED and anything else gives RESULT_OK. Returning the taken intent lets
        // callers inspect what that screen was started with.
        idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(r.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return r.intent;
    }

    /** The home's "Upload Resep" tile, up to the photo picker. */
    static PrescriptionActivity open() {
        // The first item of the home's best-service list opens the prescription sample screen.
        ContohResepActivity contoh = (ContohResepActivity) HomeTest.open(HomeTest.home(), R.id.rv_best_service, 0);
        contoh.findViewById(R.id.btn_upload_prescription).performClick();
        PrescriptionActivity p = (PrescriptionActivity) next(contoh);
        while (shadowOf(contoh).getNextStartedActivityForResult() != null) ; // the starts before the picker's
        // This click queues the picker start, which each test answers first.
        p.findViewById(R.id.btn_picker_image).performClick();
        return p;
    }

    @Test
    public void uploadsPickedPrescriptionFromHome() throws Exception {
        PrescriptionActivity p = open();
        File photo = new File(p.getFilesDir(), "resep.jpg");
        // Six bytes are written to the app's files dir.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2});
        // The first answer is the picker's result carrying the file. The second is an empty OK
        // result for the preview screen, whose intent carries the file's Uri.
        answer(p, new Intent().setData(Uri.fromFile(photo)));
        Intent shown = answer(p, new Intent());
        assertEquals(Uri.fromFile(photo), shown.getParcelableExtra("INDICATOR_EXTRA_PRESCRIPTION_URI"));
        Activity list = next(p);
        list.findViewById(R.id.list_address_button).performClick();
        // The address list's own result intent is passed back to the prescription screen, which
        // then sends the upload.
        answer(p, shadowOf(list).getResultIntent());
        settle();
        JsonArray stored = (JsonArray) server.state.get("resep");
        // The stored size of 6 equals the number of bytes written above.
        assertEquals(6, stored.get(0).getAsJsonObject().get("size").getAsInt());
        assertEquals(ResepResultActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPhotoPickedSendsNothing() {
        PrescriptionActivity p = open();
        // A null answer cancels the pick. Nothing further is started, and no resep list is created
        // on the server.
        answer(p, null);
        settle();
        assertNull(shadowOf(p).getNextStartedActivityForResult());
        assertNull(server.state.get("resep"));
    }

    @Test
    public void photoThatCannotBeReadLeavesScreenUsable() {
        PrescriptionActivity p = open();
        // The file is never written, so reading it fails. The screen starts nothing further and
        // leaves no dialog showing.
        answer(p, new Intent().setData(Uri.fromFile(new File(p.getFilesDir(), "resep.jpg"))));
        settle();
        assertNull(shadowOf(p).getNextStartedActivityForResult());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A photo taken on the prescription screen is handed to its preview at full size. */
    @Test
    public void cameraPhotoIsPreviewed() throws Exception {
        HomeTest.home();
        // The camera permission is granted before launch, so the click leads to the camera start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResepActivity r = launch(ResepActivity.class);
        r.findViewById(R.id.resep_activity_image_camera).performClick();
        // the camera app writes its photo where it is asked to, and else hands back only a thumbnail
        idleUntil(() -> shadowOf(r).peekNextStartedActivityForResult() != null);
        Uri output = shadowOf(r).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2};
        // If the camera start named an output file, the bytes are written there. The Uri's path,
        // minus a leading /pictures/, is resolved in the external files dir, so /pictures/a.jpg
        // becomes a.jpg there. Otherwise a 10 by 10 bitmap comes back in the data extra.
        if (output != null) Files.write(new File(r.getExternalFilesDir(null), output.getPath().replaceFirst("^/pictures/", "")).toPath(), photo);
        answer(r, output != null ? new Intent() : new Intent().putExtra("data", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        Uri shown = answer(r, new Intent()).getParcelableExtra("INDICATOR_EXTRA_PRESCRIPTION_URI");
        // The preview's file must hold exactly the bytes written for the camera.
        assertArrayEquals(photo, Files.readAllBytes(new File(shown.getPath()).toPath()));
    }
}
