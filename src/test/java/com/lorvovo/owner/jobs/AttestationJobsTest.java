/*
 * Tests the attestation screens against the backend. It checks which screen the attestation entry
 * leads to for each account state, uploading a personal ID through the gallery and the camera, and
 * the enterprise licence before the legal person's ID. It also covers e-mail code verification and
 * the organisation page. Each test logs in first and then polls with Backend.await, because
 * uploads and status changes reach the screens asynchronously.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.MainActivity;
import com.lorvovo.owner.ui.activity.attestation.EnterPriseAttesActivity;
import com.lorvovo.owner.ui.activity.attestation.OwnerAttesActivity;
import com.lorvovo.owner.ui.activity.attestation.OwnerOrganActivity;
import com.lorvovo.owner.ui.activity.oneclickdelivery.ChooseAttesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 82-86 and 94: personal and enterprise attestation, e-mail verification, the organisation. */
@RunWith(RobolectricTestRunner.class)
public class AttestationJobsTest {
    @Test
    public void job82And94TheBadgeOpensTheScreenTheStatusesCallFor() throws Exception {
        // For the demo account the enterprise screen is expected, while a new number with no
        // attestation gets the choice screen.
        Backend.login(Backend.DEMO);
        fromMyTab(R.id.ivPrise, EnterPriseAttesActivity.class, "1", "1");
        Backend.login("13950000082");
        ChooseAttesActivity choose = fromMyTab(R.id.ivPrise, ChooseAttesActivity.class, "0", "0");
        // Both sides are posted as type 1 uploads, each awaited before the next, so the account's
        // state has changed by the time the entry is tapped again.
        for (String side : new String[]{"front", "back"}) { // both sides of a personal ID make the stand-in approve it
            Object[] done = new Object[1];
            OkHttp.post(ServiceManager.INSTANCE.getOwnerIdCard()).add("type", "1").add("side", side).add("base64", PNG)
                    .buildByJson(new Backend.Answer<String>(done) {});
            Backend.await(() -> done[0] != null);
        }
        fromMyTab(R.id.ivPrise, OwnerAttesActivity.class, "1", "0");
        // The choice screen opened earlier is still in use, and each of its two buttons must start
        // its own attestation screen.
        follow(choose, R.id.btnOwnerAttes, OwnerAttesActivity.class);
        follow(choose, R.id.btnEnterPriseAttes, EnterPriseAttesActivity.class);
    }

    @Test
    public void job83PersonalIdIsPickedUploadedAndReviewed() throws Exception {
        Backend.login("13950000083");
        OwnerAttesActivity owner = open(OwnerAttesActivity.class, null);
        // Waits for the first status load to report nothing uploaded, so that later status changes
        // can be told apart from it.
        Backend.await(() -> text(owner, R.id.tvAttesStatus).equals("未上传"));
        String image = picture("id83.png");
        click(owner, R.id.ivFront);
        ((View) inDialog(image).getParent()).performClick();
        // After one side the status moves to under review; only with both sides does it reach
        // approved.
        toast("上传成功");
        Backend.await(() -> text(owner, R.id.tvAttesStatus).equals("审核中"));
        click(owner, R.id.ivBack); // the back side through the camera
        inDialog("拍照").performClick();
        // The camera path starts an image-capture intent for a result, and the test answers it
        // with an 8×8 bitmap in the data extra, the way a camera app returns a thumbnail.
        Intent camera = shadowOf(owner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(owner).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Backend.await(() -> text(owner, R.id.tvAttesStatus).equals("审核成功"));
        click(owner, R.id.ivFront); // approved: a tap previews the uploaded image
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void job84LicenceFirstThenTheLegalPersonsId() throws Exception {
        Backend.login("13950000084");
        EnterPriseAttesActivity enterprise = open(EnterPriseAttesActivity.class, null);
        // The licence-not-sent marker appears once the first status load has come back.
        Backend.await(() -> enterprise.findViewById(R.id.tvLinceNotSend).getVisibility() == View.VISIBLE);
        // The diverTop slot is refused until a licence has been uploaded.
        click(enterprise, R.id.diverTop);
        toast("请先上传营业执照");
        String image = picture("licence84.png");
        click(enterprise, R.id.senioTop); // no permission yet: the screen asks first
        inDialog("是否允许获取相机相册权限上传证件？");
        // With these three permissions granted, the next taps open the picker directly instead of
        // the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int id : new int[]{R.id.senioTop, R.id.diverTop, R.id.diverBottom}) {
            // The latest dialog before the tap is remembered so that the loop can tell when a new
            // picker has opened.
            Dialog before = ShadowDialog.getLatestDialog();
            Backend.await(() -> { // a tap within a second of the last is dropped by the screen
                click(enterprise, id);
                return ShadowDialog.getLatestDialog() != before;
            });
            inDialog("从相册选一张").performClick();
            ((View) inDialog(image).getParent()).performClick();
            // Only the licence upload has to make the ID section and the licence preview area
            // visible before the remaining two slots are tried.
            if (id == R.id.senioTop)
                Backend.await(() -> enterprise.findViewById(R.id.llLinceId).getVisibility() == View.VISIBLE
                        && enterprise.findViewById(R.id.ll_big_senioTop).getVisibility() == View.VISIBLE);
        }
        // With both diverTop and diverBottom uploaded, the bottom image area shows and the bottom
        // upload prompt is gone.
        Backend.await(() -> enterprise.findViewById(R.id.ll_big_diver_bottom).getVisibility() == View.VISIBLE
                && enterprise.findViewById(R.id.ll_bottom_send).getVisibility() == View.GONE);
        Dialog before = ShadowDialog.getLatestDialog();
        Backend.await(() -> { // approved licence: a tap previews it
            click(enterprise, R.id.senioTop);
            return ShadowDialog.getLatestDialog() != before;
        });
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void job85EmailCodeVerifiesTheEnterprise() throws Exception {
        Backend.login(Backend.DEMO);
        EnterPriseAttesActivity enterprise = open(EnterPriseAttesActivity.class, null);
        Backend.await(() -> enterprise.findViewById(R.id.llLinceId).getVisibility() == View.VISIBLE);
        click(enterprise, R.id.btnSendEmail);
        // Sending with an empty address is refused with a missing-parameter toast.
        toast("缺少参数: email");
        String mail = "demo" + System.currentTimeMillis() + "@corp.example"; // the mail file keeps earlier runs' codes
        type(enterprise, R.id.etEmail, mail);
        click(enterprise, R.id.btnSendEmail);
        String[] sent = new String[1];
        Backend.await(() -> { // the screen shows nothing on sending: wait for the stand-in's mail
            try { sent[0] = Backend.smsCode(mail); } catch (Throwable e) { return false; }
            return true;
        });
        String code = sent[0];
        // Takes whichever of 000000 and 111111 differs from the real code, so this first attempt
        // is sure to be wrong.
        type(enterprise, R.id.etEmailCode, code.equals("000000") ? "111111" : "000000");
        click(enterprise, R.id.btnEmailAuth);
        toast("验证码错误");
        type(enterprise, R.id.etEmailCode, code);
        click(enterprise, R.id.btnEmailAuth);
        // A successful verification shows a dialog with a back button, and the wait holds until
        // that dialog is the latest one.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnIsBack) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnIsBack).performClick();
        next(enterprise, MainActivity.class);
    }

    @Test
    public void job86OrganisationAndItsPriceStrategies() throws Exception {
        Backend.login(Backend.DEMO);
        OwnerOrganActivity organ = fromMyTab(R.id.rlMyOwnerOrgan, OwnerOrganActivity.class, "1", "1");
        // The organisation name loads asynchronously with a fixed prefix before it.
        Backend.await(() -> text(organ, R.id.tvOrganName).equals("组织：演示物流有限公司"));
        RecyclerView list = organ.findViewById(R.id.rclView);
        // Then waits for at least one strategy row and checks that its title is filled.
        Backend.await(() -> rows(list) > 0);
        assertEquals(false, text(row(list, 0), R.id.tvChooseTitle).isEmpty());
    }
}
