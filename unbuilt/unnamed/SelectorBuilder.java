package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class SelectorBuilder {
    private final ActivityHost host;
    private final SelectorConfig config;

    public SelectorBuilder(ActivityHost host) {
        this.host = host;
        config = new SelectorConfig();
        SelectorConfigManager.getInstance().addSelectorConfig(config);
        config.isZoomEffect = false;
    }

    public SelectorBuilder setMaxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public SelectorBuilder setImageEngine(ImageLoadEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public SelectorBuilder setMinSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }


    public SelectorBuilder setCropEngine(CropProcessor engine) {
        config.cropEngine = engine;
        return this;
    }

    public SelectorBuilder setThemeResolver(ThemeResolver resolver) {
        config.hasThemeResolver = resolver != null;
        config.themeResolver = resolver;
        return this;
    }

    public SelectorBuilder setCameraEnabled(boolean camera) {
        config.isCameraEnabled = camera;
        return this;
    }

    public SelectorBuilder into(boolean direct, ViewGroup viewGroup) {
        return attachToGroup(direct, config.isCropEnabled, viewGroup);
    }

    public void startActivity(int id, boolean isExternalPreview, ArrayList<LocalMedia> selectList) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Activity activity = host.getActivity();
        if (activity == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (config.permissionHandler == null && config.chooseMode != ChooseModes.audioMode()) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (selectList == null || selectList.size() == 0) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        Intent intent = new Intent(activity, PictureSelectorTransparentActivity.class);
        config.addSelectedResults(selectList);
        intent.putExtra(StringDecoder.decode(""), true);
        intent.putExtra(StringDecoder.decode(""), 2);
        intent.putExtra(StringDecoder.decode(""), id);
        intent.putExtra(StringDecoder.decode(""), isExternalPreview);
        Fragment fragment = host.getFragment();
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
        if (config.isZoomEffect) {
            activity.overridePendingTransition(R.anim.ps_anim_fade_in, R.anim.ps_anim_fade_in);
        } else {
            activity.overridePendingTransition(config.styleConfig.getWindowAnimation().enterAnimation, R.anim.ps_anim_fade_in);
        }
    }


    public SelectorBuilder setCropEnabled(boolean crop) {
        config.isCropEnabled = crop;
        return this;
    }

    public SelectorBuilder setLanguageSource(StyleConfig languageSource) {
        if (languageSource != null) {
            config.styleConfig = languageSource;
        }
        return this;
    }

    public SelectorBuilder setCompressEnabled(boolean compress) {
        config.isCompressEnabled = compress;
        return this;
    }

    @Deprecated
    public SelectorBuilder setRotateEnabled(boolean rotate) {
        config.isFilterEnabled = rotate;
        return this;
    }


    public SelectorBuilder setFilterEnabled(boolean filterEnabled) {
        config.isFilterEnabled = filterEnabled;
        return this;
    }

    public SelectorBuilder setLoadingEngine(LoadingDelegate loadingEngine) {
        config.loadingEngine = loadingEngine;
        return this;
    }

    public SelectorBuilder setOpenClickSound(boolean openClickSound) {
        config.isOpenClickSound = openClickSound;
        return this;
    }

    public SelectorBuilder setPreviewZoomEnabled(boolean isEnabled) {
        config.isPreviewZoomEnabled = isEnabled;
        return this;
    }

    /**
     * 启动预览
     *
     * @param previewSelectList 预览数据
     */

    public void startPreviewFragment(PictureSelectorPreviewFragment fragment, int id, boolean isExternalPreview, ArrayList<LocalMedia> previewSelectList) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Activity activity = host.getActivity();
        if (activity == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (config.permissionHandler == null && config.chooseMode != ChooseModes.audioMode()) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (previewSelectList == null || previewSelectList.size() == 0) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        FragmentActivity fragmentActivity = null;
        if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        }
        FragmentManager fragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
        if (fragmentManager == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        String tag;
        if (fragment != null) {
            tag = fragment.getFragmentTag();
        } else {
            tag = PictureSelectorPreviewFragment.TAG;
            fragment = PictureSelectorPreviewFragment.newInstance();
        }
        if (FragmentChecks.isFragmentAbsent((FragmentActivity) activity, tag)) {
            previewSelectList = new ArrayList<>(previewSelectList);
            fragment.setExternalPreviewData(id, previewSelectList.size(), previewSelectList, isExternalPreview);
            FragmentInjector.inject(fragmentManager, tag, fragment);
        }
    }



    public SelectorBuilder setCameraEngine(CameraLauncher cameraEngine) {
        config.cameraEngine = cameraEngine;
        return this;
    }

    public SelectorBuilder attachToGroup(boolean enabled, boolean isCrop, ViewGroup viewGroup) {
        if (viewGroup instanceof RecyclerView || viewGroup instanceof ListView) {
        } else {
            throw new IllegalArgumentException(viewGroup.getClass().getCanonicalName() + StringDecoder.decode("") + RecyclerView.class + StringDecoder.decode("") + ListView.class);
        }
        if (enabled) {
            if (isCrop) {
                ItemViewParams.build(viewGroup, 0);
            } else {
                ItemViewParams.build(viewGroup, DisplayHelper.getStatusBarHeight(host.getActivity()));
            }
        }
        config.isZoomEffect = enabled;
        return this;
    }


    public SelectorBuilder setAnimationEnabled(boolean isFastSlidingSelect) {
        config.isAnimationEnabled = isFastSlidingSelect;
        return this;
    }

    /**
     * 启动预览
     *
     * @param previewSelectList 预览数据
     */
    public void startPreview(int id, boolean isExternalPreview, ArrayList<LocalMedia> previewSelectList) {
        startPreviewFragment(null, id, isExternalPreview, previewSelectList);
    }


    public SelectorBuilder setPermissionChecker(PermissionHandler usePermissionChecker) {
        config.permissionHandler = usePermissionChecker;
        return this;
    }

    public SelectorBuilder setInterceptor(SelectInterceptor interceptor) {
        config.interceptor = interceptor;
        return this;
    }
}
