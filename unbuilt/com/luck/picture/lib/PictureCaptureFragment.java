package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.brimelor.base.tc.DetectResponse;

import unnamed.MediaExecuteCallback;
import unnamed.PermissionCallback;
import unnamed.PermissionChecker;
import unnamed.PermissionConfig;
import unnamed.SdkVersionUtils;
import unnamed.StringDecoder;
import unnamed.ToastUtils;

/**
 * 功能：相机拍照页面
 */
public class PictureCaptureFragment extends PictureCommonFragment {
    public static final String TAG = PictureCaptureFragment.class.getSimpleName();


    @Override
    public int getResourceId() {
        return R.layout.ps_capture;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void handlePermissionSettingResult(String[] permissions) {
        onPermissionExplainEvent(false, null);
        boolean hasPermissions;
        if (selectorConfig.onPermissionsEventListener != null) {
            hasPermissions = selectorConfig.onPermissionsEventListener.hasPermissions(this, permissions);
        } else {
            boolean cameraPermissions = PermissionChecker.isCheckCamera(getContext());
            hasPermissions = SdkVersionUtils.isScopedStorage()
                    ? cameraPermissions :
                    PermissionChecker.isCheckWriteExternalStorage(getContext());
        }
        if (hasPermissions) {
            openSelectedCamera();
        } else {
            if (!PermissionChecker.isCheckCamera(getContext())) {
                ToastUtils.showToast(getContext(), getString(R.string.ps_camera));
            } else if (!PermissionChecker.isCheckWriteExternalStorage(getContext())) {
                ToastUtils.showToast(getContext(), getString(R.string.ps_jurisdiction));
            }
            onKeyBackFragmentFinish();
        }
        PermissionConfig.CURRENT_REQUEST_PERMISSION = new String[]{};
    }

    @Override
    public void dispatchCameraMediaResult(LocalMedia media) {
        MediaExecuteHelper.INSTANCE.execMedia(
                requireContext(),
                new MediaExecuteHelper.Params(
                        media,
                        selectorConfig.executeScene,
                        StringDecoder.decode(""),
                        selectorConfig.executeOptions.getExecuteType())
                , new MediaExecuteCallback() {
                    @Override
                    public void onSuccess(DetectResponse resp) {
                        selectorConfig.selectedResult.clear();
                        media.setDetectResponse(resp);
                        int count = confirmSelect(media, false);
                        if (count == 0) {
                            dispatchTransformResult();
                        }
                    }

                    @Override
                    public void onError(@NonNull MediaExecError error) {
                        ToastUtils.showToast(PictureCaptureFragment.this.getContext(), StringDecoder.decode(""));
                        openSelectedCamera();
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            if (SdkVersionUtils.isScopedStorage()) {
                openSelectedCamera();
            } else {

                String[] permissions = {StringDecoder.decode("")};
                PermissionChecker.getInstance().requestPermissions(this, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openSelectedCamera();
                    }

                    @Override
                    public void onDenied() {
                        handlePermissionDenied(permissions);
                    }
                });
            }
        }
    }

    public static PictureCaptureFragment newInstance() {
        PictureCaptureFragment fragment = new PictureCaptureFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            onKeyBackFragmentFinish();
        }
    }
}
