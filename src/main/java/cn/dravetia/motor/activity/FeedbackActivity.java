/*
 * Collects feedback text and up to MAX_IMAGE gallery images, then submits them. The images list of
 * Uris is the single record of the chosen pictures. Every add or delete edits that list, and
 * refreshImages then rebuilds the adapter's items from it, adding an add tile while fewer than
 * MAX_IMAGE are held. Tapping a tile either opens the picker, limited to the free slots, or
 * previews the picture in a dialog. On submit, each image is read through the content resolver and
 * Base64-encoded into the request, and a successful response closes the screen.
 */
package cn.dravetia.motor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.FeedbackImageAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.FeedbackImageDialog;
import cn.dravetia.motor.entity.FeedbackImageEntity;
import cn.dravetia.motor.entity.request.FeedbackRequestEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.GlideEngine;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseTransparentActivity {
    //最多图片数（一行三张）
    private static final int MAX_IMAGE = 3;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;

    private FeedbackImageAdapter adapter;
    /**
     * Holds the chosen images in the order they were picked. Adapter positions 0 to size-1 match
     * these indices, because refreshImages lists the images first and puts the add tile last.
     */
    private final List<Uri> images = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        initToolbar();
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void initToolbar() {
        new CommonToolbar(this).setTitleText("意见反馈").setTitleTextBold().setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initAdapter() {
        rvImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts empty. The refreshImages call at the end of this method supplies its
        // first list.
        adapter = new FeedbackImageAdapter(this, R.layout.item_feedback_image, null);
        rvImage.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage:
                        // Only the add tile has isAdd set to true. A tap on it opens the picker,
                        // while a tap on a real image opens a preview.
                        if (adapter.getItem(position).isAdd()) {
                            selectImage();
                        } else {
                            showImage(adapter.getItem(position).getUri());
                        }
                        break;
                    case R.id.ivDelect:
                        // The position can index images directly because refreshImages lists the
                        // image tiles first, in the same order. Refreshing afterwards brings the
                        // add tile back if the count drops below the cap.
                        images.remove(position);
                        refreshImages();
                        break;
                }
            }
        });
        // No image has been chosen yet at this point, so the first list holds only the add tile.
        refreshImages();
    }

    /**
     * 图片列表 + 未满时末尾的“添加”
     */
    private void refreshImages() {
        List<FeedbackImageEntity> list = new ArrayList<>();
        for (Uri uri : images) {
            list.add(new FeedbackImageEntity(uri, false));
        }
        // For example, with 2 images the list holds two image tiles plus the add tile. With 3
        // images the add tile is left out, so no further picking is possible.
        if (images.size() < MAX_IMAGE) {
            list.add(new FeedbackImageEntity(true));
        }
        adapter.setNewInstance(list);
    }

    private void selectImage() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_IMAGE - images.size())
                .isCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Checks the cap again while adding, so the list cannot exceed
                            // MAX_IMAGE even if the result returns more items than there are free
                            // slots.
                            if (images.size() >= MAX_IMAGE) {
                                break;
                            }
                            String path = media.getPath();
                            // Content-scheme paths are parsed as they stand, and plain file paths
                            // are wrapped with Uri.fromFile. Either kind can then be opened
                            // through the content resolver in toBase64.
                            images.add(PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path)));
                        }
                        refreshImages();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showImage(Uri uri) {
        FeedbackImageDialog dialog = new FeedbackImageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("image", uri);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Image");
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace counts as empty and stops
        // the submission.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, "请输入反馈内容");
            return;
        }
        List<String> imageList = new ArrayList<>();
        for (Uri uri : images) {
            String base64 = toBase64(uri);
            // An image that fails to read yields null and is left out, so the request can carry
            // fewer images than the screen showed.
            if (base64 != null) {
                imageList.add(base64);
            }
        }
        FeedbackRequestEntity entity = new FeedbackRequestEntity();
        entity.setContent(content);
        entity.setImageList(imageList);
        // On success a toast is shown and the screen closes. The fail override adds nothing, so
        // the form and the chosen images stay as they are.
        HttpUtils.submitFeedback(entity, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "提交成功");
                finish();
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {
            }
        });
    }

    /**
     * 图片转 Base64
     */
    private String toBase64(Uri uri) {
        // Reads the whole stream into memory in 4096-byte chunks, then encodes it with NO_WRAP so
        // the Base64 string contains no line breaks. Try-with-resources closes the stream even if
        // reading fails, and any IOException makes the method return null.
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
