/*
 * Editor screen that shows the user's photo from ImageProvider in photoView, beneath a
 * semi-transparent frame overlay chosen by the grid position stored in that same singleton. Drags,
 * pinches and twists on the overlay build currentMatrix, which is reapplied to photoView after
 * every touch event. save, set and share each make the overlay opaque, snapshot frameLayout's
 * drawing cache as a JPEG on external storage, and then index it, offer it through a "Set Image
 * As" chooser, or send it with an ACTION_SEND chooser. frame and back both lead to
 * GridViewActivity, either directly or through an interstitial listener that performs the same
 * navigation.
 */
package com.dalnedex.waterfall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j;
import com.dalnedex.waterfall.constants.WaterfallConstants;
import com.dalnedex.waterfall.base.ActivityBase;
import com.dalnedex.waterfall.base.ImageProvider;
import com.dalnedex.waterfall.json.HijabApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

public class MultiTouch extends ActivityBase implements View.OnTouchListener {

    private AdView adView;
    ImageView photoView, overlayView;
    FrameLayout frameLayout;

    ImageProvider imageCache;

    // These matrices will be used to move and zoom image
    private Matrix currentMatrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts. Each move computes its offset or scale from the
     * gesture's start, so currentMatrix is reset to this snapshot first; otherwise three moves
     * reporting 10, 20 and 30 px would add up to 60 px instead of 30.
     */
    private Matrix startMatrix = new Matrix();

    /**
     * 0 means idle, 1 a one-finger drag, 2 a two-finger scale and rotate; only onTouch changes it.
     */
    private int touchMode = 0;
    // default selected back frame
    private int[] imageResources;
    int selectedIndex=0;

    // Remember some things for zooming
    private PointF startPoint = new PointF();
    /**
     * Pivot for scaling, fixed when the second finger goes down and kept for the rest of the
     * gesture.
     */
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger went down, used as the scale denominator; only updated
     * when a second finger lands.
     */
    private float startDistance = 1f;
    private float startRotation = 0f;
    private float rotation = 0;
    /**
     * Non-null only between a second finger landing and any finger lifting; rotation is applied
     * only while it is set.
     */
    private float[] lastPoints = null;

    // get distance between the first two pointers
    private float spacing(MotionEvent event) {
        // Distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50. It is only called
        // with a second pointer down: on ACTION_POINTER_DOWN, or on a move in mode 2, which is
        // cleared when any pointer lifts.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // get float midpoint
    private void midpoint(PointF point, MotionEvent event) {
        // Average of the two pointer positions, e.g. (0,0) and (30,40) give (15,20), written into
        // the point passed in rather than into a new object.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    // get float angle
    private float angle(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        // The angle of pointer 0 seen from pointer 1, in degrees from -180 to 180; e.g. pointer 1
        // at (0,0) and pointer 0 at (10,10) give 45.
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    // bind xml
    private void bindViews() {
        photoView = (ImageView) findViewById(R.id.imageView);
        overlayView = (ImageView) findViewById(R.id.imageView2);
        // 200 of 255 leaves the frame partly see-through while the photo is positioned; save, set
        // and share raise it to 255 before capturing.
        overlayView.setAlpha(200); // to makout the build photo
        // Uses the grid position as an index into frameImageIds, so thumbnail p pairs with frame
        // p; a position past the array's end throws here.
        overlayView.setImageResource(imageResources[imageCache.getSelectedPosition()]);
        frameLayout = (FrameLayout) findViewById(R.id.frame);
        photoView.setImageBitmap(imageCache.getBitmap());
        // The listener sits on the overlay, which receives the touches, but onTouch applies the
        // matrix to photoView, so gestures on the frame move the photo beneath it.
        overlayView.setOnTouchListener(this);

        d_2 adRequest = new com.google.android.gms.ads.f()
                .a();

        adView = (AdView) findViewById(R.id.adView);

        adView.a(adRequest);


    }

    // intent method for while clicked frame button
    public void frame(View view) {
        //check interstitial for display screen
        final j interstitial = ((HijabApplication)getApplication()).getInterstitial();
        // When a() returns true, ReturnGridAdListener is attached and b() is called; its c()
        // performs the same CLEAR_TOP start, transition and finish as the else branch.
        if (interstitial.a()) {
            interstitial.a(new ReturnGridAdListener(MultiTouch.this));
            interstitial.b();
        }else {
            Intent i = new Intent(getApplicationContext(), GridViewActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.rightin, R.anim.rightout);
            finish();
        }

    }

    // intent method for while clicked back button
    @Override
    public void onBackPressed() {

        //check interstitial
        final j interstitial = ((HijabApplication)getApplication()).getInterstitial();
        // if interstitial not ready displaying screen, if ready displaying  interstitial screen
        if (interstitial.a()) {
            // Same navigation as frame, but through ReturnGridOnBackListener, whose c() does the
            // same CLEAR_TOP start and finish.
            interstitial.a(new ReturnGridOnBackListener(MultiTouch.this));
            interstitial.b();
        }else {
            Intent i = new Intent(getApplicationContext(), GridViewActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.rightin, R.anim.rightout);
            finish();

        }
    }


    // onCreate all method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView, so the order of the next
        // steps matters.
        super.onCreate(savedInstanceState);
        // set no title for full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set xml main
        setContentView(R.layout.main);
        //setup interstitial ads
        ((HijabApplication)getApplication()).loadInterstitial();
        imageCache = ImageProvider.getInstance();
        Bundle extras = getIntent().getExtras();
        // Both branches end with the full frameImageIds array, so the SELECTEDCAT extra does not
        // change which frames are used.
        if (extras == null) {

            // will go to populate default for all catagory
            imageResources =  WaterfallConstants.frameImageIds ;
        } else {

            //related to 'populate'
            int category = extras.getInt("SELECTEDCAT");
            imageResources =  WaterfallConstants.frameImageIds ;
            Arrays.asList
                    (WaterfallConstants.frameImageIds ).indexOf(category);
        }
        // Must come after imageResources and imageCache are set, since bindViews reads both.
        bindViews();


    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Save the current Matrix, then log the initial touch
                // event.
                startMatrix.set(currentMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                // Clearing the points keeps rotation off for a single-finger drag.
                lastPoints = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // log the initial points of the multitouch event
                startDistance = spacing(event);
                // if space is big enough, remember the first touch points
                // and starting matrix.
                if (startDistance > 10f) {
                    startMatrix.set(currentMatrix);
                    midpoint(midPoint, event);
                    touchMode = 2;
                }
                // measure starting rotation.
                lastPoints = new float[4];
                lastPoints[0] = event.getX(0);
                lastPoints[1] = event.getX(1);
                lastPoints[2] = event.getY(0);
                lastPoints[3] = event.getY(1);
                startRotation = angle(event);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the whole gesture; a finger still down moves nothing until
            // every finger lifts and a new ACTION_DOWN arrives.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                lastPoints = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // moving mode
                    currentMatrix.set(startMatrix);
                    // The offset is the total distance since ACTION_DOWN, not since the last
                    // event, which is why the matrix was reset just before.
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    currentMatrix.postTranslate(dx, dy);
                } else if (touchMode == 2) {
                    // zooming mode
                    float currentDistance = spacing(event);
                    // if space is big enough, scale image
                    if (currentDistance > 10f) {
                        currentMatrix.set(startMatrix);
                        // Ratio of the current to the starting spread, e.g. 100 px growing to 150
                        // px gives 1.5 around the fixed midpoint; moves at 10 px or less skip the
                        // reset and the scale.
                        float scale = currentDistance / startDistance;
                        currentMatrix.postScale(scale, scale, midPoint.x,
                                midPoint.y);
                    }
                    // if multitouch, rotate image
                    if (lastPoints != null && event.getPointerCount() == 2) {
                        rotation = angle(event);
                        // Turn since the second finger landed, e.g. from 10 to 40 degrees gives
                        // 30; it rotates about the photo view's centre, not the finger midpoint.
                        float r = rotation - startRotation;
                        currentMatrix.postRotate(r, photoView.getMeasuredWidth()/2, photoView.getMeasuredHeight()/2);
                    }
                }
                break;
            default:
                break;
        }
        photoView.setImageMatrix(currentMatrix);
        // Returning true consumes ACTION_DOWN, so the following move and up events keep coming to
        // this listener.
        return true; // indicate event was handled
    }

    // get class for while clicked save button
    public void save(View view) {


        overlayView.setAlpha(255); // to makout the build photo
        // The drawing cache holds frameLayout as drawn, so the photo under the transform and the
        // now opaque frame end up in one bitmap.
        frameLayout.setDrawingCacheEnabled(true);


        Bitmap bmap = frameLayout.getDrawingCache();
        // The folder is a relative path built from "sdcard/" and the app_name string, and mkdirs
        // makes it if it is missing.
        File imagesFolder = new File("sdcard/" + getResources().getString(R.string.app_name));
        imagesFolder.mkdirs();

        // Names run from 0.jpg to 9999.jpg, e.g. 42.jpg; a number drawn again reuses the same file
        // name.
        int i = new Random().nextInt(10000);

        String fName = i + ".jpg";
        File file = new File(imagesFolder, fName);
        String path = file.getAbsolutePath();
        System.err.print("Path of saved image." + path);


        FileOutputStream out;

        try {

            out = new FileOutputStream(file);

            // JPEG at quality 90, while share uses 100.
            bmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            Toast.makeText(appContext, "save image...", Toast.LENGTH_SHORT).show();

            out.flush();
            out.close();

        } catch (Exception e) {
            // On any failure the method returns early, so the media scan below only runs for a
            // file written without error.
            Toast.makeText(appContext, "Sorry! Failed to save image", Toast.LENGTH_SHORT).show();
            return;
        }

        // Asks the media scanner to index the new file as image/jpeg so other apps can list it.
        MediaScannerConnection.scanFile(this,
                new String[]{file.getPath()},
                new String[]{"image/jpeg"}, null);



    }

    // set image to other apps
    public void set(View view) {

        overlayView.setAlpha(255); // to makout the build photo
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bm = frameLayout.getDrawingCache();

        // The "set" copy goes to the external storage root, named from app_name plus a number from
        // 0 to 9999.
        File file = new File(Environment.getExternalStorageDirectory().toString());
        int i = new Random().nextInt(10000);
        String fName = getResources().getString(R.string.app_name) + i + ".jpg";
        File imgFile = new File(file, fName);
        Log.d("dalnedex path", "" + imgFile.getAbsolutePath());
        Intent shareIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        shareIntent.setType("image/jpg");
        // The JPEG is compressed into memory first and then written out in one call.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        try {
            imgFile.createNewFile();
            FileOutputStream fo = new FileOutputStream(imgFile);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(appContext, "Sorry! Failed to set image", Toast.LENGTH_SHORT).show();
            return;
        }

        Uri uri = Uri.fromFile(imgFile);
        // setDataAndType replaces the type set earlier and adds the file Uri that the chooser's
        // target opens.
        shareIntent.setDataAndType(uri, "image/jpg");
        shareIntent.putExtra("mimeType", "image/jpg");
        startActivity(Intent.createChooser(shareIntent, "Set Image As"));
        Log.d("dalnedex uri", "" + uri);
    }


    // share image to other apps
    public void share(View view) {
        // Same capture and folder naming as save, but with no media scan after writing.
        overlayView.setAlpha(255); // to makout the build photo
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bmap = frameLayout.getDrawingCache();
        File imagesFolder = new File("sdcard/" + getResources().getString(R.string.app_name));
        imagesFolder.mkdirs();

        int i = new Random().nextInt(10000);

        String fName = i + ".jpg";
        File file = new File(imagesFolder, fName);
        String path = file.getAbsolutePath();
        System.err.print("Path of saved image." + path);


        FileOutputStream out;

        try {

            out = new FileOutputStream(file);

            bmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            Toast.makeText(appContext, "Sorry! Failed to share image", Toast.LENGTH_SHORT).show();
            return;
        }
        String appName = getString(R.string.app_name);
        final String storeUrl = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()).toString();
        // Message text sent with the image: the app's name followed by a store link built from
        // this package's name.
        final String share = "I was using : " + appName + "And get from : " + storeUrl;
        Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);

        // With this flag, the chosen share target's screen is cleared from the task when the task
        // is reset.
        share_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share_intent.setType("image/*");
        // The image goes as a file Uri in EXTRA_STREAM, and the message goes in EXTRA_TEXT.
        share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share_intent.putExtra(android.content.Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(share_intent, "Share Image"));

    }
}
