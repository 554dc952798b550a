/*
 * Lists product images passed in as comma-separated URL strings and tells the OptionInterface how
 * much bottom margin to leave. onCreateView inflates the layout, takes the context, measures the
 * screen and wires no-op listeners. loadImages then builds ImageData items from the arguments, and
 * setupAdapter attaches them and computes the margin.
 */
package net.sytador.common.newweb;

import app.databinding.RecyclerContainerBinding9;

import adapter.GalleryAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.util2.AppUtils;
import logging.Logger;

import net.sytador.common.jsonentity.ImageData;
import net.sytador.common.views.option.OptionInterface;

public class WebviewGalleryFragment extends Hilt_WebviewGalleryFragment {

    private Context context;
    private AppCompatActivity activity;
    private RecyclerContainerBinding9 binding;

    private ArrayList imageItems = new ArrayList ();
    private ArrayList repeatedImages = new ArrayList ();

    private GalleryAdapter adapter;

    private int screenHeight;
    private int screenWidth;
    private int bottomMargin;

    private OptionInterface optionInterface;

    /**
     * Setting a listener makes those views clickable, so their taps are consumed instead of
     * passing through.
     */
    private View.OnClickListener noOpClickListener = new View.OnClickListener(){@Override public void onClick(View view){}};

    private void init(){
        context = binding.getRoot().getContext();
    }

    private void initView(){
        if(activity == null){
            activity = (AppCompatActivity) getActivity();
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point pt_screen = new Point();
        display.getSize(pt_screen);
        screenHeight = pt_screen.y;
        // Both screen dimensions feed adjustBottomMargin, which needs them before loadImages runs.
        screenWidth = pt_screen.x;

        binding.bottomDivider.setOnClickListener(noOpClickListener);
        binding.iconView.setOnClickListener(noOpClickListener);
        binding.containerLayout.setOnClickListener(noOpClickListener);
    }

    private void loadImages(){
        try {
            optionInterface = getArguments().getParcelable("interface");
            // Both lists are split on commas and paired by index. A large image with no matching
            // small entry uses its large URL for both.
            String largeImages[] = getArguments().getString("largeImage").split(",");
            String smallImages[] = getArguments().getString("smallImage").split(",");

            imageItems.clear();

            for(int i = 0; i < largeImages.length; i++){
                ImageData data = new ImageData();
                data.setmImgL(largeImages[i]);
                data.setmImgS(i < smallImages.length ? smallImages[i] : largeImages[i]);
                imageItems.add(data);
            }

            setupAdapter();
        } catch (Exception e) {
            // A missing argument makes getString return null and split throw; the error is logged
            // and no adapter is set.
            Logger.d(e);
        }
    }

    private void setupAdapter(){
        ImageData data = (ImageData) imageItems.get(0);
        for(int i = 0; i < 20; i++){
            repeatedImages.add(data);
        }

        adjustBottomMargin();
        adapter = new GalleryAdapter(imageItems);
        binding.recyclerView.setAdapter(adapter);
    }

    private void adjustBottomMargin(){
        // Row count is the image count divided by 3, rounded up: 7 images give 2 rows plus 1 for
        // the remainder, so 3.
        int indexCount = imageItems.size() / 3;
        if(imageItems.size() % 3 > 0){
            indexCount += 1;
        }

        // Each row is a third of the screen width plus 3 dp, and the container adds 90 dp on top
        // of all rows.
        int galleryHeight = (screenWidth / 3) + AppUtils.scaleDp(context, 3.0F);
        int containerHeight = galleryHeight * indexCount + AppUtils.scaleDp(context, 90.0F);

        // If the content does not fit above a 40 dp margin, the margin is fixed at 40 dp;
        // otherwise it takes the height the rows leave free, less 100 dp.
        if(containerHeight > (screenHeight - AppUtils.scaleDp(context, 40.0F))){
            bottomMargin = AppUtils.scaleDp(context, 40.0F);
            optionInterface.deselectOption(bottomMargin);
        } else {
            bottomMargin = screenHeight - galleryHeight * indexCount - AppUtils.scaleDp(context, 40.0F + 60.0F);
            optionInterface.deselectOption(bottomMargin);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerContainerBinding9.inflate(inflater, container, false);
        init();
        initView();
        loadImages();
        return binding.getRoot();
    }
}
