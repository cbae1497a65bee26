/*
 * Shows one zoomable picture per page. newInstance puts the image address in the arguments Bundle.
 * onCreateView inflates the layout, binds the views with ButterKnife and has Glide load that
 * address into the photo view. onDestroyView releases the bindings. The fragment must be created
 * through newInstance, because onCreateView reads the address back from getArguments().
 */
package com.telvonia.nyhshopb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.telvonia.nyhshopb.R;

/**
 * 图片浏览的一页：用可缩放的 PhotoView 显示 imageUrl 指向的图片。
 */
public class PictureBrowseFragment extends Fragment {
    PhotoView mPhotoView;
    private Unbinder unbinder;

    /**
     * The address is stored in the arguments under the key "imageUrl", so it is still there when
     * the system re-creates the fragment.
     */
    public static PictureBrowseFragment newInstance(String imageUrl) {
        PictureBrowseFragment fragment = new PictureBrowseFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picture_browse_fragment, container, false);
        // unbinder must be set here before onDestroyView runs, because onDestroyView calls unbind
        // on it.
        unbinder = ButterKnife.bind(this, view);
        // 与 mPhotoView 是同一个控件；按 ImageView 取出交给 Glide
        ImageView photo = view.findViewById(R.id.photo_view);
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(getArguments().getString("imageUrl")).into(photo);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
