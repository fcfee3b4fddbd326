/*
 * Shows a screen of images. It reads the screen's settings, lists the entries of a gallery folder
 * under Constants.path, feeds those paths to a GalleryAdapter strip, and shows one image at a time
 * in a large ImageView. The middle entry is shown first, and tapping a strip item replaces it: web
 * addresses load through ImageLoader and local paths are decoded from the file. The options menu
 * comes from the screen's first MenuBean, and a chosen item's id is mapped to a template id to
 * open the next screen.
 */
package com.template.demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.adapter.GalleryAdapter;
import com.template.adapter.ImageLoader;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GalleryActivity extends Activity {
    private Gallery gallery;
    private ImageView imgView;
    /**
     * Extras of the starting intent; must carry an int "linkedScreen" naming the screen whose
     * settings drive this activity.
     */
    private Bundle bundle;
    ScreenBean screenBean;
    ImageLoader imageLoader;
    /**
     * thumbNailURList and imageURList receive the same paths in the same order, so one strip
     * position indexes both.
     */
    private ArrayList<String> thumbNailURList=new ArrayList<String>();
    private ArrayList<String> imageURList=new ArrayList<String>();
    /**
     * Set when the screen has a title; decides whether the custom title layout is attached after
     * setContentView.
     */
    private boolean titleFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure below, such as a NullPointerException from missing extras, is caught and
        // printed, leaving the activity with whatever was set up before it.
        try
        {
        bundle=getIntent().getExtras();
        int linkedScreen   = bundle.getInt("linkedScreen");
        imageLoader = new ImageLoader(getApplicationContext());
        screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));


        // Window features must be requested before setContentView, so the title choice is made
        // first.
        if(screenBean.isHasTitle()){
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            titleFlag =true;
        }else{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.gallery_image);
        if(titleFlag){
        // The custom title layout can only be attached after setContentView; it then shows either
        // an asset image or a text title, never both.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")){
            ImageView imageView= (ImageView) findViewById(R.id.titleImage);
            imageView.setVisibility(View.VISIBLE);
            try {
                // The asset path is the density folder prefix, the configured name and ".png"; a
                // missing asset only prints the error, leaving the visible image view empty.
                InputStream imageStream = getResources().getAssets().open(Constants.densityFolder+screenBean.getTitlebackgroundImage()+".png");
                Drawable drawable = Drawable.createFromStream(imageStream, null);
                imageStream.close();
                imageView.setImageDrawable(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else{
            TextView textView= (TextView) findViewById(R.id.titleText);
            textView.setVisibility(View.VISIBLE);
            CommonFunctions.setTitle(screenBean,this);
        }
        }


        LinearLayout linearLayout= (LinearLayout) findViewById(R.id.galleryLinearLayout);

        linearLayout.setBackgroundColor(Color.WHITE);
            screenBean.getImageGalleryBeansList();
            File product_file = new File(Constants.path+"gallery/"+Constants.galleryList_PATH+"/");
            File[] files = product_file.listFiles();

            // listFiles() returns null when the gallery folder is missing
            if(files!=null && files.length!=0)
                for (File file:files){
                    // Each path is the folder path plus the entry name, in the order listFiles
                    // returns, which is not guaranteed to be sorted.
                    String fileName = file.getName();
                    thumbNailURList.add(Constants.path+"gallery/"+Constants.galleryList_PATH+"/"+fileName);
                    imageURList.add(Constants.path+"gallery/"+Constants.galleryList_PATH+"/"+fileName);

                }
        gallery = (Gallery) findViewById(R.id.gallery);
            int selection = imageURList.size()/2;//index of the image to show first

            gallery.setAdapter(new GalleryAdapter(this,thumbNailURList,this));
        // Integer division picks the middle: five paths give 2, the third item, and four paths
        // also give 2. With no files it is 0, get(0) below throws, and the catch prints it,
        // leaving the view empty.
        gallery.setSelection(selection,true);



         imgView = (ImageView) findViewById(R.id.imageView);
            try{
                // Remote addresses go through ImageLoader, which fills imgView; any other path is
                // treated as a local file and decoded only if it exists.
                if(imageURList.get(selection).startsWith("http://") || imageURList.get(selection).startsWith("https://")){
                    imageLoader.DisplayImage(imageURList.get(selection).toString(), this, imgView);
                }
                else{
                    for (int i=0;i<imageURList.size();i++)
                    {
                        String image_url = imageURList.get(selection);
                        File imagefile = new File(image_url);
                        if(imagefile.exists()){
                            Bitmap b = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
                            imgView.setImageBitmap(b);
                        }
                    }
                }
            }
            catch (Exception g){
                g.printStackTrace();
            }


            // The clicked position matches imageURList because the adapter was given
            // thumbNailURList in the same order.
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    try{
                     if(imageURList.get(position).startsWith("http://") || imageURList.get(position).startsWith("https://")){
                            imageLoader.DisplayImage(imageURList.get(position).toString(), GalleryActivity.this, imgView);
                    }
                     else{
                            String image_url = imageURList.get(position);
                            File imagefile = new File(image_url);
                            if(imagefile.exists()){
                                Bitmap b = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
                                imgView.setImageBitmap(b);
                            }  }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e){e.printStackTrace();}
    }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    try
    {
    if(screenBean.isHasMenu()){
    // Only the first MenuBean is used; each item's action becomes its menu id and the loop index
    // sets its order.
    MenuBean menuBean= screenBean.getMenuBeanList().get(0);
    ArrayList<MenuItemBean> arrayList= menuBean.getMenuItemBeansList();
    MenuItem [] menuItems=new MenuItem[arrayList.size()];
    for(int i=0;i<arrayList.size();i++){
        MenuItemBean menuItemBean= arrayList.get(i);
        menuItems[i] =menu.add(Menu.NONE,menuItemBean.getAction(),i,menuItemBean.getItem());
        if(!menuItemBean.getIcon().equalsIgnoreCase(""))
        {
            Drawable drawable = null;
            try {
                // Icons come from the asset root without the density folder, named by getIcon plus
                // ".png"; a failure leaves that item without an icon.
                drawable = Drawable.createFromStream(getResources().getAssets().open(menuItemBean.getIcon()+".png"), null);
                menuItems[i].setIcon(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
}catch (Exception e){e.printStackTrace();}
    return super.onCreateOptionsMenu(menu);
}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            int id = item.getItemId();

            // The item id is the action from the menu bean, mapped back to the template id that
            // decides which screen startNewActivity opens, with the id passed along.
            int templateId= CommonFunctions.getTemplateId(String.valueOf(id));
            CommonFunctions.startNewActivity(this,templateId, id);

        }catch (Exception e){
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStart()
    {
        super.onStart();

        // A session starts on each onStart and ends in onStop, so the two calls pair up across
        // every visibility change.
        FlurryAgent.onStartSession(this, "FLURRY_API_KEY");

    }
    @Override
    protected void onStop()
    {
        super.onStop();

        FlurryAgent.onEndSession(this);

    }
}
