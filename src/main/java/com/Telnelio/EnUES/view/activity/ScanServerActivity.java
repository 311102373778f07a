/*
 * Entry screen offering two ways to add a server: scanning a QR code or configuring manually, both
 * ending in Basic_configurationActivity. The scan path checks the camera permission, requests it
 * if needed, opens HwScanActivity for a result, then decrypts the returned text and forwards it
 * only if the plain text contains a marker. The manual path goes straight on. A global scan flag
 * is set to 1 or 0 on the way, so the next screen can tell which path was taken, and Back leaves
 * the whole app.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.prisatix.freerdpcore.entity.GlobalVars;

public class ScanServerActivity extends BaseActivityWithoutPing {
  /**
   * Request code matched in onActivityResult to recognise the scanner's reply.
   */
  private  int REQUEST_CODE_SCAN = 111;
  /**
   * Request code matched in onRequestPermissionsResult to recognise the camera permission reply.
   */
  private  int REQUEST_PERMISSION_CODE=0X01;
  private LinearLayout scan_linear;
  private LinearLayout linear_all;
  private TextView tv_server;
  private View viewview;
  String server_number;
  Intent intent;
  private Button scan_id;
  private Button server_id;
  @Override
  protected void initView() {

  }

  @Override
  protected void initdata() {
    scan_linear=findViewById(R.id.scan_linear);
    linear_all=findViewById(R.id.linear_all);
    tv_server=findViewById(R.id.tv_server);
    viewview=findViewById(R.id.viewview);
    server_id=findViewById(R.id.server_id);
    intent=getIntent();
    server_number=intent.getStringExtra("server_number");
  }



  @Override
  protected int initLayout() {
    return R.layout.activity_scan_server;
  }

  @Override
  protected void onsonDestory() {

  }

  @Override
  protected BasePresenter setPresenter() {
    return new BasePresenter();
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back clears stored error messages, finishes every tracked activity and opens the home
    // launcher, so the app is left rather than returning to an earlier screen; returning true
    // stops the default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {

      enAPPUtils.clearErrorMessage(this);
      ActivityManagerUtils.getInstance().finishAllActivity();
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      startActivity(intent);

      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful reply from the scanner is handled; a cancelled scan or any other request
    // code does nothing here.
    if ((requestCode == REQUEST_CODE_SCAN) && (resultCode == RESULT_OK)) {
      Log.i("onActivityResult", "onActivityResult: "+data);
      // A null intent or an empty codedContent extra is reported as an invalid QR code, and the
      // screen stays open for another try.
      if ((data == null) || (TextUtils.isEmpty(data.getStringExtra("codedContent")))) {
        ToastUtils.showMessage(this, "无效二维码");
      } else {
        String REMPWD = "EnAPP-ScanQRcode";
        String  PWD = new StringBuilder(REMPWD).reverse().toString();
        String eString =data.getStringExtra("codedContent");
        String dString = Aes.decrypt(eString, "EnAPP-ScanQRcode", PWD);
        Log.i("onActivityResult", "onActivityResult: "+dString);
        Log.i("onActivityResult", "onActivityResult: "+ data.getStringExtra("codedContent"));
        // Decrypted text is accepted only if it contains the EnAPP marker; it is then passed in
        // full as scan_result together with the same NEWSERVER and SERVERAREA extras the manual
        // path sends.
        if(dString.contains("EnAPP")){
          // Flag 1 tells the configuration screen it was reached by scanning.
          GlobalVars.getInstance().setScan(1);
          Intent agInt = new Intent(ScanServerActivity.this, Basic_configurationActivity.class);
          agInt.putExtra("scan_result",dString);
          agInt.putExtra("NEWSERVER","NEWSERVER");
          agInt.putExtra("SERVERAREA","SERVERAREA");
          startActivity(agInt);
          finish();
        }else {
          ToastUtils.showMessage(this, "无效二维码");

        }
        // Both the accepted and the rejected decode paths end by closing this screen.
        finish();
      }
    }

  }

  /**
   * Starts scanning at once if camera permission is already granted; otherwise it asks for it, and
   * the scan starts from onRequestPermissionsResult.
   */
  public void handlePermission() {
    REQUEST_PERMISSION_CODE=0X01;
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      startScanByHuawei();
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CODE);
    }
  }

  public void startScanByHuawei() {
    Intent intent = new Intent(ScanServerActivity.this, HwScanActivity.class);
    startActivityForResult(intent, REQUEST_CODE_SCAN);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Re-checks the actual permission state instead of reading grantResults, so a denial simply
    // does nothing.
    if ((requestCode == REQUEST_PERMISSION_CODE) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
      startScanByHuawei();
    }
  }
  /**
   * Click handler for scanning; it always goes through the permission check before the scanner
   * opens.
   */
  public void onScan_Click(View view) {
    handlePermission();
  }
  public void onServer_Click(View view) {
    // Flag 0 marks manual entry, and no scan_result extra is sent, unlike the scan path.
    GlobalVars.getInstance().setScan(0);
    Intent agInt = new Intent(ScanServerActivity.this, Basic_configurationActivity.class);
    agInt.putExtra("NEWSERVER","NEWSERVER");
    agInt.putExtra("SERVERAREA","SERVERAREA");
    startActivity(agInt);
    finish();
  }

}
