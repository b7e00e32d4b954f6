/*
 * Entry screen where the user supplies a photo, either from the gallery (request code 3) or from
 * the camera (CAMERA_PIC_REQUEST). onActivityResult turns the result into a Bitmap, hands it to
 * manager.setBitmap and moves on to GridViewActivity, directly or, after a gallery pick, through
 * GridAdListener when the interstitial's a() returns true. onCreate starts the interstitial load
 * and checks CAMERA and READ_EXTERNAL_STORAGE; any answer to those checks comes back by request
 * code in onRequestPermissionsResult. Back opens a full-window promote dialog whose exit button
 * finishes this activity.
 */
package com.dalnedex.waterfall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.a.a;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j;
import com.dalnedex.waterfall.base.ActivityBase;
import com.dalnedex.waterfall.json.HijabApplication;

import java.io.File;

public class MainActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Besides the camera launch, this code is the one onActivityResult lets through on a non-OK
     * result, so that cancel and failure can be reported.
     */
    private static final int CAMERA_PIC_REQUEST = 100;
    /**
     * Request codes 101 and 102 pick the branch in onRequestPermissionsResult; each re-request
     * reuses its own code, so a repeated answer lands in the same branch.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CAMERA = 101;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 102;

    Button takeImageButton, takeCameraButton ;
    File frameDir;
    private NativeExpressAdView nativeAdView;
    d_2 adRequest;

    // bind xml
    private void bindViews() {
        takeImageButton = (Button) findViewById(R.id.buttonTakeImageActivity);
        takeCameraButton = (Button) findViewById(R.id.buttonTakeImageCam);


        // The layout's adView must be a NativeExpressAdView here, or the cast on the next line
        // fails; GridViewActivity casts a view with the same id to AdView instead.
        adRequest = new com.google.android.gms.ads.f().a();
        nativeAdView = (NativeExpressAdView) findViewById(R.id.adView);
        nativeAdView.a(adRequest);

        // Both buttons share this activity as listener; onClick tells them apart by view id.
        takeImageButton.setOnClickListener(this);
        takeCameraButton.setOnClickListener(this);
    }

    // load bitmap config for take image
    public Bitmap loadBitmap(String filefullpath) {
        // Stays null when the bounds pass cannot read a size, and the caller receives that null.
        Bitmap decodedBitmap = null;
        File tempFile = new File(filefullpath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // The trick to decode only statistics
        // With inJustDecodeBounds no pixels are allocated and no bitmap is returned; only outWidth
        // and outHeight are filled, and they are left at -1 when the file cannot be decoded.
        BitmapFactory.decodeFile(tempFile.getPath(), options);
        if (options.outWidth != -1 && options.outHeight != -1) {
            // Bitmap memory scale
            final int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
                    : options.outWidth;
            // New options, so inJustDecodeBounds is false and this second pass decodes real
            // pixels.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // For 4000 this gives 62, which the decoder rounds down to 32.
            opts.inSampleSize = originalSize / 64;
            // For a picture whose long side is under 64 px the division gives 0; the decoder
            // treats any value below 1 as 1, so the picture is decoded at full size.
            decodedBitmap = BitmapFactory
                    .decodeFile(tempFile.getPath(), opts);
        }
        return decodedBitmap;
    }
    // end load bitmap

    // Return parameter of image path
    public String getPathFromUri(Uri uriData) {
        // Only the DATA column is asked for, since the file path is all this method returns.
        String[] mediaProjection = { MediaStore.Images.Media.DATA };
        // Null when the provider exposes no DATA column or no row for this Uri.
        Cursor cursor = managedQuery(uriData, mediaProjection, null, null,
                null);
        int columnIndex = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        // moveToFirst must succeed before getString; a missing column or an empty result yields
        // null, which the caller treats like a cancelled pick.
        if (columnIndex == -1 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    // return gallery and camera result for take picture
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped here, but for the camera's, whose cancel and failure are told
        // below.
        if (resultCode == RESULT_OK || requestCode == CAMERA_PIC_REQUEST) {
            Uri imgUri = null;
            switch (requestCode) {
                // Code 3 comes from the gallery chooser in onClick, and this branch is only
                // reached with RESULT_OK because of the outer condition.
                case 3:
                    imgUri = data.getData();
                    String filepath = getPathFromUri(imgUri);
                    // With no file path behind the pick, nothing opens, as for a cancelled pick.
                    if (filepath == null) {
                        break;
                    }
                    // loadBitmap can return null for an unreadable file, and that null is still
                    // passed on to the manager.
                    Bitmap selectedImage = loadBitmap(filepath);
                    manager.setBitmap(selectedImage);
                    final j interstitial = ((HijabApplication)getApplication()).getInterstitial();
                    // When a() returns true, GridAdListener is attached and b() is called; that
                    // listener's c() opens GridViewActivity with the same in/out animation, so
                    // both branches end on the grid.
                    if (interstitial.a()) {
                        interstitial.a(new GridAdListener(MainActivity.this));
                        interstitial.b();
                    } else {
                        Intent newintent = new Intent(appContext,
                                GridViewActivity.class);
                        startActivity(newintent);
                        overridePendingTransition(R.anim.in, R.anim.out);
                        Log.d("jati", "inters belum siap");
                    }
                    break;
                case CAMERA_PIC_REQUEST:
                    if (resultCode == RESULT_OK) {
                        // onClick sets no output Uri on the capture intent, so the camera returns
                        // its picture only as the small bitmap under the "data" extra.
                        Bitmap thumbnailbitmap = (Bitmap) data.getExtras().get("data");
                        manager.setBitmap(thumbnailbitmap);
                        // The camera path opens the grid directly, with no interstitial check and
                        // no transition animation, unlike the gallery path.
                        Intent newintent= new Intent(appContext,GridViewActivity.class);
                        startActivity(newintent);
                    }

                    else if (resultCode == RESULT_CANCELED) {
                        // user cancelled Image capture
                        Toast.makeText(getApplicationContext(),
                                "User cancelled image capture", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // failed to capture image
                        Toast.makeText(getApplicationContext(),
                                "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
    }
    // back button pressed shows the promote dialog with an exit button
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {


        // Filled with the window's visible area and then used as the dialog view's minimum size,
        // so the dialog fills the window, e.g. a 1080 x 1920 frame gives a view at least 1080 x
        // 1920.
        Rect displayRectangle = new Rect();
        //getwindowvisible display frame
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater layoutInflater = getLayoutInflater();
        //set view layout promote dialog
        View view = layoutInflater.inflate(R.layout.promote_dialog, null);
        //set view layout
        view.setMinimumWidth(displayRectangle.width());
        view.setMinimumHeight(displayRectangle.height());


        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView txtContent = (TextView) view.findViewById(R.id.subtitle);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.img_promote);
        ImageView btnClose = (ImageView) view.findViewById(R.id.xClick);
        Button btnExit = (Button) view.findViewById(R.id.dialog_exit);
        Button btnDownload = (Button) view.findViewById(R.id.dialog_download);
        // The promote image and the download button get listeners that receive this activity; the
        // exit button's listener calls finish on it.
        imgIcon.setOnClickListener(new PromoteImageClickListener(this));
        btnDownload.setOnClickListener(new DownloadClickListener(this));
        btnExit.setOnClickListener(new FinishClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setView(view);

        // The dialog is created before the close icon's listener because DismissClickListener
        // needs the dialog instance to dismiss.
        final AlertDialog alert = builder.create();
        btnClose.setOnClickListener(new DismissClickListener(this, alert));
        alert.show();

    }
    // clicked from button
    @Override
    public void onClick(View src) {
        switch (src.getId()) {

            case R.id.buttonTakeImageActivity:
                // The gallery is only opened while external storage reports MEDIA_MOUNTED; in any
                // other state the tap does nothing.
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    // Code 3 here must match the literal case in onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture:"), 3);
                }

                break;

            case R.id.buttonTakeImageCam:
                //intent untuk membuka aplikasi kamera bawaan

                Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // request code akan bernilai 100

                startActivityForResult(cameraintent, CAMERA_PIC_REQUEST);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //set xml on main
        setContentView(R.layout.take_image_activity);

        //load interstitial
        ((HijabApplication)getApplication()).loadInterstitial();

        //get directory image
        frameDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/FrameImages");

        //entry bindviews
        bindViews();
        //mengcek izin camera
        if (a.a(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.a.a(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_READ_CAMERA);
        }
        //mengecek izin read external storage
        if (a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.a.a(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request codes other than 101 and 102 fall through the switch with no effect.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CAMERA: {
                int permissionCheck = a.a(this, Manifest.permission.CAMERA);
                // While denied, the same permission is asked again on every answered result, unless
                // the user chose not to be asked again; an empty one is a request cancelled by
                // another pending one.
                if (grantResults.length > 0 && permissionCheck == PackageManager.PERMISSION_DENIED
                        && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // ask again while the permission is denied
                    android.support.v4.app.a.a(this,
                            new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_READ_CAMERA);
                }
                return;
            }
            // Same rule as the camera branch, applied to READ_EXTERNAL_STORAGE with its own
            // request code.
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL: {
                int permissionCheck = a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (grantResults.length > 0 && permissionCheck == PackageManager.PERMISSION_DENIED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // ask again while the permission is denied
                    android.support.v4.app.a.a(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL);
                }
                return;
            }

        }
    }
}
