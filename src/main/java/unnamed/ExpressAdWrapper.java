package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于百度 {@code NativeResponse} 的 {@code AdContent} 适配实现
 */
public class ExpressAdWrapper extends AdContent<NativeResponse> {
	private Context context;
	public XNativeView nativeView;

	public ExpressAdWrapper(Context context, NativeResponse response, AdCallback6 callback) {
		super(response, callback);
		setContext(context);
	}
	
	@Override
	public List<String> getImageUrls() {
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
			if (!TextUtils.isEmpty(response.getImageUrl())) {
				imageUrls.add(response.getImageUrl());
			} else if (response.getMultiPicUrls() != null && response.getMultiPicUrls().size() > 0) {
				imageUrls.addAll(response.getMultiPicUrls());
			}
		}

		return imageUrls;
	}

	/**
	 * 获取广告的icon图标地址
	 */
	@Override
	public String getIconUrl() {
		return response.getIconUrl();
	}

	/**
	 * 获取广告标题
	 */
	@Override
	public String getTitle() {
		return response.getTitle();
	}

	@Override
	public String getAdSourceName() {
    	return StringDecoder.decode(
    			"");
	}

	/**
	 * 获取广告来源LOGO地址
	 */
	@Override
	public String getLogoUrl() {
		AdLogger.log(null, StringDecoder.decode(
				"") + response.getBaiduLogoUrl());
		return response.getBaiduLogoUrl();
	}

	/**
	 * 获取广告来源LOGO资源
	 */
	@Override
	public int getLogoResId() {
		return R.mipmap.ygsdk_baidu_ad_logo;
	}

	/**
	 * 是否是下载类广告
	 */
	@Override
	public boolean isDownloadAd() {
		return response.getAdActionType() == 2;
	}

	@Override
	public View getAdView() {
		if (TextUtils.isEmpty(response.getVideoUrl()) || response.getDuration() <= 0) {
			AdLogger.log(null, StringDecoder.decode(
					""));
			return null;
		}
		if (context == null) {
			AdLogger.log(null, StringDecoder.decode(
					""));
			return null;
		}
		if (nativeView == null) {
			nativeView = new XNativeView(context);
			nativeView.setShowProgress(true);
			nativeView.setProgressBarColor(Color.GRAY);
			nativeView.setProgressBackgroundColor(Color.BLACK);
			nativeView.setProgressHeightInDp(1);
			nativeView.setNativeItem(response);
			nativeView.render();
		}
		return nativeView;
	}

	@Override
	public void recycle() {
	}

	@Override
	public void bindView(@NonNull ViewGroup container, @NonNull View clickableView) {
		boolean isImplemented = false;
		// 父类已声明该方法时不在此注册点击视图
		try {
			AdContent.class.getDeclaredMethod(
					StringDecoder.decode(
					""), ViewGroup.class, List.class);
			isImplemented = true;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (!isImplemented) {
			AdLogger.log(null, StringDecoder.decode(
					""));
			List<View> clickViewList = new ArrayList<View>();
			clickViewList.add(clickableView);
			registerViews(container, clickViewList);
		}
	}

	@Override
	public String getDescription() {
		return response.getDesc();
	}

	@Override
	public String getBrandName() {
		return response.getBrandName();
	}

	@Override
	public String getButtonText() {
		int btnTextID = R.string.baidu_ad_btn_ad_detail;
		if (isDownloadAd()) {
			btnTextID = R.string.baidu_ad_btn_ad_download;
		}
		return AppInitializer.getApp().getResources().getString(btnTextID);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void registerViews(@NonNull ViewGroup container, @NonNull List<View> clickableViewList) {
		if (response != null && clickableViewList != null && clickableViewList.size() > 0) {
			if (container == null) {
				View view = clickableViewList.get(0);
				if (view instanceof ViewGroup) {
					container = (ViewGroup) view;
				} else {
					if (view.getParent() != null) {
						container = (ViewGroup) view.getParent();
					} else {
						container = null;
					}
				}
			}
			final ViewGroup finalContainer = container;
			final View boundView = finalContainer;

			response.registerViewForInteraction(container, clickableViewList, clickableViewList, new NativeResponse.AdInteractionListener() {
				@Override
				public void onAdClick() {
					AdLogger.log(null, StringDecoder.decode(
							""));
					notifyClick();
				}

				@Override
				public void onAdUnionClick() {
					AdLogger.log(null, StringDecoder.decode(
							""));
				}

				@Override
				public void onADExposed() {
					AdLogger.log(null, StringDecoder.decode(
							""));
					response.recordImpression(boundView);
					notifyExposure();
				}

				@Override
				public void onADExposureFailed(int failedCode) {
				}

				@Override
				public void onADStatusChanged() {
					AdLogger.log(null, StringDecoder.decode(
							""));
				}
			});
		}
	}
}
