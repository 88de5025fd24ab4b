/*
 * Shows one image, taken from the "url" argument, in an ImageView. Callers create it through
 * newInstance, which puts the URL into the arguments bundle. onCreate copies the URL into
 * mImageUrl, and onCreateView then inflates the layout and asks the GearImageLoad singleton to
 * load it, so onCreate must run first for the URL to be present.
 */
package per.sue.gear2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import per.sue.gear2.R;
import per.sue.gear2.controll.GearImageLoad;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图显示的 Fragment。
 * Use the {@link ImageShowInBigFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImageShowInBigFragment extends Fragment {

    // 要显示的图片地址，来自 arguments 中的 "url"
    private String mImageUrl;



    //@UI
    private ImageView mImageView;

    ///@UI
    /**
     * 图片缩放处理器（当前未创建）
     */
    private PhotoViewAttacher mAttacher;

    public static ImageShowInBigFragment newInstance(String param1) {
        ImageShowInBigFragment fragment = new ImageShowInBigFragment();
        // The bundle comes from newInstanceBundle, so the "url" key written here is the same key
        // onCreate reads.
        fragment.setArguments(newInstanceBundle(param1));
        return fragment;
    }

    public static Bundle newInstanceBundle(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", imageUrl);
        return bundle;
    }

    public ImageShowInBigFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built with the empty constructor,
        // mImageUrl stays null and onCreateView loads nothing.
        if (getArguments() != null) {
            mImageUrl = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_show_big_image, container, false);

        mImageView = (ImageView) rootView.findViewById(R.id.photoView);
        // CENTER_INSIDE shrinks a large image to fit the view without cropping, and never enlarges
        // a small one.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //加载图片资源
        if (mImageUrl != null && ! "".equals(mImageUrl)) {
            // Only reached for a non-null, non-empty URL; otherwise the view is left without an
            // image.
            GearImageLoad.getSingleton(getActivity()).loadInSize(mImageUrl, mImageView,-1,-1);

            GearImageLoad.getSingleton(getActivity()).getBaseUrl();

        }
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



}
