/*
 * Lets the user crop the photo named by the "imageuri" extra, then passes the result to
 * EditActivity. onCreate first runs initCrop, which builds the bottom menu of crop modes and binds
 * the views. It then loads the image into the crop view and wires the rotate, save and close
 * buttons. A tap on the menu picks a crop mode by item id. Save stores the cropped bitmap through
 * BaseActivity and hands the EditActivity intent to the Ads interstitial helper. onResume clears
 * EditActivity's static bitmaps.
 */
package com.zaldezo.selfie.makeup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldezo.selfie.makeup.Interface.bottomMenuItemClickListener;
import com.zaldezo.selfie.makeup.R;
import com.zaldezo.selfie.makeup.activity.utils.MenuLoad;
import com.zaldezo.selfie.makeup.adapter.BottomMenuAdapter;
import com.zaldezo.selfie.makeup.app.Ads;
import com.zaldezo.selfie.makeup.constants.Constants;
import com.zaldezo.selfie.makeup.customlibs.simplecropview.CropImageView;
import com.zaldezo.selfie.makeup.customlibs.simplecropview.callback.LoadCallback;
import com.zaldezo.selfie.makeup.model.BottomMenuModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {

    /**
     * Receives the result of the image load. Both success and error are ignored here.
     */
    private final LoadCallback mLoadCallback;
    public DisplayImageOptions options = Constants.options;
    ImageButton buttonRotateLeft;
    ImageButton buttonRotateRight;
    LinearLayoutManager horizontalLayoutManager;
    private ImageLoader imageLoader;
    CropImageView iv_cropimage;
    RelativeLayout main_layout;
    private RelativeLayout ration_16_9;
    private RelativeLayout ration_1_1;
    private RelativeLayout ration_3_2;
    private RelativeLayout ration_9_16;
    private RelativeLayout ration_free;
    ImageView btnClose, btnSave;
    private Ads ads;
    /**
     * Holds the source image. It is set from the intent in onCreate, and only if it is still null.
     */
    private Uri mSourceUri;
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;

    public CropActivity() {
        this.mSourceUri = null;
        this.mLoadCallback = new LoadCallback() {
            public void onSuccess() {
            }

            public void onError(Throwable e) {
            }
        };

    }

    /**
     * Both rotate buttons share this listener. The view id chooses a 90° turn left (ROTATE_M90D)
     * or right (ROTATE_90D).
     */
    View.OnClickListener RotateListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonRotateLeft:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                default:
                    return;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Must run before the listeners and the load below, because it assigns the views and the
        // imageLoader they use.
        initCrop();

        ads = new Ads(getApplicationContext());
        // imageLoader is assigned in initCrop. Here it is initialised with the library's default
        // configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(CropActivity.this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // If there is no cropped bitmap, the screen closes without opening the editor.
                if (iv_cropimage.getCroppedBitmap() == null) {
                    finish();
                    return;
                }
                // The crop is passed through a static setter on BaseActivity, not through intent
                // extras.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedBitmap());
                Intent i = new Intent(CropActivity.this, EditActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting EditActivity is handed to Ads.showInterstitial. This activity finishes
                // right away in either case.
                ads.showInterstitial(i);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // The "imageuri" extra must be present, because contains is called on it directly.
        String imageuri = getIntent().getStringExtra("imageuri");
        if (!imageuri.contains("content")) {
            imageuri = "file://" + imageuri;
        }
        if (this.mSourceUri == null) {
            this.mSourceUri = Uri.parse(imageuri);
        }
        // Loads the source into the crop view and reports the outcome to mLoadCallback.
        this.iv_cropimage.load(this.mSourceUri).execute(this.mLoadCallback);
        this.buttonRotateLeft.setOnClickListener(this.RotateListener);
        this.buttonRotateRight.setOnClickListener(this.RotateListener);
    }

    public void initCrop() {
        // Builds the menu first. loadMenu finds its own RecyclerView, so it does not depend on the
        // views bound below.
        loadMenu();
        buttonRotateLeft = findViewById(R.id.buttonRotateLeft);
        buttonRotateRight = findViewById(R.id.buttonRotateRight);
        this.imageLoader = ImageLoader.getInstance();
        this.iv_cropimage = findViewById(R.id.iv_cropview);
        this.main_layout = findViewById(R.id.main_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
    }

    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        // The adapter shares the BottomMenuList instance, so items added to the list later appear
        // once the adapter is notified.
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager
                = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        // Items are added after the adapter is attached, which is why the explicit notify follows.
        // setSel(0) is then applied to the first position.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
        mbottomMenuAdapter.setSel(0);
    }

    /**
     * This field is declared after the methods, but its initializer runs with the other field
     * initializers during construction. So the list already exists when loadMenu runs in onCreate.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<BottomMenuModel>();


    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            // Centres the tapped item. The offset is half the list width minus half the item
            // width. For example, a 1080 px list and a 200 px item give an offset of 440.
            final int itemPosition = BottomMenuRecyclerView.getChildPosition(v);
            int offset = (BottomMenuRecyclerView.getWidth() / 2) - (v.getWidth() / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, offset);
            // The item's id, not its position, selects the mode, and ids outside 1–9 change
            // nothing. Ids 8 and 9 set the custom ratios 2:1 and 2:3.
            switch (BottomMenuList.get(pos).getItemId()) {


                case 1:
                    iv_cropimage.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case 2:
                    iv_cropimage.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case 3:
                    iv_cropimage.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;

                case 4:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case 5:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case 6:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case 7:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case 8:
                    iv_cropimage.setCustomRatio(2, 1);
                    break;
                case 9:
                    iv_cropimage.setCustomRatio(2, 3);
                    break;


            }
        }
    };

    /**
     * Inserts the bitmap into the MediaStore image collection under the title "Title" and parses
     * the returned string as a Uri.
     */
    private Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                bytes
        );

        String path = MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                inImage,
                "Title",
                null
        );

        return Uri.parse(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this screen resumes, EditActivity's static original and updated bitmaps are
        // set to null.
        EditActivity.origBitmap = null;
        EditActivity.updateBitmap = null;
    }
}
