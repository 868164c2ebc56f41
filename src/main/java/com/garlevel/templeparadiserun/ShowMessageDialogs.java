/*
 * Shows a dialog holding a single promotional image and a close button. The Activity constructor
 * applies a custom theme, and onCreate inflates the layout, sizes its root to 80% of the screen in
 * each dimension and makes this dialog the click listener for both images. changeImage picks which
 * of two images to show and stores the choice in isCricketShow, which onClick later reads to
 * decide which store page a tap on the image opens. Tapping the close image only dismisses the
 * dialog.
 */
package com.garlevel.templeparadiserun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlevel.honeybunny.run.R;
import com.garlevel.util.GameActivity;

public class ShowMessageDialogs extends Dialog implements View.OnClickListener {

    Activity activity = null;


    private static final int RC_SIGN_IN = 1001;

    private static final String TAG = "MainActivity";

    ImageView houseAdImage;
    ImageView cancel;

    boolean isCricketShow = false;

    /**
     * Leaves activity null and applies no custom theme; only the Dialog superclass is set up, with
     * the given cancel behaviour.
     */
    public ShowMessageDialogs(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public ShowMessageDialogs(Activity activity) {
        super(activity, R.style.Theme_MyTheme_house);
        this.activity = activity;
    }


    /**
     * Needs onCreate to have run first, because houseAdImage is only assigned there and is null
     * before that.
     */
    public void changeImage(boolean isCricketShow){
        this.isCricketShow = isCricketShow;

        if (isCricketShow){
            houseAdImage.setImageResource(R.drawable.cricket_house_ad);
        }else {
            houseAdImage.setImageResource(R.drawable.carrom_house_ad);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom);

        // Example: on a 1280x720 screen the root layout becomes 1024x576, and the cast drops any
        // fraction.
        int dialogWidth = (int) (Constant.SCREEN_WIDTH * 0.8);
        int dialogHeight = (int) (Constant.SCREEN_HEIGHT * 0.8);

        RelativeLayout layout = findViewById(R.id.relative);
        layout.setMinimumWidth(dialogWidth);
        layout.setMinimumHeight(dialogHeight);
        layout.getLayoutParams().height = dialogHeight;
        layout.getLayoutParams().width = dialogWidth;
        layout.setBackgroundColor(Color.TRANSPARENT);

        houseAdImage = findViewById(R.id.house_ad_img);

        houseAdImage.setOnClickListener(this);

        cancel = findViewById(R.id.house_ad_close_img);
        cancel.setOnClickListener(this);


    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.house_ad_img:
                // The dialog is dismissed before the view intent is launched. isCricketShow, as
                // last set by changeImage and false by default, picks which of two store pages
                // opens. The launch goes through GameActivity's shared instance rather than the
                // dialog's own context.
                dismiss();

                try {
                    if (isCricketShow) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.gameone"));
                        GameActivity.getInstance().startActivity(browserIntent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.gametwo"));
                        GameActivity.getInstance().startActivity(browserIntent);
                    }
                } catch (Exception exception){

                }




                break;
            case R.id.house_ad_close_img:
                dismiss();
                break;
            default:
                break;
        }
    }
}
